/*
 * Loads the catalog through the repository twice and checks that the second answer comes from the
 * local cache. The first load must succeed and name a default store that is among its branches.
 * The DAO's latest cached row is then captured so that its codigo can be compared after the second
 * load.
 */
package com.veltelix.deals

import com.veltelix.deals.db.SelectosDb
import com.veltelix.deals.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppRunner::class)
class CatalogoTest {

    @Test
    fun elCatalogoLlegaDelServidorYLaSegundaLecturaDeLaCache() {
        val primera = Servidor.esperar(App.repositorioCatalogo.GetCatalogos()) { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, primera.status)
        // The default store id must match one of the returned branches, not merely be present.
        assertTrue(primera.data!!.sucursales.any { it.idTienda == primera.data!!.idTiendaDefecto })
        val dao = SelectosDb.getInstancia(RuntimeEnvironment.getApplication()).cacheCatalogoDao()
        val guardada = Servidor.esperar(dao.GetUltimoCache()) { it != null }

        val segunda = Servidor.esperar(App.repositorioCatalogo.GetCatalogos()) { it.status != Status.LOADING }
        assertEquals(Status.SUCCESS, segunda.status)
        assertEquals(primera.data!!.sucursales.size, segunda.data!!.sucursales.size)
        // Answered from Room: no new fetch, so no new row was stored.
        assertEquals(guardada.codigo, Servidor.esperar(dao.GetUltimoCache()) { it != null }.codigo)
    }
}
