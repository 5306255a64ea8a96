/*
 * Wraps a StuBean in a BaseEvent subclass so it can be dispatched as an event.
 */
package com.qualaren.ycl.parent.event

import com.teltalor.base.event.BaseEvent
import com.qualaren.ycl.parent.bean.StuBean

class StuUpdateEvent(val stuBean: StuBean):BaseEvent()
