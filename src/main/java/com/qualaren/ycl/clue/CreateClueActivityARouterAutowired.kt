/*
 * Restores CreateClueActivity's mClueResp from the JSON in the "clueResp" extra, parsed by
 * ARouter's SerializationService.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.qualaren.ycl.clue.http.resp.ClueResp

class `CreateClueActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateClueActivity
        val json = substitute.intent.getStringExtra("clueResp")
        // Parsing needs both the extra and a registered service; if either is missing, mClueResp
        // keeps whatever it held.
        if (json != null && serializationService != null) {
            substitute.mClueResp = serializationService!!.parseObject(json, ClueResp::class.java)
        }
    }
}
