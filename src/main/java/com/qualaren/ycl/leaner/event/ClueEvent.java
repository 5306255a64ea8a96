/*
 * Holds event classes for clues. OnClueUpdateEvent is a BaseEvent that carries the edited clue's
 * id as a long.
 */
package com.qualaren.ycl.leaner.event;

import com.teltalor.base.event.BaseEvent;

public class ClueEvent {

    /**
     * 线索编辑完成事件
     */
    public static class OnClueUpdateEvent extends BaseEvent {

        public long clueId;

        public OnClueUpdateEvent(long clueId) {
            this.clueId = clueId;
        }
    }

}
