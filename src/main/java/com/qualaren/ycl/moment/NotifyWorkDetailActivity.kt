/*
 * Shows a homework or notice with its comments in a read-mode list, and lets teachers switch to an
 * edit-mode list, change its elements and send them back. initData first fills the route fields,
 * then builds the Dagger module from them and attaches the presenter, which answers through
 * showDetail, updateComments, appendComments and goBack. isReadMode decides which container is
 * visible and which dialog the title's right button opens. Edit rows come from the read adapter
 * through getEditDatas, and isContentChange compares them with the edit adapter to decide whether
 * updating or the back-key prompt is needed.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.bean.CommentMixedBean
import com.qualaren.ycl.moment.bean.ElementMixedBean
import com.qualaren.ycl.moment.bean.MixedBean
import com.qualaren.ycl.moment.bean.TailHolderBean
import com.qualaren.ycl.moment.view.CommentDialog
import com.qualaren.ycl.moment.view.MixedAdapter
import com.qualaren.ycl.moment.view.OnMediaRequestListener
import com.qualaren.ycl.moment.view.OnReplyClickListener
import com.qualaren.ycl.user_api.UserProxy
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.moment_activity_notify_work.*
import javax.inject.Inject

/**
 * 作业/通知详情界面
 */
@Route(path = "/moment/notifywork/detail")
class NotifyWorkDetailActivity : BaseMvpActivity(), NotifyWorkDetailContract.View {

    companion object {
        /**
         * Distance from the end of the read list at which scrolling asks for more comments: with
         * 40 items, a last visible position of 35 or more triggers it.
         */
        const val LOAD_THRESHOLD = 5
    }

    /**
     * 业务类型
     */
    @JvmField
    var mType: Int = 0

    /**
     * 班级Id
     */
    @JvmField
    var mClzId = ""

    /**
     * 课程Id
     */
    @JvmField
    var mLessonId = ""

    /**
     * 作业/通知Id
     */
    @JvmField
    var mNotifyId = ""

    /**
     * 进入模式:1:通过编辑选项进入,其余为常规方式进入
     */
    @JvmField
    var mEnterMode = 0

    /**
     * Built by the Dagger component in initData, so any use before that step throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: NotifyWorkDetailPresenter

    /**
     * 是否为阅读模式(详情Mixed布局展示)
     */
    private var isReadMode = true
    /**
     * Read list adapter: it holds the content and its comments, plays audio, and is the source of
     * the rows used for editing.
     */
    private var mReadModeAdapter = MixedAdapter()
    /**
     * Edit list adapter: it is filled on entering edit mode and cleared on leaving it.
     */
    private var mEditModeAdapter = MixedAdapter()

