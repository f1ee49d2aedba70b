/*
 * Declares the Retrofit account calls: password recovery, login, Facebook login and Facebook
 * account linking. The three authentication calls return Call<String>, so the converter in use
 * must be able to read a plain string body.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.cuenta.LoginDto
import com.veltelix.deals.models.cuenta.LoginFacebookDto
import com.veltelix.deals.models.cuenta.SolicitarContrasena
import com.veltelix.deals.models.cuenta.VincularClienteFacebookDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CuentaApi {
    @POST("/api/cuenta/recuperar-contrasena")
    fun solicitarContrasena(@Body datoSolicitudContrasena: SolicitarContrasena): Call<Unit>

    @POST("/api/cuenta/autenticar")
    fun login(@Body loginDto: LoginDto?): Call<String>

    @POST("/api/cuenta/autenticarFacebook")
    fun loginFacebook(@Body loginFacebook: LoginFacebookDto?): Call<String>

    @POST("/api/cuenta/vincularFacebook")
    fun vincularCuentaFacebook(@Body clienteFacebook: VincularClienteFacebookDto?): Call<String>

}
