/*
 * Shows the user's gift cards in a list and opens a detail sheet or an add screen from it. The
 * GiftCardViewModel publishes each load as a Resource, and procesarGetGiftCards turns it into a
 * loading spinner, a refreshed list, a login redirect or an error message. mItems and the adapter
 * hold the same cards: the adapter draws them and mItems is searched when a row is tapped. Any
 * call to GetGiftCards reloads the list. This happens at start, after the detail sheet reports a
 * change, and after the add screen returns RESULT_OK.
 */
@file:JvmName("GiftcardsActivityKt")

package com.veltelix.deals.ui.giftcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.api.GiftCardException
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import com.veltelix.deals.ui.giftcard.detallegiftcard.DetalleGiftCardBottomSheet
import com.veltelix.deals.ui.giftcardagregar.GiftcardAgregarActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

class GiftcardsActivity : AppCompatActivity(), DetalleGiftCardBottomSheet.IDialogDetalleGiftCard {

    private val mViewModel: GiftCardViewModel by lazy { ViewModelProviders.of(this).get(GiftCardViewModel::class.java) }
    private val mGson: Gson by lazy { Gson() }
    /**
     * Cleared and refilled together with the adapter on every successful load, so a tapped code
     * can always be matched against what is on screen.
     */
    private val mItems = ArrayList<GiftCardOutputDto>()
    private val mAdapter: GiftCardItemAdapter by lazy { GiftCardItemAdapter { idCard -> openDetalleGiftcard(idCard) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftcards)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        configRecycler()

        // The observer is registered before the first GetGiftCards call and is tied to this
        // activity's lifecycle. Every later reload comes back through procesarGetGiftCards.
        mViewModel.mObservableGiftCards.observe(this@GiftcardsActivity, Observer { response -> procesarGetGiftCards(response) })
        mViewModel.GetGiftCards()

        val btnAgregar = findViewById<Button>(R.id.btnNuevaGiftCard)
        btnAgregar.setOnClickListener {
            openRegistroGiftcard()
        }
    }

    private fun configRecycler() {
        val recycler = findViewById<RecyclerView>(R.id.recyclerGiftCard)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
    }

    private fun openDetalleGiftcard(idGiftCard: Int) {
        // Matches on codigo. If no card matches, or more than one does, singleOrNull gives null
        // and nothing opens.
        val giftCardSeleccionada = mItems.singleOrNull { gc -> gc.codigo == idGiftCard }

        if (giftCardSeleccionada != null) {
            // The sheet is created from a JSON string, so the selected card is serialized with the
            // same Gson instance used for logging.
            val giftCardJson = mGson.toJson(giftCardSeleccionada)
            val fragment = DetalleGiftCardBottomSheet.newInstance(giftCardJson)
            fragment.show(supportFragmentManager, "detalle-gift-card")
        }
    }

    /**
     * Called by the detail sheet when it closes. The list is reloaded only if the sheet reports
     * that something changed.
     */
    override fun OnDialogFinished(huboCambio: Boolean) {
        if (huboCambio)
            mViewModel.GetGiftCards()
    }

    private fun openRegistroGiftcard() {
        val intent = Intent(this, GiftcardAgregarActivity::class.java)
        startActivityForResult(intent, RegistroGiftCardActivityKey)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or backed-out add screen leaves the current list untouched.
        if (requestCode == RegistroGiftCardActivityKey && resultCode == Activity.RESULT_OK)
            mViewModel.GetGiftCards()
    }

    private fun procesarGetGiftCards(response: Resource<List<GiftCardOutputDto>>) {

        // Logs every state, including errors, as JSON.
        Timber.d( mGson.toJson(response))

        when (response.status) {

            Status.SUCCESS -> {

                // Both lists are cleared before the data is checked, so an empty or null result
                // shows an empty list rather than stale cards.
                mAdapter.clear()
                mItems.clear()

                if (response.data?.any() == true) {
                    // Cards with the greater activa value come first. The sort is stable, so cards
                    // with equal activa keep the order the server sent.
                    val giftCards = response.data!!.sortedByDescending { gc->gc.activa }
                    mItems.addAll(giftCards)

                    mAdapter.addItems(giftCards)
                }

                ocultarLoading()
            }
            Status.UNAUTHORIZED -> {
                redirigirLoginNoAutorizado()
            }
            Status.LOADING -> {
                mostrarLoading()
                Timber.e(response.message ?: "No autenticado")
            }
            Status.ERROR -> {
                ocultarLoading()
                val respuestaGenericaBadRequest = response.respuestaGenericaBadRequest

                // GiftCardException errors get their own handler; every other error goes to the
                // generic API error display.
                if (respuestaGenericaBadRequest != null && respuestaGenericaBadRequest is GiftCardException) {
                    HelperManejoErroresApi.manejarGiftCardError(applicationContext, respuestaGenericaBadRequest, null)
                } else
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(applicationContext, response)
            }
            else -> Unit
        }
    }

    private fun mostrarLoading() {
        // The add button is hidden while loading, so a new card cannot be started during a reload.
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnNuevaGiftCard).visibility = View.GONE
    }

    private fun ocultarLoading() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        findViewById<Button>(R.id.btnNuevaGiftCard).visibility = View.VISIBLE
    }

    private fun redirigirLoginNoAutorizado() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
        // Finishing removes this screen, so going back from login does not return to an
        // unauthorized list.
        finish()
    }

}

/**
 * Request code sent with the add screen and checked in onActivityResult to recognize its result.
 */
const val RegistroGiftCardActivityKey = 1
