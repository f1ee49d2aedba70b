/*
 * Signs in through Arranque.entrar, opens the order history or gift card screens from the
 * navigation drawer, and checks what they show against the stub server's data. A screen started
 * from another is fetched with Arranque.siguiente. Dialog fragments are found by their tags
 * "detalle-prod" and "detalle-gift-card". Where the screen alone can't prove a change, the tests
 * read the repositories directly: the cart test compares the server's quantity before and after
 * adding a product, then writes the earlier quantity back. Dialog helpers match a shown dialog by
 * its exact message, so dialogs left from earlier steps are not mistaken for the one expected.
 */
package com.veltelix.deals

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.ui.detallepedido.MisPedidosDetalleActivity
import com.veltelix.deals.ui.giftcard.GiftcardsActivity
import com.veltelix.deals.ui.giftcardagregar.GiftcardAgregarActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.mispedidos.MisPedidos
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** Order history and detail, gift cards. */
@RunWith(AppRunner::class)
class PedidosGiftCardsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun historialDePedidosPorRangoDeFechas() {
        val pedidos = abrirDesdeMenu(Arranque.entrar("ana.perez", "Secreta1"), R.id.nav_mis_pedidos) as MisPedidos
        val lista = pedidos.findViewById<RecyclerView>(R.id.recyclerPedidos)
        // Unfiltered, this user's history holds two orders.
        Servidor.esperar { lista.childCount == 2 }
        assertTrue(Arranque.textos(lista).containsAll(listOf("$13.70", "Entregado")))

