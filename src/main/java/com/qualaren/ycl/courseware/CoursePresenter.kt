/*
 * Loads a courseware screen's data as a chain of three requests. First it loads languages, then
 * grades for the first language's id, then the course list for the first grade's encryptId. Each
 * request runs on the io scheduler, delivers on the main thread and is disposed on the activity's
 * DESTROY event. queryGrade and queryList are public, so either can also be called directly with
 * another id to reload only the later steps.
 */
package com.qualaren.ycl.courseware

import android.text.TextUtils

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.StringUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.courseware.bean.FilterBean
import com.qualaren.ycl.courseware.http.CoursewareApi
import com.qualaren.ycl.courseware.http.CoursewareResp
import com.qualaren.ycl.courseware.http.GradeResp
import com.qualaren.ycl.courseware.http.LanguageResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CoursePresenter(private val mView: CourseView, private val mLifecycle: LifecycleProvider<ActivityEvent>) {

    private val mApi: CoursewareApi

    /**
     * Gets Retrofit from the application object; the `as` cast throws ClassCastException if the
     * application does not implement IApplicationComponent.
     */
    init {
        val context = Engine.getInstance().context

        val app = context.applicationContext as IApplicationComponent

        val component = app.applicationComponent

        val retrofit = component.retrofit

        mApi = CoursewareApi(retrofit)
    }

    /**
     * Only the language query starts here; the grade and list queries follow from its callbacks.
     */
    fun start() {
        queryLanguage()
    }

    private fun queryLanguage() {
        mApi.queryLanguage()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<LanguageResp>>() {
                    override fun onApiNext(t: List<LanguageResp>) {
                        if (!StringUtils.isEmpty(t)) {
                            // The grade request is issued before the language filter is shown,
                            // always using the first language's id.
                            queryGrade(t[0].id)
                            val languages = t.mapTo(ArrayList()) { FilterBean(it) }
                            mView.showLanguageFilter(languages)
                        }
                    }
                })
    }

    fun queryGrade(categoryId: String) {
        // An empty id returns without a request, so no view callbacks fire.
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        mApi.queryGrade(categoryId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<GradeResp>>() {
                    override fun onApiNext(t: List<GradeResp>) {
                        // The chain continues only if the first grade has a non-null encryptId and
                        // its flag is exactly "Y". Otherwise neither the list query nor the grade
                        // filter is shown, even if later grades qualify.
                        if (!StringUtils.isEmpty(t) && t[0].encryptId != null && "Y" == t[0].flag) {
                            queryList(t[0].encryptId)
                            val grades = t.mapTo(ArrayList()) { FilterBean(it) }
                            mView.showGradeFilter(grades)
                        }
                    }
                })
    }

    fun queryList(encryptId: String) {
        if (TextUtils.isEmpty(encryptId)) {
            return
        }
        mApi.queryList(encryptId)
                .map(ZflApiFunction())
                .flatMap { Observable.fromIterable(it) }
                // keep only entries that carry a video auth id
                .filter { !it.videoAuthId.isNullOrBlank() }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<CoursewareResp>>() {
                    override fun onApiNext(t: List<CoursewareResp>) {
                        if (!StringUtils.isEmpty(t)) {
                            mView.showTeacherData(t)
                        }
                    }
                })
    }
}
