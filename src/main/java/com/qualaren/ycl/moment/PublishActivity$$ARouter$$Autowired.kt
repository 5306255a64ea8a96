/*
 * Fills PublishActivity's launch argument from its intent. ARouter calls inject with the activity,
 * which is cast to PublishActivity, so any other object throws. mParam then receives the
 * Parcelable extra under the key "publishParam", or null when the extra is absent.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.PublishParam

/**
 * Injects the route extras into 'PublishActivity'; ARouter finds this class by its name.
 */
public class `PublishActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: PublishActivity = `object` as PublishActivity
    substitute.mParam = substitute.getIntent().getParcelableExtra<PublishParam>("publishParam")
  }
}
