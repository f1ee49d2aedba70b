package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A codigo of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "CacheBanner")
class CacheBanner(
    @PrimaryKey(autoGenerate = true)
    var codigo : Int = 0,
    override var fecha: Date,
    override var resultado: String) : ICache
