/*
 * Loads a class's lessons and shows them in the view, starting at the requested lesson. When no
 * ClazzBean was injected, it zips the class detail request with the class and lesson status enum
 * streams through ClazzBeanCombiner; otherwise it reuses the given bean. Work runs on the io
 * scheduler, results arrive on the main thread, and the stream is dropped when the activity is
 * destroyed.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.repository.EnumRepo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LessonDetailPresenter
@Inject constructor(private val mView: LessonDetailContract.View,
                    private val mLifecycle: LifecycleProvider<ActivityEvent>,
                    private var mClazzBean: ClazzBean? = null,
                    @ClzzIdQualify private val mClzId: String = "",
                    @LessonIdQualify private val mLessonId: String = "",
                    private val mClazzExApi: ClazzExApi) : LessonDetailContract.Presenter {

    override fun detach() {
    }

    override fun attach() {
        // Wrapping the work in just(1).flatMap delays the null check on mClazzBean until
        // subscription, so the choice and any fetch run on the io scheduler.
        Observable.just(1)
                .flatMap {
                    if (mClazzBean == null)
                        Observable.zip(
                                mClazzExApi.fetchClazzDetail(mClzId)
                                        .map(ZflApiFunction()),
                                EnumRepo.getInstance().classStatus,
                                EnumRepo.getInstance().classInsStatus,
                                ClazzBeanCombiner
                        )
                    else Observable.just(mClazzBean)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<ClazzBean>(mView) {
                    override fun onApiNext(t: ClazzBean) {
                        // Caching the built bean means a later attach call skips the network
                        // fetch.
                        mClazzBean = t
                        // Falls back to the first lesson when the requested one is not found
                        val index = t.lessons
                                .indexOf(t.lessons.firstOrNull { it.id == mLessonId })
                                .let { if (it < 0) 0 else it }
                        mView.displayLessonBeen(t.lessons, index)
                    }

                })
    }
}
