/*
 * Keeps the loaded messages and a paging cursor. Each page request sends the id of the last row
 * received, or Long.MAX_VALUE to start from the top. The reply either replaces or extends both the
 * local list and the view. mLoading allows only one page request at a time, and mHasMore stops
 * paging after a short page. Marking messages read flips the local flag, tells the server, and
 * then posts OnMarkMsgReadedEvent so the home tab reloads its unread count.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.teacher.bean.MessageBean
import com.qualaren.ycl.teacher.http.TeacherApi
import com.qualaren.ycl.teacher_api.OnMarkMsgReadedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Pages through the messages (all, or unread only) by the last row's id and marks them read.
 */
class MessageListPresenter(private val mView: MessageListView,
                           private val mLifecycle: LifecycleProvider<ActivityEvent>) {
    companion object {
        const val PAGE_SIZE = 20
    }

    private val mApi = TeacherApi((Engine.getInstance().context as IApplicationComponent).applicationComponent.retrofit)
    private var mIsUnread = false
    /**
     * Long.MAX_VALUE asks for the newest page. After a load, this holds the id of the last row
     * received.
     */
    private var mLastId = Long.MAX_VALUE
    private var mHasMore = true
    private var mLoading = false
    private val mMessages = mutableListOf<MessageBean>()

    fun setIsUnreadMsg(isUnread: Boolean) {
        mIsUnread = isUnread
    }

    /**
     * loadMore appends the page after the last loaded row; otherwise the list starts again.
     */
    fun fetchData(loadMore: Boolean) {
        // A refresh or load-more that arrives while a request is running is dropped, not queued.
        if (mLoading) return
        mLoading = true
        val lastId = if (loadMore) mLastId else Long.MAX_VALUE
        mApi.queryMsgList(lastId, mIsUnread, PAGE_SIZE)
                .map(ZflApiFunction())
                .map { list -> list.map { MessageBean(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<MessageBean>>() {
                    override fun onApiNext(t: List<MessageBean>) {
                        mLoading = false
                        // A page shorter than PAGE_SIZE marks the end. For example, 20 rows keep
                        // paging on, while 7 rows stop it. An exactly full last page costs one
                        // more request, which comes back empty.
                        mHasMore = t.size >= PAGE_SIZE
                        // An empty page leaves the cursor where it was.
                        if (t.isNotEmpty()) mLastId = t.last().id
                        if (loadMore) {
                            mMessages.addAll(t)
                            mView.addMsgList(t)
                        } else {
                            mMessages.clear()
                            mMessages.addAll(t)
                            mView.setMsgList(t)
                        }
                    }

                    // If mLoading were not cleared here, one failed request would block every
                    // later fetch.
                    override fun onError(e: Throwable) {
                        mLoading = false
                        super.onError(e)
                    }
                })
    }

    fun refreshData() {
        fetchData(false)
    }

    fun loadMoreData() {
        if (mHasMore) fetchData(true)
    }

    fun markMsgReaded(id: Long) {
        // The local copy is flagged before the server answers. Only messages already loaded can be
        // found by id.
        mMessages.find { it.id == id }?.isReaded = true
        mApi.markMsgRead(id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZAApiSubscriber<Any>() {
                    override fun onApiNext(t: Any) {
                        EventBus.getDefault().post(OnMarkMsgReadedEvent())
                    }
                })
    }

    /**
     * Marks every loaded unread message read, then loads the list again.
     */
    fun markAllMsgReaded() {
        val ids = mMessages.filter { !it.isReaded }.map { it.id }.toLongArray()
        // When every loaded message is already read, nothing is sent and no refresh follows.
        if (ids.isEmpty()) return
        mApi.markAllMsgRead(ids)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<Long>() {
                    override fun onApiNext(t: Long) {
                        EventBus.getDefault().post(OnMarkMsgReadedEvent())
                        // Reloading from the top replaces the list with the read state held on the
                        // server.
                        refreshData()
                    }
                })
    }
}
