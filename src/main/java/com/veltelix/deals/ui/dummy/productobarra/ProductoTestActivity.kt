/*
 * Test screen that looks up a product by id or by barcode, or a menu, through
 * ProductoTestViewModel. Each button reads its EditText at click time and calls the view model.
 * Three observers, registered in onCreate, turn the matching LiveData's status into text for the
 * bound resultado field, with pretty-printed JSON on success. All three write to that same field,
 * so the response that arrives last is the one shown.
 */
package com.veltelix.deals.ui.dummy.productobarra

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.databinding.ActivityProductoTestBinding
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import com.veltelix.deals.utils.Status

class ProductoTestActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate. The observers and listeners only use it after that, and reading it
     * earlier throws.
     */
    lateinit var mBinding: ActivityProductoTestBinding
    /**
     * Created on first access, in onCreate after super.onCreate. ViewModelProviders returns the
     * same instance across configuration changes.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(this).get(ProductoTestViewModel::class.java)
    }

    /**
     * Store id passed to both product searches. The menu search passes its own literal id.
     */
    val codTiendaDefecto = "f07df511-86ca-4342-851c-257a02db8f59"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers and listeners are set up, because they write through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_producto_test)

        // Tied to this activity's lifecycle, so updates arrive only while it is started and the
        // observer is removed on destroy.
        mViewModel.observableProdById.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // A SUCCESS with null data makes resultado null and blanks the output.
                    // serializeNulls writes null fields as explicit nulls, and a new Gson is built
                    // for each response.
                    mBinding.resultado = it.data?.let { data ->
                        GsonBuilder().setPrettyPrinting().serializeNulls()
                            .create()
                            .toJson(data, ProductoSelectosAdminOutput::class.java)
                    }
                }
                Status.ERROR -> {
                    // Shows the error message as is, which may be null.
                    mBinding.resultado = it.message
                }
                Status.LOADING -> {
                    mBinding.resultado = "Cargando por id.."
                }
                Status.UNAUTHORIZED -> {
                    mBinding.resultado = "No autorizado"
                }
            }
        })

        // Same handling as the id lookup, but with its own loading text. It shares the output
        // field.
        mViewModel.observableProdCodBarra.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    mBinding.resultado = it.data?.let { data ->
                        GsonBuilder().setPrettyPrinting().serializeNulls()
                            .create()
                            .toJson(data, ProductoSelectosAdminOutput::class.java)
                    }
                }
                Status.ERROR -> {
                    mBinding.resultado = it.message
                }
                Status.LOADING -> {
                    mBinding.resultado = "Cargando por codigo de barra.."
                }
                Status.UNAUTHORIZED -> {
                    mBinding.resultado = "No autorizado"
                }
            }
        })
        // Serialized against MenuOutputDto rather than the product type.
        mViewModel.observableMenu.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    mBinding.resultado = it.data?.let { data ->
                        GsonBuilder().setPrettyPrinting().serializeNulls()
                            .create()
                            .toJson(data, MenuOutputDto::class.java)
                    }
                }
                Status.ERROR -> {
                    mBinding.resultado = it.message
                }
                Status.LOADING -> {
                    mBinding.resultado = "Cargando menu.."
                }
                Status.UNAUTHORIZED -> {
                    mBinding.resultado = "No autorizado"
                }
            }
        })

        // An empty field sends an empty string to the view model, not null.
        findViewById<Button>(R.id.btnBusquedaId).setOnClickListener {
            mViewModel.buscarProductoById(
                findViewById<EditText>(R.id.tvIdProducto).text.toString(),
                codTiendaDefecto
            )
        }

        findViewById<Button>(R.id.btnBusquedaBarra).setOnClickListener {
            mViewModel.buscarProductoByCodigoBarra(
                findViewById<EditText>(R.id.tvBarraProducto).text.toString(),
                codTiendaDefecto
            )
        }

        // An empty category field is passed as an empty string, not null.
        findViewById<Button>(R.id.btnBusquedaMenu).setOnClickListener {
            mViewModel.BuscarMenu(
                "4022d48d-1948-4a3e-9ef8-fbd4d48f713d",
                findViewById<EditText>(R.id.tvidCategoriaPadre).text.toString()
            )
        }
    }
}
