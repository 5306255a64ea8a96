/*
 * Shows a lesson's homework as a pull-to-refresh list, with a title bar whose right-hand action
 * opens submission. ARouter fills the lesson id, and a Dagger module hands it to the presenter.
 * The presenter's load calls back displayTitle, displaySubmitOption and displayContent, in that
 * order. An EventBus event only marks the data stale, and the reload waits for the next onResume.
 */
package com.qualaren.ycl.moment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import com.qualaren.ycl.moment.view.LessonHomeworkAdapter

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.moment_activity_lesson_homework.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/moment/homework/lessonHomework")
class LessonHomeworkActivity : BaseMvpActivity(), LessonHomeworkContract.View {

    // 由ARouter从Intent的"lessonId"参数注入
    @Autowired(name = "lessonId")
    @JvmField
    var mLessonId = ""

    /**
     * Built by the Dagger component in initData; the refresh handler and title listeners use it
     * only from callbacks.
     */
    @Inject
    lateinit var mPresenter: LessonHomeworkPresenter

    private lateinit var mPtrContent: PtrClassicFrameLayout
    private lateinit var mRecycler: RecyclerView
    private lateinit var mTxtEmpty: TextView
    private lateinit var mAdapter: LessonHomeworkAdapter


    override fun getLayoutResource(): Int {
        return R.layout.moment_activity_lesson_homework
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Unregistered in onDestroy, so events still arrive while this screen is paused behind
        // another one.
        EventBus.getDefault().register(this)
        //bind title left
        view_title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        //设置标题
        view_title.txtTitle.text = ResUtils.getString(R.string.moment_homework)
        //设置空布局的文字
        mTxtEmpty = findViewById(R.id.txt_empty)
        mTxtEmpty.text = ResUtils.getString(R.string.moment_homework_empty)


        //初始化下拉刷新
        mPtrContent = findViewById(R.id.ptr_content) as PtrClassicFrameLayout
        // The handler reads mRecycler only when a pull happens, so assigning it further down in
        // initViews is enough if no pull starts first.
        mPtrContent.setPtrHandler(object : PtrDefaultHandler() {

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPresenter.refresh()
            }

            // Refuses the pull whenever the list is scrolled: if item 3 is the first fully visible
            // row, pos is 3 and this returns false. At the top (pos 0), or with no fully visible
            // row (pos -1), the default handler decides.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                val lm = mRecycler.layoutManager as LinearLayoutManager
                val pos = lm.findFirstCompletelyVisibleItemPosition()
                return if (pos > 0) {
                    false
                } else {
                    super.checkCanDoRefresh(frame, content, header)
                }
            }
        })

        //初始化recyclerView
        mRecycler = findViewById(R.id.recycler)
        mRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecycler.addItemDecoration(VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp),
                ResUtils.getDimen(R.dimen.reventon_12dp)))
        mAdapter = LessonHomeworkAdapter(this, supportFragmentManager)
        mRecycler.adapter = mAdapter

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the module is built, because the next statement copies mLessonId into
        // LessonHomeworkModule.
        ARouter.getInstance().inject(this)

        DaggerLessonHomeworkActivityComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .lessonHomeworkModule(LessonHomeworkModule(this, this, mLessonId))
                .build()
                .inject(this)
        mPresenter.attach()
    }

    override fun displayTitle(title: String) {
        view_title.txtTitle.text = title
    }

    /**
     * Remembers the last submit permission so displayContent can restore the action after an empty
     * state has hidden it.
     */
    private var mCanSubmit = false

    override fun displaySubmitOption(canSubmit: Boolean, rightText: String) {
        mCanSubmit = canSubmit
        if (canSubmit) {
            view_title.txtRight.text = rightText
            CommonUtils.setTextAppearance(view_title.txtRight, R.style.reventon_font_16sp_00aecb)
            // toSubmit does nothing until a load has succeeded, since it reads the presenter's
            // cached bean.
            view_title.txtRight.setOnClickListener {
                mPresenter.toSubmit(this)
            }
            view_title.txtRight.visibility = View.VISIBLE
        } else {
            view_title.txtRight.visibility = View.GONE
        }
    }

    override fun displayContent(datas: List<LessonHomeworkElement>) {
        // An empty list only comes from the presenter's error path, because getContentElement
        // always returns at least two rows.
        if (datas.isEmpty()) {
            mTxtEmpty.visibility = View.VISIBLE
            view_title.txtRight.visibility = View.GONE
            mRecycler.visibility = View.GONE
        } else {
            mTxtEmpty.visibility = View.GONE
            // Shows the submit action again only when displaySubmitOption allowed it.
            view_title.txtRight.visibility = if (mCanSubmit) View.VISIBLE else View.GONE
            mRecycler.visibility = View.VISIBLE
            mAdapter.setDatas(datas)
            mAdapter.notifyDataSetChanged()
        }
        // Reached on both branches, so the refresh animation ends after success and failure alike.
        ptr_content.refreshComplete()
    }

    private var mChanged: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubHomeworkUpdate(event: OnNotifyworkChangeEvent) {
        // Several events before the next resume collapse into one reload.
        mChanged = true
    }

    /**
     * position indexes the adapter's whole list, including the homework and banner rows; when no
     * student work remains, an empty-submit row is appended and the list is redrawn.
     */
    override fun showHomeworkDeleted(position: Int) {
        mAdapter.getDatas().removeAt(position)
        mAdapter.notifyItemRemoved(position)
        if (!mAdapter.containStuHomework()) {
            mAdapter.appendEmptySubmitElement()
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mChanged) {
            mPresenter.refresh()
            mChanged = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
