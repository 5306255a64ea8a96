/*
 * Event naming the etv id whose like changed, and its source.
 */
package com.qualaren.ycl.etv_api.event

import com.teltalor.base.event.BaseEvent

class EtvLikeSwitchEvent(val source: String, val id: String) : BaseEvent()
