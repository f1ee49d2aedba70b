/*
 * Holds account requests for the login screens. Login, Facebook login and linking a customer to
 * Facebook each use an input MutableLiveData and an output built with switchMap. Setting an input
 * calls the matching repository method, and observers of the output see only the latest call's
 * result. The init blocks run in order with the property declarations, so each input must be
 * declared above the init that reads it. The password request is not cached and returns a fresh
 * LiveData from the repository on each call.
 */
package com.veltelix.deals.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.cuenta.LoginDto
import com.veltelix.deals.models.cuenta.LoginFacebookDto
import com.veltelix.deals.models.cuenta.SolicitarContrasena
import com.veltelix.deals.models.cuenta.VincularClienteFacebookDto
import com.veltelix.deals.utils.Resource

class LoginViewModel : ViewModel() {

    // Login
    private val inputLoginLiveData = MutableLiveData<LoginDto>()
    /**
     * Assigned once in the init block below. Nothing is emitted until Login sets an input.
     */
    val loginObservable: LiveData<Resource<String>>

    /**
     * Setting the value must happen on the main thread. Each new DTO starts a new repository call,
     * even if it equals the previous one.
     */
    fun Login(loginDto: LoginDto) {
        inputLoginLiveData.value = loginDto
    }

    init {
        loginObservable = Transformations.switchMap(inputLoginLiveData) { input ->
            App.repositorioCuenta.Login(input)
        }
    }


    // Login Facebook
    private val inputLoginFacebookLiveData = MutableLiveData<LoginFacebookDto>()
    val loginFacebookObservable: LiveData<Resource<String>>

    fun LoginFacebook(loginFacebookDto: LoginFacebookDto) {
        inputLoginFacebookLiveData.value = loginFacebookDto
    }

    init {
        loginFacebookObservable = Transformations.switchMap(inputLoginFacebookLiveData) { input ->
            App.repositorioCuenta.LoginFacebook(input)
        }
    }

    // Vincular Cuenta Facebook
    private val inputVincularClienteFacebookLiveData = MutableLiveData<VincularClienteFacebookDto>()
    val vincularClienteFacebookObservable: LiveData<Resource<String>>

    fun VincularClienteFacebook(vincularClienteFacebookDto: VincularClienteFacebookDto) {
        inputVincularClienteFacebookLiveData.value = vincularClienteFacebookDto
    }

    init {
        vincularClienteFacebookObservable =
            Transformations.switchMap(inputVincularClienteFacebookLiveData) { input ->
                App.repositorioCuenta.VincularClienteFacebook(input)
            }
    }

    /***
     *
     * Olvidé Contraseña
     */
    fun solicitarContrasena(email: String): LiveData<Resource<Unit>> {
        // Wraps the email in a SolicitarContrasena and returns the repository's LiveData directly,
        // so the caller must observe it.
        return App.repositorioCuenta.solicitarContrasena(SolicitarContrasena(email))
    }
}
