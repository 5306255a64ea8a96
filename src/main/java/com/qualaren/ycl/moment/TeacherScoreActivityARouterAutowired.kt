/*
 * ARouter syringe that copies three string extras from the activity's intent into its fields. If
 * the intent has no extras bundle, each field keeps its current value. If a key is missing,
 * getString falls back to that same value, so the "" defaults survive.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name to inject the activity's extras
open class `TeacherScoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than a TeacherScoreActivity.
        val substitute = target as TeacherScoreActivity
        substitute.mStuHomeworkId =
            if (substitute.intent.extras == null) substitute.mStuHomeworkId else substitute.intent.extras!!.getString(
                "stuHomeworkId",
                substitute.mStuHomeworkId
            )
        // The "teacherScoreId" key fills mScoreId, so renaming either side breaks the link
        // silently.
        substitute.mScoreId =
            if (substitute.intent.extras == null) substitute.mScoreId else substitute.intent.extras!!.getString(
                "teacherScoreId",
                substitute.mScoreId
            )
        substitute.mTag =
            if (substitute.intent.extras == null) substitute.mTag else substitute.intent.extras!!.getString(
                "tag",
                substitute.mTag
            )
    }
}
