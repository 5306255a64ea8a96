package com.qualaren.ycl.etv_api.event

import com.teltalor.base.event.BaseEvent

/**
 * Describe ：删除Etv
 */
class EtvDeleteEvent : BaseEvent()
