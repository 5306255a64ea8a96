/*
 * Event that carries the chosen filter option over the event bus.
 */
package com.qualaren.ycl.courseware.event

import com.qualaren.ycl.courseware.bean.FilterBean

class OnSelectedEvent(val bean: FilterBean)
