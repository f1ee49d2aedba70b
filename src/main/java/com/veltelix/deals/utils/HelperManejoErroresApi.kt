/*
 * Turns failed API results and domain exceptions into user-facing Toasts or themed AlertDialogs.
 * Some handlers first rewrite persisted session state through ManejoVariablesGlobales (switching
 * carts, dropping a linked cart, changing store) and only then show the dialog. Dialog buttons run
 * the optional callbackAceptar or, without it, fall back to reopening MainActivity or just
 * dismissing. Handlers that check a status code or error type do nothing on a mismatch, so callers
 * can pass any failure through them.
 */
package com.veltelix.deals.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.veltelix.deals.R
import com.veltelix.deals.api.ContrasenaException
import com.veltelix.deals.api.GiftCardException
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.RespuestaGenericaBadRequest
import com.veltelix.deals.models.excepciones.EnumRespuestaCambioContrasena
import com.veltelix.deals.models.excepciones.ErrorPedidoEnum
import com.veltelix.deals.ui.main.MainActivity
import timber.log.Timber
import java.net.HttpURLConnection

object HelperManejoErroresApi {
    /**
     * Picks the feedback form from the server's error list. More than one error gives a dialog
     * with one error per line; zero or one gives a short Toast, and an empty list falls back to
     * mensajeGenerico.
     */
    fun mostrarErroresRespuestaApi(context:Context, resource: Resource<*>, mensajeGenerico: String = "No fue posible ejecutar la acción") {
        if (resource.respuestaGenericaBadRequest != null && resource.respuestaGenericaBadRequest is RespuestaGenericaBadRequest) {
            val respuesta = resource.respuestaGenericaBadRequest
            if (respuesta.error.count() > 1) {
                AlertDialog.Builder(context)
                    .setTitle("Información")
                    .setMessage(respuesta.error.joinToString(System.lineSeparator()))
                    .setPositiveButton("Aceptar") { _, _ -> }
                    .show()
            } else {
                Toast.makeText(context, respuesta.error.firstOrNull() ?: mensajeGenerico, Toast.LENGTH_SHORT).show()
            }
        } else {
            // resource.message only reaches the log; the user always sees mensajeGenerico here.
            Timber.e(resource.message ?: mensajeGenerico)
            Toast.makeText(context, mensajeGenerico, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only on HTTP 403. It switches to the user's own cart, removes the linked cart and
     * returns the shown dialog; any other status returns null with no side effects.
     */
    fun manejarAccesoCompartidoRevocado(
        context: Context,
        resource: Resource<*>,
        mensaje: String,
        callbackAceptar: (() -> Unit)? = null
    ): AlertDialog? {
        if (resource.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            // Read before the switch below, so the idUsuarioCompartio passed to the removal comes
            // from the order that was current when the 403 arrived.
            val sesionCompartida = ManejoVariablesGlobales.getPedidoActual(context)
            ManejoVariablesGlobales.MoverAcarretillaPropia(context)
            ManejoVariablesGlobales.EliminarCarretillaVinculada(
                context,
                sesionCompartida?.idUsuarioCompartio
            )

            return AlertDialog.Builder(
                ContextThemeWrapper(
                    context,
                    R.style.AlertDialogCustom
                )
            ).setCancelable(false)
                .setMessage(mensaje)
                .setPositiveButton(R.string.aceptar) { _, _ ->
                    if (callbackAceptar == null) {
                        val intent = Intent(context, MainActivity::class.java)
                        // CLEAR_TOP removes the activities above an existing MainActivity in the
                        // task instead of stacking a new one on the failing screen.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    } else {
                        callbackAceptar.invoke()
                    }
                }.show()
        }

        return null
    }

    /**
     * Handles only ErrorPedidoEnum.TiendaIncorrecta. It updates the store on the linked cart or
     * the logged-in client, then on the selected store, and explains the change. idTiendaCorrecta
     * and nombreTiendaCorrecta are read with !!, so a null throws NullPointerException.
     */
    fun manejarTiendaIncorrecta(
        context: Context,
        pedidoException: PedidoException,
        callbackAceptar: (() -> Unit)? = null
    ) {
        if (pedidoException.tipoError == ErrorPedidoEnum.TiendaIncorrecta) {
            var mensaje = ""
            val pedido = ManejoVariablesGlobales.getPedidoActual(context)

            // With no current order nothing is updated and no dialog appears.
            pedido?.let {
                // A non-null idUsuarioCompartio selects the shared path: only the linked cart's
                // store changes, and the message names the new store and pedido.nombre.
                if (pedido.idUsuarioCompartio != null) {
                    ManejoVariablesGlobales.actualizarTiendaCarretillaVinculada(
                        context,
                        pedido.idUsuarioCompartio!!,
                        pedidoException.idTiendaCorrecta!!,
                        pedidoException.nombreTiendaCorrecta!!
                    )

                    mensaje = context.getString(
                        R.string.te_hemos_cambiado_de_sala_compartido,
                        pedidoException.nombreTiendaCorrecta,
                        pedido.nombre
                    )
                } else {
                    val cliente = ManejoVariablesGlobales.getClienteLogueado(context)

                    // A missing logged-in client is skipped, but the message is still shown.
                    if (cliente != null) {
                        cliente.idTienda = pedidoException.idTiendaCorrecta!!
                        cliente.nombreTienda = pedidoException.nombreTiendaCorrecta!!

                        ManejoVariablesGlobales.setClienteLogueado(context, cliente)
                    }

                    mensaje = context.getString(
                        R.string.te_hemos_cambiado_de_sala_propio,
                        pedidoException.nombreTiendaCorrecta
                    )
                }

                // Runs on both paths, so a stored selected store also follows the corrected one.
                val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(context)

                if (tienda != null) {
                    tienda.id = pedidoException.idTiendaCorrecta!!
                    tienda.nombre = pedidoException.nombreTiendaCorrecta!!

                    ManejoVariablesGlobales.setTiendaSeleccionada(context, tienda)
                }

                AlertDialog.Builder(
                    ContextThemeWrapper(
                        context,
                        R.style.AlertDialogCustom
                    )
                ).setCancelable(false)
                    .setMessage(mensaje)
                    .setPositiveButton(R.string.aceptar) { _, _ ->

                        if (callbackAceptar == null) {
                            val intent = Intent(context, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(intent)
                        } else {
                            callbackAceptar.invoke()
                        }
                    }.show()
            }
        }
    }

    /**
     * Shows no type check beyond choosing the message: EmailInactivoNoExiste gets email_inactivo
     * and every other type keeps email_novalido.
     */
    fun manejarContrasenaError(
        context: Context,
        contrasenaException: ContrasenaException,
        callbackAceptar: (() -> Unit)? = null
    ) {

        var mensajeError = context.getString(R.string.email_novalido)

        if (contrasenaException.tipoError == EnumRespuestaCambioContrasena.EmailInactivoNoExiste) {
            mensajeError = context.getString(R.string.email_inactivo)
        }

        AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.AlertDialogCustom
            )
        ).setCancelable(false)
            .setMessage(mensajeError)
            .setPositiveButton(R.string.aceptar) { dialog, which ->
                if (callbackAceptar == null) {
                    dialog.dismiss()
                } else {
                    callbackAceptar.invoke()
                }
            }.show()
    }

    /**
     * Only ExcedeMaximoCompra and ExcedeCantidadPedidosPorUsuario show anything, and this dialog
     * alone is cancelable.
     */
    fun manejarLimiteDeCompraAlcanzado(context: Context, exception: PedidoException, baseMsg: String) {
        if (exception.tipoError == ErrorPedidoEnum.ExcedeMaximoCompra ||
            exception.tipoError == ErrorPedidoEnum.ExcedeCantidadPedidosPorUsuario)
        {
            val dialog =
                AlertDialog.Builder(
                    ContextThemeWrapper(
                        context,
                        R.style.AlertDialogCustom
                    )
                ).setCancelable(true)

            var msg = baseMsg
            // Appended with no separator: "Límite: " plus "Máximo 5" gives "Límite: Máximo 5"; an
            // empty list leaves baseMsg unchanged.
            msg += exception.mensajes.firstOrNull() ?: ""

            dialog.setPositiveButton(R.string.aceptar) { dialog, which ->
                dialog.dismiss()
            }

            dialog.setMessage(msg).show()
        }
    }

    /**
     * No type check, so every GiftCardException produces a dialog with its message.
     */
    fun manejarGiftCardError(
        context: Context,
        giftCardException: GiftCardException,
        callbackAceptar: (() -> Unit)?
    ) {
        AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.AlertDialogCustom
            )
        ).setCancelable(false)
            .setMessage(giftCardException.message)
            .setPositiveButton(R.string.aceptar) { dialog, which ->
                if (callbackAceptar == null) {
                    dialog.dismiss()
                } else {
                    callbackAceptar.invoke()
                }

            }.show()
    }
}
