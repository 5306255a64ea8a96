/*
 * Drives the learner list page: it hands the injected learners to the view, turns a student's
 * unfinished lessons into selectable menu entries, builds a colored summary of the chosen entries,
 * and submits them for quitting. Each menu entry carries its LessonDetailResp in extra, and the
 * title and quit methods read that payload back, skipping entries without it. Every network and
 * timer chain runs on the io scheduler, delivers on the main thread and is disposed once the
 * fragment's view is destroyed. After a positive quit result the base onFinish is skipped and a
 * refresh follows two seconds later.
 */
package com.qualaren.ycl.clazz

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LeanerBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LearnerListPagePresenter @Inject constructor(
        private val mView: LearnerListPageContract.View,
        private val mLifecycle: LifecycleProvider<FragmentEvent>,
        private val mLeaners: List<LeanerBean>?,
        private val mClazzExApi: ClazzExApi
) : LearnerListPageContract.Presenter {
    /**
     * A null learner list leaves the view untouched; a non-null one is passed as a new mutable
     * copy, so the view can edit it without changing the injected list.
     */
    override fun attach() {
        if (mLeaners != null) {
            mView.setLearnerBeen(mLeaners.toMutableList())
        }
    }

    /**
     * stuName is not sent to the API; it is only handed on to showQuitLessonMenus with the built
     * entries.
     */
    override fun loadNotFinishedLessons(stuName: String, studentId: String, courseId: String) {
        mClazzExApi.fetchNotFinishedLesson(studentId, courseId)
                .map(ZflApiFunction())
                .flatMap {
                    // Splits the response list so each lesson is mapped to its own entry; toList
                    // then gathers them back in order, so the view gets one list in a single
                    // emission.
                    Observable.fromIterable(it)
                }
                .map {
                    val menu = SimpleSelectorMenu("第${it.sortNo}节课",
                            it.id.toLong())
                    menu.textAppearance = R.style.reventon_font_16sp_333333
                    menu.checkDrawable = R.drawable.reventon_selector_check
                    menu.textExtra = " (${it.timeDesc}) "
                    menu.textExtraAppearance = R.style.reventon_font_14sp_999999
                    // A classHour that does not parse as a number counts as 0 before formatting,
                    // so one bad value does not fail the whole chain.
                    menu.desc = "已排课时: ${(it.classHour.toFloatOrNull() ?: 0f).withMost2Decimals()}"
                    menu.descAppearance = R.style.reventon_font_16sp_999999
                    // The raw lesson is kept on the entry because getSelectedLessonTitle and
                    // confirmed2Quit cast extra back to read its hours and id.
                    menu.extra = it
                    menu
                }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<List<SimpleSelectorMenu>>(mView) {
                    override fun onApiNext(t: List<SimpleSelectorMenu>) {
                        mView.showQuitLessonMenus(stuName, t)
                    }
                })
    }

    /**
     * Counts and sums hours only for entries whose extra is a LessonDetailResp, with unparsable
     * hours adding 0; for example, selections with classHour "1.5" and "2" give count 2 and 3.5
     * hours, and an empty list gives 0 and 0.
     */
    override fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>): SpannableStringBuilder {
        var lessonSize = 0
        var classHourSize: Float = 0f
        menus.forEach {
            val lessonDetail = it.extra as? LessonDetailResp
            if (lessonDetail != null) {
                classHourSize += lessonDetail.classHour.toFloatOrNull() ?: 0f
                lessonSize += 1
            }

        }
        return getSelectedLessonTitle(lessonSize, classHourSize.withMost2Decimals())
    }

    /**
     * Concatenates prefix, count, infix and hours, then colors the four segments by offset; with a
     * 3-char prefix, count 12 and a 2-char infix, the count spans 3 to 5, the infix 5 to 7 and the
     * hours 7 to the end.
     */
    private fun getSelectedLessonTitle(size: Int, lessonTime: String): SpannableStringBuilder {
        // prefix, count, infix and lesson time each get their own color
        val SpPrefix: String = ResUtils.getString(R.string.clazz_lesson_pre)
        val SpPrefixLen = SpPrefix.length
        val SpInfix: String = ResUtils.getString(R.string.clazz_quit_lesson_source_infix)
        // Offsets are measured on the joined strings, so a multi-digit count shifts the infix and
        // hours segments correctly.
        val infixStart = (SpPrefix + size).length
        val infixEnd = (SpPrefix + size + SpInfix).length
        val total = SpPrefix + size.toString() + SpInfix + lessonTime
        val totalLength = total.length
        val sb: SpannableStringBuilder = SpannableStringBuilder(total).also {
            it.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)), 0, SpPrefixLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_00aecb)), SpPrefixLen, infixStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)), infixStart, infixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_fa1919)), infixEnd, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sb;
    }

    /**
     * An empty selection sends nothing; a non-empty one whose entries lack a LessonDetailResp
     * still calls doQuitLessons, with an empty id list.
     */
    override fun confirmed2Quit(menus: List<SimpleSelectorMenu>) {
        if (!menus.isEmpty()) {
            val lessonIds = mutableListOf<String>()
            menus.forEach {
                val lessonDetail = it.extra as? LessonDetailResp
                if (lessonDetail != null) {
                    lessonIds.add(lessonDetail.id);
                }
            }
            mClazzExApi.doQuitLessons(lessonIds)
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                        // Stays true unless the server returns a positive count, in which case the
                        // base onFinish is not called here.
                        var needHideLoading: Boolean = true
                        override fun onApiNext(t: Int) {
                            // A result of 0 or less means nothing was quit: no toast, no refresh,
                            // and the base onFinish runs as usual.
                            if (t > 0) {
                                ToastUtils.shortToast("退课成功")
                                needHideLoading = false
                                delay2Refresh()
                            }
                        }

                        override fun onFinish() {
                            if (needHideLoading)
                                super.onFinish()
                        }
                    })
        }
    }

    /**
     * Waits two seconds, then asks the view to refresh on the main thread; if the fragment's view
     * is destroyed first, the timer is disposed and no refresh happens.
     */
    private fun delay2Refresh() {
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        mView.refresh()
                    }
                })
    }

    override fun detach() {
    }
}
