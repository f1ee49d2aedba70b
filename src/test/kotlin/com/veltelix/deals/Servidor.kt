package com.veltelix.deals

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub middleware once per JVM, points the app at it, and waits for answers. */
object Servidor {

    fun iniciar() {
        // Retrofit answers on the main thread only on a VM that calls itself Dalvik, as a device does.
        System.setProperty("java.vm.name", "Dalvik")
        if (System.getProperty("url.api") == null) {
            System.setProperty("url.api", "http://127.0.0.1:${StubServer.start(0).port()}")
        }
    }

    /** Runs the main looper until [listo] holds (the network answers on other threads). */
    fun esperar(listo: () -> Boolean) {
        val limite = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (listo()) return
            check(System.currentTimeMillis() < limite) { "Sin respuesta a tiempo" }
            Thread.sleep(10)
        }
    }

    /** The first value of [datos] for which [listo] holds. */
    fun <T> esperar(datos: LiveData<T>, listo: (T) -> Boolean): T {
        var ultimo: T? = null
        datos.observeForever { ultimo = it }
        esperar { ultimo?.let(listo) == true }
        return ultimo!!
    }
}
