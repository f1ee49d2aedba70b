/*
 * Shows the detail of one order. onCreate reads the order id from the Intent extra "idPedido" and
 * the id of the selected store, builds a BusquedaPedidoInputDto, observes the ViewModel's
 * observableGetPedido and calls GetPedido. Each Resource that arrives goes to procesarGetPedido.
 * That method switches the loader and the main fields according to the status, fills the labels
 * and the product list on success, and opens the login screen when the status is UNAUTHORIZED.
 * Tapping a product row opens a bottom sheet with that product's detail.
 */
package com.veltelix.deals.ui.detallepedido

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.veltelix.deals.R
import com.veltelix.deals.models.cliente.BusquedaPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.formatearPrecio
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import kotlinx.android.synthetic.main.activity_mis_pedidos_detalle.*
import kotlinx.android.synthetic.main.mis_pedidos_detalle_content.*

import timber.log.Timber

class MisPedidosDetalleActivity : AppCompatActivity() {

    /**
     * Built lazily with a reference to openDetalleProducto, so the adapter reports a tapped
     * product id back to this activity.
     */
    private val mAdapter: ItemProductoPedidoAdapter by lazy {
        ItemProductoPedidoAdapter(::openDetalleProducto)
    }

    /**
     * Shows the product detail as a bottom sheet through supportFragmentManager, under the tag
     * "detalle-prod".
     */
    fun openDetalleProducto(idProducto: String){
        DetalleProductoButtonSheetFragment
            .newInstance(idProducto).show(
                supportFragmentManager, "detalle-prod"
            )
    }

    private val mViewModel: DetallePedidoViewModel by lazy {
        ViewModelProviders.of(this).get(DetallePedidoViewModel::class.java)
    }

    /**
     * One lazily created observer instance, so every observe call registers the same object.
     */
    private val mObserverGetPedido: Observer<Resource<PedidoSelectosOutputDto>> by lazy {
        Observer { response ->
            procesarGetPedido(response)
        }
    }

    /**
     * Fills the header, dates, totals and branch labels from one order. The optional shipping and
     * card-discount rows are handled separately below.
     */
    fun bindData(data: PedidoSelectosOutputDto){
        /* Titulo de la pantalla folio codigo ecommerce */
        val textoCodigoPedido = if(data.codigoEcommerce.isNullOrEmpty()) "Pedido #${data.codigo}"
            else "Pedido #${data.codigo} (${data.codigoEcommerce})"
        // With codigo 15 and codigoEcommerce "X9" the title is "Pedido #15 (X9)". With a null or
        // empty codigoEcommerce it is just "Pedido #15".
        txtCodigoPedido.text = textoCodigoPedido

        /* Config de la pantalla */
        txtFechaPedido.text = data.fechaIngresoFormateada
        // A null requested delivery date shows the enProceso string resource instead.
        txtFechaEntrega.text = data.fechaEntregaSolicitadaFormateada ?: resources.getString(R.string.enProceso)
        txtTotalVenta.text = data.totalVenta.formatearPrecio()
        txtFormaEntrega.text = data.tipoEntregaTexto
        txtBeneficiario.text = data.nombreCompleto
        txtnombreSucursal.text = data.nombreSucursal

        // The shipping row appears only for a non-null cost above zero. Both this block and the
        // discount block show the subtotal row and write the same subtotal text, so either
        // condition alone is enough to reveal it.
        if(data.costoShipping != null && data.costoShipping!! > 0){
            txtSubTotalVenta.text = data.subTotal.formatearPrecio()
            subTotalContainer.visibility = View.VISIBLE
            txtCostoShipping.text = data.costoShipping!!.formatearPrecio()
            costoShippingContainer.visibility = View.VISIBLE
        }

        if(data.descuentoTarjeta != null && data.descuentoTarjeta!! > 0){
            txtSubTotalVenta.text = data.subTotal.formatearPrecio()
            subTotalContainer.visibility = View.VISIBLE
            txtDescuentoTarjeta.text = data.descuentoTarjeta!!.formatearPrecio()
            descuentoTarjetaContainer.visibility = View.VISIBLE
        }
    }

