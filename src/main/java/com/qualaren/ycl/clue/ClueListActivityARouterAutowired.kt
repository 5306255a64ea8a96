/*
 * Copies the "type" intent extra into ClueListActivity.mType when ARouter injects the activity. If
 * there are no extras or the key is missing, the current value is kept; the target must be a
 * ClueListActivity, or the cast throws.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClueListActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java!!)
        val substitute = target as ClueListActivity
        val bundle = substitute.intent.extras
        substitute.mType = if (bundle == null) substitute.mType else bundle.getString("type", substitute.mType)
    }
}
