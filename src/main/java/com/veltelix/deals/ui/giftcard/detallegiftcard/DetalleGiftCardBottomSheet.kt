/*
 * Shows one gift card's details in a bottom sheet and lets the user activate or deactivate it. The
 * card arrives as JSON in the fragment arguments. After the observers are registered, its balance
 * is requested from the view model, and a successful result fills the data-bound layout and wires
 * the two buttons. Three LiveData observers send balance, activation and deactivation results to
 * status handlers that switch the loader, report errors, open login when unauthorized and dismiss
 * the sheet. A successful activation or deactivation sets a flag that onDismiss reports to the
 * host, if the host implements the listener.
 */
package com.veltelix.deals.ui.giftcard.detallegiftcard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.api.GiftCardException
import com.veltelix.deals.databinding.GiftcardsDetalleBinding
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaSaldoGiftCardOutputDto
import com.veltelix.deals.ui.giftcard.GiftCardViewModel
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.formatearPrecio
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import java.text.SimpleDateFormat
import java.util.Locale

class DetalleGiftCardBottomSheet : BottomSheetDialogFragment() {


    private lateinit var mBinding: GiftcardsDetalleBinding
    private val mGson: Gson by lazy { Gson() }
    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and created on first access, so
     * it is not shared with the host activity.
     */
    private val mViewModel: GiftCardViewModel by lazy {
        ViewModelProviders.of(this).get(
            GiftCardViewModel::class.java
        )
    }

    /**
     * Non-null only when the host context implements the interface. Otherwise it stays null and
     * onDismiss notifies nobody.
     */
    private var mListenerDialog: IDialogDetalleGiftCard? = null

    /**
     * Assigned in onViewCreated from the arguments. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftCard : GiftCardOutputDto

    val LOCALE_SV = Locale("es", "SV")

    /**
     * Formats the entry date with the full month name in the SV Spanish locale, for example "05
     * marzo 2021".
     */
    private val format by lazy {
        SimpleDateFormat("dd MMMM yyyy", LOCALE_SV)
    }

    /**
     * Becomes true only after a successful activation or deactivation, and is passed to the
     * listener on dismiss.
     */
    private var mChangeMade : Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in mBinding so that later callbacks can set the model and switch
        // loader and content.
        val binding = DataBindingUtil.inflate<GiftcardsDetalleBinding>(
            layoutInflater,
            R.layout.giftcards_detalle, container, false
        )

        mBinding = binding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires arguments. newInstance supplies them under the "giftCard" key, and without them
        // the !! throws.
        val giftCardString = arguments!!.getString("giftCard")
        giftCard = mGson.fromJson(giftCardString, GiftCardOutputDto::class.java)

        configObservers()

