/*
 * Drives a screen that schedules lessons for one student, whose detail is looked up from
 * TransitionRepository by tag when the presenter is constructed. The flow cascades from category
 * to course to lessons. attach loads the categories and the first category's courses. The
 * selectors reuse cached lists or fetch them on demand. Changing the category or course clears
 * everything downstream of it. The checked lesson IDs drive both the styled summary text and
 * submit, which checks the total class hours against the balance before calling arrangeLesson, and
 * detach drops the repository entry.
 */
package com.qualaren.ycl.leaner

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import com.qualaren.ycl.leaner.event.LeanerEvent
import com.qualaren.ycl.leaner.http.LeanerApi
import com.qualaren.ycl.leaner.http.resp.CategoryCourseResp
import com.qualaren.ycl.leaner.http.resp.CategoryResp
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 *Description： 排课功能
 */

class ArrangeLessonPresenter @Inject constructor(private val mView: ArrangeLessonContract.View,
                                                 private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                                 private val mLearnDetailTag: String,
                                                 private val mApi: LeanerApi) : ArrangeLessonContract.Presenter {

    /**
     * Read once at construction. If the tag maps to nothing or to another type, this is null:
     * attach and fetchLessonSelector then do nothing, and submit stops after its empty-selection
     * check.
     */
    private val mLearnDetail: LeanerDetailResp? =
            TransitionRepository.get(mLearnDetailTag) as? LeanerDetailResp

    /*代表当前选择的科目*/
    private var mSelectedCategory: CategoryResp? = null
    /*处于当前科目下的课程*/
    private var mSelectedCourse: CategoryCourseResp? = null

    /**
     * Categories are cached after the first load and never cleared here, so later category menus
     * are built from this list without a request.
     */
    private val mCategoryList: MutableList<CategoryResp> = mutableListOf()
    /**
     * Courses of mSelectedCategory, cleared whenever a different category is chosen.
     */
    private val mCourseList: MutableList<CategoryCourseResp> = mutableListOf()
    /**
     * Unjoined lessons of mSelectedCourse, filled on the first lesson fetch and cleared when the
     * category or course changes, which forces the next fetchLessonSelector to request again.
     */
    private var mLessonList: MutableList<LessonDetailResp> = mutableListOf()
    /**
     * IDs of the lessons currently checked; submit sends exactly these and sums class hours only
     * for cached lessons whose ID is here.
     */
    private var mSelectedLessonIds: MutableList<String> = mutableListOf()

    /**
     * Shows the student's name, phone and balance, then chains two requests so the course list is
     * fetched only after the first category is known.
     */
    override fun attach() {
        mLearnDetail?.let {
            mView.displayBasicInfo(it.studentName, it.phone, it.balance.toString())
            //进入页面初始化，显示当前科目,并且拉取一次该科目下的课程
            categoryObservable()
                    .doOnNext {
                        mCategoryList.addAll(it)
                        // The first category returned becomes the default selection without any
                        // user action.
                        mSelectedCategory = it.first()
                        mView.displaySelectedCategory(mSelectedCategory?.name ?: "")
                    }
                    .flatMap {
                        // flatMap hands the subscriber the course list, not the categories, so
                        // onApiNext below receives courses.
                        courseObservable(mSelectedCategory?.id.toString())
                    }
                    .subscribe(object : ZALoadingApiSubscriber<List<CategoryCourseResp>>(mView) {
                        override fun onApiNext(t: List<CategoryCourseResp>) {
                            // With no courses, mSelectedCourse stays null and fetchLessonSelector
                            // will not open.
                            if (t.isNotEmpty()) {
                                mCourseList.addAll(t)
                                mSelectedCourse = t.first()
                                mView.displaySelectCourse(mSelectedCourse?.name ?: "")
                            }
                        }
                    })
        }
    }

    /**
     * Fetches categories only while the cache is empty; an empty response shows no menu.
     */
    override fun fetchCategorySelector() {
        if (mCategoryList.isEmpty()) {
            categoryObservable()
                    .subscribe(object : ZALoadingApiSubscriber<List<CategoryResp>>(mView) {
                        override fun onApiNext(t: List<CategoryResp>) {
                            if (t.isNotEmpty()) {
                                mCategoryList.addAll(t)
                                showCategorySelector()
                            }
                        }
                    })
        } else {
            showCategorySelector()
        }
    }

    private fun categoryObservable(): Observable<List<CategoryResp>> {
        return mApi.fetchCourseCategory()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Each option's value is its position in mCategoryList, the same index selectCategory uses to
     * look the category up.
     */
    private fun showCategorySelector() {
        val options = arrayListOf<SimpleOptionMenu>()
        mCategoryList.forEachIndexed { index, bean ->
            options.add(SimpleOptionMenu(bean.name, index, R.style.reventon_font_16sp_333333))
        }
        mView.displayCategoryMenus(options)
    }

    /**
     * Indices at or beyond the list size are ignored rather than failing.
     */
    override fun selectCategory(categoryIndex: Int) {
        if (mCategoryList.isNotEmpty() && categoryIndex < mCategoryList.size) {
            val currentCategory = mCategoryList[categoryIndex]
            /*这里判断任务数据有存在的必要，避免多余数据请求*/
            if (currentCategory.id != mSelectedCategory?.id) {
                //刷新科目的时候，清空课程和课程列表
                mCourseList.clear()
                // The course, the cached lessons and the checked IDs all belong to the old
                // category and are dropped before the new course request.
                mSelectedCourse = null
                mLessonList.clear()
                removeAllSelectedLessons()

                mSelectedCategory = currentCategory
                mView.displaySelectedCategory(mSelectedCategory?.name ?: "")

                fetchCategoryCourse(mSelectedCategory?.id.toString())
            }
        }
    }

    /**
     * Same pipeline as courseObservable, but it also auto-selects the first returned course, so a
     * category change always leaves a course chosen when one exists.
     */
    override fun fetchCategoryCourse(categoryId: String) {
        mApi.fetchCourseByCategory(categoryId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<CategoryCourseResp>>(mView) {
                    override fun onApiNext(t: List<CategoryCourseResp>) {
                        if (t.isNotEmpty()) {
                            mCourseList.addAll(t)
                            mSelectedCourse = t.first()
                            mView.displaySelectCourse(t.first().name)
                        }
                    }
                })
    }

    /**
     * Refetches courses of the current category when the cache is empty, e.g. after a category
     * change whose course request returned nothing.
     */
    override fun fetchCourseSelector() {
        if (mCourseList.isEmpty()) {
            courseObservable(mSelectedCategory?.id.toString())
                    .subscribe(object : ZALoadingApiSubscriber<List<CategoryCourseResp>>(mView) {
                        override fun onApiNext(t: List<CategoryCourseResp>) {
                            if (t.isNotEmpty()) {
                                mCourseList.addAll(t)
                                //这里不需要默认显示第一项,否则可能产生误操作
                                showCourseSelector()
                            }
                        }
                    })
        } else {
            showCourseSelector()
        }
    }

    private fun courseObservable(categoryId: String): Observable<List<CategoryCourseResp>> {
        return mApi.fetchCourseByCategory(categoryId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
    }

    /**
     * Option values are positions in mCourseList, matching selectCourse's lookup.
     */
    private fun showCourseSelector() {
        val courses = arrayListOf<SimpleOptionMenu>()
        mCourseList.forEachIndexed { index, bean ->
            courses.add(SimpleOptionMenu(bean.name, index, R.style.reventon_font_16sp_333333))
        }
        mView.displayCourseMenus(courses)
    }

    /**
     * Choosing the course that is already selected keeps the cached lessons and checked IDs
     * intact.
     */
    override fun selectCourse(courseIndex: Int) {
        if (mCourseList.isNotEmpty() && courseIndex < mCourseList.size) {
            val currentCourse = mCourseList[courseIndex]
            if (currentCourse.id != mSelectedCourse?.id) {
                mSelectedCourse = currentCourse
                // Clearing the lesson cache makes the next fetchLessonSelector request the lessons
                // of the new course.
                mLessonList.clear()
                //当前课程改变时，需要重新为选课选课列表填充数据
                removeAllSelectedLessons()
                mView.displaySelectCourse(mSelectedCourse?.name ?: "")
            }
        }
    }

    /**
     * Requires both a student detail and a selected course; otherwise nothing happens.
     */
    override fun fetchLessonSelector() {
        if (mLearnDetail != null && mSelectedCourse != null) {
            val observable =
                    if (mLessonList.isEmpty()) {
                        //没有数据才去请求,否则直接显示列表即可
                        mApi.fetchNotJoinLesson(mLearnDetail.studentId, mSelectedCourse?.id.toString())
                                .map(ZflApiFunction())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    } else {
                        // The cached list was filtered when it was stored, so the filter below
                        // leaves it unchanged.
                        Observable.just(mLessonList)
                    }
            observable.subscribe(object : ZALoadingApiSubscriber<List<LessonDetailResp>>(mView) {
                override fun onApiNext(t: List<LessonDetailResp>) {
                    //只能排未排的
                    val availableTeachLesson = t.filter { it.joined != "Y" }
                    if (availableTeachLesson.isNotEmpty()) {
                        //检查当前课程列表选课情况,决定是否将数据第一次添加至mLessonList
                        if (mLessonList.isEmpty()) {
                            mLessonList.addAll(availableTeachLesson)
                        }
                        // menus holds every option, and checkedMenus holds those whose lesson ID
                        // is in mSelectedLessonIds, so earlier choices appear checked again.
                        val menus = arrayListOf<SimpleSelectorMenu>()
                        val checkedMenus = arrayListOf<SimpleSelectorMenu>()
                        availableTeachLesson.forEach {
                            //id必须唯一 ，用来辨别是否被选中
                            SimpleSelectorMenu("第" + it.sortNo + "节课",
                                    it.id.toLong()).let { menu ->
                                //显示设置
                                menu.setTextAppearance(R.style.reventon_font_16sp_333333)
                                menu.setCheckDrawable(R.drawable.reventon_selector_check)
                                menu.setTextExtra(" (${it.timeDesc}) ")
                                menu.setTextExtraAppearance(R.style.reventon_font_14sp_999999)
                                // A class-hour string that does not parse as a float counts as 0.
                                menu.setDesc("消耗课时: ${(it.classHour.toFloatOrNull() ?: 0f).withMost2Decimals()}")
                                menu.setDescAppearance(R.style.reventon_font_16sp_999999)
                                //数据
                                menu.setExtra(it)
                                menus.add(menu)

                                //添加已经被选择的Menu(依赖ID是否相同)
                                if (mSelectedLessonIds.contains(it.id)) {
                                    checkedMenus.add(menu)
                                }
                            }
                        }
                        mView.displayLessonMenus(menus, checkedMenus)
                    } else {
                        ToastUtils.shortToast(R.string.leaner_lesson_empty)
                    }
                }

                // Any request failure shows the same toast as an empty result.
                override fun onError(e: Throwable) {
                    ToastUtils.shortToast(R.string.leaner_lesson_empty)
                }
            })
        }
    }

    /**
     * Rebuilds the checked IDs from scratch on every call, so the list always mirrors the menus
     * passed in; menus whose extra is not a LessonDetailResp add no ID.
     */
    override fun selectLessons(menus: List<SimpleSelectorMenu>) {
        //每次执行都需要更新选过的课程ID集合
        mSelectedLessonIds.clear()
        if (menus.isEmpty()) {
            //移除所有选中项
            mView.removeAllLessons()
        } else {
            menus.forEach { menu ->
                (menu.extra as? LessonDetailResp)?.let {
                    mSelectedLessonIds.add(it.id)
                }
            }

            // The styled title plus one line per lesson is built only when at least one menu is
            // checked.
            val selectedLessonText = updateSelectedLesson(menus)
            mView.displaySelectedLessons(selectedLessonText)
        }
    }

    /**
     * 生成选中课程的标题(数量、课时)及逐行列出的课程文本
     */
    private fun updateSelectedLesson(menus: List<SimpleSelectorMenu>): Spannable {
        // count and classHour accumulate over menus carrying a lesson. Example: hours "1.5" and
        // "2" give count 2 and classHour 3.5.
        var count = 0
        var classHour = 0.0f

        //选择处课程标题
        val selectedLessonTitle = StringBuilder()
        menus.forEach {
            val selectedLesson = it.extra as LessonDetailResp?
            selectedLesson?.let { lesson ->
                count++
                classHour += (lesson.classHour.toFloatOrNull() ?: 0.0f)
                // The entry for which count reaches menus.size gets no trailing newline, so the
                // text does not end with a blank line.
                selectedLessonTitle.append(if (count == menus.size) {
                    //最后一个不换行
                    "第" + lesson.sortNo + "节课" + " (${lesson.timeDesc})"
                } else {
                    "第" + lesson.sortNo + "节课" + " (${lesson.timeDesc})" + "\n"
                })
            }
        }
        // The title comes first. Its length marks where the appended lesson lines begin, and those
        // lines are colored as one span.
        val builderTitle = getSelectedLessonTitle(count, classHour)
        val titleStart = builderTitle.length
        // The span ends at the new total length. Example: a title of 12 chars plus "\n" and two
        // lesson lines of 10 and 9 chars joined by a newline gives titleStart 12 and titleEnd 12 +
        // 1 + 20 = 33.
        val titleEnd = (titleStart + ("\n" + selectedLessonTitle.toString()).length)
        builderTitle.append(
                ("\n" + selectedLessonTitle.toString())
        )
        builderTitle.setSpan(
                ForegroundColorSpan(
                        ResUtils.getColor(R.color.reventon_333333)),
                titleStart,
                titleEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builderTitle
    }

    /*SpannableStringBuilder是有下面三种flag的
    * Spanned.SPAN_INCLUSIVE_EXCLUSIVE
表示前面闭合，后面开放；也就是，在Span的起始点可以向左扩展，而在终点不行

Spanned.SPAN_EXCLUSIVE_INCLUSIVE
表示前面开放，后面闭合；也就是，在Span的起始点不能向左扩展，而在终点可以

然后是Spanned.SPAN_INCLUSIVE_INCLUSIVE表示前后都闭合，在起始点和终点都可以扩展

以及Spanned.SPAN_EXCLUSIVE_EXCLUSIVE表示前后都开放，在起始点和终点都不可以扩展。*/
    override fun getSelectedLessonTitle(menus: List<SimpleSelectorMenu>): SpannableStringBuilder {
        //选择课程标题
        var count = 0
        // Computes the same count and hour total as updateSelectedLesson but returns only the
        // title, without the lesson lines.
        var classHour = 0.0f
        menus.forEach {
            val selectedLesson = it.extra as? LessonDetailResp
            selectedLesson?.let { lesson ->
                classHour += (lesson.classHour.toFloatOrNull() ?: 0.0f)
                count++
            }
        }
        return getSelectedLessonTitle(count, classHour)
    }

    private fun getSelectedLessonTitle(count: Int, classHour: Float): SpannableStringBuilder {
        // The title is prefix + count + infix + formatted hours, and each of the four parts gets
        // its own color span.
        val prepositionText = ResUtils.getString(R.string.leaner_arrange_lesson_pre)
        val spanStart0 = 0
        val spanEnd0 = prepositionText.length
        // Each end offset is the length of the text up to that part. Example: a 2-char prefix,
        // count 3, a 3-char infix and a 4-char hours text give ends 2, 3, 6 and 10.
        val spanEnd1 = (prepositionText + count).length
        val middlePreposition = ResUtils.getString(R.string.leaner_arrange_lesson_infix)
        val spanEnd2 = (prepositionText + count + middlePreposition).length
        val spanEnd3 = (prepositionText + count + middlePreposition +
                classHour.withMost2Decimals()).length

        val builderTitle = SpannableStringBuilder(prepositionText + count + middlePreposition +
                classHour.withMost2Decimals())
        builderTitle.setSpan(
                ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)),
                spanStart0,
                spanEnd0,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The count is colored differently from the surrounding text.
        builderTitle.setSpan(
                ForegroundColorSpan(ResUtils.getColor(R.color.reventon_00aecb)),
                spanEnd0,
                spanEnd1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builderTitle.setSpan(
                ForegroundColorSpan(ResUtils.getColor(R.color.reventon_333333)),
                spanEnd1,
                spanEnd2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The hour total gets a third color, applied up to the end of the string.
        builderTitle.setSpan(
                ForegroundColorSpan(ResUtils.getColor(R.color.reventon_fa1919)),
                spanEnd2,
                spanEnd3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return builderTitle
    }

    /**
     * Clears both the stored IDs and the view's list so they cannot disagree after a category or
     * course change.
     */
    private fun removeAllSelectedLessons() {
        mSelectedLessonIds.clear()
        mView.removeAllLessons()
    }

    /**
     * With nothing checked, only a toast is shown and no request is made.
     */
    override fun submit() {
        if (mSelectedLessonIds.isEmpty()) {
            ToastUtils.shortToast(R.string.leaner_arrange_choose_lesson_empty)
        } else {
            //添加所有选择的排课类容,并且计算课时
            val allSelectedLesson = arrayListOf<LessonDetailResp>()
            var classHour = 0.0f
            // Only lessons still in the cache count; IDs are matched against mLessonList, not
            // against the menus.
            mLessonList.forEach {
                if (mSelectedLessonIds.contains(it.id)) {
                    allSelectedLesson.add(it)
                    classHour += (it.classHour.toFloatOrNull() ?: 0.0f)
                }
            }

            mLearnDetail?.let {
                // The balance is compared as a float against the summed hours; exceeding it blocks
                // the request with a toast.
                if (classHour > it.balance.toFloat()) {
                    ToastUtils.shortToast(R.string.leaner_arrange_balance_not_enough)
                } else {
                    mApi.arrangeLesson(it.studentId, mSelectedCourse!!.id, mSelectedLessonIds)
                            .map(ZflApiFunction())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                                override fun onApiNext(t: Long) {
                                    // Only a positive result counts as success: the screen is
                                    // closed and an event carrying the student ID is posted so
                                    // other screens can refresh that student.
                                    if (t > 0) {
                                        ToastUtils.shortToast(R.string.leaner_arrange_lesson_success)
                                        mView.destroy()
                                        //发送消息,更新学员信息
                                        EventBus.getDefault().post(LeanerEvent.OnLessonArrangeEvent(it.studentId))
                                    } else {
                                        ToastUtils.shortToast(R.string.reventon_server_error)
                                    }
                                }
                            })
                }
            }
        }
    }

    /**
     * Removes the detail from TransitionRepository; mLearnDetail still holds the reference read at
     * construction.
     */
    override fun detach() {
        TransitionRepository.remove(mLearnDetailTag)
    }
}