    /* Ocultar y mostrar ciertos elementos en la vista */
    fun ocultarElementos() {
        // INVISIBLE keeps each view's layout space, so the screen does not reflow while loading or
        // after a failure.
        lblProds.visibility = View.INVISIBLE
        txtCodigoPedido.visibility = View.INVISIBLE
        fechaContainer.visibility = View.INVISIBLE
        fechaEntregaContainer.visibility = View.INVISIBLE
        formaEntregaContainer.visibility = View.INVISIBLE
        beneficiarioContainer.visibility = View.INVISIBLE
        totalVentaContainer.visibility = View.INVISIBLE
        nombreSucursalContainer.visibility = View.INVISIBLE
    }

    fun mostrarElementos() {
        lblProds.visibility = View.VISIBLE
        txtCodigoPedido.visibility = View.VISIBLE
        fechaContainer.visibility = View.VISIBLE
        fechaEntregaContainer.visibility = View.VISIBLE
        formaEntregaContainer.visibility = View.VISIBLE
        beneficiarioContainer.visibility = View.VISIBLE
        totalVentaContainer.visibility = View.VISIBLE
        nombreSucursalContainer.visibility = View.VISIBLE
    }

    /**
     * Handles each Resource emitted by observableGetPedido. Every branch sets the loader's
     * visibility and shows or hides the main fields.
     */
    fun procesarGetPedido(response: Resource<PedidoSelectosOutputDto>){
        when(response.status){
            Status.SUCCESS -> {
                /* Configurar la vista */
                loader.visibility = View.GONE
                // A SUCCESS is expected to carry data, and a null here throws. The order's
                // detalles are then passed to the adapter.
                bindData(response.data!!)
                mAdapter.addItems(response.data.detalles)
                mostrarElementos()
            }
            Status.ERROR ->{
                loader.visibility = View.GONE
                ocultarElementos()
                Timber.e(response.message ?: "Error desconocido")
                // Shows the API error through the helper, with "Error desconocido" as the fallback
                // text.
                HelperManejoErroresApi.mostrarErroresRespuestaApi(applicationContext, response, "Error desconocido")
            }
            Status.LOADING ->{
                loader.visibility = View.VISIBLE
                ocultarElementos()
                Timber.e("Cargando pantalla de detalle de pedido")
            }
            Status.UNAUTHORIZED -> {
                loader.visibility = View.GONE
                ocultarElementos()
                Timber.e(response.message ?: "No autenticado")
                // Any call that comes back unauthenticated sends the user to login.
                redirigirLoginNoAutorizado()
            }
        }
    }

    fun redirigirLoginNoAutorizado(){
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from login does not return to
        // it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any synthetic view property such as toolbar is touched.
        setContentView(R.layout.activity_mis_pedidos_detalle)
        setSupportActionBar(toolbar)
        /* ToggleMenu arrow*/
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /** Operaciones para obtener el idPedido y encontrar el pedido de la API*/
        val idPedido = intent.getIntExtra("idPedido", 0)
        // Throws if no store is selected. A missing "idPedido" extra gives 0.
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id

        /* Configurar el ViewModel para poder hacerle consulta a la API */
        val request = BusquedaPedidoInputDto(
            idPedido,
            tienda
        )

        /* Inicializamos las funciones del ViewModel*/
        mViewModel.observableGetPedido.observe(this, mObserverGetPedido)
        // LiveData only delivers to an observer once the activity is started, so the recycler
        // configured below already has its adapter when the first result arrives.
        mViewModel.GetPedido(request)

        /* recyclerViewConfig for item in list */
        configRecycler()
    }
    /* We are going to configure the recycler view to show the items in the list*/
    private fun configRecycler(){
        // A vertical list bound to the shared lazy adapter.
        recyclerProductos.layoutManager = LinearLayoutManager(this)
        recyclerProductos.adapter = mAdapter
    }
}
