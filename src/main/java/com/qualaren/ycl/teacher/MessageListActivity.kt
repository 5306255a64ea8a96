/*
 * Message center list, reachable by ARouter path or enter(). It forwards pull-to-refresh,
 * scrolling near the end, item clicks and "mark all read" to MessageListPresenter. The presenter
 * calls back through MessageListView: setMsgList replaces the list and ends the refresh indicator,
 * and addMsgList appends a page. The unread-only flag travels in the intent and reaches the
 * presenter before the first fetch.
 */
package com.qualaren.ycl.teacher

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.UIDispatcher
import com.teltalor.base.WebRouterBean
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.qualaren.ycl.teacher.bean.MessageBean
import com.qualaren.ycl.teacher.view.MessageListAdapter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

@Route(path = "/teacher/message")
class MessageListActivity : BaseActivity(), MessageListView {
    companion object {
        /**
         * Number of rows from the end at which paging starts. With 20 items, a last visible
         * position of 15 or more triggers loadMoreData.
         */
        const val LOAD_THRESHOLD = 5

        /**
         * Intent extra key for the unread-only flag, read back in initData.
         */
        const val DATA_KEY = "isUnread"
        fun enter(context: Context, unreadMsg : Boolean) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(DATA_KEY, unreadMsg)
            ActivityUtils.startActivity(context, intent)
        }
    }

    private lateinit var mPresenter: MessageListPresenter
    private lateinit var mMsgListAdapter: MessageListAdapter
    private lateinit var mTitleView: TextTitleView
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout

    override fun getLayoutResource(): Int =
            R.layout.teacher_activity_message_list_layout

    override fun initViews(savedInstanceState: Bundle?) {
        // Created first, because every listener below calls mPresenter, a lateinit property.
        mPresenter = MessageListPresenter(this, this)
        mTitleView = findViewById(R.id.head_view)
        mPtrContent = findViewById(R.id.ptr_content)
        mTitleView.getTxtLeft()
                .setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        mTitleView.getTxtLeft().setOnClickListener { sendBackKeyEvent() }
        mTitleView.txtTitle.setText(R.string.teacher_msg_center)
        val txtRight = mTitleView.getTxtRight()
        txtRight.setText("全部已读")
        CommonUtils.setTextAppearance(txtRight, R.style.reventon_font_18sp_00aecb)
        txtRight.setOnClickListener { mPresenter.markAllMsgReaded() }
        mRecycleView = findViewById(R.id.recycler_view)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mMsgListAdapter = MessageListAdapter()
        mRecycleView.adapter = mMsgListAdapter
        // Here it is the clicked position. Marking the row read and redrawing it updates the
        // screen at once, without waiting for the presenter. Dispatch runs even when msg is null,
        // and then passes a null url.
        mMsgListAdapter.setOnItemClickListener {
            val msg = mMsgListAdapter.getItemAt(it)
            if (msg != null) {
                mPresenter.markMsgReaded(msg.id)
                msg.isReaded = true
                mMsgListAdapter.notifyItemChanged(it)
            }
            UIDispatcher.dispatch(this, msg?.url, WebRouterBean().toString())
        }
        mRecycleView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast holds only because a LinearLayoutManager is set on this view in
                // initViews.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // onScrolled fires on every scroll step, so this can call loadMoreData many times
                // near the end, and this activity does not guard against repeats. With 0 items,
                // the last position is -1 and -1 >= -5, so the condition holds.
                if (lastPosition >= recyclerView.adapter!!.itemCount - MessageListActivity.LOAD_THRESHOLD) {
                    mPresenter.loadMoreData()
                }
            }
        })
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent, for example when the screen is opened by
        // route without it.
        val isUnread = intent.getBooleanExtra(DATA_KEY, false)
        // Set before fetchData so that the first fetch sees the flag. mPresenter must already
        // exist from initViews, or the lateinit access throws.
        mPresenter.setIsUnreadMsg(isUnread)
        mPresenter.fetchData(false)
    }

    override fun setMsgList(messageBeans: List<MessageBean>) {
        // The refresh indicator is ended only here, so a pull-to-refresh stops spinning once the
        // presenter delivers a full list.
        mPtrContent.refreshComplete()
        mMsgListAdapter.setData(messageBeans)
        mMsgListAdapter.notifyDataSetChanged()
    }

    override fun addMsgList(messageBeans: List<MessageBean>) {
        // Appends to the existing rows without ending the refresh indicator. The whole list is
        // then redrawn.
        mMsgListAdapter.addData(messageBeans)
        mMsgListAdapter.notifyDataSetChanged()
    }

}
