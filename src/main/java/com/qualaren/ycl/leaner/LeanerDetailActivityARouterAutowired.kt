/*
 * Copies the launching intent's "studentId" extra into LeanerDetailActivity.mStudentId when
 * ARouter.inject runs. With no extras or no such key, the field keeps its current value.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LeanerDetailActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    // Any target other than LeanerDetailActivity throws ClassCastException here.
    val substitute = target as LeanerDetailActivity

    substitute.mStudentId = if (substitute.getIntent().getExtras() === null) substitute.mStudentId else substitute.getIntent().getExtras()!!.getString("studentId", substitute.mStudentId)

  }
}
