package app.core.common.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scope for fire-and-forget work that outlives any screen (statistics
 * reports). A failing child does not cancel the others.
 */
object ScopeHolder {
    /**
     * Runs on the IO dispatcher; nothing here cancels the scope, so its jobs run until they
     * finish.
     */
    val scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
