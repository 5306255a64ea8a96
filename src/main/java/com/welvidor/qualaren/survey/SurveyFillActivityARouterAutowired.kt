/*
 * Copies five string extras from the activity's intent into its fields: title, clueId, surveyCode,
 * studentId and referId. When the extras bundle is null or a key is missing, the field keeps its
 * current value.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the fields of SurveyFillActivity from its intent extras.
 */
class `SurveyFillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val substitute = target as SurveyFillActivity
        // A missing key makes getString return the passed current value, and null extras reach the
        // elvis fallback, so both cases leave the field unchanged.
        substitute.mTitle = substitute.intent.extras?.getString("title", substitute.mTitle) ?: substitute.mTitle
        substitute.mClueId = substitute.intent.extras?.getString("clueId", substitute.mClueId) ?: substitute.mClueId
        substitute.mSurveyCode = substitute.intent.extras?.getString("surveyCode",
                substitute.mSurveyCode) ?: substitute.mSurveyCode
        substitute.mStudentId = substitute.intent.extras?.getString("studentId",
                substitute.mStudentId) ?: substitute.mStudentId
        // The "referId" key fills mRefId.
        substitute.mRefId = substitute.intent.extras?.getString("referId", substitute.mRefId) ?: substitute.mRefId
    }
}
