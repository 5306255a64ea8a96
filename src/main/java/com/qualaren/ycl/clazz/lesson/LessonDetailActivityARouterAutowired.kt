/*
 * Copies route arguments from the launching intent into a LessonDetailActivity's fields when
 * ARouter inject is called on it. For each of the keys tag, clazzId and lessonId, it reads the
 * string extra with the field's current value as the default. So an absent key or a missing extras
 * bundle leaves that field as it was.
 */
package com.qualaren.ycl.clazz.lesson

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `LessonDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast means this injector only accepts a LessonDetailActivity.
        val substitute = target as LessonDetailActivity
        substitute.mTag = if (substitute.intent.extras == null) substitute.mTag else substitute.intent.extras!!.getString("tag", substitute.mTag)
        substitute.mClzId = if (substitute.intent.extras == null) substitute.mClzId else substitute.intent.extras!!.getString("clazzId", substitute.mClzId)
        substitute.mLessonId = if (substitute.intent.extras == null) substitute.mLessonId else substitute.intent.extras!!.getString("lessonId", substitute.mLessonId)
    }


}
