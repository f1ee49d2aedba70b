/*
 * A form for adding or editing a beneficiary. A Gson-encoded BeneficiarioOutputDto in
 * BENEFICIARIO_PARAM switches the form to edit mode and pre-fills it, and VALIDAR_TIENDA_PARAM
 * enables a check that the chosen municipality is served by the selected home-delivery store.
 * onCreate requests the catalogs; when they arrive, the cascading department, municipality and
 * colonia spinners are filled, the fields are set and the catalogs are kept in mCatalogos for
 * later checks. On save, leerCampos validates the fields and returns JSON, which is parsed into
 * the add or edit DTO, checked against the store and posted through the ViewModel. A single
 * observer handles both post results. When the municipality is rejected, the user is offered a
 * store picker, and a store change finishes the screen with result code 128.
 */
package com.veltelix.deals.ui.agregarbeneficiario

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.catalogos.Colonia
import com.veltelix.deals.models.catalogos.Departamento
import com.veltelix.deals.models.catalogos.Municipio
import com.veltelix.deals.models.catalogos.Sucursal
import com.veltelix.deals.models.cliente.AgregarBeneficiarioDTO
import com.veltelix.deals.models.cliente.BeneficiarioOutputDto
import com.veltelix.deals.models.cliente.EditarBeneficiarioDTO
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import kotlinx.android.synthetic.main.activity_beneficiario_agregar.*
import kotlinx.android.synthetic.main.beneficiario_agregar_content.*
import timber.log.Timber
import kotlin.text.Regex

/**
 * Intent extra key holding a BeneficiarioOutputDto as Gson JSON; a non-empty value puts the screen
 * in edit mode.
 */
const val BENEFICIARIO_PARAM = "BENEFICIARIO_PARAM"
/**
 * Intent extra key for a boolean that defaults to false when absent.
 */
const val VALIDAR_TIENDA_PARAM = "VALIDAR_TIENDA_PARAM"

class BeneficiarioAgregarActivity : AppCompatActivity(), ElegirSucursalDialog.ICambioSucursal {

