/*
 * Checks the plain start from the launcher. It reaches MainActivity, waits until the screen shows
 * some text, opens the drawer without animation and prints what is visible. It then asserts that a
 * store is already selected and that the bottom bar's cart title reads an empty total of "$0.00".
 */
package com.veltelix.deals

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.ManejoVariablesGlobales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class ArranqueTest {

    @Test
    fun delLanzadorAlInicioConLaTiendaYElTotal() {
        val main = Arranque.abrir(MainActivity::class.java)
        Servidor.esperar { Arranque.textos(main.window.decorView).isNotEmpty() }
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        Arranque.mostrar(main)
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(main)!!
        assertEquals("Sala Centro", tienda.nombre)
        val carrito = main.findViewById<BottomNavigationView>(R.id.nav_view_bottom).menu.findItem(R.id.nav_carretilla)
        assertEquals("$0.00", carrito.title.toString())
    }
}
