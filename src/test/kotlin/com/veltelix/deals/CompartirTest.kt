/*
 * Drives the cart-sharing flows end to end through Robolectric activities and the test server:
 * sharing one's own cart, joining another user's cart from its link, switching carts, listing and
 * revoking access, and handling revoked, expired and logged-out links. Tests log users in with
 * Servidor.iniciarSesion or Arranque.entrar and produce or open links through the private helpers.
 * They poll with Servidor.esperar until dialogs, toasts or view text reach the expected state.
 * Several helpers leave the session as another user, so the order of login, link and revoke calls
 * within each test matters.
 */
package com.veltelix.deals

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.ui.cuentasvinculadas.MisCuentasVinculadasActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.formatearPrecio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Share my cart, join a shared cart, switch carts, linked accounts. */
@RunWith(AppRunner::class)
class CompartirTest {

    /**
     * The getter re-reads on each access, so each test sees the application Robolectric created
     * for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun compartirMiCarretillaDesdeLaBarraInferior() {
        val main = Arranque.entrar("luis.gomez", "Clave123")
        // The bottom bar's item view is clicked, not the MenuItem, so the bar's own click handling
        // runs as for a tap.
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById<View>(R.id.nav_compartir).performClick()
        var dialogo: Dialog? = null
        // The share dialog belongs to a DialogFragment tagged "compartir" and may appear after the
        // click, so the lookup is repeated inside the wait.
        Servidor.esperar {
            dialogo = (main.supportFragmentManager.findFragmentByTag("compartir") as? DialogFragment)?.dialog
            dialogo?.isShowing == true
        }
        dialogo!!.findViewById<View>(android.R.id.button1).performClick()

        var elegir: Intent? = null
        // nextStartedActivity consumes the recorded intent, so the first non-null one is kept for
        // the assertions below.
        Servidor.esperar { elegir = shadowOf(main).nextStartedActivity; elegir != null }
        assertEquals(Intent.ACTION_CHOOSER, elegir!!.action)
        assertEquals("Compartir mediante", elegir!!.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val envio = elegir!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Te comparto mi carretilla", envio.getStringExtra(Intent.EXTRA_SUBJECT))
        val texto = envio.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must start with the sharer's first name and the API base URL followed by /v/;
        // the link itself is the text's last word.
        assertTrue(texto, texto.startsWith("Luis quiere compartir su carretilla contigo: ${System.getProperty("url.api")}/v/"))

        // The link, on the middleware's public host, opens the app.
        val enlace = Uri.parse(texto.substringAfterLast(' ')).buildUpon().encodedAuthority("middleware.store.example").build()
        // A match requires MainActivity to declare a browsable VIEW filter covering that host and
        // path.
        val abre = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, enlace).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        assertEquals(MainActivity::class.java.name, abre?.activityInfo?.name)
    }

    @Test
    fun unirmeAUnaCarretillaCompartidaConSuEnlace() {
        // Marta creates the link, then Luis logs in and opens it, so the invitation crosses
        // accounts.
        val enlace = enlaceDe("marta.ruiz", "Marta2024")
        Arranque.entrar("luis.gomez", "Clave123")
        val main = abrirEnlace(enlace)
        val pregunta = dialogo("Marta Ruiz te compartió su carretilla. ¿Quieres cambiarte a ella?")
        pulsar(pregunta, android.R.id.button1)

        // Once accepted, the link is no longer in the stored list.
        assertTrue(ManejoVariablesGlobales.getUrlsVinculacion(main).urls.isEmpty())
        assertEquals("Marta Ruiz", texto(main, R.id.tvNombreCarretilla))
        assertEquals("Sala Escalón", texto(main, R.id.drawerSucursalNombre))
        // The shared cart is fetched directly to learn which item descriptions the cart screen
        // must show.
        val compartida = Servidor.esperar(App.repositorioCarretilla.getCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(main))) { it.status != Status.LOADING }
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById<View>(R.id.nav_carretilla).performClick()
        // Passes only once the cart screen shows Marta's name and at least one of her items'
        // descriptions.
        Servidor.esperar { Arranque.textos(main.findViewById(R.id.container)).let { t -> t.contains("Marta Ruiz") && compartida.data!!.detalles.any { it.descripcion in t } } }

        // Revokes Luis's access, so Marta's access list no longer holds him after this test.
        quitarAcceso("marta.ruiz", "Marta2024", LUIS)
    }

    @Test
    fun cambiarEntreMiCarretillaYLasCompartidas() {
        // Ana opens no link here, so Marta's cart must already be among those the server lists for
        // her.
        val main = Arranque.entrar("ana.perez", "Secreta1")
        // The title of this bottom-bar item is compared below with the formatted cart total.
        val carrito = main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).menu.findItem(R.id.nav_carretilla)
        main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).findViewById<View>(R.id.nav_carretilla).performClick()

        // The first name in the picker is the user's own cart.
        val nombres = elegirCarretilla(main, "Marta Ruiz")
        assertEquals("Ana Pérez", nombres.first())
        assertEquals("Ahora estás en la carretilla de Marta Ruiz", ShadowToast.getTextOfLatestToast())
        assertEquals("Marta Ruiz", texto(main, R.id.tvNombreCarretilla))
        assertEquals("Sala Escalón", texto(main, R.id.drawerSucursalNombre))
        // The order data now names Marta as the sharing user, and the cart request below is made
        // with it.
        val dato = ManejoVariablesGlobales.getDatoPedidoSelectos(main)
        assertEquals(MARTA, dato.idUsuarioCompartido)
        val compartida = Servidor.esperar(App.repositorioCarretilla.getCarretilla(dato)) { it.status != Status.LOADING }.data!!
        // The bar title and the cart screen update asynchronously, so both conditions are polled
        // together.
        Servidor.esperar {
            carrito.title.toString() == compartida.totalCarretilla.formatearPrecio() &&
                Arranque.textos(main.findViewById(R.id.container)).let { t -> t.contains("Marta Ruiz") && compartida.detalles.any { it.descripcion in t } }
        }

        // Switching back restores Ana's own branch and clears idUsuarioCompartio.
        elegirCarretilla(main, "Ana Pérez")
        assertEquals("Sala Centro", texto(main, R.id.drawerSucursalNombre))
        assertNull(ManejoVariablesGlobales.getPedidoActual(main)!!.idUsuarioCompartio)
        val propio = Servidor.esperar(App.repositorioCarretilla.getCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(main))) { it.status != Status.LOADING }.data!!
        Servidor.esperar { carrito.title.toString() == propio.totalCarretilla.formatearPrecio() }
    }

    @Test
    fun verYQuitarLosAccesosAMiCarretilla() {
        val enlace = enlaceDe("marta.ruiz", "Marta2024")
        Arranque.entrar("luis.gomez", "Clave123")
        val deLuis = abrirEnlace(enlace)
        // Declining with button2 still leaves Luis among Marta's accesses, as the list checked
        // below expects.
        pulsar(dialogo("te compartió su carretilla"), android.R.id.button2)
        deLuis.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_log_out, 0)

        val main = Arranque.entrar("marta.ruiz", "Marta2024")
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_cuentas_vinculadas, 0)
        val cuentas = Arranque.siguiente(main) as MisCuentasVinculadasActivity
        val mia = cuentas.findViewById<RecyclerView>(R.id.recyclerAccesosMiCarretilla)
        // For Marta, the list of accesses to her cart holds Ana and Luis, and the list of accesses
        // to other carts must be empty.
        Servidor.esperar { Arranque.textos(mia).containsAll(listOf("Ana Pérez", "Luis Gómez")) }
        assertTrue(Arranque.textos(cuentas.findViewById(R.id.recyclerAccesosOtrasCarretillas)).isEmpty())

        // Luis's row is picked by its tvNombre text among the laid-out children.
        val fila = (0 until mia.childCount).map { mia.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvNombre).text == "Luis Gómez" }
        fila.findViewById<View>(R.id.btnDelete).performClick()
        Servidor.esperar { !Arranque.textos(mia).contains("Luis Gómez") }
        assertEquals(listOf("Ana Pérez"), Arranque.textos(mia))
        // The server is queried as well, so the removal must have reached it and not only the
        // list.
        val datos = Servidor.esperar(App.repositorioVinculacion.GetDatosVinculacion(ESCALON)) { it.status != Status.LOADING }.data!!
        assertFalse(datos.accesos.any { it.idUsuario == LUIS })
    }

    @Test
    fun quienPierdeElAccesoRecibe403YVuelveASuCarretilla() {
        val enlace = enlaceDe("marta.ruiz", "Marta2024")
        Arranque.entrar("luis.gomez", "Clave123")
        abrirEnlace(enlace)
        // Luis accepts Marta's cart, then Marta revokes him while his saved order still points at
        // her cart.
        pulsar(dialogo("te compartió su carretilla"), android.R.id.button1)

        quitarAcceso("marta.ruiz", "Marta2024", LUIS)
        // quitarAcceso left the session as Marta, so Luis logs in again before MainActivity is
        // relaunched to load the cart he can no longer use.
        Servidor.iniciarSesion("luis.gomez", "Clave123")
        val main = Arranque.lanzar(Intent(app, MainActivity::class.java)) as MainActivity
        val aviso = dialogo("Marta Ruiz ya no te da acceso a su carretilla.\nRegresarás a tu propia carretilla.")
        // Even before the user confirms, the order is already reset to his own cart and his branch
        // Sala Centro.
        assertNull(ManejoVariablesGlobales.getPedidoActual(main)!!.idUsuarioCompartio)
        assertEquals("Sala Centro", ManejoVariablesGlobales.getTiendaSeleccionada(main)!!.nombre)
        pulsar(aviso, android.R.id.button1)
        // Confirming the notice starts MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun unEnlaceVencidoMuestraSuMensajeYSeDescarta() {
        Arranque.entrar("luis.gomez", "Clave123")
        // 25 hours before now: 25 × 3,600,000 ms = 90,000,000 ms.
        val fecha = System.currentTimeMillis() - 25 * 3_600_000L
        // The private firma method of stubserver.Datos is called by reflection to sign the same
        // fields the link carries, so the rejection the test expects comes from the link's age.
        val firma = Class.forName("stubserver.Datos").getDeclaredMethod("firma", String::class.java)
            .apply { isAccessible = true }.invoke(null, "enlace|$MARTA|$fecha|$ESCALON")
        // Builds the /compartir form of the link by hand, with idUsuario, fecha and hash as query
        // parameters.
        val main = abrirEnlace("${System.getProperty("url.api")}/compartir?idUsuario=$MARTA&fecha=$fecha&hash=$firma")
        Servidor.esperar { ShadowToast.showedToast("El enlace para compartir la carretilla ya venció") }
        // An expired link is discarded rather than kept in the stored list.
        assertTrue(ManejoVariablesGlobales.getUrlsVinculacion(main).urls.isEmpty())
    }

    @Test
    fun unEnlaceSinSesionPideIniciarSesion() {
        // No login happens here, so MainActivity has no session when the link arrives.
        val main = Arranque.abrir(MainActivity::class.java)
        val enlace = "${System.getProperty("url.api")}/v/abc"
        // The link is delivered through onNewIntent to the activity that is already running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(enlace)))
        assertEquals("Inicia sesión para usar la carretilla que te compartieron", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The link stays in the stored list while the user is sent to log in.
        assertEquals(listOf(enlace), ManejoVariablesGlobales.getUrlsVinculacion(main).urls.map { it.url })
    }

    /**
     * Logs in as the given user and returns that user's sharing link for the ESCALON store id.
     */
    private fun enlaceDe(usuario: String, clave: String): String {
        Servidor.iniciarSesion(usuario, clave)
        return Servidor.esperar(App.repositorioVinculacion.GetUrlVinculacion(ESCALON)) { it.status != Status.LOADING }.data!!.urlVinculacion
    }