    override fun getLayoutResource(): Int = R.layout.moment_activity_notify_work

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }

        // The edit and delete menu is only wired up for teachers, and no listener is set on the
        // right title button for other users.
        if (UserProxy.getUser().isTeacher) {
            //教师可编辑
            view_title.txtRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_more_72, 0, 0, 0)
            view_title.txtRight.isClickable = true
            view_title.txtRight.isFocusable = true
            view_title.txtRight.setOnClickListener {
                // The same button opens a different dialog depending on isReadMode, which only
                // switch2EditMode and switch2ReadMode change.
                if (isReadMode) {
                    //阅读模式-->展示是编辑还是删除对话框
                    showEditOptionsDialog()
                } else {
                    //编辑模式-->展示是更新还是退出编辑并清理数据对话框
                    showUpdateOptionsDialog()
                }
            }
        }

        //Mixed阅读模式
        recycler_mixed.layoutManager = LinearLayoutManager(this)
        recycler_mixed.adapter = mReadModeAdapter
        recycler_mixed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // The comment input shows only while the last visible row is a comment or the tail
                // holder, and is hidden while content elements are at the bottom of the screen.
                if (mReadModeAdapter.getItemAt(lastVisibleItemPosition) is CommentMixedBean ||
                        mReadModeAdapter.getItemAt(lastVisibleItemPosition) is TailHolderBean) {
                    //翻到最下面了就展示评论输入界面
                    if (frame_comment.visibility != View.VISIBLE) {
                        frame_comment.visibility = View.VISIBLE
                    }

                    //判断是否要自动加载更多评论
                    if (lastVisibleItemPosition >= recyclerView.adapter!!.itemCount - LOAD_THRESHOLD) {
                        //加载更多评论(类似触底加载)
                        mPresenter.loadMoreComments()
                    }

                } else {
                    frame_comment.visibility = View.GONE
                }
            }
        })
        recycler_mixed.addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), 0, ResUtils.getDimen(R.dimen.reventon_12dp)))
        // Replying passes the tapped comment to the dialog, while the bottom input passes null for
        // a new top-level comment.
        mReadModeAdapter.setOnReplyClickListener(object : OnReplyClickListener {
            override fun onReplyClick(commentBean: CommentBean?) {
                showCommentDialog(commentBean)
            }
        })
        txt_comment.setOnClickListener {
            showCommentDialog(null)
        }
        ptr_content.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                //第一条有完全看见才刷新
                val layoutManager = recycler_mixed.layoutManager as LinearLayoutManager
                // Pull-to-refresh is refused while the first row is not fully visible. A result of
                // 0, or -1 when nothing is fully visible, falls through to the default check.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    return false
                }
                return super.checkCanDoRefresh(frame, content, header)
            }

            // The refreshed detail comes back through showDetail, whose read-mode branch ends the
            // refresh indicator.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                //刷新，获取详情
                mPresenter.refreshData()
            }
        })

        //编辑模式
        recycler_edit.layoutManager = LinearLayoutManager(this)
        recycler_edit.adapter = mEditModeAdapter
        recycler_edit.addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), 0, ResUtils.getDimen(R.dimen.reventon_12dp)))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Route injection must happen before the Dagger module is built, because the module
        // receives mType and the three ids from the Intent. Loading then starts with attach, and
        // its results arrive through the View callbacks below.
        ARouter.getInstance().inject(this)
        //处理收到（Intent）数据
        allowDefaultValue()
        //初始化依赖注入
        DaggerNotifyWorkDetailActivityComponent.builder().applicationComponent((applicationContext as IApplicationComponent).getApplicationComponent())
                .notifyWorkDetailModule(NotifyWorkDetailModule(this, this, mType, mClzId, mLessonId, mNotifyId)).build()
                .inject(this)
        //执行开始流程
        mPresenter.attach()
    }

    private fun allowDefaultValue() {
        if (mClzId == null) {
            mClzId = ""
        }
        if (mLessonId == null) {
            mLessonId = ""
        }
        if (mNotifyId == null) {
            mNotifyId = ""
        }
    }

    /**
     * The heading is chosen from mType alone: the homework string when isHomework is true,
     * otherwise the notice string.
     */
    override fun showContentTitle(title: String) {
        view_title.txtTitle.text = if (isHomework()) getString(R.string.moment_work_detail) else getString(R.string.moment_notify_detail)
    }

    /**
     * 编辑对话框:编辑或删除
     */
    private fun showEditOptionsDialog() {
        val menuList = ArrayList<SimpleOptionMenu>()
        menuList.add(SimpleOptionMenu(getString(R.string.reventon_edit), 0, R.style.reventon_font_16sp_00aecb))
        menuList.add(SimpleOptionMenu(getString(R.string.reventon_delete), 1, R.style.reventon_font_16sp_fa1919))
        YCLSimpleOptionsDialog.Builder().setOptionMenus(menuList).setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // Choice 0 switches to edit mode and choice 1 asks to confirm deletion.
            when(which) {
                0 -> switch2EditMode()
                1 -> showDeleteDialog()
            }
        }).setCancelText(ResUtils.getString(R.string.reventon_cancel)).setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }).build().show(supportFragmentManager, "edit")
    }

    /**
     * 是否要更新Content的对话框:更新或取消编辑
     */
    private fun showUpdateOptionsDialog() {
        val menuList = ArrayList<SimpleOptionMenu>()
        menuList.add(SimpleOptionMenu(getString(R.string.reventon_update), 0, R.style.reventon_font_16sp_00aecb))
        menuList.add(SimpleOptionMenu(getString(R.string.reventon_quit_edit), 1, R.style.reventon_font_16sp_fa1919))
        YCLSimpleOptionsDialog.Builder().setOptionMenus(menuList).setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            // Choice 0 sends the edited elements only if something changed, and choice 1 drops the
            // edits and returns to read mode.
            when (which) {
                0 -> updateContent()
                1 -> switch2ReadMode()
            }
        }).setCancelText(ResUtils.getString(R.string.reventon_cancel)).setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }).build().show(supportFragmentManager, "update")
    }

    /**
     * 切换为编辑模式
     */
    private fun switch2EditMode() {
        // Read audio is stopped before its list is hidden, so playback does not carry on behind
        // the edit layout.
        isReadMode = false

        //清理阅读界面Mixed播放器
        mReadModeAdapter.stopAudioPlayer()
        //展示编辑布局
        ptr_content.visibility = View.GONE
        relative_edit_parent.visibility = View.VISIBLE
        //编辑模式Adapter
        mEditModeAdapter.mEditable = true
        //填充编辑数据
        mEditModeAdapter.setDatas(getEditDatas())
        mEditModeAdapter.notifyDataSetChanged()

        view_media_request.init(this, findViewById<View>(android.R.id.content) as ViewGroup, true)
        // Picked media are wrapped as ElementMixedBean before being appended, which is the type
        // updateContent and isContentChange cast edit rows to.
        view_media_request.setOnMediaRequestListener(object : OnMediaRequestListener {
            override fun onMediaRequestSuccessful(medias: List<ElementBean>) {
                //将数据追加到编辑界面
                val dataList = ArrayList<ElementMixedBean>()
                for (bean in medias) {
                    dataList.add(ElementMixedBean(bean))
                }
                mEditModeAdapter.appendDatas(dataList)
            }
        })
    }

    /**
     * 展示删除对话框
     */
    private fun showDeleteDialog() {
        // The prompt text depends on the content type, and delete is only requested from the
        // positive button.
        val title = if (isHomework()) ResUtils.getString(R.string.moment_homework_delete_hint) else ResUtils.getString(R.string.moment_notify_delete_hint)
        YCLSimpleDialog.Builder().setTitle(title).setTitleAppearance(R.style.reventon_font_16sp_333333).setPositiveText(ResUtils.getString(R.string.reventon_sure))
                .setOnPositiveClickListener(DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    mPresenter.delete()
                }).setNegativeText(ResUtils.getString(R.string.reventon_cancel)).setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }).build().showAllowingStateLoss(supportFragmentManager, "delete")
    }

    override fun showDetail(title: String, creatorTime: String, t: List<MixedBean>) {
        // The title and time header is shown only for homework, and getEditDatas later reads the
        // title back from txt_homework_title.
        if (isHomework()) {
            linear_title_time_header.visibility = View.VISIBLE
            txt_homework_title.text = title
            txt_creator_time.text = creatorTime
        } else {
            linear_title_time_header.visibility = View.GONE
        }
        mReadModeAdapter.setDatas(t)
        mReadModeAdapter.notifyDataSetChanged()
        //每次刷新都切换或刷新，但是首次进入要判断（这里初始化统一视为加载完毕了）
        if (mEnterMode == 1) {
            //通过点击选项进入，启动编辑模式
            switch2EditMode()
            // Setting -1 makes the edit-mode entry happen only once, so later showDetail calls
            // after a refresh take the read-mode branch.
            mEnterMode = -1
        } else {
            //重新加载数据时即使是编辑模式也切回阅读模式
            switch2ReadMode()
            // Any reload returns to read mode, and switch2ReadMode clears the edit adapter, so
            // unsent edits are dropped.
            ptr_content.refreshComplete()
        }
    }

    override fun updateComments(commentMixedBeans: List<CommentMixedBean>) {
        //评论数据单独更新
        mReadModeAdapter.updateComments(commentMixedBeans)
    }

    override fun appendComments(commentMixedBeans: List<CommentMixedBean>) {
        mReadModeAdapter.appendComments(commentMixedBeans)
    }

    private fun showCommentDialog(commentBean: CommentBean?) {
        // A null commentBean means a new comment. Otherwise the reply sends the target's custId
        // and userName to the presenter.
        val dialog = CommentDialog(commentBean) { dialog, comment ->
            dialog.dismiss()
            if (commentBean == null) {
                mPresenter.sendComment(comment)
            } else {
                mPresenter.replyComment(comment, commentBean.custId, commentBean.userName)
            }
        }
        dialog.showAllowingStateLoss(supportFragmentManager, "comment")
    }

    /**
     * 将编辑数据传给后台,更新
     */
    private fun updateContent() {
        // When nothing changed, nothing is sent and the screen stays in edit mode.
        if (isContentChange()) {
            //有数据被修改
            val elementBeans = ArrayList<ElementBean>()
            mEditModeAdapter.getData().forEach {
                // Every edit row is cast to ElementMixedBean, so any other MixedBean in the list
                // throws ClassCastException.
                elementBeans.add((it as ElementMixedBean).element)
            }
            mPresenter.update(elementBeans)
        }
    }

    /**
     * 切换为阅读模式
     */
    private fun switch2ReadMode() {
        // Re-entering edit mode after this rebuilds the edit rows from the read data.
        isReadMode = true
        ptr_content.visibility = View.VISIBLE
        relative_edit_parent.visibility = View.GONE

        //清理编辑界面Mixed播放器和数据
        mEditModeAdapter.stopAudioPlayer()
        mEditModeAdapter.clearAll()
    }

    /**
     * 触发原生返回键，编辑模式下询问是否更新
     */
    override fun onBackPressed() {
        // In read mode, or in edit mode with no changes, the back key behaves normally. Otherwise
        // a dialog offers to update, which keeps the screen open, or to cancel, which finishes
        // without sending.
        if (!isReadMode && isContentChange()) {
            //编辑模式下且编辑内容改变了则询问是否更新
            val title = if (isHomework()) ResUtils.getString(R.string.moment_homework_edit_update) else ResUtils.getString(R.string.moment_notify_edit_update)
            YCLSimpleDialog.Builder().setTitle(title).setTitleAppearance(R.style.reventon_font_16sp_333333).setPositiveText(ResUtils.getString(R.string.reventon_update))
                    .setOnPositiveClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        updateContent()
                    }).setNegativeText(ResUtils.getString(R.string.reventon_cancel)).setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }).build().showAllowingStateLoss(supportFragmentManager, "back_update")
        } else {
            //正常返回
            super.onBackPressed()
        }
    }

    /**
     * 判断编辑内容是否与初始编辑内容(阅读界面)不同
     */
    private fun isContentChange(): Boolean {
        // The original rows are rebuilt from the read adapter each time. A size difference means
        // changed. Otherwise the content is unchanged when every original element equals some new
        // element. For example, [A,B] against [B,A] is unchanged, and [A,A] against [A,B] is also
        // unchanged, because B is never looked for.
        val originalContent = ArrayList(getEditDatas())
        val newContent = ArrayList(mEditModeAdapter.getData())
        if (originalContent.size != newContent.size) {
            return true
        } else {
            var changed = false
            //Mixed的list数据
            idLoop@for (originalBean in originalContent) {
                var findSame = false
                newLoop@for (newBean in newContent) {
                    val originalElementBean = (originalBean as ElementMixedBean).element
                    val newElementBean = (newBean as ElementMixedBean).element
                    // Equality here is ElementBean's equals, so what counts as an edit depends on
                    // how that class defines it.
                    if (originalElementBean == newElementBean) {
                        findSame = true
                        continue@idLoop
                    }
                }
                if (!findSame) {
                    changed = true
                    break
                }
            }
            return changed
        }
    }

    /**
     * Closes the screen directly, without the edit-mode prompt that onBackPressed shows.
     */
    override fun goBack() {
        finish()
    }

    private fun isHomework(): Boolean {
        //1为作业，其余为通知
        return mType == 1
    }

    private fun getEditDatas(): MutableList<MixedBean> {
        return if (isHomework()) {
            //作业要加上标题
            val edittext = txt_homework_title.text.toString()
            // For homework, the header's current title text is passed to the adapter along with
            // the elements, while notices use the elements alone.
            mReadModeAdapter.getEditDatasWithTitle(edittext)
        } else {
            mReadModeAdapter.getEditDatas()
        }
    }
}
