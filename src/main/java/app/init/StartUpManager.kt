/*
 * Collects startup steps in two lists and runs them from one coroutine on the main dispatcher:
 * main steps one after another, then all async steps started together and awaited, then onFinish.
 * Each step's duration is logged and summed, and the total wall time is compared with that sum.
 */
package app.init

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class StartUpManager(private val application: Application) {

    private val scope = CoroutineScope(Dispatchers.Main)
    val mainTasks: MutableList<AppInitStep> = mutableListOf()
    val asyncTasks: MutableList<AppInitStep> = mutableListOf()

    /**
     * 添加异步任务
     */
    fun addAsyncTasks(vararg tasks: AppInitStep): StartUpManager {
        asyncTasks.addAll(tasks)
        // Returning this lets calls chain, e.g. addMainTasks(a).addAsyncTasks(b).start { }.
        return this
    }

    /**
     * 添加主线程任务
     */
    fun addMainTasks(vararg tasks: AppInitStep): StartUpManager {
        mainTasks.addAll(tasks)
        return this
    }

    /**
     * 执行初始化
     */
    fun start(onFinish: () -> Unit) {
        scope.launch {
            LogUtils.i("StartUpManager", "开始执行初始化任务 ${Thread.currentThread().name}")
            //记录一共执行的时间
            var totalTime = 0L
            val startAll = System.currentTimeMillis()

            //执行主线程任务
            mainTasks.forEach {
                val start = System.currentTimeMillis()
                it.execute(application)
                val cost = System.currentTimeMillis() - start
                totalTime += cost
                LogUtils.i("StartUpManager", " - ${it.javaClass.simpleName}- 任务完成,耗时$cost")
            }


            //执行异步任务
            awaitAll(*asyncTasks.map {
                // async inherits Dispatchers.Main from the scope, so these steps overlap only
                // where execute suspends.
                async {
                    LogUtils.i("StartUpManager", " - ${it.javaClass.simpleName}- 任务开始")
                    val taskStart = System.currentTimeMillis()
                    it.execute(application)
                    val taskCost = System.currentTimeMillis() - taskStart
                    totalTime += taskCost
                    LogUtils.i("StartUpManager", " - ${it.javaClass.simpleName}- 任务完成,耗时$taskCost")
                }
            }.toTypedArray())

            //汇总并通知
            val totalCost = System.currentTimeMillis() - startAll
            LogUtils.i(
                "StartUpManager",
                "初始化任务执行完成 ${Thread.currentThread().name}, 总共耗时${totalCost}ms, 所有初始化累计耗时${totalTime}ms"
            )
            // totalCost is wall time and totalTime is the sum of step costs; e.g. steps of 30 ms
            // and 50 ms run back to back with 10 ms of overhead give 90 > 80, so the note is
            // logged.
            if (totalCost > totalTime) {
                LogUtils.i("StartUpManager", "并行任务越多，约能看出耗时差距。")
            }
            onFinish()
        }
    }

}
