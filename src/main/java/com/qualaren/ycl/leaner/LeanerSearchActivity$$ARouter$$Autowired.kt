/*
 * Injects the ARouter route argument into LeanerSearchActivity. It copies the "categoryId" intent
 * extra into mCategoryId and keeps the field's existing value when there is no extra.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `LeanerSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is ever handed any other target type.
        val substitute = target as LeanerSearchActivity

        // Bundle.getString with a default also returns the current mCategoryId when the key is
        // absent or maps to null.
        substitute.mCategoryId = if (substitute.intent.extras == null) 
            substitute.mCategoryId 
        else 
            substitute.intent.extras!!.getString("categoryId", substitute.mCategoryId)
    }
}
