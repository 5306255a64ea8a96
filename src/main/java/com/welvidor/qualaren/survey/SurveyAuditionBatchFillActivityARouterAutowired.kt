/*
 * Reads the "lessonId" and "tag" string extras into mLessonId and mTag of
 * SurveyAuditionBatchFillActivity when ARouter injects it. An absent key or absent extras bundle
 * keeps each field's current value, which starts as "".
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SurveyAuditionBatchFillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SurveyAuditionBatchFillActivity
        substitute.mLessonId = substitute.intent.extras?.getString("lessonId", substitute.mLessonId) ?: substitute.mLessonId
        // mTag becomes the TransitionRepository key that initData uses to fetch the learner list.
        substitute.mTag = substitute.intent.extras?.getString("tag", substitute.mTag) ?: substitute.mTag
    }
}
