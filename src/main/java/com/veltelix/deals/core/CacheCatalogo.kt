package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Each row keeps a result string and the date it was saved.
 */
@Entity(tableName = "CacheCatalogo")
class CacheCatalogo(
    @PrimaryKey(autoGenerate = true)
    var codigo : Int = 0,
    override var fecha: Date,
    override var resultado: String) : ICache
