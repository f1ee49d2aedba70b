/*
 * Screen for manual checks that loads the catalogs through TestViewModel, lists their branches,
 * reports load state as text and opens other test activities. Data flows from the ViewModel's
 * observableCatalogos LiveData into one Observer. That Observer replaces the layout's model, feeds
 * the branch list to AdapterSucursales and sets a status message. The catalogs button asks the
 * ViewModel to fetch again, and the same observer receives the new result. Tapping a branch shows
 * a dialog with its name.
 */
package com.veltelix.deals.ui.dummy

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.ActivityTestBinding
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.ui.dummy.busqueda.BusquedaTestActivity
import com.veltelix.deals.ui.dummy.carretilla.CarretillaActivity
import com.veltelix.deals.ui.dummy.cliente.ClienteTestActivity
import com.veltelix.deals.ui.dummy.productobarra.ProductoTestActivity
import com.veltelix.deals.ui.dummy.vinculacion.VinculacionTestActivity
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

class TestActivity : AppCompatActivity() {

    /**
     * Bound to activity_test, and the observer writes the model and estado variables into it.
     */
    lateinit var mBinding: ActivityTestBinding

    lateinit var mTestViewModelCatalogo : TestViewModel

    lateinit var mAdapterSucursales : AdapterSucursales


    lateinit var observer : Observer<Resource<Catalogos>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        // Views found with findViewById below belong to this bound layout, which replaces the one
        // set on the line above.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_test)

        // ViewModelProviders returns the same TestViewModel across configuration changes, so a
        // rotation does not rerun the fetch in its init block.
        mTestViewModelCatalogo = ViewModelProviders.of(this).get(TestViewModel::class.java)


        //inicia binding de sucursales
        val recycler = findViewById<RecyclerView>(R.id.recyclerSucursales)
        recycler.layoutManager = LinearLayoutManager(this)
        // This lambda is passed through to each ItemSucursalBinding and runs when a row is
        // clicked.
        mAdapterSucursales = AdapterSucursales { sucursal ->
            AlertDialog.Builder(this).apply {
                setMessage("Sucursal clickeada: ${sucursal.nombre}")
                setPositiveButton("Ok"){ dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
        recycler.adapter = mAdapterSucursales


        //region binding y observer

        observer = Observer { resource->

            if (resource.data != null){

                // A Resource can carry data with any status, so the model and list update whenever
                // data is present, even while loading or after an error. With null data the screen
                // keeps what it last showed.
                mBinding.model = DummyDataBinding(resource.data)

                mAdapterSucursales.submitList(resource.data.sucursales)
            }

            // The status text is set separately from the data, one message for each of the four
            // Status values handled here.
            when(resource.status){
                Status.ERROR ->  {
                    mBinding.estado = resource.message
                }
                Status.SUCCESS ->{
                    mBinding.estado = "Datos cargados"
                }
                Status.LOADING -> {
                    mBinding.estado = "Cargando datos..."
                }
                Status.UNAUTHORIZED ->{
                    mBinding.estado = "No autorizado"
                }
            }


        }

        // With the activity as owner, updates arrive only while it is started and stop when it is
        // destroyed.
        mTestViewModelCatalogo.observableCatalogos.observe(this,observer)

        //endregion



        findViewById<Button>(R.id.btnCatalogos).setOnClickListener {
            // Emits a new trigger, so the ViewModel's switchMap calls GetCatalogos again and the
            // observer receives that new stream.
            mTestViewModelCatalogo.BuscarCatalogos()
        }

        //region BOTONES PARA ACT DE TESTING

        findViewById<Button>(R.id.btnTestProductos).setOnClickListener {
            // Each button below starts one test screen with an explicit intent, and pressing back
            // returns here.
            startActivity(Intent(this,ProductoTestActivity::class.java))
        }

        findViewById<Button>(R.id.btnTestBusqueda).setOnClickListener {
            startActivity(Intent(this,BusquedaTestActivity::class.java))
        }

        findViewById<Button>(R.id.btnTestCarretilla).setOnClickListener {
            startActivity(Intent(this,CarretillaActivity::class.java))
        }

        findViewById<Button>(R.id.btnTestCliente).setOnClickListener {
            startActivity(Intent(this,ClienteTestActivity::class.java))
        }

        findViewById<Button>(R.id.btnTestVinculacion).setOnClickListener {
            startActivity(Intent(this,VinculacionTestActivity::class.java))
        }
        //endregion


    }
}
