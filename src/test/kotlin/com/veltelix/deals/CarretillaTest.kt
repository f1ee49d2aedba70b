/*
 * Exercises the cart, the delivery choice, recipients and payment against the app's server,
 * checking both what the screens show and what the server holds. Setup skips the UI where the UI
 * is not under test: abrirConSesion puts a client into ManejoVariablesGlobales the way login
 * would, carretilla rebuilds the server cart through App.repositorioCarretilla, and beneficiario
 * and quitarBeneficiario wrap a test in try/finally so the client's recipients end as they began.
 * Screens are reached by clicks or by Arranque.lanzar on an explicit intent. A form's result is
 * handed back with volver, and the payment WebView is driven by Navegador, which fetches pages
 * over HTTP and replays the page callbacks. The h1200dp qualifier gives a tall screen, so more
 * RecyclerView rows are laid out for fila to find.
 */
package com.veltelix.deals

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.example.numberpicker.NumberPicker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.databinding.ProductoItemBinding
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.InputEntregaDomicilio
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.cliente.AgregarBeneficiarioDTO
import com.veltelix.deals.ui.agregarbeneficiario.BeneficiarioAgregarActivity
import com.veltelix.deals.ui.beneficiario.BeneficiarioActivity
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog
import com.veltelix.deals.ui.carretilla.CarretillaFragment
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.pago.JavaScriptHandler
import com.veltelix.deals.ui.pago.PagoActivity
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.ClienteLogueado
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.TiendaSeleccionada
import com.veltelix.deals.utils.formatearPrecio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.net.CookieManager
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Cart, checkout, recipients and payment, from the app's start against the stub server. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h1200dp")
class CarretillaTest {

    /**
     * Read on each use, so it always gives the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // ---- The cart -----------------------------------------------------------------------------

    @Test
    fun agregarDesdeUnaFilaYDesdeLaFicha() {
        // Adds the first product row that has an add button, once from the row and once from its
        // sheet with 3 typed in. The server line goes from 1 to 4, both adds share one order id,
        // and the bottom bar's title follows the server total after each add.
        val main = Arranque.abrir(MainActivity::class.java)
        main.findViewById<View>(R.id.btnPromocionesEspeciales).performClick()
        val lista = Arranque.siguiente(main) as AppCompatActivity
        val fila = fila(lista.findViewById(R.id.recyclerFragmentProductos)) { it.findViewById<View>(R.id.btnAgregar) != null }
        // The product's name is read from the row's data-binding model, so the later server
        // lookups work whichever product the list shows first.
        val nombre = DataBindingUtil.getBinding<ProductoItemBinding>(fila)!!.model!!.nombre

        fila.findViewById<View>(R.id.btnAgregar).performClick()
        esperarToast(app.getString(R.string.producto_agregado))
        // The order id kept after the first add; the second add must reuse it rather than open a
        // new order.
        val guardado = ManejoVariablesGlobales.getPedidoActual(app)!!.idPedido!!
        assertEquals(1.0, linea(servidor(), nombre).cantidad, 0.0)
        // formatearPrecio applied to the server total gives the text the bar must show, such as
        // "$7.45".
        assertEquals(servidor().totalCarretilla.formatearPrecio(), totalBarra(main))

        fila.performClick()
        val ficha = ficha(lista)
        teclear(ficha.requireView().findViewById(R.id.numberPicker), "3")
        ficha.requireView().findViewById<View>(R.id.btnAgregarProd).performClick()
        esperarToast(app.getString(R.string.producto_agregado))
        // The sheet removes itself after adding. Waiting for its tag to disappear keeps the next
        // reads from running while it is still closing.
        Servidor.esperar { lista.supportFragmentManager.findFragmentByTag("detalle-prod") == null }
        assertEquals(guardado, ManejoVariablesGlobales.getPedidoActual(app)!!.idPedido)
        assertEquals(4.0, linea(servidor(), nombre).cantidad, 0.0)
        assertEquals(servidor().totalCarretilla.formatearPrecio(), totalBarra(main))
    }

    // ---- Its lines ----------------------------------------------------------------------------

    @Test
    fun laCarretillaMuestraLineasTotalYAhorro() {
        // Two units of the juice at $1.75 make $3.50; with one unit of the rice at $3.95 the total
        // is $7.45 across 3 units, shown as "3 PRODUCTOS". The rice row must come before the juice
        // row even though the juice was added first.
        val main = abrirConSesion()
        carretilla("prod-100-S01" to 2.0, "prod-160-S01" to 1.0)
        val carrito = abrirCarretilla(main)
        val textos = Arranque.textos(carrito.requireView())
        assertTrue(textos.containsAll(listOf("3 PRODUCTOS", "Arroz San Pedro 5 lb", "Jugo de naranja Del Valle 1 L", "$7.45", "Ahorro Total: $0.70")))
        assertTrue(textos.indexOf("Arroz San Pedro 5 lb") < textos.indexOf("Jugo de naranja Del Valle 1 L"))
        assertEquals("$7.45", totalBarra(main))
        assertTrue(carrito.requireView().findViewById<View>(R.id.btnPagar).isEnabled)
    }

    /**
     * Pressing the picker's increment turns 2 units of the juice into 3. The server line, the "3
     * PRODUCTOS" count and the total of 3 × $1.75 = $5.25 must all follow, both in the cart and in
     * the bar.
     */
    @Test
    fun cambiarLaCantidadDeUnaLinea() {
        val main = abrirConSesion()
        carretilla("prod-100-S01" to 2.0)
        val carrito = abrirCarretilla(main)
        val fila = fila(carrito.requireView().findViewById(R.id.recyclerFragmentCarrito)) { true }
        // In this NumberPicker, child 1 is the text field (see teclear) and child 2 is the button
        // clicked here as the increment.
        val picker = fila.findViewById<NumberPicker>(R.id.numberPicker)
        (picker.getChildAt(2) as Button).performClick()
        Servidor.esperar { linea(servidor(), "Jugo de naranja Del Valle 1 L").cantidad == 3.0 }
        Servidor.esperar { Arranque.textos(carrito.requireView()).contains("3 PRODUCTOS") }
        assertTrue(Arranque.textos(carrito.requireView()).contains("$5.25"))
        assertEquals("$5.25", totalBarra(main))
    }

