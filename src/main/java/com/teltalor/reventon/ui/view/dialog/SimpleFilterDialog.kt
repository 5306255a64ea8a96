/*
 * DialogFragment that shows filter groups in a dialog anchored to the bottom of the screen. The
 * caller fills the groups with setFilterOptions and sets the listener before the dialog is
 * created, because initViews hands the groups to the adapter. Reset clears every group's
 * selection. Confirm dismisses the dialog and passes the groups with a selected option to the
 * listener.
 */
package com.teltalor.reventon.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.reventon.R
import com.teltalor.reventon.util.DeviceUtils

class SimpleFilterDialog : DialogFragment() {
    private val mStyle = R.style.ReventonBottomInDialogTheme
    /**
     * setFilterOptions copies only references into this list, so the FilterGroup objects are
     * shared with the caller.
     */
    private val mFilterGroups = ArrayList<FilterGroup>()
    private lateinit var mRecycler: RecyclerView
    private lateinit var mGroup: ViewGroup
    private lateinit var mTxtTitle: TextView
    private lateinit var mTxtClose: TextView
    private lateinit var mTxtReset: TextView
    private lateinit var mTxtConfirm: TextView
    private val mFilterAdapter = FilterAdapter()
    private var mConfirmedListener: OnFilterConfirmListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The groups and the listener are set only by the caller, so a fragment that the system
        // recreates has lost them and closes.
        if (savedInstanceState != null) {
            // With showsDialog off, the fragment does not build a dialog for this recreated
            // instance before it is removed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context, mStyle)
        dialog.setContentView(R.layout.reventon_dialog_filter)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            // The window sits at the bottom, spans the full width and wraps its content, while
            // initViews gives the content a fixed height.
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
        initViews(dialog)
        return dialog
    }

    private fun initViews(dialog: Dialog) {
        // 最外层group
        mGroup = dialog.findViewById(R.id.group_dialog)
        val screenHeight = DeviceUtils.getScreenHeight()
        // The content height is fixed at 70% of the screen height. For example, a 2000 px screen
        // gives 1400 px.
        mGroup.getLayoutParams().height = (screenHeight * 0.7).toInt()

        // dialog的title
        mTxtTitle = dialog.findViewById(R.id.txt_title)
        mTxtTitle.text = "请选择筛选条件"

        // close按钮
        mTxtClose = dialog.findViewById(R.id.txt_close)
        // reset按钮
        mTxtReset = dialog.findViewById(R.id.txt_reset)
        // confirm按钮
        mTxtConfirm = dialog.findViewById(R.id.txt_confirm)

        mTxtClose.setOnClickListener { v: View? -> dialog.cancel() }
        mTxtReset.setOnClickListener { v: View? ->
            // 清空所有可选组中选中的条件
            for (filterGroup in mFilterAdapter.data) {
                filterGroup.markNoSelected()
            }
            // Every group may have changed, so the whole list is rebound.
            mFilterAdapter.notifyDataSetChanged()
        }
        mTxtConfirm.setOnClickListener { v: View? ->
            dialog.dismiss()
            // The listener runs after dismiss and receives a new list with only the groups that
            // have at least one selected option, in their original order. The list is empty when
            // nothing is selected.
            mConfirmedListener?.onFilterConfirmed(mFilterGroups.filter { obj: FilterGroup -> obj.hasSelectedOptions() })
        }

        mRecycler = dialog.findViewById(R.id.recycler)
        // This is the only place in this class that gives the groups to the adapter.
        mFilterAdapter.setData(mFilterGroups)
        mRecycler.layoutManager = LinearLayoutManager(context)
        mRecycler.adapter = mFilterAdapter
    }

    fun setFilterOptions(filterGroups: List<FilterGroup>) {
        mFilterGroups.clear()
        // The existing list is refilled rather than replaced, so its reference stays the same.
        mFilterGroups.addAll(filterGroups)
    }

    fun setFilterConfirmedListener(listener: OnFilterConfirmListener) {
        mConfirmedListener = listener
    }

    /**
     * Implemented by the caller to receive the groups that have a selection when Confirm is
     * tapped.
     */
    interface OnFilterConfirmListener {
        fun onFilterConfirmed(confirmedFilterGroup: List<FilterGroup>)
    }
}
