/*
 * Shows one student's homework score and its comment thread as a single list. The screen supports
 * pull-to-refresh, loads further comments when scrolling near the end, and opens a dialog to post
 * or reply. initData fills the ids from the intent before building the Dagger component that
 * receives them, then attaches the presenter and subscribes to EventBus. The presenter answers
 * through showDetail and updateComments, which rebuild the whole list, and appendComments, which
 * inserts a page in place.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import com.qualaren.ycl.moment.view.CommentDialog
import com.qualaren.ycl.moment.view.LessonHomeworkAdapter
import com.qualaren.ycl.moment.view.OnCommentClickListener
import com.qualaren.ycl.moment.view.OnCommentEmptyClickListener

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.moment_activity_stu_homework_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/moment/homework/student")
class StuHomeworkActivity : BaseMvpActivity(), StuHomeworkContract.View {

    /**
     * The list holds the score element first. After it comes either one empty placeholder, or a
     * banner followed by one element per comment.
     */
    private lateinit var mAdapter: LessonHomeworkAdapter

    @Inject
    lateinit var mPresenter: StuHomeworkPresenter

    // Filled from the intent extra "lessonId"
    @JvmField
    var mLessonId: String = ""

    // Filled from the intent extra "studentId"
    @JvmField
    var mStudentId: String = ""

    companion object {
        /**
         * For example, with 20 items, loading starts once the last visible position reaches 15 and
         * that item is a comment.
         */
        const val LOAD_THRESHOLD = 5
    }

    override fun getLayoutResource(): Int  = R.layout.moment_activity_stu_homework_detail

    override fun initViews(savedInstanceState: Bundle?) {
        val titleView = findViewById<TextTitleView>(R.id.view_title)
        titleView.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        titleView.txtLeft.setOnClickListener { sendBackKeyEvent() }

        mAdapter = LessonHomeworkAdapter(this, supportFragmentManager)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter

        // Running sum of vertical scroll deltas. Pull-to-refresh is only allowed while it is back
        // at 0.
        var scrolled = 0
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrolled += dy

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItem = layoutManager.findLastVisibleItemPosition()
                // The check runs on each scroll callback, so loadMoreComments can be called
                // several times while the last visible comment stays within the threshold.
                if (mAdapter.getElementAt(visibleItem) is LessonHomeworkElement.CommentElement &&
                        visibleItem >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                    mPresenter.loadMoreComments()
                }
            }
        })

        recycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_12dp), 0, ResUtils.getDimen(R.dimen.reventon_12dp)))

        ptr_content.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refreshData()
            }

            // Refresh gestures are accepted only when the tracked scroll offset is zero.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return scrolled == 0
            }
        })

        // A null comment opens the dialog for a new top-level comment rather than a reply.
        frame_comment.setOnClickListener { showCommentDialog(null) }
        mAdapter.setCommentEmptyClickListener(object :OnCommentEmptyClickListener{
            override fun onCommentEmptyClick() {
                showCommentDialog(null)
            }
        })

        mAdapter.setCommentClickListener(object :OnCommentClickListener{
            override fun onCommentClick(t: CommentBean) {
                showCommentDialog(t)
            }
        })
        mAdapter.forbidStuWorkScoreClick()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before building the component, because StuHomeworkModule is constructed with
        // mLessonId and mStudentId.
        ARouter.getInstance().inject(this)

        DaggerStuHomeworkActivityComponent.builder()
                .applicationComponent((applicationContext as IApplicationComponent).applicationComponent)
                .stuHomeworkModule(StuHomeworkModule(this, this, mLessonId, mStudentId))
                .build()
                .inject(this)
        // Attached only after injection, since mPresenter is lateinit until then.
        mPresenter.attach()
        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentUpdate(event: OnNotifyworkChangeEvent) {
        // Blank tags and any tag other than the teacher-scored one are ignored.
        if (event.tag.isNullOrBlank()) return
        if (event.tag == "Tag_Teacher_Scored") { // 只有打分或者更新分数才需要刷新
            mPresenter.refreshData()
        }
    }

    override fun showTitle(stuName: String) {
        // An empty name falls back to the generic homework title; otherwise the name is formatted
        // into the detail title.
        view_title.txtTitle.text = if (TextUtils.isEmpty(stuName))
            ResUtils.getString(R.string.moment_homework)
        else
            String.format(getString(R.string.moment_stu_work_detail), stuName)
    }

    /**
     * Rebuilds the list and ends the pull-to-refresh animation started in onRefreshBegin.
     */
    override fun showDetail(workScore: StuWorkScoreBean, comments: List<CommentBean>) {
        updateContent(workScore, comments)

        ptr_content.refreshComplete()
    }


    override fun updateComments(workScore: StuWorkScoreBean, comments: List<CommentBean>) {
        updateContent(workScore, comments)

        val layoutManager = recycler.layoutManager as LinearLayoutManager
        // Position 1 is the first item after the score element: the empty placeholder or the
        // comment banner.
        layoutManager.scrollToPosition(1) // 滚动到评论区 不确定position
    }

    /**
     * For example, three comments give five items: score, banner with count 3, and three comment
     * elements. No comments give two items: score and placeholder.
     */
    private fun updateContent(workScore: StuWorkScoreBean, comments: List<CommentBean>) {
        mAdapter.getDatas().clear()
        mAdapter.addData(LessonHomeworkElement.StuWorkScoreElement(workScore))

        if (comments.isEmpty()) {
            mAdapter.addData(LessonHomeworkElement.CommentEmptyElement("暂无评论，评论一下呗~"))
        } else {
            mAdapter.addData(LessonHomeworkElement.CommentBannerElement(comments.size))
            comments.forEach {
                mAdapter.addData(LessonHomeworkElement.CommentElement(it))
            }
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * For example, [score, empty] has size 2: the placeholder at index 1 is removed and the page
     * is inserted from 1. [score, banner, c1, c2] inserts from 4.
     */
    override fun appendComments(comments: List<CommentBean>) {
        val lastElement = mAdapter.getDatas().last()
        var startPosition = mAdapter.getDatas().size
        if (lastElement is LessonHomeworkElement.CommentEmptyElement) {
            // The empty placeholder is dropped before appending, so the insert range starts one
            // earlier than the captured size would suggest; startPosition is adjusted for it.
            mAdapter.getDatas().removeAt(startPosition - 1)
            mAdapter.notifyItemRemoved(startPosition - 1)
            startPosition--
        }
        comments.forEach {
            mAdapter.addData(LessonHomeworkElement.CommentElement(it))
        }
        // Only the new range is announced, so rows already shown are not rebound.
        mAdapter.notifyItemRangeInserted(startPosition, comments.size)
    }

    /**
     * With null the dialog posts a new comment. With a comment it replies to that comment's author
     * using its custId and userName. The dialog is dismissed before the presenter is called.
     */
    private fun showCommentDialog(commentBean: CommentBean?) {
        val commentDialog = CommentDialog(commentBean) { dialog, content ->
            dialog.dismiss()
            if (commentBean == null) {
                mPresenter.sendHomeworkComment(content)
            } else {
                mPresenter.replyHomeworkComment(content, commentBean.custId, commentBean.userName)
            }
        }
        commentDialog.showAllowingStateLoss(supportFragmentManager, "comment")
    }

    override fun goBack() {
        finish()
    }

    /**
     * Stops any audio the adapter is playing whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mAdapter.stopAudioPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
    }

}
