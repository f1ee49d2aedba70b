/*
 * Drives the account screens end to end under Robolectric. Each test opens MainActivity, reaches
 * LoginActivity or RegistroActivity through the drawer, types into the real views and checks field
 * errors, dialogs, toasts and the next started activity. Facebook sign-in runs without the SDK's
 * own activity: entrarConFacebook answers the SDK's pending login request with a locally built
 * AccessToken through the activity result. The GraphSustituto shadow, registered in @Config, then
 * answers the profile request from the perfiles map. Asynchronous results are checked only after a
 * Servidor.esperar call whose condition describes the expected state.
 */
package com.veltelix.deals

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.google.android.material.navigation.NavigationView
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.cuenta.LoginFacebookDto
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.registro.RegistroActivity
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Account jobs from the start: log in, Facebook, register, recover a password. */
@RunWith(AppRunner::class)
@Config(shadows = [CuentaTest.GraphSustituto::class])
class CuentaTest {

    /**
     * Empty fields are rejected locally: one click sets both EditText errors. Wrong credentials
     * then go out as a request and come back as a dialog message, and the login button must be
     * enabled again so the user can retry.
     */
    @Test
    fun ingresarRechazaCamposVaciosYCredencialesInvalidas() {
        val login = abrirLogin()
        login.findViewById<TextView>(R.id.btnIngresar).performClick()
        assertEquals("Por favor, ingrese su nombre de usuario.", login.findViewById<EditText>(R.id.txtUser).error)
        assertEquals("Por favor, ingrese su contraseña", login.findViewById<EditText>(R.id.txtPass).error)

        escribir(login, R.id.txtUser, "ana.perez")
        escribir(login, R.id.txtPass, "Equivocada")
        login.findViewById<TextView>(R.id.btnIngresar).performClick()
        // The credential check answers asynchronously, so the dialog is awaited before its message
        // is read; getLatestDialog() could be null before that.
        Servidor.esperar { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Credenciales inválidas.", mensaje(ShadowDialog.getLatestDialog()))
        assertTrue(login.findViewById<TextView>(R.id.btnIngresar).isEnabled)
    }

    /**
     * A cart built as a guest must survive login. An item is added with no user, and its order id
     * is recorded as the current order. After login, the user's cart for the same store must
     * contain that product.
     */
    @Test
    fun ingresarConUsuarioLlevaLaCarretillaDeInvitadoYSaluda() {
        val main = Arranque.abrir(MainActivity::class.java)
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(main)!!.id
        // prod-230-S01 is the product-in-store id sent here, while the check at the end of this
        // test matches on prod-230, the product id the returned details carry.
        val agregado = Servidor.esperar(App.repositorioCarretilla.agregarDetalle(AgregarEditarDetalleDtoInput(
            DatoGetPedidoSelectos(idTienda = tienda), "prod-230-S01", 2.0))) { it.status != Status.LOADING }
        val idInvitado = agregado.data!!.idPedido
        ManejoVariablesGlobales.setPedidoActual(main, CarretillaActual(idInvitado, ""))

        val login = abrirLogin(main)
        escribir(login, R.id.txtUser, "ana.perez")
        escribir(login, R.id.txtPass, "Secreta1")
        login.findViewById<TextView>(R.id.btnIngresar).performClick()

        // Arranque.siguiente returns the activity that login started; the cast fails the test if
        // that was anything but MainActivity.
        val inicio = Arranque.siguiente(login) as MainActivity
        assertTrue(login.isFinishing)
        assertTrue(inicio.intent.getBooleanExtra("mostrarNotificacion", false))
        esperarSaludo(inicio, "¡Hola Ana!")
        // Only the prefix is checked, so anything after tok-u-1001 in the stored token is free.
        assertTrue(SelectosRetrofitBuilder.getTokenUsuario(inicio)!!.startsWith("tok-u-1001"))
        // After login the stored current order has a null idPedido, yet the cart queried by store
        // id below still holds the guest's product.
        assertNull(ManejoVariablesGlobales.getPedidoActual(inicio)!!.idPedido)
        val carretilla = Servidor.esperar(App.repositorioCarretilla.getCarretilla(DatoGetPedidoSelectos(idTienda = tienda))) { it.status != Status.LOADING }
        assertTrue(carretilla.data!!.detalles.any { it.idProducto == "prod-230" })
    }

    /**
     * A Facebook id that is a key of perfiles and already linked goes straight to MainActivity
     * with that profile's greeting.
     */
    @Test
    fun facebookVinculadoIngresaComoSuCliente() {
        val login = abrirLogin()
        entrarConFacebook(login, "1029384756")
        esperarSaludo(Arranque.siguiente(login) as MainActivity, "¡Hola Ana!")
    }

    /**
     * rechazados moves email from the token's granted permissions to its declined ones. Login must
     * then stop with a dialog and keep LoginActivity open.
     */
    @Test
    fun facebookSinPermisoDeCorreoNoIngresa() {
        val login = abrirLogin()
        entrarConFacebook(login, "1029384756", rechazados = listOf("email"))
        Servidor.esperar { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Necesitamos el permiso a tu correo electronico para poder continuar", mensaje(ShadowDialog.getLatestDialog()))
        assertFalse(login.isFinishing)
    }

    /**
     * An id the server does not know brings up the link dialog. Choosing register carries the
     * Graph profile into RegistroActivity: first name, last name and email are prefilled, and
     * facebookProfile keeps the Facebook id.
     */
    @Test
    fun facebookDesconocidoRegistraConElPerfilPrellenado() {
        val login = abrirLogin()
        entrarConFacebook(login, "5550001")
        val dialogo = esperarVincular()
        dialogo.findViewById<TextView>(R.id.btnRegister)!!.performClick()
        val registro = Arranque.siguiente(login) as RegistroActivity
        assertEquals("Carla", texto(registro, R.id.txtNombre))
        assertEquals("Méndez", texto(registro, R.id.txtApellido))
        assertEquals("carla.mendez@correo.example", texto(registro, R.id.txtEmail))
        assertEquals("5550001", registro.facebookProfile!!.UserFacebookId)
    }

    /**
     * Choosing link keeps LoginActivity but switches it to a link mode: the title, the main text
     * and the visible btnVincular change. Credentials typed there attach the Facebook account to
     * that existing user.
     */
    @Test
    fun facebookDesconocidoSeVinculaAUnaCuentaExistente() {
        val login = abrirLogin()
        entrarConFacebook(login, "5550002")
        esperarVincular().findViewById<TextView>(R.id.btnVincular)!!.performClick()
        assertEquals("Vincular", login.title)
        assertEquals("Por favor, ingresa tu nombre de ususario y contraseña para completar el proceso de vinculación", texto(login, R.id.txtTextoPrincipal))
        assertTrue(login.findViewById<TextView>(R.id.btnVincular).isShown)

        escribir(login, R.id.txtUser, "luis.gomez")
        escribir(login, R.id.txtPass, "Clave123")
        login.findViewById<TextView>(R.id.btnVincular).performClick()
        esperarSaludo(Arranque.siguiente(login) as MainActivity, "¡Hola Luis!")

        // The server holds the link: the same Facebook account now logs in as Luis.
        val otra = Servidor.esperar(App.repositorioCuenta.LoginFacebook(LoginFacebookDto("fb-5550002", "5550002", null, null, null))) { it.status != Status.LOADING }
        // contains is used, so the returned string only has to include the token tok-u-3001. The
        // fb-5550002 sent above is the same token string entrarConFacebook builds for this id.
        assertTrue(otra.data!!.contains("tok-u-3001"))
    }

    /**
     * Checks the three spinners' rows in order, placeholder rows included, then submits a valid
     * form and expects MainActivity with a user token.
     */
    @Test
    fun registrarCreaElUsuarioYEntra() {
        val registro = abrirRegistro()
        val tipos = registro.findViewById<AppCompatSpinner>(R.id.spnTipoDocumento).adapter
        // Row 0 is a placeholder, which is why llenarRegistro picks DUI with position 1 and El
        // Salvador with position 2.
        assertEquals(listOf("[SELECCIONE]", "DUI", "Pasaporte", "Carné de residente"), (0 until tipos.count).map { tipos.getItem(it).toString() })
        val paises = registro.findViewById<AppCompatSpinner>(R.id.spnPais).adapter
        assertEquals(listOf("[Selecciona un País/ Región]", "Honduras", "El Salvador", "Guatemala", "Belice", "Nicaragua", "Costa Rica"),
            (0 until paises.count).map { paises.getItem(it).toString() })
        val generos = registro.findViewById<AppCompatSpinner>(R.id.spnGenero).adapter
        assertEquals(listOf("Masculino", "Femenino"), (0 until generos.count).map { generos.getItem(it).toString() })

        llenarRegistro(registro, "nora.campos", "nora.campos@correo.example")
        // The picker was set to 1990, month index 2, day 5. DatePicker months are zero based, so
        // the field shows 05-03-1990 in day-month-year order.
        assertEquals("05-03-1990", texto(registro, R.id.txtFechaNacimiento))
        registro.findViewById<TextView>(R.id.btnRegistrarme).performClick()

        val inicio = Arranque.siguiente(registro) as MainActivity
        assertTrue(registro.isFinishing)
        esperarSaludo(inicio, "¡Hola Nora!")
        assertTrue(SelectosRetrofitBuilder.getTokenUsuario(inicio)!!.startsWith("tok-u-"))
    }

    /**
     * An empty submit shows one toast plus an error on every required field. The country error
     * sits on the spinner's selected row TextView, not on the spinner itself.
     */
    @Test
    fun registrarValidaCadaCampoYLasCasillas() {
        val registro = abrirRegistro()
        val boton = registro.findViewById<TextView>(R.id.btnRegistrarme)
        boton.performClick()
        assertEquals("Complete los campos requeridos.", ShadowToast.getTextOfLatestToast())
        assertEquals("Por favor, ingrese su nombre.", error(registro, R.id.txtNombre))
        assertEquals("Por favor, ingrese su apellido.", error(registro, R.id.txtApellido))
        assertEquals("Por favor, ingrese su fecha de nacimiento.", error(registro, R.id.txtFechaNacimiento))
        assertEquals("Por favor, ingrese su nombre de usuario.", error(registro, R.id.txtUsuario))
        assertEquals("Por favor, ingrese su contraseña.", error(registro, R.id.txtPassword))
        assertEquals("Por favor, confirme su contraseña.", error(registro, R.id.txtComprobarPassword))
        assertEquals("Por favor, ingrese su email.", error(registro, R.id.txtEmail))
        assertEquals("Por favor, ingrese su celular", error(registro, R.id.txtCelular))
        assertEquals("Por favor, selecciona un País/Región.",
            (registro.findViewById<AppCompatSpinner>(R.id.spnPais).selectedView as TextView).error)

        // Second pass: a valid form with chosen fields broken. Position 2 selects Pasaporte, and
        // the empty number gives the required-number error.
        llenarRegistro(registro, "pablo.rios", "pablo.rios@correo.example")
        registro.findViewById<AppCompatSpinner>(R.id.spnTipoDocumento).setSelection(2)
        escribir(registro, R.id.txtNumeroDocumento, "")
        escribir(registro, R.id.txtComprobarPassword, "Otra1234")
        escribir(registro, R.id.txtEmail, "pablo.rios@")
        escribir(registro, R.id.txtCelular, "siete")
        boton.performClick()
        assertEquals("Por favor, ingrese su número de documento.", error(registro, R.id.txtNumeroDocumento))
        assertEquals("Las contraseña no coinciden.", error(registro, R.id.txtComprobarPassword))
        assertEquals("Por favor, ingrese un email válido.", error(registro, R.id.txtEmail))
        assertEquals("Formato incorrecto, ingresa solo números. Ej.: 77776666", error(registro, R.id.txtCelular))

        // llenarRegistro restores DUI and a valid form. 04567891-2 is then rejected as an invalid
        // DUI, while 04567891-1, the value llenarRegistro uses, passes.
        llenarRegistro(registro, "pablo.rios", "pablo.rios@correo.example")
        escribir(registro, R.id.txtNumeroDocumento, "04567891-2")
        boton.performClick()
        assertEquals("Por favor, ingrese número DUI válido.", error(registro, R.id.txtNumeroDocumento))

        escribir(registro, R.id.txtNumeroDocumento, "04567891-1")
        // llenarRegistro left both boxes ticked, so this click unticks only the conditions box.
        // The next block reticks it and unticks the policy box, so each checkbox message is seen
        // on its own.
        registro.findViewById<TextView>(R.id.chkAceptarCondiciones).performClick()
        boton.performClick()
        assertEquals("Por favor, acepte los términos y condiciones para poder completar el registro.", mensaje(ShadowDialog.getLatestDialog()))
        registro.findViewById<TextView>(R.id.chkAceptarCondiciones).performClick()
        registro.findViewById<TextView>(R.id.chkAceptarPolitica).performClick()
        boton.performClick()
        assertEquals("Por favor, acepte la política de privacidad para poder completar el registro.", mensaje(ShadowDialog.getLatestDialog()))
        // None of the rejected submits in this test started an activity.
        assertNull(shadowOf(registro).nextStartedActivity)
    }

    /**
     * A username the server already has, the one used for login, brings the server's message back
     * as a toast. The button is re-enabled and no activity starts.
     */
    @Test
    fun registrarConUsuarioOcupadoMuestraElErrorDelServidor() {
        val registro = abrirRegistro()
        llenarRegistro(registro, "ana.perez", "otra.ana@correo.example")
        registro.findViewById<TextView>(R.id.btnRegistrarme).performClick()
        Servidor.esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("El usuario ya existe.", ShadowToast.getTextOfLatestToast())
        assertTrue(registro.findViewById<TextView>(R.id.btnRegistrarme).isEnabled)
        assertNull(shadowOf(registro).nextStartedActivity)
    }

    /**
     * Recovery runs in the cambiocontra dialog fragment. A known email gets a confirmation dialog,
     * and its positive button must leave neither that dialog nor the recovery dialog showing.
     */
    @Test
    fun recuperarContrasenaEnviaElEnlace() {
        val login = abrirLogin()
        val dialogo = abrirRecuperar(login)
        dialogo.findViewById<EditText>(R.id.edtCorreo)!!.setText("ana.perez@correo.example")
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reply arrives as a new dialog, detected by the latest dialog no longer being the
        // recovery one.
        Servidor.esperar { ShadowDialog.getLatestDialog() != dialogo }
        val aviso = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Te enviamos a tu correo un enlace para cambiar tu contraseña", mensaje(aviso))
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An always-true condition is passed here, as after other clicks in these tests, before
        // the visibility check.
        Servidor.esperar { true }
        assertTrue(!aviso.isShowing && !dialogo.isShowing)
    }

    /**
     * Empty and malformed emails get field errors without changing the latest dialog. An unknown
     * email brings the server's message in a new dialog, while the recovery dialog stays open with
     * its button enabled.
     */
    @Test
    fun recuperarContrasenaRechazaCorreosVaciosMalFormadosYDesconocidos() {
        val login = abrirLogin()
        val dialogo = abrirRecuperar(login)
        val correo = dialogo.findViewById<EditText>(R.id.edtCorreo)!!
        val aceptar = dialogo.getButton(DialogInterface.BUTTON_POSITIVE)
        aceptar.performClick()
        assertEquals("Este campo es requerido", correo.error)
        correo.setText("ana.perez@")
        aceptar.performClick()
        assertEquals("Ingresa un correo electrónico válido", correo.error)

        correo.setText("nadie@correo.example")
        aceptar.performClick()
        Servidor.esperar { ShadowDialog.getLatestDialog() != dialogo }
        assertEquals("El correo no existe o está inactivo", mensaje(ShadowDialog.getLatestDialog()))
        assertTrue(dialogo.isShowing && aceptar.isEnabled)
    }

    // --- Helpers -----------------------------------------------------------------------------------

    private fun abrirLogin(main: MainActivity = Arranque.abrir(MainActivity::class.java)): LoginActivity {
        // Login is reached from the drawer's nav_login item. The default argument opens a fresh
        // MainActivity when the caller has none.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_login, 0)
        return Arranque.siguiente(main) as LoginActivity
    }

    private fun abrirRegistro(): RegistroActivity {
        val login = abrirLogin()
        login.findViewById<TextView>(R.id.btnRegistro).performClick()
        val registro = Arranque.siguiente(login) as RegistroActivity
        // The country spinner's adapter is set asynchronously, so the screen is returned only once
        // it exists and callers can select positions in it.
        Servidor.esperar { registro.findViewById<AppCompatSpinner>(R.id.spnPais).adapter != null }
        return registro
    }

    private fun abrirRecuperar(login: LoginActivity): AlertDialog {
        login.findViewById<TextView>(R.id.txtOlvidePassword).performClick()
        Servidor.esperar { true }
        // The recovery dialog belongs to the DialogFragment tagged cambiocontra, looked up after
        // the wait above; the cast expects an AlertDialog.
        return (login.supportFragmentManager.findFragmentByTag("cambiocontra") as DialogFragment).dialog as AlertDialog
    }

    /** Fills every field valid, picks DUI, the birth date in the picker, El Salvador, Femenino, and ticks both checks. */
    private fun llenarRegistro(registro: RegistroActivity, usuario: String, email: String) {
        escribir(registro, R.id.txtNombre, "Nora")
        escribir(registro, R.id.txtApellido, "Campos")
        registro.findViewById<AppCompatSpinner>(R.id.spnTipoDocumento).setSelection(1)
        escribir(registro, R.id.txtNumeroDocumento, "04567891-1")
        // Tapping the birth date field opens a DatePickerDialog. The date is set on its picker and
        // confirmed with the positive button, as a user would do.
        registro.findViewById<TextView>(R.id.txtFechaNacimiento).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePicker.updateDate(1990, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        escribir(registro, R.id.txtUsuario, usuario)
        escribir(registro, R.id.txtPassword, "Segura123")
        escribir(registro, R.id.txtComprobarPassword, "Segura123")
        escribir(registro, R.id.txtEmail, email)
        escribir(registro, R.id.txtCelular, "71234567")
        registro.findViewById<AppCompatSpinner>(R.id.spnGenero).setSelection(1)
        registro.findViewById<AppCompatSpinner>(R.id.spnPais).setSelection(2)
        // Only unticked boxes are clicked, because a click toggles. This keeps the helper
        // repeatable on a form already filled once, as registrarValidaCadaCampoYLasCasillas does.
        listOf(R.id.chkAceptarCondiciones, R.id.chkAceptarPolitica).map { registro.findViewById<CheckBox>(it) }.filter { !it.isChecked }.forEach { it.performClick() }
        Servidor.esperar { true }
    }

    /**
     * Stand-in for Facebook's sign-in service: answers the FacebookActivity request the SDK started
     * the way that activity does, with a token for the Facebook user [id].
     */
    private fun entrarConFacebook(login: LoginActivity, id: String, rechazados: List<String> = emptyList()) {
        // The Facebook button makes the SDK start its activity. The login request it packs into
        // that intent is read back here instead of running the activity.
        login.findViewById<TextView>(R.id.btnFacebook).performClick()
        val inicio = shadowOf(login).nextStartedActivity
        val solicitud = inicio.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val ahora = System.currentTimeMillis()
        // Granted permissions are public_profile and email minus rechazados, and rechazados become
        // the declined ones; rechazados = [email] leaves only public_profile granted. Expiry and
        // data-access expiry are 86,400,000 ms, 24 hours, after now.
        val token = AccessToken("fb-$id", FacebookSdk.getApplicationId(), id, listOf("public_profile", "email") - rechazados, rechazados,
            null, AccessTokenSource.WEB_VIEW, Date(ahora + 86_400_000L), Date(ahora), Date(ahora + 86_400_000L))
        // The token result is built by reflection, with isAccessible set, using the request's
        // runtime class; the returned Parcelable is what the SDK reads back from the result
        // intent.
        val resultado = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", solicitud.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, solicitud, token) as Parcelable
        // receiveResult calls LoginActivity's onActivityResult with RESULT_OK and the result under
        // the SDK's extra key, the same path a finished sign-in takes.
        shadowOf(login).receiveResult(inicio, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", resultado))
    }

    private fun esperarVincular(): Dialog {
        // The link dialog is recognised by having a btnRegister view rather than by its type.
        Servidor.esperar { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.btnRegister) != null }
        return ShadowDialog.getLatestDialog()
    }

    private fun esperarSaludo(main: MainActivity, saludo: String) =
        Servidor.esperar { main.findViewById<TextView>(R.id.nombreCliente)?.let { it.isShown && it.text.toString() == saludo } == true }

    private fun escribir(pantalla: Activity, id: Int, texto: String) = pantalla.findViewById<EditText>(id).setText(texto)

    private fun texto(pantalla: Activity, id: Int) = pantalla.findViewById<TextView>(id).text.toString()

    private fun error(pantalla: Activity, id: Int) = pantalla.findViewById<EditText>(id).error?.toString()

    /**
     * Reads the platform message view used by AlertDialog; the !! throws if the dialog has no such
     * view.
     */
    private fun mensaje(dialogo: Dialog) = dialogo.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Stand-in for Facebook's Graph host: answers the profile request ("me") on the main thread, as the SDK does. */
    @Implements(GraphRequest::class)
    class GraphSustituto {
        // Robolectric injects the real GraphRequest this shadow replaces, giving access to its
        // token and callback.
        @RealObject
        lateinit var pedido: GraphRequest

        @Implementation
        fun executeAsync(): GraphRequestAsyncTask? {
            // Only requests whose token user id is a key of perfiles get an answer; others return
            // null at once and their callback is never called.
            val json = perfiles[pedido.accessToken?.userId] ?: return null
            // The callback is posted to the main looper, not called inline, so it runs after
            // executeAsync returns. The response carries the same JSON both as raw text and as a
            // JSONObject.
            Handler(Looper.getMainLooper()).post { pedido.callback?.onCompleted(GraphResponse(pedido, null, json, JSONObject(json))) }
            return null
        }
    }

    companion object {
        /**
         * Keyed by Facebook user id. 1029384756 is already linked to an account, while 5550001 and
         * 5550002 are unknown to the server when the tests using them start.
         */
        val perfiles = mapOf(
            "1029384756" to """{"id":"1029384756","first_name":"Ana","last_name":"Pérez","email":"ana.perez@correo.example"}""",
            "5550001" to """{"id":"5550001","first_name":"Carla","last_name":"Méndez","email":"carla.mendez@correo.example"}""",
            "5550002" to """{"id":"5550002","first_name":"Luis","last_name":"Gómez","email":"luis.gomez@correo.example"}""",
        )
    }
}
