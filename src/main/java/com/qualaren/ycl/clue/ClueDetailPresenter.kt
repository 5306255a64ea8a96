/*
 * Drives a clue detail screen: it loads the clue and its follow-up records together, shows them,
 * and builds an options menu from the clue's operations. Menu choices are routed by numeric type
 * to edit, invite, release, reassign, delete, follow-up and survey actions. Server actions post an
 * update event for the clue id, and the presenter, registered with EventBus between attach and
 * detach, reloads when an event matches its own id.
 */
package com.qualaren.ycl.clue

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.ContactBean
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.Engine
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clue.bean.ClueBean
import com.qualaren.ycl.clue.event.ClueEvent
import com.qualaren.ycl.clue.http.ClueApi
import com.qualaren.ycl.clue.http.resp.AssignClueResp
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user_api.UserProxy
import com.qualaren.ycl.user_api.bean.User

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClueDetailPresenter
@Inject constructor(private val mView: ClueDetailContract.View,
                    private val mLifecycle: LifecycleProvider<ActivityEvent>,
                    private val mClueId: Long,
                    private val mApi: ClueApi) : ClueDetailContract.Presenter {

    private var mUser: User? = null
    // Set only at the end of a successful load and replaced on each reload; null before then,
    // which inviteDemo tolerates and updateClue does not.
    private var mClueBean: ClueBean? = null


    override fun attach() {
        mUser = UserProxy.getUser()
        // Registration lets onClueUpdateEvent reload this clue on any OnClueUpdateEvent for its
        // id; detach must undo it.
        EventBus.getDefault().register(this)
        fetchContent()
    }

    private fun fetchContent() {
        // zip emits once, after both requests succeed, pairing the clue with its follow-ups; if
        // either fails no pair is delivered. The follow list is flattened, mapped item by item and
        // regathered with toList, so an empty list still yields one empty list and the zip can
        // emit.
        Observable.zip(mApi.fetchClueDetail(mClueId).map(ZflApiFunction()).map { ClueBean(it) },
                mApi.fetchFollow(mClueId).map(ZflApiFunction())
                        .flatMap { Observable.fromIterable(it) }
                        .map { FollowBean(it) }
                        .toList()
                        .toObservable(),
                BiFunction { clue: ClueBean, follow: List<FollowBean> -> Pair(clue, follow) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Pair<ClueBean, List<FollowBean>>>(mView) {
                    override fun onApiNext(t: Pair<ClueBean, List<FollowBean>>) {
                        val clue = t.first
                        val follow = t.second
                        // The first follow-up supplies the clue's modified date and summary, e.g.
                        // follows [A, B] copy A.date and A.content; with none the detail
                        // response's values stay.
                        if (follow.isNotEmpty()) {
                            val summary = follow.first()
                            clue.modifyDate = summary.date
                            clue.summary = summary.content
                        }
                        mView.displayContact(ContactBean(clue.name, clue.phone, clue.sex))
                        // t.first is the same object as clue, so the view gets the copied date and
                        // summary.
                        mView.displayClue(t.first)
                        mView.displayRecord(t.second)
                        handleOpeMenu(clue)
                        mClueBean = clue
                    }
                })
    }

    // Builds menu entries in the operations' original order, leaving out any whose type is 1; each
    // entry keeps the type that handleMenu dispatches on.
    private fun handleOpeMenu(clue: ClueBean) {
        val opes = ArrayList<SimpleOptionMenu>()
        clue.opes
                .filterNot { it.type == 1 && it.type >= 0 }
                .forEach {
                    val ope = SimpleOptionMenu(it.name, it.type, R.style.reventon_font_16sp_333333)
                    opes.add(ope)
                }
        mView.createMenu(opes)
    }

    override fun addFollow(context: Context) {
        Floo.toCreateFollow(context, mClueId)
    }

    override fun inviteDemo(context: Context) {
        // Does nothing until a clue has loaded.
        mClueBean?.run {
            Floo.toInviteDemo(context, ContactBean(name, phone), id)
        }
    }

    // Maps 2 edit, 3 invite, 4 release, 5 pick colleague, 6 confirm delete, 7 add follow-up, 8
    // survey; other types are ignored. Types 3, 7 and 8 take their Context from Engine because
    // none is passed in.
    override fun handleMenu(type: Int) {
        when (type) {
            2 -> updateClue()
            3 -> {
                val engine = Engine.getInstance()
                inviteDemo(engine.getContext())
            }
            4 -> releaseClue()
            5 -> chooseColleague()
            6 -> confirmDelete()
            7 -> {
                val engine = Engine.getInstance()
                addFollow(engine.getContext())
            }
        // 回访调查问卷
            8 -> {
                val engine = Engine.getInstance()
                toClueVisitedSurveyFill(engine.getContext(), mClueBean?.id?.toString() ?: "")
            }
        }
    }

    // The screen is not refreshed here: the event posted on success returns through
    // onClueUpdateEvent, which reloads.
    override fun takeClue() {
        mApi.takeClue(mClueId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId))
                    }
                })
    }

    private fun releaseClue() {
        mApi.releaseClue(mClueId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId))
                    }
                })
    }

    private fun updateClue() {
        // mClueBean!! throws if this runs before the first load has succeeded.
        ARouter.getInstance()
                .build("/clue/create")
                .withObject("clueResp", mClueBean!!.resp)
                .navigation()
    }

    private fun confirmDelete() {
        mView.displayDeleteDialog()
    }

    override fun deleteClue() {
        mApi.deleteClue(mClueId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        mView.afterDelete()
                        // Unregistering before posting keeps this presenter from reloading the
                        // clue it just deleted, while other subscribers still get the event.
                        EventBus.getDefault().unregister(this@ClueDetailPresenter)
                        EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId))
                    }
                })
    }

    fun chooseColleague() {
        mApi.getAssignSales().map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<AssignClueResp>>(mView) {
                    override fun onApiNext(t: List<AssignClueResp>) {
                        // An empty list shows nothing; the assignment itself is made by
                        // assignClueToSale.
                        if (t.isNotEmpty()) {
                            mView.displayColleagueDialog(t)
                        }
                    }
                })
    }

    fun assignClueToSale(advisorId: String, advisorName: String) {
        mApi.assignClue(mClueId, advisorId, advisorName)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        mView.assignClueSuccess()
                        // Reloads directly, since no update event is posted after an assignment.
                        fetchContent()
                    }
                })
    }

    /**
     * 进入线索回访调查界面
     */
    private fun toClueVisitedSurveyFill(context: Context, clueId: String) {
        Floo.toClueVisitedSurveyFill(context, clueId, clueId)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
    }

    fun getClueBean(): ClueBean? {
        return mClueBean
    }

    // Delivered on the main thread; events for other clue ids are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClueUpdateEvent(event: ClueEvent.OnClueUpdateEvent) {
        if (event.clueId == mClueId) {
            fetchContent()
        }
    }
}
