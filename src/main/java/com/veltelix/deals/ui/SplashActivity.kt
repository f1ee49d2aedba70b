/*
 * Plays a short logo video from a raw resource with ExoPlayer while CatalogoViewModel loads
 * catalogs and banners, and opens MainActivity only after both are done. The player listener sets
 * videoFinalizado and the catalog observer sets catalogosListo; each path calls verificarRedirect,
 * so whichever finishes second starts the navigation. A failed catalog load shows a
 * ReintentarFragment dialog, and its retry callback asks for the catalogs again. Playback itself
 * starts from play() in onResume, after init() has prepared the player in onCreate, and onDestroy
 * clears pending delayed posts before releasing the player.
 */
package com.veltelix.deals.ui

import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veltelix.deals.App
import com.veltelix.deals.R
import com.veltelix.deals.ui.main.CatalogoViewModel
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.TiendaSeleccionada

import java.net.ConnectException
import java.net.SocketTimeoutException

import timber.log.Timber
import android.graphics.Color

class SplashActivity : AppCompatActivity(), ReintentarFragment.OnFragmentReintentarListener {
    /**
     * Scoped to this activity and created lazily, on its first use in onCreate.
     */
    val mCatalogoViewModel: CatalogoViewModel by lazy {
        ViewModelProviders.of(this).get(CatalogoViewModel::class.java)
    }
    var player: SimpleExoPlayer? = null
    /**
     * Set only by a successful catalog load; with videoFinalizado it is one of the two conditions
     * verificarRedirect waits for.
     */
    var catalogosListo = false
    /**
     * Set when playback reaches STATE_ENDED or when the player reports an error, so a broken video
     * does not block navigation.
     */
    var videoFinalizado = false
    var elapsed = 0L
    var videoPos = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        elapsed=System.currentTimeMillis()

        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is started.
        mCatalogoViewModel.observerCatalogosConBanners().observe(
            this,
            Observer { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        // A default store is stored only when none is selected yet. It is the
                        // sucursal whose idTienda equals idTiendaDefecto, and if no sucursal
                        // matches, the placeholder text is used as its name. The third constructor
                        // argument is passed as true.
                        if (ManejoVariablesGlobales.getTiendaSeleccionada(this) == null) {
                            val tiendaDefault = resource.data!!.sucursales.find { it.idTienda == resource.data.idTiendaDefecto }
                            ManejoVariablesGlobales.setTiendaSeleccionada(
                                applicationContext,
                                TiendaSeleccionada(resource.data.idTiendaDefecto, tiendaDefault?.nombre ?: "No se encontro el nombre"
                                ,true)
                            )
                        }
                        // Sets the app-wide observableSaludo to true before marking the catalogs
                        // as ready.
                        App.observableSaludo.value=true
                        catalogosListo = true
                        verificarRedirect()
                    }
                    // LOADING and any other status fall through to the empty else branch, so only
                    // SUCCESS and ERROR have an effect.
                    Status.ERROR -> {
                        Timber.e(resource.message ?: "Ocurrio un error al cargar los catalogos")
                        if (resource.exception != null) {
                            // Timeouts and refused connections get specific messages;
                            // return@Observer stops the generic dialog below from being shown as
                            // well.
                            if (resource.exception is SocketTimeoutException) {
                                abrirFragmentReintentar(getString(R.string.mensaje_timeout_error))
                                return@Observer
                            } else if (resource.exception is ConnectException) {
                                abrirFragmentReintentar(getString(R.string.mensaje_noconexion_error))
                                return@Observer
                            }
                        }

                        // Any other error opens the dialog with a null message. No redirect
                        // happens until a retry succeeds.
                        abrirFragmentReintentar()
                    }
                    else -> {
                    }
                }
            }
        )
        // Both requests start before init() builds the player, so loading runs while the video is
        // prepared; only the catalog observer drives navigation.
        mCatalogoViewModel.BuscarCatalogos()
        mCatalogoViewModel.CargarBanner()
        init()


    }

    fun btnTest() {
        val btn = Button(this)
        btn.text = "Test!"
        btn.setOnClickListener {
            play()
        }
        addContentView(btn, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }


    // Opens the main screen only once the video has ended and the catalogs are loaded
    private fun verificarRedirect() {
        if (!videoFinalizado || !catalogosListo) return
        val intent = Intent(applicationContext, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * A retry re-requests only the catalogs, not the banners; a later SUCCESS on the same observer
     * continues the redirect flow.
     */
    override fun onReintentarClicked() {
        mCatalogoViewModel.BuscarCatalogos()
    }

    override fun onPause() {
        super.onPause()
        videoPos = player?.contentPosition ?: 0
        Timber.e("Guardar videoPos = $videoPos")

    }

    /**
     * Prepares the player but does not start it; playWhenReady is set later by play().
     */
    fun init() {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.logoselectos)

        // The factory builds a new RawResourceDataSource each time the media source asks for one.
        val dataSourceFactory = DataSource.Factory {
            RawResourceDataSource(this)
        }
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)

        player = SimpleExoPlayer.Builder(this).build()
        player?.prepare(videoSource)
        player?.setVideoSurfaceView(findViewById(R.id.vidLogo))
        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    videoFinalizado = true
                    verificarRedirect()
                }
            }

            // The error is reported to Crashlytics and the static logo replaces the video surface,
            // and the video is then treated as finished.
            override fun onPlayerError(error: ExoPlaybackException) {
                FirebaseCrashlytics.getInstance().recordException(error)
                mostrarImagenDefault()
                videoFinalizado = true
                verificarRedirect()
            }
        })
    }

    fun mostrarImagenDefault() {
        findViewById<ImageView>(R.id.imgLogoDefault)?.visibility = View.VISIBLE
        findViewById<SurfaceView>(R.id.vidLogo)?.visibility = View.GONE
    }

    fun play(){
        // After 1 s the surface background is cleared to transparent, and after 2 s playback starts.
        findViewById<SurfaceView>(R.id.vidLogo)?.postDelayed({
            findViewById<SurfaceView>(R.id.vidLogo).setBackgroundColor(Color.TRANSPARENT)
        }, 1000)
        findViewById<SurfaceView>(R.id.vidLogo).postDelayed({
            player?.playWhenReady = true
        }, 2000)
    }

    /**
     * Runs on every resume, so coming back from the background schedules the two delayed steps in
     * play() again.
     */
    override fun onResume() {
        super.onResume()
        play()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops runnables still queued on the view's handler, such as the delayed steps from
        // play(), so they do not run after the player is released.
        findViewById<SurfaceView>(R.id.vidLogo)?.handler?.removeCallbacksAndMessages(null)
        player?.release()
    }

    /**
     * mensajeError is null for the generic error case.
     */
    fun abrirFragmentReintentar(mensajeError: String? = null) {
        val popFragment = ReintentarFragment.newInstance(mensajeError)
        popFragment.show(supportFragmentManager, null)
    }
}
