package com.teltalor.reventon.mvp;

import com.teltalor.reventon.ui.BaseActivity;

/**
 * Activity that serves as the view of a presenter; loading, errors and lifecycle come from
 * BaseActivity.
 */
public abstract class BaseMvpActivity extends BaseActivity implements BaseActivityView {
}
