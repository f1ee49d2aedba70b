/*
 * Login screen that signs the user in either with typed credentials or through Facebook, and can
 * link a Facebook identity to an existing account. Taps call LoginViewModel methods, and the
 * results come back through three LiveData observers registered in onCreate. Each result goes to a
 * procesar* method that toggles the loading state and, on success, stores the returned token and
 * opens MainActivity. In the Facebook path, the result reaches the registered callback via
 * onActivityResult. The callback runs a Graph request, keeps the parsed profile in
 * facebookProfile, then calls LoginFacebook. An UNAUTHORIZED answer offers to register or to link,
 * and both options need that saved profile.
 */
package com.veltelix.deals.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.R
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.TokenUsuarioApi
import com.veltelix.deals.models.cuenta.FacebookProfileDto
import com.veltelix.deals.models.cuenta.LoginDto
import com.veltelix.deals.models.cuenta.LoginFacebookDto
import com.veltelix.deals.models.cuenta.VincularClienteFacebookDto
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.registro.RegistroActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.login_content.*
import timber.log.Timber

class LoginActivity : AppCompatActivity() {

    /**
     * Created lazily through ViewModelProviders with this activity as owner, so the same ViewModel
     * instance survives configuration changes; it is first touched in onCreate when the observers
     * are attached.
     */
    val mViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    /**
     * One CallbackManager is shared by the registration in configurarCallbackFacebook and by
     * onActivityResult; both must use this same instance for the Facebook result to reach the
     * callback.
     */
    val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * These three ids are read once in onCreate from global state and copied into every login DTO;
     * each is null when no store is selected or there is no current order.
     */
    private var idTienda: String? = null
    private var idPedido: String? = null
    private var idUsuarioCompartio: String? = null

    /**
     * Each observer is kept as a field and created lazily, and simply forwards every Resource it
     * receives to its procesar* method.
     */
    val observerLoginFacebook by lazy {
        Observer<Resource<String>> { resultado ->
            procesarResultadoLoginFacebook(resultado)
        }
    }

    val observerLogin by lazy {
        Observer<Resource<String>> { resultado ->
            procesarLogin(resultado)
        }
    }

    val observerVinculacion by lazy {
        Observer<Resource<String>> { resultado ->
            procesarVinculacion(resultado)
        }
    }

    /**
     * Set only after a successful Graph request in which email was not declined; the link button
     * and registrar both read it.
     */
    var facebookProfile: FacebookProfileDto? = null   //El perfil de facebook que retorna la api de facebook

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The link button stays hidden until vincularCuentaFacebook switches the form into link
        // mode.
        btnVincular.visibility = View.GONE

        // Observed with the activity as lifecycle owner, so updates are delivered only while it is
        // started and observation ends when it is destroyed.
        mViewModel.loginFacebookObservable.observe(this, observerLoginFacebook)
        mViewModel.loginObservable.observe(this, observerLogin)
        mViewModel.vincularClienteFacebookObservable.observe(this, observerVinculacion)

        idTienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)?.id
        idPedido = ManejoVariablesGlobales.getPedidoActual(this)?.idPedido
        idUsuarioCompartio = ManejoVariablesGlobales.getPedidoActual(this)?.idUsuarioCompartio


        //Cambiar a la actividad de nuevo registro
        btnRegistro.setOnClickListener {
            val intent = Intent(this, RegistroActivity::class.java)
            startActivity(intent)
        }

        //Flujo para la recuperación de contraseña
        txtOlvidePassword.setOnClickListener {
            val dialogFragment = DialogCambioContrasena()
            dialogFragment.show(supportFragmentManager, "cambiocontra")
        }

        //Flujo para hacer el login en facebook
        btnFacebook.setOnClickListener {
            // Logging out first drops any cached Facebook session, so the login dialog is shown
            // again and a fresh token is requested.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, arrayListOf("public_profile", "email"))
        }

        //Flujo normal de login
        btnIngresar.setOnClickListener {
            val loginDto = leerCamposLogin()
            // leerCamposLogin returns null after flagging an empty field, so nothing is sent.
            if (loginDto != null)
                mViewModel.Login(loginDto)
        }

        //Flujo para vincular la cuenta del cliente con la cuenta de facebook
        btnVincular.setOnClickListener {
            val loginDto = leerCamposLogin()
            if (loginDto != null) {
                // Requires facebookProfile, with its token and user id, to have been set by the
                // Facebook flow; the !! assertions throw otherwise.
                val vincularClienteFacebookDto = VincularClienteFacebookDto(facebookProfile!!.AccessToken!!, facebookProfile!!.UserFacebookId!!, loginDto.user!!, loginDto.password!!, loginDto.idPedido, loginDto.idTienda)
                mViewModel.VincularClienteFacebook(vincularClienteFacebookDto)
            }
        }

        //Configurar callback para recibir el resultado de la interfaz de facebook
        configurarCallbackFacebook()
        loading.visibility = View.GONE

        //Se maneja el acceso por link, cuando la direccion trae el nombre de usuario en la ruta
        val direccion = intent.data
        // Handles entry by link: for a path such as /abc/x the segments are [abc, x], so "abc"
        // fills the user field and focus moves to the password.
        direccion?.let { data ->
            data.pathSegments?.let { paths ->
                paths.firstOrNull()?.let {
                    txtUser.setText(it)
                    txtPass.requestFocus()
                }
            }
        }
    }

    /**
     * Every empty field gets an error, but only the first empty one gets focus, user before
     * password; when both are empty the user field is focused and the password only shows its
     * error.
     */
    fun leerCamposLogin(): LoginDto? {
        val user = txtUser.text?.toString()
        val password = txtPass.text?.toString()
        var validarCampos = true
        if (user.isNullOrEmpty()){
            txtUser.requestFocus()
            txtUser.error = "Por favor, ingrese su nombre de usuario."
            validarCampos = false
        }
        if (password.isNullOrEmpty()) {
            if (validarCampos) {
                txtPass.requestFocus()
                validarCampos = false
            }
            txtPass.error = "Por favor, ingrese su contraseña"
        }
        return if (validarCampos) {
            // The assertions cannot fail here because validarCampos stays true only when both
            // strings are non-empty.
            LoginDto(user!!, password!!, idPedido, idTienda, idUsuarioCompartio)
        } else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result is what makes LoginManager call onSuccess, onCancel or onError on
        // the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun configurarCallbackFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // This lambda runs later, after executeAsync below, with data holding the user's
                // JSON object.
                val request = GraphRequest.newMeRequest(result.accessToken) { data, response ->
                    if (response.error != null) {
                        //ha ocurrido un error al hacer la petición al servicio de facebook
                        mostrarMensaje(response.error.toString())
                        Timber.d(response.error.toString())
                    } else {
                        val json = data.toString()
                        //Parseo del json obtenido de facebook al objeto que se desea manejar
                        val fbProfile: FacebookProfileDto = Gson().fromJson(json, object : TypeToken<FacebookProfileDto>() {}.type)
                        fbProfile.AccessToken = result.accessToken?.token

                        // If the user unchecked the email permission, the flow stops with a
                        // message and facebookProfile keeps its previous value.
                        val declinedPermissions = AccessToken.getCurrentAccessToken().declinedPermissions
                        if (declinedPermissions.contains("email")) {
                            mostrarMensaje("Necesitamos el permiso a tu correo electronico para poder continuar")
                        } else {
                            // orEmpty turns a null token or id into an empty string rather than
                            // passing null to the DTO.
                            val loginFacebookDto = LoginFacebookDto(fbProfile.AccessToken.orEmpty(), fbProfile.UserFacebookId.orEmpty(), idPedido, idTienda, idUsuarioCompartio)
                            facebookProfile = fbProfile
                            mViewModel.LoginFacebook(loginFacebookDto)
                        }
                    }
                }
                //obtener información facebook
                // Request Graph API
                val parameters = Bundle()
                // Limits the Graph response to these four fields.
                parameters.putString("fields", "id,first_name,last_name,email")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                // Only logged; the loading state is never shown during this step, so there is
                // nothing to reset.
                Timber.d("Peticion a facebook cancelada.")
            }

            override fun onError(error: FacebookException) {
                val errorMessage = error.message ?: "Error en el inicio de sesión de facebook"
                Timber.d(errorMessage)
                mostrarMensaje(errorMessage)
            }
        })
    }

    /**
     * Same pattern as the other two handlers: LOADING disables both buttons and shows the spinner,
     * and every other handled status re-enables them. Here UNAUTHORIZED opens the register-or-link
     * dialog instead of an error message.
     */
    fun procesarResultadoLoginFacebook(resultado: Resource<*>) {
        when (resultado.status) {
            Status.SUCCESS -> {
                ocultarLoading()
                //En caso de ser exitosa la autenticación con facebook, heredar el token en la librería de retrofit para continuar siempre con el acceso autorizado
                //Se resetea el idPedido del pedido actual
                ManejoVariablesGlobales.getPedidoActual(this)?.let {
                    it.idPedido = null
                    ManejoVariablesGlobales.setPedidoActual(this, it)
                }
                // data is treated as the token; the cast throws if it is null or not a String.
                mandarAInicio(resultado.data as String)
            }
            Status.ERROR -> {
                ocultarLoading()
                Timber.d(resultado.message ?: "Ocurrió un error al intentar iniciar sesión con facebook.")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, resultado, "Ocurrió un error al intentar iniciar sesión con facebook.")
            }
            Status.LOADING -> {
                mostrarLoading()
            }
            Status.UNAUTHORIZED -> {
                ocultarLoading()
                alertCuentaExistente()
            }
            else -> {}
        }
    }

    fun mandarAInicio(token: String) {
        // The token is stored before MainActivity starts, and finish takes this screen off the
        // back stack so Back does not return to it.
        SelectosRetrofitBuilder.setTokenUsuario(this, TokenUsuarioApi(token))
        //Retornar a Main Activity, indicando que debe mostrar la notificación
        val intent = Intent(this.applicationContext, MainActivity::class.java)
        intent.putExtra("mostrarNotificacion", true)
        startActivity(intent)
        finish()
    }

    fun procesarLogin(resultado: Resource<*>) {
        when (resultado.status) {
            Status.SUCCESS -> {
                ocultarLoading()
                //En caso de ser exitosa la autenticación con credenciales, heredar el token en la librería de retrofit para continuar siempre con el acceso autorizado
                //Se resetea el idPedido del pedido actual
                ManejoVariablesGlobales.getPedidoActual(this)?.let {
                    it.idPedido = null
                    ManejoVariablesGlobales.setPedidoActual(this, it)
                }
                mandarAInicio(resultado.data as String)
            }
            Status.ERROR -> {
                ocultarLoading()
                Timber.d(resultado.message ?: "Ocurrió un error al intentar iniciar sesión con credenciales.")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, resultado, "Ocurrió un error al intentar iniciar sesión.")
            }
            Status.LOADING -> {
                mostrarLoading()
            }
            Status.UNAUTHORIZED -> {
                ocultarLoading()
                mostrarMensaje("Credenciales inválidas.")
            }
            else -> {}
        }
    }

    /**
     * Unlike the two login handlers, success here leaves idPedido untouched, and errors show the
     * message directly instead of going through HelperManejoErroresApi.
     */
    fun procesarVinculacion(resultado: Resource<*>) {
        when (resultado.status) {
            Status.SUCCESS -> {
                ocultarLoading()
                mandarAInicio(resultado.data as String)
            }
            Status.ERROR -> {
                ocultarLoading()
                Timber.d(resultado.message ?: "Ocurrió un error al intentar vincular su cuenta.")
                mostrarMensaje(resultado.message ?: "Ocurrió un error al intentar vincular su cuenta.")
            }
            Status.LOADING -> {
                mostrarLoading()
            }
            Status.UNAUTHORIZED -> {
                ocultarLoading()
                mostrarMensaje("Credenciales inválidas.")
            }
            else -> {}
        }
    }

    //Alerta para registrar una cuenta nueva o vincular la cuenta de facebook con una cuenta existente
    fun alertCuentaExistente() {
        // Each of the dialog's two buttons runs its action and then dismisses the dialog.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.vincular_facebook, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .show()

        dialogView.findViewById<Button>(R.id.btnRegister).setOnClickListener {
            //Registrar sin vincular cuenta anterior
            registrar()
            dialog.dismiss()
        }
        dialogView.findViewById<Button>(R.id.btnVincular).setOnClickListener {
            //vincular cuenta existente
            vincularCuentaFacebook()
            dialog.dismiss()
        }
    }

    fun vincularCuentaFacebook() {
        // Link mode reuses the same form. Every other entry point, btnIngresar included, is
        // hidden, so only btnVincular submits the credentials. Nothing in this activity switches
        // the form back.
        txtTextoPrincipal.text = "Por favor, ingresa tu nombre de ususario y contraseña para completar el proceso de vinculación"
        txtOlvidePassword.visibility = View.GONE
        txtoInfo.visibility = View.GONE
        btnFacebook.visibility = View.GONE
        txtNoTienesCuenta.visibility = View.GONE
        btnRegistro.visibility = View.GONE
        btnIngresar.visibility = View.GONE
        btnVincular.visibility = View.VISIBLE
        title = "Vincular"
    }

    fun registrar() {
        // The profile is passed to RegistroActivity as a JSON string extra; Gson writes "null" if
        // facebookProfile is null. This activity is not finished, so it stays under the
        // registration screen.
        val json = Gson().toJson(facebookProfile)
        val intent = Intent(this.applicationContext, RegistroActivity::class.java)
        intent.putExtra("facebookProfile", json)
        startActivity(intent)
    }

    fun ocultarLoading() {
        btnIngresar.isEnabled = true
        btnFacebook.isEnabled = true
        loading.visibility = View.GONE
    }

    fun mostrarLoading() {
        btnIngresar.isEnabled = false
        btnFacebook.isEnabled = false
        loading.visibility = View.VISIBLE
    }

    // Mostrar mensaje al usuario
    fun mostrarMensaje(mensaje: String) {
        // The neutral button has an empty handler, so pressing it only closes the dialog.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") { _, _ -> }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }
}
