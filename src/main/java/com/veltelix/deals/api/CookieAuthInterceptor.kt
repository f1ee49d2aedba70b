/*
 * OkHttp interceptor that stamps every request with TIPOREQUEST: movil. While a token is held, it
 * also adds an Authorization Bearer header. The token can be replaced or cleared between requests
 * through the two setters.
 */
package com.veltelix.deals.api

import okhttp3.Interceptor
import okhttp3.Response

class CookieAuthInterceptor(
    bearerToken: String?
) :
    Interceptor {
    var bearerToken: String?

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("TIPOREQUEST", "movil");
        // The token is read on each request, so a value cleared by borrarCookieAuth stops being
        // sent from the next call.
        if(bearerToken != null)
            builder.addHeader(headerKey, "Bearer $bearerToken")
        val request = builder.build()
        val response = chain.proceed(request)
        return response
    }

    fun borrarCookieAuth() {
        bearerToken = null
    }

    fun setTokenAuth(bearerToken: String?) {
        this.bearerToken = bearerToken
    }

    companion object {
        val headerKey: String
            get() = "Authorization"
    }

    init {
        this.bearerToken = bearerToken
    }
}
