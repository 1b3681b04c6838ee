/*
 * Builds the load-more helper for an adapter, and implementers can override it to return a
 * subclass.
 */
package loadmore.core

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreProvider {
    fun createHelper(adapter: BaseQuickAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(adapter)
    }
}
