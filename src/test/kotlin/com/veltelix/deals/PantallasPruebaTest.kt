/*
 * Drives each developer test screen through Robolectric: it opens an activity, types into its
 * fields, clicks a button and reads back the whole window's text. pulsar is the core step. It
 * snapshots the window text, clicks, then waits until the text has changed and no longer contains
 * "Cargando", so each assertion sees the answer rather than the old or loading state. Some tests
 * sign in through Servidor before opening a screen, while others open it with no session to check
 * the unauthorised answers. Dialog messages are read from the latest AlertDialog shown.
 */
package com.veltelix.deals

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.veltelix.deals.ui.dummy.TestActivity
import com.veltelix.deals.ui.dummy.busqueda.BusquedaTestActivity
import com.veltelix.deals.ui.dummy.carretilla.CarretillaActivity
import com.veltelix.deals.ui.dummy.cliente.ClienteTestActivity
import com.veltelix.deals.ui.dummy.productobarra.ProductoTestActivity
import com.veltelix.deals.ui.dummy.vinculacion.VinculacionTestActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The developer test screens of ui/dummy, each opened directly against the stub server. */
@RunWith(AppRunner::class)
class PantallasPruebaTest {

    /**
     * The sucursal code the catalogue must report as the default and the cart must carry as
     * idTienda; the vinculacion test also types it as an order id.
     */
    private val centro = "f07df511-86ca-4342-851c-257a02db8f59"

