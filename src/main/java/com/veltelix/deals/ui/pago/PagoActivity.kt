/*
 * Hosts the payment flow in a WebView once the cart is known to have a beneficiary. onCreate
 * observes the view model and requests the cart. A cart with a beneficiary id loads the payment
 * URL with a bearer token, and page JavaScript then calls back through AjaxHandler and
 * JavaScriptHandler to toggle the loader, go to checkout, edit a beneficiary or follow links. Back
 * and toolbar navigation pick a destination from the current page URL. Editing a beneficiary
 * fetches client data, opens the edit screen and reloads the page when that screen returns OK.
 */
package com.veltelix.deals.ui.pago

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.veltelix.deals.Constantes
import com.veltelix.deals.R
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.cliente.BeneficiarioOutputDto
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.ui.agregarbeneficiario.BENEFICIARIO_PARAM
import com.veltelix.deals.ui.agregarbeneficiario.BeneficiarioAgregarActivity
import com.veltelix.deals.ui.agregarbeneficiario.VALIDAR_TIENDA_PARAM
import com.veltelix.deals.ui.beneficiario.BeneficiarioActivity
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.UrlHelperNavegacion
import timber.log.Timber

const val EDIT_BENEFICIARIO_REQUEST = 1

class PagoActivity : AppCompatActivity() {
    var mWebView: WebView? = null
    val mViewModel by lazy {
        ViewModelProviders.of(this).get(PagoViewModel::class.java)
    }

    val observerGetCarretilla by lazy {
        Observer<Resource<PedidoOutputDto>> { procesarGetCarretilla(it) }
    }

    val observerGetDatosCliente by lazy {
        Observer<Resource<ClienteOutputDto>> {
            procesarGetDatosCliente(it)
        }
    }
    /**
     * Read once from global storage, then reused for the cart request and for the store and
     * shared-user ids in the payment URL.
     */
    val configGetPedido: DatoGetPedidoSelectos by lazy {
        ManejoVariablesGlobales.getDatoPedidoSelectos(this)
    }

