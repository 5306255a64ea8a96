/*
 * Carries a lesson id, student id and status string as a BaseEvent.
 */
package com.qualaren.ycl.clazz.event

import com.teltalor.base.event.BaseEvent

class SignStatusEvent(
    val lessonId: String,
    val studId: String,
    val status: String
) : BaseEvent()
