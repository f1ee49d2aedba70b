package com.veltelix.deals.ui.exploracionbanner

/**
 * Sender and this screen must both use this constant for the banner URL key.
 */
const val URL_BUNDLE_EXTRA = "ULR_BUNDLE_EXTRA"
