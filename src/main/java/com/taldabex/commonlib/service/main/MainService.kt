/*
 * Provider contract exposed by the main module: server host, home URL and title, a notice dialog
 * with an action callback, and a hook that takes the caller's coroutine scope.
 */
package com.taldabex.commonlib.service.main

import com.alibaba.android.arouter.facade.template.IProvider
import com.taldabex.commonlib.entity.NoticeDialogBean
import kotlinx.coroutines.CoroutineScope

interface MainService : IProvider {
    fun getServerHost(): String
    fun getHomeUrl(): String
    fun showNoticeDialog(dialogBean: NoticeDialogBean, action: () -> Unit)
    fun launchInScope(scope: CoroutineScope)
    fun getHomeTitle(): String
}
