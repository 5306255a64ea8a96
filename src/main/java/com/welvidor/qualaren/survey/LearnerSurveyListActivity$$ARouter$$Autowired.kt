/*
 * Copies two intent extras into a LearnerSurveyListActivity when ARouter injection runs on it:
 * "leanerName" goes to mName and "clueId" goes to mClueId. Each field keeps its current value when
 * the intent has no extras or lacks that key.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LearnerSurveyListActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService?=null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as LearnerSurveyListActivity
        t.mName = if (null == t.intent.extras) t.mName else t.intent.extras!!.getString("leanerName", t.mName)
        t.mClueId = if (null == t.intent.extras) t.mClueId else t.intent.extras!!.getString("clueId", t.mClueId)
    }
}
