/*
 * Carries a result code for events; isSuccess is false for 0 and -1 alike.
 */
package com.teltalor.base.event;

/**
 * Base of the EventBus events. code is 1 for success (the default), 0 when the user canceled and
 * -1 on failure.
 */
public class BaseEvent {
    public int code = 1;

    public boolean isSuccess() {
        return code == 1;
    }
}