    /**
     * Set by editarBeneficiario before client data is requested; procesarGetDatosCliente matches
     * the returned beneficiaries against it.
     */
    private var mIdBeneficiario:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pago)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Both observers are tied to this activity's lifecycle. GetCarretilla then starts the cart
        // fetch, and its result decides whether the payment page loads.
        mViewModel.getCarretillaObservable.observe(this, observerGetCarretilla)
        mViewModel.observableInfoCliente.observe(this, observerGetDatosCliente)
        mViewModel.GetCarretilla(configGetPedido)
        mWebView = findViewById<WebView>(R.id.webview)



        // The toolbar up arrow goes through the same URL-based routing as the back button.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { configNavigation() });
    }

    override fun onBackPressed() {
        configNavigation()
    }

    /**
     * Chooses by the current page URL, checked in this order. With no page loaded it closes the
     * screen. A thank-you page goes home, and the confirm page asks its own redirectToPago script
     * to step back. An error page returns to the cart, and any other page goes to the beneficiary
     * list. For example, a URL containing both "Error" and "Gracias" goes home because "Gracias"
     * is tested first.
     */
    private fun configNavigation(){
        if (mWebView?.url.isNullOrEmpty()) {
           finish()
        }
        else if (mWebView?.url?.contains("Gracias") == true) {
            goToHome()
        }
        else if (mWebView?.url?.contains("ConfirmarPago") == true) {
            mWebView!!.loadUrl("javascript:redirectToPago()")
        }
        else if (mWebView?.url?.contains("Error") == true) {
            goToCheckout()
        }
        else {
            goToBeneficiario()
        }
    }

    fun goToCheckout() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("abrirCarretilla", true)
        startActivity(intent)
        // Finishing removes the payment screen, so pressing back from MainActivity does not return
        // to it.
        finish()
    }

    private fun goToHome() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun goToBeneficiario() {
        finish()
        startActivity(Intent(this, BeneficiarioActivity::class.java))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun cargarUrl(idTienda: String, idUsuarioCompartido: String? = null) {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        mWebView!!.clearCache(true)
        mWebView!!.clearHistory()
        clearCookies()
        mWebView!!.settings.javaScriptEnabled = true
        val url = Constantes.getUrlPago(idTienda, idUsuarioCompartido)

        mWebView!!.addJavascriptInterface(
            AjaxHandler(this).apply {
                // Bridge methods are called off the main thread, so the loader's visibility
                // changes are posted with runOnUiThread.
                setAjaxBeginCallBack(Runnable {
                    this@PagoActivity.runOnUiThread {  findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE }
                })
                setAjaxDoneCallBack(Runnable {
                    this@PagoActivity.runOnUiThread {  findViewById<ProgressBar>(R.id.loader).visibility = View.GONE }
                })
            },
            "ajaxHandler"
        )
        mWebView!!.addJavascriptInterface(
            JavaScriptHandler(this),
            "app"
        )
        mWebView!!.webViewClient= object : WebViewClient() {
            // Every navigation start, including redirects inside the payment site, shows the
            // loader again until onPageFinished hides it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mostrarLoading(url!!)
            }
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                ocultarLoading(url)
            }
        }

        mWebView!!.loadUrl(
            url,
            mapOf("Authorization" to "Bearer ${SelectosRetrofitBuilder.getTokenUsuario(this)}")
        )
    }

    private fun mostrarLoading(url: String) {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        Timber.d("URL: %s", url)
    }

    /**
     * Sets the toolbar title and up-arrow state for the loaded page, checking URLs in the same
     * order as configNavigation. The confirm page hides the up arrow, so the user can leave only
     * through back, which calls the page script. It then injects the AJAX hooks and reveals the
     * WebView.
     */
    private fun ocultarLoading(url: String){
        Timber.d("Se navegó a: $url" )

        if(url.contains("Gracias")){

            findViewById<Toolbar>(R.id.toolbar).setTitle("Compra completada")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

        }else if (url.contains("ConfirmarPago")){
            findViewById<Toolbar>(R.id.toolbar).setTitle("Confirmar pago")
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        }else if (url.contains("Error")) {
            findViewById<Toolbar>(R.id.toolbar).setTitle("Error")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }else{
            findViewById<Toolbar>(R.id.toolbar).setTitle("Datos del pago")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }

        // The hooks are injected after every page finishes because each new page starts without
        // them; they need the page to provide jQuery's $.
        mWebView!!.loadUrl("javascript:$(document).ajaxStart(function (event, request, settings) { ajaxHandler.ajaxBegin(); });")

        mWebView!!.loadUrl("javascript:$(document).ajaxComplete(function (event, request, settings) { ajaxHandler.ajaxDone(); });")
        findViewById<LinearLayout>(R.id.loaderTexto).visibility = View.GONE
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
        findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
    }


    /**
     * Only a cart with a delivery beneficiary id loads the payment page. Without one, the user is
     * asked to pick a beneficiary and is sent to the beneficiary list after closing the dialog.
     */
    internal fun procesarGetCarretilla(resource: Resource<PedidoOutputDto>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data as PedidoOutputDto
                val idBeneficiario = data.informacionEntrega?.idBeneficiario
                if (idBeneficiario != null) {
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    cargarUrl(configGetPedido.idTienda,configGetPedido.idUsuarioCompartido)
                } else {
                    mostrarMensaje("Por favor seleccione un beneficiario para poder continuar") {
                        goToBeneficiario()
                    }
                }
            }
            Status.ERROR -> {
                Timber.d(resource.message ?: "Ocurrió un error al intentar mostrar su carretilla.")
                mostrarMensaje(resource.message ?: "Ocurrió un error al intentar mostrar su carretilla.")
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }
            Status.UNAUTHORIZED -> {
                mostrarMensaje("Credenciales inválidas.")
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }
            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The optional runnable runs when the single Cerrar button is pressed, which lets callers
     * navigate after the user acknowledges the message.
     */
    fun mostrarMensaje(mensaje: String, runnable: Runnable? = null){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") { dialogInterface: DialogInterface, i: Int ->
            runnable?.run()
        }
        val alert = builder.create()
        alert.show()
    }

    @SuppressWarnings("deprecation")
    fun clearCookies() {
        // API 22 and above remove and flush cookies through CookieManager; older versions wrap the
        // removal in CookieSyncManager so it is synced to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Timber.d("Using clearCookies code for API >=22");
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Timber.d("Using clearCookies code for API <22");
            val cookieSyncMngr =
                CookieSyncManager.createInstance(this as Context);
            cookieSyncMngr.startSync();
            val cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Called from page JavaScript on a background thread. It stores the id, then requests client
     * data on the main thread because LiveData setValue must run there.
     */
    fun editarBeneficiario(beneficiarioId : String) {
        Timber.d("BENEFICIARIO: $beneficiarioId");
        mIdBeneficiario = beneficiarioId
        runOnUiThread { mViewModel.GetInfoCliente() }
    }
    private fun redirectToEditarBeneficiario(beneficiario:BeneficiarioOutputDto){
        // The beneficiary travels to the edit screen as a JSON string extra, with
        // VALIDAR_TIENDA_PARAM set to true.
        val gson = Gson()
        val json = gson.toJson(beneficiario)
        val intent = Intent(this, BeneficiarioAgregarActivity::class.java).apply {
            putExtra(BENEFICIARIO_PARAM, json)
            putExtra(VALIDAR_TIENDA_PARAM, true)
        }
        // This request code is what onActivityResult matches on.
        startActivityForResult(intent, EDIT_BENEFICIARIO_REQUEST)
    }

    fun procesarGetDatosCliente(response: Resource<ClienteOutputDto>) {
        when (response.status) {
            Status.SUCCESS -> {

                // single throws unless exactly one beneficiary matches mIdBeneficiario, and the !!
                // operators throw if the data or its list is null.
                val beneficiario = response.data!!.beneficiarios!!.single { it.id == mIdBeneficiario }

                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                redirectToEditarBeneficiario(beneficiario)
            }
            Status.ERROR -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "Error desconocido")
                HelperManejoErroresApi.mostrarErroresRespuestaApi(this, response, "No se pueden leer la información del cliente.")
            }
            Status.UNAUTHORIZED -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                Timber.e(response.message ?: "No autenticado")
                redirigirLoginNoAutorizado()
            }
            Status.LOADING -> {
                findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK result reloads the page so the edited beneficiary shows; every other result
        // code except 128 is ignored.
        if (requestCode == EDIT_BENEFICIARIO_REQUEST)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    mWebView!!.loadUrl( "javascript:window.location.reload( true )");
                }
                // Session was closed in the called screen
                128 ->{

                    finish()
                }
            }
    }

    fun redirigirLoginNoAutorizado() {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
    }

    fun onBannerClick(url: String) {
        val urlRedirect = url.toLowerCase()

        if (urlRedirect.contains("veltelix://")) {
            val intent =
                UrlHelperNavegacion.getIntent(url, applicationContext)
            if (intent != null) {
                startActivity(intent)
            }

        } else {
            openExternalLink(url)
        }
    }

    /**
     * If no activity can handle the link, the exception is caught and only its stack trace is
     * printed.
     */
    private fun openExternalLink(link: String) {
        val abrirEnlace = Intent(Intent.ACTION_VIEW)
        abrirEnlace.data = Uri.parse(link)

        try {
            startActivity(abrirEnlace)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
