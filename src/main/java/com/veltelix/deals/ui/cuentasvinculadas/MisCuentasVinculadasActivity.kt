/*
 * Shows who can access the user's cart and which other carts are shared with them, and lets the
 * user remove an access. onCreate sets the layout managers and subscribes through observarCuentas
 * before it starts the load, so the first emissions are caught. On success, two adapters are built
 * from one response, and each gets onClickEliminar as its row callback. That callback observes a
 * fresh unlink LiveData and uses the row's loading flag to show progress. An unauthorized status
 * from either path opens the login screen and closes this one.
 */
package com.veltelix.deals.ui.cuentasvinculadas

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.ui.compartir.DialogCompartir
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

class MisCuentasVinculadasActivity : AppCompatActivity() {

    val mViewModel: CuentasVinculadasViewModel by lazy {
        ViewModelProviders.of(this).get(CuentasVinculadasViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mis_cuentas_vinculadas)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(R.id.recyclerAccesosMiCarretilla).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerAccesosOtrasCarretillas).layoutManager = LinearLayoutManager(this)

        observarCuentas()

        // If no client is logged in, no load is started and neither list gets an adapter.
        ManejoVariablesGlobales.getClienteLogueado(this)?.let {
            mViewModel.GetCuentasVinculadas(it.idTienda)
        }

        findViewById<Button>(R.id.btnCompartir).setOnClickListener {
            DialogCompartir().show(supportFragmentManager, "compartir")
        }
    }

    fun observarCuentas() {
        mViewModel.cuentasObservable.observe(this, Observer { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE

                    // The loader is already hidden, so a success without data leaves any earlier
                    // adapters in place.
                    val data = response.data ?: return@Observer

                    // Entries flagged esCreador are left out. The name is first and last name
                    // joined by a space, for example "Ana" and "Ruiz" give "Ana Ruiz".
                    // mostrarEliminar keeps its default of true.
                    findViewById<RecyclerView>(R.id.recyclerAccesosMiCarretilla).adapter = PedidosVinculadosAdapter(
                        data.accesos
                            .filter { !it.esCreador }
                            .map { ItemPedidoVinculadoModel(it.idPedido, it.idUsuario, "${it.nombre} ${it.apellido}") }
                            .toCollection(ArrayList()),
                        ::onClickEliminar,
                    )
                    // Entries flagged esMio are left out. Each row is keyed by the shared order's
                    // id and its creator's user id, and is built with mostrarEliminar false.
                    findViewById<RecyclerView>(R.id.recyclerAccesosOtrasCarretillas).adapter = PedidosVinculadosAdapter(
                        data.pedidosCompartidos
                            .filter { !it.esMio }
                            .map {
                                ItemPedidoVinculadoModel(
                                    it.pedidoCompartido.id,
                                    it.idUsuarioCreoPedido,
                                    "${it.nombre} ${it.apellido}",
                                    false
                                )
                            }
                            .toCollection(ArrayList()),
                        ::onClickEliminar,
                    )
                }
                Status.ERROR -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        this,
                        response,
                        getString(R.string.error_cuentas_vinculadas)
                    )
                }
                Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                }
                Status.UNAUTHORIZED -> {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    redirigirLoginNoAutorizado()
                }
                else -> {}
            }
        })
    }

    fun onClickEliminar(item: ItemPedidoVinculadoModel) {
        // Needs a selected store. The double-bang throws if none is stored. This id can differ
        // from the logged-in client's idTienda used for loading.
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)!!
        mViewModel.quitarAccesoCarretilla(
            tiendaSeleccionada.id,
            DesvincularInputDto(
                false,
                item.idUsuario
            )
        )
            .observe(this, Observer { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        // Removal always goes through the own-cart list's adapter, whichever list
                        // the clicked item came from.
                        val adapter =
                            findViewById<RecyclerView>(R.id.recyclerAccesosMiCarretilla).adapter as PedidosVinculadosAdapter

                        adapter.pedidoDesvinculado(item)
                    }
                    Status.ERROR -> {
                        // Clearing the flag returns the row from its progress state so the user
                        // can try again.
                        item.loading = false
                        HelperManejoErroresApi.mostrarErroresRespuestaApi(
                            this,
                            response,
                            getString(R.string.no_se_pudo_desvincular)
                        )
                    }
                    Status.LOADING -> {
                        item.loading = true
                    }
                    Status.UNAUTHORIZED -> {
                        // The row's loading flag stays set, because the screen is about to close.
                        redirigirLoginNoAutorizado()
                    }
                    else -> {}
                }
            })
    }

    fun redirigirLoginNoAutorizado() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing means Back from the login screen does not return to this list.
        finish()
    }
}
