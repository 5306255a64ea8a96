/*
 * Implemented by BaseActivity and BaseFragment; the fragment forwards loading to its host.
 */
package com.teltalor.reventon.ui;

/**
 * A screen that can show a loading state and an error message.
 */
public interface BaseDisplayView {
    void showLoading();

    void dismissLoading();

    void showError(String msg);
}
