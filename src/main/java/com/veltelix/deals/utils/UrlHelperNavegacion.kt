/*
 * Picks a target screen for a URL string by checking, in a fixed order, which keyword its
 * lower-cased form contains. Unmatched URLs are logged and yield null. The method only builds the
 * Intent, and starting it is left to the caller.
 */
package com.veltelix.deals.utils

import android.content.Context
import android.content.Intent

import com.veltelix.deals.ui.categoriasespeciales.CategoriasEspecialesActivity
import com.veltelix.deals.ui.exploracionbanner.ExploracionBannerActivity
import com.veltelix.deals.ui.exploracionbanner.URL_BUNDLE_EXTRA

import timber.log.Timber

object UrlHelperNavegacion {

  fun  getIntent(url:String,context: Context):Intent?{
      // Matching uses a lower-cased copy, so keywords match in any case, while the original url is
      // forwarded. Order matters: a URL containing both seccionespecial and ofertas opens the
      // banner screen.
      url.toLowerCase().run {
          return if (contains("seccionespecial")) {
              Intent(context, ExploracionBannerActivity::class.java)
                  .putExtra(URL_BUNDLE_EXTRA, url)
          } else if (contains("mixmatch")) {
              // Only a fixed category code goes into this Intent; the url itself is not passed on.
              Intent(context, CategoriasEspecialesActivity::class.java)
                  .putExtra(
                      com.veltelix.deals.ui.categoriasespeciales.CategoriasEspecialesActivity.keyCategoriaEspecial,
                      com.veltelix.deals.ui.categoriasespeciales.TiposCategoriaEspeciales.Especiales.codigo
                  )

          } else if (contains("ofertas")) {
              Intent(context, com.veltelix.deals.ui.categoriasespeciales.OfertasActivity::class.java)
          } else {
              // Unrecognised URLs are logged at error level and the caller receives null.
              Timber.e("Url interna no manejada $url")
              return null
          }
      }

  }
}
