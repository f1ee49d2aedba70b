package com.veltelix.deals.ui

/**
 * A row of a spinner: its adapter shows toString(), the name.
 */
data class SpinnerItem<T>(val id: String, val name: String, val dato: T? = null) {
    override fun toString(): String = name
}
