/*
 * Copies the "tag" string extra into ArrangeLessonActivity.mLearnDetailTag when ARouter.inject is
 * called with that activity.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name
class `ArrangeLessonActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The cast makes this injector usable only with an ArrangeLessonActivity.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ArrangeLessonActivity
        // The field keeps its existing value if the intent has no extras or no "tag" string.
        target.mLearnDetailTag = target.intent.extras?.getString("tag", target.mLearnDetailTag) ?: target.mLearnDetailTag
    }
}
