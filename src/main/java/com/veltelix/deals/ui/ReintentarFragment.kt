/*
 * Full-screen dialog that shows an error text and a retry button. newInstance stores an optional
 * message in the arguments. When that message is present, onViewCreated hides the default text and
 * shows the message in the alternate block. The listener comes from the host context in onAttach
 * and is cleared in onDetach. Pressing retry notifies the listener, if any, and then dismisses the
 * dialog.
 */
package com.veltelix.deals.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.veltelix.deals.R
import timber.log.Timber

/**
 * Full-screen retry dialog. The host context may implement
 * [ReintentarFragment.OnFragmentReintentarListener] to be notified of retries.
 * Use the [ReintentarFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReintentarFragment : DialogFragment() {

    private var listener: OnFragmentReintentarListener? = null

    companion object {

        fun newInstance(mensaje: String? = null): ReintentarFragment {
            val args = Bundle()
            // A null message is stored too; getString then returns null and the default text stays
            // visible.
            args.putString("mensaje", mensaje)
            val fragment = ReintentarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reintentar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnReintentar).setOnClickListener {
            onButtonPressed()
        }
        arguments?.getString("mensaje")?.let { mensaje ->
            requireView().findViewById<LinearLayout>(R.id.linearTextDefault).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.linearTextAlterno).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvErrorAlterno).text = mensaje
        }
    }

    fun onButtonPressed() {
        listener?.onReintentarClicked()
        dismiss();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentReintentarListener) {
            listener = context
        } else {
            // A host without the interface is only logged, and retry then just dismisses the
            // dialog.
            Timber.w("$context must implement OnFragmentReintentarListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host reference so the fragment no longer holds the detached context.
        listener = null
    }


    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen. This is done in onStart because the dialog
        // window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    interface OnFragmentReintentarListener {
        fun onReintentarClicked()
    }


}
