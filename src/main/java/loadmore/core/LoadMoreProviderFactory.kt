/*
 * Supplies the footer view shown by the adapter library's load-more.
 */
package loadmore.core

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import loadmore.widget.DefaultLoadMoreView

object LoadMoreProviderFactory {
    /**
     * Each call builds a new view.
     */
    fun createDefaultLoadMoreView(): BaseLoadMoreView = DefaultLoadMoreView()
}
