/*
 * Bridge exposed to page JavaScript that runs the registered begin and done callbacks when the
 * page reports that its AJAX requests start and finish. PagoActivity uses it to show and hide its
 * loader.
 */
package com.veltelix.deals.ui.pago

import android.content.Context
import android.webkit.JavascriptInterface

import timber.log.Timber

class AjaxHandler(val mContext: Context) {

    var mCallBackAjaxBegin: Runnable? = null
    var mCallBackAjaxDone: Runnable? = null

    fun setAjaxBeginCallBack(callBackAjaxBegin: Runnable) {
        this.mCallBackAjaxBegin = callBackAjaxBegin
    }

    fun setAjaxDoneCallBack(callBackAjaxDone: Runnable) {
        this.mCallBackAjaxDone = callBackAjaxDone
    }

    @JavascriptInterface
    fun ajaxBegin(){

        Timber.d("AJAX Begin")

        // Exceptions from the begin callback are logged here instead of reaching the WebView's
        // JavaScript bridge thread.
        if (mCallBackAjaxBegin != null) {
            try {
                mCallBackAjaxBegin?.run()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JavascriptInterface
    fun ajaxDone() {

        Timber.d("AJAX Done")

        mCallBackAjaxDone?.run()
    }

}
