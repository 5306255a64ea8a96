/*
 * Loads one class's details and pushes them to the view. Three sources are combined into a
 * ClazzBean with its lessons: the class request, the class-status enums and the lesson-status
 * enums. Per-lesson statistics are then fetched and merged in when lessons exist. Delivery happens
 * on the main thread. attach and refresh run the same load, and each result replaces mClazzBean.
 * The subscription ends when the activity reaches DESTROY, so detach has nothing to do.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ClazzDetailPresenter @Inject constructor(private val mView: ClazzDetailContract.View,
                                               private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                               private val mClazzId: String?,
                                               private val mClazzExApi: ClazzExApi) : ClazzDetailContract.Presenter {

    /**
     * Null until the first onApiNext, then replaced by each successful load.
     */
    private var mClazzBean: ClazzBean? = null

    override fun attach() {
        fetchData()
    }


    override fun detach() {

    }

    override fun refresh() {
        fetchData()
    }

    private fun fetchData() {
        // With a null id nothing is fetched, and the view never receives display calls.
        mClazzId?.apply {
            // zip waits for one item from each of the three sources before building the bean. The
            // class response is mapped through ZflApiFunction into a ClazzResp.
            Observable.zip(mClazzExApi.fetchClazzDetail(this).map(ZflApiFunction()),
                    EnumRepo.getInstance().getClassStatus(),
                    EnumRepo.getInstance().getClassInsStatus(),
                    Function3<ClazzResp, List<EnumResp>, List<EnumResp>, ClazzBean> { clazz, clazzEnums, lessonEnums ->

                        val clazzBean = ClazzBean(clazz)
                        // Looks up the class's status code in the class-status enum list.
                        clazzBean.status = EnumRepo.getInstance().findEnum(clazzEnums, clazz.status)
                        // A null lesson list is treated as empty, so the class ends up with no
                        // lessons.
                        val subObservable = Observable.fromIterable(clazz.inss ?: emptyList())
                        val lessonBeans = subObservable.map {
                            val lesson = LessonBean(it, clazzBean)
                            lesson.status = EnumRepo.getInstance().findEnum(lessonEnums, it.status)
                            lesson
                        }.toList().blockingGet()

                        clazzBean.updateLessons(lessonBeans)
                        clazzBean
                    })
                    .flatMap { clazzBean ->
                        if (clazzBean.lessons.isNotEmpty()) {
                            // Collects the lesson ids in lesson order so the statistics come back
                            // in a single request.
                            val ids = ArrayList<String>()
                            for (less in clazzBean.lessons) {
                                ids.add(less.id)
                            }
                            // Statistics are keyed by lesson id. A lesson missing from the map
                            // keeps its current performance and homework values. The final flatMap
                            // drops the map's result and emits the same clazzBean.
                            mClazzExApi.fetchLessonStatics(clazzBean.id, ids).map(ZflApiFunction()).map { hashPhStatics ->
                                for (lesson in clazzBean.lessons) {
                                    val perHomeworkStatics = hashPhStatics[lesson.id]
                                    perHomeworkStatics?.let { phs ->
                                        lesson.performance = phs.performance
                                        lesson.homework = phs.homework
                                    }
                                }
                            }.flatMap { Observable.just(clazzBean) }
                        } else {
                            // With no lessons, the statistics request is skipped.
                            Observable.just(clazzBean)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<ClazzBean>(mView) {
                        override fun onApiNext(t: ClazzBean) {
                            // The bean is cached before the view is called, so provideClazzBean
                            // already returns the new bean while the screen redraws.
                            mClazzBean = t
                            mView.displayClazz(t)
                            mView.displayPage()
                        }
                    })
        }

    }


    override fun getClazzBean(): ClazzBean? {
        return mClazzBean
    }


}
