/*
 * Room row for a popup shown in section idSeccion until fechaFinPublicacion; idPopup is distinct
 * from the generated key codigo.
 */
package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
class Popup(
    @PrimaryKey(autoGenerate = true)
    var codigo: Int = 0,
    val idPopup: Int,
    val idSeccion: String,
    val urlImagen: String,
    val url: String? = null,
    val fechaFinPublicacion: Date
) {
}
