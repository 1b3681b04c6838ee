package loadmore.widget

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldemex.m_base.R
import loadmore.base.LoadMoreView
import loadmore.util.ViewInflater

class DefaultLoadMoreView : LoadMoreView() {
    /**
     * Each status maps to one child of R.layout.a, so these ids must exist in that layout.
     */
    override fun getLoadingView(holder: BaseViewHolder) = holder.getView<View>(R.id.c)

    override fun getLoadCompleteView(holder: BaseViewHolder) = holder.getView<View>(R.id.d)

    override fun getLoadEndView(holder: BaseViewHolder) = holder.getView<View>(R.id.e)

    override fun getLoadFailView(holder: BaseViewHolder) = holder.getView<View>(R.id.f)

    override fun createView(parent: ViewGroup) = ViewInflater.inflate(parent, R.layout.a)
}
