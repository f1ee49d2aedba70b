/*
 * Looks up the stored advertising popup for the logged-in user, their store and an app section,
 * and deletes it from the repository once its publication end date has passed. The repository work
 * runs on the IO dispatcher. When a popup remains, its image is fetched through Glide on the
 * Default dispatcher and waited on, so it is cached before the callback receives the popup.
 * Display then passes only the popup's code to PopupFragment.
 */
package com.veltelix.deals.ui.popupspublicitarios

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.core.Popup
import com.veltelix.deals.core.PopupSeccion
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.utils.ManejoVariablesGlobales
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Calendar

class PopupsViewModel : ViewModel() {


    /*
        Puede devolver null si no existe.
     */
    suspend fun getPopupParaSeccion(idUsuario: String, idTienda: String, seccion: PopupSeccion): Popup?{

        return withContext(Dispatchers.IO){
            //Verificar si existe en la tabla y obtenerlo.
            var popup = App.repositorioPopup.extraerPopup(idUsuario, idTienda, seccion.idSeccion)

            val hoy = Calendar.getInstance().time

            //Verificar si el registro es antiguo, entonces se debe de borrar.
            if(popup!=null) {

                Timber.d("Actual=[$hoy] Finpub=[${popup.fechaFinPublicacion}] estaActivo=[${popup.fechaFinPublicacion.after(hoy)}]")

                // An end date exactly equal to now is not before it, so the popup is kept; only
                // strictly past dates cause deletion and a null result.
                if (popup.fechaFinPublicacion.before(hoy)) {
                    Timber.d("Popup inactivo borrando")
                    App.repositorioPopup.borrarPopup(popup)
                    popup = null
                }
            }

            return@withContext popup
        }

    }



    suspend fun getPopupByCodigo(codigoPopup: Int): Popup? {
        return withContext(Dispatchers.IO){
            App.repositorioPopup.getPopupByCodigo(codigoPopup)
        }
    }



    suspend fun verificarPopupSeccion(seccion: PopupSeccion, onPopupActivo: (popup: Popup) -> Unit){

        // Without a logged-in client the check returns quietly and the callback is never called.
        val clienteLogueado = ManejoVariablesGlobales.getClienteLogueado(App.instance) ?: return

        val popup = getPopupParaSeccion(clienteLogueado.idUsuario, clienteLogueado.idTienda, seccion)

        if(popup == null){
            Timber.d("No hay popup para seccion ${seccion.idSeccion}")
        }else{

            // Cachear la imagen antes de llamar al evento.
            withContext(Dispatchers.Default){
                Timber.d("Cacheando popup ${Thread.currentThread().name}")

                // with() without fragment
                GlideApp.with(App.instance)
                    .load(popup.urlImagen)
                    .submit().get()

            }

            onPopupActivo(popup)
        }

    }

    suspend fun borrarPopup(popup: Popup){
        withContext(Dispatchers.IO){
            App.repositorioPopup.borrarPopup(popup)
        }
    }

    fun mostrarPopupPublicitarioSeccion(popup: Popup, fragmentManager: FragmentManager) {
        // The dialog is shown with a null tag.
        PopupFragment.abrirPopup(popup.codigo).show(fragmentManager, null)
    }
}
