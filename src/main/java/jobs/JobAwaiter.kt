package jobs

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Waits until every given job has finished; the first failure is rethrown.
 */
object JobAwaiter {
    suspend fun await(vararg jobs: Deferred<*>): List<Any?> = awaitAll(*jobs)
}
