package com.teltalor.reventon.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * A view hosted by an activity, so presenters can bind their streams to its lifecycle.
 */
public interface BaseActivityView extends BaseView, LifecycleProvider<ActivityEvent> {
}
