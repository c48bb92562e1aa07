/*
 * Gives the rest of the app typed access to feature modules it does not link against. Each getter
 * asks ARouter for the provider registered at a fixed path and casts it to the matching interface
 * from the service packages. ARouter must be initialised before any getter runs, because
 * getInstance() fails otherwise. ARouter creates each provider and calls its init() on the first
 * lookup, then caches it, so repeated calls return the same object; this object stores no state of
 * its own.
 */
package com.taldabex.commonlib.global

import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.commonlib.service.auth.AuthService
import com.taldabex.commonlib.service.cloudtack.TaldeZaService
import com.taldabex.commonlib.service.download.DownloadService
import com.taldabex.commonlib.service.jpush.JPushService
import com.taldabex.commonlib.service.main.MainService
import com.taldabex.commonlib.service.mktalk.MkTalkService
import com.taldabex.commonlib.service.qddoor.DoorService
import com.taldabex.commonlib.service.umeng.UmengAPMService
import com.taldabex.commonlib.service.umeng.UmengPushService
import com.taldabex.commonlib.service.umeng.UmengStatisticsService

/**
 * 服务获取帮助类
 */
object ServiceHelper  {
    fun getMainService(): MainService  {
        // The path must exactly match the route declared on the implementing class. If no loaded
        // module registers it, navigation() returns null and the non-null cast throws, so callers
        // never receive a null they could test for.
        return ARouter.getInstance()
            .build("/main/MainServiceIml")
            .navigation() as MainService
    }

    fun getDownloadApkService(): DownloadService  {
        return ARouter.getInstance()
            .build("/download/DownloadServiceIml")
            .navigation() as DownloadService
    }

    fun getJPushService(): JPushService  {
        return ARouter.getInstance()
            .build("/jpush/JPushService")
            .navigation() as JPushService
    }

    fun getUMAPMService(): UmengAPMService  {
        return ARouter.getInstance()
            .build("/umengPush/UmengAPMService")
            .navigation() as UmengAPMService
    }

    fun getUMStatisticsService(): UmengStatisticsService  {
        // The APM, statistics and push lookups all sit in the umengPush group. ARouter loads a
        // group's routes together, on the first lookup of any route in it.
        return ARouter.getInstance()
            .build("/umengPush/UmengStatisticsService")
            .navigation() as UmengStatisticsService
    }

    fun getUmengPushService(): UmengPushService  {
        return ARouter.getInstance()
            .build("/umengPush/UmengPushService")
            .navigation() as UmengPushService
    }

    fun getDoorService(): DoorService  {
        // The first path segment, door, is the group ARouter loads for this lookup.
        return ARouter.getInstance()
            .build("/door/OutDoorService")
            .navigation() as DoorService
    }

    /**
     * Looks up the cloud talk service. Its route is in the taldeZa group, which keeps it apart
     * from the door route even though both end in the same segment.
     */
    fun getTaldeZaService(): TaldeZaService  {
        return ARouter.getInstance()
            .build("/taldeZa/OutDoorService")
            .navigation() as TaldeZaService
    }

    /**
     * Looks up the cloud call service (mk_talk); ARouter inits it, and so starts the call engine, on the first lookup.
     */
    fun getMkTalkService(): MkTalkService  {
        return ARouter.getInstance()
            .build("/mkTalk/MkTalkService")
            .navigation() as MkTalkService
    }

    fun getAuthService(): AuthService?  {
        return ARouter.getInstance()
            .build("/auth/AuthService")
            .navigation() as AuthService
    }
}
