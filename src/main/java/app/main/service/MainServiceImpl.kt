/*
 * Implements MainService and is registered with ARouter under the path /main/MainServiceIml. Only
 * launchInScope does real work, loading the skin config in the caller's scope; the title, URL and
 * host getters each return an empty string, and init and showNoticeDialog have empty bodies.
 */
package app.main.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import app.common2.MmkvHelper
import app.config.AppServiceConfig
import app.session.UserSession
import com.taldabex.commonlib.entity.NoticeDialogBean
import com.taldabex.commonlib.service.main.MainService
import com.taldabex.main.entity.MineData
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope

@Route(path = "/main/MainServiceIml")
class MainServiceImpl : MainService {
    override fun init(context: Context?) {

    }

    override fun launchInScope(scope: CoroutineScope) {
        AppServiceConfig.loadSkinConfig(scope)
    }

    /**
     * The title is always empty, whatever the cached MineData for the current user holds.
     */
    override fun getHomeTitle(): String {
        val mineData = MmkvHelper.getObject<MineData>("com.taldabex.owner_QD_USER", UserSession.userId, MineData::class.java)

        return "";
    }

    override fun getHomeUrl(): String {
        val mineData = MmkvHelper.getObject<MineData>("com.taldabex.owner_QD_USER", UserSession.userId, MineData::class.java)
        // Logs the cached user as JSON through LogUtils.d before returning an empty URL; a null cache
        // entry is serialized too.
        LogUtils.d("mineData: ${JSON.toJSONString(mineData)}")
        return ""
    }

    /**
     * knowClick is never invoked here, so a caller waiting on it gets no callback.
     */
    override fun showNoticeDialog(
        noticeDialogBean: NoticeDialogBean,
        knowClick: () -> Unit
    ) {

    }

    override fun getServerHost(): String {
        val mineData = MmkvHelper.getObject<MineData>("com.taldabex.owner_QD_USER", UserSession.userId, MineData::class.java)
        return ""
    }


}
