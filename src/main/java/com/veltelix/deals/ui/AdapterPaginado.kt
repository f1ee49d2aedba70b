/*
 * Base RecyclerView adapter for paged lists that shows a loading row at the end while the next
 * page is fetched. Subclasses build the normal row holder, and the adapter inflates the loader
 * itself. The loader is an Item whose prod is null and is drawn only while isLoaderVisible is set.
 * Call addLoading before a fetch and removeLoading before addItems, because removeLoading only
 * removes the last row.
 */
package com.veltelix.deals.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R

abstract class AdapterPaginado<ItemType> : RecyclerView.Adapter<AdapterPaginado.ItemBaseViewHolder>() {

    /**
     * Holds the data rows and the loader placeholder together, so getItemCount counts both.
     */
    val mItems = arrayListOf<Item<ItemType>>()
    private var isLoaderVisible = false
    private val VIEW_TYPE_NORMAL = 1
    private var VIEW_TYPE_LOADING = 0

    data class Item<T>(val prod: T? = null)

    open class ItemBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ItemLoadingVH( view: View) : ItemBaseViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBaseViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            crearHolderItem(parent)
        } else {
            ItemLoadingVH(LayoutInflater.from(parent.context).inflate(R.layout.list_item_loading, parent, false))
        }
    }

    override fun getItemCount(): Int = mItems.size

    abstract fun crearHolderItem(parent: ViewGroup) : ItemBaseViewHolder

    /**
     * While the flag is set, only the last position gets the loading type. For example, 10 data
     * rows plus a loader give a size of 11, and position 10 gets the loader holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == mItems.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    fun addLoading() {
        isLoaderVisible = true
        // A null prod marks this row as the loader, which is what removeLoading checks for.
        mItems.add(Item(null))
        notifyItemInserted(mItems.size - 1)
    }

    fun removeLoading() {
        isLoaderVisible = false
        val position = mItems.size - 1
        // Only the loader row (null prod) is removed. On an empty list nothing is removed, but the
        // flag is still cleared.
        val item = if (position >= 0 && mItems.size > 0) mItems[position] else null
        if (item != null && item.prod == null) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    fun  addItems(data: List<Item<ItemType>>){
        mItems.addAll(data)
        // An empty page triggers no refresh, while a non-empty one redraws the whole list.
        if (data.isNotEmpty()) notifyDataSetChanged()
    }


    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }




}
