package concurrent

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The parent job of a long-lived scope: a supervisor, so one failed child leaves the scope and its
 * other children running.
 */
object JobFactory {
    fun create(): Job = SupervisorJob()
}
