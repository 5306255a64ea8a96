/*
 * Fills CreateClueActivity.mClueResp from the launching intent. inject looks up ARouter's
 * SerializationService and uses it to parse the "clueResp" string extra into a ClueBean.
 */
package com.qualaren.ycl.leaner

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp

class `CreateClueActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
         // target must be a CreateClueActivity; any other type throws ClassCastException.
         val substitute = target as CreateClueActivity
        val service = serializationService
        // Without a registered SerializationService the field keeps its current value and only an
        // error is logged.
        if (service != null) {
            // The anonymous TypeWrapper subclass carries the ClueBean type to parseObject.
            substitute.mClueResp = service.parseObject(substitute.intent.getStringExtra("clueResp"), object : TypeWrapper<LeanerDetailResp.ClueBean>(){}.type) as LeanerDetailResp.ClueBean?
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mClueResp' in class 'CreateClueActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
