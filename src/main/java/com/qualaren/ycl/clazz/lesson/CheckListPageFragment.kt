/*
 * Shows one lesson's attendance list: a pull-to-refresh RecyclerView of learners, four counters,
 * per-learner action menus and a batch-operation dialog. The host activity must implement
 * ILessonDetail, which supplies the LessonBean and receives option-visibility updates. initData
 * builds the Dagger component with that lesson, injects the presenter and calls attach(); the
 * presenter then calls back displayLearners. Every user action goes through a dialog to a
 * presenter method. The presenter answers through the update callbacks, which redraw the counters
 * and the affected row.
 */
package com.qualaren.ycl.clazz.lesson

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.dialog.CheckOptionsDialog
import com.teltalor.reventon.ui.view.dialog.OptionsBean
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz.lesson.view.CheckAdapter
import com.qualaren.ycl.clazz_api.bean.CheckBean
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.user_api.UserProxy

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.clazz_fragment_signup.*

class CheckListPageFragment : BaseMvpFragment(), CheckListPageContract.View {

    // Injected only in initData, and only when the host supplies a lesson, so every refresh,
    // dialog action and batch action depends on that injection having run.
    @Inject
    lateinit var mPresenter: CheckListPagePresenter

    // Created with the fragment. Its list is replaced on each displayLearners, and the dialogs
    // look learners up in it by adapter position.
    private val mCheckAdapter = CheckAdapter()

    // Set in onAttach from the host context. A null value here means the host had no lesson, and
    // the calls that depend on it do nothing.
    private var mILessonDetail: ILessonDetail? = null

    // Recomputed on every full load. It is true when at least one learner is marked isTryListen,
    // and callers read it through hasTryListen.
    private var mHasTryListen = false

    override fun getLayoutResource(): Int {
        return R.layout.clazz_fragment_signup
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement ILessonDetail, so this
        // fragment may only be attached to such a host.
        mILessonDetail = context as ILessonDetail
    }