    @Test
    fun sucursalesConElCatalogoYBotonesALasDemasPantallas() {
        val a = abrir(TestActivity::class.java)
        // The status line is awaited first, so the list is only inspected after the catalogue has
        // arrived.
        Servidor.esperar { pantalla(a).contains("Estado: Datos cargados") }
        val lista = a.findViewById<RecyclerView>(R.id.recyclerSucursales)
        // This waits only until rows are attached; the count of 3 is read from the adapter, which
        // holds every sucursal whether or not its row is laid out.
        Servidor.esperar { lista.childCount > 1 }
        assertEquals(3, lista.adapter!!.itemCount)
        val texto = pantalla(a)
        // No space follows the colon, so the label and code must be joined exactly as the screen
        // writes them.
        assertTrue(texto, texto.contains("Codigo sucursal defecto:$centro"))
        assertTrue(texto, texto.contains("Total paises: 6"))
        // Because pantalla joins texts with "\n", this checks that the name and its Activa line
        // are adjacent texts.
        assertTrue(texto, texto.contains("Sala Centro\nActiva: Si") && texto.contains("Sala Escalón"))

        (lista.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Clicking the first view inside the first row must open a dialog naming that sucursal.
        assertEquals("Sucursal clickeada: Sala Centro", mensajeDialogo())

        // Each button is clicked and checked in turn, and nextStartedActivity removes the intent
        // it returns, so each check sees only the activity started by that click.
        mapOf(R.id.btnTestProductos to ProductoTestActivity::class.java, R.id.btnTestBusqueda to BusquedaTestActivity::class.java,
            R.id.btnTestCarretilla to CarretillaActivity::class.java, R.id.btnTestCliente to ClienteTestActivity::class.java,
            R.id.btnTestVinculacion to VinculacionTestActivity::class.java).forEach { (boton, clase) ->
            a.findViewById<View>(boton).performClick()
            assertEquals(clase.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun productoPorIdPorCodigoDeBarraYMenu() {
        val a = abrir(ProductoTestActivity::class.java)
        a.findViewById<EditText>(R.id.tvIdProducto).setText("prod-100")
        assertTrue(pulsar(a, R.id.btnBusquedaId).contains("Jugo de naranja Del Valle 1 L"))
        a.findViewById<EditText>(R.id.tvBarraProducto).setText("7401000110001")
        val porBarra = pulsar(a, R.id.btnBusquedaBarra)
        assertTrue(porBarra, porBarra.contains("Coca-Cola 2.5 L"))
        a.findViewById<EditText>(R.id.tvidCategoriaPadre).setText("cat-beb")
        val menu = pulsar(a, R.id.btnBusquedaMenu)
        // The menu for cat-beb must list its own subcategory and leave out one that sits under
        // another parent.
        assertTrue(menu, menu.contains("Jugos") && !menu.contains("Lácteos"))
    }

    @Test
    fun busquedaPorPalabraCategoriaYFavoritosConElTokenEscrito() {
        val a = abrir(BusquedaTestActivity::class.java)
        // The search screen's fields are TextInputLayouts, so campo reaches their inner EditText.
        campo(a, R.id.edtPalabraClave).setText("naranja")
        val palabra = pulsar(a, R.id.btnBuscarPalabraClave)
        assertTrue(palabra, palabra.contains("Busqueda palabra clave") && palabra.contains("Jugo de naranja Del Valle 1 L"))
        campo(a, R.id.edtIdCategoria).setText("cat-lac")
        val categoria = pulsar(a, R.id.btnBuscarCategoria)
        assertTrue(categoria, categoria.contains("Busqueda por categoria") && !categoria.contains("Jugo de naranja"))

        // The bearer field gets a token from a direct sign-in on Servidor, so favourites are
        // fetched with what was typed, not with a session held by the app.
        campo(a, R.id.edtBearer).setText(token("ana.perez", "Secreta1"))
        val favoritos = pulsar(a, R.id.btnBuscarFav)
        assertTrue(favoritos, favoritos.contains("Busqueda favoritos") && favoritos.contains("Jugo de naranja Del Valle 1 L"))
    }

    @Test
    fun laCarretillaDeLaSalaElegida() {
        // MainActivity is opened through Arranque first, and only then is the cart expected to
        // report centro as idTienda.
        Arranque.abrir(MainActivity::class.java)
        val a = abrir(CarretillaActivity::class.java)
        val pedido = pulsar(a, R.id.btnGetPedido)
        assertTrue(pedido, pedido.contains("\"idTienda\": \"$centro\""))
    }

    @Test
    fun clienteFavoritoYPedidos() {
        // Signing in before the screen opens makes its requests run with that session.
        Servidor.iniciarSesion("ana.perez", "Secreta1")
        val a = abrir(ClienteTestActivity::class.java)
        val cliente = pulsar(a, R.id.btnGetInfoCliente)
        assertTrue(cliente, cliente.contains("Cargar cliente") && cliente.contains("\"id\": \"c-2001\""))

        a.findViewById<EditText>(R.id.edtIdProdFavorito).setText("prod-120")
        val agregado = pulsar(a, R.id.btnAgregarFavorito)
        assertTrue(agregado, agregado.contains("Agregar favorito") && agregado.contains("\"idProducto\": \"prod-120\""))
        // The favourite is checked on the server through the repository, not just in the screen's
        // echo of the request.
        assertTrue(favoritosDelServidor().contains("prod-120"))
        assertTrue(pulsar(a, R.id.btnRemoverFavorito).contains("Borrar favorito"))
        assertFalse(favoritosDelServidor().contains("prod-120"))

        val pedidos = pulsar(a, R.id.btnGetPedidos)
        assertTrue(pedidos, pedidos.contains("Obtener pedidos") && pedidos.contains("\"codigo\": 1001") && pedidos.contains("\"codigo\": 1002"))
    }

    @Test
    fun sinSesionNoAutorizadoYElFavoritoPideCargarElCliente() {
        val cliente = abrir(ClienteTestActivity::class.java)
        // With no session the server's refusal is shown under the action's heading.
        assertTrue(pulsar(cliente, R.id.btnGetInfoCliente).contains("Cargar cliente\n No autorizado"))
        cliente.findViewById<EditText>(R.id.edtIdProdFavorito).setText("prod-120")
        cliente.findViewById<View>(R.id.btnAgregarFavorito).performClick()
        // Adding a favourite before the customer is loaded shows this dialog in place of a
        // request.
        assertEquals("Es necesario carga la info del cliente", mensajeDialogo())

        val busqueda = abrir(BusquedaTestActivity::class.java)
        assertTrue(pulsar(busqueda, R.id.btnBuscarFav).contains("Busqueda favoritos \nNo esta autorizado"))
    }

    @Test
    fun productoConCodigoDeBarraDesconocidoMuestraElErrorDelServidor() {
        val a = abrir(ProductoTestActivity::class.java)
        a.findViewById<EditText>(R.id.tvBarraProducto).setText("7401000999001")
        val error = pulsar(a, R.id.btnBusquedaBarra)
        assertTrue(error, error.contains("No se encontró un producto con el código 7401000999001"))
    }

    @Test
    fun vinculacionUrlDatosVincularYDesvincular() {
        Servidor.iniciarSesion("marta.ruiz", "Marta2024")
        val a = abrir(VinculacionTestActivity::class.java)
        a.findViewById<EditText>(R.id.edtTestIdPedido).setText(centro)
        a.findViewById<View>(R.id.btnVincularTest).performClick()
        // Vincular refuses with a dialog until the url has been fetched.
        assertEquals("Es necesario obtener la url de vinculacion", mensajeDialogo())

        val url = pulsar(a, R.id.btnTestGetUrlVinculacion)
        assertTrue(url, url.contains("Obtener url carretilla") && url.contains("/v/"))
        val vincular = pulsar(a, R.id.btnVincularTest)
        // With the url fetched, the request goes out, and the server rejects the typed id.
        assertTrue(vincular, vincular.contains("Vincular carretilla") && vincular.contains("no es válido"))
        val datos = pulsar(a, R.id.btnTestGetDatosVinculacion)
        assertTrue(datos, datos.contains("Datos de vinculacion") && datos.contains("\"esCreador\": true") && datos.contains("\"u-1001\""))
        a.findViewById<EditText>(R.id.edtIdUsuario).setText("u-1001")
        assertTrue(pulsar(a, R.id.btnDesvincularTest).contains("Desvincular carretilla"))
        // After unlinking, the same data request must no longer list the user.
        assertFalse(pulsar(a, R.id.btnTestGetDatosVinculacion).contains("\"u-1001\""))
    }

    private fun <T : Activity> abrir(clase: Class<T>): T {
        // setup() takes the activity through create, start and resume before it is returned.
        val a = Robolectric.buildActivity(clase).setup().get()
        // The condition already holds, so this waits for nothing beyond what Servidor.esperar does
        // before it checks.
        Servidor.esperar { true }
        return a
    }

    /**
     * The text order is whatever Arranque.textos returns, so contains checks spanning "\n" depend
     * on that order.
     */
    private fun pantalla(a: Activity) = Arranque.textos(a.window.decorView).joinToString("\n")

    /** Clicks [boton] and waits for the screen to show an answer in place of what it showed. */
    private fun pulsar(a: Activity, boton: Int): String {
        val antes = pantalla(a)
        a.findViewById<View>(boton).performClick()
        // Requiring a change alone would stop on the loading text, and requiring no "Cargando"
        // alone would pass on the untouched screen; both together wait for the answer.
        Servidor.esperar { pantalla(a).let { it != antes && !it.contains("Cargando") } }
        return pantalla(a).also { Arranque.mostrar(a) }
    }

    private fun campo(a: Activity, id: Int) = a.findViewById<TextInputLayout>(id).editText!!

    private fun mensajeDialogo(): String {
        // This waits for any dialog at all, then casts it to AlertDialog, whose message sits in
        // android.R.id.message.
        Servidor.esperar { ShadowDialog.getLatestDialog() != null }
        val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
        return dialogo.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /** The token as a developer types it into the screen's field. */
    private fun token(usuario: String, clave: String) = Gson().fromJson(Servidor.iniciarSesion(usuario, clave), String::class.java)

    private fun favoritosDelServidor() =
        Servidor.esperar(App.repositorioCliente.GetCliente()) { it.status != Status.LOADING }.data!!.favoritos.map { it.idProducto }
}
