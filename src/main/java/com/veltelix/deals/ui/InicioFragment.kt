/*
 * Home screen fragment that inflates its layout and, once the view exists, checks for an
 * advertising popup for the Home section. The check runs in the view lifecycle scope with
 * launchWhenStarted, so it waits until the view is started and is cancelled along with the view.
 * The callback passed to verificarPopupSeccion gets a popup, logs it as JSON and opens it by its
 * code.
 */
package com.veltelix.deals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.core.Popup
import com.veltelix.deals.core.PopupSeccion
import com.veltelix.deals.ui.popupspublicitarios.PopupFragment
import com.veltelix.deals.ui.popupspublicitarios.PopupsViewModel
import timber.log.Timber

class InicioFragment : Fragment( ) {

    companion object {
        fun newInstance() = InicioFragment()
    }

    val mPopupViewModel : PopupsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inicio, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        abrirPopupPublicitario()
    }

    fun abrirPopupPublicitario(){
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            Timber.d("llamando popup")
            mPopupViewModel.verificarPopupSeccion(PopupSeccion.Home){popup ->
                val popupStr = Gson().toJson(popup, Popup::class.java)
                Timber.d("popup encontrado $popupStr")
                // Using childFragmentManager ties the popup dialog to this fragment rather than to
                // the activity.
                PopupFragment.abrirPopup(popup.codigo).show(childFragmentManager, null)
            }
        }

    }


}
