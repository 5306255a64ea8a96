/*
 * Fetches the home page data and pushes it to HomeContract.View. attach starts two independent
 * requests: fetchContent zips three API calls into one HomeContentBean, and fetchUnreadNum
 * delivers the unread text. Both run on the io scheduler, deliver on the main thread, and stop
 * when the fragment's view is destroyed.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.course_api.CourseApi
import com.qualaren.ycl.course_api.bean.CourseBean
import com.qualaren.ycl.etv_api.ETvApi
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.parent.bean.BannerBean
import com.qualaren.ycl.parent.bean.HomeContentBean
import com.qualaren.ycl.parent.http.ParentApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the home page: banners, recommended courses and recommended ETV come together as one
 * HomeContentBean (a part that fails shows as empty); the unread count comes on its own.
 */
class HomePresenter @Inject constructor(
    private val mView: HomeContract.View,
    private val mLifecycle: LifecycleProvider<FragmentEvent>,
    private val mParentApi: ParentApi,
    private val mEtvApi: ETvApi,
    private val mCourseApi: CourseApi
) : HomeContract.Presenter {

    override fun attach() {
        fetchContent()
        fetchUnreadNum()
    }

    private fun fetchContent() {
        // Each source turns an error into an empty list, so one failed source cannot fail the zip
        // and drop the other two.
        val banner = mParentApi.fetchBanner()
            .map(ZflApiFunction())
            .map { list -> list.map { BannerBean(it) } }
            .onErrorReturn { emptyList() }
        val course = mCourseApi.fetchRecommendCourse()
            .map(ZflApiFunction())
            .map { list -> list.map { CourseBean(it) } }
            .onErrorReturn { emptyList() }
        val etv = mEtvApi.fetchRecommendEtv()
            .map(ZflApiFunction())
            .map { resp -> resp.resultList.map { EtvBean(it) } }
            .onErrorReturn { emptyList() }
        // zip emits once all three sources have produced a list, so the view gets one complete
        // bean instead of partial updates. The subscription ends at DESTROY_VIEW, so
        // displayContent is never reached after the view is gone.
        Observable.zip(banner, course, etv,
            Function3<List<BannerBean>, List<CourseBean>, List<EtvBean>, HomeContentBean> { b, c, e ->
                HomeContentBean(b, c, e)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ZAApiSubscriber<HomeContentBean>() {
                override fun onApiNext(t: HomeContentBean) {
                    mView.displayContent(t)
                }
            })
    }

    /**
     * Public, unlike fetchContent, so the count can be reloaded alone. It has no onErrorReturn, so
     * a failure goes to ZAApiSubscriber's error path and showUnreadNum is not called.
     */
    fun fetchUnreadNum() {
        mParentApi.getUnreadMsgNum()
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : ZAApiSubscriber<String>(false) {
                override fun onApiNext(t: String) {
                    mView.showUnreadNum(t)
                }
            })
    }

    override fun detach() {
    }
}
