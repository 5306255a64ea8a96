/*
 * Event carrying an optional tag string, which defaults to empty.
 */
package com.qualaren.ycl.moment.event

import com.teltalor.base.event.BaseEvent

class OnNotifyworkChangeEvent(val tag: String = "") : BaseEvent()
