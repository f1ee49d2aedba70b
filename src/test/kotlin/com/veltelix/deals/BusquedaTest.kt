/*
 * Drives product discovery through the real screens under AppRunner. Each test opens MainActivity
 * through Arranque, clicks the views a user would, and asserts on the texts Arranque.textos
 * collects, on adapter contents and on Room tables. The private helpers at the end work as a
 * chain: inicio waits for the start screen to show text, abrirBuscador and buscar reach the
 * results list, fila and elegir find a row or spinner entry by its text, and hoja waits for the
 * sheet tagged "detalle-prod" to be bound. Progress is awaited with Servidor.esperar; fixed pauses
 * are used only where the check is that nothing changes.
 */
package com.veltelix.deals

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.zxing.client.android.Intents
import com.smarteist.autoimageslider.SliderView
import com.veltelix.deals.api.BusquedaApi
import com.veltelix.deals.core.CacheSeccionEspecial
import com.veltelix.deals.db.SelectosDb
import com.veltelix.deals.repositorio.RepositorioBusqueda
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.buscador.BuscadorActivity
import com.veltelix.deals.ui.categoriadetalle.CategoriaDetalleActivity
import com.veltelix.deals.ui.categorias.CategoriasActivity
import com.veltelix.deals.ui.categoriasespeciales.OfertasActivity
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.ui.exploracionbanner.ExploracionBannerActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.ManejoVariablesGlobales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ServerSocket
import java.util.Date
import java.util.concurrent.TimeUnit

/** Finding products: search, barcode, categories, special lists, the product sheet and favourites. */
@RunWith(AppRunner::class)
class BusquedaTest {

