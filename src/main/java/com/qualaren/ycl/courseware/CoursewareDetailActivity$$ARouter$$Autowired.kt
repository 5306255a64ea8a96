/*
 * Copies the "encryptId" and "title" launch extras into CoursewareDetailActivity's public fields
 * when ARouter.inject is called on that activity.
 */
package com.qualaren.ycl.courseware

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired"
class `CoursewareDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The serialization service is looked up again on each injection.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CoursewareDetailActivity

        // A missing extras bundle or missing key keeps the field's current value, so a default of
        // "" survives.
        substitute.mEncryptId = substitute.intent.extras?.getString("encryptId", substitute.mEncryptId) ?:substitute.mEncryptId
        substitute.mTitle = substitute.intent.extras?.getString("title", substitute.mTitle) ?: substitute.mTitle
    }
}
