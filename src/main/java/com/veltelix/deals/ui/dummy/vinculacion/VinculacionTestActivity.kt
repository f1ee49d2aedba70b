/*
 * Provides a manual test screen for the cart-linking calls of VinculacionTestViewModel. The URL
 * and link-data requests go through observables registered once in onCreate. The link and unlink
 * calls return a new LiveData that each click observes. processResultado writes every result,
 * whatever its Status, as text into one result field. The link button only proceeds once a URL
 * result has stored a non-empty urlVinculacion.
 */
package com.veltelix.deals.ui.dummy.vinculacion

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.models.vinculacion.VincularCarretillaInputDto
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

class VinculacionTestActivity : AppCompatActivity() {

    /**
     * Null or empty makes the link button show a dialog instead of calling the view model.
     */
    var urlVinculacion:String? =null

    /**
     * Lazy, so the ViewModel is first fetched inside onCreate, after super.onCreate.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(this).get(VinculacionTestViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vinculacion_test)
        mViewModel.observableUrlVinculacion.observe(this, Observer {
            processResultado("Obtener url carretilla",it)
            // Every emission overwrites this, so a LOADING or ERROR result with null data clears a
            // URL obtained earlier.
            urlVinculacion=it.data?.urlVinculacion
        })

        mViewModel.observableDatosVinculacion.observe(this, Observer {
            processResultado("Datos de vinculacion",it)
        })

        findViewById<Button>(R.id.btnVincularTest).setOnClickListener {

            // The callback gets the fixed "hash extraido" and 0L from validarUrlExiste. Each click
            // adds an observer to a newly returned LiveData.
            validarUrlExiste(urlVinculacion)
            { hash: String, l: Long ->

                mViewModel.VincularCarretilla(VincularCarretillaInputDto("admin",hash,l))
                    .observe(this, Observer {

                        processResultado("Vincular carretilla",it)
                    })
            }

        }

        findViewById<Button>(R.id.btnTestGetUrlVinculacion).setOnClickListener {

            // The order id is read from the field at click time, so edits made after an earlier
            // request take effect.
            mViewModel.GetUrlVinculacion(findViewById<EditText>(R.id.edtTestIdPedido).text.toString())

        }

        findViewById<Button>(R.id.btnTestGetDatosVinculacion).setOnClickListener {
            mViewModel.GetDatosVinculacion(findViewById<EditText>(R.id.edtTestIdPedido).text.toString())
        }

        findViewById<Button>(R.id.btnDesvincularTest).setOnClickListener {
            // The first DesvincularInputDto argument is true exactly when the user id field is
            // empty.
            mViewModel.DesvincularCarretilla(
                findViewById<EditText>(R.id.edtTestIdPedido).text.toString(), DesvincularInputDto(findViewById<EditText>(R.id.edtIdUsuario).text.toString().isNullOrEmpty(),findViewById<EditText>(R.id.edtIdUsuario).text.toString()))
                .observe(this, Observer {
                    processResultado("Desvincular carretilla",it)
                })
        }

    }

    fun processResultado(titulo: String, it: Resource<*>) {
        // A SUCCESS with null data makes the when yield null, which is appended as the text "null"
        // after the title.
        findViewById<EditText>(R.id.edtTestResultado).setText("$titulo\n "+when (it.status) {
            Status.SUCCESS -> it.data?.let {
                // Pretty-printed, and null fields are written out rather than omitted.
                GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(
                    it,
                    Any::class.java
                )
            }
            Status.ERROR -> it.message
            Status.LOADING -> "Cargando..."
            Status.UNAUTHORIZED -> "No autorizado"
        })
    }

    /**
     * Runs the callback synchronously only when the URL is non-empty. It never passes the URL
     * itself on to the callback.
     */
    private fun validarUrlExiste(urlVinculacion: String?, function: (String, Long) -> Unit) {
        if (urlVinculacion.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                .setPositiveButton("Ok") { di: DialogInterface, i: Int ->
                    di.dismiss()
                }
                .setMessage("Es necesario obtener la url de vinculacion").show()

        } else {
            function.invoke("hash extraido", 0L)
        }
    }


}
