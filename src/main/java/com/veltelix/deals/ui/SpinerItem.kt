package com.veltelix.deals.ui

/**
 * A row of a spinner with a numeric id: its adapter shows toString(), the name.
 */
data class SpinerItem(val id: Int, val name: String) {
    override fun toString(): String = name
}
