/*
 * Gathers what a differ needs to push list changes into a BaseQuickAdapter: an update callback
 * bound to that adapter, the background executor from the config, a main-thread executor and a
 * thread-safe current list.
 */
package diff

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.ListUpdateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahListUpdateCallback
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncListDiffer<T : Any>(
    val adapter: BaseQuickAdapter<*, *>,
    val config: AsyncDifferConfig<T>
) {

    private val updateCallback: ListUpdateCallback
    private val mainThreadExecutor: Executor
    private var backgroundThreadExecutor: Executor
    private val currentList: MutableList<T>

    init {
        updateCallback = BrvahListUpdateCallback(adapter)
        mainThreadExecutor = MainThreadExecutor()
        backgroundThreadExecutor = config.backgroundThreadExecutor
        // Copy-on-write lets readers on other threads see a consistent snapshot, while each write
        // replaces the backing array.
        currentList = CopyOnWriteArrayList()
    }

    /**
     * Posts each command to the main looper through a Handler, so it runs later, even when execute
     * is called on the main thread.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
