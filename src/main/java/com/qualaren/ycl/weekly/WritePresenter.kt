/*
 * Validates a weekly entry, then uploads its photos and creates the entry on the server in one Rx
 * chain. Photos are resolved to local files, compressed and each uploaded through CommonApi. Their
 * URLs are collected into a list that WeeklyApi.createWeekly receives along with the title,
 * formatted date and text. Work runs on the io scheduler, results arrive on the main thread, and
 * the chain is disposed when the activity is destroyed.
 */
package com.qualaren.ycl.weekly

import android.net.Uri
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.gallery_api.GalleryUtils
import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.teltalor.reventon.Engine
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.weekly.event.WeeklyEvent
import com.qualaren.ycl.weekly.http.WeeklyApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban

class WritePresenter @Inject constructor(
    private val mView: WriteContract.View,
    private val mLifecycle: LifecycleProvider<ActivityEvent>,
    private val mCommonApi: CommonApi,
    private val mWeeklyApi: WeeklyApi
) : WriteContract.Presenter {

    override fun attach() {

    }

    override fun detach() {

    }

    override fun submit(title: String, weekDate: Date, text: String, photos: List<PhotoWrap>) {
        if (title.isBlank()) {
            ToastUtils.shortToast(R.string.weekly_title_hint)
            return
        }
        // Body text and photos may not both be missing; unlike the title check this uses isEmpty,
        // so whitespace-only text still passes.
        if (text.isEmpty() && photos.isEmpty()) {
            ToastUtils.shortToast(R.string.weekly_please_write_weekly)
            return
        }

        val date = TimeUtils.formatDate(weekDate, "yyyy-MM-dd")
        // Photos whose path resolves blank or whose file does not exist are silently dropped; if
        // all are dropped, toList yields an empty list and the entry is still created without
        // images. Luban's get() compresses synchronously, one reason the chain subscribes on
        // Schedulers.io(). An error in any upload ends the chain before createWeekly is called.
        Observable.fromIterable(photos)
            .map { GalleryUtils.getPathFromUri(Uri.parse(it.imgPath)) }
            .filter { it.isNotBlank() && File(it).exists() }
            .map {
                // 压缩图片
                Luban.with(Engine.getInstance().context)
                    .load(File(it))
                    .get()
            }
            .flatMap { mCommonApi.uploadImage(it) }
            .map(ZflApiFunction())
            .map { it.url }
            .toList()
            .toObservable()
            .flatMap {
                // 提交周志
                return@flatMap mWeeklyApi.createWeekly(title, date, text, it)
            }
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                // t, the Long produced by ZflApiFunction from createWeekly's response, is posted
                // in OnWeeklyUpdateEvent before the view closes, so listeners receive it first.
                override fun onApiNext(t: Long) {
                    EventBus.getDefault().post(WeeklyEvent.OnWeeklyUpdateEvent(t))
                    mView.displaySuccess()
                }
            })
    }

}
