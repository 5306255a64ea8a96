/*
 * Injector that ARouter runs on LeanerInfoActivity. It fetches the registered SerializationService
 * and uses it to parse the leanerInfo extra string into a LeanerInfo. It then copies studentId
 * from the extras into mLeanerId.
 */
package com.qualaren.ycl.leaner

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp

// Fills LeanerInfoActivity's fields from the intent extras when ARouter.inject is called
open class `LeanerInfoActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as LeanerInfoActivity
        val service = serializationService
        // Without a SerializationService, mLeanerInfo is left unset and only an error is logged;
        // the activity's null check then closes the screen.
        if (service != null) {
            substitute.mLeanerInfo = service.parseObject(
                substitute.intent.getStringExtra("leanerInfo"),
                object : TypeWrapper<LeanerDetailResp.LeanerInfo>() {}.type
            )
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mLeanerInfo' in class 'LeanerInfoActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // If the intent has no extras or lacks studentId, mLeanerId keeps its current value, which
        // is also passed as the default.
        substitute.mLeanerId =
            if (substitute.intent.getExtras() == null) substitute.mLeanerId else substitute.intent.getExtras()!!.getString(
                "studentId",
                substitute.mLeanerId
            )
    }
}
