package com.taldabex.owner.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth.token.ReqBean
import app.auth.token.TokenConstants
import com.taldabex.base.livebus.LiveBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat calls back (<applicationId>.wxapi.WXEntryActivity). An authorization answer
 * carries a code: it is posted on LiveBus KEY_GET_TOKEN as a ReqBean, where WeChatAuthImpl.login
 * waits for it. A cancelled or refused authorization posts nothing. The screen closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The api is created before handleIntent and kept, because onNewIntent reuses it for later
        // callbacks.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api.handleIntent(intent, this)
        // The activity has no layout of its own. It closes right after the intent is handed to the
        // SDK.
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
        // Only a successful SendAuth answer carries a usable code. Cancelled or refused logins and
        // other answer types post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveBus.getInstance().getChannel(TokenConstants.GET_TOKEN_KEY, ReqBean::class.java)
                .setValue(ReqBean(resp.code, TokenConstants.ACTION_GET_TOKEN))
        }
    }
}
