package com.qualaren.ycl.parent.event

import com.teltalor.base.event.BaseEvent
import com.qualaren.ycl.parent.bean.StuBean

/**
 * Des: 学生切换事件
 */
class StuSwitchEvent(val stuBean: StuBean) : BaseEvent()
