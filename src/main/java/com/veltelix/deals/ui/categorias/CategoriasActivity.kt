/*
 * Hosts a three-level category browser. The level fragments report taps through the three callback
 * interfaces. Tapping an item with children puts its name in the header and pushes the next
 * level's fragment onto the back stack; tapping a leaf opens CategoriaDetalleActivity.
 * itemCategoriaLinkeable holds the category the header links to. titulosAux and itemCategoriaAux
 * save the level-two header so onBackPressed can restore it based on the back-stack count. The
 * activity also starts the ZXing barcode scanner and the search screen.
 */
package com.veltelix.deals.ui.categorias

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.zxing.integration.android.IntentIntegrator
import com.veltelix.deals.R
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.ui.buscador.BuscadorActivity
import com.veltelix.deals.ui.categoriadetalle.CategoriaDetalleActivity
import com.veltelix.deals.utils.HelperMostrarResultadoCodigoBarra
import kotlinx.android.synthetic.main.activity_categorias.*

class CategoriasActivity: AppCompatActivity(),
    CategoriasNvl1Fragment.ICategoriaPrimerNivel,
    CategoriasNvl2Fragment.ICategoriaSegundoNivel,
    CategoriasNvl3Fragment.ICategoriaTercerNivel
{

    // Level-one fragments are created with item.id, while detail screens get item.idCategoria.
    override fun onCategoriaClick1(item: MenuOutputDto.Item, tieneHijas: Boolean) {
        if (tieneHijas){
            this.tvNombreCategoria.text = item.nombre

            itemCategoriaLinkeable = item
            openFragment(CategoriasNvl2Fragment.newInstance(item.id))
        }else{
            irDetalleCategoria(item)
        }
    }
    // Saves the current header text and link before overwriting them, so going back from level
    // three can restore level two's header.
    override fun onCategoriaClick2(item: MenuOutputDto.Item, tieneHijas: Boolean) {
        if (tieneHijas){
            titulosAux = this.tvNombreCategoria.text.toString()
            itemCategoriaAux = itemCategoriaLinkeable
            this.tvNombreCategoria.text = item.nombre

            itemCategoriaLinkeable = item
            openFragment(CategoriasNvl3Fragment.newInstance(item.id))
        }else{
            irDetalleCategoria(item)
        }
    }

    override fun onCategoriaClick3(item: MenuOutputDto.Item) {
        irDetalleCategoria(item)
    }

    // Sends idCategoria and nombre as extras under CategoriaDetalleActivity's keys.
    fun irDetalleCategoria(item: MenuOutputDto.Item){
        val nextActivity = Intent(this, CategoriaDetalleActivity::class.java)
        nextActivity.putExtra(CategoriaDetalleActivity.keyCodigoCategoria , item.idCategoria)
        nextActivity.putExtra(CategoriaDetalleActivity.keyNombreCategoria , item.nombre)
        startActivity(nextActivity)
    }

    // Null at the top level, so tapping the header does nothing there.
    var itemCategoriaLinkeable: MenuOutputDto.Item? = null
    val mViewModel: CategoriasViewModel by lazy {
        ViewModelProviders.of(this).get(CategoriasViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categorias)


        // Not added to the back stack, so pressing back on level one finishes the activity instead
        // of leaving an empty container.
        this.loadFirstFragment(CategoriasNvl1Fragment.newInstance())

        this.btnBarCodeCategorias.setOnClickListener {
            HelperMostrarResultadoCodigoBarra.abrirLector(this)
        }

        // Tapping the header opens the detail screen of the category currently shown.
        this.tvNombreCategoria.setOnClickListener {
            this.itemCategoriaLinkeable?.let {
                this.irDetalleCategoria(it)
            }
        }
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter,
            R.anim.exit,
            R.anim.pop_enter,
            R.anim.pop_exit
        )

        transaction.replace(R.id.container, fragment)
        // Each deeper level is a back-stack entry, so back pops one level and plays the pop
        // animations.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun loadFirstFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    fun onClickBuscadorPlaceholder(v : View){
        val intent = Intent(this, BuscadorActivity::class.java)


        // Only btnVoiceSearch adds the speech extra; any other view opens the plain search screen.
        when (v.id) {
            R.id.btnVoiceSearch -> {
                intent.putExtra("speech", true)
            }
        }

        startActivity(intent)
    }
    fun goBack(v:View){
        this.onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that are not from the scanner, so those are
        // ignored here.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {

                HelperMostrarResultadoCodigoBarra.mostrarDetalleCodigoBarra(result.contents, supportFragmentManager)

            } else {
                Toast.makeText(applicationContext, "No se encontró ningún código válido", Toast.LENGTH_SHORT).show()
            }
        }
    }

    var titulosAux = ""
    private var itemCategoriaAux: MenuOutputDto.Item? = null

    override fun onBackPressed() {

        // Read before super.onBackPressed pops. On level two the stack holds one entry, and on
        // level three it holds two.
        val cantStack = supportFragmentManager.backStackEntryCount

        // Restore the header title for the level being returned to
        if (cantStack == 1) {
            // Count 1 means returning to level one, so the header and its link are reset.
            this.tvNombreCategoria.text = "Categorias"
            this.itemCategoriaLinkeable = null
        }

        // Count 2 means returning from level three to level two. titulosAux is empty only if level
        // three was never opened.
        if (supportFragmentManager.backStackEntryCount == 2 && titulosAux.length > 0){
            this.tvNombreCategoria.text = titulosAux
            this.itemCategoriaLinkeable = itemCategoriaAux
        }

        super.onBackPressed()
    }
}
