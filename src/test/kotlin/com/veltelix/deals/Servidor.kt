package com.veltelix.deals

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.TokenUsuarioApi
import com.veltelix.deals.models.cuenta.LoginDto
import com.veltelix.deals.utils.Status
import com.veltelix.deals.db.SelectosDb
import okhttp3.OkHttpClient
import org.robolectric.DefaultTestLifecycle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Method
import java.time.Duration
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

    /** Runs the main looper, its clock too, until [listo] holds (the network answers on other threads). */
    fun esperar(listo: () -> Boolean) {
        val limite = System.currentTimeMillis() + 30000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (listo()) return
            check(System.currentTimeMillis() < limite) { "Sin respuesta a tiempo" }
            Thread.sleep(10)
        }
    }

    /** Lets the app run, main looper and other threads, for [ms] milliseconds. */
    fun pausa(ms: Long) {
        val fin = System.currentTimeMillis() + ms
        esperar { System.currentTimeMillis() > fin }
    }

    /** Logs in as LoginActivity does: the token from the server, kept for the app's requests. */
    fun iniciarSesion(usuario: String, clave: String): String {
        val token = esperar(App.repositorioCuenta.Login(LoginDto(usuario, clave, null, null, null))) { it.status != Status.LOADING }.data!!
        SelectosRetrofitBuilder.setTokenUsuario(RuntimeEnvironment.getApplication(), TokenUsuarioApi(token))
        return token
    }

    /** The first value of [datos] for which [listo] holds. */
    fun <T> esperar(datos: LiveData<T>, listo: (T) -> Boolean): T {
        var ultimo: T? = null
        datos.observeForever { ultimo = it }
        esperar { ultimo?.let(listo) == true }
        return ultimo!!
    }
}

/** Robolectric's runner, with the stub middleware started and the app pointed at it before the app starts. */
class AppRunner(clase: Class<*>) : RobolectricTestRunner(clase) {
    init {
        Servidor.iniciar()
    }

    override fun getTestLifecycleClass() = Proveedores::class.java
}

/** Creates the manifest's content providers (Facebook's and Firebase's start), as Android does and Robolectric doesn't. */
class Proveedores : DefaultTestLifecycle() {
    override fun beforeTest(method: Method) {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        super.beforeTest(method)
    }

    /** A device runs one App; here each test runs a new one, so the app's singletons start again with it. */
    override fun afterTest(method: Method) {
        // First the test's screens finish what they started (a popup's download, say), as they would on a device.
        Servidor.pausa(500)
        super.afterTest(method)
        campo(SelectosRetrofitBuilder::class.java, "autenticadorInterceptor").set(SelectosRetrofitBuilder, null)
        (campo(SelectosRetrofitBuilder::class.java, "httpClient").get(SelectosRetrofitBuilder) as OkHttpClient.Builder).interceptors().clear()
        (campo(SelectosDb::class.java, "instancia").get(null) as SelectosDb?)?.close()
        campo(SelectosDb::class.java, "instancia").set(null, null)
        campo(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance").set(null, null)
        // Screens of the test are never destroyed and still observe App's static values: let them go.
        listOf<LiveData<*>>(App.observableCarrito, App.observableSaludo).forEach { datos ->
            @Suppress("UNCHECKED_CAST")
            (campo(LiveData::class.java, "mObservers").get(datos) as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }
                .forEach { (datos as LiveData<Any?>).removeObserver(it) }
        }
    }

    private fun campo(clase: Class<*>, nombre: String) = clase.getDeclaredField(nombre).apply { isAccessible = true }
}
