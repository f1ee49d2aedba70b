/*
 * Screen for registering a gift card by its number. `onCreate` attaches observers to both view
 * model streams and starts a trust check on the user. If the user is not trusted, a dialog that
 * cannot be dismissed closes the screen with `RESULT_CANCELED`. The button validates the typed
 * number and sends an add request; on success the screen closes with `RESULT_OK`. Both response
 * handlers share the same loader toggling, error routing and login redirect on `UNAUTHORIZED`.
 */
package com.veltelix.deals.ui.giftcardagregar

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.veltelix.deals.R
import com.veltelix.deals.api.GiftCardException
import com.veltelix.deals.models.giftcard.AgregarGiftCardInputDto
import com.veltelix.deals.models.giftcard.ResultadoAgregarGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaUsuarioConfiableGiftCardOutputDto
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

class GiftcardAgregarActivity : AppCompatActivity() {
    /**
     * Resolved lazily because `ViewModelProviders.of(this)` needs the activity to exist; the
     * provider returns the same instance after a configuration change.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(AgregarGiftCardViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giftcard_agregar)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        configObservers()

        // Runs on every `onCreate`, including recreation after rotation, so the trust query is
        // repeated each time.
        mViewModel.ConsultarUsuarioConfiableGiftCard()

        findViewById<Button>(R.id.btnRegistrarGiftCard).setOnClickListener {
            agregarGiftCard()
        }
    }

    private fun configObservers(){
        mViewModel.mObservableConsultarUsuarioConfiable.observe(this){
            procesarConsultaUsuarioConfiable(it)
        }

        mViewModel.mObservableAgregarGiftCard.observe(this){
            procesarAgregarGiftCard(it)
        }
    }

    private fun procesarConsultaUsuarioConfiable(response: Resource<ResultadoConsultaUsuarioConfiableGiftCardOutputDto>) {
        when (response.status) {
            Status.SUCCESS -> {
                ocultarLoader()
                // Assumes a `SUCCESS` resource always carries data; a null here throws.
                val data = response.data!!
                if(!data.esUsuarioConfiable) {
                    val msj = SpannableString(getText(R.string.msj_usuario_no_confiable_gift_card))
                    // Turns web addresses in the message into clickable spans; they only react to
                    // taps once the movement method is set on the message view below.
                    Linkify.addLinks(msj, Linkify.WEB_URLS)

                    val alertDialog = AlertDialog.Builder(this)
                        .setTitle("Información")
                        .setMessage(msj)
                        .setCancelable(false)
                        .setPositiveButton("Aceptar") { _, _ ->
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                        .create()
                    alertDialog.show()
                    // Looked up after `show()` because the dialog's message view does not exist
                    // before the dialog is shown.
                    val mensaje = alertDialog.findViewById<View>(android.R.id.message) as TextView
                    mensaje.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            Status.ERROR -> {
                //Manejo de errores
                ocultarLoader()
                val respuesta = response.respuestaGenericaBadRequest
                // Only a `GiftCardException` body gets the gift-card-specific handler; any other
                // error goes to the generic API error display.
                if(respuesta != null && respuesta is GiftCardException){
                    HelperManejoErroresApi.manejarGiftCardError(this.applicationContext, respuesta, null)
                }else{
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(applicationContext, response)
                }
            }
            Status.UNAUTHORIZED -> {
                // The loader is not hidden here because the activity finishes right after starting
                // login.
                redirigirLoginNoAutorizado()
            }
            Status.LOADING -> {
                mostrarLoader()
            }
        }
    }

    private fun procesarAgregarGiftCard(response: Resource<ResultadoAgregarGiftCardOutputDto>) {
        when (response.status) {
            Status.SUCCESS -> {
                ocultarLoader()
                Toast.makeText(this,"Gift Card registrada exitosamente",Toast.LENGTH_LONG).show()
                // Lets the calling screen know a card was added so it can react to the result.
                setResult(Activity.RESULT_OK)
                finish()
            }
            Status.ERROR -> {
                //Manejo de errores
                ocultarLoader()
                val respuesta = response.respuestaGenericaBadRequest
                if(respuesta != null && respuesta is GiftCardException){
                    HelperManejoErroresApi.manejarGiftCardError(this, respuesta, null)
                }else{
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(this, response)
                }
            }
            Status.UNAUTHORIZED -> {
                redirigirLoginNoAutorizado()
            }
            Status.LOADING -> {
                mostrarLoader()
            }
        }
    }

    private fun redirigirLoginNoAutorizado(){
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun mostrarLoader(){
        // Disabling the field and button while a request is pending keeps the user from sending a
        // second one.
        findViewById<TextInputEditText>(R.id.txtGiftCard).isEnabled = false
        findViewById<Button>(R.id.btnRegistrarGiftCard).isEnabled = false
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    private fun ocultarLoader(){
        findViewById<TextInputEditText>(R.id.txtGiftCard).isEnabled = true
        findViewById<Button>(R.id.btnRegistrarGiftCard).isEnabled = true
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }

    private fun agregarGiftCard(){
        val txtGiftcard = findViewById<TextInputEditText>(R.id.txtGiftCard).text
        // Only an empty field is rejected; text made of spaces, such as "  ", passes and is sent
        // as is.
        if(txtGiftcard == null || txtGiftcard.length < 1){
            AlertDialog.Builder(this)
                .setTitle("Información")
                .setMessage("Por favor ingresa el número de tu Gift Card")
                .setPositiveButton("Aceptar") { _, _ -> }
                .show()
        }else{
            // `toString` takes the current text out of the editable buffer before it is handed to
            // the view model.
            val dto = AgregarGiftCardInputDto(txtGiftcard.toString())
            mViewModel.AgregarGiftCard(dto)
        }
    }
}
