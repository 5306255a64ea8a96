/*
 * Loads and publishes one student's performance for a lesson. In editable mode, attach reads a
 * PerformanceBean that another screen stored in TransitionRepository under tag. Otherwise it
 * fetches the lesson's performances and picks the entry whose studentId matches mStudentId.
 * publishPerformance uploads any media elements that still lack a url or media id, one at a time,
 * and drops those that still lack one. It then serializes the remaining elements to JSON, keeps
 * that JSON in content and posts it with the class, lesson and student ids. On success it shows a
 * toast, broadcasts OnPerformanceChangeEvent and closes the screen.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.GsonUtil
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.StudentIdQualify
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz.event.OnPerformanceChangeEvent
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.toTitleMultipleData
import com.qualaren.ycl.moment.api.ClazzExExApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class PerformanceEditPresenter @Inject constructor(
        val mView: PerformanceEditContract.View
        , val mLifecycle: LifecycleProvider<ActivityEvent>
        , val tag: String?
        , @ClzzIdQualify val mClazzId: String?
        , @LessonIdQualify val mLessonId: String
        , @StudentIdQualify val mStudentId: String
        , private val mClazzExExApi: ClazzExExApi
        , private val mCommonApi: CommonApi
        , private val mEditable: Boolean
) : PerformanceEditContract.Presenter {
    /**
     * Holds the JSON most recently built by publishPerformance; it is written inside flatMap on
     * the io scheduler, not on the main thread.
     */
    var content = ""
    override fun attach() {
        if (mEditable) {
            // The cast throws if nothing is stored under tag or the stored value is not a
            // PerformanceBean, so the caller must add the bean before this screen starts.
            val performanceBean = TransitionRepository.get(tag) as PerformanceBean
            mView.showPerformance(performanceBean)
        } else {
            requestPerformance()
        }


    }

    private fun requestPerformance() {
        mClazzExExApi.getLessonPerformance(mLessonId)
                .map(ZflApiFunction())

                .flatMap {
                    // studentId is turned into a string because mStudentId is a String; if several
                    // entries match, the first one is used.
                    val find = it.find { mStudentId == ("${it.studentId}") }
                    // A missing student becomes a stream error, so onApiNext is skipped and the
                    // overridden onError below runs instead.
                    if (find == null) {
                        Observable.error(IllegalArgumentException("数据为空"))
                    } else {
                        Observable.just(PerformanceBean(find))

                    }


                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<PerformanceBean>(mView) {
                    override fun onApiNext(performanceBean: PerformanceBean) {
                        mView.showPerformance(performanceBean)
                    }

                    // Any failure, including a missing student, only dismisses the loading state
                    // here.
                    override fun onError(e: Throwable) {
                        mView.dismissLoading()

                    }
                })
    }

    override fun detach() {
    }

    override fun publishPerformance(elements: List<ElementBean>) {

        // concatMap handles elements one after another, so uploads run in sequence and the list
        // keeps the order of elements.
        Observable.fromIterable(elements)
                .concatMap {
                    // Title/text elements and videos that already have a url or media id need no upload
                    if (it.type == 0 || it.type == 1) {
                        Observable.just(it)

                    } else if (it.type == 3 && (!it.url.isBlank() || (it as? VideoElementBean)?.mediaId?.isNotBlank() == true)) {
                        Observable.just(it)

                    } else {
                        // updateBy copies the upload result into the same element instance, which
                        // is then passed on in place of the original.
                        Observable.just(it)
                                .flatMap { elementBean -> elementBean.uploadBy(mCommonApi, true).map { elementBean.updateBy(it); elementBean } }
                    }

                }

                .filter { it.type == 0 || it.type == 1 || it.url.isNotBlank() || it is VideoElementBean && (it.url.isNotBlank() || it.mediaId.isNotBlank()) }
                .toList()
                .toObservable()
                .flatMap {
                    // Only the second component of toTitleMultipleData is serialized and sent.
                    val (_, data) = it.toTitleMultipleData()
                    this.content = GsonUtil.object2Json(data)
                    // A null class id is sent as an empty string.
                    return@flatMap mClazzExExApi.publishPerformance(mClazzId
                            ?: "", mLessonId, mStudentId, this.content)


                }
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        ToastUtils.shortToast(R.string.clazz_performance_upload_success)
                        // PerformanceFragment subscribes to this event and refreshes its list.
                        EventBus.getDefault().post(OnPerformanceChangeEvent())
                        mView.goBack()
                    }
                })

    }
}
