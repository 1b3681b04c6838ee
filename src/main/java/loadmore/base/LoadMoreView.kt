package loadmore.base

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A load-more row that BRVAH's load-more module can show: createView and getLoadCompleteView
 * answer BRVAH's getRootView and getLoadComplete.
 */
abstract class LoadMoreView : BaseLoadMoreView() {
    abstract fun createView(parent: ViewGroup): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    override fun getRootView(parent: ViewGroup): View = createView(parent)

    override fun getLoadComplete(holder: BaseViewHolder): View = getLoadCompleteView(holder)
}
