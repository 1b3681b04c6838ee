/*
 * Supplies the load-more footer's views: the root is inflated from a layout resource into the
 * parent, and each of the four state views is looked up by id in the holder. The base class
 * receives them for its Loading, Complete, End and Fail states.
 */
package loadmore.widget

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldemex.m_base.R

class DefaultLoadMoreView : BaseLoadMoreView() {
    override fun getLoadingView(holder: BaseViewHolder) = holder.getView<View>(R.id.c)

    override fun getLoadComplete(holder: BaseViewHolder) = holder.getView<View>(R.id.d)

    override fun getLoadEndView(holder: BaseViewHolder) = holder.getView<View>(R.id.e)

    override fun getLoadFailView(holder: BaseViewHolder) = holder.getView<View>(R.id.f)

    override fun getRootView(parent: ViewGroup) = parent.getItemView(R.layout.a)
}
