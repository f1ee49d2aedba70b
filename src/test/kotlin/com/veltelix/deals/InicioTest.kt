/*
 * Exercises MainActivity's home screen, bottom tabs, drawer and store picker against the backend
 * the App repositories reach. Tests needing a customer first create a fresh account through
 * repositorioCliente and store its token, so MainActivity finds it on start. abrirConCliente then
 * waits until the logged-in customer is loaded. Helpers find views by visible text, walking the
 * view tree and scrolling the drawer list, and tap the nearest clickable ancestor. Popups and
 * dialog fragments are found through the fragment managers, and clicks are followed by a
 * Servidor.esperar call before the next check.
 */
package com.veltelix.deals

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.smarteist.autoimageslider.SliderView
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.TokenUsuarioApi
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.RegistrarUsuarioDto
import com.veltelix.deals.ui.cambiarsucursaldialogfragment.CambiarSucursalDialogFragment
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog
import com.veltelix.deals.ui.categoriasespeciales.CategoriasEspecialesActivity
import com.veltelix.deals.ui.categoriasespeciales.OfertasActivity
import com.veltelix.deals.ui.chat.ChatActivity
import com.veltelix.deals.ui.exploracionbanner.ExploracionBannerActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.popupspublicitarios.PopupFragment
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Home, store and drawer jobs, from the launcher against the stub middleware. */
@RunWith(AppRunner::class)
class InicioTest {
    /**
     * Store ids used as they stand: items are added to the cart at centro, and the picker test
     * must end at escalon.
     */
    private val centro = "f07df511-86ca-4342-851c-257a02db8f59"
    private val escalon = "9c1d2e3f-0000-4000-8000-000000000002"

    /**
     * Both the slider's page count and the dot row must equal the banners the catalog returns.
     * Tapping a page and the two shortcut buttons must start the expected activities, super packs
     * with special category 2.
     */
    @Test
    fun elInicioMuestraLosBannersYSusAccesos() {
        val main = Arranque.abrir(MainActivity::class.java)
        val banners = Servidor.esperar(App.repositorioCatalogo.GetBanners()) { it.status == Status.SUCCESS }.data!!
        val slider = main.findViewById<SliderView>(R.id.imageSlider)
        Servidor.esperar { slider.sliderAdapter?.count == banners.size }
        assertEquals(banners.size, main.findViewById<ViewGroup>(R.id.linearMainSliderDots).childCount)
        assertEquals("Sala Centro", cabecera(main).findViewById<TextView>(R.id.drawerSucursalNombre).text.toString())

        // SliderView's first child is its ViewPager, and that pager's first child is the first
        // page's ImageView. The tap waits until its image has loaded.
        val pagina = (slider.getChildAt(0) as ViewPager).getChildAt(0) as ImageView
        Servidor.esperar { pagina.drawable != null }
        pagina.performClick()
        assertEquals(ExploracionBannerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.btnProductosEnOferta).performClick()
        assertEquals(OfertasActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.btnSuperPacks).performClick()
        val superpacks = shadowOf(main).nextStartedActivity
        assertEquals(CategoriasEspecialesActivity::class.java.name, superpacks.component!!.className)
        assertEquals(2, superpacks.getIntExtra(CategoriasEspecialesActivity.keyCategoriaEspecial, 0))
    }

    /**
     * A popup appears the first time each bottom tab is opened. Opening both tabs again and
     * waiting 2000 ms must show none.
     */
    @Test
    fun unPopupDeCadaSeccionSeMuestraUnaVez() {
        sesionNueva()
        val main = abrirConCliente()
        pestana(main, R.id.nav_carretilla)
        cerrarPopup(main)
        pestana(main, R.id.nav_inicio)
        cerrarPopup(main)

        pestana(main, R.id.nav_carretilla)
        pestana(main, R.id.nav_inicio)
        Servidor.pausa(2000)
        // popups also searches child fragment managers, so a popup hosted inside a tab fragment
        // still counts.
        assertTrue(popups(main.supportFragmentManager).isEmpty())
    }

