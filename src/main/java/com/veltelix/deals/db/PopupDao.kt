/*
 * Stores popups for lookup by popup id or by section and deletes them one at a time; these queries
 * block instead of returning LiveData.
 */
package com.veltelix.deals.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.Popup

@Dao
interface PopupDao {

    @Query("SELECT * FROM Popup WHERE idPopup=:codigoPopup")
    fun getPopupByCodigo(codigoPopup: Int): Popup?

    @Query("SELECT * FROM Popup WHERE idSeccion=:idSeccion")
    fun getPopupBySeccion(idSeccion: String): Popup?

    @Insert
    fun Insert(popups: List<Popup>)

    /**
     * Room finds the row to delete by its primary key codigo.
     */
    @Delete
    fun borrarPopup(popup: Popup)
}
