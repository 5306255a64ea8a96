/*
 * Carries the id of a weekly entry in a BaseEvent subclass; the id is a public, mutable field.
 */
package com.qualaren.ycl.weekly.event;

import com.teltalor.base.event.BaseEvent;

public class WeeklyEvent {

    public static class OnWeeklyUpdateEvent extends BaseEvent {
        public long weeklyId;

        public OnWeeklyUpdateEvent(long weeklyId) {
            this.weeklyId = weeklyId;
        }
    }
}