    /**
     * A stored token alone must bring the greeting, the cart card with the customer's full name,
     * and the logout item in place of login.
     */
    @Test
    fun conTokenGuardadoElMenuYElSaludoMuestranAlCliente() {
        sesionNueva()
        val main = abrirConCliente()
        Servidor.esperar { main.findViewById<View>(R.id.saludosContainer).isShown }
        assertEquals("¡Hola Rosa!", main.findViewById<TextView>(R.id.nombreCliente).text.toString())
        assertEquals(View.VISIBLE, cabecera(main).findViewById<View>(R.id.cardViewCarretillaDe).visibility)
        assertEquals("Rosa Lima", cabecera(main).findViewById<TextView>(R.id.tvNombreCarretilla).text.toString())
        assertFalse(menu(main).findItem(R.id.nav_login).isVisible)
        assertTrue(menu(main).findItem(R.id.nav_log_out).isVisible)
    }

    /**
     * The cart tab title shows the total: two units of prod-100-S01 read $3.50. Emptying the cart
     * through btnVaciar and its confirm dialog must bring it back to $0.00.
     */
    @Test
    fun elTotalDeLaCarretillaSeVeEnLaBarraYSigueLosCambios() {
        val cliente = sesionNueva()
        agregarAlCarrito(cliente, "prod-100-S01", 2.0)
        val main = abrirConCliente()
        Servidor.esperar { tituloCarretilla(main) == "$3.50" }

        pestana(main, R.id.nav_carretilla)
        cerrarPopup(main)
        Servidor.esperar { main.findViewById<View>(R.id.btnVaciar)?.isShown == true }
        main.findViewById<View>(R.id.btnVaciar).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Servidor.esperar { tituloCarretilla(main) == "$0.00" }
    }

    /**
     * The picker opens on the current store with home delivery. Switching to store pickup lists
     * plain store names. Choosing Sala Escalón sets the selected store, turns aDomicilio off and
     * updates the customer's idTienda, and the server reprices the cart.
     */
    @Test
    fun elegirSalaYFormaDeEntregaMueveLaCarretilla() {
        val cliente = sesionNueva()
        agregarAlCarrito(cliente, "prod-100-S01", 2.0)
        val main = abrirConCliente()
        Servidor.esperar { tituloCarretilla(main) == "$3.50" }
        abrirMenu(main)
        cabecera(main).findViewById<View>(R.id.cardSucursalActual).performClick()
        val dialogo = esperarFragmento<ElegirSucursalDialog>(main)
        // A popup appears at this point and is closed before the dialog's views are read.
        cerrarPopup(main)
        val vista = dialogo.requireView()
        assertEquals("Sala Centro", vista.findViewById<TextView>(R.id.txtCurrentSala).text.toString())
        Servidor.esperar { seleccion(vista, R.id.spinnerSala) == "Sala Centro - EXPRESS" }
        assertEquals("San Salvador - EXPRESS", seleccion(vista, R.id.spinnerMunicipio))

        vista.findViewById<RadioButton>(R.id.radioRetiroSala).performClick()
        Servidor.esperar { seleccion(vista, R.id.spinnerSala) == "Sala Centro" }
        elegir(vista, R.id.spinnerSala, "Sala Escalón")
        vista.findViewById<View>(R.id.btnSeleccionarSala).performClick()

        val aviso = esperarFragmento<CambiarSucursalDialogFragment>(main)
        assertEquals("Sala Escalón", aviso.requireView().findViewById<TextView>(R.id.txtSucursal).text.toString())
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(main)!!
        assertEquals(escalon, tienda.id)
        assertEquals(false, tienda.aDomicilio)
        assertEquals(escalon, ManejoVariablesGlobales.getClienteLogueado(main)!!.idTienda)
        assertEquals("Sala Escalón", cabecera(main).findViewById<TextView>(R.id.drawerSucursalNombre).text.toString())
        // The server moved the cart: the same 2 units at Sala Escalón's price.
        Servidor.esperar { tituloCarretilla(main) == "$4.20" }
    }

