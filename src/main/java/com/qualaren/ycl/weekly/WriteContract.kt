/*
 * Contract between the write screen and its presenter: the view sends the form through
 * Presenter.submit and learns of success through displaySuccess.
 */
package com.qualaren.ycl.weekly

import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import java.util.Date

interface WriteContract {
    interface View : BaseView {
        fun displaySuccess()
    }

    interface Presenter : BasePresenter {
        fun submit(title: String, weekDate: Date, content: String, photos: List<PhotoWrap>)
    }
}
