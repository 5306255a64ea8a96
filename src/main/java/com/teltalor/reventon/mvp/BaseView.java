package com.teltalor.reventon.mvp;

import com.teltalor.reventon.ui.BaseDisplayView;

/**
 * Base of every contract view; presenters use it to show loading and errors.
 */
public interface BaseView extends BaseDisplayView {
}