    /**
     * Deleting the rice row leaves one server line of 2 units, so the bar drops to 2 × $1.75 =
     * $3.50.
     */
    @Test
    fun quitarUnaLinea() {
        val main = abrirConSesion()
        carretilla("prod-100-S01" to 2.0, "prod-160-S01" to 1.0)
        val carrito = abrirCarretilla(main)
        val fila = fila(carrito.requireView().findViewById(R.id.recyclerFragmentCarrito)) { "Arroz San Pedro 5 lb" in Arranque.textos(it) }
        fila.findViewById<View>(R.id.btnDelete).performClick()
        Servidor.esperar { servidor().detalles.size == 1 }
        Servidor.esperar { Arranque.textos(carrito.requireView()).contains("2 PRODUCTOS") }
        assertFalse(Arranque.textos(carrito.requireView()).contains("Arroz San Pedro 5 lb"))
        assertEquals("$3.50", totalBarra(main))
    }

    /**
     * Emptying the cart asks for confirmation first. The positive button empties the server cart,
     * shows the empty message, sets the bar to "$0.00" and disables paying.
     */
    @Test
    fun vaciarLaCarretillaTrasConfirmar() {
        val main = abrirConSesion()
        carretilla("prod-100-S01" to 2.0, "prod-160-S01" to 1.0)
        val carrito = abrirCarretilla(main)
        carrito.requireView().findViewById<View>(R.id.btnVaciar).performClick()
        // getLatestAlertDialog returns the dialog the click has just shown, and its message is
        // read through Robolectric's shadow.
        val dialogo = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.desea_vaciar_carretilla), shadowOf(dialogo).message.toString())
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Servidor.esperar { carrito.requireView().findViewById<View>(R.id.msgCarritoVacio).isShown }
        assertTrue(servidor().detalles.isEmpty())
        assertEquals("$0.00", totalBarra(main))
        assertFalse(carrito.requireView().findViewById<View>(R.id.btnPagar).isEnabled)
    }

    // ---- To payment ---------------------------------------------------------------------------

    @Test
    fun irAPagarAbreLosBeneficiarios() {
        // Paying from a non-empty cart starts BeneficiarioActivity from MainActivity, and that
        // screen then lists the logged-in client's own entry.
        val main = abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val carrito = abrirCarretilla(main)
        carrito.requireView().findViewById<View>(R.id.btnPagar).performClick()
        val beneficiarios = Arranque.siguiente(main)
        assertTrue(beneficiarios is BeneficiarioActivity)
        Servidor.esperar { "Luis Gómez" in Arranque.textos(beneficiarios.window.decorView) }
    }

    // ---- Delivery -----------------------------------------------------------------------------

    @Test
    fun entregaADomicilioYRetiroEnSalaQuedanEnElPedido() {
        // Home delivery is the store's mode at first. Choosing the added recipient and continuing
        // opens PagoActivity, finishes the list and stores delivery type 1 with that recipient.
        // After the store is switched to in-store pickup through the drawer's store picker, the
        // same steps store type 2 with the store's name.
        val main = abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val id = beneficiario("Rosa")
        // The recipient is removed in finally even when an assertion fails, so the next test sees
        // the same recipient list.
        try {
            var pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java))
            assertTrue(Arranque.textos(pantalla.window.decorView).containsAll(listOf("A domicilio", "Sala Centro")))
            elegir(pantalla, "Rosa Campos")
            pantalla.findViewById<View>(R.id.btnContinuar).performClick()
            assertTrue(Arranque.siguiente(pantalla) is PagoActivity)
            // The recipient list closes itself once the payment screen has been started.
            assertTrue(pantalla.isFinishing)
            assertEquals(id, servidor().informacionEntrega.idBeneficiario)
            assertEquals(1, servidor().informacionEntrega.idTipoEntrega)

            // Pickup: the user picks "Retiro en sala" at Sala Centro in the store picker of the drawer.
            main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(R.id.cardSucursalActual).performClick()
            Servidor.esperar { main.supportFragmentManager.findFragmentByTag(ElegirSucursalDialog.TAG)?.view != null }
            val vista = main.supportFragmentManager.findFragmentByTag(ElegirSucursalDialog.TAG)!!.requireView()
            vista.findViewById<View>(R.id.radioRetiroSala).performClick()
            seleccionar(vista.findViewById(R.id.spinnerDepartamento), "San Salvador")
            seleccionar(vista.findViewById(R.id.spinnerMunicipio), "San Salvador")
            seleccionar(vista.findViewById(R.id.spinnerSala), "Sala Centro")
            vista.findViewById<View>(R.id.btnSeleccionarSala).performClick()
            // aDomicilio set to false is how the selected store records pickup; the next
            // BeneficiarioActivity shows "Retiro en sala" from it.
            Servidor.esperar { ManejoVariablesGlobales.getTiendaSeleccionada(app)!!.aDomicilio == false }

            pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java))
            assertTrue(Arranque.textos(pantalla.window.decorView).contains("Retiro en sala"))
            elegir(pantalla, "Rosa Campos")
            pantalla.findViewById<View>(R.id.btnContinuar).performClick()
            assertTrue(Arranque.siguiente(pantalla) is PagoActivity)
            assertEquals(2, servidor().informacionEntrega.idTipoEntrega)
            assertEquals("Sala Centro", servidor().informacionEntrega.nombreSucursal)
        } finally {
            quitarBeneficiario(id)
        }
    }

    /**
     * With no delivery mode on the selected store, the recipient screen opens the store picker.
     * After the list has loaded and half a second has passed, exactly one ElegirSucursalDialog
     * exists and the recipient list is not visible.
     */
    @Test
    fun sinTipoDeEntregaSeAbreUnSoloSelectorDeSala() {
        abrirConSesion()
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(app)!!
        // Keeps the store's id and name and clears its delivery mode to null.
        ManejoVariablesGlobales.setTiendaSeleccionada(app, TiendaSeleccionada(tienda.id, tienda.nombre, null))
        val pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java)) as BeneficiarioActivity
        Servidor.esperar { pantalla.mAdapter.itemCount > 0 }
        // The fixed pause gives a second opening of the picker time to happen before the dialogs
        // are counted.
        Servidor.pausa(500)
        assertEquals(1, pantalla.supportFragmentManager.fragments.count { it is ElegirSucursalDialog })
        assertFalse(pantalla.findViewById<View>(R.id.recyclerBeneficiarios).visibility == View.VISIBLE)
    }

    // ---- Recipients ---------------------------------------------------------------------------

    @Test
    fun agregarEditarYEliminarUnBeneficiario() {
        // Adds a recipient through the form, changes its first name from the row's menu, and
        // deletes it after confirming. After each step the screen shows the current name and the
        // client read back from the server agrees with it.
        abrirConSesion()
        val pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java))
        Servidor.esperar { "Luis Gómez" in Arranque.textos(pantalla.window.decorView) }

        // Add
        pantalla.findViewById<View>(R.id.btnAgregarBeneficiario).performClick()
        // Declared with var so the edit step can reuse both names for the second form and its
        // request intent.
        var (formulario, pedido) = abrirFormulario(pantalla)
        escribir(formulario, R.id.txtNombre, "Marina")
        escribir(formulario, R.id.txtApellido, "Soto")
        escribir(formulario, R.id.txtEmail, "marina.soto@correo.example")
        escribir(formulario, R.id.txtCelular, "71112222")
        escribir(formulario, R.id.txtTelefono, "22334455")
        escribir(formulario, R.id.txtDireccion, "Calle Los Almendros #8")
        // The spinners are set in the order department, municipality, colony, because each entry
        // only appears after the previous choice and seleccionar waits for it.
        seleccionar(formulario.findViewById(R.id.spnDepartamentos), "San Salvador")
        seleccionar(formulario.findViewById(R.id.spneMunicpios), "San Salvador")
        seleccionar(formulario.findViewById(R.id.spneColonia), "Escalón")
        // chkMayor must be ticked on every save; elFormularioExigeSusCampos shows the refusal when
        // it is not.
        formulario.findViewById<CheckBox>(R.id.chkMayor).isChecked = true
        formulario.findViewById<View>(R.id.btnGuardar).performClick()
        // Robolectric does not pass the form's result to the screen by itself; volver does that
        // once the form has finished.
        volver(pantalla, formulario, pedido)
        Servidor.esperar { "Marina Soto" in Arranque.textos(pantalla.window.decorView) }
        val nueva = cliente().beneficiarios.single { it.nombre == "Marina" }
        // The chosen municipality is saved as idZona, and the colony and landline are read through
        // their getters.
        assertEquals("mun-ss", nueva.idZona)
        assertEquals("col-esc", nueva.getIdColonia())
        assertEquals("22334455", nueva.getTelefono())

        // Edit, from the row's menu
        menu(pantalla, "Marina Soto", R.id.action_editar)
        // A destructuring declaration cannot assign existing variables, so let assigns the pair by
        // hand.
        abrirFormulario(pantalla).let { formulario = it.first; pedido = it.second }
        assertEquals("71112222", formulario.findViewById<EditText>(R.id.txtCelular).text.toString())
        // On edit, the colony spinner is filled after the form opens, so its preselected value is
        // awaited.
        Servidor.esperar { formulario.findViewById<Spinner>(R.id.spneColonia).selectedItem?.toString() == "Escalón" }
        escribir(formulario, R.id.txtNombre, "Marisol")
        formulario.findViewById<CheckBox>(R.id.chkMayor).isChecked = true
        formulario.findViewById<View>(R.id.btnGuardar).performClick()
        volver(pantalla, formulario, pedido)
        Servidor.esperar { "Marisol Soto" in Arranque.textos(pantalla.window.decorView) }
        assertEquals("Marisol", cliente().beneficiarios.single { it.id == nueva.id }.nombre)

        // Delete, after the confirmation
        menu(pantalla, "Marisol Soto", R.id.action_eliminar)
        // The delete item asks for confirmation first; only the positive button deletes the
        // recipient on the server.
        val dialogo = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.msgEliminarBeneficiario), shadowOf(dialogo).message.toString())
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Servidor.esperar { "Marisol Soto" !in Arranque.textos(pantalla.window.decorView) }
        assertTrue(cliente().beneficiarios.none { it.id == nueva.id })
    }

    // ---- The payment page ---------------------------------------------------------------------

    @Test
    fun laPaginaDePagoLlevaAlErrorYDeVueltaALaCarretilla() {
        // With a cart and a home delivery stored, the payment screen loads the payment URL with
        // the user's bearer token, and Navegador then walks the page. Editing the recipient
        // through the page's JavaScript bridge opens the form, and the page reloads on return. On
        // the confirmation step the up arrow is hidden and back runs redirectToPago(). Posting the
        // confirmation form leads to the "Error" page, whose back starts MainActivity with the
        // cart still showing 2 units.
        abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val id = beneficiario("Elena")
        try {
            entregar(id)
            val (pago, web) = abrirPago()
            val url = Constantes.getUrlPago(ManejoVariablesGlobales.getTiendaSeleccionada(app)!!.id)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // The header must carry the same token SelectosRetrofitBuilder uses, so the page is
            // opened under the same user as the API calls.
            assertEquals("Bearer " + SelectosRetrofitBuilder.getTokenUsuario(app), shadowOf(web).lastAdditionalHttpHeaders["Authorization"])

            val navegador = Navegador(web)
            // Only this first request carries the WebView's extra headers with the bearer; later
            // requests rely on the cookie kept by Navegador's client.
            var pagina = navegador.abrir(url, shadowOf(web).lastAdditionalHttpHeaders)
            assertEquals("Datos del pago", titulo(pago))
            assertTrue("Elena Campos" in pagina)

            // The page's "Editar beneficiario" button: app.goToEditBeneficiario(id)
            (shadowOf(web).getJavascriptInterface("app") as JavaScriptHandler).goToEditBeneficiario(id)
            val (formulario, pedido) = abrirFormulario(pago)
            // When opened from the page, the form carries VALIDAR_TIENDA_PARAM set to true, which
            // makes saving check the recipient against the store.
            assertTrue(formulario.intent.getBooleanExtra("VALIDAR_TIENDA_PARAM", false))
            formulario.findViewById<CheckBox>(R.id.chkMayor).isChecked = true
            formulario.findViewById<View>(R.id.btnGuardar).performClick()
            volver(pago, formulario, pedido)
            // The app reacts to the saved form by reloading the page through a javascript: URL,
            // which the WebView records as its last loaded URL.
            assertEquals("javascript:window.location.reload( true )", shadowOf(web).lastLoadedUrl)

            pagina = navegador.abrir(navegador.enlace(pagina, "Continuar"))
            assertEquals("Confirmar pago", titulo(pago))
            // Masking displayOptions with DISPLAY_HOME_AS_UP gives 0 when no up arrow is shown, as
            // on the confirmation step.
            assertEquals(0, pago.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
            pago.onBackPressed()
            assertEquals("javascript:redirectToPago()", shadowOf(web).lastLoadedUrl)
            // The page's redirectToPago() goes back to the payment data, on the page's own session.
            pagina = navegador.abrir(Regex("location.href='([^']+)'").find(pagina)!!.groupValues[1])
            assertEquals("Datos del pago", titulo(pago))

            pagina = navegador.abrir(navegador.enlace(pagina, "Continuar"))
            // The confirmation's form action is posted with an empty body, and the server answers
            // with the page titled "Error".
            navegador.abrir(navegador.accion(pagina), post = true)
            assertEquals("Error", titulo(pago))
            pago.onBackPressed()
            // Back from the error page starts MainActivity and finishes the payment screen.
            val main = Arranque.siguiente(pago)
            assertTrue(main is MainActivity)
            assertTrue(pago.isFinishing)
            Servidor.esperar { Arranque.textos(main.window.decorView).contains("2 PRODUCTOS") }
        } finally {
            quitarBeneficiario(id)
        }
    }

    // ---- Rules and error paths ----------------------------------------------------------------

    @Test
    fun cantidadesFueraDelLimite() {
        // Typing 1000, above the product's maximum, is refused both by the row and by the sheet
        // before any request is sent, so no order is created. The maximum is then added, and
        // adding the minimum on top of it is refused by the server with its own message. In the
        // cart row, 1000 followed by the keyboard's Done is refused as well, and the server line
        // stays at the maximum.
        val main = Arranque.abrir(MainActivity::class.java)
        main.findViewById<View>(R.id.btnPromocionesEspeciales).performClick()
        val lista = Arranque.siguiente(main) as AppCompatActivity
        val fila = fila(lista.findViewById(R.id.recyclerFragmentProductos)) { it.findViewById<View>(R.id.btnAgregar) != null }
        val producto = DataBindingUtil.getBinding<ProductoItemBinding>(fila)!!.model!!
        val picker = fila.findViewById<NumberPicker>(R.id.numberPicker)
        // Above the product's maximum: the pickers refuse it, no request is sent.
        teclear(picker, "1000")
        fila.findViewById<View>(R.id.btnAgregar).performClick()
        assertEquals("La cantidad no es válida", ShadowToast.getTextOfLatestToast())
        fila.performClick()
        val ficha = ficha(lista)
        teclear(ficha.requireView().findViewById(R.id.numberPicker), "1000")
        ficha.requireView().findViewById<View>(R.id.btnAgregarProd).performClick()
        // The sheet's message differs from the row's by the accent on "valida"; each assertion
        // pins the text that screen shows.
        assertEquals("La cantidad no es valida", ShadowToast.getTextOfLatestToast())
        // The order is still null, showing that neither refused add reached the server.
        assertNull(ManejoVariablesGlobales.getPedidoActual(app))
        ficha.dismiss()

        // The maximum is taken; more on top of it is refused by the server, and its message shown.
        teclear(picker, producto.compraMaximaReal!!.toInt().toString())
        // compraMaximaReal is typed as a whole number, which the server accepts as a full line.
        fila.findViewById<View>(R.id.btnAgregar).performClick()
        esperarToast(app.getString(R.string.producto_agregado))
        // Adding compraMinimaReal on top of a line already at the maximum goes over the limit, so
        // the server refuses it and its message becomes the toast.
        teclear(picker, producto.compraMinimaReal!!.toInt().toString())
        fila.findViewById<View>(R.id.btnAgregar).performClick()
        esperarToast("La cantidad máxima de compra de ${producto.nombre} es ${producto.compraMaximaReal!!.toInt()}.")

        // In the cart's row too: typed, then the keyboard's Done.
        lista.onBackPressed()
        // The list screen has been closed, so the cart fragment now shows the single line at the
        // maximum.
        val enCarrito = fila(abrirCarretilla(main).requireView().findViewById(R.id.recyclerFragmentCarrito)) { true }.findViewById<NumberPicker>(R.id.numberPicker)
        teclear(enCarrito, "1000")
        (enCarrito.getChildAt(1) as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(app.getString(R.string.msg_cantidad_invalida), ShadowToast.getTextOfLatestToast())
        // The refused change must not have reached the server: the one line still holds
        // compraMaximaReal.
        assertEquals(producto.compraMaximaReal!!, servidor().detalles.single().cantidad, 0.0)
    }

    @Test
    fun losLimitesDeCompraDetienenElPago() {
        // One unit of prod-180-S01 is below the minimum purchase, so paying shows
        // msg_compra_minima with "$5.00". Four units of prod-240-S01 exceed the maximum of
        // $150.00; that message comes later, so it is awaited. In neither case is
        // BeneficiarioActivity started.
        val main = abrirConSesion()
        carretilla("prod-180-S01" to 1.0)
        abrirCarretilla(main).requireView().findViewById<View>(R.id.btnPagar).performClick()
        assertEquals(app.getString(R.string.msg_compra_minima, "$5.00"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // carretilla empties the server cart first, so this case holds only the new line.
        carretilla("prod-240-S01" to 4.0)
        abrirCarretilla(main).requireView().findViewById<View>(R.id.btnPagar).performClick()
        Servidor.esperar { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString() ==
            "Alcanzaste el límite de compra: El monto máximo por compra es $150.00." }
        // generateSequence takes every intent recorded as started from MainActivity until it
        // reaches null; none of them may target BeneficiarioActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == BeneficiarioActivity::class.java.name })
    }

    @Test
    fun unInvitadoQueVaAPagarVaAIniciarSesion() {
        // Runs without a session: the line is added straight through the repository, and its
        // returned idPedido is kept as the current order. Paying then opens BeneficiarioActivity,
        // which sends the guest to LoginActivity and finishes itself.
        val main = Arranque.abrir(MainActivity::class.java)
        // A guest's cart: the app keeps the order id the server gives to the first product added.
        val agregado = esperar(App.repositorioCarretilla.agregarDetalle(AgregarEditarDetalleDtoInput(ManejoVariablesGlobales.getDatoPedidoSelectos(app), "prod-160-S01", 2.0)))
        ManejoVariablesGlobales.setPedidoActual(app, CarretillaActual(agregado.idPedido, ""))
        abrirCarretilla(main).requireView().findViewById<View>(R.id.btnPagar).performClick()
        val beneficiarios = Arranque.siguiente(main)
        assertTrue(beneficiarios is BeneficiarioActivity)
        Servidor.esperar { shadowOf(beneficiarios).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertTrue(beneficiarios.isFinishing)
    }

    @Test
    fun sinBeneficiarioElegidoOFueraDeZonaNoSeGuardaLaEntrega() {
        // Continuing with no recipient chosen shows a dialog. The client's own entry has its
        // choose control disabled because the store does not deliver to that municipality, and the
        // server holds no delivery data.
        abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java))
        Servidor.esperar { "Luis Gómez" in Arranque.textos(pantalla.window.decorView) }
        pantalla.findViewById<View>(R.id.btnContinuar).performClick()
        assertEquals("Por favor, selecciona un beneficiario.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Luis's own address is in San Miguel: Sala Centro doesn't deliver there.
        val radio = fila(pantalla.findViewById(R.id.recyclerBeneficiarios)) { "Luis Gómez" in Arranque.textos(it) }.findViewById<View>(R.id.radioButton3)
        assertFalse(radio.isEnabled)
        assertNull(servidor().informacionEntrega)
    }

    @Test
    fun elFormularioExigeSusCampos() {
        // Saving an empty form shows a toast, sets errors on the name and address fields, and
        // moves focus to the name. With every field filled except a 4-digit mobile, the mobile
        // gets a format error and the focus; the chosen municipality has no colonies, so that
        // spinner is hidden. With a valid mobile but chkMayor left unticked, an alert refuses the
        // save, the form stays open and no recipient is created.
        abrirConSesion()
        val pantalla = Arranque.lanzar(Intent(app, BeneficiarioActivity::class.java))
        pantalla.findViewById<View>(R.id.btnAgregarBeneficiario).performClick()
        val (formulario, _) = abrirFormulario(pantalla)
        formulario.findViewById<View>(R.id.btnGuardar).performClick()
        assertEquals("Complete los campos requeridos", ShadowToast.getTextOfLatestToast())
        assertEquals("Por favor, ingrese su nombre.", formulario.findViewById<EditText>(R.id.txtNombre).error)
        assertEquals("Por favor, ingrese su dirección.", formulario.findViewById<EditText>(R.id.txtDireccion).error)
        assertTrue(formulario.findViewById<View>(R.id.txtNombre).hasFocus())

        escribir(formulario, R.id.txtNombre, "Julia")
        escribir(formulario, R.id.txtApellido, "Soto")
        escribir(formulario, R.id.txtEmail, "marina.soto@correo.example")
        escribir(formulario, R.id.txtCelular, "7111")
        escribir(formulario, R.id.txtTelefono, "22334455")
        escribir(formulario, R.id.txtDireccion, "Calle Los Almendros #8")
        seleccionar(formulario.findViewById(R.id.spnDepartamentos), "La Libertad")
        seleccionar(formulario.findViewById(R.id.spneMunicpios), "Antiguo Cuscatlán")
        assertFalse(formulario.findViewById<View>(R.id.spneColonia).isShown)
        formulario.findViewById<View>(R.id.btnGuardar).performClick()
        assertEquals("Formato incorrecto, ingresa solo números. Ej.: 77776666", formulario.findViewById<EditText>(R.id.txtCelular).error)
        assertTrue(formulario.findViewById<View>(R.id.txtCelular).hasFocus())

        escribir(formulario, R.id.txtCelular, "71112222")
        formulario.findViewById<View>(R.id.btnGuardar).performClick()
        assertEquals("El beneficiario debe ser mayor de 18 años.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(formulario.isFinishing)
        assertTrue(cliente().beneficiarios.none { it.nombre == "Julia" })
    }

    /**
     * Back on the payment data page starts BeneficiarioActivity. On the "Gracias" address the
     * title becomes "Compra completada", and back then starts MainActivity without the
     * abrirCarretilla extra set.
     */
    @Test
    fun elTituloYElRegresoSiguenLaDireccionDeLaPagina() {
        abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val id = beneficiario("Elena")
        try {
            entregar(id)
            val (pago, web) = abrirPago()
            val navegador = Navegador(web)
            navegador.abrir(shadowOf(web).lastLoadedUrl, shadowOf(web).lastAdditionalHttpHeaders)
            pago.onBackPressed()
            assertEquals(BeneficiarioActivity::class.java.name, iniciada(pago).component!!.className)

            // The billing stand-in never answers "Gracias"; the app's branch for it, as the page would reach it.
            navegador.llegar(Constantes.URL_API + "/ProcesoPago/Gracias")
            assertEquals("Compra completada", titulo(pago))
            pago.onBackPressed()
            val inicio = iniciada(pago)
            assertEquals(MainActivity::class.java.name, inicio.component!!.className)
            assertFalse(inicio.getBooleanExtra("abrirCarretilla", false))
        } finally {
            quitarBeneficiario(id)
        }
    }

    /**
     * Opening payment with no delivery data stored shows a dialog and loads no URL. The dialog's
     * neutral button starts BeneficiarioActivity and finishes the payment screen.
     */
    @Test
    fun sinEntregaElegidaElPagoVuelveALosBeneficiarios() {
        abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val pago = Arranque.lanzar(Intent(app, PagoActivity::class.java))
        Servidor.esperar { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialogo = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Por favor seleccione un beneficiario para poder continuar", shadowOf(dialogo).message.toString())
        assertNull(shadowOf(pago.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertEquals(BeneficiarioActivity::class.java.name, iniciada(pago).component!!.className)
        assertTrue(pago.isFinishing)
    }

    /**
     * From the payment page, editing the recipient to a municipality the store does not serve is
     * refused with an alert that offers "Cambiar de sala". The form stays open, and the server
     * keeps the recipient's idZona as "mun-ss".
     */
    @Test
    fun desdeLaPaginaDePagoNoSeGuardaUnMunicipioQueLaSalaNoAtiende() {
        abrirConSesion()
        carretilla("prod-160-S01" to 2.0)
        val id = beneficiario("Irene")
        try {
            entregar(id)
            val (pago, web) = abrirPago()
            (shadowOf(web).getJavascriptInterface("app") as JavaScriptHandler).goToEditBeneficiario(id)
            val (formulario, _) = abrirFormulario(pago)
            seleccionar(formulario.findViewById(R.id.spnDepartamentos), "La Libertad")
            seleccionar(formulario.findViewById(R.id.spneMunicpios), "Santa Tecla")
            formulario.findViewById<CheckBox>(R.id.chkMayor).isChecked = true
            formulario.findViewById<View>(R.id.btnGuardar).performClick()
            val dialogo = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("La sala Sala Centro no entrega en Santa Tecla. Cambia de sala para continuar.", shadowOf(dialogo).message.toString())
            assertEquals("Cambiar de sala", dialogo.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            assertFalse(formulario.isFinishing)
            assertEquals("mun-ss", cliente().beneficiarios.single { it.id == id }.idZona)
        } finally {
            quitarBeneficiario(id)
        }
    }

    // ---- Helpers ------------------------------------------------------------------------------

    /** Opens the app and logs in as luis.gomez the way LoginActivity and MainActivity do: token, client, own cart. */
    private fun abrirConSesion(): MainActivity {
        // The app is started before logging in, so it reaches the start screen without a session.
        val main = Arranque.abrir(MainActivity::class.java)
        Servidor.iniciarSesion("luis.gomez", "Clave123")
        val cliente = cliente()
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(app)!!
        val nombre = "${cliente.nombre} ${cliente.apellido}"
        // The client comes from the server while the store comes from the app's current selection;
        // ClienteLogueado combines the two.
        ManejoVariablesGlobales.setClienteLogueado(app, ClienteLogueado(cliente.id, nombre, cliente.idUsuario, cliente.email, tienda.id, tienda.nombre))
        // The order id starts null; the cart helpers reach the server cart through
        // getDatoPedidoSelectos.
        ManejoVariablesGlobales.setPedidoActual(app, CarretillaActual(null, nombre))
        return main
    }

    /**
     * Reads the logged-in client fresh from the server, so its beneficiarios list reflects every
     * add, edit and delete so far.
     */
    private fun cliente() = esperar(App.repositorioCliente.GetCliente())

    /**
     * Waits until the resource is past LOADING, fails the test with the resource's message unless
     * the status is SUCCESS, and returns its data cast to T.
     */
    private fun <T> esperar(datos: LiveData<Resource<T>>): T =
        Servidor.esperar(datos) { it.status != Status.LOADING }.also { assertEquals(it.message, Status.SUCCESS, it.status) }.data as T

    /** Empties the logged-in user's cart on the server and fills it with these lines. */
    private fun carretilla(vararg lineas: Pair<String, Double>) {
        // getDatoPedidoSelectos identifies this user's server cart; it is read once and used for
        // the clear and for every add.
        val dato = ManejoVariablesGlobales.getDatoPedidoSelectos(app)
        esperar(App.repositorioCarretilla.limpiarCarretilla(dato))
        // Lines are added one request at a time in the given order, each awaited before the next
        // starts.
        lineas.forEach { esperar(App.repositorioCarretilla.agregarDetalle(AgregarEditarDetalleDtoInput(dato, it.first, it.second))) }
    }

    /**
     * Reads the cart from the server on each call, so assertions see its state after the app's own
     * requests.
     */
    private fun servidor(): PedidoOutputDto = esperar(App.repositorioCarretilla.getCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(app)))

    /**
     * single requires exactly one line with that description; otherwise the test fails.
     */
    private fun linea(pedido: PedidoOutputDto, descripcion: String) = pedido.detalles.single { it.descripcion == descripcion }

    /** A recipient of the logged-in user in San Salvador (Sala Centro delivers there); its id. */
    private fun beneficiario(nombre: String): String {
        // The recipient is found afterwards by first name with single, so each name passed in must
        // be unique among the client's recipients.
        val cliente = ManejoVariablesGlobales.getClienteLogueado(app)!!
        esperar(App.repositorioCliente.AgregarBeneficiario(cliente.id, AgregarBeneficiarioDTO(nombre, "Campos", "campos@correo.example",
            "22223333", "77778888", true, "Calle El Mirador #5", "mun-ss", "col-esc")))
        return cliente().beneficiarios.single { it.nombre == nombre }.id
    }

    private fun quitarBeneficiario(id: String) {
        esperar(App.repositorioCliente.BorrarBeneficiario(ManejoVariablesGlobales.getClienteLogueado(app)!!.id, id))
    }

    /**
     * Stores home delivery to recipient [id] for the current cart. Without it, PagoActivity asks
     * for a recipient instead, as sinEntregaElegidaElPagoVuelveALosBeneficiarios shows.
     */
    private fun entregar(id: String) {
        esperar(App.repositorioCarretilla.agregarDatosEntregaDomicilio(InputEntregaDomicilio(ManejoVariablesGlobales.getDatoPedidoSelectos(app), id)))
    }

    /** The payment screen, once it has read the cart and loaded the payment page. */
    private fun abrirPago(): Pair<PagoActivity, WebView> {
        val pago = Arranque.lanzar(Intent(app, PagoActivity::class.java)) as PagoActivity
        val web = pago.findViewById<WebView>(R.id.webview)
        // Robolectric's WebView records loadUrl without fetching anything, so a non-null
        // lastLoadedUrl shows that the screen has asked for its page.
        Servidor.esperar { shadowOf(web).lastLoadedUrl != null }
        return pago to web
    }

    private fun abrirCarretilla(main: MainActivity): CarretillaFragment {
        // Clicking the bottom bar's cart item puts CarretillaFragment into R.id.container. The
        // fragment counts as ready once carretillaDto is set and the loader is no longer visible.
        main.findViewById<View>(R.id.nav_carretilla).performClick()
        Servidor.esperar { main.supportFragmentManager.findFragmentById(R.id.container) is CarretillaFragment }
        val carrito = main.supportFragmentManager.findFragmentById(R.id.container) as CarretillaFragment
        Servidor.esperar { carrito.carretillaDto != null && carrito.requireView().findViewById<View>(R.id.loader).visibility != View.VISIBLE }
        Arranque.mostrar(main)
        return carrito
    }

    private fun ficha(lista: AppCompatActivity): DetalleProductoButtonSheetFragment {
        // The sheet counts as ready only when its add button is shown, not merely when the
        // fragment exists.
        Servidor.esperar { lista.supportFragmentManager.findFragmentByTag("detalle-prod")?.view?.findViewById<View>(R.id.btnAgregarProd)?.isShown == true }
        return lista.supportFragmentManager.findFragmentByTag("detalle-prod") as DetalleProductoButtonSheetFragment
    }

    /**
     * The bottom bar's cart item uses the cart total as its title, for example "$0.00" when the
     * cart is empty.
     */
    private fun totalBarra(main: MainActivity) =
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).menu.findItem(R.id.nav_carretilla).title.toString()

    private fun fila(lista: RecyclerView, cual: (View) -> Boolean): View {
        var encontrada: View? = null
        // Rows are bound only after their data arrives, so the search is repeated until a laid-out
        // row matches.
        Servidor.esperar {
            encontrada = (0 until lista.childCount).map { lista.getChildAt(it) }.firstOrNull(cual)
            encontrada != null
        }
        return encontrada!!
    }

    /**
     * Child 1 of the NumberPicker is its EditText. setText only changes the text; it presses
     * neither add nor Done.
     */
    private fun teclear(picker: NumberPicker, valor: String) = (picker.getChildAt(1) as EditText).setText(valor)

    private fun escribir(pantalla: Activity, id: Int, texto: String) = pantalla.findViewById<EditText>(id).setText(texto)

    private fun seleccionar(spinner: Spinner, texto: String) {
        // The adapter may be null or still filling, so the wait checks the item texts before
        // setSelection looks the entry up again.
        Servidor.esperar { (0 until (spinner.adapter?.count ?: 0)).any { spinner.adapter.getItem(it).toString() == texto } }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == texto })
        Servidor.esperar { true }
    }

    private fun esperarToast(texto: String) {
        Servidor.esperar { ShadowToast.getTextOfLatestToast() == texto }
        // reset clears Robolectric's record of toasts, so a later wait for the same text cannot
        // pass on this one.
        ShadowToast.reset()
    }

    private fun elegir(pantalla: Activity, nombre: String) {
        // radioButton3 is the row's choose control.
        fila(pantalla.findViewById(R.id.recyclerBeneficiarios)) { nombre in Arranque.textos(it) }.findViewById<View>(R.id.radioButton3).performClick()
    }

    private fun menu(pantalla: Activity, nombre: String, opcion: Int) {
        fila(pantalla.findViewById(R.id.recyclerBeneficiarios)) { nombre in Arranque.textos(it) }.findViewById<View>(R.id.btnOpciones).performClick()
        // The options button shows a popup; its click listener is then called with the item, as a
        // tap on that item would.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(opcion))
    }

    /** The recipient form [desde] started for a result, opened once its catalogue has loaded. */
    private fun abrirFormulario(desde: Activity): Pair<BeneficiarioAgregarActivity, Intent> {
        var pedido: Intent? = null
        Servidor.esperar {
            // Each read removes the intent from Robolectric's record, so "?: pedido" keeps one
            // found on an earlier pass. Intents for other activities are skipped.
            pedido = shadowOf(desde).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == BeneficiarioAgregarActivity::class.java.name } ?: pedido
            pedido != null
        }
        val formulario = Arranque.lanzar(pedido!!) as BeneficiarioAgregarActivity
        // The form counts as loaded once the department spinner holds more than one entry.
        Servidor.esperar { (formulario.findViewById<Spinner>(R.id.spnDepartamentos).adapter?.count ?: 0) > 1 }
        return formulario to pedido!!
    }

    /** Hands the form's result back to the screen that opened it, as Android does when the form finishes. */
    private fun volver(pantalla: Activity, formulario: Activity, pedido: Intent) {
        Servidor.esperar { formulario.isFinishing }
        // The result code and intent are read only after the form finishes, and they are delivered
        // with the original request intent so the request matches.
        shadowOf(pantalla).receiveResult(pedido, shadowOf(formulario).resultCode, shadowOf(formulario).resultIntent)
        Servidor.esperar { true }
    }

    private fun iniciada(desde: Activity): Intent {
        var intent: Intent? = null
        // Returns the next intent started from [desde] without launching it, unlike
        // Arranque.siguiente.
        Servidor.esperar { intent = shadowOf(desde).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * The toolbar title follows the page reported to the payment screen's WebViewClient.
     */
    private fun titulo(pantalla: AppCompatActivity) = pantalla.findViewById<Toolbar>(R.id.toolbar).title.toString()

    /**
     * What the WebView does with the stand-in's payment page, which Robolectric's WebView doesn't load:
     * fetches each page (the bearer on the first request, the page's cookie after), follows its redirects,
     * and reports the page it ends on to the app's WebViewClient.
     */
    private class Navegador(val web: WebView) {
        // Its own cookie store keeps the page's session cookie across requests within one
        // Navegador, and redirects are followed as a browser would.
        private val cliente = HttpClient.newBuilder().cookieHandler(CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build()
        private var actual = ""

        fun abrir(url: String, cabeceras: Map<String, String>? = null, post: Boolean = false): String {
            // Relative links resolve against the last page's final address. Before the first
            // request there is none, so url serves as its own base.
            val pedido = HttpRequest.newBuilder(URI(actual.ifEmpty { url }).resolve(url))
            cabeceras?.forEach { (k, v) -> pedido.header(k, v) }
            if (post) pedido.POST(HttpRequest.BodyPublishers.noBody())
            val respuesta = cliente.send(pedido.build(), HttpResponse.BodyHandlers.ofString())
            // After redirects, uri() is the address the response finally came from, and that is
            // the address reported to the app.
            actual = respuesta.uri().toString()
            llegar(actual)
            return respuesta.body()
        }

        /** Tells the app's WebViewClient that the page at [url] has loaded. */
        fun llegar(url: String) {
            shadowOf(web).pushEntryToHistory(url)
            // Both callbacks are called by hand, onPageStarted first, because Robolectric's
            // WebView loads no page and so fires neither.
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            shadowOf(web).webViewClient.onPageFinished(web, url)
            // The app's javascript: calls run in the page; they don't change its address.
            shadowOf(web).pushEntryToHistory(url)
            Servidor.esperar { true }
        }

        // Finds the href of the anchor whose text is exactly texto and turns "&amp;" back into
        // "&". texto becomes part of the regex, so it must not contain regex metacharacters; a
        // missing link throws.
        fun enlace(pagina: String, texto: String) = Regex("href=\"([^\"]+)\">$texto<").find(pagina)!!.groupValues[1].replace("&amp;", "&")

        // Takes the action of the first form in the page, with "&amp;" turned back into "&".
        fun accion(pagina: String) = Regex("action=\"([^\"]+)\"").find(pagina)!!.groupValues[1].replace("&amp;", "&")
    }
}