        pedidos.findViewById<View>(R.id.btnAbrirFiltro).performClick()
        // The time is taken before the picker opens, so a maxDate set to the current time at
        // opening must fall between the two readings.
        val antes = System.currentTimeMillis()
        pedidos.findViewById<View>(R.id.txtFechaInicio).performClick()
        val selector = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(selector.datePicker.maxDate in antes..System.currentTimeMillis())
        val hace10 = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -10) }
        // The start date is moved ten days back and confirmed with the positive button.
        selector.updateDate(hace10.get(Calendar.YEAR), hace10.get(Calendar.MONTH), hace10.get(Calendar.DAY_OF_MONTH))
        selector.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen date must come back into the field as dd/MM/yyyy.
        Servidor.esperar { pedidos.findViewById<TextView>(R.id.txtFechaInicio).text.toString() == SimpleDateFormat("dd/MM/yyyy").format(hace10.time) }

        pedidos.findViewById<View>(R.id.btnBuscar).performClick()
        // Filtering from ten days back leaves one order, the pending one.
        Servidor.esperar { lista.childCount == 1 }
        assertTrue(Arranque.textos(lista).contains("Pendiente de Preparar"))
    }

    /** A phone's height: the product list takes what the order's fields leave. */
    @Test
    @Config(qualifiers = "h740dp")
    fun detalleDeUnPedidoYVolverAComprarUnProducto() {
        val main = Arranque.entrar("luis.gomez", "Clave123")
        val pedidos = abrirDesdeMenu(main, R.id.nav_mis_pedidos)
        val lista = pedidos.findViewById<RecyclerView>(R.id.recyclerPedidos)
        // This user has a single order, so its row is the first child.
        Servidor.esperar { lista.childCount == 1 }
        lista.getChildAt(0).findViewById<View>(R.id.itemPedido).performClick()
        val detalle = Arranque.siguiente(pedidos) as MisPedidosDetalleActivity
        Servidor.esperar { Arranque.textos(detalle.window.decorView).contains("Agua Cristal 600 ml") }
        assertTrue(Arranque.textos(detalle.window.decorView).containsAll(listOf("Pedido #1003", "Sala San Miguel", "$9.10")))
        val productos = detalle.findViewById<RecyclerView>(R.id.recyclerProductos)
        // The adapter count covers both products even if the short screen attaches fewer rows.
        assertEquals(2, productos.adapter!!.itemCount)

        val dato = ManejoVariablesGlobales.getDatoPedidoSelectos(main)
        // The quantity is summed over every cart line for prod-120, giving 0 when there is none.
        val antes = cantidadEnCarretilla(dato, "prod-120")
        (0 until productos.childCount).map { productos.getChildAt(it) }
            .first { Arranque.textos(it).contains("Agua Cristal 600 ml") }.findViewById<View>(R.id.btnComprar).performClick()
        var hoja: View? = null
        // The dialog fragment's view appears before its data, so the wait needs the add button
        // shown and the product name present.
        Servidor.esperar {
            hoja = (detalle.supportFragmentManager.findFragmentByTag("detalle-prod") as? DialogFragment)?.view
            hoja?.findViewById<View>(R.id.btnAgregarProd)?.isShown == true && Arranque.textos(hoja!!).contains("Agua Cristal 600 ml")
        }
        hoja!!.findViewById<View>(R.id.btnAgregarProd).performClick()
        Servidor.esperar { ShadowToast.showedToast("Producto agregado a tu carretilla") }
        // With a delta of 0.0 the Double quantities must match exactly, for example 2.0 before and
        // 3.0 after.
        assertEquals(antes + 1, cantidadEnCarretilla(dato, "prod-120"), 0.0)

        // Writes the earlier quantity back to the cart line so the cart ends the test as it began.
        Servidor.esperar(App.repositorioCarretilla.agregarDetalle(AgregarEditarDetalleDtoInput(dato, "prod-120-S01", antes, null, true))) { it.status != Status.LOADING }
    }

    @Test
    fun misGiftCardsConLasActivasPrimero() {
        val lista = abrirDesdeMenu(Arranque.entrar("ana.perez", "Secreta1"), R.id.nav_giftcards) as GiftcardsActivity
        val tarjetas = lista.findViewById<RecyclerView>(R.id.recyclerGiftCard)
        // Waiting for two attached rows lets both cards be checked without scrolling.
        Servidor.esperar { tarjetas.childCount >= 2 }
        // The active card must be in the first row, while the inactive one is found by its number
        // wherever it sits.
        assertEquals(listOf("No. 6001********0123", "Fecha ingreso: 20 mayo 2024", "ACTIVA"), Arranque.textos(tarjetas.getChildAt(0)))
        assertEquals(listOf("No. 6001********0456", "Fecha ingreso: 02 abril 2024", "INACTIVA"), Arranque.textos(fila(tarjetas, "6001********0456")!!))
    }

    @Test
    fun agregarUnaGiftCard() {
        val lista = abrirDesdeMenu(Arranque.entrar("marta.ruiz", "Marta2024"), R.id.nav_giftcards) as GiftcardsActivity
        val agregar = abrirAgregar(lista)
        escribirYRegistrar(agregar, "6001000000001001")
        Servidor.esperar { ShadowToast.showedToast("Gift Card registrada exitosamente") }
        // A successful registration closes the add screen with RESULT_OK.
        assertTrue(agregar.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(agregar).resultCode)

        // The OK result is handed back to the list as the add screen would, and the list must then
        // show the new masked number.
        shadowOf(lista).receiveResult(Intent(lista, GiftcardAgregarActivity::class.java), Activity.RESULT_OK, null)
        val tarjetas = lista.findViewById<RecyclerView>(R.id.recyclerGiftCard)
        Servidor.esperar { fila(tarjetas, "6001********1001") != null }
    }

    @Test
    fun agregarGiftCardRevisaElNumeroYMuestraLosErroresDelServidor() {
        val lista = abrirDesdeMenu(Arranque.entrar("ana.perez", "Secreta1"), R.id.nav_giftcards) as GiftcardsActivity
        val agregar = abrirAgregar(lista)

        // An empty number is rejected on the device with a dialog, which is dismissed so the next
        // attempt can go ahead.
        escribirYRegistrar(agregar, "")
        dialogo("Por favor ingresa el número de tu Gift Card").dismiss()

        escribirYRegistrar(agregar, "6001000000009999")
        // android.R.id.button1 is the dialog's positive button.
        pulsar(dialogo("No se encontró la gift card 6001********9999."), android.R.id.button1)

        escribirYRegistrar(agregar, "6001000000000123")
        Servidor.esperar { ShadowToast.showedToast("La gift card ya está registrada en su cuenta.") }
        // A card already on the account is reported in a toast, and the add screen stays open.
        assertFalse(agregar.isFinishing)
    }

    @Test
    fun unUsuarioNoConfiableNoPuedeAgregarGiftCards() {
        val lista = abrirDesdeMenu(Arranque.entrar("luis.gomez", "Clave123"), R.id.nav_giftcards) as GiftcardsActivity
        val agregar = abrirAgregar(lista)
        // For this user the refusal dialog appears as soon as the add screen opens, and confirming
        // it closes the screen with RESULT_CANCELED.
        pulsar(dialogo("Para registrar Gift Cards comunícate con nosotros en https://deals.veltelix.example/contacto"), android.R.id.button1)
        assertTrue(agregar.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(agregar).resultCode)
    }

    @Test
    fun saldoDeUnaGiftCard() {
        val lista = abrirDesdeMenu(Arranque.entrar("ana.perez", "Secreta1"), R.id.nav_giftcards) as GiftcardsActivity
        val hoja = abrirDetalle(lista, "6001********0123")
        // For an active card the sheet lists the fields in this order and offers only Desactivar.
        assertEquals(
            listOf("Gift Card", "6001********0123", "Saldo", "$25.50", "Usuario", "Ana Pérez", "Fecha de ingreso", "20 mayo 2024", "Desactivar"),
            Arranque.textos(hoja)
        )
    }

    @Test
    fun activarYDesactivarUnaGiftCard() {
        val lista = abrirDesdeMenu(Arranque.entrar("ana.perez", "Secreta1"), R.id.nav_giftcards) as GiftcardsActivity
        val tarjetas = lista.findViewById<RecyclerView>(R.id.recyclerGiftCard)

        abrirDetalle(lista, "6001********0456").findViewById<View>(R.id.btnActivar).performClick()
        Servidor.esperar { ShadowToast.showedToast("Gift Card activada") }
        // textos returns whole texts, so contains("ACTIVA") does not match "INACTIVA".
        Servidor.esperar { fila(tarjetas, "6001********0456")?.let { Arranque.textos(it).contains("ACTIVA") } == true }

        // The detail is opened again for the second action.
        abrirDetalle(lista, "6001********0456").findViewById<View>(R.id.btnDesactivar).performClick()
        Servidor.esperar { ShadowToast.showedToast("Gift Card desactivada") }
        Servidor.esperar { fila(tarjetas, "6001********0456")?.let { Arranque.textos(it).contains("INACTIVA") } == true }
    }

    private fun abrirDesdeMenu(main: MainActivity, id: Int): Activity {
        // performIdentifierAction runs the drawer item's handler as a tap on it would.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        return Arranque.siguiente(main)
    }

    private fun abrirAgregar(lista: GiftcardsActivity): GiftcardAgregarActivity {
        Servidor.esperar { lista.findViewById<View>(R.id.btnNuevaGiftCard).isShown }
        lista.findViewById<View>(R.id.btnNuevaGiftCard).performClick()
        return Arranque.siguiente(lista) as GiftcardAgregarActivity
    }

    private fun escribirYRegistrar(agregar: GiftcardAgregarActivity, numero: String) {
        // Waiting for the button to be enabled keeps a new attempt from starting while the
        // previous one is still pending.
        Servidor.esperar { agregar.findViewById<View>(R.id.btnRegistrarGiftCard).isEnabled }
        agregar.findViewById<TextInputEditText>(R.id.txtGiftCard).setText(numero)
        agregar.findViewById<View>(R.id.btnRegistrarGiftCard).performClick()
    }

    private fun abrirDetalle(lista: GiftcardsActivity, numero: String): View {
        val tarjetas = lista.findViewById<RecyclerView>(R.id.recyclerGiftCard)
        Servidor.esperar { fila(tarjetas, numero) != null }
        fila(tarjetas, numero)!!.findViewById<View>(R.id.cardContentItemGiftCard).performClick()
        var hoja: View? = null
        Servidor.esperar {
            hoja = (lista.supportFragmentManager.findFragmentByTag("detalle-gift-card") as? DialogFragment)?.view
            // The sheet counts as loaded once it shows the Saldo label and some text starting with
            // "$".
            hoja?.let { Arranque.textos(it).contains("Saldo") && Arranque.textos(it).any { t -> t.startsWith("$") } } == true
        }
        return hoja!!
    }

    private fun fila(tarjetas: RecyclerView, numero: String) =
        (0 until tarjetas.childCount).map { tarjetas.getChildAt(it) }.firstOrNull { Arranque.textos(it).contains("No. $numero") }

    private fun cantidadEnCarretilla(dato: DatoGetPedidoSelectos, idProducto: String): Double {
        val pedido = Servidor.esperar(App.repositorioCarretilla.getCarretilla(dato)) { it.status != Status.LOADING }.data!!
        return pedido.detalles.filter { it.idProducto == idProducto }.sumOf { it.cantidad }
    }

    private fun pulsar(dialogo: Dialog, boton: Int) {
        dialogo.findViewById<View>(boton).performClick()
        // The click counts as handled once the dialog is no longer showing.
        Servidor.esperar { !dialogo.isShowing }
    }

    private fun dialogo(mensaje: String): Dialog {
        var d: Dialog? = null
        Servidor.esperar {
            // Only dialogs still showing are considered, and the last one matching the exact
            // message is taken, so one dismissed earlier cannot match.
            d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == mensaje }
            d != null
        }
        return d!!
    }
}
