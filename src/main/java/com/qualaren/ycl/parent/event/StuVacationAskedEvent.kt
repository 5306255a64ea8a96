package com.qualaren.ycl.parent.event

import com.teltalor.base.event.BaseEvent

/**
 * Des: 家长申请请假后的事件
 */
class StuVacationAskedEvent : BaseEvent()
