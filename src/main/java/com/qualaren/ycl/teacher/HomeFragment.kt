/*
 * Teacher home screen: shows a three-column grid of entry tiles and message and to-do shortcuts,
 * then injects and attaches the presenter, which fills the grid through displayEntries and the
 * badges through showUnreadNum. Tile taps go back to the presenter's openEntry, and the shortcuts
 * open the message list with the to-do flag off or on. The text views and recycler are bound in
 * initViews, so presenter callbacks that touch them depend on that setup having run. A half-second
 * poll waits for the push device id and hands it to the presenter once.
 */
package com.qualaren.ycl.teacher

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.BaseApplication
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.teacher.bean.EntryBean
import com.qualaren.ycl.teacher.view.EntryAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Description: HomeFragment
 */
class HomeFragment : BaseMvpFragment(), HomeContract.View {

    @Inject
    lateinit var mPresenter: HomePresenter

    lateinit var mMsgTxt: TextView
    lateinit var mTodoTxt: TextView

    companion object {
        /**
         * The layout manager and the spacing decoration share this column count, so the gaps line
         * up with the columns.
         */
        const val ENTRY_SPAN_CNT = 3
    }

    /**
     * Set on subscribe so the polling callback can stop its own subscription once the id is found.
     */
    lateinit var mDisposable: Disposable

    override fun getLayoutResource(): Int {
        return R.layout.teacher_fragment_home
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // Adds the status bar height to the existing top padding so content starts below it; each
        // call adds it again.
        view.setPadding(view.paddingLeft,
                view.paddingTop + ResUtils.getStatusBarHeight(requireActivity()),
                view.paddingRight,
                view.paddingBottom
        )

        mMsgTxt = view.findViewById(R.id.txt_msg_num)
        mTodoTxt = view.findViewById(R.id.txt_todo_num)

        with(requireView().findViewById<RecyclerView>(R.id.recycler)) {
            layoutManager = GridLayoutManager(requireContext(), ENTRY_SPAN_CNT)

            val adapter = EntryAdapter()
            // The click gives a position; the tile at that position is read from the adapter and
            // passed to the presenter with the host activity.
            adapter.setOnItemClickListener { i ->
                val entryBean = adapter.getItemAt(i)
                mPresenter.openEntry(entryBean, requireActivity())
            }
            this.adapter = adapter

            addItemDecoration(GridSpacingItemDecoration(ENTRY_SPAN_CNT,
                    ResUtils.getDimen(R.dimen.reventon_14dp), true))
        }
        // 消息列表
        requireView().findViewById<FrameLayout>(R.id.msg_layout).setOnClickListener {
            MessageListActivity.enter(requireActivity(), false)
        }
        // 待办事项
        requireView().findViewById<FrameLayout>(R.id.txt_todo_layout).setOnClickListener {
            MessageListActivity.enter(requireActivity(), true)
        }
    }

    override fun initData() {
        super.initData()
        DaggerHomeFragmentComponent.builder()
                .homePresenterModule(HomePresenterModule(this, this))
                .applicationComponent((requireActivity().application as IApplicationComponent).getApplicationComponent())
                .build().inject(this)
        // Attach comes after inject, because mPresenter holds no value before injection.
        mPresenter.attach()

        mPresenter.getUnreadMsgNum()

        bindId()
    }

    /**
     * 关联deviceId
     */
    private fun bindId() {
        Log.e("YCLApplication", "ALIYUN_DEVICE_ID initViews ${BaseApplication.ALIYUN_DEVICE_ID}")
        // Ticks every 500 ms on the main thread until the device id is non-empty; an id set 1.2 s
        // after start is bound on the third tick, at 1.5 s. The DESTROY event also ends the
        // polling.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe { mDisposable = it }
                .subscribe {
                    if (!TextUtils.isEmpty(BaseApplication.ALIYUN_DEVICE_ID)) {

                        mPresenter.bindDeviceId(BaseApplication.ALIYUN_DEVICE_ID)
                        // Disposing here stops later ticks, so bindDeviceId is called only once.
                        mDisposable.dispose()
                    }
                }
    }

    override fun displayEntries(entries: List<EntryBean>) {
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {

            (adapter as EntryAdapter).setData(entries)

            // After the list is handed to the adapter, a full refresh redraws every tile.
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun showUnreadNum(num: String) {

        // num must parse as an integer, or toInt throws; zero or below hides the badge, so "0" is
        // invisible while "3" shows.
        if (num.toInt() <= 0) {
            mMsgTxt.visibility = View.INVISIBLE
        } else {
            mMsgTxt.visibility = View.VISIBLE
        }
        mMsgTxt.text = num
        // The same count also fills the to-do line through the string resource's format pattern.
        mTodoTxt.text = String.format(ResUtils.getString(R.string.teacher_todo_detail), num)
    }

}
