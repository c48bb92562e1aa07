/*
 * Base class that is itself a coroutine scope on the main dispatcher and exposes two more scopes,
 * so subclasses can launch work and stop all of it through cancelJobs. onRequestStart and
 * onRequestEnd are empty hooks for subclasses.
 */
package app.base

import app.activity.callback.ResultCallback
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel2 : CoroutineScope {

    /**
     * This is read on each access, so launches made directly on this class become children of
     * whatever parentJob holds at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    // 带有SupervisorJob的CoroutineScope，避免子协程失败后影响父协程和兄弟协程的运行
    var job: Job = SupervisorJob()
    var parentJob: CompletableJob = Job()
    val lifecycleScope: CoroutineScope
    val mainScope: CoroutineScope

    init {
        mainScope = CoroutineScope(Dispatchers.Main + job)
        // This captures the parentJob present at construction, so reassigning parentJob later does
        // not reach this scope; mainScope depends on job instead.
        lifecycleScope = CoroutineScope(coroutineContext)
    }

    open fun cancelJobs() {
        // 取消所有协程作业
        parentJob?.cancel()
        // Both jobs are cancelled, which stops all three scopes; a cancelled job rejects new
        // launches, so the scopes cannot be reused afterwards.
        job?.cancel()
    }

    open fun <DATA, ERROR> onRequestStart(callback: ResultCallback<DATA, ERROR>?) {}
    open fun <DATA, ERROR> onRequestEnd(callback: ResultCallback<DATA, ERROR>?) {}
}
