/*
 * Drives the play screen for one etv item: it toggles the item's like, loads and pages its
 * comments, sends comments or replies, and deletes the item, handing each result to
 * EtvPlayActivity. Every request runs on the io scheduler, delivers on the main thread and is cut
 * off when the activity reaches DESTROY. Comment paging shares mLastCommentId as the cursor, plus
 * mHasMore and mLoadMore. The first-page paths call reset before fetching, and loadMore continues
 * from the cursor the previous page left behind.
 */
package com.qualaren.ycl.etv

import android.util.Log
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.CommentBean
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.CommentResp
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.etv_api.ETvApi
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.etv_api.event.EtvDeleteEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EtvPlayPresenter constructor(
    private val mView: EtvPlayActivity,
    private val mLifecycle: LifecycleProvider<ActivityEvent>,
    private val mEtvId: String
) : BasePresenter {

    /**
     * The cast requires the Application to implement IApplicationComponent; otherwise construction
     * fails with a ClassCastException.
     */
    private val mEtvApi: ETvApi =
        ETvApi((mView.application as IApplicationComponent).applicationComponent.retrofit)

    var mLoadMore: Disposable? = null

    var mHasMore = false

    /**
     * reset restores Long.MAX_VALUE before each first page. After any non-empty page it becomes
     * the id of the last comment received, and the next request passes it back.
     */
    var mLastCommentId: Long = Long.MAX_VALUE

    /**
     * A page counts as full only at exactly this size. With 5 comments, the first page returns 3
     * (more expected), the next returns 2, and mHasMore becomes false.
     */
    var mPageSize = 3

    fun switchLike(bean: EtvBean) {
        // The request carries the opposite of the current state, so a liked bean sends "N".
        val likeFlag = if (bean.likeFlag) "N" else "Y"
        mEtvApi.switchLike(bean.id, likeFlag)
            .map(ZflApiFunction<Int>())
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                override fun onApiNext(t: Int) {
                    // The local bean and view change only when the server answers 1. Any other
                    // value leaves the like unchanged.
                    if (t == 1) {
                        bean.switchLike()
                        mView.displayLike()
                    }
                }
            })
    }

    fun loadComments(etvBean: EtvBean) {
        // This cancels any running loadMore, so a late appended page cannot land on top of the new
        // first page.
        reset()
        mEtvApi.loadComments(etvBean.id, mLastCommentId, mPageSize)
            .map(ZflApiFunction<List<CommentResp>>())
            .flatMap { list -> Observable.fromIterable(list).map { CommentBean(it) }.toList().toObservable() }
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                override fun onApiNext(t: List<CommentBean>) {
                    Log.d("xxx", "==> loadComments.size = ${t.size}")

                    if (t.isNotEmpty()) {
                        mLastCommentId = t.last().id.toLong()
                    }

                    // For example, 3 items give true, and 2 or 0 give false.
                    mHasMore = t.size == mPageSize

                    mView.showComments(t)
                }
            })
    }

    fun loadMore(etvBean: EtvBean) {
        // Paging runs only while the last page came back full and no earlier load-more request is
        // tracked; mLoadMore holds the running request, so overlapping calls are skipped.
        if (!mHasMore || !RxUtils.isDisposable(mLoadMore)) {
            return
        }

        // doOnSubscribe stores this subscription in mLoadMore, which lets reset cancel it and lets
        // the guard above see that it exists.
        mEtvApi.loadComments(etvBean.id, mLastCommentId, mPageSize)
            .map(ZflApiFunction<List<CommentResp>>())
            .flatMap { list -> Observable.fromIterable(list).map { CommentBean(it) }.toList().toObservable() }
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mLoadMore = it }
            .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                override fun onApiNext(t: List<CommentBean>) {
                    Log.d("xxx", "==> appendComments.size = ${t.size}")

                    if (t.isNotEmpty()) {
                        mLastCommentId = t.last().id.toLong()
                    }

                    mHasMore = t.size == mPageSize

                    mView.appendComments(t)
                }
            })
    }

    fun sendComment(toShowComments: Boolean, content: String, etvBean: EtvBean) {
        replyComment(toShowComments, etvBean.id, content, "", "")
    }

    fun replyComment(toShowComments: Boolean, content: String, oriComment: CommentBean, etvBean: EtvBean) {
        replyComment(toShowComments, etvBean.id, content, oriComment.custId, oriComment.userName)
    }

    private fun replyComment(
        toShowComments: Boolean,
        etvId: String,
        content: String,
        toUserId: String,
        toUserName: String
    ) {
        // The send response is not unwrapped. Whatever it emits triggers reset on the io thread,
        // then a reload of the first page, so the cursor starts fresh after posting.
        mEtvApi.sendComment(etvId, content, toUserId, toUserName)
            .flatMap {
                reset()
                mEtvApi.loadComments(etvId, mLastCommentId, mPageSize)
            }
            .map(ZflApiFunction<List<CommentResp>>())
            .flatMap { list -> Observable.fromIterable(list).map { CommentBean(it) }.toList().toObservable() }
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                override fun onApiNext(t: List<CommentBean>) {
                    Log.d("xxx", "==> loadComments.size = ${t.size}")

                    if (t.isNotEmpty()) {
                        mLastCommentId = t.last().id.toLong()
                    }

                    mHasMore = t.size == mPageSize

                    // When the list is not shown, the cursor and mHasMore are still updated, and
                    // the comment count is bumped either way.
                    if (toShowComments) {
                        mView.showComments(t)
                    }

                    mView.increComments()
                }
            })
    }

    private fun reset() {
        // Set to true so the guard in loadMore allows paging until the first page's response
        // replaces it with the real value.
        mHasMore = true
        RxUtils.disposable(mLoadMore)
        mLastCommentId = Long.MAX_VALUE
    }

    fun delete() {
        mEtvApi.deleteEtv(mEtvId)
            .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                override fun onApiNext(t: Long) {
                    // Other subscribers receive the deletion event before the screen closes.
                    EventBus.getDefault().post(EtvDeleteEvent())
                    mView.finish()
                }
            })
    }

    /**
     * Both hooks are empty, so cleanup relies on the DESTROY binding on each request.
     */
    override fun attach() {
    }

    override fun detach() {
    }
}
