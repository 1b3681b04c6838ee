/*
 * Routes flowOn through wrapFlow into a ContextPreservingFlow, and lets a block start on the
 * current thread with a context's thread-context elements installed and then restored, skipping
 * the dispatcher.
 */
package concurrent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

infix fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> = wrapFlow(this, context)

// 不经调度，直接在 context 的线程上下文中执行 block
suspend fun <T, V> withContextUndispatched(
    context: CoroutineContext,
    value: T,
    oldState: Any? = threadContextElements(context),
    block: suspend (T) -> V
): V = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(context, oldState)
    try {
        // Yields the block's result or the suspension marker; if it suspends, uCont is resumed
        // later via ContextContinuation.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, context))
    }

    finally {
        // Runs on a throw or a suspension too, so the thread's earlier values are back before
        // control leaves.
        restoreThreadContext(context, oldValue)
    }
}

internal fun <T> wrapFlow(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.let {

    // Every flow is wrapped, a SafeFlow too, so context always applies upstream.
    ContextPreservingFlow(it, context)
}
