package com.teltalor.reventon.mvp;

import com.teltalor.reventon.ui.BaseFragment;

/**
 * Fragment that serves as the view of a presenter; loading, errors and lifecycle come from
 * BaseFragment.
 */
public abstract class BaseMvpFragment extends BaseFragment implements BaseFragmentView {
}
