package loadmore.base

/** The load-more states are BRVAH's own. */
typealias LoadMoreStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus
