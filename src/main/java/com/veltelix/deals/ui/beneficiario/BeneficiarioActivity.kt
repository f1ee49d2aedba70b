/*
 * Lets the user choose a beneficiary for the current order and send its delivery data, on a screen
 * backed by BeneficiarioViewModel LiveData. onCreate registers the observers and asks for
 * catalogs; catalog success stores mCatalogos, loads branches and departments into the adapter and
 * only then requests client info. Client success refills the sorted list and checks for a
 * promotional popup. If the selected store has no delivery type yet, the controls are hidden and
 * the branch picker opens, and onSucursalCambiada restores them and reloads. Continue sends either
 * home-delivery or branch-pickup input, and success moves to PagoActivity.
 */
package com.veltelix.deals.ui.beneficiario

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.core.Popup
import com.veltelix.deals.core.PopupSeccion
import com.veltelix.deals.models.carretilla.InputEntregaDomicilio
import com.veltelix.deals.models.carretilla.InputEntregaSucursal
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.cliente.BeneficiarioOutputDto
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.ui.agregarbeneficiario.BENEFICIARIO_PARAM
import com.veltelix.deals.ui.agregarbeneficiario.BeneficiarioAgregarActivity
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.pago.PagoActivity
import com.veltelix.deals.ui.popupspublicitarios.PopupFragment
import com.veltelix.deals.ui.popupspublicitarios.PopupsViewModel
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

/**
 * Implements ElegirSucursalDialog.ICambioSucursal so the branch picker opened by elegirSucursal
 * can call onSucursalCambiada once the stored store changes.
 */
class BeneficiarioActivity : AppCompatActivity(), ElegirSucursalDialog.ICambioSucursal {
    val mViewModel: BeneficiarioViewModel by viewModels()
    val mPopupViewModel: PopupsViewModel by viewModels()

    /**
     * Set just before a delete request so the SUCCESS branch of procesarEliminarBeneficiario knows
     * which row to remove locally; a second confirmed delete before the first finishes overwrites
     * it.
     */
    var mDeletedItemId: String? = null

    /**
     * Stays null until the catalog load succeeds; verificarRetiroEnSalaHabilitado treats null as
     * "unknown" and keeps the pickup note hidden.
     */
    var mCatalogos: Catalogos? = null

