/*
 * Loads the videos of one course a page at a time, using the id of the last video received as the
 * cursor for the next request. attach fetches the first page and passes it to the view to display,
 * while loadMore fetches later pages and appends them. Both read and update the shared mLastId and
 * mHasMore, so each page continues from where the previous one ended. Requests run on an IO
 * thread, deliver on the main thread, and are cut off when the activity is destroyed.
 */
package com.qualaren.ycl.course

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.course_api.CourseApi
import com.qualaren.ycl.course_api.resp.CourseVideoResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CoursePresenter(private val mView: CourseDetailActivity,
                      private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
                      private val mCourseCode: String) : BasePresenter {
    private val mCourseApi: CourseApi

    /**
     * Paging cursor sent as lastId; it starts at Long.MAX_VALUE and is replaced by the id of the
     * last item of each non-empty page.
     */
    private var mLastId: Long
    private var mPageSize: Int
    /**
     * Becomes false once a page returns fewer than mPageSize items, after which loadMore does
     * nothing.
     */
    private var mHasMore: Boolean
    /**
     * Subscriber of the latest load-more request, stored in onStart; it stays null until the first
     * loadMore.
     */
    private var mLoadMoreDisposable: Disposable? = null

    init {
        val applicationComponent = (mView.application as IApplicationComponent).getApplicationComponent()
        val retrofit = applicationComponent.getRetrofit()
        mCourseApi = CourseApi(retrofit)
        mLastId = Long.MAX_VALUE
        mPageSize = 20
        mHasMore = true
    }

    override fun attach() {
        mCourseApi.fetchCourseVideos(mCourseCode, mLastId, mPageSize)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<List<CourseVideoResp>>(mView) {
                override fun onApiNext(t: List<CourseVideoResp>) {
                    // A full page means more may follow: with mPageSize 20, a 20-item page keeps
                    // loading on, and a 7-item page stops it.
                    mHasMore = t.size == mPageSize
                    if (!t.isEmpty()) {
                        // An empty page leaves the cursor unchanged.
                        mLastId = t.last().id.toLong()
                    }
                    mView.displayVideos(t)
                }
            })
    }

    override fun detach() {
    }

    fun loadMore() {
        if (mHasMore) {
            // A new load-more request starts only when RxUtils.isDisposable accepts the previous
            // subscriber.
            if (RxUtils.isDisposable(mLoadMoreDisposable)) {
                mCourseApi.fetchCourseVideos(mCourseCode, mLastId, mPageSize)
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<CourseVideoResp>>(mView) {
                        override fun onStart() {
                            super.onStart()
                            // Stored in onStart, before any result arrives, so that the check in
                            // loadMore sees this request.
                            mLoadMoreDisposable = this
                        }

                        override fun onApiNext(t: List<CourseVideoResp>) {
                            mHasMore = t.size == mPageSize
                            if (!t.isEmpty()) {
                                mLastId = t.last().id.toLong()
                            }
                            mView.appendVideos(t)
                        }
                    })
            }
        }
    }
}
