/*
 * Exposes gift card operations to the UI as LiveData. Each operation has a private input LiveData.
 * The public methods set a value on that input, and switchMap turns each new value into a fresh
 * repository call whose Resource stream shows up in the matching observable. A new request drops
 * the previous source, so observers only see the latest call. switchMap only runs while its
 * observable has an active observer, but the input keeps its last value, so a request made earlier
 * is still run once observation starts.
 */
package com.veltelix.deals.ui.giftcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaSaldoGiftCardOutputDto
import com.veltelix.deals.utils.Resource

class GiftCardViewModel : ViewModel() {
    private val inputGetGiftCards = MutableLiveData<Void>()
    val mObservableGiftCards: LiveData<Resource<List<GiftCardOutputDto>>> = Transformations.switchMap(inputGetGiftCards) {
        App.repositorioGiftCard.GetGiftCardsUsuario()
    }

    private val inputGetSaldo = MutableLiveData<Int>()
    val mObservableSaldoGiftCard: LiveData<Resource<ResultadoConsultaSaldoGiftCardOutputDto>> = Transformations.switchMap(inputGetSaldo) { id ->
        App.repositorioGiftCard.GetSaldoGiftCard(id)
    }

    private val inputActivarGiftCard = MutableLiveData<Int>()
    val mObservableActivarGiftCard: LiveData<Resource<Unit>> = Transformations.switchMap(inputActivarGiftCard) { id ->
        App.repositorioGiftCard.ActivarGiftCard(id)
    }

    private val inputDesactivarGiftCard = MutableLiveData<Int>()
    val mObservableDesactivarGiftCard: LiveData<Resource<Unit>> = Transformations.switchMap(inputDesactivarGiftCard) { id ->
        App.repositorioGiftCard.DesactivarGiftCard(id)
    }

    fun GetGiftCards() {
        // Setting null still counts as a change and triggers a fresh load. The Void input only
        // carries the signal.
        inputGetGiftCards.value = null
    }

    fun GetSaldoGiftCard(idGiftCard: Int) {
        // setValue must run on the main thread. Asking for the same id again still starts a new
        // balance query.
        inputGetSaldo.value = idGiftCard
    }

    fun ActivarGiftCard(idGiftCard: Int) {
        inputActivarGiftCard.value = idGiftCard
    }

    fun DesactivarGiftCard(idGiftCard: Int) {
        inputDesactivarGiftCard.value = idGiftCard
    }
}
