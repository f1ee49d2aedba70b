/*
 * Exposes client info, catalogs and the two delivery-data submissions as LiveData. Each one
 * re-runs a repository call whenever its trigger method sets the matching input. Nothing is
 * requested until a trigger is called and the result is observed. switchMap stops forwarding from
 * the previous repository LiveData once a new input arrives.
 */
package com.veltelix.deals.ui.beneficiario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.InputEntregaDomicilio
import com.veltelix.deals.models.carretilla.InputEntregaSucursal
import com.veltelix.deals.utils.Resource

class BeneficiarioViewModel : ViewModel() {
    private val inputGetCliente = MutableLiveData<Unit>()
    val observableInfoCliente = Transformations.switchMap(this.inputGetCliente) {
        App.repositorioCliente.GetCliente()
    }

    fun GetInfoCliente() {
        inputGetCliente.value = Unit
    }

    private var inputCatalogos = MutableLiveData<Void>()
    val observableCatalogos = Transformations.switchMap(inputCatalogos) {
        App.repositorioCatalogo.GetCatalogos()
    }

    fun BuscarCatalogos() {
        // Setting null still fires the switchMap, so each call reloads the catalogs.
        inputCatalogos.value = null
    }

    /**
     * Returns a fresh LiveData on each call, outside any trigger, so the caller must observe every
     * result it needs.
     */
    fun borrarBeneficiario(idCliente: String, idBeneficiario: String): LiveData<Resource<Unit>> {
        return App.repositorioCliente.BorrarBeneficiario(idCliente, idBeneficiario)
    }


    private val inputEntregaSucursal = MutableLiveData<InputEntregaSucursal>()
    val observableEntregaSucursal = Transformations.switchMap(inputEntregaSucursal) {
        App.repositorioCarretilla.agregarDatosEntregaSucursal(it)
    }

    fun entregaSucursal(data: InputEntregaSucursal) {
        // Each call replaces the pending branch-delivery submission, and the new input goes to
        // agregarDatosEntregaSucursal.
        inputEntregaSucursal.value = data
    }


    private val inputEntregaDomicilio = MutableLiveData<InputEntregaDomicilio>()
    val observableEntregaDomicilio = Transformations.switchMap(inputEntregaDomicilio) {
        App.repositorioCarretilla.agregarDatosEntregaDomicilio(it)
    }

    fun entregaDomicilio(data: InputEntregaDomicilio) {
        inputEntregaDomicilio.value = data
    }
}
