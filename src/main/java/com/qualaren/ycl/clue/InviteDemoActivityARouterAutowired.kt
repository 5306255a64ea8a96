/*
 * Fills InviteDemoActivity's route fields from its intent. The "contact" string extra is parsed
 * into a ContactBean through ARouter's SerializationService, and "clueId" is read from the extras.
 */
package com.qualaren.ycl.clue

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.ContactBean

class `InviteDemoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InviteDemoActivity

        if (null != serializationService) {
            // Without a SerializationService, mContactBean stays unset and only an error is
            // logged.
            substitute.mContactBean = serializationService!!.parseObject(substitute.intent.getStringExtra("contact"), object : TypeWrapper<ContactBean>() {}.type) as ContactBean?
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mContactBean' in class 'InviteDemoActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // When there are no extras, or no "clueId" key, the field keeps its current value.
        substitute.mClueId = if (null == substitute.intent.extras) substitute.mClueId else substitute.intent.extras!!.getString("clueId", substitute.mClueId)
    }
}
