/*
 * Copies route extras into a SelectProjectActivity. inject reads cityCode, cityName and fromType
 * from the intent's extras bundle. Each field keeps its current value when the bundle is missing
 * or the key is absent.
 */
package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// 注入路由参数
class `SelectProjectActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java);

    // The cast throws ClassCastException if target is any other type, so this injector only serves
    // SelectProjectActivity.
    val substitute = target as SelectProjectActivity

    substitute.cityCode = if (substitute.intent.getExtras() == null) substitute.cityCode else substitute.intent.getExtras()!!.getString("cityCode", substitute.cityCode)

    substitute.cityName = if (substitute.intent.getExtras() == null) substitute.cityName else substitute.intent.getExtras()!!.getString("cityName", substitute.cityName)

    substitute.fromType = if (substitute.intent.getExtras() == null) substitute.fromType else substitute.intent.getExtras()!!.getString("fromType", substitute.fromType)
  }
}
