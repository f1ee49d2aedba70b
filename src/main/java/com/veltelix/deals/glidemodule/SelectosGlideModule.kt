package com.veltelix.deals.glidemodule

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Makes Glide's processor generate GlideApp in this package.
 */
@GlideModule
class SelectosGlideModule : AppGlideModule()
