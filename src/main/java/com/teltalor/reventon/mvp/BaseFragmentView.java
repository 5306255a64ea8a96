package com.teltalor.reventon.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A view hosted by a fragment, so presenters can bind their streams to its lifecycle.
 */
public interface BaseFragmentView extends BaseView, LifecycleProvider<FragmentEvent> {
}