    /**
     * Searching "de" first shows a page of 10 products, and scrolling to the end brings the count
     * to 20. Clearing the text brings back the recent searches. The voice button starts a
     * recogniser; its answer "café" both fills the field and runs the search. After a second clear
     * the recents list reads newest first ("café", then "de"), and tapping "de" runs that search
     * again from its first page, so the count is 10.
     */
    @Test
    fun buscarPorTextoPaginarRecientesYVoz() {
        val buscador = abrirBuscador()
        val lista = buscar(buscador, "de")
        Servidor.esperar { productos(lista) == 10 }
        // A 100000 px scroll is far past any row height, so the list lands at its end, which is
        // what triggers the next page.
        lista.scrollBy(0, 100000)
        Servidor.esperar { productos(lista) == 20 }

        buscador.findViewById<View>(R.id.btnCancelText).performClick()
        Servidor.esperar { Arranque.textos(buscador.findViewById(R.id.recyclerBusquedaRecientes)).contains("de") }

        buscador.findViewById<View>(R.id.btnAudio).performClick()
        // Robolectric records an activity started for a result instead of running it;
        // receiveResult then plays the recogniser's answer back into the screen's
        // onActivityResult.
        val voz = shadowOf(buscador).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voz.action)
        shadowOf(buscador).receiveResult(voz, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("café")))
        Servidor.esperar {
            // findViewById runs inside the wait and may return null; the safe call together with
            // == true counts that as not ready yet.
            buscador.findViewById<RecyclerView>(R.id.recyclerBusquedaProducto)?.let {
                Arranque.textos(it).containsAll(listOf("Café Listo 200 g", "Café Coscafé molido 400 g"))
            } == true
        }
        assertEquals("café", buscador.findViewById<EditText>(R.id.inputBuscador).text.toString())
        buscador.findViewById<View>(R.id.btnCancelText).performClick()
        // The list is compared exactly, so the newer search must come first and "de" must appear
        // only once.
        Servidor.esperar { Arranque.textos(buscador.findViewById(R.id.recyclerBusquedaRecientes)) == listOf("café", "de") }
        fila(buscador.findViewById(R.id.recyclerBusquedaRecientes), "de").performClick()
        Servidor.esperar { buscador.findViewById<RecyclerView>(R.id.recyclerBusquedaProducto)?.let { productos(it) == 10 } == true }
    }

    /**
     * Scanning a known code opens the product sheet over MainActivity with that product's name and
     * price.
     */
    @Test
    fun escanearUnCodigoAbreLaFichaDelProducto() {
        val main = inicio()
        main.findViewById<View>(R.id.btnBarCode).performClick()
        // escaneo answers the scanner intent that the barcode button has just started for a
        // result.
        escaneo(main, "7401000110001")
        val hoja = hoja(main)
        assertTrue(Arranque.textos(hoja.requireView()).containsAll(listOf("Coca-Cola 2.5 L", "$2.25")))
    }

    /**
     * An unknown code shows "Producto no encontrado" and adds no sheet. A cancelled scan
     * (RESULT_CANCELED with no data intent) only raises a toast.
     */
    @Test
    fun unCodigoDesconocidoOCanceladoSeAvisa() {
        val main = inicio()
        main.findViewById<View>(R.id.btnBarCode).performClick()
        escaneo(main, "7409999999999")
        Servidor.esperar { Arranque.textos(main.window.decorView).contains("Producto no encontrado") }
        // The sheet is looked up by its tag; null means it was never added.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("detalle-prod"))

        main.findViewById<View>(R.id.btnBarCode).performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("No se encontró ningún código válido", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The root list holds six categories in the server's order. Picking one fills
     * recyclerCategoria2 with its children. Picking a child that has children replaces that list
     * with the next level, and the header shows the parent's name. Picking a leaf starts
     * CategoriaDetalleActivity with the leaf's code in the keyCodigoCategoria extra.
     */
    @Test
    fun recorrerLasCategoriasEnTresNiveles() {
        val categorias = abrirCategorias(inicio())
        val lista = categorias.findViewById<RecyclerView>(R.id.recyclerCategoria)
        assertEquals(listOf("Bebidas", "Lácteos", "Despensa", "Limpieza", "Snacks", "Hogar"), Arranque.textos(lista))
        fila(lista, "Lácteos").performClick()
        // This is a lambda rather than a value so that recyclerCategoria2 is looked up afresh on
        // each call; it does not exist before the first pick.
        val nivel2 = { categorias.findViewById<RecyclerView>(R.id.recyclerCategoria2) }
        Servidor.esperar { nivel2() != null && Arranque.textos(nivel2()) == listOf("Leche", "Quesos", "Yogures") }
        fila(nivel2(), "Leche").performClick()
        Servidor.esperar { Arranque.textos(nivel2()) == listOf("Leche entera", "Leche deslactosada") }
        assertEquals("Leche", categorias.findViewById<TextView>(R.id.tvNombreCategoria).text.toString())
        fila(nivel2(), "Leche entera").performClick()
        val detalle = Arranque.siguiente(categorias)
        assertEquals("cat-lec-ent", detalle.intent.getStringExtra(CategoriaDetalleActivity.keyCodigoCategoria))
        // Back on level 2, the header names the level-1 category and opens it.
        categorias.onBackPressed()
        Servidor.esperar { categorias.findViewById<TextView>(R.id.tvNombreCategoria).text == "Lácteos" }
        // Clicking the header opens the detail screen of the category it currently names, which
        // after going back is the level-1 category.
        categorias.findViewById<View>(R.id.tvNombreCategoria).performClick()
        assertEquals("cat-lac", Arranque.siguiente(categorias).intent.getStringExtra(CategoriaDetalleActivity.keyCodigoCategoria))

        // The menu is kept in Room: opening the tree again reads it from there, with no new fetch.
        val dao = SelectosDb.getInstancia(categorias).cacheMenuDao()
        // The stored menu is looked up by the selected store's id and an empty second key, and
        // read through the waiting overload of Servidor.esperar once it is non-null.
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(categorias)!!.id
        val guardado = Servidor.esperar(dao.GetUltimoCache(tienda, "")) { it != null }
        val otra = abrirCategorias(inicio())
        assertEquals(6, Arranque.textos(otra.findViewById(R.id.recyclerCategoria)).size)
        // The codigo is compared before and after reopening; an equal value shows that no newer
        // row replaced the stored one.
        assertEquals(guardado.codigo, Servidor.esperar(dao.GetUltimoCache(tienda, "")) { it != null }.codigo)
    }

    /**
     * The first category shows 8 products. Scrolling to the end keeps requesting pages until the
     * view model's last request is page 3, yet the count stays at 8, so the later pages add no
     * rows. Choosing a brand and applying the filter reloads the list with the 3 products of that
     * brand.
     */
    @Test
    fun productosDeUnaCategoriaPaginadosYPorMarca() {
        val categorias = abrirCategorias(inicio())
        fila(categorias.findViewById(R.id.recyclerCategoria), "Bebidas").performClick()
        Servidor.esperar { categorias.findViewById<TextView>(R.id.tvNombreCategoria).text == "Bebidas" }
        categorias.findViewById<View>(R.id.tvNombreCategoria).performClick()
        val detalle = Arranque.siguiente(categorias) as CategoriaDetalleActivity
        val lista = detalle.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
        Servidor.esperar { productos(lista) == 8 }
        lista.scrollBy(0, 100000)
        // ultimoDto is the view model's last request. Its page number shows the pages were
        // requested even though the row count did not change.
        Servidor.esperar { detalle.mViewModel.ultimoDto!!.pagina == 3 }
        assertEquals(8, productos(lista))

        elegir(detalle.findViewById(R.id.spinnerMarca), "Coca-Cola")
        detalle.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(lista) == 3 }
        assertTrue(Arranque.textos(lista).containsAll(listOf("Coca-Cola 2.5 L", "Sprite 2 L")))
    }

    /**
     * Special promotions show 4 products under their fixed title. Once the promotion-type spinner
     * holds its 3 entries, applying one type leaves 2 products. Superpacks open from their own
     * button into the same list layout, where 3 products narrow to 2 by brand.
     */
    @Test
    fun promocionesEspecialesPorTipoYSuperpacks() {
        val main = inicio()
        main.findViewById<View>(R.id.btnPromocionesEspeciales).performClick()
        val especiales = Arranque.siguiente(main)
        val lista = especiales.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
        Servidor.esperar { productos(lista) == 4 }
        assertEquals("Promociones especiales", especiales.findViewById<TextView>(R.id.tvTituloCategoria).text.toString())
        // The entry is chosen only after the spinner has all 3 entries, because elegir's lookup
        // fails outright if the text is not there yet.
        Servidor.esperar { especiales.findViewById<Spinner>(R.id.spinnerTipoPromocion).count == 3 }
        elegir(especiales.findViewById(R.id.spinnerTipoPromocion), "3x2")
        especiales.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(lista) == 2 }
        assertTrue(Arranque.textos(lista).containsAll(listOf("Churritos Diana 150 g", "Galletas Chiky Pozuelo 8 u")))

        main.findViewById<View>(R.id.btnSuperPacks).performClick()
        val superpacks = Arranque.siguiente(main)
        val packs = superpacks.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
        Servidor.esperar { productos(packs) == 3 }
        assertEquals("Superpacks", superpacks.findViewById<TextView>(R.id.tvTituloCategoria).text.toString())
        elegir(superpacks.findViewById(R.id.spinnerMarca), "Selectos")
        superpacks.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(packs) == 2 }
    }

    /**
     * Offers grow from 10 to 12 products on scroll; then the category filter leaves one product,
     * which must be the first text in the list.
     */
    @Test
    fun productosEnOfertaPaginadosYPorCategoria() {
        val main = inicio()
        main.findViewById<View>(R.id.btnProductosEnOferta).performClick()
        val ofertas = Arranque.siguiente(main) as OfertasActivity
        val lista = ofertas.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
        Servidor.esperar { productos(lista) == 10 }
        lista.scrollBy(0, 100000)
        Servidor.esperar { productos(lista) == 12 }

        elegir(ofertas.findViewById(R.id.spinnerCategoria), "Café")
        ofertas.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(lista) == 1 }
        assertEquals("Café Listo 200 g", Arranque.textos(lista).first())
    }

    /**
     * The first banner opens ExploracionBannerActivity. The screen lists 6 products, loads the
     * first row's image and takes its title from the section.
     */
    @Test
    fun unBannerAbreSuSeccionEspecial() {
        val seccion = abrirSeccionDelBanner()
        val lista = seccion.findViewById<RecyclerView>(R.id.recyclerProductos)
        Servidor.esperar { productos(lista) == 6 }
        // getChildAt(0) is the first laid-out row; the wait ends once its image view holds a
        // drawable.
        Servidor.esperar { lista.getChildAt(0).findViewById<ImageView>(R.id.imgProducto).drawable != null }
        assertEquals("Especial de desayuno", seccion.title.toString())
        // Room may tell the section's reader of its own insert late: the list still shows each product once.
        SelectosDb.getInstancia(RuntimeEnvironment.getApplication()).invalidationTracker.notifyObserversByTableNames("CacheSeccionEspecial")
        // A fixed pause is used because the check is that nothing changes after the forced
        // notification, so there is no condition to wait for.
        Servidor.pausa(1000)
        assertEquals(6, productos(lista))
    }

    /**
     * Stores a section row for content id 12, dated 4 hours back, and then opens the banner's
     * section. The screen's title can only be "Desayuno guardado" if it was read from that stored
     * JSON.
     */
    @Test
    fun laSeccionEspecialGuardadaDuraSeisHoras() {
        // A copy kept 4 hours ago is still fresh for a special section (6 h), though not for favourites (3 h).
        val dao = SelectosDb.getInstancia(RuntimeEnvironment.getApplication()).cacheSeccionEspecialDao()
        val hace4h = Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4))
        // Room refuses queries on the main thread unless told otherwise, so the insert runs on its
        // own thread, and join holds the test until the row is written.
        Thread {
            dao.Insert(CacheSeccionEspecial(fecha = hace4h, idContenido = 12,
                resultado = """{"titulo":"Desayuno guardado","productosOutPut":[]}"""))
        }.apply { start(); join() }
        val seccion = abrirSeccionDelBanner()
        Servidor.esperar { seccion.title.toString() == "Desayuno guardado" }
    }

    /**
     * Opens the sheet for a juice from the search results. It must show the price, the promotion
     * name and the add button, must not show the unavailable notice, and hides the favourite
     * buttons when no one is logged in. Its image slider opens the "viewer" fragment with 2
     * images, and the quantity picker keeps to the range 1 to 24.
     */
    @Test
    fun laFichaMuestraPrecioPromocionExistenciasImagenesYCantidad() {
        val buscador = abrirBuscador()
        val lista = buscar(buscador, "jugo")
        Servidor.esperar { Arranque.textos(lista).contains("Jugo de manzana Del Valle 1 L") }
        fila(lista, "Jugo de manzana Del Valle 1 L").performClick()
        val hoja = hoja(buscador)
        val textos = Arranque.textos(hoja.requireView())
        assertTrue(textos.containsAll(listOf("$2.10", "2x1 en jugos Del Valle 1 L", "Agregar a la carretilla")))
        assertFalse(textos.contains("Producto no disponible"))
        assertEquals(View.GONE, hoja.mBinding.frameParentBotonesFavoritos.visibility)

        // The SliderView's first child is taken as its ViewPager; clicking one of its pages opens
        // the image viewer.
        val paginas = hoja.mBinding.slideImagenes.getChildAt(0) as ViewPager
        Servidor.esperar { paginas.childCount > 0 }
        paginas.getChildAt(0).performClick()
        Servidor.esperar { buscador.supportFragmentManager.findFragmentByTag("viewer")?.view != null }
        val visor = buscador.supportFragmentManager.findFragmentByTag("viewer")!!.requireView()
        assertEquals(2, visor.findViewById<RecyclerView>(R.id.recyclerImagenes).adapter!!.itemCount)

        // Jugo de manzana: from 1 to 24, one by one.
        val selector = hoja.mBinding.numberPicker
        // The picker's parts are found by type and text rather than by id. The EditText holds the
        // quantity, and the TextViews reading "+" and "-" step it.
        val partes = (0 until selector.childCount).map { selector.getChildAt(it) }
        val cantidad = partes.first { it is EditText } as EditText
        val boton = { signo: String -> partes.first { it !is EditText && (it as TextView).text == signo } }
        cantidad.setText("24")
        // At either bound a step is ignored. A typed value outside the range is kept in the field
        // but reported through isValueValid as false.
        boton("+").performClick()
        assertEquals("24", cantidad.text.toString())
        cantidad.setText("25")
        assertFalse(selector.isValueValid)
        cantidad.setText("1")
        boton("-").performClick()
        assertEquals("1", cantidad.text.toString())
        assertTrue(selector.isValueValid)
    }

    /**
     * After logging in, the sheet shows the favourite buttons. Marking swaps btnFavorito for
     * btnFavoritoActive once the server answers. A sheet opened again reads the marked state back
     * and can unmark it.
     */
    @Test
    fun marcarYDesmarcarUnFavorito() {
        val main = entrar(inicio(), "luis.gomez", "Clave123")
        val hoja = fichaDesdeBusqueda(main, "sprite", "Sprite 2 L")
        assertEquals(View.VISIBLE, hoja.mBinding.frameParentBotonesFavoritos.visibility)
        hoja.mBinding.btnFavorito.performClick()
        Servidor.esperar { hoja.mBinding.btnFavoritoActive.visibility == View.VISIBLE }
        // The sheet is dismissed first so that the next lookup by "detalle-prod" finds the new
        // sheet and not this one.
        hoja.dismiss()

        // The server now holds it: the sheet opened again shows it marked, and it can be unmarked.
        val otra = fichaDesdeBusqueda(main, "sprite", "Sprite 2 L")
        assertEquals(View.VISIBLE, otra.mBinding.btnFavoritoActive.visibility)
        otra.mBinding.btnFavoritoActive.performClick()
        Servidor.esperar { otra.mBinding.btnFavorito.visibility == View.VISIBLE }
    }

    /**
     * Choosing the favourites tab without a session starts LoginActivity. After logging in there,
     * the new MainActivity lists 2 favourites. The brand filter narrows them to 1; then, with the
     * brand reset to "[TODAS]", the category entry "Bebidas>Jugos" narrows them to the juice.
     */
    @Test
    fun misFavoritosPidenSesionYSeFiltran() {
        val main = inicio()
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).selectedItemId = R.id.nav_favoritos
        val login = Arranque.siguiente(main)
        assertTrue(login is LoginActivity)

        val conSesion = iniciarSesion(login, "ana.perez", "Secreta1")
        conSesion.findViewById<BottomNavigationView>(R.id.nav_view_bottom).selectedItemId = R.id.nav_favoritos
        // The favourites list belongs to the tab's fragment and may not exist yet, so the lookup
        // stays inside the wait.
        Servidor.esperar { conSesion.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)?.let { productos(it) == 2 } == true }
        val lista = conSesion.findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
        assertTrue(Arranque.textos(lista).containsAll(listOf("Jugo de naranja Del Valle 1 L", "Café Listo 200 g")))
        elegir(conSesion.findViewById(R.id.spinnerMarca), "Café Listo")
        conSesion.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(lista) == 1 }
        elegir(conSesion.findViewById(R.id.spinnerMarca), "[TODAS]")
        elegir(conSesion.findViewById(R.id.spinnerCategoria), "Bebidas>Jugos")
        conSesion.findViewById<View>(R.id.btnAplicarFiltro).performClick()
        Servidor.esperar { productos(lista) == 1 && Arranque.textos(lista).contains("Jugo de naranja Del Valle 1 L") }
    }

    /**
     * After the first page of 10, the search repository is replaced by one pointing at a local
     * port with no listener, so the next page request fails. The toast appears, the adapter keeps
     * exactly the 10 products, and no item with a null prod is left behind.
     */
    @Test
    fun unaPaginaFallidaNoDejaLaFilaDeCarga() {
        val buscador = abrirBuscador()
        val lista = buscar(buscador, "de")
        Servidor.esperar { productos(lista) == 10 }
        // The connection drops before the next page.
        val cerrado = ServerSocket(0).use { it.localPort }
        // Only the API changes; dao and daoSeccionEspecial are taken from the current repository.
        // Screens that read App.repositorioBusqueda after this assignment use the new one.
        App.repositorioBusqueda = RepositorioBusqueda(App.repositorioBusqueda.dao,
            Retrofit.Builder().baseUrl("http://127.0.0.1:$cerrado/").addConverterFactory(GsonConverterFactory.create())
                .build().create(BusquedaApi::class.java), 0, AppExecutors, 0, App.repositorioBusqueda.daoSeccionEspecial)
        lista.scrollBy(0, 100000)
        Servidor.esperar { ShadowToast.getTextOfLatestToast() == "No se pudo realizar la busqueda" }
        assertEquals(10, (lista.adapter as AdapterPaginado<*>).mItems.size)
        assertTrue((lista.adapter as AdapterPaginado<*>).mItems.all { it.prod != null })
    }

    /**
     * The start screen counts as ready once any visible text appears on it.
     */
    private fun inicio(): MainActivity {
        val main = Arranque.abrir(MainActivity::class.java)
        Servidor.esperar { Arranque.textos(main.window.decorView).isNotEmpty() }
        return main
    }

    /**
     * By default a fresh start is opened; fichaDesdeBusqueda passes an already logged-in
     * MainActivity instead.
     */
    private fun abrirBuscador(main: MainActivity = inicio()): BuscadorActivity {
        main.findViewById<View>(R.id.buscadorPlaceholder).performClick()
        return Arranque.siguiente(main) as BuscadorActivity
    }

    private fun buscar(buscador: BuscadorActivity, texto: String): RecyclerView {
        val campo = buscador.findViewById<EditText>(R.id.inputBuscador)
        campo.setText(texto)
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key.
        campo.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Servidor.esperar { buscador.findViewById<RecyclerView>(R.id.recyclerBusquedaProducto) != null }
        return buscador.findViewById(R.id.recyclerBusquedaProducto)
    }

    private fun abrirCategorias(main: MainActivity): CategoriasActivity {
        // performIdentifierAction runs the drawer item's action without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_categorias, 0)
        val categorias = Arranque.siguiente(main) as CategoriasActivity
        Servidor.esperar { Arranque.textos(categorias.findViewById(R.id.recyclerCategoria)).isNotEmpty() }
        return categorias
    }

    /**
     * Waits for more than one banner, moves the pager to its first page without animation, and
     * clicks the leftmost laid-out page. ViewPager keeps neighbouring pages as children, so child
     * 0 need not be the current page, while the page at the smallest left is.
     */
    private fun abrirSeccionDelBanner(): ExploracionBannerActivity {
        val main = inicio()
        val slider = main.findViewById<SliderView>(R.id.imageSlider)
        Servidor.esperar { (slider.sliderAdapter?.count ?: 0) > 1 }
        val paginas = slider.getChildAt(0) as ViewPager
        paginas.setCurrentItem(0, false)
        Servidor.esperar { true }
        // The first banner links to veltelix://seccionespecial?idContenido=12&idTipo=3.
        (0 until paginas.childCount).map { paginas.getChildAt(it) }.minByOrNull { it.left }!!.performClick()
        return Arranque.siguiente(main) as ExploracionBannerActivity
    }

    /**
     * Searches, waits for the named row, taps it and returns the bound sheet. A test can call it
     * twice, and each call opens a new search screen from [main].
     */
    private fun fichaDesdeBusqueda(main: MainActivity, texto: String, nombre: String): DetalleProductoButtonSheetFragment {
        val buscador = abrirBuscador(main)
        val lista = buscar(buscador, texto)
        Servidor.esperar { Arranque.textos(lista).contains(nombre) }
        fila(lista, nombre).performClick()
        return hoja(buscador)
    }

    /**
     * Reaches LoginActivity through the drawer's login item.
     */
    private fun entrar(main: MainActivity, usuario: String, clave: String): MainActivity {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_login, 0)
        return iniciarSesion(Arranque.siguiente(main), usuario, clave)
    }

    /**
     * Types the credentials and submits. Logging in ends by starting a new MainActivity, which
     * counts as ready once it holds the logged-in client.
     */
    private fun iniciarSesion(login: Activity, usuario: String, clave: String): MainActivity {
        login.findViewById<EditText>(R.id.txtUser).setText(usuario)
        login.findViewById<EditText>(R.id.txtPass).setText(clave)
        login.findViewById<View>(R.id.btnIngresar).performClick()
        val main = Arranque.siguiente(login) as MainActivity
        Servidor.esperar { ManejoVariablesGlobales.getClienteLogueado(main) != null }
        return main
    }

    /** Hands the scanner's answer to the activity, as the camera app would. */
    private fun escaneo(activity: Activity, codigo: String) {
        val pedido = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, codigo))
    }

    /**
     * The sheet counts as open only when it has a view and its binding has a model, which means
     * the product has loaded. One more call to Servidor.esperar follows before it is returned.
     */
    private fun hoja(activity: FragmentActivity): DetalleProductoButtonSheetFragment {
        var hoja: DetalleProductoButtonSheetFragment? = null
        Servidor.esperar {
            hoja = activity.supportFragmentManager.findFragmentByTag("detalle-prod") as DetalleProductoButtonSheetFragment?
            hoja?.view != null && hoja!!.mBinding.model != null
        }
        Servidor.esperar { true }
        return hoja!!
    }

    /**
     * Counts only items that hold a product, leaving out those whose prod is null. A list with no
     * adapter yet counts as 0, so a wait on it keeps waiting.
     */
    private fun productos(lista: RecyclerView) = (lista.adapter as AdapterPaginado<*>?)?.mItems?.count { it.prod != null } ?: 0

    /**
     * Only laid-out children are searched, so the row must be on screen. If nothing matches, first
     * throws and the test fails.
     */
    private fun fila(lista: RecyclerView, texto: String): View =
        (0 until lista.childCount).map { lista.getChildAt(it) }.first { Arranque.textos(it).contains(texto) }

    /**
     * An entry matches by its SpinnerItem id or by its toString, so both kinds of adapter work.
     * The first match wins, and no match throws.
     */
    private fun elegir(spinner: Spinner, texto: String) {
        val i = (0 until spinner.count).first {
            val item = spinner.getItemAtPosition(it)
            (if (item is SpinnerItem<*>) item.id else item.toString()) == texto || item.toString() == texto
        }
        spinner.setSelection(i)
        Servidor.esperar { true }
    }
}
