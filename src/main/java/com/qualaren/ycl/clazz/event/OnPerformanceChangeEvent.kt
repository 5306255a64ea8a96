/*
 * Declares a BaseEvent subclass that carries no data of its own.
 */
package com.qualaren.ycl.clazz.event

import com.teltalor.base.event.BaseEvent

class OnPerformanceChangeEvent : BaseEvent()
