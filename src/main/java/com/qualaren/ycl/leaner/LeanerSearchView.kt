/*
 * The view side of the search screen, driven by LeanerSearchPresenter: one call replaces the
 * results for a keyword, the other appends a page.
 */
package com.qualaren.ycl.leaner

import androidx.annotation.UiThread
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.leaner.bean.LeanerBean

interface LeanerSearchView : BaseView {
    @UiThread
    fun setLeanerBeen(leanerBeen: List<LeanerBean>, keyword: String?)

    @UiThread
    fun addLeanerBeen(leanerBeen: List<LeanerBean>)
}
