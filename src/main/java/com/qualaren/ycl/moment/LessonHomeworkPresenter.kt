/*
 * Loads a lesson's homework and turns it into view calls and a list of rows. refresh fetches on
 * the io scheduler and wraps the response in a LessonHomeworkBean. On the main thread it caches
 * that bean in mLessonHomeworkBean before driving the view. toSubmit later reads the cached bean
 * to build a PublishParam and open the publish screen. attach only starts the first refresh.
 */
package com.qualaren.ycl.moment

import android.content.Context

import com.teltalor.base.bean.PublishParam
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.LessonHomeworkBean
import com.qualaren.ycl.clazz_api.http.resp.LessonHomeworkResp
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.api.ClazzExExApi
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LessonHomeworkPresenter @Inject constructor(private val mView: LessonHomeworkContract.View,
                                                  private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
                                                  private val mLessonId: String?,
                                                  private val mClazzApi: ClazzExExApi) : LessonHomeworkContract.Presenter {

    var mLessonHomeworkBean: LessonHomeworkBean? = null

    override fun attach() {
        refresh()
    }

    override fun refresh() {
        if (mLessonId != null) {
            // Subscribes on io and delivers on the main thread, so both callbacks may touch views.
            // The subscription is dropped at the activity's DESTROY event, after which neither
            // callback fires.
            mClazzApi.fetchHomework(mLessonId)
                    .map(ZflApiFunction<LessonHomeworkResp>())
                    .map { LessonHomeworkBean(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ZAApiSubscriber<LessonHomeworkBean>() {
                        override fun onApiNext(t: LessonHomeworkBean) {
                            // Cached before the view calls, so a submit tap uses the bean from
                            // this load.
                            mLessonHomeworkBean = t
                            //显示标题
                            mView.displayTitle(t.title)
                            //显示提交按钮
                            val rightText: String = if (t.isMyInitSubmit)
                                ResUtils.getString(R.string.moment_homework_submit)
                            else
                                ResUtils.getString(R.string.moment_homework_amend)
                            // The label follows isMyInitSubmit, but whether the action is shown at
                            // all follows isAssigned2Me.
                            mView.displaySubmitOption(t.isAssigned2Me, rightText)
                            //显示内容
                            mView.displayContent(getContentElement(t))
                        }

                        // The cached bean is left unchanged here, so toSubmit still uses the last
                        // successful load while the screen shows the default title and the empty
                        // state.
                        override fun onError(e: Throwable) {
                            //显示标题
                            mView.displayTitle(ResUtils.getString(R.string.moment_homework))
                            //显示内容
                            mView.displayContent(emptyList())
                        }
                    })
        }
    }

    /**
     * Rows always start with the homework row and the banner row. They end with either one
     * empty-submit row or one row per student work: 3 works give 5 rows, none gives 3.
     */
    private fun getContentElement(homework: LessonHomeworkBean): MutableList<LessonHomeworkElement> {
        val list = mutableListOf<LessonHomeworkElement>()
        //第一个volt,老师布置的作业
        val homeworkElement = LessonHomeworkElement.HomeworkElement(homework.teacherHomework)
        list.add(homeworkElement)
        //第二个volt,完成情况
        val bannerElement = LessonHomeworkElement.BannerElement(homework.finished, homework.total, homework.scored)
        list.add(bannerElement)
        //学生提交的作业,没有时显示空提示
        if (homework.stuFinishedWorkList.isEmpty()) {
            val emptyElement = LessonHomeworkElement.EmptySubmitElement(ResUtils.getString(R.string.moment_homework_empty_sub))
            list.add(emptyElement)
        } else {
            for (work in homework.stuFinishedWorkList) {
                val stuElement = LessonHomeworkElement.StuWorkScoreElement(work)
                list.add(stuElement)
            }
        }
        return list
    }

    override fun toSubmit(context: Context) {
        // Without a successful refresh there is no bean, and the tap does nothing.
        if (mLessonHomeworkBean != null) {
            val bean = mLessonHomeworkBean as LessonHomeworkBean
            val publishParam = PublishParam(2)
            publishParam.needTitleText = false
            //是提交还是重交
            publishParam.isInitSubmit = bean.isMyInitSubmit
            //是否需要文字内容
            publishParam.needText = publishParam.isInitSubmit
            //重交时要告知是哪一个
            val initSubmitId = if (bean.isMyInitSubmit) bean.myInitSubmitId else ""
            // When isMyInitSubmit is true, the param carries myInitSubmitId and needText is true;
            // otherwise the id is empty and needText is false.
            publishParam.initSubmitId = initSubmitId
            //默认圈子
            publishParam.defCircleId = bean.defCircleId
            Floo.toMomentPublish(context, publishParam)
        }
    }

    /**
     * Nothing to release here; bindUntilEvent ends the request at DESTROY.
     */
    override fun detach() {
    }

}
