/*
 * Exposes two request/response streams for the gift card screen, each driven by a private trigger
 * LiveData. A public method writes a value into its trigger, and `switchMap` turns that value into
 * a repository call whose `Resource` LiveData the activity observes. The repository call only runs
 * while the resulting LiveData has an active observer.
 */
package com.veltelix.deals.ui.giftcardagregar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.giftcard.AgregarGiftCardInputDto
import com.veltelix.deals.models.giftcard.ResultadoAgregarGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaUsuarioConfiableGiftCardOutputDto
import com.veltelix.deals.utils.Resource

class AgregarGiftCardViewModel : ViewModel() {
    private val inputAgregarGiftCard = MutableLiveData<AgregarGiftCardInputDto>()
    /**
     * `switchMap` calls the repository once per new input value and drops the previous source, so
     * observers only see the `Resource` updates of the latest add request.
     */
    val mObservableAgregarGiftCard: LiveData<Resource<ResultadoAgregarGiftCardOutputDto>> = Transformations
        .switchMap(inputAgregarGiftCard) {
            App.repositorioGiftCard.AgregarGiftCard(it)
        }

    /**
     * The trigger carries no data, so its type is `Void?` and only the act of setting it matters.
     */
    private val inputConsultaUsuarioConfiableGiftCard = MutableLiveData<Void?>()
    val mObservableConsultarUsuarioConfiable: LiveData<Resource<ResultadoConsultaUsuarioConfiableGiftCardOutputDto>> = Transformations
        .switchMap(inputConsultaUsuarioConfiableGiftCard) {
            App.repositorioGiftCard.ConsultarUsuarioConfiable()
        }

    fun AgregarGiftCard(agregarGiftCardInputDto: AgregarGiftCardInputDto){
        inputAgregarGiftCard.value = agregarGiftCardInputDto
    }

    fun ConsultarUsuarioConfiableGiftCard(){
        // Setting null still dispatches a new value, so every call starts a fresh trust query even
        // if the previous one used the same null.
        inputConsultaUsuarioConfiableGiftCard.value = null
    }
}
