package com.qualaren.ycl.etv_api.event

import com.teltalor.base.event.BaseEvent

/**
 * 发布etv
 */
class EtvPublishEvent : BaseEvent()
