/*
 * Turns registration and catalog requests into observable results: each public method writes a
 * private trigger LiveData, and switchMap answers each new value by calling the matching
 * repository and forwarding the Resource stream it returns.
 */
package com.veltelix.deals.ui.registro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.RegistrarUsuarioDto
import com.veltelix.deals.utils.Resource

class RegistroViewModel : ViewModel() {
    private val inputRegistroLiveData: MutableLiveData<RegistrarUsuarioDto> = MutableLiveData()

    /**
     * Each trigger value starts a fresh AgregarCliente call and drops the previous source, so
     * observers only see the latest registration.
     */
    val registroObservable: LiveData<Resource<ClienteOutputDto>> = Transformations
        .switchMap(inputRegistroLiveData) { registrarUsuarioDto ->
            return@switchMap App.repositorioCliente.AgregarCliente(registrarUsuarioDto);
        }

    private val inputCatalogoLiveData: MutableLiveData<Void> = MutableLiveData()

    val catalogosObservable: LiveData<Resource<Catalogos>> = Transformations
        .switchMap(inputCatalogoLiveData) {

            return@switchMap App.repositorioCatalogo.GetCatalogos()

        }

    fun Registro(registrarUsuarioDto: RegistrarUsuarioDto) {
        inputRegistroLiveData.value = registrarUsuarioDto
    }

    fun GetCatalogos() {
        // Null works as a trigger because setValue notifies even for an unchanged value, so each
        // call refetches; it must run on the main thread.
        inputCatalogoLiveData.value = null
    }
}
