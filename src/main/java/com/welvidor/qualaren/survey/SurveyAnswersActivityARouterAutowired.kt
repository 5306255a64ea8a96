/*
 * Reads the "answerId" string extra into SurveyAnswersActivity.answerId when ARouter injects the
 * activity. A missing key or missing extras bundle leaves the field at its current value.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SurveyAnswersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if ARouter passes any other object.
        val substitute = `object` as SurveyAnswersActivity
        substitute.answerId = substitute.intent.extras?.getString("answerId", substitute.answerId) ?: substitute.answerId
    }
}
