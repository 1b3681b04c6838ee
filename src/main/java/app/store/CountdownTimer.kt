/*
 * Acts as a five-second cooldown gate: tryStart atomically flips idle from true to false so only
 * one caller wins, and a coroutine on the IO scope sets it back to true after the delay.
 */
package app.store

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object CountdownTimer {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var countdownJob: Job? = null
    private val idle = AtomicBoolean(true)


    fun startCountdown() {
        LogUtils.i("开始倒计时")
        // Cancelling first means a repeated call restarts the full 5000 ms instead of stacking
        // several timers.
        countdownJob?.cancel()
        countdownJob = scope.launch {
            delay(5000L)
            idle.set(true)
            LogUtils.i("倒计时结束，设置True")
        }
    }

    // 尝试获取锁（CAS 操作），未锁定时锁定、开始倒计时并返回 true
    fun tryStart(): Boolean {
        // compareAndSet(期望值, 新值) 原子操作
        return idle.compareAndSet(true, false).let {
            if (it) startCountdown()
            it // 返回是否成功
        }
    }
}
