/*
 * Runs the app's main screen: a drawer, a bottom navigation bar and one fragment container, and it
 * wires the remote requests that fill them. onCreate opens the home fragment, registers the
 * catalog observer and starts the client-info request. A successful client result sets off the
 * rest of the setup in a fixed order: menu toggles, store header, cart-owner card, pending
 * shared-cart link and cart total. Store, client, current cart, link URL and linked carts are all
 * read and written through ManejoVariablesGlobales, so every refresh method re-reads them instead
 * of keeping copies. Failed requests store a retry lambda in accionReintentar, which
 * ReintentarFragment triggers through onReintentarClicked.
 */
package com.veltelix.deals.ui.main

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.core.view.get
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.integration.android.IntentIntegrator
import com.veltelix.deals.App
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.excepciones.ErrorPedidoEnum
import com.veltelix.deals.ui.InicioFragment
import com.veltelix.deals.ui.MontoCarritoHelper
import com.veltelix.deals.ui.ReintentarFragment
import com.veltelix.deals.ui.buscador.BuscadorActivity
import com.veltelix.deals.ui.cambiarsucursaldialogfragment.CambiarSucursalDialogFragment
import com.veltelix.deals.ui.cambiocarretilla.DialogCambioCarretilla
import com.veltelix.deals.ui.cambiocarretilla.DialogLoaderCambioCarretilla
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog
import com.veltelix.deals.ui.carretilla.CarretillaFragment
import com.veltelix.deals.ui.categorias.CategoriasActivity
import com.veltelix.deals.ui.categoriasespeciales.CategoriasEspecialesActivity
import com.veltelix.deals.ui.categoriasespeciales.OfertasActivity
import com.veltelix.deals.ui.categoriasespeciales.TiposCategoriaEspeciales
import com.veltelix.deals.ui.chat.ChatActivity
import com.veltelix.deals.ui.compartir.DialogCompartir
import com.veltelix.deals.ui.cuentasvinculadas.CuentasVinculadasViewModel
import com.veltelix.deals.ui.cuentasvinculadas.MisCuentasVinculadasActivity
import com.veltelix.deals.ui.giftcard.GiftcardsActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.mispedidos.MisPedidos
import com.veltelix.deals.ui.productosfragment.ProductosFragment
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.CarretillaCompartida
import com.veltelix.deals.utils.ClienteLogueado
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.HelperMostrarResultadoCodigoBarra
import com.veltelix.deals.utils.INoAutorizado
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.TiendaSeleccionada
import com.veltelix.deals.utils.formatearPrecio

import me.toptas.fancyshowcase.FancyShowCaseView

import timber.log.Timber
import java.net.HttpURLConnection

