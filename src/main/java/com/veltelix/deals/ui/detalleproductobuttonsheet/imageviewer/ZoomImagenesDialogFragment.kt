/*
 * Shows a list of image URLs as a full-screen, horizontally swipeable gallery that opens at a
 * chosen image and closes when dragged away. The companion factory packs the URLs and the starting
 * index into the fragment's arguments bundle. onCreateView reads them back, hands the URLs to
 * ZoomImagenesRecyclerAdapter and scrolls to the index. Build the fragment through inicializar,
 * because onCreateView expects both arguments to be set.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet.imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.thefuntasty.hauler.HaulerView

class ZoomImagenesDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog and its view exist, so the full-screen
        // theme is in place when the dialog is created.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val layout = inflater.inflate(R.layout.fragment_dialog_imagenes, container, false)

        //init recycler
        val recycler = layout.findViewById<RecyclerView>(R.id.recyclerImagenes)
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // A missing list falls back to an empty one, which gives an empty gallery instead of a
        // null adapter source.
        val imagenes:ArrayList<String> = this.arguments!!.getStringArrayList(IMAGENES) ?: arrayListOf()
        recycler.adapter = ZoomImagenesRecyclerAdapter(imagenes)

        // Snapping makes each fling settle on one centered image instead of stopping between two.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recycler)

        // The jump has no animation, and the index is the one passed to inicializar.
        recycler.scrollToPosition(this.arguments!!.getInt(ZoomImagenesDialogFragment.POSITION))

        // The cast holds only while the root of fragment_dialog_imagenes is a HaulerView, so
        // changing that root breaks this line at runtime.
        val hauler = layout as HaulerView
        hauler.isDragUpEnabled = true
        // A completed drag dismisses the dialog, so no close button is needed.
        hauler.setOnDragDismissedListener { this.dismiss() }

        return layout
    }

    companion object {
        const val IMAGENES: String = "imagenes"
        const val POSITION: String = "position"

        fun inicializar(imagenes: List<String>, position: Int): ZoomImagenesDialogFragment {
            // The list is copied into an ArrayList because Bundle stores string lists only as
            // ArrayList.
            val img: ArrayList<String> = arrayListOf()
            img.addAll(imagenes)
            val args = Bundle().apply {
                putStringArrayList(IMAGENES, img)
                putInt(POSITION, position)
            }
            return ZoomImagenesDialogFragment().apply { arguments = args }
        }

    }
}
