/*
 * Event carrying the tag of the tab that receivers should switch to.
 */
package com.qualaren.ycl.parent.event

import com.teltalor.base.event.BaseEvent

class TabRequestChangeEvent(val tabTag: String) : BaseEvent()
