/*
 * Gives LiveData access to the user's gift cards: listing them, checking a card's balance,
 * activating or deactivating a card, adding one, and asking whether the user is trusted for gift
 * cards. Every method wraps one GiftCardApi call in an anonymous NetworkResource and returns
 * asLiveData(). Cards are addressed by an integer idGiftCard, and nothing is cached in this class.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import com.veltelix.deals.api.GiftCardApi
import com.veltelix.deals.models.giftcard.AgregarGiftCardInputDto
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoAgregarGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaSaldoGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaUsuarioConfiableGiftCardOutputDto
import com.veltelix.deals.utils.Resource
import retrofit2.Call

class RepositorioGiftCard(
    val apiGiftCard: GiftCardApi) {


    /**
     * No user id is passed, so which user's cards come back is decided by the GiftCardApi request
     * itself.
     */
    fun GetGiftCardsUsuario(): LiveData<Resource<List<GiftCardOutputDto>>> {
        return object : NetworkResource<List<GiftCardOutputDto>>() {
            override fun createCall(): Call<List<GiftCardOutputDto>> {
                return apiGiftCard.GetGiftCardsUsuario()
            }
        }.asLiveData()
    }

    fun GetSaldoGiftCard(idGiftCard: Int): LiveData<Resource<ResultadoConsultaSaldoGiftCardOutputDto>> {
        return object : NetworkResource<ResultadoConsultaSaldoGiftCardOutputDto>() {
            override fun createCall(): Call<ResultadoConsultaSaldoGiftCardOutputDto> {
                return apiGiftCard.GetSaldoGiftCard(idGiftCard)
            }
        }.asLiveData()
    }

    fun ActivarGiftCard(
        idGiftCard:Int,
    ): LiveData<Resource<Unit>> {
        // Activation and deactivation use Unit bodies, so the only signal of success is the
        // Resource status.
        return object : NetworkResource<Unit>() {
            override fun createCall(): Call<Unit> {
                return apiGiftCard.ActivarGiftCard(idGiftCard)
            }
        }.asLiveData()
    }

    fun DesactivarGiftCard(
        idGiftCard:Int,
    ): LiveData<Resource<Unit>> {
        return object : NetworkResource<Unit>() {
            override fun createCall(): Call<Unit> {
                return apiGiftCard.DesactivarGiftCard(idGiftCard)
            }
        }.asLiveData()
    }

    fun AgregarGiftCard(
        agregarGiftCard: AgregarGiftCardInputDto,
    ): LiveData<Resource<ResultadoAgregarGiftCardOutputDto>> {
        // The input DTO is sent as given, and the outcome comes back in a dedicated result DTO
        // rather than as the new card.
        return object : NetworkResource<ResultadoAgregarGiftCardOutputDto>() {
            override fun createCall(): Call<ResultadoAgregarGiftCardOutputDto> {
                return apiGiftCard.AgregarGiftCard(agregarGiftCard)
            }
        }.asLiveData()
    }

    /**
     * Like GetGiftCardsUsuario, this passes no identifier, so the query depends only on what
     * GiftCardApi attaches to the request.
     */
    fun ConsultarUsuarioConfiable(): LiveData<Resource<ResultadoConsultaUsuarioConfiableGiftCardOutputDto>> {
        return object : NetworkResource<ResultadoConsultaUsuarioConfiableGiftCardOutputDto>() {
            override fun createCall(): Call<ResultadoConsultaUsuarioConfiableGiftCardOutputDto> {
                return apiGiftCard.ConsultarUsuarioConfiable()
            }
        }.asLiveData()
    }
}
