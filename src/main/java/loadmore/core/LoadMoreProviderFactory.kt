package loadmore.core

import loadmore.base.LoadMoreView
import loadmore.widget.DefaultLoadMoreView

object LoadMoreProviderFactory {
    fun createDefaultLoadMoreView(): LoadMoreView = DefaultLoadMoreView()
}
