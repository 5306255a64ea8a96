/*
 * Turns the injected WeeklyBean into display values in one step on attach. Each image URL becomes
 * a PhotoWrap and the date is formatted, then everything goes to the view in a single
 * displayWeekly call.
 */
package com.qualaren.ycl.weekly

import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.weekly.bean.WeeklyBean
import javax.inject.Inject

class ReadPresenter
@Inject constructor(private val mView: ReadContract.View,
                    private val mLifecycle: LifecycleProvider<ActivityEvent>,
                    private val mWeeklyBean: WeeklyBean) : ReadContract.Presenter {

    override fun attach() {
        val images: MutableList<PhotoWrap> = arrayListOf()
        // Keeps the order of imagesUrl; an empty list yields an empty list, which the view hides.
        mWeeklyBean.imagesUrl.forEach { images.add(PhotoWrap(it, 2)) }

        // The pattern renders year/month/day followed by 24-hour time.
        mView.displayWeekly(mWeeklyBean.name, mWeeklyBean.getFormatDate("yyyy/MM/dd HH:mm"), mWeeklyBean.content, images)
    }

    // There is nothing to release, because attach starts no asynchronous work.
    override fun detach() {
    }
}
