/*
 * Copies the "phone" and "countryCode" intent extras into a VerificationCodeActivity when
 * ARouter's inject is called. A field keeps its current value when the extras are missing or hold
 * no such string.
 */
package com.taldabex.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerificationCodeActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService?= null
  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      var substitute = target as com.taldabex.login.activity.VerificationCodeActivity
      // When extras is null, the elvis operator falls back to the existing value.
      substitute.phone = substitute.intent.extras?.getString("phone", substitute.phone) ?: substitute.phone
      substitute.countryCode = substitute.intent.extras?.getString("countryCode", substitute.countryCode) ?: substitute.countryCode
  }
}
