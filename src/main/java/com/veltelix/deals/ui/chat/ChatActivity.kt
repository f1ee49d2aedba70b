/*
 * Shows a chat web form for the logged-in client inside a WebView, under a toolbar with an up
 * arrow. onCreate sets up the toolbar, turns on JavaScript, loads the form with the stored
 * client's name and email, and attaches a chrome client that drives the progress bar. Back and up
 * navigation behave differently: back first walks the WebView history, while up closes the
 * activity at once.
 */
package com.veltelix.deals.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.veltelix.deals.R
import com.veltelix.deals.utils.ManejoVariablesGlobales
import kotlinx.android.synthetic.main.activity_chat.*

class ChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // JavaScript is switched on before loadUrl, so the first page load already runs with
        // scripts enabled.
        webview.settings.javaScriptEnabled = true
        // cliente may be null, and then both the name and the email are sent as empty strings.
        val cliente = ManejoVariablesGlobales.getClienteLogueado(this)

        // Nombre y correo se codifican para no alterar los parámetros de la URL
        webview.loadUrl(String.format("https://tickets.chat-service.example/Livechat/GetFormulario?bitworks_ch=CHAT_CHANNEL_ID_PLACEHOLDER&btnClose=0&nombre=%s&email=%s&bntAdjuntos=0", Uri.encode(cliente?.nombre ?: ""), Uri.encode(cliente?.email ?: "")))

        // Setting any WebViewClient, even an empty one, keeps link navigation inside this WebView
        // instead of handing it to an external browser.
        webview.webViewClient = object : WebViewClient() {

        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Resetting to 0 and then incrementing by newProgress makes the bar show
                // newProgress itself, so updates of 40 then 70 show 70, not 110.
                loader.progress = 0
                loader.visibility = View.VISIBLE
                loader.incrementProgressBy(newProgress)

                if (newProgress == 100) {
                    loader.visibility = View.GONE
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The up arrow finishes the activity directly and skips any WebView history, unlike
            // the back button.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back steps through earlier chat pages first, and the activity closes only when the
        // WebView has no history left.
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }


}