/**
 * Acts as the listener for the drawer menu, the retry dialog, the branch and cart change dialogs
 * and unauthorized-access handling, so those components call back into this activity for
 * navigation and refreshes.
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    ReintentarFragment.OnFragmentReintentarListener,
    ElegirSucursalDialog.ICambioSucursal,
    INoAutorizado, DialogCambioCarretilla.ICambioCarretilla {
    /**
     * Activity-scoped view models; every observer below is tied to this activity's lifecycle, so
     * results are delivered only while it is at least started.
     */
    val mClienteViewModel: ClienteViewModel by viewModels()
    val mCuentasVinculadasViewModel: CuentasVinculadasViewModel by viewModels()
    val mCatalogoViewModel: CatalogoViewModel by viewModels()
    /**
     * Keeps the revoked-access dialog once it has been created, so later 403 results from the cart
     * total request do not build a second one; nothing here sets it back to null, so at most one
     * is created per activity instance.
     */
    private var dialogoAccesoRevocado: Dialog? = null

    /**
     * Set by whichever request failed last (client info or catalogs); a later failure overwrites
     * the earlier action.
     */
    var accionReintentar: () -> Unit = {}
    /**
     * Counts client-info retries; the retry action in pedirDatosCliente uses it to decide when to
     * restart the activity instead of retrying.
     */
    var counterReintentar = 0
    /**
     * True when the launching intent carried a data URI; the UNAUTHORIZED branch of the client
     * request uses it to send the user to log in so the shared link can still be processed.
     */
    var existeIntentCompartir = false

    /**
     * Built lazily, so the helper receives the activity on first use rather than while the
     * activity is being constructed.
     */
    private val montoCarritoHelper: MontoCarritoHelper by lazy {
        MontoCarritoHelper(this)
    }

    /**
     * Returning true lets the bottom bar mark the tapped item as selected. The share item returns
     * false, so the previous tab stays highlighted while the share dialog is open, and unknown ids
     * are never selected.
     */
    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_carretilla -> {
                    val fragment = CarretillaFragment.newInstance()
                    openFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.nav_compartir -> {
                    alertCompartirCarretilla()
                    return@OnNavigationItemSelectedListener false
                }
                R.id.nav_favoritos -> {
                    val fragment = ProductosFragment.newInstance()
                    openFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.nav_inicio -> {
                    val fragment = InicioFragment.newInstance()
                    openFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }
            }
            return@OnNavigationItemSelectedListener false
        }

    /**
     * Order of setup: listeners, home fragment, optional branch notice, client and catalog
     * requests, link capture, cart observer, then the optional cart tab. Because the cart fragment
     * is opened after the home one, its replace transaction wins when abrirCarretilla is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val navView: NavigationView = findViewById(R.id.nav_view)
        navView.setNavigationItemSelectedListener(this)

        val navigation: BottomNavigationView = findViewById(R.id.nav_view_bottom)
        navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        val fragment = InicioFragment.newInstance()
        openFragment(fragment)

        // When launched with this flag, shows the branch-change notice using the stored store's
        // name, or a fixed fallback name if none is stored, and refreshes the carts other users
        // have shared.
        val mostrarNotificacion = intent.getBooleanExtra("mostrarNotificacion", false)
        if (mostrarNotificacion) {
            val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
            val nombreTienda = tiendaSeleccionada?.nombre ?: "Masferrer"
            CambiarSucursalDialogFragment.newInstance(nombreTienda)
                .show(supportFragmentManager, "cambioSucursal")

            actualizarCarretillasVinculadas()
        }

        // Starts the client-info request; its success branch drives the drawer, the cart-owner
        // card, link processing and the cart total.
        pedirDatosCliente()
        configurarObserverCatalogo()

        Timber.e("${intent.data}")

        // The URL is saved so procesarVinculacionCarretilla can act on it once the client is
        // known; the flag lets an unauthorized result send the user to log in first.
        intent?.data?.let { uri ->
            existeIntentCompartir = true
            ManejoVariablesGlobales.guardarUrlVinculacion(this, uri.toString())
        }

        // Every emission of the cart amount retitles the cart tab with the formatted price and
        // refreshes the drawer's cart-owner card and store name.
        App.observableCarrito.observe(this, {
            navigation.menu.findItem(R.id.nav_carretilla).title = it.formatearPrecio()
            actualizarDrawer()
        })

        // The item is only marked checked here, and the cart fragment is opened by a separate
        // explicit call.
        val abrirCarretilla = intent.getBooleanExtra("abrirCarretilla", false)
        if (abrirCarretilla) {
            navigation.menu.findItem(R.id.nav_carretilla).isChecked = true
            openFragment(CarretillaFragment.newInstance())
        }
    }

    /**
     * Runs on every resume, so the tutorial views are handed over again each time the activity
     * returns to the foreground; MainHelperTutorial decides which hints actually appear.
     */
    override fun onResume() {
        super.onResume()
        iniciarTutorial()
    }

    /**
     * Passes the views the tutorial points at: the drawer, search bar, current-branch card in the
     * drawer header, the home screen buttons, three bottom bar items and the first drawer menu
     * item, taken by index 0 through the androidx get extension.
     */
    private fun iniciarTutorial() {
        MainHelperTutorial.configurar(
            this,
            findViewById(R.id.drawer_layout),
            findViewById(R.id.buscadorLayout),
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.cardSucursalActual),
            findViewById(R.id.btnFilterBy),
            findViewById(R.id.btnPromocionesEspeciales),
            findViewById(R.id.btnProductosEnOferta),
            findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById(R.id.nav_favoritos),
            findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById(R.id.nav_compartir),
            findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById(R.id.nav_carretilla),
            findViewById<NavigationView>(R.id.nav_view)[0],
        )
    }

    /**
     * Refreshes the cart-owner card and, when a store is stored, the header store name; unlike
     * configurarNombreTiendaDrawer it never requests catalogs or the cart total.
     */
    private fun actualizarDrawer() {
        mostrarPedidoDe()
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        if (tiendaSeleccionada != null) {
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
                .findViewById<TextView>(R.id.drawerSucursalNombre).text =
                tiendaSeleccionada.nombre
        }
    }

    /**
     * Called when a link reaches the running activity. The URL is always stored; without a
     * logged-in client the user is told that sharing needs login and is sent to LoginActivity, and
     * with one nothing else happens here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let {
            ManejoVariablesGlobales.guardarUrlVinculacion(this, it.toString())
            val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(this)
            if (clienteLogueado == null) {
                Toast.makeText(
                    this,
                    getString(R.string.compartir_requiere_login),
                    Toast.LENGTH_SHORT
                )
                    .show()
                mostrarLogin()
            }
        }
    }

    /**
     * Runs whatever retry the last failed request stored; with no failure yet it is the empty
     * default lambda.
     */
    override fun onReintentarClicked() {
        accionReintentar()
    }

    /**
     * Back handling runs first (it may close the drawer or switch to the home tab), and only then
     * is the login screen started.
     */
    override fun mostrarLoginVolverInicio() {
        onBackPressed()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun mostrarLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun volverInicio() {
        onBackPressed()
    }

    /**
     * After a branch change, shows the confirmation notice and then refreshes the header name, the
     * Crashlytics keys and the cart total through configurarNombreTiendaDrawer.
     */
    override fun onSucursalCambiada() {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        val nombreTienda = tiendaSeleccionada?.nombre ?: "Masferrer"
        CambiarSucursalDialogFragment.newInstance(nombreTienda)
            .show(supportFragmentManager, "cambioSucursal")
        configurarNombreTiendaDrawer()
    }

    /**
     * The message may be null, as the catalog error path passes it.
     */
    fun abrirFragmentReintentar(mensaje: String?) {
        ReintentarFragment.newInstance(mensaje).show(supportFragmentManager, "reintentar")
    }

    /**
     * Only switches the menu to the logged-in state; the reverse switch to logged out is done in
     * quitarUsuarioLogueadoFalloAuth.
     */
    fun ocultarOpcionMenuLogin() {
        val existeCliente = ManejoVariablesGlobales.getClienteLogueado(this) != null
        val navMenu = findViewById<NavigationView>(R.id.nav_view).menu

        if (existeCliente) {
            navMenu.findItem(R.id.nav_login).isVisible = false
            navMenu.findItem(R.id.nav_log_out).isVisible = true
        }
    }

    /**
     * The observer is registered before GetInfoCliente is called, so the result of this first
     * request reaches it.
     */
    private fun pedirDatosCliente() {
        mClienteViewModel.getObservableInfoCliente().observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    // First login on this device: the client is built from the response plus the
                    // stored store id and name, so a store must already be selected when this
                    // branch runs.
                    var clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(this)
                    if (clienteLogueado == null) {
                        clienteLogueado = ClienteLogueado(
                            it.data!!.id,
                            "${it?.data!!.nombre} ${it.data!!.apellido}",
                            it.data!!.idUsuario,
                            it.data!!.email,
                            ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id,
                            ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.nombre
                        )

                        ManejoVariablesGlobales.setClienteLogueado(
                            this,
                            clienteLogueado
                        )

                        // Setting this flag to true signals other observers that the client has
                        // just been stored.
                        App.observableSaludo.value = true

                        // Reuses the stored cart or creates one named after the client. idPedido
                        // is cleared either way, and a blank name is replaced; for example, a
                        // stored cart with nombre "" ends up named "nombre apellido" from the
                        // response.
                        val carretillaActual = ManejoVariablesGlobales.getPedidoActual(this)?:
                                CarretillaActual(
                                    null,
                                    clienteLogueado.nombre,
                                )
                        carretillaActual.idPedido = null
                        if (carretillaActual.nombre.isNullOrBlank()){
                            carretillaActual.nombre = clienteLogueado.nombre
                        }
                        ManejoVariablesGlobales.setPedidoActual(
                            this, carretillaActual
                        )
                    } else {
                        // Returning client: name and email on the stored object are refreshed from
                        // the response; this branch does not call setClienteLogueado afterwards.
                        clienteLogueado.nombre =
                            it.data!!.nombre + " " + it.data!!.apellido
                        clienteLogueado.email = it.data!!.email
                        val carretillaActual = ManejoVariablesGlobales.getPedidoActual(this)
                        if (carretillaActual!=null) {
                            if (carretillaActual.nombre.isNullOrBlank()) {
                                carretillaActual.nombre = clienteLogueado.nombre
                                ManejoVariablesGlobales.setPedidoActual(
                                    this,
                                    carretillaActual
                                )
                            }
                        }
                    }

                    // Crashlytics reports are tagged with the client's email as user id.
                    it.data?.let { cliente ->
                        FirebaseCrashlytics.getInstance().setUserId(cliente.email)
                    }
                    // These steps depend on the client just stored: the menu toggle, the store
                    // header (which also requests the cart total), the owner card, pending link
                    // processing and then the cart total itself.
                    ocultarOpcionMenuLogin()
                    configurarNombreTiendaDrawer()
                    mostrarPedidoDe()
                    procesarVinculacionCarretilla()
                    actualizarMontoCarretilla()
                }
                Status.ERROR -> {
                    Timber.e(it.message ?: "Error desconocido")
                    abrirFragmentReintentar("No hemos podidos cargar tus datos, por favor reintenta")
                    // Retry trace: with counterReintentar at 0, 1 and 2 each press increments it
                    // and asks again, so three retries happen; on the fourth press the count is 3,
                    // greater than 2, and the activity finishes and starts a fresh MainActivity.
                    accionReintentar = {
                        if (counterReintentar > 2) {
                            finish()
                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                        } else {
                            counterReintentar++
                            mClienteViewModel.GetInfoCliente()
                        }
                    }
                    // Even when client data fails, a store is guaranteed: catalogs are fetched if
                    // none is stored, otherwise the header is refreshed.
                    verificarSiTieneTiendaAsignada()
                }
                // Not logged in: the Crashlytics user id is cleared and the store check still
                // runs; only a launch that came from a link prompts for login.
                Status.UNAUTHORIZED -> {
                    FirebaseCrashlytics.getInstance().setUserId("")
                    verificarSiTieneTiendaAsignada()
                    if (existeIntentCompartir) {
                        Toast.makeText(
                            this,
                            getString(R.string.compartir_requiere_login),
                            Toast.LENGTH_SHORT
                        ).show()
                        mostrarLogin()
                    }
                }
            }
        })

        mClienteViewModel.GetInfoCliente()
    }

    /**
     * Only runs when a store is selected, whose id scopes the request. On success the carts shared
     * by other users (esMio false) replace the stored linked carts.
     */
    private fun actualizarCarretillasVinculadas() {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        if (tiendaSeleccionada != null) {
            mCuentasVinculadasViewModel.cuentasObservable.observe(this, {
                if (it.status == Status.SUCCESS) {
                    // Null data or a null list returns early and leaves the stored list untouched;
                    // an empty filtered list still clears it and saves an empty one.
                    val carretillas = it.data?.pedidosCompartidos?.filter { !it.esMio }?.map {
                        CarretillaCompartida(
                            it.propietario.idUsuarioCarretilla,
                            "${it.nombre} ${it.apellido}",
                            it.idTiendaPedido,
                            it.nombreTienda
                        )
                    } ?: return@observe
                    ManejoVariablesGlobales.borrarCarretillasVinculadas(this)
                    ManejoVariablesGlobales.guardarCarretillasVinculadas(this, carretillas)
                }
            })

            mCuentasVinculadasViewModel.GetCuentasVinculadas(tiendaSeleccionada.id)
        }
    }

    /**
     * Processes a pending shared-cart link once the client is known. A success without data does
     * nothing; with data the user is asked whether to switch to the sharer's cart.
     */
    private fun procesarVinculacionCarretilla() {
        mClienteViewModel.procesarVinculacionesPendientes().observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data ?: return@observe
                    AlertDialog.Builder(
                        ContextThemeWrapper(
                            this, R.style.AlertDialogCustom
                        )
                    )
                        .setMessage(
                            "${data.nombre} ${getString(R.string.te_ha_compartido_su_carretilla)}"
                        )
                        .setPositiveButton(
                            getString(R.string.si_cambiarme),
                            DialogInterface.OnClickListener { _, _ ->
                                ManejoVariablesGlobales.setPedidoActual(
                                    this, CarretillaActual(
                                        null,
                                        data.nombre,
                                        data.idUsuarioPropietario
                                    )
                                )
                                // Accepting switches both the current cart (owner set, order id
                                // null) and the selected store to the sharer's, then refreshes the
                                // owner card and header.
                                ManejoVariablesGlobales.setTiendaSeleccionada(
                                    this,
                                    TiendaSeleccionada(
                                        data.idTienda,
                                        data.nombreTienda
                                    )
                                )
                                mostrarPedidoDe()
                                configurarNombreTiendaDrawer()
                                // Uses the same tag as the notice shown in onCreate and
                                // onSucursalCambiada, so a notice for the previous store is closed
                                // after the switch.
                                val frag =
                                    supportFragmentManager.findFragmentByTag("cambioSucursal")
                                        as? CambiarSucursalDialogFragment
                                frag?.dismiss()
                            }
                        )
                        .setNegativeButton("No") { dialog, which -> dialog.dismiss() }
                        .show()
                }
                // The default failure text is replaced only when the error is a PedidoException
                // with the expired-link type; any other error makes the safe cast null and keeps
                // the default.
                Status.ERROR -> {
                    var mensaje = getString(R.string.no_se_pudo_completar_compartir)
                    val error = it.respuestaGenericaBadRequest as? PedidoException
                    if (error?.tipoError == ErrorPedidoEnum.EnlanceCompartidoVencido) {
                        mensaje = getString(R.string.enlace_vencido)
                    }
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        this,
                        it,
                        mensaje
                    )
                }
            }
        })
    }

    /**
     * On success the catalog's default store becomes the selection only when none is stored yet,
     * named after the matching branch or a fixed placeholder text when no branch id matches. The
     * header is refreshed in every success, so if still no store is stored,
     * configurarNombreTiendaDrawer requests catalogs again.
     */
    private fun configurarObserverCatalogo() {
        mCatalogoViewModel.getObservableCatalogos().observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { catalogo: Catalogos ->
                        val sucursal = catalogo.sucursales.firstOrNull {
                            it.idTienda == catalogo.idTiendaDefecto
                        }
                        if (ManejoVariablesGlobales.getTiendaSeleccionada(this) == null) {
                            ManejoVariablesGlobales.setTiendaSeleccionada(
                                applicationContext, TiendaSeleccionada(
                                    catalogo.idTiendaDefecto,
                                    sucursal?.nombre
                                        ?: "No se encontro el nombre", true
                                )
                            )
                        }
                    }

                    configurarNombreTiendaDrawer()
                }
                Status.ERROR -> {
                    Timber.e(it.message ?: "Error desconocido")
                    abrirFragmentReintentar(null)
                    // Catalog retries have no counter, unlike the client-info retry; every press
                    // re-requests catalogs.
                    accionReintentar = {
                        mCatalogoViewModel.BuscarCatalogos()
                    }
                }
                else -> {
                    //nothing
                }
            }
        })
    }

    /**
     * The card label is the stored cart's name whenever a cart exists, even if that name is null,
     * and falls back to the client's name only when no cart is stored. The card is hidden with no
     * logged-in client.
     */
    internal fun mostrarPedidoDe() {
        val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(this)
        val pedido = ManejoVariablesGlobales.getPedidoActual(this)
        val nombreCarretilla = if (pedido != null) {
            pedido.nombre
        } else {
            clienteLogueado?.nombre
        }
        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<CardView>(R.id.cardViewCarretillaDe).apply {
                visibility = if (clienteLogueado == null) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tvNombreCarretilla).text = nombreCarretilla
            }
    }

    /**
     * Called from the client error and unauthorized paths so a store is always chosen, either from
     * the catalog default or the one already stored.
     */
    fun verificarSiTieneTiendaAsignada() {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        if (tiendaSeleccionada == null) {
            mCatalogoViewModel.BuscarCatalogos()
        } else {
            configurarNombreTiendaDrawer()
        }
    }

    /**
     * Also used for a normal logout. Clears the auth cookie and every stored client, cart, link
     * and linked-cart value, resets the menu and favorites cache and selects the home tab, which
     * fires the bottom listener and opens InicioFragment, then resets the cart total.
     */
    fun quitarUsuarioLogueadoFalloAuth() {
        SelectosRetrofitBuilder.BorrarCookieAuth(this)
        ManejoVariablesGlobales.eliminarClienteLogueado(this)
        ManejoVariablesGlobales.eliminarPedidoActual(this)
        ManejoVariablesGlobales.borrarUrlVinculacion(this)
        ManejoVariablesGlobales.borrarCarretillasVinculadas(this)
        mostrarPedidoDe()
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_log_out).isVisible =
            false
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_login).isVisible = true
        mClienteViewModel.LimpiarCacheFavoritos()
        findViewById<BottomNavigationView>(R.id.nav_view_bottom).selectedItemId = R.id.nav_inicio
        montoCarritoHelper.limpiar()
    }

    /**
     * With a store: shows the branch card and name, then requests the cart total. Without one:
     * requests catalogs. Crashlytics keys are set in both cases, with "-" when no store is stored.
     */
    fun configurarNombreTiendaDrawer() {
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
        if (tiendaSeleccionada != null) {
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
                .findViewById<CardView>(R.id.cardSucursalActual).visibility = View.VISIBLE
            findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
                .findViewById<TextView>(R.id.drawerSucursalNombre).text =
                tiendaSeleccionada.nombre
            actualizarMontoCarretilla()
        } else {
            mCatalogoViewModel.BuscarCatalogos()
        }

        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("idTienda", tiendaSeleccionada?.id ?: "-")
            setCustomKey("nombreTienda", tiendaSeleccionada?.nombre ?: "-")
        }
    }


    /**
     * Back closes an open drawer first; otherwise it returns to the home tab, and only from the
     * home tab does it leave, with finish ending the activity.
     */
    override fun onBackPressed() {
        findViewById<DrawerLayout>(R.id.drawer_layout).let {
            if (it.isDrawerOpen(Gravity.START)) {
                it.closeDrawer(Gravity.START)
            } else {
                val b = findViewById<BottomNavigationView>(R.id.nav_view_bottom)
                if (b.selectedItemId != R.id.nav_inicio) {
                    b.selectedItemId = R.id.nav_inicio
                } else {
                    super.onBackPressed()
                    finish()
                }

            }
        }
    }

    /**
     * The View argument is not read; this only forwards to back handling.
     */
    fun goBack(view: View) {
        onBackPressed()
    }

    /**
     * Always closes the drawer and returns false, so the tapped drawer item is not kept
     * highlighted. Linked accounts and giftcards need a logged-in client and otherwise open login.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // Opens the phone dialer with the number prefilled; the call itself is left to the
            // user.
            R.id.nav_callcenter -> {
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:55550100")
                }.let {
                    startActivity(it)
                }
            }
            R.id.nav_categorias ->
                startActivity(
                    Intent(
                        this,
                        CategoriasActivity::class.java
                    )
                )
            R.id.nav_cuentas_vinculadas -> {
                val intent = Intent(this, MisCuentasVinculadasActivity::class.java)
                val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(this)
                clienteLogueado?.let {
                    startActivity(intent)
                } ?: run {
                    mostrarLogin()
                }
            }
            R.id.nav_giftcards -> {
                if (ManejoVariablesGlobales.getClienteLogueado(this) == null) {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, GiftcardsActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.nav_log_out -> {
                quitarUsuarioLogueadoFalloAuth()
            }

            R.id.nav_login -> {
                startActivity(
                    Intent(
                        this,
                        LoginActivity::class.java
                    )
                )
            }
            R.id.nav_chat -> {
                startActivity(
                    Intent(
                        this,
                        ChatActivity::class.java
                    )
                )
            }

            R.id.nav_mis_pedidos -> {
                startActivity(
                    Intent(
                        this,
                        MisPedidos::class.java
                    )
                )
            }

            // Promotions and superpacks open the same activity and differ only in the category
            // code extra.
            R.id.nav_promociones_especiales -> {
                Intent(this, CategoriasEspecialesActivity::class.java).apply {
                    putExtra(
                        CategoriasEspecialesActivity.keyCategoriaEspecial,
                        TiposCategoriaEspeciales.Especiales.codigo
                    )
                }.let { startActivity(it) }

            }

            R.id.nav_productos_en_oferta -> {
                startActivity(Intent(this, OfertasActivity::class.java))
            }

            R.id.nav_superpacks -> {

                Intent(this, CategoriasEspecialesActivity::class.java).apply {
                    putExtra(
                        CategoriasEspecialesActivity.keyCategoriaEspecial,
                        TiposCategoriaEspeciales.Superpacks.codigo
                    )
                }.let { startActivity(it) }
            }

            // Clears the showcase library's show-once records so hints already seen appear again,
            // then rebuilds the tutorial.
            R.id.nav_tutorial -> {
                FancyShowCaseView.resetAllShowOnce(this)
                iniciarTutorial()
            }
        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return false
    }

    /**
     * Replaces whatever fragment is in the container and adds nothing to the back stack, so back
     * navigation between tabs relies on onBackPressed switching to the home tab.
     */
    private fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.container, fragment)
            it.commit()
        }
    }

    fun openDrawer(view: View) {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }

    /**
     * The microphone button opens the search screen with the speech extra; any other view opens it
     * plain.
     */
    fun onClickBuscadorPlaceholder(view: View) {
        Intent(this@MainActivity, BuscadorActivity::class.java).let {
            if (view.id == R.id.btnMicrofonoMain) {
                it.putExtra("speech", true)
            }
            startActivity(it)
        }
    }

    fun alertCompartirCarretilla() {
        DialogCompartir().show(supportFragmentManager, "compartir")
    }

    /**
     * DialogLoaderCambioCarretilla is shown by tag; once a cart is chosen, carretillaSeleccionada
     * runs through the ICambioCarretilla callback.
     */
    fun alertCambiarCarretilla() {
        DialogLoaderCambioCarretilla().show(supportFragmentManager, "cambiocarretilla")
    }

    /**
     * After another cart is chosen, refreshes the total, the owner card and the store header,
     * which requests the total once more.
     */
    override fun carretillaSeleccionada() {
        actualizarMontoCarretilla()
        mostrarPedidoDe()
        configurarNombreTiendaDrawer()
    }

    fun cambiarCarretilla(view: View) {
        closeDrawer()
        alertCambiarCarretilla()
    }

    fun openElegirSucursal(view: View) {
        closeDrawer()
        elegirSucursal()
    }

    /**
     * The dialog commits its own transaction when shown with it, under ElegirSucursalDialog.TAG.
     */
    fun elegirSucursal() {
        val dialogFragment: androidx.fragment.app.DialogFragment = ElegirSucursalDialog()
        val transaction = supportFragmentManager.beginTransaction()
        dialogFragment.show(transaction, ElegirSucursalDialog.TAG)
    }

    /**
     * Starts a ZXing scan with the orientation locked and a custom prompt; the scanned code comes
     * back through onActivityResult.
     */
    fun scannerCode(view: View) {
        IntentIntegrator(this).apply {
            setOrientationLocked(true)
            setPrompt(getString(R.string.text_scanear_codigo_barra))
        }.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult yields null for results not produced by the scanner, which are
        // ignored; a scanner result with null contents means no code was read and shows a toast.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        result?.let {
            it.contents?.let { codigoBarra ->
                detalleProducto(codigoBarra)
            } ?: Toast.makeText(
                applicationContext,
                "No se encontró ningún código válido",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Hands the scanned code to the helper, which shows its result through this activity's
     * fragment manager.
     */
    fun detalleProducto(codigoBarra: String) {
        Timber.d("cod barra $codigoBarra")
        HelperMostrarResultadoCodigoBarra.mostrarDetalleCodigoBarra(
            codigoBarra,
            supportFragmentManager
        )
    }

    /**
     * Views other than the two checked buttons open the special categories screen with no category
     * extra.
     */
    fun goToProductos(view: View) {

        Intent(this, CategoriasEspecialesActivity::class.java).also {
            if (view.id == R.id.btnPromocionesEspeciales) {
                it.putExtra(
                    CategoriasEspecialesActivity.keyCategoriaEspecial,
                    TiposCategoriaEspeciales.Especiales.codigo
                )
            }

            if (view.id == R.id.btnSuperPacks) {
                it.putExtra(
                    CategoriasEspecialesActivity.keyCategoriaEspecial,
                    TiposCategoriaEspeciales.Superpacks.codigo
                )
            }
            startActivity(it)
        }
    }

    fun goToOfertas(view: View) {
        val intent = Intent(this, OfertasActivity::class.java)
        startActivity(intent)
    }

    /**
     * Reads the current order data, registers an observer on the total and then requests it.
     * Success passes the amount to montoCarritoHelper; errors are only logged.
     */
    fun actualizarMontoCarretilla() {
        val pedidoActual = ManejoVariablesGlobales.getDatoPedidoSelectos(this)
        mClienteViewModel.getMontoCarretillaObservable.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data ?: return@observe
                    montoCarritoHelper.actualizar(data.monto)
                }

                Status.ERROR -> {
                    Timber.e(it.message ?: "Error desconocido")
                }
                // Only a 403 is handled: the revoked-access dialog names the cart owner, or an
                // empty string when no cart is stored. Its action restarts MainActivity with
                // FLAG_ACTIVITY_CLEAR_TOP; other unauthorized codes are ignored here.
                Status.UNAUTHORIZED -> {
                    if (it.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        val datoPedido = ManejoVariablesGlobales.getPedidoActual(this)
                        if (dialogoAccesoRevocado == null)
                            dialogoAccesoRevocado =
                                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(
                                    this,
                                    it,
                                    getString(
                                        R.string.mensaje_acceso_carretilla_eliminado_acceso_carretilla,
                                        datoPedido?.nombre ?: "",
                                        System.lineSeparator()
                                    )
                                ) {
                                    val intent = Intent(this, MainActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    }
                                    startActivity(intent)
                                }
                    }
                }
            }
        })

        mClienteViewModel.actualizarMontoCarretilla(pedidoActual)
    }
}
