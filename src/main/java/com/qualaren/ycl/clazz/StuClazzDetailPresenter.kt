/*
 * Loads one class's detail by zipping four sources into a single ClazzBean: the class, its
 * lessons, the class-status enums and the lesson-status enums. The work runs on the io scheduler
 * and is delivered on the main thread. The subscription ends at activity DESTROY. attach() starts
 * one fetch, and the result is stored in mClazzBean and handed to the view.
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
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class StuClazzDetailPresenter @Inject constructor(
        private val mView: StuClazzDetailContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mClazzId: String?,
        private val mFinishedClazzHour: Float?,
        private val mClazzExApi: ClazzExApi
) : StuClazzDetailContract.Presenter {

    /**
     * Written only by a successful fetch and stays null until then.
     */
    private var mClazzBean: ClazzBean? = null

    override fun attach() {
        fetchData()
    }

    override fun detach() {
    }

    private fun fetchData() {
        // With no class id, the view is never called and nothing is loaded.
        if (mClazzId == null) return
        Observable.zip(mClazzExApi.fetchClazzDetail(mClazzId).map(ZflApiFunction()),
                mClazzExApi.fetchMyClazzLesson(mClazzId).map(ZflApiFunction()),
                EnumRepo.getInstance().classStatus,
                EnumRepo.getInstance().classInsStatus,
                Function4<ClazzResp, List<LessonResp>, List<EnumResp>, List<EnumResp>, ClazzBean> { clazzResp, lessonResps, classStatus, lessonStatus ->
                    val clazzBean = ClazzBean(clazzResp)
                    // Copies the routed value, so -1f here makes the view leave out the hours
                    // entry.
                    clazzBean.finishedClassHour = mFinishedClazzHour
                    clazzBean.status = EnumRepo.getInstance().findEnum(classStatus, clazzResp.status)
                    // Clearing first means the bean ends up with only the lessons added below.
                    clazzBean.lessons.clear()
                    // Lessons whose status is "R" or "D" are dropped. The stream runs over an
                    // in-memory list, so blockingGet returns at once on the io thread where the
                    // zip function runs.
                    clazzBean.updateLessons(
                            Observable.fromIterable(lessonResps
                                    .filter { resp -> resp.status != "R" && resp.status != "D" }
                            )
                                    .map { resp ->
                                        val lesson = LessonBean(resp, clazzBean)
                                        // Each kept lesson's status is looked up in the
                                        // lesson-status enums, not the class ones.
                                        lesson.status = EnumRepo.getInstance().findEnum(lessonStatus, resp.status)
                                        lesson
                                    }.toList().blockingGet()
                    )

                    return@Function4 clazzBean
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<ClazzBean>(mView) {
                    override fun onApiNext(t: ClazzBean) {
                        // Saved before display so the presenter keeps the latest bean the view was
                        // given.
                        mClazzBean = t
                        mView.displayClazz(t)
                    }
                })
    }
}
