package com.teltalor.base.manager;

import com.teltalor.base.event.AppLifeCycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself on the default EventBus when constructed; subclasses get authorize() on enter
 * events and reset() on exit events.
 */
public class SingletonServer {
    public SingletonServer() {
        EventBus.getDefault().register(this);
    }

    /**
     * Empty hook for subclasses, run on the main thread. The instance lives as long as the process,
     * so it stays registered for the next enter and exit.
     */
    protected void reset() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(AppLifeCycleEvent.OnExitEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterEvent(AppLifeCycleEvent.OnEnterEvent event) {
        authorize();
    }

    /**
     * Empty hook for subclasses, run on the main thread.
     */
    protected void authorize() {

    }
}
