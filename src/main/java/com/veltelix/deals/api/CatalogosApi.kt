package com.veltelix.deals.api

import com.veltelix.deals.models.banner.BannerSelectosOutput
import com.veltelix.deals.models.catalogos.Catalogos
import retrofit2.Call
import retrofit2.http.GET

interface CatalogosApi {
    /**
     * Unlike GetCatalogos, this Call and its list are declared non-null.
     */
    @GET("/api/catalogo/banners")
    fun GetBanners(): Call<List<BannerSelectosOutput>>
    @GET("/api/catalogo")
    fun GetCatalogos(): Call<Catalogos>
}
