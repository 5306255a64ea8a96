/*
 * Nests a data-free update event, a BaseEvent subclass, inside a holder class.
 */
package com.qualaren.ycl.clazz.event

import com.teltalor.base.event.BaseEvent

class ClazzDetailEvent {
    class OnUpdateEvent: BaseEvent()
}
