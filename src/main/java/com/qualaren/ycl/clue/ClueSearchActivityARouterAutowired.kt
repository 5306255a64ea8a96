/*
 * Fills ClueSearchActivity's mType from its launch intent when ARouter injects the activity.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClueSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ClueSearchActivity
        // The current mType is kept when the "clueType" extra is missing, because getStringExtra
        // returns null then; the target must be a ClueSearchActivity, or the cast throws.
        substitute.mType = substitute.intent.getStringExtra("clueType") ?: substitute.mType
    }
}
