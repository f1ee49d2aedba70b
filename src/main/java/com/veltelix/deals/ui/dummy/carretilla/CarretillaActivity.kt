/*
 * Shows the result of fetching a cart order as text. A button click passes the selected-order data
 * from ManejoVariablesGlobales to the view model. The view model's LiveData then updates the
 * TextView through loading, success, error and unauthorized states, and success is shown as
 * pretty-printed JSON.
 */
package com.veltelix.deals.ui.dummy.carretilla

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

class CarretillaActivity : AppCompatActivity() {

    val mViewModel by lazy {
        ViewModelProviders.of(this)[CarretillaViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carretilla)

        // The observer is tied to this activity's lifecycle, so it updates the view only while the
        // activity is active.
        mViewModel.carretillaObservable.observe(this, Observer {
            findViewById<TextView>(R.id.tvResultado).text = when(it.status){

                // serializeNulls keeps null fields in the JSON, and if data is null the let yields
                // null text.
                Status.SUCCESS ->  it.data?.let { it1 -> GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(it1, PedidoOutputDto::class.java) }
                Status.ERROR -> it.message
                Status.LOADING -> "Cargando pedido"
                Status.UNAUTHORIZED -> "No esta autorizado"
            }
        })

        findViewById<Button>(R.id.btnGetPedido).setOnClickListener {

            mViewModel.GetCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(this))

        }

    }
}
