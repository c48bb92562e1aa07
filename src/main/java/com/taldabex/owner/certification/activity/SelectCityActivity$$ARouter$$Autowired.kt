/*
 * Copies the "fromType" string extra from a SelectCityActivity's launching intent into its
 * fromType field, and also looks up ARouter's SerializationService.
 */
package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectCityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectCityActivity
        val bundle = substitute.intent.extras
        // With no extras, or extras that lack the key, the field keeps its current value, which is
        // an empty string by default.
        substitute.fromType = if (bundle == null) substitute.fromType else bundle.getString(
            "fromType", substitute.fromType
        )
    }
}
