/*
 * Presenter for scoring a homework submission. attach puts the view in edit mode when mScoreId is
 * set and TransitionRepository holds a HomeworkElementBean under scoreTag; otherwise it shows a
 * new review with score 10 and one empty element. score uploads elements that have a local path
 * but no url, one at a time and in order. It then serializes the remaining elements into content
 * and calls either the update or the publish endpoint. On success it toasts, posts a change event
 * and closes the view; detach removes the stored bean.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.GsonUtil
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.qualify.HomeworkIdQualify
import com.teltalor.base.qualify.ScoreIdQualify
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean
import com.qualaren.ycl.clazz_api.bean.toTitleMultipleData
import com.qualaren.ycl.moment.api.ClazzExExApi
import com.qualaren.ycl.moment.bean.ElementMixedBean
import com.qualaren.ycl.moment.bean.toMixedBeans
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class TeacherScorePresenter @Inject constructor(
    val mView: TeacherScoreContract.View,
    val mLifecycle: LifecycleProvider<ActivityEvent>,
    @HomeworkIdQualify val mHomeworkId: String?,
    private val scoreTag: String?,
    @ScoreIdQualify val mScoreId: String?,
    val mClazzExExApi: ClazzExExApi,
    val mCommonApi: CommonApi
) : TeacherScoreContract.Presenter {
    /**
     * Holds the JSON sent by the most recent score call; each call overwrites it.
     */
    var content: String = ""
    override fun attach() {
        // If the repository has nothing under scoreTag, or holds another type, this falls through
        // to the new-review defaults even though a score id exists.
        if (isUpdateScore()) {
            val bean = TransitionRepository.get(scoreTag) as? HomeworkElementBean
            if (bean != null) {
                mView.showTitle("修改作业点评")
                mView.showDefault(bean.metaData.teacherScore, bean.medias?.toMixedBeans()?.toMutableList())
                return
            }
        }
        mView.showTitle("点评作业")
        mView.showDefault(10, mutableListOf(ElementMixedBean(ElementBean(0))))
    }

    override fun score(score: Int, elements: List<ElementBean>) {
        // concatMap waits for each upload before starting the next, so element order is kept. An
        // empty list still reaches toList and sends an empty payload.
        Observable.fromIterable(elements).concatMap {
            if (it.url.isBlank() && it.path.isNotBlank()) {
                return@concatMap Observable.just(it).flatMap { element ->
                    element.uploadBy(mCommonApi, false)
                        .map {
                            // updateBy changes the element in place, so the same object is emitted
                            // carrying the uploaded url.
                            element.updateBy(it)
                            return@map element
                        }
                }
            } else return@concatMap Observable.just(it)
        }.filter {
            // keep elements with an uploaded url, and those of type 0 or 1
            return@filter it.url.isNotBlank() || it.type == 0 || it.type == 1
        }.toList().toObservable().flatMap {
            // Only the second part of the pair is serialized and sent.
            val pair = it.toTitleMultipleData()
            content = GsonUtil.object2Json(pair.second)
            return@flatMap if (isUpdateScore())
                // isUpdateScore guarantees mScoreId is non-blank here; in the publish branch
                // mHomeworkId must be non-null.
                mClazzExExApi.publishHomeworkScoreUpdate(mScoreId!!, content, score)
            else
                mClazzExExApi.publishHomeworkScore(mHomeworkId!!, content, score)
        }.map(ZflApiFunction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                // Runs only on a successful API result, after ZflApiFunction has mapped the
                // response.
                override fun onApiNext(t: Long) {
                    ToastUtils.shortToast(R.string.moment_teacher_score_success)
                    EventBus.getDefault().post(OnNotifyworkChangeEvent("Tag_Teacher_Scored"))
                    mView.goBack()
                }
            })
    }

    /**
     * A null or blank score id, including "", means a new score rather than an update.
     */
    private fun isUpdateScore(): Boolean = !mScoreId.isNullOrBlank()

    override fun detach() {
        // Clears the bean that attach read, so a later attach in edit mode falls back to the
        // defaults.
        TransitionRepository.remove(scoreTag)
    }

}
