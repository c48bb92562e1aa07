/*
 * Adapts the app's call service interface to the call engine. init starts the engine, login
 * enables its cloud channel and registers a SIP account, logout disables the channel, and release
 * uninitialises the engine. Incoming calls are handed to CallActivity. All state lives in the
 * engine singletons, so these calls act on one shared engine.
 */
package com.taldabex.mk_talk.service

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.api.Common
import com.taldabex.commonlib.service.mktalk.MkTalkService
import com.taldabex.mk_talk.ui.CallActivity
import com.taldabex.qtalk.mix.call.MxCallManager
import com.taldabex.qtalk.mix.call.enitity.ChannelType
import com.taldabex.qtalk.mix.call.enitity.SipAccount
import com.taldabex.qtalk.mix.compat.CompatManager
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType

/**
 * The cloud call over the call engine (CompatManager, MxCallManager) and its screen, CallActivity.
 */
@Route(path = "/mkTalk/MkTalkService")
class MkTalkServiceImpl : MkTalkService {
    /**
     * ARouter calls this when the provider is first looked up: the engine starts with its cloud channel on.
     */
    override fun init(context: Context) {
        CompatManager.getInstance().init(context, true)
    }

    /**
     * The cloud SIP account, registered at the host of the app's environment (Common.mHost.mkHost).
     */
    override fun login(username: String, password: String) {
        CompatManager.getInstance().enableTaldeZa()
        // Only the host name of mkHost reaches the account; scheme, port and path are dropped, and
        // a value without a host gives null.
        MxCallManager.getInstance().setAccount(RSipType.SIP_CLOUD, SipAccount(username, password, Uri.parse(Common.mHost.mkHost).host))
    }

    override fun logout() {
        // Logout only disables the channel; the engine stays initialised until release.
        CompatManager.getInstance().disableTaldeZa()
    }

    override fun release() {
        CompatManager.getInstance().unInit()
    }

    /**
     * Opens the call screen of an incoming cloud call; target is where the call comes from as its push names it
     * (the screen shows it as it stands).
     */
    override fun startCallIn(context: Context, target: String) {
        CallActivity.startCallIn(context, ChannelType.CLOUD, null, target)
    }
}
