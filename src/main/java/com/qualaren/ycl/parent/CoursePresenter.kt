/*
 * Loads the course list for the fragment. refreshData fetches from CourseApi on an IO thread,
 * turns each response item into a CourseBean, and hands the finished list to the view on the main
 * thread. attach triggers the first load, and the fragment's pull-to-refresh triggers later ones.
 * A failed request reaches the view as an empty list.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.course_api.CourseApi
import com.qualaren.ycl.course_api.bean.CourseBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.random.Random

/**
 * The view and lifecycle arguments come from CourseModule.
 */
class CoursePresenter @Inject constructor(
    private val mView: CourseContract.View,
    private val mLifecycle: LifecycleProvider<FragmentEvent>,
    private val mCourseApi: CourseApi
) : CourseContract.Presenter {
    val imgs = mutableListOf(
        "https://cdn.example/10006/20200717/0690312d3ef35d4d4d2c9bb1b4c8fa7a.jpg",
        "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1583103914,4064127436&fm=26&gp=0.jpg",
        "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1361491218,82627073&fm=26&gp=0.jpg",
        "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2376455945,43613544&fm=26&gp=0.jpg"
    )
    val title = mutableListOf(
        "\u8bed\u8a00\u827a\u672f\u7684\u9b45\u529b\u8bed\u8a00\u827a",
        "\u8bed\u8a00\u827a\u672f\u7684\u9b45\u529b\u9b45\u529b\u8bed\u8a00\u827a\u9b45\u529b\u9b45\u529b\u8bed\u8a00\u827a\u9b45\u529b\u9b45\u529b\u8bed\u8a00\u827a\u8bed\u8a00\u827a\u672f\u7684\u9b45\u529b\u9b45\u529b\u8bed\u8a00\u827a\u9b45\u529b\u9b45\u529b\u8bed\u8a00\u827a\u9b45\u529b\u9b45\u529b\u8bed\u8a00",
        "\u8bed\u8a00\u827a\u672f\u7684\u9b45\u529b"
    )
    val intro = mutableListOf(
        "\u8fd9\u662f\u4e13\u680f\u63cf\u8ff0\u8fd9\u662f\u4e13\u680f\u63cf\u8ff0\u8fd9\u662f\u4e13\u680f\u63cf\u8ff0\u8fd9\u662f\u4e13\u680f",
        "\u8fd9\u662f\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0\u4e13\u680f\u63cf\u8ff0",
        "\u4e13\u680f\u63cf\u8ff0"
    )

    override fun attach() {
        refreshData()
    }

    /**
     * Each call starts a new request. The flatMap collects the items into one list, so the view
     * gets a single update, and an empty response still yields an empty list.
     * bindUntilEvent(DESTROY_VIEW) drops the stream once the fragment's view is destroyed, so no
     * result reaches a view that no longer exists.
     */
    override fun refreshData() {
        mCourseApi.fetchTabCourse()
            .map(ZflApiFunction())
            .flatMap { courses ->
                Observable.fromIterable(courses).map { resp ->
                    CourseBean(resp)
                }.toList().toObservable()
            }
            .compose(mLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZAApiSubscriber<List<CourseBean>>() {
                // Runs on the main thread because of observeOn.
                override fun onApiNext(t: List<CourseBean>) {
                    mView.displayCourse(t)
                }

                // The superclass handles the error first. The empty list then shows the empty
                // label and stops the refresh spinner, so a network failure, for example, ends
                // with the empty text visible.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.displayCourse(emptyList())
                }
            })
    }

    private fun fakeData(): List<CourseBean> {
        val list = mutableListOf<CourseBean>()
        val random = Random(47)
        for (i in 1..20) {
            list.add(CourseBean(
                i.toString(),
                imgs[random.nextInt(imgs.size)],
                title[random.nextInt(title.size)],
                intro[random.nextInt(intro.size)]
            ))
        }
        return list
    }

    override fun detach() {}
}
