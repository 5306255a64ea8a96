/*
 * Fills the routed activity's code field from its launch intent extras when ARouter injects it,
 * keeping the current value when extras are missing or lack the "code" key.
 */
package com.welvidor.qualaren.salekit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
class `SaleCategoryListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed.
        val target = o as SaleCategoryListActivity
        val bundle = target.intent.extras
        target.code = if (bundle == null) target.code else bundle.getString("code", target.code)
    }
}
