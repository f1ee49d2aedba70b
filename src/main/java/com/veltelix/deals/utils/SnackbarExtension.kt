/*
 * Recolours a Snackbar's text, white by default, and returns the same Snackbar so calls can be
 * chained.
 */
package com.veltelix.deals.utils

import android.graphics.Color
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.veltelix.deals.R

fun Snackbar.conColor(color:Int=Color.WHITE):Snackbar{
    view.findViewById<TextView>(R.id.snackbar_text).setTextColor(color)
    return this
}
