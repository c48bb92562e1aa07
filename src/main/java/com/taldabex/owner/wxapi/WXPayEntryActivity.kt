package com.taldabex.owner.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.share.model.WeChatApi
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.WXPayReqBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat calls back after a payment (<applicationId>.wxapi.WXPayEntryActivity). The pay
 * answer (errCode 0 paid, -1 failed, -2 cancelled, and its errStr) is posted on LiveBus
 * "com.taldabex.owner_wx_pay" as a WXPayReqBean, where the web page that asked for the payment gets it.
 * The screen closes at once.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The api is created before handleIntent and kept, because onNewIntent reuses it for later
        // pay callbacks.
        api = WXAPIFactory.createWXAPI(this, WeChatApi.appId, false)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the latest callback, not the one that first
        // started the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // The safe call makes a null resp compare unequal, so null answers and non-pay answers
        // post nothing.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errStr may be null. An empty string is posted instead, so the bean always holds
            // text.
            LiveBus.getInstance().getChannel("com.taldabex.owner_wx_pay", WXPayReqBean::class.java)
                .setValue(WXPayReqBean(resp.errStr ?: "", resp.errCode))
        }
    }
}
