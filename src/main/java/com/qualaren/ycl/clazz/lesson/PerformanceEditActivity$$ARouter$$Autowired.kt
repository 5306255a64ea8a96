/*
 * Copies the launching Intent's extras into PerformanceEditActivity's route fields when the
 * activity calls ARouter's inject. A field keeps its current value when its key is absent.
 */
package com.qualaren.ycl.clazz.lesson

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PerformanceEditActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PerformanceEditActivity
    // getString with a default returns that default when the key is missing, and the elvis covers
    // null extras, so the field only changes when "clazzId" is present.
    substitute.mClazzId = substitute.intent.extras?.getString("clazzId", substitute.mClazzId) ?: substitute.mClazzId
    substitute.mClzInsId = substitute.intent.extras?.getString("clazzInsId", substitute.mClzInsId) ?: substitute.mClzInsId
    substitute.mStudentId = substitute.intent.extras?.getString("studentId", substitute.mStudentId) ?: substitute.mStudentId
    substitute.mStudentName = substitute.intent.extras?.getString("studentName", substitute.mStudentName) ?: substitute.mStudentName
    substitute.mTag = substitute.intent.extras?.getString("tag", substitute.mTag) ?: substitute.mTag
    // This reads the Intent directly rather than through extras; the current value, true unless
    // already changed, is the fallback.
    substitute.mEditable = substitute.intent.getBooleanExtra("editable", substitute.mEditable)
  }
}
