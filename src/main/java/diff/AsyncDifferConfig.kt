/*
 * Bundles the executors and the item callback used for list diffing, with a builder that supplies
 * a shared background pool when none is given.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T : Any> (
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class Builder<T : Any>(val mDiffCallback: DiffUtil.ItemCallback<T>) {

        companion object {
            /**
             * Shared by builders of every element type and created once under lock, so all configs
             * built without their own background executor use the same two-thread pool.
             */
            private var defaultExecutor: Executor? = null
            private val lock: Any = Any()
        }

        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun build(): AsyncDifferConfig<T> {
            // The builder keeps the shared pool after the first build, so later builds skip the
            // lock.
            if (backgroundThreadExecutor == null) {
                synchronized(lock) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = defaultExecutor
            }
            return AsyncDifferConfig(mainThreadExecutor, backgroundThreadExecutor!!, mDiffCallback)
        }
    }
}
