/*
 * Refreshes advertising popups from the server and answers queries from the local PopupDao table.
 * extraerPopup fetches the popups for a subscriber and store through NetworkResourceSync, whose
 * result is read at once. It stores them on success and then reads the popup for the requested
 * section from the database. Lookup by code and deletion go straight to the DAO.
 */
package com.veltelix.deals.repositorio

import com.veltelix.deals.api.PopupPublicidadApi
import com.veltelix.deals.core.Popup
import com.veltelix.deals.db.PopupDao
import com.veltelix.deals.models.popups.PopUpSelectosOutputDTO
import com.veltelix.deals.utils.Status
import retrofit2.Call
import timber.log.Timber

class RepositorioPopups(private val dao: PopupDao, private val api: PopupPublicidadApi) {
    fun extraerPopup(idSuscrito: String, idTienda: String, idSeccion: String): Popup? {
        val rsPopupDescargar = object : NetworkResourceSync<List<PopUpSelectosOutputDTO>>() {
            override fun createCall(): Call<List<PopUpSelectosOutputDTO>> =
                api.GetPopups(idSuscrito, idTienda)
        }.ejecutar()

        // Whatever the download outcome, the return value below comes from the database, so a
        // failed request still returns a previously stored popup for the section.
        when (rsPopupDescargar.status) {
            Status.SUCCESS -> {
                rsPopupDescargar.data?.let {
                    dao.Insert(it.map { popup ->
                        com.veltelix.deals.core.Popup(popup.idPopup, popup.idPopup, popup.idSeccion, popup.urlImagen,popup.url,popup.fechaFinPublicacion)
                    })
                }
            }
            Status.ERROR -> {
                Timber.d(rsPopupDescargar.message ?: "Error desconocido al descargar popup")
                if (rsPopupDescargar.exception != null) {
                    rsPopupDescargar.exception!!.printStackTrace()
                }
            }
            else -> {}
        }
        return dao.getPopupBySeccion(idSeccion)
    }

    fun getPopupByCodigo(codigoPopup: Int): Popup? {
        return dao.getPopupByCodigo(codigoPopup)
    }

    fun borrarPopup(popupActivo: Popup) {
        dao.borrarPopup(popupActivo)
    }
}