    /**
     * Each observer is created lazily once, so every registration reuses the same instance instead
     * of building a new lambda per observe call.
     */
    val observerGetCliente by lazy {
        Observer<Resource<ClienteOutputDto>> { procesarGetDatosCliente(it) }
    }
    val observerGetCatalogos by lazy {
        Observer<Resource<Catalogos>> { procesarGetCatalogos(it) }
    }
    val observerEliminarBeneficiario by lazy {
        Observer<Resource<Unit>> { procesarEliminarBeneficiario(it) }
    }
    /**
     * Shared by both the home-delivery and the branch-pickup LiveData, so either route ends in
     * procesarAgregarDatosEntrega.
     */
    val observerEntrega by lazy {
        Observer<Resource<PedidoOutputDto>> { procesarAgregarDatosEntrega(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beneficiario)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observers are attached before BuscarCatalogos starts the chain; client info is requested
        // only from the catalog success handler, so the list is filled only after the adapter
        // already has branches and departments.
        mViewModel.observableInfoCliente.observe(this, observerGetCliente)
        mViewModel.observableCatalogos.observe(this, observerGetCatalogos)
        mViewModel.observableEntregaDomicilio.observe(this, observerEntrega)
        mViewModel.observableEntregaSucursal.observe(this, observerEntrega)

        mViewModel.BuscarCatalogos()

        // configRecycler leaves the list GONE; only procesarGetDatosCliente makes it visible, and
        // only when a delivery type is set.
        configRecycler()

        validarTiendaSeleccionada()

        findViewById<Button>(R.id.btnContinuar).setOnClickListener {
            agregarDatosEntrega()
        }

        findViewById<Button>(R.id.btnAgregarBeneficiario).setOnClickListener {
            goToAgregarReceptor()
        }

    }

    /**
     * launchWhenStarted defers the check until the activity is at least STARTED, so the fragment
     * transaction runs on a visible screen; the popup is shown by its codigo through
     * PopupFragment.
     */
    fun abrirPopupPublicitario() {
        lifecycleScope.launchWhenStarted {
            Timber.d("llamando popup Beneficiarios")
            mPopupViewModel.verificarPopupSeccion(PopupSeccion.Beneficiarios) { popup ->

                val popupstr = Gson().toJson(popup, Popup::class.java)
                Timber.d("popup encontrado $popupstr")
                PopupFragment.abrirPopup(popup.codigo)
                    .show(supportFragmentManager, null)
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finalizar la actividad cuando se hace clic en el botón "back".
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Requires a selected store, which the !! enforces. aDomicilio true shows the home-delivery
     * note, false checks pickup availability, and null hides the beneficiary controls, shows the
     * branch alert and opens the picker; the chosen label goes to tipoPedido, e.g. false gives
     * "Retiro en sala".
     */
    private fun validarTiendaSeleccionada() {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        findViewById<TextView>(R.id.tiendaActual).text = tiendaSeleccionada?.nombre
        mAdapter.setearTienda(tiendaSeleccionada!!.id)
        // Reset on every call so a note left from an earlier store disappears; only the pickup
        // branch can turn it back on.
        findViewById<TextView>(R.id.notaRetiroSalaNoDisponible).visibility = View.GONE
        val tipoPedido = when {
            tiendaSeleccionada.aDomicilio != null -> {
                if (tiendaSeleccionada.aDomicilio!!) {
                    //A domicilio
                    findViewById<TextView>(R.id.notaAdomicilio).visibility = View.VISIBLE
                    "A domicilio"

                } else {
                    //retiro en sala
                    findViewById<TextView>(R.id.notaAdomicilio).visibility = View.GONE
                    verificarRetiroEnSalaHabilitado()
                    "Retiro en sala"
                }
            }

            else -> {
                ocultarElementosBeneficiarios()
                mostrarAlertaSala()
                elegirSucursal()
                "Aún no definido"
            }
        }

        findViewById<TextView>(R.id.tipoPedido).text = tipoPedido
    }

    /**
     * Looks up the catalog branch whose idTienda equals the store id and shows the
     * pickup-unavailable note only when that branch reports no carry-out. With no catalogs yet it
     * hides the note; with no matching branch it returns and leaves the note as
     * validarTiendaSeleccionada set it.
     */
    private fun verificarRetiroEnSalaHabilitado() {
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        val catalogos = mCatalogos
        if (catalogos == null || tienda == null) {
            findViewById<TextView>(R.id.notaRetiroSalaNoDisponible).visibility = View.GONE
            return
        }

        val sucursal = catalogos.sucursales.firstOrNull {
            it.idTienda == tienda.id
        } ?: return

        val desactivado = !sucursal.tieneCarryOut()

        findViewById<TextView>(R.id.notaRetiroSalaNoDisponible).visibility =
            if (desactivado) View.VISIBLE else View.GONE
    }

    /**
     * Exact opposite of mostrarElementosBeneficiarios; used while the delivery type is still
     * undefined so nothing can be submitted.
     */
    private fun ocultarElementosBeneficiarios() {
        findViewById<Button>(R.id.btnContinuar).visibility = View.GONE

        findViewById<TextView>(R.id.notaAdomicilio).visibility = View.GONE
        findViewById<TextView>(R.id.txtEelegirReceptor).visibility = View.GONE
        findViewById<TextView>(R.id.txtDesc).visibility = View.GONE
        findViewById<Button>(R.id.btnAgregarBeneficiario).visibility = View.GONE
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }

    /**
     * Turns on every control, including notaAdomicilio and the loader, without regard to delivery
     * type, which is why onSucursalCambiada calls validarTiendaSeleccionada right after to correct
     * the note.
     */
    private fun mostrarElementosBeneficiarios() {
        findViewById<Button>(R.id.btnContinuar).visibility = View.VISIBLE

        findViewById<TextView>(R.id.notaAdomicilio).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtEelegirReceptor).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtDesc).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAgregarBeneficiario).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    private fun mostrarAlertaSala() {
        findViewById<CardView>(R.id.altertSala).visibility = View.VISIBLE
    }

    private fun ocultarAlertaSala() {
        findViewById<CardView>(R.id.altertSala).visibility = View.GONE
    }

    /**
     * Order matters: restore controls, re-evaluate the new store so notes match its type, then
     * reload the client, whose success handler now shows the list because aDomicilio is set.
     */
    override fun onSucursalCambiada() {
        ocultarAlertaSala()
        mostrarElementosBeneficiarios()
        validarTiendaSeleccionada()
        mViewModel.GetInfoCliente()
    }

    /**
     * Row callbacks route edit taps to goToEditarReceptor and delete taps to eliminarBeneficiario;
     * the adapter's mCheckedId is what agregarDatosEntrega submits.
     */
    val mAdapter: BeneficiarioItemAdapter by lazy {
        BeneficiarioItemAdapter(this,
            ::goToEditarReceptor,
            ::eliminarBeneficiario)
    }

    /**
     * The list starts hidden and is revealed only after client data arrives for a store with a
     * delivery type.
     */
    private fun configRecycler() {
        with(findViewById<RecyclerView>(R.id.recyclerBeneficiarios)) {
            layoutManager = LinearLayoutManager(this@BeneficiarioActivity)
            adapter = mAdapter
        }
        findViewById<RecyclerView>(R.id.recyclerBeneficiarios).visibility = View.GONE
    }

    /**
     * Without a checked row it only shows a message. Otherwise aDomicilio true builds
     * InputEntregaDomicilio, and false builds InputEntregaSucursal with the store id; both results
     * reach observerEntrega.
     */
    private fun agregarDatosEntrega() {
        val beneficiarioId = mAdapter.mCheckedId

        if (beneficiarioId != null) {

            val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)
            val pedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(this)

            // Continue is hidden while aDomicilio is null, so this path runs after a delivery type
            // has been chosen.
            if (tienda!!.aDomicilio!!) {
                val infoDomicilio = InputEntregaDomicilio(pedidoSelectos, beneficiarioId)
                mViewModel.entregaDomicilio(infoDomicilio)
            } else {
                val entregaSucursal =
                    InputEntregaSucursal(pedidoSelectos, beneficiarioId, tienda.id!!)
                mViewModel.entregaSucursal(entregaSucursal)
            }

        } else {
            mostrarMensaje("Por favor, selecciona un beneficiario.")
        }
    }

    fun goToEditarReceptor(beneficiario: BeneficiarioOutputDto) {
        val bJson = Gson().toJson(beneficiario)
        val i = Intent(this, BeneficiarioAgregarActivity::class.java)
        i.putExtra(BENEFICIARIO_PARAM, bJson)
        // Add and edit share one request code. Both reload the client only when the editor returns
        // RESULT_OK.
        startActivityForResult(i, EDIT_BENEFICIARIO_REQUEST)
    }

    fun goToAgregarReceptor() {
        val i = Intent(this, BeneficiarioAgregarActivity::class.java)
        startActivityForResult(i, EDIT_BENEFICIARIO_REQUEST)
    }

    /**
     * Any other result, such as a cancelled editor, leaves the current list untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_BENEFICIARIO_REQUEST && resultCode == RESULT_OK) {
            mViewModel.GetInfoCliente()
        }
    }

    /**
     * Nothing is sent unless the user taps Aceptar; Cancelar only closes the dialog.
     */
    fun eliminarBeneficiario(id: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.msgEliminarBeneficiario)
        builder.setNeutralButton("Cancelar") { _, _ ->
        }
        builder.setPositiveButton("Aceptar") { _, _ ->
            Timber.d("Eliminar beneficiario")
            val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(this)
            mDeletedItemId = id
            // Requires a logged-in client. Each confirmation observes the LiveData returned by
            // this call with the same shared observer.
            mViewModel.borrarBeneficiario(clienteLogueado!!.id, id).observe(
                this, observerEliminarBeneficiario)
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Takes a View as click handlers do and ignores it, delegating to elegirSucursal.
     */
    fun openElegirSucursal(v: View) {
        elegirSucursal()
    }

    fun elegirSucursal() {
        val dialog = ElegirSucursalDialog()
        val transaction = supportFragmentManager.beginTransaction()
        dialog.show(transaction, ElegirSucursalDialog.TAG)
    }

    /**
     * SUCCESS clears the adapter first so a reload replaces rows rather than appending; a null
     * beneficiarios list leaves it empty and skips the popup. Names are sorted ascending, e.g.
     * "Luis", "Ana" become "Ana", "Luis".
     */
    fun procesarGetDatosCliente(response: Resource<ClienteOutputDto>) {
        when (response.status) {
            Status.SUCCESS -> {
                var beneficiarios = response.data?.beneficiarios
                mAdapter.clear()
                if (beneficiarios != null) {
                    beneficiarios = beneficiarios.sortedBy { it.nombre }
                    mAdapter.addItems(beneficiarios)
                    val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)
                    // The list stays hidden while no delivery type is chosen and the branch
                    // picker is open.
                    if (tienda?.aDomicilio != null) {
                        findViewById<RecyclerView>(R.id.recyclerBeneficiarios).visibility =
                            View.VISIBLE
                    }
                    // Checked again now that mCatalogos is set, so the pickup-unavailable note can
                    // reflect the branch's carry-out flag.
                    if (tienda?.aDomicilio == false) {
                        verificarRetiroEnSalaHabilitado()
                    }
                    abrirPopupPublicitario()

                }

                // Hidden on every SUCCESS, whether or not the client had beneficiaries.
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }

            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "Error desconocido")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this,
                    response,
                    "No se pueden leer la información del cliente")
            }

            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }

            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
                redirigirLoginNoAutorizado()
            }
        }
    }

    /**
     * SUCCESS requires non-null data. Empty branches or departments are only logged to Crashlytics
     * and the flow still continues to GetInfoCliente. UNAUTHORIZED here shows a message dialog,
     * while the other handlers redirect to login.
     */
    fun procesarGetCatalogos(response: Resource<Catalogos>) {
        when (response.status) {
            Status.SUCCESS -> {

                val catalogos = response.data!!

                mCatalogos = catalogos

                //cargo catalogos en el adapter
                mAdapter.cargarSucursales(catalogos.sucursales)
                mAdapter.cargarDepartamentos(catalogos.departamentos)

                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE

                val sucursales = catalogos.sucursales
                val departamentos = catalogos.departamentos

                if (sucursales.isNullOrEmpty() || departamentos.isNullOrEmpty()) {
                    FirebaseCrashlytics.getInstance()
                        .log("No hay sucursales o departamentos al cargar beneficiarios")
                }

                // Second step of the load chain; procesarGetDatosCliente takes over from here.
                mViewModel.GetInfoCliente()
            }

            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "Error desconocido")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this,
                    response,
                    "No se puede leer los catalogos")
            }

            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }

            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
                mostrarMensaje(response.message ?: "No autenticado")
            }
        }
    }

    /**
     * LOADING disables Continue so no delivery request can start mid-delete, and every other
     * status enables it again. SUCCESS removes the row locally by mDeletedItemId without reloading
     * the client.
     */
    fun procesarEliminarBeneficiario(response: Resource<Unit>) {
        when (response.status) {
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnContinuar).isEnabled = true
                mAdapter.deleteItem(mDeletedItemId!!)
            }

            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnContinuar).isEnabled = true
                Timber.e(response.message ?: "Error desconocido")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this,
                    response,
                    "No se pudo eliminar el beneficiario")
            }

            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnContinuar).isEnabled = false
            }

            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnContinuar).isEnabled = true
                Timber.e(response.message ?: "No autenticado")
                redirigirLoginNoAutorizado()
            }
        }
    }

    /**
     * SUCCESS logs informacionEntrega as JSON, opens PagoActivity and finishes, so back from
     * payment skips this screen. ERROR shows the API errors without a Timber log.
     */
    fun procesarAgregarDatosEntrega(response: Resource<PedidoOutputDto>) {
        when (response.status) {
            Status.SUCCESS -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                val gson = Gson()
                Timber.d(gson.toJson(response.data!!.informacionEntrega))
                startActivity(Intent(this, PagoActivity::class.java))
                finish()
            }

            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnContinuar).isEnabled = true
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this,
                    response,
                    "No se pudo procesar agregar datos de entrega")
            }

            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnContinuar).isEnabled = false
            }

            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnContinuar).isEnabled = true
                Timber.e(response.message ?: "No autenticado")
                redirigirLoginNoAutorizado()
            }
        }
    }

    /**
     * Generic dialog whose single Cerrar button just dismisses it.
     */
    fun mostrarMensaje(mensaje: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") { dialog, id ->
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Finishing after starting login keeps back navigation from returning to this screen.
     */
    fun redirigirLoginNoAutorizado() {
        val i = Intent(this, LoginActivity::class.java)
        startActivity(i)
        finish()
    }
}

/**
 * Shared by add and edit launches, so onActivityResult handles both with one check.
 */
const val EDIT_BENEFICIARIO_REQUEST = 1
