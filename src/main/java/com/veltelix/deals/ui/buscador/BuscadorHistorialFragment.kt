/*
 * Shows the recent-search list in a RecyclerView and forwards a tapped entry to the hosting
 * activity. The list comes from a BusquedaViewmodel scoped to the activity, so every fragment of
 * that activity shares the same instance. Each emission of the observable is pushed to the adapter
 * through submitList. onAttach must run before onViewCreated, because both the listener and the
 * view model are set there.
 */
package com.veltelix.deals.ui.buscador

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.veltelix.deals.R

import kotlinx.android.synthetic.main.fragment_buscador_historial.*

import timber.log.Timber

class BuscadorHistorialFragment : Fragment() {

    var listener: IBusquedaReciente? = null

    lateinit var mAdapter: RecientesBusquedaAdapter
    lateinit var mViewmodel: BusquedaViewmodel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buscador_historial, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the interface only gets a warning; the listener stays
        // null, so taps then do nothing.
        if (context is IBusquedaReciente) {
            listener = context
        } else {
            Timber.w("$context must implement IBuscador")
        }

        // The cast throws if the host is not a FragmentActivity.
        mViewmodel = ViewModelProviders.of(context as FragmentActivity).get(BusquedaViewmodel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerBusquedaRecientes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            mAdapter = RecientesBusquedaAdapter { listener?.onClickReciente(it) }
            adapter = mAdapter
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // piling up observers when the view is recreated.
        mViewmodel.busquedaRecientesObservable.observe(viewLifecycleOwner, Observer { mAdapter.submitList(it) })
    }

    interface IBusquedaReciente {
        fun onClickReciente(texto: String)
    }

    companion object {
        fun newInstance() = BuscadorHistorialFragment()
    }
}
