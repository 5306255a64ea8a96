/*
 * Fills mPid, mTid and mFromOut from the "pid", "tid" and "type" extras. Each field keeps its
 * current value when its extra is absent.
 */
package com.qualaren.ycl.teacher.approve

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras into the activity's fields; ARouter finds this class by its name.
 */
public class `ApproveDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    target as ApproveDetailActivity
    // A "pid" holding another type, such as enter's parcelable, also leaves mPid unchanged.
    target.mPid = target.intent.getLongExtra("pid", target.mPid)
    target.mTid = target.intent.getLongExtra("tid", target.mTid)
    target.mFromOut = target.intent.getBooleanExtra("type", target.mFromOut)
  }
}