        mViewModel.GetSaldoGiftCard(giftCard.codigo)

    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)


        // Reads the fragment's context rather than the activity parameter. The safe cast leaves
        // the listener null when the host does not implement it.
        mListenerDialog = context as? IDialogDetalleGiftCard
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (mListenerDialog != null) {
            mListenerDialog?.OnDialogFinished(mChangeMade)
        }
    }


    private fun configObservers() {

        mViewModel.mObservableActivarGiftCard.observe(
            this,
            Observer<Resource<Unit>> { resource -> procesarActivacionDesactivacionGiftCard(resource, true) })

        mViewModel.mObservableDesactivarGiftCard.observe(
            this,
            Observer<Resource<Unit>> { resource -> procesarActivacionDesactivacionGiftCard(resource, false) })

        mViewModel.mObservableSaldoGiftCard.observe(
            this,
            Observer<Resource<ResultadoConsultaSaldoGiftCardOutputDto>> { resource ->  procesarObtenerSaldo(resource)}
        )

    }

    /**
     * Serves both the activation and deactivation observers. esActivacion only chooses the toast
     * text. Success and error both dismiss, so each opening of the sheet allows at most one
     * completed action.
     */
    private fun procesarActivacionDesactivacionGiftCard(resource : Resource<Unit>,
                                                        esActivacion : Boolean ){
        when (resource.status) {

            Status.SUCCESS -> {
                ocultarLoading()


                var mensaje = getString(R.string.gift_card_desactivada)

                if(esActivacion)
                    mensaje = getString(R.string.gift_card_activada)

                mChangeMade = true

                Toast.makeText(
                    context,
                    mensaje,
                    Toast.LENGTH_SHORT
                ).show()


                dismiss()

            }

            // A GiftCardException body goes to the gift-card-specific handler. Any other error
            // falls back to the generic API error display.
            Status.ERROR -> {
                ocultarLoading()
                var manejadoInternamente = false

                var respuesta  = resource.respuestaGenericaBadRequest

                if(respuesta != null){

                    if(respuesta is GiftCardException){
                        HelperManejoErroresApi.manejarGiftCardError(
                            requireContext(),
                            respuesta,
                            null)

                        manejadoInternamente = true
                    }
                }

                if(!manejadoInternamente)
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        requireContext(),
                        resource
                    )


                dismiss()
            }

            // The loader is not hidden here. The sheet closes after starting the login screen.
            Status.UNAUTHORIZED -> {
                redirigirLoginNoAutorizado()
            }


            // Any other status falls to the empty else branch and is ignored.
            Status.LOADING -> mostrarLoading()
            else -> {
            }
        }
    }

    /**
     * On SUCCESS with null data, only the loader is hidden. No model is bound and the buttons get
     * no listeners.
     */
    private fun procesarObtenerSaldo(resource : Resource<ResultadoConsultaSaldoGiftCardOutputDto>){
        when (resource.status) {

            Status.SUCCESS -> {
                ocultarLoading()

                val resultadoConsulta = resource.data

                if(resultadoConsulta != null) {
                    val detalleDto = getDetalleDto(giftCard, resultadoConsulta)

                    mBinding.model = detalleDto
                    mBinding.executePendingBindings()

                    // The click listeners are attached only after the balance loads, and each one
                    // sends the same card code to the view model.
                    mBinding.btnActivar.setOnClickListener {
                        mViewModel.ActivarGiftCard(giftCard.codigo)
                    }

                    mBinding.btnDesactivar.setOnClickListener {
                        mViewModel.DesactivarGiftCard(giftCard.codigo)
                    }
                }
            }

            // Handles errors the same way as the activation handler, so a failed balance lookup
            // also closes the sheet.
            Status.ERROR -> {
                ocultarLoading()
                var manejadoInternamente = false

                var respuesta  = resource.respuestaGenericaBadRequest

                if(respuesta != null){

                    if(respuesta is GiftCardException){
                        HelperManejoErroresApi.manejarGiftCardError(
                            requireContext(),
                            respuesta,
                            null)

                        manejadoInternamente = true
                    }
                }

                if(!manejadoInternamente)
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        requireContext(),
                        resource
                    )


                dismiss()
            }

            Status.UNAUTHORIZED -> {
                redirigirLoginNoAutorizado()
            }


            Status.LOADING -> mostrarLoading()
            else -> {
            }
        }

    }

    /**
     * Combines the stored card fields with the queried balance. Saldo is formatted through
     * formatearPrecio and the date through format. A logged-in client is required, because
     * clienteLogueado!! throws when it is absent.
     */
    private fun getDetalleDto(giftCardOutputDto: GiftCardOutputDto,
                              resultadoConsultaSaldoGiftCardOutputDto: ResultadoConsultaSaldoGiftCardOutputDto) :DetalleGiftCardDto{

        val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(requireContext())

        return DetalleGiftCardDto(
            giftCard = giftCardOutputDto.giftcard,
            saldoGiftCard = resultadoConsultaSaldoGiftCardOutputDto.Saldo.formatearPrecio(),
            usuario = clienteLogueado!!.nombre,
            fechaIngreso = format.format(giftCardOutputDto.fechaIngreso),
            activa = giftCardOutputDto.activa
        )

    }

    /**
     * Dismissing after starting LoginActivity triggers onDismiss, which still reports the current
     * mChangeMade.
     */
    private fun redirigirLoginNoAutorizado() {
        startActivity(
            Intent(
                requireContext(),
                LoginActivity::class.java
            )
        )

        dismiss()
    }

    /**
     * The loader and the content are shown one at a time. executePendingBindings applies the
     * change immediately instead of on the next frame.
     */
    private fun mostrarLoading() {
        mBinding.loader.visibility = View.VISIBLE
        mBinding.content.visibility = View.GONE
        mBinding.executePendingBindings()
    }

    private fun ocultarLoading() {
        mBinding.loader.visibility = View.GONE
        mBinding.content.visibility = View.VISIBLE
        mBinding.executePendingBindings()
    }


    /**
     * The host implements this to learn, when the sheet closes, whether the card's active state
     * was changed.
     */
    interface IDialogDetalleGiftCard {
        fun OnDialogFinished(huboCambio: Boolean)
    }


    companion object {
        /**
         * Expects the card serialized as JSON, which onViewCreated parses with Gson into a
         * GiftCardOutputDto.
         */
        fun newInstance(giftCardOutputDtoJson: String): DetalleGiftCardBottomSheet {
            val bundle = Bundle()
            bundle.putString("giftCard", giftCardOutputDtoJson)

            val newInstance = DetalleGiftCardBottomSheet()
            newInstance.arguments = bundle
            return newInstance
        }
    }
}