    /**
     * Logs in as the cart owner and removes idUsuario's access; the session stays with that owner,
     * so callers must log in again as someone else when needed.
     */
    private fun quitarAcceso(usuario: String, clave: String, idUsuario: String) {
        Servidor.iniciarSesion(usuario, clave)
        val r = Servidor.esperar(App.repositorioVinculacion.DesvincularCarretilla(ESCALON, DesvincularInputDto(false, idUsuario))) { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, r.status)
    }

    /**
     * Starts MainActivity directly with a VIEW intent carrying the link, as a tapped link would.
     */
    private fun abrirEnlace(enlace: String) =
        Arranque.lanzar(Intent(Intent.ACTION_VIEW, Uri.parse(enlace)).setClass(app, MainActivity::class.java)) as MainActivity

    /** Opens the drawer's "Carretilla de" card, picks [nombre] and returns the names listed. */
    private fun elegirCarretilla(main: MainActivity, nombre: String): List<String> {
        // The card sits in the drawer's first header view.
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(R.id.cardViewCarretillaDe).performClick()
        var dialogo: AlertDialog? = null
        Servidor.esperar {
            // The picker is an AlertDialog held by the DialogFragment tagged "dialogcambio".
            dialogo = (main.supportFragmentManager.findFragmentByTag("dialogcambio") as? DialogFragment)?.dialog as? AlertDialog
            dialogo?.isShowing == true
        }
        val lista = dialogo!!.listView
        val nombres = (0 until lista.adapter.count).map { lista.adapter.getItem(it).toString() }
        val i = nombres.indexOf(nombre)
        // performItemClick needs a row view, so one is built from the adapter at index i; a name
        // not in the list gives i = -1.
        lista.performItemClick(lista.adapter.getView(i, null, lista), i, lista.adapter.getItemId(i))
        // Waits for the picker to close before returning the names.
        Servidor.esperar { !dialogo!!.isShowing }
        return nombres
    }

    private fun dialogo(mensaje: String): Dialog {
        var d: Dialog? = null
        Servidor.esperar {
            // Among the shown dialogs, lastOrNull keeps the newest visible one whose message
            // contains mensaje, so partial texts such as "te compartió su carretilla" match.
            d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString().contains(mensaje) }
            d != null
        }
        return d!!
    }

    private fun pulsar(dialogo: Dialog, boton: Int) {
        dialogo.findViewById<View>(boton).performClick()
        // Waits for dismissal so the next step starts with the dialog gone.
        Servidor.esperar { !dialogo.isShowing }
    }

    /**
     * Reads a TextView from the drawer header, where the cart owner's name and the branch name are
     * checked.
     */
    private fun texto(main: MainActivity, id: Int) =
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(id).text.toString()

    /**
     * Ids shared by the tests and the server data: ESCALON is the store id passed to link and
     * access calls, while MARTA and LUIS are user ids.
     */
    companion object {
        const val ESCALON = "9c1d2e3f-0000-4000-8000-000000000002"
        const val MARTA = "u-4001"
        const val LUIS = "u-3001"
    }
}
