/*
 * Shows a popup's image in a full-width dialog and deletes that popup record once the image is on
 * screen. Callers create it through abrirPopup, which stores the popup code in the arguments.
 * onCreateView reads the code back inside a coroutine, fetches the popup from the view model,
 * loads its image with Glide into a custom target, and makes a tap on the image open the popup's
 * link. Missing arguments, a popup the view model can't return, or a failed image load all end in
 * dismiss.
 */
package com.veltelix.deals.ui.popupspublicitarios

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.veltelix.deals.R
import com.veltelix.deals.core.Popup
import com.veltelix.deals.databinding.FragmentPopupBinding
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.utils.UrlHelperNavegacion
import kotlinx.coroutines.launch
import timber.log.Timber

class PopupFragment : DialogFragment() {

    val mViewModel: PopupsViewModel by viewModels()

    companion object {
        // The code is stored under "id", the same key onCreateView reads, so the two must change
        // together.
        fun abrirPopup(codigoPopup: Int): PopupFragment {
            val bundle = Bundle()
            bundle.putInt("id", codigoPopup)
            val fragment = PopupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_popup, container, false)
        val binding = FragmentPopupBinding.bind(view)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        lifecycleScope.launch {
            // Bundle.getInt returns 0 for an absent key, so this dismiss branch runs only when
            // arguments itself is null.
            val idPopup = arguments?.getInt("id") ?: run {
                dismiss()
                return@launch
            }
            // A null popup closes the dialog before any image request is made.
            val popup = mViewModel.getPopupByCodigo(idPopup) ?: run {
                dismiss()
                return@launch
            }
            // The popup is only removed once its image has actually been shown
            val target = object : CustomViewTarget<ImageView, Drawable>(binding.imgPopup) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    this.view.setImageDrawable(resource)
                    // The close button is made visible here, at the same moment the deletion is
                    // started.
                    binding.btnCancel.visibility = View.VISIBLE
                    borrarPopup(popup)
                }

                // Nothing is restored when Glide clears the request.
                override fun onResourceCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    dismiss()
                }
            }

            GlideApp.with(view)
                .load(popup.urlImagen)
                .optionalFitCenter()
                .into(target)
            // The link is wired right away, so the image is tappable even before its load
            // finishes.
            configurarLinkNavegacion(popup.url, binding.imgPopup)
        }
        return binding.root
    }

    private fun borrarPopup(popup: Popup) {
        // The view lifecycle scope cancels the deletion if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.borrarPopup(popup)
            Timber.d("Borrando popup ${popup.idSeccion}")
        }
    }

    private fun configurarLinkNavegacion(url: String?, imgPopup: ImageView) {
        url?.let {
            imgPopup.setOnClickListener {
                // URLs containing the app scheme in any letter case go to an in-app intent; a null
                // intent means no navigation, but the dialog still closes.
                if (url.lowercase().contains("veltelix://")) {
                    val intent = UrlHelperNavegacion.getIntent(url, imgPopup.context)
                    intent?.let { startActivity(intent) }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // startActivity throws when no app can handle the URI; the exception is caught
                    // and the dialog still closes.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the window spans the screen width and
        // fits its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
