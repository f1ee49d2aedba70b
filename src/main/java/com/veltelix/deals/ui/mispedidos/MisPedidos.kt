/*
 * Shows the logged-in client's orders for a date range and opens an order's detail when it is
 * tapped. onCreate wires a collapsible filter panel, subscribes to the view model's order LiveData
 * and sets up the list. It then requests the last six months of orders and prefills both date
 * fields with that same range. Each Resource the view model emits goes through procesarGetPedidos,
 * which switches the loader, the search button, the empty-state message and the adapter by status.
 * The date fields are filled through pickers capped at today, and Buscar sends their text back as
 * a new filter.
 */
package com.veltelix.deals.ui.mispedidos

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.models.cliente.FiltrosPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.ui.detallepedido.MisPedidosDetalleActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class MisPedidos : AppCompatActivity() {
    val mViewModel: MisPedidosViewModel by lazy {
        ViewModelProviders.of(this).get(MisPedidosViewModel::class.java)
    }

    /**
     * Built lazily and stored, so onCreate registers one Observer instance that forwards every
     * emission to procesarGetPedidos.
     */
    private val mObserverGetPedidos by lazy {
        Observer<Resource<List<PedidoSelectosOutputDto>>> { procesarGetPedidos(it) }
    }

    private val mGson by lazy {
        Gson()
    }

    /**
     * The adapter's click callback gets an order id as Int, and that id becomes the extra for the
     * detail screen.
     */
    val mAdapter by lazy {
        PedidoItemAdapter {
            goToDetallePedido(it)
        }
    }

    /**
     * Evaluated once on first access, so the range is fixed at that moment for the activity's
     * life. Calendar.add clamps the day of month: a 31st whose month six months back has 30 days
     * becomes the 30th. Both ends use dd/MM/yyyy, which configFiltroInicio and configFiltroFin
     * later parse back.
     */
    private val defaultFilters by lazy {
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val now = Calendar.getInstance()
        val fechaFin = formatter.format(now.time)
        now.add(Calendar.MONTH, -6)
        val fechaInicio = formatter.format(now.time)
        FiltrosPedidoInputDto(fechaInicio, fechaFin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mis_pedidos)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val btnAbrirFiltro = findViewById<Button>(R.id.btnAbrirFiltro)
        val btnCerrarFiltro = findViewById<Button>(R.id.btnCerrarFiltro)
        val layoutFiltros = findViewById<LinearLayout>(R.id.layoutFiltros)
        val parentFiltrosLayout = findViewById<LinearLayout>(R.id.parentFiltrosLayout)
        // layoutTransition is only non-null when the layout enables animated layout changes, so
        // this call relies on the XML. CHANGING is what animates the height switch in
        // mostrar/ocultarFiltrosBusqueda.
        parentFiltrosLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING) //Agrega animacion al abrir/cerrar filtros

        // Lifecycle-bound, so results are delivered only while this activity is started, and the
        // observer is dropped when it is destroyed.
        mViewModel.mObservablePedidos.observe(this, mObserverGetPedidos)

        btnAbrirFiltro.setOnClickListener {
            mostrarFiltrosBusqueda(btnAbrirFiltro, btnCerrarFiltro, layoutFiltros)
        }

        btnCerrarFiltro.setOnClickListener {
            ocultarFiltrosBusqueda(btnAbrirFiltro, btnCerrarFiltro, layoutFiltros)
        }

        // The raw field text is sent without parsing, so whatever the pickers last wrote becomes
        // the filter as-is.
        findViewById<Button>(R.id.btnBuscar).setOnClickListener {
            val fechaInicio = findViewById<TextInputEditText>(R.id.txtFechaInicio).text.toString()
            val fechaFin = findViewById<TextInputEditText>(R.id.txtFechaFin).text.toString()
            val filtros = FiltrosPedidoInputDto(fechaInicio, fechaFin)
            mViewModel.GetPedidos(filtros)
        }

        val cliente = ManejoVariablesGlobales.getClienteLogueado(this)
        if (cliente==null) {
            redirigirLoginNoAutorizado()
        }

        configRecycler()

        // The first load and the prefilled fields share defaultFilters, so pressing Buscar without
        // edits repeats the initial query.
        mViewModel.GetPedidos(defaultFilters)

        llenarFiltros(defaultFilters)
    }

    /**
     * The end date is set before the start date. Both strings must be dd/MM/yyyy, because each
     * config method parses its value.
     */
    fun llenarFiltros(filtros: FiltrosPedidoInputDto) {
        configFiltroFin(filtros.fechaFin)
        configFiltroInicio(filtros.fechaInicio)
    }

    private fun configFiltroInicio(fechaInicio: String) {
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val edFechaInicio = findViewById<TextInputEditText>(R.id.txtFechaInicio)
        edFechaInicio.setText(fechaInicio)
        // This Calendar is captured by both lambdas, so each time the picker reopens it starts at
        // the last date chosen.
        val cal = Calendar.getInstance()
        cal.time = formatter.parse(fechaInicio)

        val fechaInicioDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                findViewById<TextInputEditText>(R.id.txtFechaInicio).setText(formatter.format(cal.time))
            }

        findViewById<TextInputEditText>(R.id.txtFechaInicio).setOnClickListener {
            val thisYear = cal.get(Calendar.YEAR)
            val thisMonth = cal.get(Calendar.MONTH)
            val thisDay = cal.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this, fechaInicioDateSetListener, thisYear, thisMonth, thisDay)
            // Only future dates are blocked. The start and end pickers are configured
            // independently of each other.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }
    }

    /**
     * This is the same setup as configFiltroInicio, but for txtFechaFin and with its own Calendar.
     */
    private fun configFiltroFin(fechaFin: String) {
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val edFechaFin = findViewById<TextInputEditText>(R.id.txtFechaFin)
        edFechaFin.setText(fechaFin)
        val cal = Calendar.getInstance()
        cal.time = formatter.parse(fechaFin)

        val fechaFinDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                findViewById<TextInputEditText>(R.id.txtFechaFin).setText(formatter.format(cal.time))
            }

        findViewById<TextInputEditText>(R.id.txtFechaFin).setOnClickListener {
            val thisYear = cal.get(Calendar.YEAR)
            val thisMonth = cal.get(Calendar.MONTH)
            val thisDay = cal.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this, fechaFinDateSetListener, thisYear, thisMonth, thisDay)
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }
    }

    fun redirigirLoginNoAutorizado() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        this.finish()
    }

    /**
     * WRAP_CONTENT lets the panel take its natural height, and the CHANGING transition animates
     * the growth. The buttons swap so that exactly one of them shows.
     */
    fun mostrarFiltrosBusqueda(btnAbrirFiltro: Button, btnCerrarFiltro: Button, layoutFiltros: LinearLayout) {
        val lps = layoutFiltros.layoutParams
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutFiltros.layoutParams = lps

        btnAbrirFiltro.visibility = View.GONE
        btnCerrarFiltro.visibility  = View.VISIBLE
    }

    fun ocultarFiltrosBusqueda(btnAbrirFiltro: Button, btnCerrarFiltro: Button, layoutFiltros: LinearLayout) {
        val lps = layoutFiltros.layoutParams
        // Collapsing to zero height, instead of hiding with GONE, keeps the view laid out so the
        // height change can animate.
        lps.height = 0
        layoutFiltros.layoutParams = lps
        btnAbrirFiltro.visibility = View.VISIBLE
        btnCerrarFiltro.visibility  = View.GONE
    }

    fun goToDetallePedido(idPedido: Int) {
        val intent = Intent(this, MisPedidosDetalleActivity::class.java)
        // This key must match the one MisPedidosDetalleActivity reads.
        intent.putExtra("idPedido", idPedido)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts as back, closing this screen instead of navigating to a
        // parent.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun configRecycler() {
        val view = findViewById<RecyclerView>(R.id.recyclerPedidos)
        view.layoutManager = LinearLayoutManager(this)
        view.adapter = mAdapter

    }

    /**
     * SUCCESS and ERROR both hide the loader and re-enable Buscar, undoing what LOADING set.
     * UNAUTHORIZED hides the loader but leaves Buscar as it was, because the activity is leaving
     * for login anyway.
     */
    fun procesarGetPedidos(response: Resource<List<PedidoSelectosOutputDto>>) {
        when (response.status) {
            Status.SUCCESS -> {
                Timber.d(mGson.toJson(response.data))
                // On SUCCESS, data is treated as non-null, and a null would throw here. An empty
                // list shows msgSinPedidos instead of the recycler.
                if (response.data!!.isEmpty()) {
                    findViewById<LinearLayout>(R.id.msgSinPedidos).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerPedidos).visibility = View.GONE

                } else {
                    findViewById<LinearLayout>(R.id.msgSinPedidos).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recyclerPedidos).visibility = View.VISIBLE
                    // Items are handed to the adapter only on a non-empty result. An empty result
                    // just hides the recycler and leaves the adapter's contents as they were.
                    mAdapter.addItems(response.data)
                }
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                findViewById<Button>(R.id.btnBuscar).isEnabled = true
            }
            Status.ERROR -> {
                findViewById<Button>(R.id.btnBuscar).isEnabled = true
                Timber.e(response.message ?: "Error desconocido")
                // The application context is passed along with a fallback text used when the
                // response carries no usable error.
                HelperManejoErroresApi.mostrarErroresRespuestaApi(applicationContext, response, "Error desconocido")
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }
            Status.LOADING -> {
                // Disabling Buscar while loading keeps repeated taps from firing overlapping
                // requests.
                findViewById<Button>(R.id.btnBuscar).isEnabled = false
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }
            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
                redirigirLoginNoAutorizado()

            }
            else -> {}
        }
    }

    /**
     * Shows a one-button dialog. The empty listener still closes it, because AlertDialog dismisses
     * after any button press.
     */
    fun mostrarMensaje(mensaje: String) {
        val builder = AlertDialog.Builder(this)

        builder.setMessage(mensaje)

        builder.setNeutralButton("Cerrar"){dialog, which ->
            //Do nothing
        }

        val dialog: AlertDialog = builder.create()

        dialog.show()
    }

}
