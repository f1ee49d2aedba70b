/*
 * Gives the UI the client's data, favourites and recent orders, all fetched through
 * App.repositorioCliente. Client info and orders load on demand: GetInfoCliente or GetPedidos sets
 * a Unit trigger, and switchMap then gets a fresh LiveData from the repository. Nothing loads
 * until one of them is called and an observer is attached. Favourite calls skip the triggers and
 * return the repository's LiveData directly.
 */
package com.veltelix.deals.ui.dummy.cliente

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.FavoritoOutputDto
import com.veltelix.deals.models.cliente.FiltrosPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.utils.Resource

import java.text.SimpleDateFormat
import java.util.Calendar

class ClienteViewModel : ViewModel() {
    private val inputGetCliente = MutableLiveData<Unit>()

    /**
     * Each trigger makes a new repository call, and switchMap stops forwarding the previous
     * source, so only the latest request reaches observers.
     */
    val observableInfoCliente: LiveData<Resource<ClienteOutputDto>> = Transformations.switchMap(inputGetCliente) {
        App.repositorioCliente.GetCliente()
    }

    fun GetInfoCliente() {
        // Setting value must happen on the main thread.
        inputGetCliente.value = Unit
    }

    /**
     * Each call returns a new LiveData that the caller must observe itself. Nothing is cached
     * here.
     */
    fun AgregarFavorito(idCliente: String, idProducto: String): LiveData<Resource<FavoritoOutputDto>> =
        App.repositorioCliente.AgregarFavorito(idCliente, idProducto)

    fun BorrarFavorito(idCliente: String, idProducto: String): LiveData<Resource<Unit>> =
        App.repositorioCliente.BorrarFavorito(idCliente, idProducto)

    private val inputGetPedidos = MutableLiveData<Unit>()

    // Requests the orders between today and six months ago
    val observablePedidos: LiveData<Resource<List<PedidoSelectosOutputDto>>> = Transformations.switchMap(inputGetPedidos) {
        // The day is padded to two digits but the month is not, so day 5 of month 3 is written
        // "05/3/…". Default locale and time zone apply.
        val format = SimpleDateFormat("dd/M/yyyy")
        val cal: Calendar = Calendar.getInstance()
        val fechaActual = format.format(cal.time)
        // Going back six months keeps the day of the month but clamps it to the target month's
        // length, so day 31 becomes 30 in a 30-day month.
        cal.add(Calendar.MONTH, -6)
        val fechaSeisMesesAtras = format.format(cal.time)
        val filtro = FiltrosPedidoInputDto(fechaSeisMesesAtras, fechaActual)
        App.repositorioCliente.GetPedidos(filtro)
    }

    fun GetPedidos() {
        inputGetPedidos.value = Unit
    }
}
