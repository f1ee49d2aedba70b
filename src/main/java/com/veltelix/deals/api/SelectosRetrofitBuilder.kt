/*
 * Builds Retrofit API clients that share one base URL, Gson date format and OkHttp builder, and
 * keeps the user's auth token in app-private SharedPreferences. getApiClient attaches a
 * CookieAuthInterceptorV2 once, and that interceptor gets the token through getTokenUsuario.
 * setTokenUsuario and BorrarCookieAuth write or remove the stored token and update any
 * CookieAuthInterceptor found on the shared builder.
 */
package com.veltelix.deals.api

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.veltelix.deals.Constantes
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object SelectosRetrofitBuilder {

     /**
      * Scalars is registered before Gson, so String and primitive bodies are converted as plain
      * text; Gson parses dates in the yyyy-MM-dd'T'HH:mm:ss pattern.
      */
     private val builder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(Constantes.URL_API)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()))

    private val logging = HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * Redirects are not followed, so a 3xx answer reaches the caller as it is.
     */
    private val httpClient = OkHttpClient.Builder()
        .followRedirects(false)
        .followSslRedirects(false)

    private var autenticadorInterceptor: CookieAuthInterceptorV2? = null

    fun <T> getApiClient(client: Class<T>, context: Context): T {
        val httpClient = httpClient

        // Only the first call creates the interceptor; its lambda keeps that call's context and
        // reads the stored token, yielding an empty string when none is saved.
        if (autenticadorInterceptor == null)  {
            autenticadorInterceptor = CookieAuthInterceptorV2({ -> getTokenUsuario(context) ?: "" })

            autenticadorInterceptor?.let { autenticador ->
                if(!httpClient.interceptors().contains(autenticador)) {
                    httpClient.addInterceptor(autenticador)
                }
            }
        }

        // The OkHttp builder is shared, so these settings and the interceptor carry into every
        // client built later.
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        httpClient.writeTimeout(30, TimeUnit.SECONDS)
        return builder
            .client(httpClient.build())
            .build().create(client)
    }

    fun BorrarCookieAuth(context: Context) {
        // Takes the first interceptor of type CookieAuthInterceptor on the shared builder; when
        // none is found, only the stored values are cleared.
        val autenticadorInterceptor = httpClient.interceptors().firstOrNull { it is CookieAuthInterceptor } as? CookieAuthInterceptor
        autenticadorInterceptor?.borrarCookieAuth()

        val sharedPref =  getSharedPref(context)
        with (sharedPref.edit()) {
            remove("Cookie")
            remove(CookieAuthInterceptor.headerKey)
            apply()
        }
    }

    fun setTokenUsuario(context: Context, tokenUsuarioApi: TokenUsuarioApi) {
        val autenticadorInterceptor = httpClient.interceptors().firstOrNull { it is CookieAuthInterceptor } as? CookieAuthInterceptor
        autenticadorInterceptor?.setTokenAuth(tokenUsuarioApi.bearer)

        val sharedPref =  getSharedPref(context)
        with (sharedPref.edit()) {
            putString(CookieAuthInterceptor.headerKey, tokenUsuarioApi.bearer)
            apply()
        }
    }

    fun getTokenUsuario(context: Context): String? {
        val sharedPref =  getSharedPref(context)
        // Returns null when no token is saved. A token saved as a JSON string, as login answers
        // it, is run through Gson; any other stored text is returned as it was saved.
        sharedPref.getString(CookieAuthInterceptor.headerKey, null)?.let {
            // For example, a saved value "abc" with quotes comes back as abc, while abc saved
            // without quotes is returned unchanged.
            val type = object : TypeToken<String>() {}.type
            return if (it.startsWith("\"")) Gson().fromJson(it, type) else it
        }

        return null
    }

    /**
     * Every read and write here uses the preferences file named after the app package.
     */
    private fun getSharedPref(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private fun buscarBearerToken(context: Context, autenticadorInterceptor: CookieAuthInterceptor) {
        val sharedPref =  getSharedPref(context)
        autenticadorInterceptor.setTokenAuth(sharedPref.getString(CookieAuthInterceptor.headerKey, null))
    }

}
