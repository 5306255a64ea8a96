/*
 * Screen for recording a follow-up on one clue: the user picks a follow type from a dialog, picks
 * a next trace time and types a remark, then submits. initData first fills mClueId from the intent
 * and then builds the Dagger component, so mPresenter exists only after that injection. Every user
 * choice is forwarded to the presenter, which keeps the picked type and time, checks them on
 * submit and calls back displayTypeDialog or handleSuccess. The submit button stays disabled until
 * a type has been chosen.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.view.picker.PickerViewHelper
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.teltalor.reventon.util.ToastUtils
import kotlinx.android.synthetic.main.clue_activity_add_follow.*
import java.util.Calendar
import javax.inject.Inject

/**
 * 添加线索跟进
 */
@Route(path = "/clue/addFollow")
class AddFollowActivity : BaseMvpActivity(), AddFollowContract.View {
    override fun getLayoutResource() = R.layout.clue_activity_add_follow

    /**
     * Stays 0 when the intent has no "clueId" extra; it is handed to the presenter module, so it
     * must be set before the component is built.
     */
    @Autowired(name = "clueId")
    @JvmField
    var mClueId = 0L

    @Inject
    lateinit var mPresenter: AddFollowPresenter

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener { sendBackKeyEvent() }
        }
        view_title.txtRight.visibility = View.GONE
        view_title.txtTitle.setText(R.string.clue_add_follow_record)
        // Enabled only after a type is picked in displayTypeDialog; a missing trace time is caught
        // by the presenter on submit.
        txt_submit.isEnabled = false
        txt_submit.setOnClickListener {
            mPresenter.submit(txt_remark.text.toString())
        }
        txt_type.setOnClickListener {
            mPresenter.chooseType()
        }
        txt_next_trace_time.setOnClickListener {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.time
            // One calendar is shifted twice: minus one year gives the start, then plus two years
            // from that start gives an end one year after now.
            calendar.add(Calendar.YEAR, -1)
            val startTime = calendar.time
            calendar.add(Calendar.YEAR, 2)
            val endTime = calendar.time
            PickerViewHelper.createTimePicker(
                this,
                OnTimeSelectListener { date, v ->
                    val timeStr = TimeUtils.formatDate(date, "yy/MM/dd,HH:mm")
                    txt_next_trace_time.text = timeStr
                    mPresenter.updateNextTraceTime(date)
                },
                startTime,
                endTime,
                currentTime,
                true,
                true,
                true,
                true,
                true,
                false
            ).show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Has to run before the module below is built, because the module captures mClueId by
        // value.
        ARouter.getInstance().inject(this)
        val appComponent = (application as IApplicationComponent).applicationComponent
        DaggerAddFollowActivityComponent.builder()
            .applicationComponent(appComponent)
            .addFollowPresenterModule(AddFollowPresenterModule(this, this, mClueId))
            .build().inject(this)
        mPresenter.attach()
    }

    override fun displayTypeDialog(types: List<EnumResp>) {
        val menus = arrayListOf<SimpleOptionMenu>()
        // The list index becomes the option id, and extra keeps the EnumResp so the click handler
        // can return the chosen item itself.
        types.forEachIndexed { index, enumResp ->
            menus.add(SimpleOptionMenu(enumResp.name, index, R.style.reventon_font_16sp_333333).apply {
                extra = enumResp
            })
        }
        SimpleOptionsDialog.Builder()
            .setCancelable(true)
            .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
            .setCancelText(ResUtils.getString(com.teltalor.base.R.string.reventon_cancel))
            .setCancelAppearance(com.teltalor.base.R.style.reventon_font_16sp_00aecb)
            .setCancelSpaceBackgroundResource(R.color.reventon_f7fafa)
            .setOnCancelClickListener { dialog, button ->
                dialog.dismiss()
            }
            .setOptionMenus(menus)
            .setOnOptionClickListener { dialog, which ->
                dialog.dismiss()
                txt_type.text = menus[which].text
                // The cast matches what was stored in extra above; the presenter needs the
                // EnumResp for its code.
                mPresenter.updateType(menus[which].extra as EnumResp)
                txt_submit.isEnabled = true
            }.build().show(supportFragmentManager, "type")
    }

    override fun handleSuccess() {
        ToastUtils.shortToast(R.string.clue_add_follow_success)
        // The presenter posts the clue update event after this returns, so the screen closes
        // first.
        finish()
    }
}
