/*
 * Loads a lesson's performance entries and pushes them to the view. attach starts refreshData,
 * which requests entries by lesson id on the io scheduler and wraps each returned item in a
 * PerformanceBean. It then collects the beans into one list and delivers it to showPerformance on
 * the main thread. The request is bound to the fragment lifecycle, so it is disposed at
 * DESTROY_VIEW rather than outliving the fragment's view.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PerformancePresenter @Inject constructor(
    val mView: PerformanceContract.View,
    val mLifeCycle: LifecycleProvider<FragmentEvent>,
    val mLessonBean: LessonBean?,
    val mClazzApi: ClazzExApi,
    val mCommonApi: CommonApi
): PerformanceContract.Presenter {

    override fun attach() {
        refreshData()
    }

    /**
     * Nothing is released here, because the lifecycle binding in refreshData already ends a
     * pending request.
     */
    override fun detach() {

    }

    override fun refreshData() {
        // Without a lesson there is no id to ask for, so no request is made and the view keeps
        // what it shows.
        mLessonBean?.let {
            // toList waits for every item before emitting, so the view receives one complete list
            // in a single call, and an empty list when the response holds no items. subscribeOn
            // moves the work to the io thread and observeOn returns the result to the main thread.
            mClazzApi.fetchPerformance(it.id)
                .map(ZflApiFunction())
                .flatMap { list -> Observable.fromIterable(list) }
                .map { item -> PerformanceBean(item) }
                .toList()
                .toObservable()
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<PerformanceBean>>(mView){
                    override fun onApiNext(t: List<PerformanceBean>) {
                        mView.showPerformance(t)
                    }
                })
        }
    }
}
