/*
 * Hosts a search screen that swaps one container between a recent-searches list and a results
 * fragment, depending on the query box. A search can start from the keyboard's search action, a
 * tapped recent entry or recognized speech. Each of these paths goes through ejecutarBusqueda,
 * which passes the keyword and the selected store id to the results fragment and swaps the visible
 * buttons. Clearing the box reverts to the history list and brings back the audio and barcode
 * buttons. onActivityResult handles both barcode scanner results and speech results, while
 * callbacks from child fragments open category screens or a product bottom sheet.
 */
package com.veltelix.deals.ui.buscador

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.integration.android.IntentIntegrator
import com.veltelix.deals.R
import com.veltelix.deals.ui.categoriadetalle.CategoriaDetalleActivity
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.utils.HelperMostrarResultadoCodigoBarra
import com.veltelix.deals.utils.ManejoVariablesGlobales

import kotlinx.android.synthetic.main.activity_buscador.*
import kotlinx.android.synthetic.main.buscador.*

class BuscadorActivity : AppCompatActivity(),
        BuscadorResultadosFragment.IBuscador,
        BuscadorHistorialFragment.IBusquedaReciente,
        DetalleProductoButtonSheetFragment.IDialogoDetalleProducto {

    // Lets onActivityResult recognize the speech recognizer's result; scanner results are detected
    // separately by the scanner library.
    private val SPEECH_REQUEST_CODE = 10

    // Built on first use and reused for every search, so repeated searches put the same instance
    // back into the container rather than creating new ones.
    val fragmentResultados by lazy { BuscadorResultadosFragment.newInstance("") }
    val fragmentRecientes by lazy { BuscadorHistorialFragment.newInstance() }

    // The box is filled before searching, so the text watcher sees non-empty text and does not
    // switch back to the history list.
    override fun onClickReciente(texto: String) {
        inputBuscador.setText(texto)
        ejecutarBusqueda(texto)

    }

    override fun onClickCategoria(idCategoria: String, nombreCategoria: String) {
        val intent = Intent(this, CategoriaDetalleActivity::class.java).apply {
            putExtra(CategoriaDetalleActivity.keyCodigoCategoria, idCategoria)
            putExtra(CategoriaDetalleActivity.keyNombreCategoria, nombreCategoria)
        }
        startActivity(intent)
    }

    override fun onClickProducto(idProducto: String) {
        DetalleProductoButtonSheetFragment.newInstance(idProducto)
                .show(supportFragmentManager, "detalle-prod")
    }

    // Closes the search screen when the product bottom sheet reports this callback.
    override fun OnAccesoCompartidoEliminado() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buscador)

        openFragment(fragmentRecientes)

        inputBuscador.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = inputBuscador.getText().toString()
                // Only empty or whitespace-only text is handled here; for example, "  " counts as
                // empty. Non-empty text keeps the current fragment and buttons until a search
                // actually runs.
                if (text.trim().isEmpty()) {
                    openFragment(fragmentRecientes)
                    btnAudio.visibility = View.VISIBLE
                    btnBarCode.visibility = View.VISIBLE
                    btnCancelText.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Returning true consumes the search action; any other action returns false so the default
        // handling still applies.
        inputBuscador.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ejecutarBusqueda(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        btnCancelText.setOnClickListener {
            // Emptying the box fires afterTextChanged, which restores the history list and the
            // button visibility.
            inputBuscador.setText("")
        }

        btnBarCode.setOnClickListener {
            HelperMostrarResultadoCodigoBarra.abrirLector(this)
        }

        btnAudio.setOnClickListener { displaySpeechRecognizer() }

        // Only the presence of the "speech" key matters, not its value; it opens the recognizer as
        // soon as the screen is created.
        intent?.extras?.let {
            if (it.containsKey("speech")) {
                displaySpeechRecognizer()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null for request codes other than the scanner's, so speech
        // results skip this block; a null contents value shows the toast instead.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                HelperMostrarResultadoCodigoBarra.mostrarDetalleCodigoBarra(result.contents, supportFragmentManager)
            } else {
                Toast.makeText(applicationContext, "No se encontró ningún código válido", Toast.LENGTH_SHORT).show()
            }
        }

        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first candidate is used; an empty or missing result still updates the box
            // but does not start a search.
            val spokenText = results?.get(0)
            inputBuscador.setText(spokenText)
            spokenText?.let {
                if (it.isNullOrEmpty()) return@let
                ejecutarBusqueda(it)
            }
        }
    }

    private fun displaySpeechRecognizer() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Devices with no app that handles speech recognition throw ActivityNotFoundException,
        // which is shown as a toast instead of crashing.
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@BuscadorActivity, getString(R.string.no_app_reconocimiento_voz), Toast.LENGTH_LONG).show()
        }
    }

    fun ejecutarBusqueda(palabraClave: String) {
        // The safe call skips storing the keyword when the fragment has no arguments bundle.
        fragmentResultados.arguments?.putString("palabraclave", palabraClave)
        openFragment(fragmentResultados)
        // When no store is selected, an empty string is passed as the store id.
        fragmentResultados.ejecutarBusqueda(palabraClave, ManejoVariablesGlobales.getTiendaSeleccionada(this)?.id ?: "")
        btnAudio.visibility = View.GONE
        btnBarCode.visibility = View.GONE
        btnCancelText.visibility = View.VISIBLE
        hideKeyboard()
    }

    private fun openFragment(fragmento: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contenedorBusqueda, fragmento)
        // Allowing state loss lets the swap run even after state was saved, for example from
        // onActivityResult, at the cost that the swap may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    // Inflates the layout without filling it with any data; the View parameter is there so a
    // layout onClick can call it.
    fun openDetalleProducto(v: View) {
        val view = layoutInflater.inflate(R.layout.producto_detalle, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        dialog.show()
    }

    fun goBack(v: View) {
        super.onBackPressed()
    }

    fun hideKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search box's window token to close the soft keyboard opened for typing.
        imm.hideSoftInputFromWindow(inputBuscador.windowToken, 0)
    }
}
