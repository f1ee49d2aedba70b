/*
 * Holds a banner image URL, an optional link, and a mutable Int defaulting to null.
 */
package com.veltelix.deals.models.banner

data class BannerSelectosOutput(
    val urlBanner: String,
    val href: String?,
    var defaultImgDrawable: Int? = null
)
