/*
 * Works like CookieAuthInterceptor, but asks getToken on every request. The header therefore
 * reflects the current value and is always added, since there is no null check.
 */
package com.veltelix.deals.api

import okhttp3.Interceptor
import okhttp3.Response

class CookieAuthInterceptorV2(
    private val getToken: () -> String
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("TIPOREQUEST", "movil");
        builder.addHeader(headerKey, "Bearer ${getToken()}")
        val request = builder.build()
        val response = chain.proceed(request)
        return response
    }

    companion object {
        val headerKey: String
            get() = "Authorization"
    }


}
