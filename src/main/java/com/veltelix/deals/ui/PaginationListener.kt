/*
 * Scroll listener that asks a subclass for the next page when a downward scroll reaches the end of
 * a linear list. Subclasses report their loading and last-page state, so no request starts while
 * one is running or after the final page.
 */
package com.veltelix.deals.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    var firstVisibleItemPosition: Int = 0

    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Upward scrolls and scrolls with no vertical movement (dy <= 0) never trigger loading.
        if (dy > 0) {
            visibleItemCount = layoutManager.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading() && !isLastPage()) {
                // For example, 5 visible rows starting at position 15 of 20 give 20 >= 20, so the
                // next page is requested.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    loadMoreItems()
                }
            }
        }

    }

}
