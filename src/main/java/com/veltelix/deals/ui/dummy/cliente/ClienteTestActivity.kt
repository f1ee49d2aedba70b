/*
 * Test screen that runs client operations and prints each outcome. Loading client info fills
 * idCliente from the result, and the add and remove favourite buttons need that id, so they only
 * act after a load returns data. Client info and orders arrive through long-lived observables in
 * the view model, while each favourite action returns its own LiveData that is observed on the
 * spot. processResultado formats every Resource into the one result TextView, so the latest update
 * replaces earlier output.
 */
package com.veltelix.deals.ui.dummy.cliente

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

class ClienteTestActivity : AppCompatActivity() {

    val mViewModel by lazy {
        ViewModelProviders.of(this)[ClienteViewModel::class.java]
    }

    /**
     * Null until a client load delivers data; any later update whose data is null sets it back to
     * null.
     */
    var idCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cliente_test)

        mViewModel.observableInfoCliente.observe(this, Observer {
            processResultado("Cargar cliente", it)
            idCliente =  it.data?.id
        })
        findViewById<Button>(R.id.btnGetInfoCliente).setOnClickListener {
            mViewModel.GetInfoCliente()
        }

        findViewById<Button>(R.id.btnAgregarFavorito).setOnClickListener {
            validarIdUsuario(idCliente){
                // The product id is read when the button is clicked. Each click observes the
                // LiveData returned for that call, bound to this activity's lifecycle.
                mViewModel.AgregarFavorito(it, findViewById<EditText>(R.id.edtIdProdFavorito).text.toString()).observe(this, Observer{
                    processResultado("Agregar favorito", it)
                })
            }

        }

        findViewById<Button>(R.id.btnRemoverFavorito).setOnClickListener {
            validarIdUsuario(idCliente){
                mViewModel.BorrarFavorito(it, findViewById<EditText>(R.id.edtIdProdFavorito).text.toString()).observe(this, Observer{
                    processResultado("Borrar favorito", it)
                })
            }
        }

        mViewModel.observablePedidos.observe(this, Observer {
            processResultado("Obtener pedidos", it)
        })
        findViewById<Button>(R.id.btnGetPedidos).setOnClickListener {
            mViewModel.GetPedidos()
        }
    }

    /**
     * Runs the action only with a non-null, non-empty id. Otherwise it shows a dialog asking the
     * user to load the client first and skips the action.
     */
    private fun validarIdUsuario(idCliente: String?, function: (id: String) -> Unit) {
        if(idCliente != null && idCliente.isNotEmpty()){
            function(idCliente)
        }else{
            AlertDialog.Builder(this)
                    .setPositiveButton("Ok"){dialog, _ ->
                        dialog.dismiss()
                    }
                    .setMessage("Es necesario carga la info del cliente")
                    .show()
        }


    }

    /**
     * Accepting Resource<*> lets one formatter serve client, favourite and order results. For
     * example, a successful favourite call shows "Agregar favorito", a newline and a space, then
     * the JSON.
     */
    fun processResultado(titulo: String, it: Resource<*>) {
        findViewById<TextView>(R.id.tvResultado).text = StringBuilder(titulo).append("\n ").append(when(it.status){

            Status.SUCCESS ->  it.data?.let { it1 -> GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(it1, Any::class.java) }
            Status.ERROR -> it.message
            Status.LOADING -> "Cargando..."
            Status.UNAUTHORIZED -> "No autorizado"
        })

    }
}
