/*
 * Holds event types; OnClueUpdateEvent carries one public clue id, which its constructor sets.
 */
package com.qualaren.ycl.clue.event;

import com.teltalor.base.event.BaseEvent;

public class ClueEvent {

    /**
     * 线索切换事件
     */
    public static class OnClueUpdateEvent extends BaseEvent {

        public long clueId;

        public OnClueUpdateEvent(long clueId) {
            this.clueId = clueId;
        }
    }

}
