/*
 * Shows a class's learners in a list and lets the user open a learner, move them to another class,
 * or withdraw them from lessons. The host activity must implement IClazzDetail. onAttach stores
 * it, and initData passes its learner list into the presenter that Dagger builds. The presenter
 * then fills the list through setLearnerBeen. Withdrawal has three steps: the presenter loads
 * unfinished lessons and calls showQuitLessonMenus, a multi-select dialog leads to the confirm
 * dialog in selected2Quit, and confirming hands the selection to confirmed2Quit.
 */
package com.qualaren.ycl.clazz

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clazz.event.ClazzDetailEvent
import com.qualaren.ycl.clazz.view.LearnerViewAdapter
import com.qualaren.ycl.clazz_api.bean.LeanerBean
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import com.qualaren.ycl.floo.Floo
import `in`.srain.cube.views.ptr.PtrFrameLayout
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class LearnerListPageFragment : BaseMvpFragment(), LearnerListPageContract.View {

    companion object {
        fun newInstance(): LearnerListPageFragment {
            val f = LearnerListPageFragment()
            f.arguments = Bundle()
            return f
        }
    }

    private val mLearnerAdapter: LearnerViewAdapter = LearnerViewAdapter()
    @Inject
    lateinit var mPresenter: LearnerListPagePresenter

    private var mIClazzDetail: IClazzDetail? = null
    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement IClazzDetail, so this
        // fragment only works inside such an activity.
        mIClazzDetail = context as IClazzDetail
    }

    override fun getLayoutResource(): Int {
        return R.layout.base_fragment_common_list
    }

    override fun initViews(view: View) {
        super.initViews(view)
        mRecycler = view.findViewById(R.id.recycler)
        mPtrContent = view.findViewById(R.id.ptr_content)
        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mLearnerAdapter
        mRecycler.addItemDecoration(HLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_16dp), 0,
                ResUtils.getDimen(R.dimen.reventon_16dp), 0))
        // 点击学生
        mLearnerAdapter.setOnItemClickListener { i ->
            val leanerBean = mLearnerAdapter.getItemAt(i) as LeanerBean?
            Floo.toStudentDetail(requireActivity(), leanerBean?.studentId)
        }
        // 切换班级
        mLearnerAdapter.setSwitchClazzListener { i ->
            val leanerBean = mLearnerAdapter.getItemAt(i) as LeanerBean?
            val key = System.currentTimeMillis().toString()
            // The learner and the current class are stored as a pair under a timestamp key, and
            // only that string key goes with the navigation call.
            TransitionRepository.add(key, Pair(leanerBean, mIClazzDetail?.provideClazzBean()))
            Floo.toClazzSwitch(requireActivity(), key)
        }
        // 为学生退课
        mLearnerAdapter.setQuitClazzListener { i ->
            val leanerBean = mLearnerAdapter.getItemAt(i) as LeanerBean
            val stuName = leanerBean.name
            val studentId = leanerBean.studentId
            val clazzId = mIClazzDetail?.provideClazzBean()?.id
            // A missing class id is passed as an empty string, not null.
            mPresenter.loadNotFinishedLessons(stuName, studentId, clazzId
                    ?: "")
        }
        // Pull-to-refresh is turned off, so the list changes only when the presenter calls
        // setLearnerBeen.
        mPtrContent.isEnabled = false

    }

    override fun initData() {
        super.initData()
        val leaners = mIClazzDetail?.provideClazzBean()?.leaner
        // The learner list is read from the host before the component is built, so the presenter
        // module gets it when it is created. mPresenter can be used only after this inject call.
        DaggerLearnerListPageFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .learnerListPagePresenterModule(LearnerListPagePresenterModule(this, this, leaners))
                .build().inject(this)
        mPresenter.attach()
    }

    override fun setLearnerBeen(learnerBean: MutableList<LeanerBean>) {
        mLearnerAdapter.setData(learnerBean)
        mLearnerAdapter.notifyDataSetChanged()
        if (learnerBean.isNotEmpty()) {
            // The list goes back to the top only when it has rows.
            mRecycler.scrollToPosition(0)
        }
    }

    override fun showQuitLessonMenus(stuName: String, menus: List<SimpleSelectorMenu>) {
        // An empty menu list means there are no lessons to withdraw from, so a toast is shown
        // instead of the dialog.
        if (menus.isEmpty()) {
            ToastUtils.shortToast("暂无课节可退")
            return
        }
        val dialog = SimpleSelectorDialog.Builder()
                .setMax(Int.MAX_VALUE)
                .setSupportSelectAll(true)
                .setSelectorMenus(menus)
                .setTitleText(ResUtils.getString(R.string.reventon_choose_hint))
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelAppearance(R.style.reventon_font_16sp_999999)
                .setOnCancelClickListener {
                    it.dismiss()
                }
                .setOnSelectChangeListener { dialog, selected ->
                    dialog.txtTitle?.apply {
                        // The title shows the presenter's summary of the selection and goes back
                        // to the hint when nothing is selected.
                        text = if (selected.isEmpty()) ResUtils.getString(R.string.reventon_choose_hint) else mPresenter.getSelectedLessonTitle(selected)
                    }
                }
                .setSubmitAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnSubmitClickListener { firstMenuDialog, selected ->
                    // 显示二次确认
                    selected2Quit(stuName, selected, firstMenuDialog)
                }.build()
        dialog.show(fragmentManager!!, "quit_lesson_options")
    }

    private fun selected2Quit(stuName: String, selected: List<SimpleSelectorMenu>, firstMenuDialog: DialogInterface) {
        var lessonCount = 0
        var classHours = 0f
        // For example, two selected items with LessonDetailResp extras whose classHour is "1.5"
        // and "abc" give lessonCount 2 and classHours 1.5, because text that does not parse counts
        // as 0. Items with another extra type are left out of both totals.
        for (selectedItem in selected) {
            (selectedItem.extra as? LessonDetailResp)?.apply {
                classHours += (this.classHour.toFloatOrNull() ?: 0f)
                lessonCount++
            }
        }
        // The hour total is shown with a minus sign and is formatted by withMost2Decimals.
        val msg = "共计${lessonCount}节课,-${classHours.withMost2Decimals()}课时"
        val dialog = YCLSimpleDialog.Builder()
                .setTitle("确定要为${stuName}退课嘛?")
                .setSubTitle(msg)
                .setPositiveText(ResUtils.getString(com.qualaren.ycl.moment.R.string.reventon_sure))
                .setOnPositiveClickListener { dialog, _ ->
                    dialog.dismiss()

                    // The selection dialog closes only after confirmation. Cancelling the confirm
                    // dialog leaves the user's selection open.
                    firstMenuDialog.dismiss()

                    mPresenter.confirmed2Quit(selected)
                }
                .setNegativeText(ResUtils.getString(com.qualaren.ycl.moment.R.string.reventon_cancel))
                .setOnNegativeClickListener { dialog, _ ->
                    dialog.dismiss()
                }.build()
        dialog.showAllowingStateLoss(fragmentManager!!, "double_confirm_quit")
    }

    override fun refresh() {
        // The list is not reloaded here; an OnUpdateEvent is posted on the default EventBus
        // instead.
        EventBus.getDefault().post(ClazzDetailEvent.OnUpdateEvent())
    }
}
