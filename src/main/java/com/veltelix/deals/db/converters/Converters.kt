/*
 * Converts between nullable epoch-millisecond Long values and java.util.Date, passing null through
 * unchanged in both directions.
 */
package com.veltelix.deals.db.converters

import java.util.Date

import kotlin.jvm.JvmStatic

object Converters {
    @JvmStatic
    fun fromTimestamp(value: Long?) : Date? {
        return value?.let { Date(it) }
    }


    @JvmStatic
    fun dateToTimestamp(date: Date?) : Long? {
        return date?.time
    }
}
