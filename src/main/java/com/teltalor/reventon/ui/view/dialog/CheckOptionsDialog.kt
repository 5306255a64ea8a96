/*
 * Shows a bottom-anchored, non-cancelable dialog that lists options and lets the user toggle each
 * one or all of them at once. onCreateDialog sizes the window, then wires either the default
 * Cancel, Confirm, Select-all and Filter buttons or a caller-supplied bottom bar, and hands the
 * options to the adapter. Row clicks and the select-all button flip the checked flags, refresh the
 * adapter and then call onCheckListener so the labels stay in step. bottomBarFactory, filterAction
 * and txtEmptyHint are read only while the dialog is built, so they must be set before it is
 * shown.
 */
package com.teltalor.reventon.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.R
import com.teltalor.reventon.util.DeviceUtils
import com.teltalor.reventon.util.ResUtils

/**
 * Bottom-sheet style picker over a list of options, each with a checked flag. The list is held by
 * reference and flags are flipped in place, so the caller sees every toggle even without
 * confirming. The list and callback come only through the constructor, so a fragment that the
 * system recreates closes.
 */
class CheckOptionsDialog(
    private val title: String,
    val options: MutableList<OptionsBean>,
    private val onCheckConfirmed: ((MutableList<OptionsBean>) -> Unit)?
):DialogFragment()
{
    /**
     * Used when the system recreates the fragment; it gives an empty title, an empty list and a
     * null callback, which is why onCreate closes a restored instance.
     */
    constructor() : this("", mutableListOf(), null)

    /**
     * Built together with the fragment, so the custom view setters below can forward to it before
     * any view exists.
     */
    private val mAdapter: CheckOptionsAdapter = CheckOptionsAdapter()
    private lateinit var txtCancel: TextView
    private lateinit var txtConfirmed: TextView
    private lateinit var txtAllSwitch: TextView
    private lateinit var txtFilter: TextView
    private lateinit var txtEmpty: TextView
    /**
     * In the default bottom bar this is replaced by createDefaultCheckListener, so a listener set
     * by the caller only survives when bottomBarFactory is set.
     */
    var onCheckListener: OnCheckListener? = null
    var txtEmptyHint: String = ""
    var filterAction: (() -> Unit)? = null
    var bottomBarFactory: IBottomBarFactory? = null

    var customViewFactory: ((parent: ViewGroup, viewType: Int) -> View)? = null
        set(value) {
            mAdapter.customViewFactory = value
            field = value
        }

    var customViewBinder: ((view: View, data: OptionsBean) -> Unit)? = null
        set(value) {
            mAdapter.customViewBinder = value
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance has lost its constructor arguments; turning off showsDialog skips
        // creating a window before it is dismissed.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ReventonBottomInDialogTheme)
        dialog.setContentView(R.layout.reventon_dialog_check_options)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        val lp = window?.attributes
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.attributes = lp
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        initViews(dialog)
        return dialog
    }

    private fun initViews(dialog: Dialog) {
        // Fixes the list area to 70% of the screen height, truncated, e.g. 2000 px gives 1400 px.
        dialog.findViewById<ViewGroup>(R.id.linear_group).layoutParams.height =
                (DeviceUtils.getScreenHeight() * 0.7).toInt()

        dialog.findViewById<TextView>(R.id.txt_title).text = title
        txtCancel = dialog.findViewById(R.id.txt_cancel)
        txtConfirmed = dialog.findViewById(R.id.txt_confirm)
        txtAllSwitch = dialog.findViewById(R.id.txt_all_switch)
        txtFilter = dialog.findViewById(R.id.txt_filter)

        if (bottomBarFactory != null) {
            txtCancel.visibility = View.GONE
            txtConfirmed.visibility = View.GONE
            txtAllSwitch.visibility = View.GONE
            txtFilter.visibility = View.GONE
            val groupBottom = dialog.findViewById<FrameLayout>(R.id.group_bottom)
            groupBottom.visibility = View.VISIBLE
            // The dialog adds the returned view itself, so inflate must not attach it to the
            // parent; onBind then receives the dialog so the bar can dismiss it.
            val bottomView = bottomBarFactory!!.inflate(groupBottom)
            groupBottom.addView(bottomView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            bottomBarFactory!!.onBind(dialog, bottomView)
            onCheckListener?.onCheckedChange()
        } else {
            txtCancel.setOnClickListener { dialog.dismiss() }
            // Dismisses first, then passes a new list holding only the checked items, which is
            // empty if none are checked.
            txtConfirmed.setOnClickListener {
                dialog.dismiss()
                onCheckConfirmed?.invoke(
                    mAdapter.getData().filter { it.checked }.toMutableList()
                )
            }
            txtAllSwitch.setOnClickListener { switchAll() }
            onCheckListener = createDefaultCheckListener()
            onCheckListener?.onCheckedChange()
            if (filterAction != null) {
                txtFilter.visibility = View.VISIBLE
                txtFilter.setOnClickListener { filterAction?.invoke() }
            }
        }

        val recyclerOptions = dialog.findViewById<RecyclerView>(R.id.recycler_options)
        recyclerOptions.layoutManager = LinearLayoutManager(context)
        recyclerOptions.adapter = mAdapter
        txtEmpty = dialog.findViewById(R.id.txt_empty)
        // Checked once at build time: an empty list shows the hint, and the adapter gets no data
        // and no click listener.
        if (options.isEmpty()) {
            recyclerOptions.visibility = View.GONE
            txtEmpty.visibility = View.VISIBLE
            txtEmpty.text = txtEmptyHint
        } else {
            mAdapter.setData(options)
            mAdapter.notifyDataSetChanged()
            mAdapter.setOnItemClickListener { switchItem(it) }
            recyclerOptions.visibility = View.VISIBLE
            txtEmpty.visibility = View.GONE
        }
    }

    fun switchAll() {
        val items = mAdapter.getData()
        // All checked means uncheck all, anything less means check all; e.g. 2 of 3 checked turns
        // all 3 on. An empty list counts as all checked and is left as it is.
        if (items.filter { it.checked }.size == items.size) {
            items.forEach { it.checked = false }
        } else {
            items.forEach { it.checked = true }
        }
        onCheckListener?.onCheckedChange()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Toggles the row at the clicked adapter position, refreshes just that row, then updates the
     * labels.
     */
    private fun switchItem(position: Int) {
        val item = mAdapter.getData()[position]
        item.checked = !item.checked
        mAdapter.notifyItemChanged(position)
        onCheckListener?.onCheckedChange()
    }

    private fun createDefaultCheckListener() = object : OnCheckListener {
        override fun onCheckedChange() {
            // Counts over options rather than the adapter data; with 5 of 5 checked the toggle
            // offers to clear all, and with 2 of 5 it offers select all while Confirm shows 2.
            val selected = options.filter { it.checked }.size
            if (selected == options.size) {
                txtAllSwitch.text = ResUtils.getString(R.string.reventon_cancel_select_all)
                txtConfirmed.text = String.format(getString(R.string.reventon_finish_count), options.size)
            } else {
                txtAllSwitch.text = ResUtils.getString(R.string.reventon_select_all)
                txtConfirmed.text = String.format(getString(R.string.reventon_finish_count), selected)
            }
        }
    }

    interface OnCheckListener{
        fun onCheckedChange()
    }

    interface IBottomBarFactory {
        fun inflate(parent: ViewGroup): View
        fun onBind(dialog: Dialog, viewGroup: View)
    }
}
