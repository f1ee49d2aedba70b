/*
 * Shows the home slider screen. It observes the view model's banner resource, starts the load, and
 * on success builds the slider with one dot per banner. It also watches a global greeting flag:
 * when it is true and a client is logged in, the screen shows "¡Hola <first name>!", fades it out
 * after 3000 ms, then sets the flag back to false. The greeting fade and the 2000 ms indicator
 * hide are kept as Runnable fields so onPause can remove them and onResume can post them again. A
 * tapped banner opens in the app when its link has the app's own scheme, otherwise in an external
 * viewer.
 */
package com.veltelix.deals.ui.mainslider

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.smarteist.autoimageslider.SliderView
import com.veltelix.deals.App
import com.veltelix.deals.R
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.banner.BannerSelectosOutput
import com.veltelix.deals.ui.main.CatalogoViewModel
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.UrlHelperNavegacion

import java.util.Locale

import timber.log.Timber

class SliderFragment : Fragment() {

	private val mViewModelCatalogo : CatalogoViewModel by viewModels()

	private var saludoPendiente: Runnable? = null
	private var indicadorPendiente: Runnable? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_main_slider, container, false)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Only SUCCESS is handled, so loading and error states leave the slider as it was; the
		// view lifecycle owner stops delivery once the view is destroyed.
		mViewModelCatalogo.getObservableBanner().observe(viewLifecycleOwner){ resource ->
			when (resource.status) {
				Status.SUCCESS -> {
					Timber.d("${resource.data?.size} ")
					resource.data?.let {
						configurarSlider(it)
					}
				}
				else -> {}
			}

		}

		mViewModelCatalogo.CargarBanner()


		GlideApp.with(view.findViewById<ImageView>(R.id.bgTop)!!)
			.load(R.drawable.bg_splash_top)
			.into(view.findViewById<ImageView>(R.id.bgTop)!!)

		GlideApp.with(view.findViewById<ImageView>(R.id.bgBottom)!!)
			.load(R.drawable.bg_splash_bottom)
			.into(view.findViewById<ImageView>(R.id.bgBottom)!!)



		App.observableSaludo.observe(viewLifecycleOwner){ mostrarSaludo ->

			if(mostrarSaludo){
				Timber.d("Entró")
				val cliente = ManejoVariablesGlobales.getClienteLogueado(requireContext())
				if(cliente != null){
					view.findViewById<ConstraintLayout>(R.id.saludosContainer)!!.visibility = View.VISIBLE

					// Takes the text before the first space, so "Ana María" gives "Ana"; an empty
					// name gives an empty string rather than failing.
					val primerNombreCliente = cliente.nombre.split(" ")[0]
					val mensajeSaludo = "¡Hola ${primerNombreCliente}!"
					view.findViewById<TextView>(R.id.nombreCliente)!!.text = mensajeSaludo

					// The greeting fades out after a few seconds
					saludoPendiente = Runnable {
						// Clears the field first so onResume does not post again a runnable that
						// has already run.
						saludoPendiente = null
						// Looks the view up again through the fragment, which is null after the
						// view is destroyed; in that case nothing is animated.
						this@SliderFragment.view?.findViewById<ConstraintLayout>(R.id.saludosContainer)?.let {
							it.animate()
								.alpha(0f)
								.setListener(object : AnimatorListenerAdapter(){
									override fun onAnimationEnd(animation: Animator) {
										// Resetting the flag makes the observer above hide the
										// container, and the greeting stays hidden until the flag
										// is set to true again.
										App.observableSaludo.value = false
										this@SliderFragment.view?.findViewById<ConstraintLayout>(R.id.saludosContainer)?.visibility = View.GONE
									}
								})

						}
					}.also { view.findViewById<TextView>(R.id.nombreCliente)!!.postDelayed(it, 3000) }

				} else {
					view.findViewById<ConstraintLayout>(R.id.saludosContainer)!!.visibility = View.GONE
				}
			} else {
				view.findViewById<ConstraintLayout>(R.id.saludosContainer)!!.visibility = View.GONE
			}

		}

	}

	fun configurarSlider(bannersRecibidos: List<BannerSelectosOutput>) {


		// The banners are copied so the placeholder can be added without changing the caller's
		// list.
		val banners = arrayListOf<BannerSelectosOutput>()
		banners.addAll(bannersRecibidos)
		// Placeholder banner when nothing was received
		if (banners.isEmpty()) banners.add(
			BannerSelectosOutput(
				"", null, R.drawable.temp_banner_home
			)
		)
		// Clearing the old dots keeps them from piling up when banners arrive more than once.
		view?.findViewById<LinearLayout>(R.id.linearMainSliderDots)!!.removeAllViews()
		val dots = mutableListOf<ImageView>()
		// One dot per banner: for 3 banners, 3 dots at alpha 0.53, and then the first is raised to
		// 1.
		banners.forEach { _ ->
			val dot = ImageView(requireActivity())
			dot.setImageResource(R.drawable.ic_circle_green)
			val padding =
				requireContext().resources.getDimensionPixelSize(R.dimen.padding_slider_dot)
			dot.setPadding(padding, padding, padding, padding)
			dot.alpha = 0.53f
			view?.findViewById<LinearLayout>(R.id.linearMainSliderDots)!!.addView(dot)
			dots.add(dot)
		}


		setDotSelected(dots, 0)

		val adapterMultiImagen = MainSliderAdapter(banners){ banner ->

		banner?.run {
			if(!href.isNullOrEmpty()){
				// Only the scheme check uses the lowercased link; the original href is passed on,
				// so the case of its path is kept.
				href.lowercase(Locale.getDefault()).let { h ->
					if(h.contains("veltelix://")){
						// If getIntent returns null, nothing is started.
						UrlHelperNavegacion.getIntent(href, requireContext())?.let(::startActivity)
					}
					else {
						openExternalLink(href)
					}
				}
			}
		}
	}

		view?.findViewById<SliderView>(R.id.imageSlider)!!.setSliderAdapter(adapterMultiImagen)
		// The slider's own indicator is hidden after 2000 ms, while the custom dots stay.
		indicadorPendiente = Runnable {
			indicadorPendiente = null
			view?.findViewById<SliderView>(R.id.imageSlider)?.setIndicatorVisibility(false)
		}.also { view?.findViewById<SliderView>(R.id.imageSlider)!!.postDelayed(it, 2000) }
		// Keeps the highlighted dot in step with the page being shown.
		view?.findViewById<SliderView>(R.id.imageSlider)!!.setCurrentPageListener { position ->
			setDotSelected(dots, position)

		}

		view?.findViewById<SliderView>(R.id.imageSlider)!!.startAutoCycle()
	}

	private fun openExternalLink(link: String) {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(link)

		// If no activity can handle the URI, startActivity throws; the error is caught and
		// printed, so the tap does not crash the screen.
		try {
			startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	override fun onPause() {
		super.onPause()

		// The pending 3000 ms greeting fade and 2000 ms indicator hide are removed on pause
		// and posted again on resume.
		indicadorPendiente?.let { view?.findViewById<SliderView>(R.id.imageSlider)?.removeCallbacks(it) }
		saludoPendiente?.let { view?.findViewById<TextView>(R.id.nombreCliente)?.removeCallbacks(it) }
	}

	override fun onResume() {
		super.onResume()
		// Posting again restarts the full delay, not the time that was left; removing first keeps
		// the runnable from being queued twice.
		indicadorPendiente?.let { r ->
			view?.findViewById<SliderView>(R.id.imageSlider)?.let { it.removeCallbacks(r); it.postDelayed(r, 2000) }
		}
		saludoPendiente?.let { r ->
			view?.findViewById<TextView>(R.id.nombreCliente)?.let { it.removeCallbacks(r); it.postDelayed(r, 3000) }
		}
	}

	/**
	 * All dots are dimmed and then one is lit; an index out of range leaves every dot dimmed.
	 */
	private fun setDotSelected(dots: List<ImageView>, index: Int) {
		dots.forEach { it.alpha = 0.53f }
		dots.getOrNull(index)?.alpha = 1f
	}
}
