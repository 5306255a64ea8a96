/*
 * Holds the fragment and its lifecycle provider, which MyFragment.initData passes as the same
 * object, while attach and detach do nothing.
 */
package com.qualaren.ycl.teacher

import com.teltalor.reventon.mvp.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

class MyFragmentPresenter : BasePresenter {

    private val mView: MyFragment
    private val mLifecycle: LifecycleProvider<FragmentEvent>

    constructor(mView: MyFragment, mLifecycle: LifecycleProvider<FragmentEvent>) {
        this.mView = mView
        this.mLifecycle = mLifecycle
    }

    override fun attach() {

    }

    override fun detach() {

    }
}
