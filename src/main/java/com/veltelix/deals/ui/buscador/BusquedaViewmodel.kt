/*
 * Drives the search screen: each submitted BusquedaDto goes into a LiveData that switchMaps to the
 * repository's search result. The dto's keyword is also saved to a most-recent-first list in the
 * app's private SharedPreferences. A preference listener re-reads that list on every change, so
 * the recents LiveData follows each save.
 */
package com.veltelix.deals.ui.buscador

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.utils.Resource

class BusquedaViewmodel(var app: Application):AndroidViewModel(app){
    private  val busquedaInput=MutableLiveData<BusquedaDto>()

    /**
     * A new query swaps in a fresh repository LiveData, so observers only see results for the
     * latest query.
     */
    val busquedaObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> =
            Transformations.switchMap(busquedaInput) { dtoBusqueda -> App.repositorioBusqueda.Busqueda(dtoBusqueda) }

    var siguienteBusqueda:BusquedaDto?=null
    fun Busqueda(dtoBusqueda:BusquedaDto){
        busquedaInput.value=dtoBusqueda
        siguienteBusqueda=dtoBusqueda
        agregarRecientes(dtoBusqueda.palabraClave)
    }

    private val busquedaRecientes= MutableLiveData<List<String>>()
    val busquedaRecientesObservable:LiveData<List<String>>  =busquedaRecientes
    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly; an inline
     * lambda could be collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "recientes") {
            busquedaRecientes.value =
                    Gson().fromJson(prefs.getString(key, "[]"), object : TypeToken<List<String>>() {}.type)
        }
    }
    init {
        app.getSharedPreferences(app.packageName,Context.MODE_PRIVATE).apply {
            registerOnSharedPreferenceChangeListener(listener)
            // Seeds the list once, since the listener only fires on later changes; a missing key
            // parses as an empty list.
            busquedaRecientes.value =
                    Gson().fromJson(getString("recientes", "[]"), object : TypeToken<List<String>>() {}.type)
        }
    }

    private fun agregarRecientes(palabraClave: String?) {
        if (palabraClave.isNullOrEmpty()) return

        app.getSharedPreferences(app.packageName,Context.MODE_PRIVATE).let { shared ->
            Gson().fromJson<ArrayList<String>>(
                    shared.getString("recientes", "[]"),
                    object : TypeToken<ArrayList<String>>() {}.type
            ).also { list ->
                list.removeAll { it == palabraClave }
                // Old copies are removed first, so entries stay unique and newest first, e.g. [b,
                // a] plus a gives [a, b].
                list.add(0, palabraClave)
                // With 31 entries, the 30 newest are kept.
                if (list.size > 30)
                    list.retainAll(list.subList(0, 30))
                // apply() updates the in-memory values at once, which fires the listener and
                // refreshes the recents.
                shared.edit()
                        .putString("recientes", Gson().toJson(list, list::class.java))
                        .apply()

            }
        }
    }

    override fun onCleared() {
        // Stops the preferences from calling into a cleared ViewModel.
        app.getSharedPreferences(app.packageName,Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener)
        super.onCleared()


    }


}