    /**
     * Logout from the drawer clears both token and customer, restores the guest menu and hides the
     * cart card. The $0.00 title is checked without a wait.
     */
    @Test
    fun cerrarSesionDesdeElMenuDejaElMenuDeInvitado() {
        sesionNueva()
        val main = abrirConCliente()
        opcion(main, "Cerrar sesión")
        assertNull(SelectosRetrofitBuilder.getTokenUsuario(main))
        assertNull(ManejoVariablesGlobales.getClienteLogueado(main))
        assertTrue(menu(main).findItem(R.id.nav_login).isVisible)
        assertFalse(menu(main).findItem(R.id.nav_log_out).isVisible)
        assertEquals(View.GONE, cabecera(main).findViewById<View>(R.id.cardViewCarretillaDe).visibility)
        assertEquals("$0.00", tituloCarretilla(main))
    }

    /**
     * The call center item starts ACTION_DIAL with a tel: URI, which opens the dialer and needs no
     * call permission.
     */
    @Test
    fun llamarAlCallCenterDesdeElMenu() {
        val main = Arranque.abrir(MainActivity::class.java)
        opcion(main, "Llamar al call center")
        val llamada = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, llamada.action)
        assertEquals(Uri.parse("tel:55550100"), llamada.data)
    }

    /**
     * The chat URL carries the customer's full name and email as query parameters; the email is
     * encoded with Uri.encode for the comparison. The URL itself is the failure message.
     */
    @Test
    fun elChatAbreConElNombreYCorreoDelCliente() {
        val cliente = sesionNueva()
        val main = abrirConCliente()
        opcion(main, "Chat")
        val chat = Arranque.siguiente(main) as ChatActivity
        val url = shadowOf(chat.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(url, url.contains("nombre=Rosa%20Lima&email=${Uri.encode(cliente.email)}"))
    }

    /**
     * The first-run tutorial is closed with Cerrar, then replayed from the drawer. Each step's
     * text is collected until the last one, which is dismissed with Comprar instead of Siguiente.
     */
    @Test
    fun repetirElTutorialMuestraSusPasosUnoTrasOtro() {
        val main = Arranque.abrir(MainActivity::class.java)
        tocar(main.window.decorView, "Cerrar")
        assertNull(paso(main))
        opcion(main, "Ver tutorial")
        tocar(paso(main)!!, "Siguiente")

        val textos = mutableListOf<String>()
        // Each pass waits for the text to differ from the last one recorded, so a step is never
        // read twice before the next tap takes effect.
        while (textos.lastOrNull() != "Ahora sí, ¡Empecemos!") {
            Servidor.esperar { texto(main)?.let { it != textos.lastOrNull() } == true }
            textos += texto(main)!!
            if (textos.last() != "Ahora sí, ¡Empecemos!") tocar(paso(main)!!, "Siguiente")
        }
        assertEquals(listOf(
            "Elige la Sala de Ventas desde la que deseas comprar",
            "Busca tu producto digitándolo, por voz o escaneando el código de barra",
            "Aquí encontrarás las ofertas especiales de tu Sala de Ventas favorita",
            "Y aquí las ofertas del día",
            "Comparte tu carretilla con otro usuario para hacer las compras juntos. \n ¡Te encantará!",
            "Aquí tus productos FAVORITOS",
            "Si tienes dudas, escribe a nuestro chat en línea",
            "Y por último, encuentra el detalle de tu carretilla y termina de comprar",
            "Ahora sí, ¡Empecemos!"), textos)
        tocar(paso(main)!!, "Comprar")
        assertNull(paso(main))
    }

    /**
     * Without a token, the picker rejects the placeholder row with a toast. Department,
     * municipality and store are then chosen in cascade, each waiting for the next spinner to hold
     * two rows, ending at Sala San Miguel with home delivery.
     */
    @Test
    fun sinTokenElMenuEsDeInvitadoYLaSalaSeGuardaSoloEnElTelefono() {
        val main = Arranque.abrir(MainActivity::class.java)
        assertTrue(menu(main).findItem(R.id.nav_login).isVisible)
        assertFalse(menu(main).findItem(R.id.nav_log_out).isVisible)
        assertEquals(View.GONE, cabecera(main).findViewById<View>(R.id.cardViewCarretillaDe).visibility)

        abrirMenu(main)
        cabecera(main).findViewById<View>(R.id.cardSucursalActual).performClick()
        val vista = esperarFragmento<ElegirSucursalDialog>(main).requireView()
        Servidor.esperar { seleccion(vista, R.id.spinnerSala) == "Sala Centro - EXPRESS" }
        elegir(vista, R.id.spinnerSala, "SALA DE VENTA")
        vista.findViewById<View>(R.id.btnSeleccionarSala).performClick()
        assertEquals("Es necesario seleccionar una sala de venta", ShadowToast.getTextOfLatestToast())

        elegir(vista, R.id.spinnerDepartamento, "San Miguel")
        // A count of 2 is the municipality list loaded for San Miguel; the store spinner below is
        // awaited the same way.
        Servidor.esperar { (vista.findViewById<Spinner>(R.id.spinnerMunicipio).adapter?.count ?: 0) == 2 }
        elegir(vista, R.id.spinnerMunicipio, "San Miguel")
        Servidor.esperar { (vista.findViewById<Spinner>(R.id.spinnerSala).adapter?.count ?: 0) == 2 }
        elegir(vista, R.id.spinnerSala, "Sala San Miguel")
        vista.findViewById<View>(R.id.btnSeleccionarSala).performClick()
        esperarFragmento<CambiarSucursalDialogFragment>(main)
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(main)!!
        assertEquals("Sala San Miguel", tienda.nombre)
        assertEquals(true, tienda.aDomicilio)
        assertEquals("Sala San Miguel", cabecera(main).findViewById<TextView>(R.id.drawerSucursalNombre).text.toString())
    }

    // --- Helpers --------------------------------------------------------------------------------

    /** A new account of this test alone, its token stored as a previous login leaves it. */
    private fun sesionNueva(): ClienteOutputDto {
        // The last 9 digits of System.nanoTime() make username and email unique per call. For
        // example, 123456789012 gives rosa456789012, so each test starts with its own account and
        // cart.
        val n = "${System.nanoTime()}".takeLast(9)
        val alta = Servidor.esperar(App.repositorioCliente.AgregarCliente(RegistrarUsuarioDto(
            "rosa$n", "Clave123", "Rosa", "Lima", "rosa$n@correo.example", 1, null, null, null, null, null,
            "77776666", 1, 65, null, null, false, null, null))) { it.status != Status.LOADING }
        // The token is stored before MainActivity is opened, so the activity starts already signed
        // in.
        SelectosRetrofitBuilder.setTokenUsuario(RuntimeEnvironment.getApplication(), TokenUsuarioApi(alta.data!!.token))
        return alta.data!!
    }

    private fun agregarAlCarrito(cliente: ClienteOutputDto, idProductoTienda: String, cantidad: Double) {
        // A null order id with the centro store and the customer's id. The add must succeed, or
        // the totals asserted later cannot hold.
        val datos = DatoGetPedidoSelectos(null, centro, cliente.idUsuario)
        val r = Servidor.esperar(App.repositorioCarretilla.agregarDetalle(
            AgregarEditarDetalleDtoInput(datos, idProductoTienda, cantidad))) { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, r.status)
    }

    private fun abrirConCliente(): MainActivity {
        val main = Arranque.abrir(MainActivity::class.java)
        // The customer is loaded asynchronously from the stored token. A further always-true wait
        // follows before the activity is returned.
        Servidor.esperar { ManejoVariablesGlobales.getClienteLogueado(main) != null }
        Servidor.esperar { true }
        return main
    }

    private fun cabecera(main: MainActivity) = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

    private fun menu(main: MainActivity) = main.findViewById<NavigationView>(R.id.nav_view).menu

    /**
     * The cart total is read from the bottom cart tab's title rather than from a separate view.
     */
    private fun tituloCarretilla(main: MainActivity) =
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).menu.findItem(R.id.nav_carretilla).title.toString()

    private fun pestana(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById<View>(id).performClick()
        Servidor.esperar { true }
    }

    private fun abrirMenu(main: MainActivity) {
        main.findViewById<View>(R.id.btnMenu).performClick()
        Servidor.esperar { true }
    }

    /** Opens the drawer, scrolls its list down to [texto] and taps it. */
    private fun opcion(main: MainActivity, texto: String) {
        abrirMenu(main)
        val lista = main.findViewById<NavigationView>(R.id.nav_view).getChildAt(0) as RecyclerView
        var pos = 0
        // The drawer is a RecyclerView that binds only rows on screen, so it scrolls one position
        // at a time until the text is bound or the list ends. tocar throws if the text is still
        // missing.
        while (buscar(lista, texto) == null && pos < lista.adapter!!.itemCount) {
            lista.scrollToPosition(pos++)
            Servidor.esperar { true }
        }
        tocar(lista, texto)
    }

    /** Taps the view showing [texto], or the nearest parent that takes the tap. */
    private fun tocar(raiz: View, texto: String) {
        var vista: View? = buscar(raiz, texto) ?: throw AssertionError("No se ve \"$texto\"")
        // Walks up through parents until one has a click listener, since the text usually sits in
        // a child of the clickable row. If none has one, vista ends null and the !! throws.
        while (vista != null && !vista.hasOnClickListeners()) vista = vista.parent as? View
        vista!!.performClick()
        Servidor.esperar { true }
    }

    private fun buscar(vista: View, texto: String): View? = when {
        vista is TextView && vista.text.toString() == texto -> vista
        // Depth-first, children in order; the lazy sequence stops at the first match.
        vista is ViewGroup -> (0 until vista.childCount).asSequence().mapNotNull { buscar(vista.getChildAt(it), texto) }.firstOrNull()
        else -> null
    }

    private fun popups(fm: FragmentManager): List<PopupFragment> =
        fm.fragments.flatMap { (if (it is PopupFragment) listOf(it) else emptyList()) + popups(it.childFragmentManager) }

    /** Waits for a popup to show its image, then closes it with its button. */
    private fun cerrarPopup(main: MainActivity) {
        Servidor.esperar { popups(main.supportFragmentManager).any { it.view?.findViewById<View>(R.id.btnCancel)?.visibility == View.VISIBLE } }
        // Clicks the first popup found, which is not necessarily the one whose button became
        // visible.
        popups(main.supportFragmentManager).first().requireView().findViewById<View>(R.id.btnCancel).performClick()
        Servidor.esperar { popups(main.supportFragmentManager).isEmpty() }
    }

    private fun seleccion(vista: View, id: Int) = vista.findViewById<Spinner>(id).selectedItem?.toString()

    /** Picks the row [texto] in a spinner, as the dropdown does. */
    private fun elegir(vista: View, id: Int, texto: String) {
        val spinner = vista.findViewById<Spinner>(id)
        // first throws NoSuchElementException when no row's text equals texto.
        val pos = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == texto }
        spinner.setSelection(pos)
        // The selected position is awaited before the extra always-true wait.
        Servidor.esperar { spinner.selectedItemPosition == pos }
        Servidor.esperar { true }
    }

    /** The tutorial step on screen, if any. */
    private fun paso(main: Activity): FancyShowCaseView? {
        val decor = main.window.decorView as ViewGroup
        // Tutorial steps are added to the decor view. The last one added is drawn on top, so it is
        // taken as the current step.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<FancyShowCaseView>().lastOrNull()
    }

    private fun texto(main: Activity) = paso(main)?.findViewById<TextView>(R.id.textoInfo)?.text?.toString()

    private inline fun <reified T> esperarFragmento(main: MainActivity): T {
        // Waits until a fragment of type T also has a view, because requireView on the returned
        // fragment throws before that. reified T is what allows the is T checks.
        Servidor.esperar { main.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return main.supportFragmentManager.fragments.first { it is T } as T
    }
}
