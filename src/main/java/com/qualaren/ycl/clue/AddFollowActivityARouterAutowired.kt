/*
 * Copies the long extra "clueId" from the activity's intent into mClueId, keeping the field's
 * current value when the extra is absent; ARouter.inject in initData triggers it.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddFollowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddFollowActivity
        substitute.mClueId = substitute.intent.getLongExtra("clueId", substitute.mClueId)
    }
}
