/*
 * Screen for inviting a contact to a trial class. The user picks a class type, then a level, then
 * a time through option dialogs, and then fills in a survey that is submitted with the clue id.
 * Route extras fill mClueId and mContactBean first, and the contact is then passed into the
 * Dagger-built presenter. The presenter talks back through the InviteDemoContract.View overrides.
 * Choosing a type clears the level and date, and choosing a level clears the date. Back from the
 * survey step returns to the class selection.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.ContactBean
import com.teltalor.base.view.dialog.YCLSimpleOptionsFullDialog
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsFullDialog
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import com.teltalor.reventon.util.TimeUtils
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.qualaren.survey.SurveyFillFragment
import com.qualaren.ycl.clazz_api.http.resp.ClassTimeResp
import com.qualaren.ycl.clazz_api.http.resp.ClassTypeResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzTypeResp
import com.qualaren.ycl.clue.event.ClueEvent
import com.qualaren.ycl.clue.view.DemoOptionMenu
import com.qualaren.ycl.clue.view.DemoOptionsDialog
import com.qualaren.ycl.clue.view.OneLineView

import javax.inject.Inject

import kotlinx.android.synthetic.main.clue_activity_invite_demo.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/clue/inviteDemo")
class InviteDemoActivity : BaseMvpActivity(), InviteDemoContract.View {

    /**
     * Set by the Dagger inject call in initData, so it must not be touched before that runs.
     */
    @Inject
    lateinit var mPresenter: InviteDemoPresenter
    @JvmField
    var mClueId: String? = null // 线索id
    /**
     * Filled from the "contact" route extra, and required: initData dereferences it with !! when
     * building the presenter module.
     */
    @JvmField
    var mContactBean: ContactBean? = null

    /**
     * Each dialog is kept so realDisplayDialog can check whether it is already added.
     */
    private var mTypeDialog: SimpleOptionsFullDialog? = null
    private var mLevelDialog: SimpleOptionsFullDialog? = null
    private var mTimeDialog: SimpleOptionsFullDialog? = null

    override fun getLayoutResource(): Int {
        return R.layout.clue_activity_invite_demo
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener { sendBackKeyEvent() }
        view_title.txtRight.visibility = View.GONE
        view_title.txtTitle.setText(R.string.clue_invite_trial)

        view_name.init(ResUtils.getString(R.string.clue_demo_name), "")
        view_phone.init(ResUtils.getString(R.string.clue_demo_phone), "")
        view_type.init(ResUtils.getString(R.string.clue_demo_type), ResUtils.getString(R.string.clue_form_choose_hint), true)
        // Each row forwards its tap to the presenter; the display*Dialog overrides below are the
        // View side of these choices.
        view_type.setOnRootClickListener(OneLineView.OnRootClickListener { mPresenter.chooseClazzType() }, 0)
        view_level.init(ResUtils.getString(R.string.clue_demo_grade), ResUtils.getString(R.string.clue_form_choose_hint), true)
        view_level.setOnRootClickListener(OneLineView.OnRootClickListener { mPresenter.chooseClazzLevel() }, 0)
        view_date.init(ResUtils.getString(R.string.clue_demo_date), ResUtils.getString(R.string.clue_form_choose_hint), true)
        view_date.setOnRootClickListener(OneLineView.OnRootClickListener { mPresenter.chooseTime() }, 0)

        // the survey is loaded only once; afterwards its fragment is shown again
        txt_next.setOnClickListener {
            // A non-empty fragment list is taken to mean the survey fragment was already added by
            // displaySurvey, so it is only made visible again instead of being reloaded.
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                showSurvey()
            } else {
                mPresenter.loadInviteSurvey()
            }
        }
    }

    override fun displayClazzTypeDialog(clazzTypes: List<ClazzTypeResp>) {
        mTypeDialog = YCLSimpleOptionsFullDialog.Builder()
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setTitleText(ResUtils.getString(R.string.clue_choose_clazz_type))
                .setOptionMenus(clazzTypes.mapIndexed { i, clazzTypeResp ->
                    SimpleOptionMenu(clazzTypeResp.name, i, R.style.reventon_font_16sp_333333).apply {
                        extra = clazzTypeResp
                    }
                })
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // which is used as a position into clazzTypes, matching the order the menus
                    // were built with mapIndexed.
                    val clazzTypeResp = clazzTypes[which]
                    view_type.setTextContent(clazzTypeResp.name)
                    // Level and date text are cleared so values chosen for the previous type are
                    // not left showing.
                    view_level.setTextContent("")
                    view_date.setTextContent("")
                    mPresenter.updateClazzType(clazzTypeResp)
                }).build()
        realDisplayDialog(mTypeDialog, DIALOG_TYPE)
    }

    override fun displayClazzLevelDialog(clazzLevels: List<ClassTypeResp>) {
        mLevelDialog = YCLSimpleOptionsFullDialog.Builder()
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setTitleText(ResUtils.getString(R.string.clue_choose_clazz))
                .setOptionMenus(clazzLevels.mapIndexed { i, classTypeResp ->
                    SimpleOptionMenu("", i, R.style.reventon_font_16sp_333333).apply {
                        extra = classTypeResp
                        layoutId = R.layout.clue_item_invite_demo_option
                        bindListener = SimpleOptionMenu.OnBindListener {
                            // Each row uses a custom two-line layout: the label/value pairs are
                            // course name and course level.
                            it.findViewById<TextView>(R.id.txt_label1).text = "课程名称: "
                            it.findViewById<TextView>(R.id.txt_info1).text = classTypeResp.name
                            it.findViewById<TextView>(R.id.txt_label2).text = "课程级别: "
                            it.findViewById<TextView>(R.id.txt_info2).text = classTypeResp.levelName
                        }
                    }

                })
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    val clazzLevel = clazzLevels[which]
                    view_level.setTextContent(clazzLevel.name)
                    // Only the date is cleared here, because the type choice above a level stays
                    // valid.
                    view_date.setTextContent("")
                    mPresenter.updateClazzLevel(clazzLevel)
                }).build()
        realDisplayDialog(mLevelDialog, DIALOG_LEVEL)
    }

    override fun displayTimeDialog(classTimeResp: List<ClassTimeResp>) {
        mTimeDialog = YCLSimpleOptionsFullDialog.Builder()
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setTitleText(ResUtils.getString(R.string.clue_demo_date))
                .setOptionMenus(classTimeResp.mapIndexed { i, classTimeResp ->
                    SimpleOptionMenu("", i, R.style.reventon_font_16sp_333333).apply {
                        extra = classTimeResp
                        layoutId = R.layout.clue_item_invite_demo_option
                        bindListener = SimpleOptionMenu.OnBindListener {
                            it.findViewById<TextView>(R.id.txt_label1).text = "课节名称: "
                            it.findViewById<TextView>(R.id.txt_info1).text = classTimeResp.name
                            it.findViewById<TextView>(R.id.txt_label2).text = "上课时间: "
                            // The start is parsed with "yyyy-MM-dd HH:mm:ss" and formatted as day,
                            // week and hour-minute. It is joined with "-" to the end time, which
                            // is cut down to "HH:mm".
                            it.findViewById<TextView>(R.id.txt_info2).text =
                                    TimeUtils.format2DayWeekHourMin(TimeUtils.parseDate(classTimeResp.startAt, "yyyy-MM-dd HH:mm:ss")) + "-" +
                                            TimeUtils.changeDateStyle(classTimeResp.endAt, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                        }
                    }
                })
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // Here classTimeResp[which] still indexes the method parameter list; the new
                    // val then shadows it for the lines below.
                    val classTimeResp = classTimeResp[which]
                    view_date.setTextContent(classTimeResp.name)
                    mPresenter.updateClassTime(classTimeResp)
                }).build()
        realDisplayDialog(mTimeDialog, DIALOG_TIME)
    }

    override fun submitSuccess() {
        // The update event is posted only when a clue id exists; toLong throws if that id is not
        // numeric.
        if (!mClueId.isNullOrEmpty()) {
            EventBus.getDefault().post(ClueEvent.OnClueUpdateEvent(mClueId!!.toLong()))
        }
        dismissLoading()
        finish()
    }

    /**
     * Returns true when the dialog exists, whether it was already added or is shown now, and false
     * only for null. The isAdded check stops the same fragment from being shown twice, which
     * FragmentManager rejects.
     */
    private fun realDisplayDialog(dialog: DialogFragment?, tag: String): Boolean {
        dialog?.run {
            if (isAdded) {
                return true
            }
            show(supportFragmentManager, tag)
            return true
        }
        return false
    }

    private fun showOptionDialog(data: List<DemoOptionMenu>) {
        DemoOptionsDialog.Builder()
                .setCancelable(true)
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setTitleText(ResUtils.getString(R.string.clue_invite_dialog_title))
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setOptionsBackgroundResource(ResUtils.getColor(R.color.reventon_ffffff))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setOptionMenus(data)
                .setCancelSpaceBackgroundResource(R.color.reventon_f7fafa)
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .build()
                .show(supportFragmentManager, "option")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The route extras must be injected before the Dagger module is built, because the module
        // takes mContactBean with !!.
        ARouter.getInstance().inject(this)
        DaggerInviteDemoActivityComponent.builder().applicationComponent((application as IApplicationComponent)?.applicationComponent)
                .inviteDemoPresenterModule(InviteDemoPresenterModule(this, this, mContactBean!!))
                .build()
                .inject(this)

        txt_submit.setOnClickListener {
            // Assumes the survey fragment is the first fragment in the manager.
            val fragment = supportFragmentManager.fragments[0] as SurveyFillFragment
            val surveyFillResult = fragment?.getSurveyFillResult()
            // When the survey is fully filled, submit runs only if a clue id is present.
            if (surveyFillResult!!.isFilled) {
                mClueId?.run {
                    mPresenter.submit(toLong(), surveyFillResult)
                }
            } else {
                // Converts the zero-based index to a question number: an index of 2 is reported as
                // question 3.
                ToastUtils.shortToast("第" + (surveyFillResult.unFilledMandatoryQuestions[0] + 1) + "个题目尚未完成")
            }
        }
        // attach is called last, after injection and after the submit listener is set.
        mPresenter.attach()
    }

    override fun displayContact(contact: ContactBean) {
        view_name.setTextContent(contact.name)
        view_phone.setTextContent(contact.phone)
    }

    override fun showNext(enable: Boolean) {
        txt_next.isEnabled = enable
    }

    override fun displaySurvey(t: Survey) {
        val transaction = supportFragmentManager.beginTransaction()
        // A missing clue id is passed as an empty string.
        val fragment = SurveyFillFragment(mClueId ?: "", "", false, false, false)
        fragment.displaySurvey(t, emptyList())
        transaction.add(R.id.frame_survey, fragment)
        transaction.commit()
        // The fragment is committed first and then the survey container is made visible.
        showSurvey()
    }

    private fun showSurvey() {
        linear_clazz.hideG()
        linear_survey.toShow()
    }

    private fun hideSurvey() {
        linear_survey.hideG()
        linear_clazz.toShow()
    }

    /**
     * While the survey is visible, back returns to class selection instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (linear_survey.visibility == View.VISIBLE) {
            hideSurvey()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * These are the fragment tags under which the three choice dialogs are shown.
     */
    companion object {
        const val DIALOG_TYPE = "type"
        const val DIALOG_LEVEL = "level"
        const val DIALOG_TIME = "time"
    }
}
