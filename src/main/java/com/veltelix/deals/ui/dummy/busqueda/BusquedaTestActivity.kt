/*
 * Lets a user try three searches (by keyword, by category and by favorites) and see the raw
 * result. Each button reads its text field, wraps the value in an input object and passes it to
 * the view model. The view model's three observables are observed here, and each update is written
 * into one shared text view under a title, so the latest update from any search replaces the
 * others.
 */
package com.veltelix.deals.ui.dummy.busqueda

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.api.TokenUsuarioApi
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.RespuestaPorCategoria
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

class BusquedaTestActivity : AppCompatActivity() {

    /**
     * Lazy, so the provider first runs in onCreate, when the activity is already attached; the
     * same view model comes back after configuration changes.
     */
    val mViewModel: BusquedaTestViewmodel by lazy {
        ViewModelProviders.of(this).get(BusquedaTestViewmodel::class.java)
    }

    /**
     * The three observers differ only in the title they pass on, which is how the output tells the
     * searches apart.
     */
    val observerPalabraClave: Observer<Resource<RespuestaBusquedaPalabraClaveFavorito>> by lazy {
        Observer { response -> procesarResultado("Busqueda palabra clave", response) }
    }

    val observerPorCategoria: Observer<Resource<RespuestaPorCategoria>> by lazy {
        Observer { response -> procesarResultado("Busqueda por categoria", response) }
    }

    val observerFavorito: Observer<Resource<RespuestaBusquedaPalabraClaveFavorito>> by lazy {
        Observer { response -> procesarResultado("Busqueda favoritos", response) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_busqueda_test)

        // Observed with this activity as owner, so updates arrive only while it is at least
        // started, and the observers are removed when it is destroyed.
        mViewModel.busquedaObservable.observe(this, observerPalabraClave)
        mViewModel.busquedaCategoriaObservable.observe(this, observerPorCategoria)
        mViewModel.busquedaFavoritoObservable.observe(this, observerFavorito)

        findViewById<Button>(R.id.btnBuscarPalabraClave).setOnClickListener {
            // If the layout field has no inner edit text, the ?. call yields null, and toString
            // turns that into the text null, which is then sent as the keyword.
            mViewModel.Busqueda(
                BusquedaDto(
                    "f07df511-86ca-4342-851c-257a02db8f59",
                    findViewById<TextInputLayout>(R.id.edtPalabraClave).editText?.text.toString()
                )
            )
        }

        findViewById<Button>(R.id.btnBuscarCategoria).setOnClickListener {
            mViewModel.BusquedaCategoria(
                BusquedaCategoriaDto(
                    "f07df511-86ca-4342-851c-257a02db8f59",
                    findViewById<TextInputLayout>(R.id.edtIdCategoria).editText?.text.toString()
                )
            )
        }

        findViewById<Button>(R.id.btnBuscarFav).setOnClickListener {

            var strToken = findViewById<TextInputLayout>(R.id.edtBearer).editText?.text.toString()

            // A blank field skips storing a token, while any non-empty text is stored, even text
            // made only of spaces.
            if(strToken.length>0){
                var tokenApi: TokenUsuarioApi =TokenUsuarioApi(strToken)
                SelectosRetrofitBuilder.setTokenUsuario(applicationContext,tokenApi)
            }

            // The search comes after the token step, so a token typed into the field is handed
            // over before the request starts.
            mViewModel.BusquedaFavoritos(
                BusquedaFavoritoDto(
                    "f07df511-86ca-4342-851c-257a02db8f59"
                )
            )
        }

    }

    fun procesarResultado(titulo: String, response: Resource<*>) {
        when (response.status) {
            Status.LOADING -> loading(titulo, "Cargando...")
            Status.SUCCESS -> {
                // This stays null when a success carries no data, and the concatenation in
                // resultado then shows the word null.
                var strJson: String? = null
                if (response.data != null)
                    // Passing Any as the type still writes the runtime object's fields;
                    // serializeNulls keeps null fields in the output.
                    strJson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
                        .toJson(response.data, Any::class.java)
                resultado(titulo, strJson)
            }
            Status.ERROR -> resultado(titulo, response.message)
            Status.UNAUTHORIZED -> resultado(titulo, "No esta autorizado")
        }
    }

    fun loading(msg: String, data: String?) {
        val tvResultado = findViewById<TextView>(R.id.tvResultado)
        tvResultado.text = msg + " \n" + data
    }

    /**
     * This sets the text rather than appending to it, so a late response from one search hides
     * another's result.
     */
    fun resultado(msg: String, data: String?) {
        val tvResultado = findViewById<TextView>(R.id.tvResultado)
        tvResultado.text = msg + " \n" + data
    }



}
