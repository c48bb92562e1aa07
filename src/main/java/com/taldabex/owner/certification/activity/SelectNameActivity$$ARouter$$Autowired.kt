/*
 * Copies the "fromType" string extra from a SelectNameActivity's launching intent into its
 * fromType field, and looks up ARouter's SerializationService.
 */
package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectNameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as SelectNameActivity
        val bundle = substitute.intent.extras
        // A missing bundle or key keeps the field's existing value, which is empty by default.
        substitute.fromType =
            if (bundle == null) substitute.fromType else bundle.getString(
                "fromType",
                substitute.fromType
            )
    }
}
