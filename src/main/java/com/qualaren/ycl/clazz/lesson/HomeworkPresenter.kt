/*
 * Loads one lesson's homework through ClazzExApi and turns it into view elements. It also handles
 * the delete, forward and remind-to-submit actions. Every request runs on the io scheduler,
 * delivers its result on the main thread, and stops once the fragment's view is destroyed.
 * attach() starts the first refreshData(), and each successful load caches the homework bean that
 * remind2SubmitHomework() reads. Deleting a homework reloads the list.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.clazz_api.bean.LessonHomeworkBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.user_api.UserProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HomeworkPresenter @Inject constructor(private val mView: HomeworkContract.View,
                                            private val mLifeCycle: LifecycleProvider<FragmentEvent>,
                                            private val mLessonBean: LessonBean,
                                            private val mClazzExApi: ClazzExApi)
    : HomeworkContract.Presenter {

    /**
     * Written by getContentElement on each successful load and null until then;
     * remind2SubmitHomework reads its defCircleId.
     */
    private var mLessonHomeworkBean: LessonHomeworkBean? = null

    override fun attach() {
        refreshData()
    }

    override fun detach() {
    }

    override fun refreshData() {
        mClazzExApi.fetchHomework(mLessonBean.id)
                .map(ZflApiFunction())
                .map { LessonHomeworkBean(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZAApiSubscriber<LessonHomeworkBean>() {
                    override fun onApiNext(t: LessonHomeworkBean) {
                        mView.showHomework(getContentElement(t))
                        // The remind option shows only to teachers while submissions are missing:
                        // finished 3 of total 5 shows it, and 5 of 5 hides it.
                        mView.updateRemindOption(UserProxy.user.isTeacher && t.finished < t.total)
                    }

                    // Any error reaching this subscriber replaces the content with the empty view.
                    override fun onError(e: Throwable) {
                        mView.showEmpty()
                    }
                })
    }

    /**
     * Builds the list in a fixed order: the teacher's homework first, then a banner with the
     * finished, total and scored counts, then one score element per student work. When the student
     * list is null or empty, a single empty-submission placeholder takes the place of the score
     * elements. It also caches the bean as a side effect.
     */
    private fun getContentElement(t: LessonHomeworkBean): List<LessonHomeworkElement> {
        mLessonHomeworkBean = t
        val list = mutableListOf<LessonHomeworkElement>()

        val teacherHomeworkBean = t.teacherHomework
        list.add(LessonHomeworkElement.HomeworkElement(teacherHomeworkBean))

        list.add(LessonHomeworkElement.BannerElement(t.finished, t.total, t.scored))

        val stuWorkList = t.stuWorkList
        if (stuWorkList == null || stuWorkList.isEmpty()) {
            list.add(LessonHomeworkElement.EmptySubmitElement(ResUtils.getString(R.string.moment_homework_empty_sub)))
        } else {
            stuWorkList.forEach {
                list.add(LessonHomeworkElement.StuWorkScoreElement(it))
            }
        }

        return list
    }

    override fun deleteHomework(homeworkId: String) {
        mClazzExApi.deleteNotifyHomework(homeworkId)
                .map(ZflApiFunction())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        // The list reloads for any non-negative result, including 0.
                        if (t >= 0) refreshData()
                    }
                })
    }

    override fun fetchMyLessonWithoutHomework(homeworkId: String) {
        mClazzExApi.fetchMyLessonWithoutHomework()
                .map(ZflApiFunction())
                .map {
                    val items = mutableListOf<SimpleSelectorMenu>()
                    for (item in it) {
                        items.add(SimpleSelectorMenu(
                                String.format(ResUtils.getString(com.qualaren.ycl.moment.R.string.clazz_name_lesson_format), item.defName, item.name),
                                item.id.toLong(),
                                com.qualaren.ycl.moment.R.style.reventon_font_16sp_333333,
                                com.qualaren.ycl.moment.R.drawable.reventon_selector_check
                        ).also { s ->
                            val startAt = TimeUtils.toDate(item.startAt, "yyyy-MM-dd HH:mm:ss")
                            val endAt = TimeUtils.toDate(item.endAt, "yyyy-MM-dd HH:mm:ss")
                            // A range within one day leaves out the end date (MM.dd HH:mm-HH:mm).
                            // Otherwise both ends carry month and day (MM.dd HH:mm-MM.dd HH:mm).
                            s.desc = if (TimeUtils.isSameDay(startAt, endAt)) {
                                TimeUtils.formatDate(startAt, "MM.dd HH:mm") + "-" + TimeUtils.formatDate(endAt, "HH:mm")
                            } else {
                                TimeUtils.formatDate(startAt, "MM.dd HH:mm") + "-" + TimeUtils.formatDate(endAt, "MM.dd HH:mm")
                            }
                        })
                    }

                    return@map items
                }
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<SimpleSelectorMenu>>(mView) {
                    override fun onApiNext(t: List<SimpleSelectorMenu>) {
                        // The request does not use homeworkId; it is handed to the view together
                        // with the menus.
                        mView.showForwardMenus(t, homeworkId)
                    }
                })
    }

    override fun forward(clzIds: List<Long>, homeworkId: String) {
        // toMutableList creates a new mutable list for the API call.
        mClazzExApi.forwardHomework(clzIds.toMutableList(), homeworkId)
                .map(ZflApiFunction())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView){
                    override fun onApiNext(t: Long) {
                        // The success toast appears only for a positive result; zero or a negative
                        // value shows nothing.
                        if (t > 0) {
                            ToastUtils.shortToast(R.string.clazz_forward_success)
                        }
                    }
                })
    }

    override fun remind2SubmitHomework() {
        // Sends a single lesson id and a single circle id. The circle id comes from the cached
        // homework, or is an empty string when no load has succeeded yet.
        mClazzExApi.remindHomeworkSubmit(mutableListOf(mLessonBean.id), mutableListOf(mLessonHomeworkBean?.defCircleId ?: ""))
                .map(ZflApiFunction())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    // As with forward, only a positive result shows the confirmation toast.
                    override fun onApiNext(t: Long) {
                        if (t > 0) {
                            ToastUtils.shortToast("已通知相关学员提交作业")
                        }
                    }
                })
    }
}
