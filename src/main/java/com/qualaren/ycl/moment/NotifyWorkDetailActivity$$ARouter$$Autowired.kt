/*
 * Copies the launching Intent's extras into NotifyWorkDetailActivity's fields when ARouter injects
 * it, and the target must be that activity or the cast throws. Each string field keeps its current
 * value when its key is missing or the extras bundle is null.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为作业/通知详情界面注入路由参数
 */
class `NotifyWorkDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: NotifyWorkDetailActivity = target as NotifyWorkDetailActivity
        substitute.mClzId = substitute.intent.extras?.getString("clazzId", substitute.mClzId)?:substitute.mClzId
        substitute.mLessonId = substitute.intent.extras?.getString("lessonId", substitute.mLessonId)?:substitute.mLessonId
        substitute.mNotifyId = substitute.intent.extras?.getString("notifyId", substitute.mNotifyId)?:substitute.mNotifyId
        // Int extras default to the field's current value, so a missing "type" or "mode" leaves it
        // unchanged.
        substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
        substitute.mEnterMode = substitute.intent.getIntExtra("mode", substitute.mEnterMode)
    }
}
