/*
 * Fetches a store's product either by barcode or by id, and both return the same output type. The
 * parameters are declared in a different order from the path, which still works because Retrofit
 * fills path segments by name.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProductoApi {
    @GET("/api/producto/codigo-barra/{codigoBarra}/Tienda/{idTienda}")
    fun GetProductoByCodigoBarra(
        @Path("idTienda") idTienda: String,
        @Path("codigoBarra") codigoBarra: String
    ): Call<ProductoSelectosAdminOutput>

    @GET("/api/producto/{id}/Tienda/{idTienda}")
    fun GetProductoById(
        @Path("idTienda") idTienda: String,
        @Path("id") idProducto: String
    ): Call<ProductoSelectosAdminOutput>
}