    val mViewModel by lazy {
        ViewModelProviders.of(this).get(BeneficiarioAgregarViewModel::class.java)
    }
    /**
     * The observers are kept as lazy fields, so the same instance is reused. Each save attaches
     * observerPostBeneficiarios to the new LiveData returned by the ViewModel.
     */
    val observerGetCatalogos: Observer<Resource<Catalogos>> by lazy { Observer { response -> procesarGetCatalogos(response) } }
    val observerPostBeneficiarios: Observer<Resource<*>> by lazy { Observer { response -> procesarPostBeneficiario(response) } }
    val mGson by lazy { Gson() }
    /**
     * Replaced only after a successful catalog load; esMunicipioValido and
     * getMensajeTiendaIncorrecta read it when Guardar is pressed.
     */
    var mCatalogos: Catalogos = Catalogos()
    /**
     * Null in add mode. In edit mode its idZona and colonia data can be cleared by the spinner
     * fillers when they do not match the catalog.
     */
    var mBeneficiario: BeneficiarioOutputDto?= null
    var mValidarTienda: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beneficiario_agregar)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mViewModel.BuscarCatalogos()

        val jsonBeneficiario = intent.getStringExtra(BENEFICIARIO_PARAM)
        if(!jsonBeneficiario.isNullOrEmpty()) {
            Timber.d(jsonBeneficiario)
            mBeneficiario = mGson.fromJson(jsonBeneficiario, BeneficiarioOutputDto::class.java)
        }
        mValidarTienda = intent.getBooleanExtra(VALIDAR_TIENDA_PARAM, false)

        mViewModel.observableCatalogos.observe(this, observerGetCatalogos)

        val btnGuardar = findViewById<Button>(R.id.btnGuardar)
        // leerCampos returns null when validation fails or the age box is unchecked, and nothing
        // is sent in that case. It always serializes an AgregarBeneficiarioDTO, and Gson maps the
        // same JSON field names onto EditarBeneficiarioDTO in edit mode.
        btnGuardar.setOnClickListener {
            val beneficiarioJson = leerCampos()
            if(!beneficiarioJson.isNullOrEmpty()) {
                // Requires a logged-in client; the !! throws if none is stored.
                val idCliente: String = ManejoVariablesGlobales.getClienteLogueado(this)!!.id
                // Passed to the rejection dialog as its positive button action, which opens the
                // store picker.
                val callBackBtnAceptar = Runnable {
                    elegirSucursal()
                }
                if(mBeneficiario == null) {
                    val beneficiario: AgregarBeneficiarioDTO = mGson.fromJson(beneficiarioJson, AgregarBeneficiarioDTO::class.java)
                    if(esMunicipioValido(beneficiario.municipio)) {
                        agregarBeneficiario(idCliente, beneficiario)
                    }
                    else {
                        mostrarMensaje(getMensajeTiendaIncorrecta(beneficiario.municipio), "Cambiar de sala", callBackBtnAceptar)
                    }
                }
                else {
                    val editarBeneficiario: EditarBeneficiarioDTO = mGson.fromJson(beneficiarioJson, EditarBeneficiarioDTO::class.java)
                    if(esMunicipioValido(editarBeneficiario.municipio)) {
                        editarBeneficiario(idCliente, editarBeneficiario)
                    }
                    else {
                        mostrarMensaje(getMensajeTiendaIncorrecta(editarBeneficiario.municipio), "Cambiar de sala", callBackBtnAceptar)
                    }
                }
            }
        }
    }

    /**
     * Finds the department whose zonasHijas contains the municipality, then the municipality
     * itself, and puts its name and the selected store's name into the [NOMBRE_MUNICIPIO] and
     * [NOMBRE_SALA] placeholders. Each single call needs exactly one match, or it throws.
     */
    private fun getMensajeTiendaIncorrecta(idMunicipio: String?): String {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        val departamento = mCatalogos.departamentos.single { it.zonasHijas.any { it.id == idMunicipio } }
        val municipioBeneficiario = departamento.zonasHijas.single { it.id == idMunicipio }
        val msgTemplate = getString(R.string.msg_error_municipio)

        return msgTemplate.replace("[NOMBRE_SALA]", tiendaSeleccionada!!.nombre)
            .replace("[NOMBRE_MUNICIPIO]", municipioBeneficiario.nombre)

    }

    private fun editarBeneficiario(idCliente: String, beneficiario: EditarBeneficiarioDTO) {
        // Called only from the edit branch, where mBeneficiario is non-null.
        val observable = mViewModel.EditarBeneficiario(idCliente, mBeneficiario!!.id, beneficiario)
        observable.observe(this, observerPostBeneficiarios)
    }

    private fun agregarBeneficiario(idCliente: String, beneficiario: AgregarBeneficiarioDTO) {
        val observable = mViewModel.AgregarBeneficiario(idCliente, beneficiario)
        observable.observe(this, observerPostBeneficiarios)
    }

    /**
     * The check applies only when mValidarTienda is true and the selected store has aDomicilio
     * set; in every other case any municipality is accepted. For example, if the store's
     * codigoSelectos is B and the municipality's sucursalesAtiende() returns [A, B], it passes;
     * with [A] it fails.
     */
    private fun esMunicipioValido(idMunicipio: String?): Boolean {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)

        if(mValidarTienda && tiendaSeleccionada!!.aDomicilio!!) {
            val tiendaCatalogo: Sucursal = mCatalogos.sucursales.single { it.idTienda == tiendaSeleccionada!!.id }
            val codigoTienda = tiendaCatalogo.codigoSelectos
            val departamento = mCatalogos.departamentos.single { it.zonasHijas.any { it.id == idMunicipio } }
            val municipioBeneficiario = departamento.zonasHijas.single { it.id == idMunicipio }
            return municipioBeneficiario.sucursalesAtiende().any { it == codigoTienda }
        }
        else {
            return true
        }
    }

    /**
     * Validates the fields in a fixed order and appends one Boolean per check to existenErrores.
     * Focus goes only to the first failing field, because each later check moves focus only while
     * no earlier entry is true.
     */
    private fun leerCampos() : String? {
        val existenErrores = ArrayList<Boolean>()
        //Leer campos del formulario
        val nombre = txtNombre.text.toString()
        val apellido = txtApellido.text.toString()
        val correo = txtEmail.text.toString()
        val telefono = txtTelefono.text.toString()
        val celular = txtCelular.text.toString()
        // The cast is nullable because the municipality spinner has no adapter until the catalogs
        // load, so selectedItem can be null.
        val municipio = spneMunicpios.selectedItem as SpinnerItem<Municipio>?
        val direccion = txtDireccion.text.toString()
        val colonia = spneColonia.selectedItem as SpinnerItem<Colonia>?

        with(txtNombre) {
            if(nombre.isNullOrEmpty()) {
                requestFocus()
                error = "Por favor, ingrese su nombre."
                existenErrores.add(true) }
            else {
                existenErrores.add(false)
            }
        }
        with(txtApellido) {
            if(apellido.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                error = "Por favor, ingrese su apellido."
                existenErrores.add(true) }
            else {
                existenErrores.add(false)
            }
        }
        // The municipality spinner gets no error text. The placeholder item has an empty id, so
        // leaving it unselected fails this check.
        with(spneMunicpios) {
            if(municipio == null || municipio.id.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                existenErrores.add(true)
            }
            else {
                existenErrores.add(false)
            }
        }
        with(txtEmail) {
            if(correo.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                error = "Por favor, ingrese su email."
                existenErrores.add(true) }
            else {
                existenErrores.add(false)
            }
        }
        //Validar Teléfono
        val regexPhone = Regex("^[0-9]{8}$")
        with(txtCelular) {
            if(celular.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                error = "Por favor, ingrese su celular."
                existenErrores.add(true) }
            else {
                if(!regexPhone.matches(celular)){
                    if(!existenErrores.any { it == true })
                        requestFocus()

                    error = "Formato incorrecto, ingresa solo números. Ej.: 77776666"
                    existenErrores.add(true)
                }
                else {
                    existenErrores.add(false)
                }
            }
        }
        with(txtTelefono) {
            if(telefono.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                error = "Por favor, ingrese su telefono."
                existenErrores.add(true) }
            else {
                if(!regexPhone.matches(telefono)){
                    if(!existenErrores.any { it == true })
                        requestFocus()

                    error = "Formato incorrecto, ingresa solo numeros. Ej.: 22676767"
                    existenErrores.add(true)
                }
                else {
                    existenErrores.add(false)
                }
            }
        }

        with(txtDireccion) {
            if(direccion.isNullOrEmpty()) {
                if(!existenErrores.any { it == true })
                    requestFocus()

                error = "Por favor, ingrese su dirección."
                existenErrores.add(true) }
            else {
                existenErrores.add(false)
            }
        }


        // The form is valid only when every recorded check is false.
        val formularioSinErrores = existenErrores.all { it == false }
        return if(formularioSinErrores) {
            //Validar mayoría de edad
            if (!chkMayor.isChecked) {
                mostrarMensaje("El beneficiario debe ser mayor de 18 años.")
                null
            } else {
                // When the colonia spinner is hidden, no colonia id is sent.
                val idColonia = if (spneColonia.visibility == View.VISIBLE && colonia != null) {
                    colonia.id
                } else null
                val beneficiario =
                    AgregarBeneficiarioDTO(nombre, apellido, correo, telefono, celular, true, direccion, municipio!!.id, idColonia)
                mGson.toJson(beneficiario)
            }
        }
        else {
            showToast("Complete los campos requeridos")
            null
        }

    }

    /**
     * In edit mode the celular field receives telefonos, and the telefono field is set only when
     * getTelefono() is non-null. The spinners are not touched here.
     */
    private fun llenarCampos() {
        if(mBeneficiario != null) {
            txtNombre.setText(mBeneficiario!!.nombre)
            txtApellido.setText(mBeneficiario!!.apellido)
            txtEmail.setText(mBeneficiario!!.email)
            txtCelular.setText(mBeneficiario!!.telefonos)
            if(mBeneficiario!!.getTelefono() != null)
                txtTelefono.setText(mBeneficiario!!.getTelefono())

            txtDireccion.setText(mBeneficiario!!.textoDireccion)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow leaves with RESULT_CANCELED.
        if(item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every spinner list starts with a placeholder at position 0, so catalog index i maps to
     * spinner position i + 1. The department listener is attached after setSelection, but the
     * spinner reports selection changes only after layout, so a preselected department still fills
     * the municipalities.
     */
    private fun llenarSpiners(catalogo: Catalogos) {
        //Construir la lista de items de tipo departamento
        val itemsDepartamento = mutableListOf(SpinnerItem<Departamento>("","[SELECCIONE]"))
        itemsDepartamento.addAll(
            catalogo.departamentos.map {
                SpinnerItem(it.id,it.nombre, it)
            }
        )

        //Establecer el adaptador del spinner de departamentos
        val adaptadorDepartamento = ArrayAdapter(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            itemsDepartamento
        )
        spnDepartamentos.adapter = adaptadorDepartamento
        setSelectionOfSpinner(catalogo)
        // Called without data, so the municipality spinner holds only the placeholder until a
        // department is chosen.
        llenarSpinnerMunicipio() //Limpiando spinner de municipio

        spnDepartamentos.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                // Choosing the placeholder again keeps the municipality list that is already
                // loaded.
                if(pos != 0) {
                    val departamento = (parent.getItemAtPosition(pos) as SpinnerItem<Departamento>).dato
                    val departamentoCatalogo = catalogo.departamentos.single { it.id == departamento!!.id }

                    val lstItemsMunicipios = departamentoCatalogo.zonasHijas.map { SpinnerItem(it.id,it.nombre,it) }
                    llenarSpinnerMunicipio(lstItemsMunicipios)
                }
            }
        }
        spneMunicpios.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                if(position != 0) {
                    val itemSeleccionado = parent!!.getItemAtPosition(position) as SpinnerItem<Municipio>
                    val municipioSeleccionado = itemSeleccionado.dato

                    // Looks up the municipality again in the catalog by id, so the express checks
                    // use the catalog object.
                    val departamento = catalogo.departamentos.single { d -> d.zonasHijas.any {it.id == municipioSeleccionado!!.id} }
                    val municipio = departamento.zonasHijas.single { m -> m.id == municipioSeleccionado!!.id }

                    // The express alert card follows the chosen municipality; the colonia listener
                    // can change it again afterwards.
                    if (municipio.aplicaExpress()) {
                        findViewById<CardView>(R.id.alertMunicipioExpress)
                            .setVisibility(View.VISIBLE)
                    }
                    else {
                        findViewById<CardView>(R.id.alertMunicipioExpress)
                            .setVisibility(View.GONE)
                    }

                    // Only child zones that apply express are offered as colonias. If none apply,
                    // the label and spinner are hidden, and leerCampos then sends no colonia.
                    if(municipio.zonasHijas.any { ch -> ch.aplicaExpress() }) {
                        val lstItemsColonia = municipio.zonasHijas
                            .filter { ch -> ch.aplicaExpress() }
                            .map { it -> SpinnerItem(it.id,it.nombre,it)
                        }
                        llenarSpinerColonia(lstItemsColonia)
                    }
                    else {
                        findViewById<TextView>(R.id.lblColonia).setVisibility(View.GONE)
                        findViewById<AppCompatSpinner>(R.id.spneColonia).setVisibility(View.GONE)
                    }
                }
            }
        }

        spneColonia.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                //Obtener el objeto colonia
                val colonia = (parent!!.getItemAtPosition(position) as SpinnerItem<Colonia>).dato
                // The placeholder item has no dato, so selecting it leaves the alert as it is.
                if(colonia != null) {
                    if(colonia.aplicaExpress()) {
                        findViewById<CardView>(R.id.alertMunicipioExpress)
                            .setVisibility(View.VISIBLE)
                    }
                    else {
                        findViewById<CardView>(R.id.alertMunicipioExpress)
                            .setVisibility(View.GONE)
                    }
                }

            }
        }
    }

    private fun setSelectionOfSpinner(catalogo: Catalogos) {
        if (mBeneficiario != null) {
            // Finds the department that contains the beneficiary's idZona; singleOrNull leaves the
            // spinner unchanged if none or several match. For example, a department at catalog
            // index 2 is selected at position 3.
            val departamento =
                catalogo.departamentos.singleOrNull { d -> d.zonasHijas.any { it.id == mBeneficiario!!.idZona } }
            if (departamento != null) {
                val indice = catalogo.departamentos.indexOf(departamento) + 1
                spnDepartamentos.setSelection(indice)
            }
        }
    }

    /**
     *Completa el spinner de Municipios. Se llama desde llenarSpiners (para limpiarlo) y
     *desde el listener del spinner de departamentos.
     */
    fun llenarSpinnerMunicipio(data: List<SpinnerItem<Municipio>>? = null ) {
        // When data is given, the item matching the beneficiary's idZona is preselected. If there
        // is no match, idZona is cleared so that later refills do not try to select it again. Add
        // mode has a null idZona, so only the placeholder could match.
        val municipioPosition : Int?
        val items = mutableListOf (SpinnerItem<Municipio>("","[SELECCIONE]"))
        if(data != null) {
            items.addAll(data)
            val itemSelected = items.singleOrNull { it.id == mBeneficiario?.idZona }
            if (itemSelected != null)
                municipioPosition = items.indexOf(itemSelected)
            else {
                municipioPosition = null
                mBeneficiario?.idZona = null //Resetear el id del municipio seteado del cliente, estaba intentando seleccionar un municipio que no existe.
            }
        } else {
            municipioPosition = null
        }

        val adaptadorMunicipios = ArrayAdapter(this,R.layout.support_simple_spinner_dropdown_item, items)
        spneMunicpios.adapter = adaptadorMunicipios
        if(municipioPosition != null) spneMunicpios.setSelection(municipioPosition)
    }

    /**
     *Completa el spinner de Colonias. Se llama desde el listener del spinner de municipios.
     */
    fun llenarSpinerColonia(data: List<SpinnerItem<Colonia>>) {
        // Shows the colonia label and spinner and preselects the item whose id equals
        // getIdColonia(). When there is no match, datosBeneficiario is cleared.
        val colId : Int?
        val items = mutableListOf (SpinnerItem<Colonia>("","[SELECCIONE]"))

        findViewById<TextView>(R.id.lblColonia).setVisibility(View.VISIBLE)
        findViewById<AppCompatSpinner>(R.id.spneColonia).setVisibility(View.VISIBLE)

        items.addAll(data)
        val itemSelected = items.singleOrNull { it.id == mBeneficiario?.getIdColonia() }
        if (itemSelected != null)
            colId = items.indexOf(itemSelected)
        else {
            colId = null
            mBeneficiario?.datosBeneficiario?.clear()
        }

        val adaptadorColonias = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, items)
        spneColonia.adapter = adaptadorColonias
        if(colId != null) spneColonia.setSelection(colId)
    }

    /**
     * On success the spinners are filled from the response first, then the fields, and mCatalogos
     * is assigned last. UNAUTHORIZED also shows its message in a dialog.
     */
    fun procesarGetCatalogos(response: Resource<Catalogos>) {
        when(response.status) {
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                val catalogo: Catalogos = response.data as Catalogos
                llenarSpiners(catalogo)
                llenarCampos()
                mCatalogos = catalogo
            }
            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, response, "No se pueden extraer los catalogos")
                Timber.e(response.message ?: "No se pueden extraer los catalogos")
            }
            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }
            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
                mostrarMensaje(response.message ?: "No autenticado")
            }
            else -> {

            }
        }
    }

    /**
     * A successful save finishes with RESULT_OK. LOADING disables Guardar so that a request in
     * progress cannot be sent twice, and ERROR and UNAUTHORIZED enable it again.
     */
    fun procesarPostBeneficiario(response: Resource<*>) {
        when(response.status) {
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                setResult(RESULT_OK)
                finish()
            }
            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                btnGuardar.isEnabled = true
                Timber.e(response.message ?: "Error desconocido")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, response, "No se pudo completar la acción")
            }
            Status.LOADING -> {
                btnGuardar.isEnabled = false
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }
            Status.UNAUTHORIZED -> {
                btnGuardar.isEnabled = true
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
            }
            else -> {

            }
        }
    }

    /**
     * The Cerrar button only closes the dialog. The positive button exists only when a callback is
     * given, and it dismisses the dialog before running the callback.
     */
    private fun mostrarMensaje(mensaje: String,btnAceptarTitle: String = "Aceptar",callBackAceptar: Runnable? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") { _, _ ->

        }
        if(callBackAceptar != null) {
            builder.setPositiveButton(btnAceptarTitle) { di,_ ->
                di.dismiss()
                callBackAceptar.run()
            }
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * The chosen store comes back through onSucursalCambiada.
     */
    fun elegirSucursal() {
        val fragmentManager = supportFragmentManager;
        // Create and show the dialog.
        val newFragment : ElegirSucursalDialog = ElegirSucursalDialog()
        val ft = fragmentManager.beginTransaction();
        newFragment.show(ft, ElegirSucursalDialog.TAG);
    }

    /**
     * Finishes with result code 128, which is different from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    override fun onSucursalCambiada() {
        setResult(128)
        finish()
    }

    private fun showToast(msg: String) {
        Toast.makeText(
            this,
            msg,
            Toast.LENGTH_SHORT
        ).show()

    }

}
