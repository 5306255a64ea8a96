/*
 * Event types; this one carries the student id for lesson arrangement.
 */
package com.qualaren.ycl.leaner.event

import com.teltalor.base.event.BaseEvent

class LeanerEvent {

    class OnLessonArrangeEvent(var studentId: String) : BaseEvent()
}
