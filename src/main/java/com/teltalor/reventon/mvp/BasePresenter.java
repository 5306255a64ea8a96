/*
 * Contract for presenters, with no view type or state fixed here.
 */
package com.teltalor.reventon.mvp;

/**
 * attach starts the presenter's work for its view; detach releases what it holds.
 */
public interface BasePresenter {
    void attach();

    void detach();
}
