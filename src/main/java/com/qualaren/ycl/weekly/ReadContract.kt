/*
 * Contract between ReadActivity and ReadPresenter. The view only renders values that are already
 * prepared, and the presenter adds nothing beyond BasePresenter's attach and detach.
 */
package com.qualaren.ycl.weekly

import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface ReadContract {
    interface View : BaseView {
        fun displayWeekly(name: String,
                          date: String,
                          text: String,
                          photos: List<PhotoWrap>)
    }

    interface Presenter : BasePresenter {

    }
}
