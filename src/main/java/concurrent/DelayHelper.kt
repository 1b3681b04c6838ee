package concurrent

/**
 * Suspends the calling coroutine for the given milliseconds without blocking its thread.
 */
object DelayHelper {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
