/*
 * Copies the optional "phone" extra from the launching intent into RegisterActivity.mPhone.
 */
package com.qualaren.ycl.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired`: ISyringe{
    private var serializationService : SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as RegisterActivity
        // With null extras or no key, the default argument and the elvis both keep the existing
        // mPhone.
        substitute . mPhone = substitute.intent.extras?.getString("phone",substitute . mPhone)?:substitute . mPhone

    }
}
