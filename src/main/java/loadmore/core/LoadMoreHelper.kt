/*
 * Runs a load-more footer row for a BaseQuickAdapter, with loadState tracking where it is. Loads
 * start in two ways: checkPreLoad fires when a position near the end is reached, and a click on
 * the footer bound by bindRetryClick also starts one; both end in startLoadMore, which calls the
 * listener. The caller then reports the result with loadMoreComplete, loadMoreEnd or loadMoreFail,
 * and each of these redraws or removes the footer at getLoadMoreViewPosition. canShowLoadMore
 * decides whether the footer exists, and setLoadMoreEnabled turns changes in that answer into
 * insert and remove notifications.
 */
package loadmore.core

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.listener.OnLoadMoreListener

open class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) {
    var loadMoreListener: OnLoadMoreListener? = null
    /**
     * loadMoreEnd(true) sets this, and then the End state removes the footer instead of showing
     * the end view.
     */
    var endGone = false
    /**
     * Lets a click on the end view start another load, while Fail and Complete always retry on
     * click.
     */
    var endClickEnabled = false
    private var loadMoreEnabled = false
    /**
     * postScrollCheck clears this and sets it again only if the list is larger than the screen, so
     * checkPreLoad does not chain loads on a short list.
     */
    var canLoadMore = true
    var loadState = LoadMoreStatus.Complete
        private set
    var loadMoreView: BaseLoadMoreView = LoadMoreProviderFactory.createDefaultLoadMoreView()
    var autoLoadMore = true
    var skipScrollCheck = true
    var preLoadCount = 1

    fun bindRetryClick(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        when (loadState) {
            LoadMoreStatus.Fail -> loadMore()
            LoadMoreStatus.Complete -> loadMore()
            LoadMoreStatus.End -> if (endClickEnabled) loadMore()
            else -> {}
        }
    }

    fun checkPreLoad(i: Int) {
        if (!autoLoadMore) return
        if (!canShowLoadMore()) return
        // Example: with itemCount 20 and preLoadCount 1, only positions 19 and up get past this
        // check.
        if (i < adapter.itemCount - preLoadCount) return
        if (loadState != LoadMoreStatus.Complete) return
        if (loadState == LoadMoreStatus.Loading) return
        if (!canLoadMore) return
        startLoadMore()
    }

    fun startLoadMore() {
        loadState = LoadMoreStatus.Loading
        val view: RecyclerView? = adapter.recyclerViewOrNull
        if (view != null) {
            // Posting moves the listener call to a later main-thread turn, so it does not run
            // inside the caller.
            view.post { loadMoreListener?.onLoadMore() }
        } else loadMoreListener?.onLoadMore()
    }

    fun postScrollCheck() {
        if (skipScrollCheck) return
        canLoadMore = false
        val view: RecyclerView? = adapter.recyclerViewOrNull
        if (view == null) return
        val layoutManager = view.layoutManager
        if (layoutManager == null) return
        when (layoutManager) {
            is LinearLayoutManager -> {
                // After 50 ms, loading is turned back on only if some item is not completely
                // visible. For example, with 5 items all shown, the last position is 4, 4 + 1 == 5
                // and the first is 0, so it stays off.
                view.postDelayed({
                    if (isFullScreen(layoutManager)) {
                        canLoadMore = true
                    }
                }, 50)
            }

            is StaggeredGridLayoutManager -> {
                view.postDelayed({
                    val intArray = IntArray(layoutManager.spanCount)
                    layoutManager.findLastCompletelyVisibleItemPositions(intArray)
                    // This is the last completely visible position across all spans, plus one; if
                    // it equals itemCount, the end of the list is on screen.
                    val pos = findMaxPosition(intArray) + 1
                    if (pos != adapter.itemCount) {
                        canLoadMore = true
                    }
                }, 50)
            }
        }
    }

    fun isFullScreen(manager: LinearLayoutManager): Boolean {
        return (manager.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount ||
                manager.findFirstCompletelyVisibleItemPosition() != 0)
    }

    fun isLoading(): Boolean {
        return loadState == LoadMoreStatus.Loading
    }

    fun loadMoreComplete() {
        if (!canShowLoadMore()) return
        loadState = LoadMoreStatus.Complete
        adapter.notifyItemChanged(this.getLoadMoreViewPosition())
        postScrollCheck()
    }

    fun loadMoreEnd(endGone: Boolean = false) {
        if (!canShowLoadMore()) return
        this.endGone = endGone
        loadState = LoadMoreStatus.End
        if (endGone) {
            // canShowLoadMore is now false, so the row is removed rather than redrawn.
            adapter.notifyItemRemoved(this.getLoadMoreViewPosition())
        } else {
            adapter.notifyItemChanged(this.getLoadMoreViewPosition())
        }
    }

    fun loadMore() {
        // Ignores clicks and calls while a load is running, so the listener fires once per load.
        if (loadState == LoadMoreStatus.Loading) return
        loadState = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getLoadMoreViewPosition())
        startLoadMore()
    }

    fun loadMoreFail() {
        // Without a listener this does nothing; otherwise the footer is redrawn as the fail view,
        // and a click on it retries.
        if (loadMoreListener != null) {
            setLoadMoreEnabled(true)
            loadState = LoadMoreStatus.Fail
            adapter.notifyItemChanged(getLoadMoreViewPosition())
        }
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        val wasShown = canShowLoadMore()
        loadMoreEnabled = enabled
        val isShown = canShowLoadMore()
        // Sends a notification only when visibility changes, and a newly shown footer also starts
        // again at Complete.
        if (wasShown) {
            if (!isShown) {
                adapter.notifyItemRemoved(getLoadMoreViewPosition())
            }
        } else if (isShown) {
            loadState = LoadMoreStatus.Complete
            adapter.notifyItemInserted(getLoadMoreViewPosition())
        }
    }

    fun getLoadMoreViewPosition(): Int {
        // Returns -1 while the adapter shows its empty view. Example: 1 header, 10 items and 1
        // footer give 12, the slot after every footer.
        if (adapter.hasEmptyView()) return -1
        return adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }

    open fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
        setLoadMoreEnabled(true)
    }

    fun findMaxPosition(positions: IntArray?): Int {
        // Returns -1 for null or empty input, and [3, 7, 5] gives 7.
        if (positions == null || positions.isEmpty()) return -1
        var maxPosition = -1
        for (i in positions) {
            if (i > maxPosition) maxPosition = i
        }
        return maxPosition
    }

    fun canShowLoadMore(): Boolean {
        // The footer needs a listener and the enabled flag, is hidden after End with endGone, and
        // shows only while adapter.data is non-empty.
        val isEnabled = loadMoreListener != null && loadMoreEnabled
        if (!isEnabled) return false
        if (loadState == LoadMoreStatus.End && endGone) return false
        return adapter.data.isNotEmpty()
    }
}
