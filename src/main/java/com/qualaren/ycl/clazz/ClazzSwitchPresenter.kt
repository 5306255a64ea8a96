/*
 * Runs a screen that moves a learner from the current class into another class. attach reads the
 * learner and the current class from TransitionRepository and loads the learner's balance. The
 * user then picks source lessons to release, a target class and target lessons to join, and submit
 * sends the swap. The source lessons, the target classes and the target lessons are each fetched
 * once from ClazzExApi and kept in a field; later calls replay that cache through Observable.just.
 * The fetches do nothing until attach has set the beans, and detach removes the handed-over entry.
 */
package com.qualaren.ycl.clazz

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz.event.ClazzDetailEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.bean.LeanerBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.LeanerDetailResp
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * mDataTag is the key for the transition entry. attach reads it and detach removes it, so the tag
 * must stay the same for the presenter's whole life.
 */
class ClazzSwitchPresenter @Inject constructor(
        private val mView: ClazzSwitchContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mDataTag: String?,
        private val mClazzExApi: ClazzExApi
) : ClazzSwitchContract.Presenter {

    /**
     * Set only in attach. While it is null, the source and target lesson fetches do nothing.
     */
    private var mLeanerBean: LeanerBean? = null
    /**
     * Filled when the detail request succeeds. submit reads its balance and treats null as zero.
     */
    private var mLeanerDetailResp: LeanerDetailResp? = null
    private var mClazzBean: ClazzBean? = null

    /**
     * Caches the source lessons that are not joined. It is filled only while empty, so it holds
     * the first response.
     */
    private val mSourceLessonList = ArrayList<LessonDetailResp>()
    /**
     * Holds adjustId values, not lesson ids. Every membership check in this class compares against
     * adjustId.
     */
    private val mSourceSelectedLessonIds = ArrayList<String>()

    private val mTargetClazzList = ArrayList<ClazzResp>()
    /**
     * Compared with the picked class in selectTargetClazz to decide whether the target state must
     * be reset.
     */
    private var mTargetSelectedClazz: ClazzResp? = null

    private val mTargetLessonList = ArrayList<LessonDetailResp>()
    private val mTargetSelectedLessonIds = ArrayList<String>()

    override fun attach() {
        // The cast is unchecked. If the lookup yields null, both beans stay null and attach loads
        // nothing.
        val pair = TransitionRepository.get(mDataTag) as Pair<LeanerBean?, ClazzBean?>?
        mLeanerBean = pair?.first
        mClazzBean = pair?.second

        mLeanerBean?.let { student ->
            mClazzBean?.let {
                // The detail is requested only when both beans are present. bindUntilEvent
                // disposes the chain when the activity is destroyed.
                mClazzExApi.fetchLeanerDetail(student.studentId)
                        .map(ZflApiFunction())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(object : ZALoadingApiSubscriber<LeanerDetailResp>(
                                mView) {
                            override fun onApiNext(t: LeanerDetailResp) {
                                // Stored before displayBasic so that submit can later add the
                                // balance to the released hours.
                                this@ClazzSwitchPresenter.mLeanerDetailResp = t
                                mView.displayBasic(mLeanerBean!!.name,
                                        mLeanerBean!!.phone,
                                        mLeanerDetailResp!!.balance,
                                        mClazzBean!!.name)
                            }
                        })
            }
        }

    }

    override fun fetchSourceLessons() {
        mLeanerBean?.apply {
            mClazzBean?.apply {
                // cached lessons are reused instead of fetching again
                (if (mSourceLessonList.isEmpty()) {
                    // Inside the nested apply, this is mClazzBean, so this.id is the current class
                    // id.
                    val leaner = mLeanerBean!!
                    mClazzExApi.fetchNotFinishedLesson(leaner.studentId, this.id)
                            .map(ZflApiFunction())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                } else Observable.just(mSourceLessonList)).subscribe(
                        object : ZALoadingApiSubscriber<List<LessonDetailResp>>(mView) {
                            override fun onApiNext(t: List<LessonDetailResp>) {
                                filter2ShowLessonMenus(t, true)
                            }

                            // Any failure, including a network error, is reported only as an
                            // empty-lesson toast.
                            override fun onError(e: Throwable) {
                                ToastUtils.shortToast(R.string.clazz_lesson_empty)
                            }
                        })
            }
        }
    }

    override fun fetchTargetClazz() {
        mClazzBean?.apply {

            (if (mTargetClazzList.isEmpty()) {
                // Here this.id is the current class id, and the response is used as the list of
                // classes to swap into.
                mClazzExApi.fetchSwapClazz(this.id)
                        .map(ZflApiFunction())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            } else Observable.just(mTargetClazzList)).subscribe(

                    object : ZALoadingApiSubscriber<List<ClazzResp>>(mView) {
                        override fun onApiNext(t: List<ClazzResp>) {
                            // On a replay, t is the cache itself, so this guard stops the list
                            // from being added twice.
                            if (mTargetClazzList.isEmpty()) {
                                mTargetClazzList.addAll(t)
                            }
                            showClazzSelector()
                        }
                    }
            )
        }
    }


    internal fun showClazzSelector() {
        // Each menu id is its position in mTargetClazzList, so selectTargetClazz receives that
        // index back.
        val menus = mTargetClazzList.mapIndexed { index, bean ->
            SimpleOptionMenu(bean.name, index, R.style.reventon_font_16sp_333333)
        }
        mView.displayTargetClazzMenus(menus)
    }

    override fun selectTargetClazz(index: Int) {
        mTargetClazzList[index].apply {
            // Picking the same class again keeps the cached target lessons and the selection. A
            // different class clears both, so the next fetchTargetLessons reloads from the server.
            if (this != mTargetSelectedClazz) run {
                mTargetSelectedClazz = this
                // 目标班级有变
                mTargetLessonList.clear()
                mTargetSelectedLessonIds.clear()
                mView.removeAllLessons(false)
                mView.displayTargetClazz(name)
            }
        }
    }

    override fun fetchTargetLessons() {
        // run returns the result of let. So the toast below shows when no target class is chosen
        // and also when mLeanerBean is null.
        mTargetSelectedClazz?.run {
            mLeanerBean?.let {
                (if (mTargetLessonList.isEmpty()) {
                    // Inside run, this is the selected target ClazzResp, so this.id is the target
                    // class id.
                    mClazzExApi.fetchNotJoinedLesson(mLeanerBean!!.studentId, this.id)
                            .map(ZflApiFunction())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                } else Observable.just(mTargetLessonList)).subscribe(
                        object : ZALoadingApiSubscriber<List<LessonDetailResp>>(mView) {
                            override fun onApiNext(t: List<LessonDetailResp>) {
                                filter2ShowLessonMenus(t, false)
                            }

                            override fun onError(e: Throwable) {
                                ToastUtils.shortToast(R.string.clazz_lesson_empty)
                            }
                        })
            }
        } ?: run {
            ToastUtils.shortToast(R.string.clazz_switch_lesson_target_empty)
        }
    }


    /**
     * Drops lessons whose joined is "Y" and caches the rest for the given side. It then builds one
     * selector menu per lesson. A menu is preselected when its adjustId is in the side's selected
     * ids, so reopening the menu restores the earlier picks. An empty result only shows a toast.
     */
    internal fun filter2ShowLessonMenus(t: List<LessonDetailResp>, isSource: Boolean) {
        val lessons = t.filter {
            it.joined != "Y"
        }

        val list = if (isSource) mSourceLessonList else mTargetLessonList
        val selectList = if (isSource) mSourceSelectedLessonIds else mTargetSelectedLessonIds

        if (lessons.isNotEmpty()) {

            if (list.isEmpty()) {
                list.addAll(lessons)
            }

            val menuList = ArrayList<SimpleSelectorMenu>()

            val selectedList = ArrayList<SimpleSelectorMenu>()
            lessons.forEach { lesson ->
                SimpleSelectorMenu("${"第"}${lesson.sortNo}${"节课"}", lesson.id.toLong()).apply {
                    this.setTextAppearance(R.style.reventon_font_16sp_333333)
                    setCheckDrawable(R.drawable.reventon_selector_check)

                    setTextExtra(" (${lesson.timeDesc}) ")
                    setTextExtraAppearance(R.style.reventon_font_14sp_999999)

                    // An unparsable classHour counts as 0. For example, "1.5" gives 1.5f, which is
                    // then passed through withMost2Decimals.
                    setDesc("消耗课时: ${(lesson.classHour.toFloatOrNull() ?: 0f).withMost2Decimals()}")
                    setDescAppearance(R.style.reventon_font_16sp_999999)
                    // The lesson rides on the menu as extra. The selection callbacks read its
                    // classHour, sortNo, timeDesc and adjustId from there.
                    setExtra(lesson)
                    menuList.add(this)

                    if (selectList.contains(lesson.adjustId)) {
                        selectedList.add(this)
                    }
                }
            }

            mView.displayLessonMenus(menuList, selectedList, isSource)

        } else {
            ToastUtils.shortToast(R.string.clazz_lesson_empty)
        }

    }


    /**
     * Counts only the menus whose extra is a LessonDetailResp and sums their hours. For example,
     * hours "1" and "0.5" give count 2 and factor 1.5.
     */
    override fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>, isSource: Boolean): SpannableStringBuilder {
        var count = 0

        var factor: Float = 0.0f

        menus.forEach {
            (it.extra as? LessonDetailResp)?.apply {
                count++
                factor += classHour.toFloatOrNull() ?: 0f
            }
        }
        return getSelectedLessonTitle(count, factor, isSource)
    }

    private fun getSelectedLessonTitle(count: Int, factor: Float, source: Boolean): SpannableStringBuilder {
        val pre = ResUtils.getString(R.string.clazz_lesson_pre)

        val infix = ResUtils.getString(R.string.clazz_switch_lesson_source_infix)

        // The ranges come from the lengths of growing prefixes. With pre "ab", count 3, infix "cd"
        // and factor 1.5, the text is "ab3cd1.5" and the ranges are 2, 3, 5 and 8. A whole number
        // of hours prints as a float, such as "2.0".
        val range1 = pre.length
        val range2 = (pre + count).length
        val range3 = (pre + count + infix).length
        val range4 = (pre + count + infix + factor).length
        val span = SpannableStringBuilder(pre + count + infix + factor)
        span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)), 0, range1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_00aecb)), range1, range2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)), range2, range3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Only the hour total differs by side: the source side uses the 00aecb color and the
        // target side uses fa1919.
        if (source) {
            span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_00aecb)), range3, range4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_fa1919)), range3, range4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return span
    }

    override fun selectLessons(menus: List<SimpleSelectorMenu>, isSource: Boolean) {
        // Each call replaces the side's selection with the given menus; it does not merge them.
        val selectList = if (isSource) mSourceSelectedLessonIds else mTargetSelectedLessonIds
        selectList.clear()

        menus.apply {
            if (this.isEmpty()) {
                // An empty selection clears that side's display instead of building a title.
                mView.removeAllLessons(isSource)
            } else {
                forEach {
                    (it.extra as? LessonDetailResp)?.apply {
                        selectList.add(this.adjustId)
                    }
                }

                val span = updateSelectedLesson(menus, isSource)
                mView.displaySelectedLessons(span, isSource)
            }
        }

    }

    /**
     * Unlike the safe cast above, this cast throws ClassCastException if an extra of another
     * non-null type is present.
     */
    private fun updateSelectedLesson(menus: List<SimpleSelectorMenu>, isSource: Boolean): Spannable {
        var count = 0
        var factor = 0.0f
        val lessonLines = StringBuilder()
        menus.forEach {
            (it.extra as LessonDetailResp?)?.apply {
                count++
                factor += classHour.toFloatOrNull() ?: 0f
                // The lesson whose count equals the menu count gets no trailing newline.
                if (count == menus.size)
                    lessonLines.append("${"第"}${this.sortNo}${"节课"} (${timeDesc})")
                else
                    lessonLines.append("${"第"}${this.sortNo}${"节课"} (${timeDesc})\n")
            }
        }

        val span = getSelectedLessonTitle(count, factor, isSource)

        val range = span.length
        // lens is the length after the append, so the span covers exactly the newline and the
        // lesson lines.
        val lens = ("\n" + lessonLines).length + span.length
        span.append("\n" + lessonLines)
        span.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)), range, lens, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }


    override fun submit() {
        // A target selection is required; the source selection may be empty.
        if (mTargetSelectedLessonIds.isEmpty()) {
            ToastUtils.shortToast(R.string.clazz_switch_lesson_selected_empty)
            return
        }

        // Adds up the hours of the cached target lessons whose adjustId is selected.
        val newClazzHour = mTargetLessonList.filter {
            mTargetSelectedLessonIds.contains(it.adjustId)
        }.map {
            it.classHour.toFloatOrNull() ?: 0f
        }.sum()

        // The available hours are the balance plus the hours of the released source lessons. For
        // example, a balance of 2, releasing 1.5 and joining 4 gives 4 > 3.5, so a toast shows and
        // submit stops.
        val oldClazzHour = (mLeanerDetailResp?.balance ?: 0f) + mSourceLessonList.filter {
            mSourceSelectedLessonIds.contains(it.adjustId)
        }.map {
            it.classHour.toFloatOrNull() ?: 0f
        }.sum()

        if (newClazzHour > oldClazzHour) {
            // The format arguments come in this order: available hours first, then required hours.
            val tip = String.format(ResUtils.getString(R.string.clazz_switch_hour_not_enough), oldClazzHour, newClazzHour)
            ToastUtils.shortToast(tip)
            return
        }

        // Any missing bean is sent as an empty string.
        mClazzExApi.swapClazz(
                mLeanerBean?.studentId ?: "",
                mClazzBean?.id ?: "",
                mSourceSelectedLessonIds,
                mTargetSelectedClazz?.id ?: "",
                mTargetSelectedLessonIds)
                .map(ZflApiFunction()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        // Only a positive result counts as success. It closes the view and posts
                        // an update event; zero or a negative result does nothing.
                        if (t > 0L) {
                            ToastUtils.shortToast(R.string.clazz_switch_success)
                            mView.destroy()
                            EventBus.getDefault().post(ClazzDetailEvent.OnUpdateEvent())
                        }
                    }
                })

    }


    override fun detach() {
        // Removes the transition entry under mDataTag so the handed-over pair is not kept after
        // the screen ends.
        TransitionRepository.remove(mDataTag)
    }
}
