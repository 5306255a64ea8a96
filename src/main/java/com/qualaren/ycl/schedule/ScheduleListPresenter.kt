/*
 * Loads lessons for a date range from ScheduleApi, keeps them sorted by start time in
 * mMonthSchedules, and sends the view the calendar, the selected date and that day's lessons.
 * attach, refreshData, updateDate and the delayed updateSchedules all end in fetchSchedules, while
 * updateDaySchedules only re-filters the stored list. mSelectDate is state that most calls read.
 * It must be set by attach, updateDate or updateDaySchedules before openDatePicker runs, which
 * dereferences it with !!.
 */
package com.qualaren.ycl.schedule

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.TimeUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.schedule.http.ScheduleApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScheduleListPresenter @Inject constructor(private val mView: ScheduleListContract.View,
                                                private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                                private val mApi: ScheduleApi) : ScheduleListContract.Presenter {

    private val mBeginDate: Date
    private val mEndDate: Date
    /**
     * Null until attach, updateDate or updateDaySchedules sets it, and refreshData does nothing
     * while it is null.
     */
    private var mSelectDate: Date? = null
    /**
     * Holds the lessons of the last fetched range, ordered by startAt, and the day list sent to
     * the view is filtered from here.
     */
    private var mMonthSchedules: MutableList<LessonResp> = mutableListOf()
    /**
     * Pending timer from updateSchedules, replaced on each call so only the last call's fetch
     * runs.
     */
    private var mDelayDisposable: Disposable? = null
    private var mFetchDisposable: Disposable? = null

    init {
        // Date picker range: one year back to one year ahead
        val c1 = Calendar.getInstance()
        c1.add(Calendar.YEAR, -1)
        // Both bounds are fixed when the presenter is built, not when the picker opens.
        mBeginDate = c1.time
        val c2 = Calendar.getInstance()
        c2.add(Calendar.YEAR, 1)
        mEndDate = c2.time
    }

    override fun attach() {

    }

    override fun attach(startDate: Date, endDate: Date, selectDate: Date) {
        mSelectDate = selectDate
        fetchSchedules(startDate, endDate)
    }

    override fun refreshData() {
        if (mSelectDate == null) return
        val start = TimeUtils.getMonthFirstSecond(mSelectDate!!)
        val end = TimeUtils.getMonthLastSecond(mSelectDate!!)
        fetchSchedules(start, end)
    }

    override fun updateSchedules(startDate: Date, endDate: Date, delay: Int) {
        delayFetchTeacherSchedule(startDate, endDate, delay)
    }

    override fun updateDate(date: Date) {
        // Millisecond values are compared, so picking the exact same instant triggers no fetch,
        // while any other time, even on the same day, reloads that date's month.
        if (date.time != mSelectDate?.time) {
            mSelectDate = date
            val start = TimeUtils.getMonthFirstSecond(date)
            val end = TimeUtils.getMonthLastSecond(date)
            fetchSchedules(start, end)
        }
    }

    override fun updateDaySchedules(selectDate: Date) {
        mSelectDate = selectDate
        // No network call is made here: the day list is recomputed from the already loaded month
        // on the io scheduler and then delivered on the main thread.
        Observable.just(filterDaySchedules(mSelectDate!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<LessonResp>>() {
                    override fun onApiNext(t: List<LessonResp>) {
                        mView.setScheduleBeen(t)
                        mView.displayDate(mSelectDate!!)
                    }
                })
    }

    override fun openDatePicker() {
        mView.displayDatePicker(mBeginDate, mEndDate, mSelectDate!!)
    }

    override fun detach() {
        RxUtils.disposable(mDelayDisposable)
    }

    private fun delayFetchTeacherSchedule(startDate: Date, endDate: Date, delay: Int) {
        // The list is emptied at once, so a day filter run during the wait finds no lessons rather
        // than those of the previous range.
        mMonthSchedules.clear()
        RxUtils.disposable(mDelayDisposable)
        // Disposing the earlier timer first makes rapid calls collapse: with delay 300, calls at 0
        // and 200 ms lead to a single fetch at 500 ms.
        Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // The handle is kept here because subscribing with an Observer returns
                        // nothing, and it is what the next call and detach dispose.
                        mDelayDisposable = d
                    }

                    override fun onNext(aLong: Long) {
                        fetchSchedules(startDate, endDate)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun fetchSchedules(startDate: Date, endDate: Date) {
        // A newer fetch cancels the one still running, so an older reply can't replace its lessons.
        RxUtils.disposable(mFetchDisposable)
        mFetchDisposable = mApi.fetchSchedule(startDate, endDate)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(object : ZAApiSubscriber<List<LessonResp>>() {
                    override fun onApiNext(t: List<LessonResp>) {
                        mMonthSchedules.clear()
                        mMonthSchedules.addAll(t)
                        if (mMonthSchedules.size > 1) {
                            // A lesson whose startAt cannot be parsed gets key -1 and sorts before
                            // every parsed lesson, and because sortBy is stable, equal keys keep
                            // the reply order.
                            mMonthSchedules.sortBy { TimeUtils.parseDate(it.startAt, "yyyy-MM-dd HH:mm:ss")?.time ?: -1L }
                        }
                        mSelectDate?.let {
                            mView.displayDate(it)
                        }
                        mView.displayCalendar(mMonthSchedules)
                        mView.setScheduleBeen(filterDaySchedules(mSelectDate))
                    }
                })
    }

    private fun filterDaySchedules(date: Date?): List<LessonResp> {
        val models = ArrayList<LessonResp>()
        for (model in mMonthSchedules) {
            var sameDay = false
            try {
                // A startAt that throws ParseException leaves sameDay false, so that lesson is
                // dropped from the day list instead of failing the whole filter.
                sameDay = TimeUtils.isSameDay(TimeUtils.parse(model.startAt, "yyyy-MM-dd HH:mm:ss"), date)
            } catch (e: ParseException) {

            }
            if (sameDay) {
                models.add(model)
            }
        }
        return models
    }
}
