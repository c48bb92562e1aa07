/*
 * Declares a JPush common service subclass that keeps every behavior inherited from
 * JCommonService.
 */
package com.taldabex.app.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {
}
