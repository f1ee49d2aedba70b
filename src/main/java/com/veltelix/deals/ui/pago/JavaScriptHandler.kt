/*
 * Exposes three calls to page JavaScript, each forwarding to PagoActivity: going to checkout,
 * editing a beneficiary by id, and opening a URL.
 */
package com.veltelix.deals.ui.pago

import android.webkit.JavascriptInterface

class JavaScriptHandler(private val mContext: PagoActivity) {

    @JavascriptInterface
    fun goToCheckout(){
        mContext.goToCheckout()
    }

    @JavascriptInterface
    fun goToEditBeneficiario(beneficiarioId: String){
        mContext.editarBeneficiario(beneficiarioId)
    }

    @JavascriptInterface
    fun redirectUrl(url: String){
        mContext.onBannerClick(url)
    }

}
