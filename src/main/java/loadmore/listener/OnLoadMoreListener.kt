package loadmore.listener

/** The load-more callback is BRVAH's own. */
typealias OnLoadMoreListener = com.chad.library.adapter.base.listener.OnLoadMoreListener
