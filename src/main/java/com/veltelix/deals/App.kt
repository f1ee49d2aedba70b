/*
 * Builds the shared repositories once, when the process starts, and keeps them in the companion
 * object for the screens to read. Each repository gets its Retrofit interface through api(). Five
 * also get DAOs from the single SelectosDb handle, and four of those also get cache durations from
 * Constantes and AppExecutors. The cart total LiveData gets its starting value at the end of
 * onCreate, after every repository exists.
 */
package com.veltelix.deals

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.veltelix.deals.api.BusquedaApi
import com.veltelix.deals.api.CarretillaApi
import com.veltelix.deals.api.CatalogosApi
import com.veltelix.deals.api.ClienteApi
import com.veltelix.deals.api.CuentaApi
import com.veltelix.deals.api.GiftCardApi
import com.veltelix.deals.api.MenuApi
import com.veltelix.deals.api.PopupPublicidadApi
import com.veltelix.deals.api.ProductoApi
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.VinculacionApi
import com.veltelix.deals.db.SelectosDb
import com.veltelix.deals.repositorio.RepositorioBusqueda
import com.veltelix.deals.repositorio.RepositorioCarretilla
import com.veltelix.deals.repositorio.RepositorioCatalogo
import com.veltelix.deals.repositorio.RepositorioCliente
import com.veltelix.deals.repositorio.RepositorioCuenta
import com.veltelix.deals.repositorio.RepositorioGiftCard
import com.veltelix.deals.repositorio.RepositorioMenu
import com.veltelix.deals.repositorio.RepositorioPopups
import com.veltelix.deals.repositorio.RepositorioProducto
import com.veltelix.deals.repositorio.RepositorioVinculacion
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.ManejoVariablesGlobales
import timber.log.Timber

/**
 * The application: builds the repositories once, over the one database and the one Retrofit builder,
 * and holds the values that several screens observe.
 */
class App : Application() {

    /**
     * Runs on the main thread before any activity starts, so the plain value setter on
     * observableCarrito is allowed here.
     */
    override fun onCreate() {
        super.onCreate()
        // Assigned first, so any code run by the later steps that reads instance or getInstance()
        // already finds it set.
        instance = this
        // Planted with no build-type check here, so Timber calls print to Logcat in every build.
        Timber.plant(Timber.DebugTree())

        // One handle supplies the DAOs of all five repositories below that take one.
        val db = SelectosDb.getInstancia(this)
        // Arguments are positional: the favourites duration comes before AppExecutors, and the
        // special-section duration comes after it, next to its own DAO.
        repositorioBusqueda = RepositorioBusqueda(db.cacheFavoritoDao(), api(BusquedaApi::class.java),
            Constantes.duracionCacheFavoritos, AppExecutors, Constantes.duracionCacheSeccionEspecial,
            db.cacheSeccionEspecialDao())
        repositorioCarretilla = RepositorioCarretilla(api(CarretillaApi::class.java))
        repositorioCatalogo = RepositorioCatalogo(db.cacheCatalogoDao(), api(CatalogosApi::class.java),
            Constantes.duracionCacheCatalogos, Constantes.duracionCacheBanner, AppExecutors)
        repositorioCliente = RepositorioCliente(api(ClienteApi::class.java))
        repositorioCuenta = RepositorioCuenta(api(CuentaApi::class.java))
        repositorioGiftCard = RepositorioGiftCard(api(GiftCardApi::class.java))
        repositorioMenu = RepositorioMenu(db.cacheMenuDao(), api(MenuApi::class.java),
            Constantes.duracionCacheMenu, AppExecutors)
        // Gets a DAO but, unlike the other DAO-backed repositories, no cache duration or
        // executors.
        repositorioPopup = RepositorioPopups(db.popupDao(), api(PopupPublicidadApi::class.java))
        repositorioProducto = RepositorioProducto(db.cacheProductoDao(), api(ProductoApi::class.java),
            Constantes.duracionCacheProducto, AppExecutors)
        repositorioVinculacion = RepositorioVinculacion(api(VinculacionApi::class.java))

        // Until this runs the LiveData holds no value, and its observers are not called at all.
        observableCarrito.value = ManejoVariablesGlobales.getMontoCarrito(this)
    }

    /**
     * Every repository's API interface goes through here, with the application as the context.
     */
    private fun <T> api(client: Class<T>): T = SelectosRetrofitBuilder.getApiClient(client, this)

    companion object {
        // Java callers read this getter as instancia() on the companion. Kotlin still reads
        // App.instance.
        @get:JvmName("instancia")
        lateinit var instance: App
            // Only App can assign it, and within App only onCreate does.
            private set

        // Static accessor for Java. Like instance, it throws UninitializedPropertyAccessException
        // if called before onCreate.
        @JvmStatic
        fun getInstance(): App = instance

        // Each repository is assigned once in onCreate. Reading one earlier throws
        // UninitializedPropertyAccessException.
        lateinit var repositorioBusqueda: RepositorioBusqueda
        lateinit var repositorioCarretilla: RepositorioCarretilla
        lateinit var repositorioCatalogo: RepositorioCatalogo
        lateinit var repositorioCliente: RepositorioCliente
        lateinit var repositorioCuenta: RepositorioCuenta
        lateinit var repositorioGiftCard: RepositorioGiftCard
        lateinit var repositorioMenu: RepositorioMenu
        lateinit var repositorioPopup: RepositorioPopups
        lateinit var repositorioProducto: RepositorioProducto
        lateinit var repositorioVinculacion: RepositorioVinculacion

        /** The cart's total, shown on the bottom bar and the cart screen. */
        val observableCarrito = MutableLiveData<Double>()

        /** Whether the home slider shows the client's greeting. */
        val observableSaludo = MutableLiveData<Boolean>()
    }
}