    override fun initViews(view: View) {
        super.initViews(view)

        recycler_content.layoutManager = LinearLayoutManager(requireContext())
        recycler_content.adapter = mCheckAdapter

        // Chooses the menu from the row's state: unchecked learners get the full action menu, and
        // every other learner gets only the undo menu.
        mCheckAdapter.mOnOperateListener = object : CheckAdapter.OnOperateListener {
            override fun onOperate(position: Int) {
                // The non-null assertion assumes the adapter passes a position that is still
                // inside its current list.
                val item = mCheckAdapter.getItemAt(position)!!
                if (item.isUnChecked) {
                    showOperateDialog(position)
                } else {
                    showUndoDialog(position)
                }
            }
        }

        recycler_content.addItemDecoration(
            HLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_16dp),
                0,
                ResUtils.getDimen(R.dimen.reventon_16dp),
                0
            )
        )

        ptr_group.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(
                frame: PtrFrameLayout?,
                content: View?,
                header: View?
            ): Boolean {
                // Blocks pull-to-refresh while the list is scrolled. For example, if position 0 is
                // fully visible the first visible index is 0, which is not above 0, so the default
                // handler decides. With no children, the default handler also decides.
                return if (recycler_content.childCount > 0
                    && (recycler_content.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0
                ) {
                    false
                } else {
                    super.checkCanDoRefresh(frame, content, header)
                }
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // A refresh reloads through the same attach() call as the first load.
                // displayLearners ends the refresh animation when the data arrives.
                mPresenter.attach()
            }
        })
    }

    override fun initData() {
        super.initData()
        val lessonBean = mILessonDetail?.provideLessonBean()
        if (lessonBean != null) {
            // The fragment is passed twice because the module takes it for two separate
            // constructor parameters. The lesson bean given here is the one the presenter operates
            // on.
            DaggerCheckListPageFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .checkListPageFragmentModule(
                    CheckListPageFragmentModule(
                        this,
                        this,
                        lessonBean
                    )
                )
                .build()
                .inject(this)
            // First load. The presenter answers through displayLearners.
            mPresenter.attach()
        }
    }

    override fun displayLearners(lessonBean: LessonBean) {
        // Called on every full display, including the first load, so the pull header is always
        // reset once data arrives.
        ptr_group.refreshComplete()
        displayCnt(lessonBean)
        mHasTryListen = lessonBean.leaner.any { it.isTryListen }
        mCheckAdapter.setData(lessonBean.leaner)
        // A full rebind, unlike the single-row notifications used by the update callbacks below.
        mCheckAdapter.notifyDataSetChanged()
    }

    fun hasTryListen(): Boolean {
        return mHasTryListen
    }

    // Forwarded through a safe cast of the current activity, so the call does nothing if the
    // fragment is detached.
    override fun updateBatchOption(showEnable: Boolean) {
        (activity as? ILessonDetail)?.updateBatchOption(showEnable)
    }

    override fun updateAuditionOption(showEnable: Boolean) {
        (activity as? ILessonDetail)?.updateAuditionOption(showEnable)
    }

    // The four counters are always redrawn together from the same LessonBean the presenter passes
    // back.
    private fun displayCnt(lessonBean: LessonBean) {
        txt_learner_cnt.text = lessonBean.leanerCnt.toString()
        txt_check_cnt.text = lessonBean.checkCnt.toString()
        txt_leave_cnt.text = lessonBean.leaveCnt.toString()
        txt_absence_cnt.text = lessonBean.absenceCnt.toString()
    }

    private fun showOperateDialog(position: Int) {

        // The bean is captured when the menu opens, so the selected action receives this object
        // together with the original position.
        val checkBean = mCheckAdapter.getItemAt(position)!!

        val user = UserProxy.getUser()

        // Option ids are matched in the click listener below. Ids 1 and 2 are always present, and
        // ids 3 and 4 are added only for admin or super-admin users.
        val menus = ArrayList<SimpleOptionMenu>()
        menus.add(
            SimpleOptionMenu(
                ResUtils.getString(R.string.clazz_check_oper_check_in),
                1,
                R.style.reventon_font_16sp_333333
            )
        )
        menus.add(
            SimpleOptionMenu(
                ResUtils.getString(R.string.clazz_check_oper_absent),
                2,
                R.style.reventon_font_16sp_333333
            )
        )
        if (user.isAdmin || user.isSuperAdmin) {
            menus.add(
                SimpleOptionMenu(
                    ResUtils.getString(R.string.clazz_check_oper_leave),
                    3,
                    R.style.reventon_font_16sp_333333
                )
            )
            menus.add(
                SimpleOptionMenu(
                    ResUtils.getString(R.string.clazz_check_oper_remove),
                    4,
                    R.style.reventon_font_16sp_333333
                )
            )
        }

        YCLSimpleOptionsDialog.Builder()
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener { dialog, _ ->
                dialog?.cancel()
            }
            .setOptionMenus(menus)
            .setOnOptionClickListener { dialog, which ->
                dialog.dismiss()
                // Ids 1 to 3 go straight to the presenter. Id 4 first opens a confirmation dialog,
                // and the presenter is called only when that dialog is confirmed.
                if (which == 1) {
                    mPresenter.doSign(position, checkBean)
                } else if (which == 2) {
                    mPresenter.doAbsent(position, checkBean)
                } else if (which == 3) {
                    mPresenter.doLeave(position, checkBean)
                } else if (which == 4) {
                    displayRemoveDialog(position, checkBean)
                }
            }
            .build()
            .show(fragmentManager!!, "operate")

    }

    // Used for rows that are not unchecked. The menu has a single option, so the click listener
    // ignores which option was chosen.
    private fun showUndoDialog(position: Int) {

        val checkBean = mCheckAdapter.getItemAt(position)!!

        val menus = ArrayList<SimpleOptionMenu>()
        menus.add(
            SimpleOptionMenu(
                ResUtils.getString(R.string.clazz_check_oper_check_undo),
                1,
                R.style.reventon_font_16sp_333333
            )
        )

        YCLSimpleOptionsDialog.Builder()
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener { dialog, which ->
                dialog?.cancel()
            }
            .setOptionMenus(menus)
            .setOnOptionClickListener { dialog, which ->
                dialog.dismiss()
                mPresenter.doUndo(position, checkBean)
            }
            .build()
            .show(fragmentManager!!, "operate")

    }

    // A survey can be filled in only for a finished lesson; otherwise a toast is shown. For a
    // finished lesson the presenter fetches the existing answers and calls back
    // showSurveyAnswerList.
    fun showSurveyAction() {
        val lessonBean = mILessonDetail?.provideLessonBean()
        if (lessonBean != null) {
            if (!lessonBean.isFinished) {
                ToastUtils.shortToast("课节未完成，无法填写试听问卷")
            } else {
                mPresenter.checkAuditionSurveyAnswerList(lessonBean)
            }
        }
    }

    // An empty answer list starts batch filling. Otherwise the existing surveys are listed in a
    // dialog for viewing.
    override fun showSurveyAnswerList(t: List<SurveyListItem>) {
        val lessonBean = mILessonDetail?.provideLessonBean()
        if (lessonBean != null) {
            if (t.isEmpty()) {
                // The timestamp string keys the learner list in TransitionRepository, so the next
                // screen can fetch the list by that key instead of receiving it directly.
                val transitionKey = System.currentTimeMillis().toString()
                TransitionRepository.add(transitionKey, lessonBean.leaner)
                Floo.toLessonAuditionSurveyBatchFill(activity, lessonBean.id, transitionKey)
            } else {
                val menus = ArrayList<SimpleOptionMenu>()
                // Header row with id 0. The click listener ignores id 0, so tapping the header
                // leaves the dialog open.
                menus.add(
                    SimpleOptionMenu(
                        "当前试听试卷已填写，选择问卷查看",
                        0,
                        R.style.reventon_font_14sp_999999
                    )
                )
                // Survey rows are numbered from 1. For example, two surveys get ids 1 and 2, both
                // above the header's 0.
                var idx = 1
                t.forEach {
                    menus.add(
                        SimpleOptionMenu(
                            it.title.toString(),
                            idx++,
                            R.style.reventon_font_16sp_333333
                        )
                    )
                }
                YCLSimpleOptionsDialog.Builder()
                    .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                    .setOnCancelClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setOptionMenus(menus)
                    .setOnOptionClickListener { dialog, which ->
                        if (which > 0) {
                            dialog.dismiss()
                        }
                    }
                    .build()
                    .show(fragmentManager!!, "survey_answer")
            }
        }
    }

    // Lists only learners that are still unchecked. The dialog shows these OptionsBean objects,
    // and the buttons read their checked flags at the moment of each click.
    fun showBatchOperationDialog() {
        val learners = ArrayList<OptionsBean>()
        mCheckAdapter.data
            .filter { it.isUnChecked }
            .forEach { learners.add(OptionsBean(it.id, it.name, "", true)) }
        val optionsDialog = CheckOptionsDialog(
            "批量操作",
            learners,
            null
        )
        // These are assigned only when the bottom bar is bound. The check listener uses safe calls
        // on them, so an early selection change is simply ignored.
        var txtCancel: TextView? = null
        var txtRemove: TextView? = null
        var txtLeave: TextView? = null
        var txtAbsence: TextView? = null
        var txtSign: TextView? = null
        var txtSwitchAll: TextView? = null
        optionsDialog.bottomBarFactory = object : CheckOptionsDialog.IBottomBarFactory {
            override fun inflate(parent: ViewGroup): View {
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.clazz_view_check_operation_bar, parent, false)
            }

            override fun onBind(dialog: Dialog, view: View) {
                txtCancel = view.findViewById(R.id.txt_cancel)
                txtRemove = view.findViewById(R.id.txt_remove)
                txtLeave = view.findViewById(R.id.txt_leave)
                txtAbsence = view.findViewById(R.id.txt_absence)
                txtSign = view.findViewById(R.id.txt_sign)
                txtSwitchAll = view.findViewById(R.id.txt_switch_all)
                txtCancel!!.setOnClickListener { dialog.dismiss() }

                val user = UserProxy.getUser()

                // Only admin and super-admin users get remove (code 1) and leave (code 2). For
                // other users both buttons are hidden.
                if (user.isAdmin || user.isSuperAdmin) {
                    txtRemove!!.setOnClickListener {
                        // The selection is read when the button is clicked, not when the dialog
                        // opens, so later toggles are included.
                        val selectedLearners = learners.filter { it.checked }
                        val ids = selectedLearners.map { it.id }
                        displayBatchDialog("确认移除选中学员吗?") {
                            mPresenter.doBatch(1, ids)
                        }
                    }
                    txtRemove!!.toShow()
                    txtLeave!!.setOnClickListener {
                        val selectedLearners = learners.filter { it.checked }
                        val ids = selectedLearners.map { it.id }
                        displayBatchDialog("确认为选中学员请假吗?") {
                            mPresenter.doBatch(2, ids)
                        }
                    }
                    txtLeave!!.toShow()
                } else {
                    txtRemove!!.hideG()
                    txtLeave!!.hideG()
                }

                // Absence uses batch code 3 and sign-in uses code 4, and both are available to
                // every user.
                txtAbsence!!.setOnClickListener {
                    val selectedLearners = learners.filter { it.checked }
                    val ids = selectedLearners.map { it.id }
                    displayBatchDialog("确认学员旷课吗?") {
                        mPresenter.doBatch(3, ids)
                    }
                }

                txtSign!!.setOnClickListener {
                    val selectedLearners = learners.filter { it.checked }
                    val ids = selectedLearners.map { it.id }
                    displayBatchDialog("确认对选中学员进行签到吗?") {
                        mPresenter.doBatch(4, ids)
                    }
                }

                // Toggles all rows. The check listener below then updates the label and the
                // enabled states.
                txtSwitchAll!!.setOnClickListener { optionsDialog.switchAll() }
            }
        }
        optionsDialog.onCheckListener = object : CheckOptionsDialog.OnCheckListener {
            override fun onCheckedChange() {
                val selectedLearners = learners.filter { it.checked }
                val size = selectedLearners.size
                // The label depends on whether every row is selected. For example, 3 of 3 selected
                // shows the deselect-all text, and 2 of 3 shows select-all.
                if (size == learners.size) {
                    txtSwitchAll?.text = "取消全选"
                } else {
                    txtSwitchAll?.text = "全选"
                }

                // Remove, absence and sign-in are disabled when nothing is selected. The leave
                // button's enabled state is not changed here.
                txtRemove?.isEnabled = size > 0
                txtAbsence?.isEnabled = size > 0
                txtSign?.isEnabled = size > 0
            }
        }
        // The tag must match the lookup in displayBatchDialog, which closes this dialog after a
        // confirmed operation.
        optionsDialog.show(fragmentManager!!, "batch_operation")
    }

    // A confirmation step shared by all four batch buttons. The operation runs only on the
    // positive button.
    private fun displayBatchDialog(title: String, operation: () -> Unit) {
        YCLSimpleDialog.Builder()
            .setTitle(title)
            .setPositiveText(ResUtils.getString(R.string.reventon_sure))
            .setOnPositiveClickListener { dialog, which ->
                dialog.dismiss()
                // Runs the operation first and then looks up the batch dialog by its tag and
                // dismisses it. If that dialog is already gone, the safe cast yields null and
                // nothing is dismissed.
                operation()
                //关闭操作框
                val optionsDialog =
                    fragmentManager?.findFragmentByTag("batch_operation") as? CheckOptionsDialog
                optionsDialog?.dismiss()
            }
            .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
            .setOnNegativeClickListener { dialog, which ->
                dialog.dismiss()
            }
            .build()
            .showAllowingStateLoss(fragmentManager, "batch_confirm")
    }

    // The confirmation step for removing one learner, reached from menu id 4. The position and
    // bean captured by the menu are passed through unchanged.
    private fun displayRemoveDialog(position: Int, checkBean: CheckBean) {

        YCLSimpleDialog.Builder()
            .setTitle(ResUtils.getString(R.string.clazz_check_remove_hint))
            .setPositiveText(ResUtils.getString(R.string.reventon_sure))
            .setOnPositiveClickListener { dialog, which ->
                dialog.dismiss()
                mPresenter.doRemove(position, checkBean)
            }
            .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
            .setOnNegativeClickListener { dialog, which ->
                dialog.dismiss()
            }
            .build()
            .showAllowingStateLoss(fragmentManager, "remove")

    }

    // Only the counters and this one row are redrawn. The row takes its new state from the bean
    // the adapter already holds.
    override fun updateSigned(lessonBean: LessonBean, position: Int) {
        displayCnt(lessonBean)
        mCheckAdapter.notifyItemChanged(position)
    }

    override fun updateAbsent(lessonBean: LessonBean, position: Int) {
        displayCnt(lessonBean)
        mCheckAdapter.notifyItemChanged(position)
    }

    // RecyclerView expects the item at this position to already be gone from the adapter's list
    // when notifyItemRemoved is called.
    override fun updateRemove(lessonBean: LessonBean, position: Int) {
        displayCnt(lessonBean)
        mCheckAdapter.notifyItemRemoved(position)
    }

    companion object {

        /**
         * The arguments bundle is empty, because all lesson data comes from the host through
         * ILessonDetail.
         */
        fun newInstance(): CheckListPageFragment {
            val fragment = CheckListPageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

}
