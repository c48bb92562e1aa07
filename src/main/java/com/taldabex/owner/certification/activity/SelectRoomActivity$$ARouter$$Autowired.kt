/*
 * Fills a SelectRoomActivity from its launching intent. project is read as a Parcelable extra
 * under "ProjectBean" and becomes null if absent. fromType keeps its current value when the bundle
 * or key is missing.
 */
package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 注入路由参数
class `SelectRoomActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java);

    val substitute = target as SelectRoomActivity

    substitute.project = substitute.intent.getParcelableExtra("ProjectBean")

    substitute.fromType = if (substitute.intent.getExtras() == null) substitute.fromType else substitute.intent.getExtras()!!.getString("fromType", substitute.fromType)
  }
}
