package com.veltelix.deals

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.ManejoVariablesGlobales
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app's start under Robolectric: opens the launcher's activity, follows each activity it starts,
 * and prints every screen it reaches (the activity and its visible texts).
 */
object Arranque {

    /** Opens the app from its launcher and follows it until [hasta] is on screen. */
    fun <T : Activity> abrir(hasta: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        var actual: Activity = lanzar(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (!hasta.isInstance(actual)) actual = siguiente(actual)
        @Suppress("UNCHECKED_CAST")
        return actual as T
    }

    /** Logs in, then opens the app from its launcher; MainActivity keeps the logged-in client. */
    fun entrar(usuario: String, clave: String): MainActivity {
        Servidor.iniciarSesion(usuario, clave)
        val main = abrir(MainActivity::class.java)
        Servidor.esperar { ManejoVariablesGlobales.getClienteLogueado(main) != null }
        return main
    }

    /** Waits for [desde] to start another activity, then opens and prints it. */
    fun siguiente(desde: Activity): Activity {
        var intent: Intent? = null
        Servidor.esperar {
            intent = shadowOf(desde).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return lanzar(intent!!)
    }

    fun lanzar(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(intent.component!!.className) as Class<Activity>
        val controlador: ActivityController<Activity> = Robolectric.buildActivity(clase, intent).setup()
        Servidor.esperar { true }
        return mostrar(controlador.get())
    }

    /** Prints the activity's name and the texts it shows. */
    fun mostrar(pantalla: Activity): Activity {
        println("== ${pantalla.javaClass.simpleName}")
        textos(pantalla.window.decorView).forEach { println("   $it") }
        return pantalla
    }

    fun textos(vista: View): List<String> = when {
        !vista.isShown -> emptyList()
        vista is TextView -> listOf(vista.text.toString()).filter { it.isNotBlank() }
        vista is ViewGroup -> (0 until vista.childCount).flatMap { textos(vista.getChildAt(it)) }
        else -> emptyList()
    }
}
