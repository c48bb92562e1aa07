/*
 * Copies LoginSuccessActivity's intent extras into its fields: ProjectBean as a Parcelable and
 * fromType as a String.
 */
package com.taldabex.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the @Autowired fields of LoginSuccessActivity
open class `LoginSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A null target, or a target of any other type, throws here.
        var substitute = target as LoginSuccessActivity
        substitute.projectBean = substitute.intent.getParcelableExtra("ProjectBean")
        // Without extras, or without a fromType entry, the field keeps its current value.
        substitute.fromType =
            if (substitute.intent.extras== null) substitute.fromType else substitute.intent.extras!!.getString(
                "fromType",
                substitute.fromType
            )
    }
}
