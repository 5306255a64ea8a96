/*
 * Hosts the weekly-entry form: a title, a body text, a photo grid and a chosen week, with cancel
 * and commit actions in the title bar. On commit it reads the fields and the chosen week's date
 * and hands them to WritePresenter.submit. The presenter validates, uploads and then calls
 * displaySuccess back. initData builds the Dagger component with the activity as both view and
 * lifecycle provider, so mPresenter exists only after that injection. Cancel asks for confirmation
 * before leaving.
 */
package com.qualaren.ycl.weekly

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.picker.PickerViewHelper
import com.teltalor.base.view.picker.PickerWeekBean
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleDialog
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import kotlinx.android.synthetic.main.weekly_activity_write.*
import java.util.Date
import javax.inject.Inject

@Route(path = "/weekly/write")
class WriteActivity : BaseMvpActivity(), WriteContract.View {

    /**
     * Week date sent on commit; it starts as the moment the activity was created and becomes the
     * picked week's startDate once the week picker is used.
     */
    private var mDate: Date = Date()

    @Inject
    lateinit var mPresenter: WritePresenter

    override fun getLayoutResource(): Int =
        R.layout.weekly_activity_write

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.apply {
            txtLeft.apply {
                setText(R.string.reventon_cancel)
                setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
                setOnClickListener { showCancelDialog() }
            }
            txtTitle.setText(R.string.weekly_write_weekly)
            txtRight.apply {
                setText(R.string.reventon_commit)
                setBackgroundResource(R.drawable.reventon_round_00aecb_20dp_solid)
                ResUtils.getDimen(R.dimen.reventon_18dp).let { size ->
                    ResUtils.getDimen(R.dimen.reventon_6dp).let { sizeDir ->
                        setPadding(size, sizeDir, size, sizeDir)
                    }
                }
                CommonUtils.setTextAppearance(this, R.style.reventon_font_14sp_white)
                // Reads the fields at tap time rather than at setup, so the latest edits are sent;
                // all validation is left to the presenter.
                setOnClickListener {
                    val title = edit_title.text.toString()
                    val content = txt_write.text.toString()
                    val photoList = view_photo.photo
                    mPresenter.submit(title, mDate, content, photoList)
                }
            }
        }
        view_photo.init(1, 8, 4)
        txt_date.apply {
            // The default label shows the current month and week index while mDate stays the
            // creation moment, so committing without picking sends that moment rather than a week
            // start.
            text = "${TimeUtils.getCrtMonthNumber()}月第${TimeUtils.getCrtWeekIndex()}周"
        }
        layout_date.setOnClickListener {
            PickerViewHelper.createWeekPicker(this, object : PickerViewHelper.OnWeekSelectListener {
                override fun onWeekSelect(bean: PickerWeekBean) {
                    // Updates both the stored date and the label, so what is shown matches what
                    // submit will send.
                    mDate = bean.startDate
                    txt_date.text = "${bean.month}月${bean.week}周"
                }
            }, 1, 1)
                .show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes this twice, once as the contract view and once as the lifecycle provider the
        // presenter binds its request to.
        DaggerWriteActivityComponent.builder()
            .applicationComponent((application as IApplicationComponent).applicationComponent)
            .writePresenterModule(WritePresenterModule(this, this))
            .build()
            .inject(this)
        mPresenter.attach()
    }

    /**
     * Reached only from the presenter's success callback, after the entry was created; the toast
     * is shown and then the screen closes.
     */
    override fun displaySuccess() {
        ToastUtils.shortToast(R.string.weekly_submit_success)
        finish()
    }

    fun showCancelDialog() {
        SimpleDialog.Builder()
            .setTitle(ResUtils.getString(R.string.weekly_abort_edit))
            .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
            .setPositiveText(ResUtils.getString(R.string.reventon_sure))
            .setNegativeAppearance(R.style.reventon_font_16sp_00aecb)
            .setPositiveAppearance(R.style.reventon_font_16sp_00aecb)
            .setOnNegativeClickListener(DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
            .setOnPositiveClickListener(DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Only the confirm button leaves the screen; the cancel button just closes the
                // dialog and keeps the draft.
                sendBackKeyEvent()
            })
            .build()
            .show(supportFragmentManager, "WRITE_CANCEL_DIALOG")
    }
}
