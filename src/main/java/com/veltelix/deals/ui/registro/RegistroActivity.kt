/*
 * Runs a sign-up form: it loads the document-type and country catalogs through RegistroViewModel,
 * fills the three spinners, checks every field on the button press and sends a RegistrarUsuarioDto
 * to the view model. Both view-model streams deliver Resource values whose status drives the
 * loader and the button state, so LOADING, SUCCESS, ERROR and UNAUTHORIZED are handled the same
 * way for catalogs and for sign-up. A Facebook profile passed as a JSON extra fills the name and
 * email fields in advance and adds its id and token to the request. On success the returned token
 * is handed to the API layer, the stored current order is removed and MainActivity opens in place
 * of this screen.
 */
package com.veltelix.deals.ui.registro

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import com.veltelix.deals.R
import com.veltelix.deals.api.RegistroException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.TokenUsuarioApi
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.Genero
import com.veltelix.deals.models.cliente.RegistrarUsuarioDto
import com.veltelix.deals.models.cuenta.FacebookProfileDto
import com.veltelix.deals.ui.SpinerItem
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class RegistroActivity : AppCompatActivity() {
    /**
     * Both ids are read once in onCreate from ManejoVariablesGlobales and copied into every
     * registration request. Either one stays null when nothing is stored.
     */
    private var idPedido: String?=null
    private var idTienda: String?=null
    /**
     * Set only when the intent carries a non-empty "facebookProfile" extra. leerCampos takes
     * idFacebook and facebookAccessToken from it, so both are null for a plain sign-up.
     */
    var facebookProfile: FacebookProfileDto?=null
    /**
     * Built lazily through ViewModelProviders with this activity as scope, so the same
     * RegistroViewModel instance is returned for as long as this activity's ViewModelStore is
     * kept.
     */
    private val mViewModel: RegistroViewModel by lazy {
        ViewModelProviders.of(this)[RegistroViewModel::class.java]
    }
    /**
     * Held in a lazy field so the same observer instance is registered in onCreate. Every
     * registration Resource goes to procesarRegistro.
     */
    private val observerRegistro: Observer<Resource<ClienteOutputDto>> by lazy{
        object: Observer<Resource<ClienteOutputDto>>{
            override fun onChanged(resource: Resource<ClienteOutputDto>) {
                procesarRegistro(resource)
            }

        }
    }
    /**
     * Every catalog Resource goes to llenarSpiners, which fills the spinners on SUCCESS.
     */
    private val observerCatalogo: Observer<Resource<Catalogos>> by lazy{
        object: Observer<Resource<Catalogos>>{
            override fun onChanged(resource: Resource<Catalogos>) {
                llenarSpiners(resource)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registro)
        val toolbar:Toolbar=findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The observers are tied to this activity's lifecycle and are attached before GetCatalogos
        // is called at the end of onCreate.
        mViewModel.catalogosObservable.observe(this, observerCatalogo)
        mViewModel.registroObservable.observe(this, observerRegistro)

        this.idTienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)?.id
        this.idPedido = ManejoVariablesGlobales.getPedidoActual(this)?.idPedido

        // The extra is a Gson-serialised FacebookProfileDto. A missing or empty string skips the
        // prefill completely.
        val strFacebookProfile=intent.getStringExtra("facebookProfile")
        if (!strFacebookProfile.isNullOrEmpty()){
            val perfil=Gson().fromJson(strFacebookProfile, FacebookProfileDto::class.java)
            this.facebookProfile=perfil
            llenarCampos(perfil)
        }

        //setup date picker
        val myCalendar=Calendar.getInstance()
        // Writes the picked date into myCalendar and shows it in the birth-date field. myCalendar
        // starts at the current time.
        val fechaElegida=
                object : SupportedDatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                            view: DatePicker,
                            year: Int,
                            month: Int,
                            dayOfMonth: Int
                    ) {
                        // DatePicker months are zero-based, and so is Calendar.MONTH, so the value
                        // is stored unchanged.
                        myCalendar.set(Calendar.YEAR, year)
                        myCalendar.set(Calendar.MONTH, month)
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        // For example, 5 March 1990 arrives as month 2 and is shown as
                        // "05-03-1990". leerCampos sends this text as it stands.
                        findViewById<TextInputEditText>(R.id.txtFechaNacimiento).setText(SimpleDateFormat("dd-MM-yyyy").format(myCalendar.time))
                    }

                }
        // A single dialog instance is shared by every click on the field and built on the same
        // myCalendar.
        val d=SupportedDatePickerDialog(this, R.style.SpinnerDatePickerDialogTheme, fechaElegida, myCalendar)
        findViewById<TextInputEditText>(R.id.txtFechaNacimiento).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                // The upper limit is reset to now on each open, so no future date can be picked.
                d.datePicker.maxDate= Date().time
                d.show()

                // An error left by an earlier validation is cleared once the field already holds a
                // date.
                if (!findViewById<TextInputEditText>(R.id.txtFechaNacimiento).text.isNullOrEmpty())
                {
                    findViewById<TextInputEditText>(R.id.txtFechaNacimiento).error=null
                }
            }
        })

        // Same error clearing as on click, for the case where the field gains focus.
        findViewById<TextInputEditText>(R.id.txtFechaNacimiento).onFocusChangeListener= View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!findViewById<TextInputEditText>(R.id.txtFechaNacimiento).text.isNullOrEmpty())
                {
                    findViewById<TextInputEditText>(R.id.txtFechaNacimiento).error=null
                }
            }
        }

        //fin date picker

        findViewById<Button>(R.id.btnRegistrarme).setOnClickListener(object:View.OnClickListener{
            // leerCampos returns null whenever validation fails, so a request is sent only for a
            // complete form.
            override fun onClick(p0: View?) {
                val registrarUsuarioDto=leerCampos()
                if(registrarUsuarioDto!=null)
                    mViewModel.Registro(registrarUsuarioDto)
            }
        })

        findViewById<TextView>(R.id.tvPoliticaPrivacidad).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the document in whatever app handles ACTION_VIEW for the URI.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiendas.example/Documentos/PoliticaPrivacidad.pdf"));
                startActivity(i);
            }
        })

        findViewById<TextView>(R.id.tvTerminosCondiciones).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiendas.example/Documentos/TerminosyCondiciones.pdf"));
                startActivity(i);
            }
        })

        // Starts the catalog load. Until it succeeds the document-type and country spinners have
        // no items, and leerCampos stops at its first check.
        mViewModel.GetCatalogos()
    }



    /**
     * Reads every field and checks it in screen order, marking each invalid field with an error
     * and moving focus only to the first one. Returns the DTO, or null after a toast or dialog.
     * The terms and privacy boxes are checked only after every field passes.
     */
    fun leerCampos(): RegistrarUsuarioDto?{
        //leer y validar datos
        var focusAsignado=false
        // Becomes false on any field error, and the DTO is built only while it stays true.
        var camposValidos=true
        val nombre=findViewById<TextInputEditText>(R.id.txtNombre).text?.toString()
        val apellido=findViewById<TextInputEditText>(R.id.txtApellido).text?.toString()
        // The as? cast gives null when the spinner has no selected item, for example before the
        // catalogs have loaded.
        val tipoDocumento=findViewById<AppCompatSpinner>(R.id.spnTipoDocumento).selectedItem as? SpinerItem
        val numeroDocumento=findViewById<TextInputEditText>(R.id.txtNumeroDocumento).text?.toString()
        val fechaNacimiento=findViewById<TextInputEditText>(R.id.txtFechaNacimiento).text?.toString()
        val usuario=findViewById<TextInputEditText>(R.id.txtUsuario).text?.toString()
        val password=findViewById<TextInputEditText>(R.id.txtPassword).text?.toString()
        val comprobarPassword=findViewById<TextInputEditText>(R.id.txtComprobarPassword).text?.toString()
        val email=findViewById<TextInputEditText>(R.id.txtEmail).text?.toString()
        val celular=findViewById<TextInputEditText>(R.id.txtCelular).text?.toString()
        val genero=findViewById<AppCompatSpinner>(R.id.spnGenero).selectedItem as? SpinerItem
        val pais=findViewById<AppCompatSpinner>(R.id.spnPais).selectedItem as? SpinerItem
        val acepta=findViewById<CheckBox>(R.id.chkRecibirInfo).isChecked

        // Without the three spinner values nothing else is checked and no field gets an error.
        if (tipoDocumento==null || genero==null || pais==null) {
            showToast("Complete los campos requeridos.")
            return null
        }

        if (nombre.isNullOrEmpty())
        {
            findViewById<TextInputEditText>(R.id.txtNombre).requestFocus()
            findViewById<TextInputEditText>(R.id.txtNombre).error="Por favor, ingrese su nombre."
            focusAsignado=true
            camposValidos=false
        }

        if (apellido.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtApellido).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtApellido).error="Por favor, ingrese su apellido."
            camposValidos=false
        }

        // Id 0 is the "[SELECCIONE]" entry added in llenarSpiners. While it is selected, the
        // document number is neither required nor checked.
        if (tipoDocumento.id != 0){
            if (numeroDocumento.isNullOrEmpty())
            {
                if (!focusAsignado) {
                    findViewById<TextInputEditText>(R.id.txtNumeroDocumento).requestFocus()
                    focusAsignado=true
                }

                findViewById<TextInputEditText>(R.id.txtNumeroDocumento).error="Por favor, ingrese su número de documento."
                camposValidos=false
            }

            // The DUI check runs only when the selected type's name is "DUI" in any letter case.
            // An empty number fails esDUI and gets the DUI error in place of the empty-field
            // message.
            if(tipoDocumento.name.toUpperCase()=="DUI"){
                if (!esDUI(numeroDocumento!!))
                {
                    if (!focusAsignado) {
                        findViewById<TextInputEditText>(R.id.txtNumeroDocumento).requestFocus()
                        focusAsignado=true
                    }
                    findViewById<TextInputEditText>(R.id.txtNumeroDocumento).error="Por favor, ingrese número DUI válido."
                    camposValidos=false
                }
            }

        }

        // Unlike the other fields, a missing date sets focusAsignado without calling requestFocus,
        // so no field after it takes focus either.
        if (fechaNacimiento.isNullOrEmpty())
        {
            if (!focusAsignado) {
                focusAsignado=true
            }

            findViewById<TextInputEditText>(R.id.txtFechaNacimiento).error="Por favor, ingrese su fecha de nacimiento."
            camposValidos=false
        }
        else findViewById<TextInputEditText>(R.id.txtFechaNacimiento).error=null

        if (usuario.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtUsuario).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtUsuario).error="Por favor, ingrese su nombre de usuario."
            camposValidos=false
        }

        if (password.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtPassword).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtPassword).error="Por favor, ingrese su contraseña."
            camposValidos=false
        }

        if (comprobarPassword.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtComprobarPassword).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtComprobarPassword).error="Por favor, confirme su contraseña."
            camposValidos=false
        } else {
            // The match check runs only when the confirmation is filled, so an empty confirmation
            // gets only the "confirm" message.
            if (comprobarPassword!=password) {
                if (!focusAsignado) {
                    findViewById<TextInputEditText>(R.id.txtComprobarPassword).requestFocus()
                    focusAsignado=true
                }
                findViewById<TextInputEditText>(R.id.txtComprobarPassword).error="Las contraseña no coinciden."
                camposValidos=false
            }
        }

        if (email.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtEmail).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtEmail).error="Por favor, ingrese su email."
            camposValidos=false
        } else
        {
            if (!IsEmailValido(email))
            {
                if (!focusAsignado) {
                    findViewById<TextInputEditText>(R.id.txtEmail).requestFocus()
                    focusAsignado=true
                }
                findViewById<TextInputEditText>(R.id.txtEmail).error="Por favor, ingrese un email válido."
                camposValidos=false
            }
        }

        if (celular.isNullOrEmpty())
        {
            if (!focusAsignado) {
                findViewById<TextInputEditText>(R.id.txtCelular).requestFocus()
                focusAsignado=true
            }
            findViewById<TextInputEditText>(R.id.txtCelular).error="Por favor, ingrese su celular"
            camposValidos=false
        } else {
            // Patterns.PHONE has to match the whole text. This failure sets no focus, unlike the
            // other checks.
            if (!Patterns.PHONE.matcher(celular).matches()){
                findViewById<TextInputEditText>(R.id.txtCelular).error="Formato incorrecto, ingresa solo números. Ej.: 77776666"
                camposValidos=false
            }
        }

        // Id 0 is the placeholder entry. Spinners have no error field of their own, so the error
        // is put on the TextView that shows the current selection.
        if (pais.id==0){
            if (!focusAsignado) {
                findViewById<AppCompatSpinner>(R.id.spnPais).requestFocus()
                focusAsignado = true
            }

            val selectedTextView = findViewById<AppCompatSpinner>(R.id.spnPais).getSelectedView() as TextView
            selectedTextView.error="Por favor, selecciona un País/Región."

            camposValidos=false
        }

        // The two agreement boxes are checked only when every field is valid, and each one shows a
        // dialog and returns null on its own.
        if (camposValidos){
            if (!findViewById<CheckBox>(R.id.chkAceptarCondiciones).isChecked){
                mostrarMensaje("Por favor, acepte los términos y condiciones para poder completar el registro.")
               return null
            }

            if (!findViewById<CheckBox>(R.id.chkAceptarPolitica).isChecked){
                mostrarMensaje("Por favor, acepte la política de privacidad para poder completar el registro.")
                return null
            }

            // The document number and birth date are sent as typed, with the date in dd-MM-yyyy
            // form. The landline, civil status and profession are always null. The
            // Facebook id and token are null unless a profile came in through the intent.
            val registrarUsuarioDto=RegistrarUsuarioDto(usuario = usuario!!,
                    contrasenaTexto = password!!,
                    nombre = nombre!!,
                    apellido = apellido!!,
                    email = email!!,
                    telefono = null,
                    tipoDocumento = tipoDocumento.id,
                    numeroDocumento = numeroDocumento,
                    estadoCivil = null,
                    fechaNacimiento = fechaNacimiento,
                    profesion = null,
                    celular = celular!!,
                    genero = genero.id,
                    idPais = pais.id,
                    idFacebook = this.facebookProfile?.UserFacebookId,
                    facebookAccessToken = this.facebookProfile?.AccessToken,

                    recibirNoticias = acepta,
                    idPedido = idPedido,
                    idTienda= idTienda
            )


            // The non-null assertions above hold because each of those values passed its empty
            // check on the way here.
            return registrarUsuarioDto
        } else {
            // A field-level failure also shows this toast and ends in the shared null return.
            showToast("Complete los campos requeridos.")
        }

        return null
    }

    /**
     * Only the name, surname and email come from the Facebook profile. All other fields are left
     * for the user.
     */
    fun llenarCampos(facebookProfile:FacebookProfileDto)
    {
        findViewById<TextInputEditText>(R.id.txtNombre).setText(facebookProfile.Nombre)
        findViewById<TextInputEditText>(R.id.txtApellido).setText(facebookProfile.Apellido)
        findViewById<TextInputEditText>(R.id.txtEmail).setText(facebookProfile.Email)
    }

    /**
     * Passes the token, wrapped in TokenUsuarioApi, to SelectosRetrofitBuilder. It then opens
     * MainActivity with "mostrarNotificacion" set to true and finishes, so Back does not return to
     * the form.
     */
    fun mandarAInicio(token: String){
        SelectosRetrofitBuilder.setTokenUsuario(this, TokenUsuarioApi(token))
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra("mostrarNotificacion", true)
        startActivity(intent)
        finish()
    }

    /**
     * Handles every state of a registration request. LOADING disables the button and every other
     * status enables it again.
     */
    fun procesarRegistro(resource: Resource<*>){
        when (resource.status) {
            Status.SUCCESS -> {
                ocultarLoading()
                ManejoVariablesGlobales.eliminarPedidoActual(this)
                // The stored current order is removed before leaving, and the token in the
                // ClienteOutputDto drives the move to the main screen.
                mandarAInicio((resource.data as ClienteOutputDto).token)
            }

            Status.ERROR -> {
                ocultarLoading()
                var response:RegistroException?=null
                var msg:String?="Ocurrió un error al intentar registrarse."

                try{
                    // Only a message containing "Error" is read as a RegistroException JSON body.
                    // Any other message keeps the generic text.
                    if (!resource.message.isNullOrEmpty() && resource.message.contains("Error")) {
                        response = Gson().fromJson(
                            resource.message,
                            RegistroException::class.java
                        )

                        // The first entry of the Error list is shown. If that entry is null or
                        // empty, the generic text is used again.
                        msg=response.Error.firstOrNull()
                        if (msg.isNullOrEmpty())
                            msg="Ocurrió un error al intentar registrarse."
                    }
                } catch (e: Throwable){
                    // A parse failure falls back to the generic text, and Crashlytics records both
                    // the raw message and the exception.
                    msg="Ocurrió un error al intentar registrarse."

                    //se registra el mensaje y la excepción en crashlytics
                    FirebaseCrashlytics.getInstance().log("resource.message "+resource.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // The raw message is logged when there is one, and otherwise the text chosen
                // above.
                Timber.d(resource.message?:msg)
                // msg cannot be null here, because every path above ends with a non-empty string.
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, resource,msg!!)
            }

            // A request in progress disables the register button and shows the loader.
            Status.LOADING -> mostrarLoading()

            // Clears the loader and tells the user with a dialog that the action is not allowed.
            Status.UNAUTHORIZED -> {
                ocultarLoading()
                mostrarMensaje("No tiene permiso para realizar esta acción")
            }
        }
    }

    /**
     * Fills the spinners when the catalogs arrive. Each catalog list is used only when it is not
     * null, and the gender spinner is filled on every SUCCESS.
     */
    fun llenarSpiners(resource: Resource<Catalogos>) {
        when (resource.status) {
            Status.SUCCESS -> {
                ocultarLoading()

                if (resource.data?.tiposDocumentos!=null) {
                    val tiposDocumentos = resource.data.tiposDocumentos
                    // An entry with id 0 leads the list. leerCampos treats id 0 as "no document
                    // type" and skips the number checks.
                    var itemsTiposDocumento = mutableListOf<SpinerItem>(SpinerItem(0, "[SELECCIONE]"))
                    itemsTiposDocumento.addAll(tiposDocumentos.map { SpinerItem(it.codigo, it.nombre) })
                    val adapterTiposDocumento = ArrayAdapter(
                        this,
                        R.layout.support_simple_spinner_dropdown_item, itemsTiposDocumento
                    )
                    findViewById<AppCompatSpinner>(R.id.spnTipoDocumento).setAdapter(adapterTiposDocumento)
                }

                if (resource.data?.paises!=null){
                    val paises=resource.data.paises
                    // los países con código 59, 65 y 40 se colocan al inicio de la lista
                    val guatemala=paises.single{it.codigo==40}
                    val honduras=paises.single{it.codigo==59}
                    val elSalvador=paises.single{it.codigo==65}
                    // The three entries are removed from the catalog's own list, so
                    // resource.data.paises is changed in place. single above requires exactly one
                    // entry with each code, and otherwise it throws.
                    paises.remove(guatemala)
                    paises.remove(honduras)
                    paises.remove(elSalvador)
                    // The order becomes codes 59, 65, 40, followed by the remaining countries in
                    // catalog order.
                    var pais= arrayListOf(honduras, elSalvador, guatemala)
                    pais.addAll(paises)
                    // The id 0 placeholder is what leerCampos rejects with the "País/Región"
                    // error.
                    var itemsPaises = mutableListOf<SpinerItem>(SpinerItem(0, "[Selecciona un País/ Región]"))
                    itemsPaises.addAll(pais.map { SpinerItem(it.codigo, it.nombre) })
                    val adapterPaises = ArrayAdapter(
                        this,
                        R.layout.support_simple_spinner_dropdown_item, itemsPaises
                    )
                    findViewById<AppCompatSpinner>(R.id.spnPais).setAdapter(adapterPaises)
                }

                // There is no placeholder here, so a gender is always selected once this spinner
                // is filled.
                var itemsGeneros=mutableListOf<SpinerItem>(
                        SpinerItem(Genero.Masculino.codigo, Genero.Masculino.toString()),
                        SpinerItem(Genero.Femenino.codigo, Genero.Femenino.toString()))
                var adapterGeneros= ArrayAdapter<SpinerItem>(this, R.layout.support_simple_spinner_dropdown_item,itemsGeneros)
                findViewById<AppCompatSpinner>(R.id.spnGenero).setAdapter(adapterGeneros)
            }

            // The catalogs failed to load, so the form cannot be completed. The error helper is
            // given its own fallback text.
            Status.ERROR -> {
                ocultarLoading()

                Timber.d(resource.message ?: "Ocurrió un error al intentar cargar el formulario.")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, resource, "Ocurrió un error al cargar el formulario.")
            }

            Status.LOADING -> mostrarLoading()

            Status.UNAUTHORIZED -> {
                ocultarLoading()
                mostrarMensaje("No tiene permiso para realizar esta acción")
            }
        }
    }

    /**
     * Paired with mostrarLoading: the button is enabled again and the loader is removed from
     * layout.
     */
    fun ocultarLoading(){
        findViewById<Button>(R.id.btnRegistrarme).setEnabled(true)
        findViewById<ProgressBar>(R.id.loader).setVisibility(View.GONE)
    }

    /**
     * Disabling the button stops a second request while one is still running.
     */
    fun mostrarLoading(){
        findViewById<Button>(R.id.btnRegistrarme).setEnabled(false)
        findViewById<ProgressBar>(R.id.loader).setVisibility(View.VISIBLE)
    }

    /**
     * Shows a one-button dialog whose button does nothing more than close it.
     */
    fun mostrarMensaje(mensaje: String)
    {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") {
                _, _ ->
        }
        val dialog = builder.create()
        dialog.show()
    }

    // valida el dígito verificador del DUI
    fun esDUI(strDui:String):Boolean{
        // Accepts eight digits plus a check digit, with or without hyphens. Digits are weighted 9
        // down to 2 and the check digit is 10 minus the sum mod 10, or 0 when that remainder is 0.
        if (TextUtils.isEmpty(strDui)){
            return false
        }

        // Every hyphen is removed, wherever it sits, so "12345678-4" and "123456784" are checked
        // the same way.
        val dui=strDui.replace("-", "")
        var valSimpleDui = 0
        var acumulador = 0
        var i = 0
        var multiplicador:Int
        var correcto = true
        var verificador:Int
        var tamaño:Int

        tamaño = dui.length
        // Exactly nine characters must remain after the hyphens are removed.
        if (tamaño != 9) {
            return false
        }

        // The last character is the check digit. As a single numeric character, it can only be 0
        // to 9.
        val strVerificador = dui.substring( dui.length-1, dui.length)
        if (!isNumeric(strVerificador)) {
            return false
        }
        verificador = strVerificador.toInt()

        val numeros = dui.substring(0, dui.length -1)
        multiplicador = 9
        i = 0
        acumulador = 0
        // Eight passes, weights 9 to 2 over the first eight characters. For "12345678":
        // 9+16+21+24+25+24+21+16 = 156.
        while ( multiplicador > 1) {
            val digito = numeros.substring(i, i+1)
            if (!isNumeric(digito))
            {
                correcto = false
                break
            }
            valSimpleDui = digito.toInt()
            acumulador += valSimpleDui * multiplicador
            i = i + 1
            multiplicador -= 1
        }
        if (correcto) {
            acumulador %= 10
            // Continuing the example, 156 mod 10 is 6, so the expected check digit is 10-6 = 4 and
            // "12345678-4" passes.
            acumulador = if (acumulador == 0)  0 else  10 - acumulador
            if (verificador == acumulador)
            {
                correcto = true
            }
            else
            {
                correcto = false
            }
        }
        return correcto
    }

    fun isNumeric(s:String):Boolean{
        try {
            s.toDouble()
            return true
        }catch (e2: NumberFormatException)
        {
            return false
        }
    }

    /**
     * Empty text is rejected before Patterns.EMAIL_ADDRESS is run, and the pattern must match the
     * whole string.
     */
    fun IsEmailValido(email:String):Boolean{
        return (!email.isEmpty()&&android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }

    /**
     * A short toast, used for the incomplete-form message.
     */
    private fun showToast(msg: String){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
