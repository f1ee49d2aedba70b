/*
 * Wraps the account endpoints as LiveData streams of Resource: email login, Facebook login,
 * linking a client to a Facebook account, and password-reset requests. Each method wraps the
 * matching CuentaApi call in an anonymous NetworkResource and returns its asLiveData(). The
 * login-style methods type the response as a String, while the reset request expects no body.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import com.veltelix.deals.api.CuentaApi
import com.veltelix.deals.models.cuenta.LoginDto
import com.veltelix.deals.models.cuenta.LoginFacebookDto
import com.veltelix.deals.models.cuenta.SolicitarContrasena
import com.veltelix.deals.models.cuenta.VincularClienteFacebookDto
import com.veltelix.deals.utils.Resource
import retrofit2.Call

class RepositorioCuenta(
    val api: CuentaApi,
) {

    fun Login(
        loginDto:  LoginDto ,
    ): LiveData<Resource<String>> {
        // The response body is typed as a plain String, so whatever the server returns for a login
        // arrives unparsed in the Resource data.
        return object : NetworkResource<String>() {
            override fun createCall(): Call<String> {
                return api.login(loginDto)
            }
        }.asLiveData()
    }

    fun LoginFacebook(
        loginFacebookDto:  LoginFacebookDto ,
    ): LiveData<Resource<String>> {
        return object : NetworkResource<String>() {
            override fun createCall(): Call<String> {
                return api.loginFacebook(loginFacebookDto)
            }
        }.asLiveData()
    }

    fun VincularClienteFacebook(
        clienteFacebookDto:  VincularClienteFacebookDto ,
    ): LiveData<Resource<String>> {
        return object : NetworkResource<String>() {
            override fun createCall(): Call<String> {
                return api.vincularCuentaFacebook(clienteFacebookDto)
            }
        }.asLiveData()
    }

    fun solicitarContrasena(
        email:  SolicitarContrasena ,
    ): LiveData<Resource<Unit>> {
        // Unit body: success or failure of the reset request is known only from the Resource
        // status.
        return object : NetworkResource<Unit>() {
            override fun createCall(): Call<Unit> {
                return api.solicitarContrasena(email)
            }
        }.asLiveData()
    }
}
