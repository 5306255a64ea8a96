/*
 * Screen where the user picks source lessons, a target clazz and target lessons, then submits the
 * choice through the presenter. initData builds the Dagger component from the application
 * component and the routed tag, then attaches the presenter. Each tappable field asks the
 * presenter to fetch data. The presenter answers through the View callbacks, which fill text
 * fields or open selector dialogs, and dialog choices go back to the presenter. Injection must
 * finish before attach, and onDestroy ends the session with detach.
 */
package com.qualaren.ycl.clazz

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Spannable
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.util.ResUtils

import javax.inject.Inject

/**
 * Registered with ARouter under this path, so callers open the screen by path instead of by class.
 */
@Route(path = "/clazz/switch")
class ClazzSwitchActivity : BaseMvpActivity(), ClazzSwitchContract.View {

    /**
     * Set only by the Dagger inject call in initData; because it is lateinit, reading it before
     * then throws.
     */
    @Inject
    lateinit var mPresenter: ClazzSwitchPresenter

    // Filled from the "tag" intent extra by ARouter injection
    @JvmField
    var mTag: String = ""

    override fun getLayoutResource(): Int = R.layout.clazz_activity_switch

    /**
     * The click lambdas read mPresenter only when tapped, not when registered, so injection just
     * has to be done before the first tap.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val titleView = findViewById<TextTitleView>(R.id.title_view)
        val txtLeft = titleView.txtLeft
        txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable
                .base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        titleView.txtTitle.text = ResUtils.getString(R.string.clazz_switch_title)
        findViewById<TextView>(R.id.txt_source_lesson).setOnClickListener {
            mPresenter.fetchSourceLessons()
        }
        findViewById<TextView>(R.id.txt_target_clazz).setOnClickListener {
            mPresenter.fetchTargetClazz()
        }
        findViewById<TextView>(R.id.txt_target_lesson).setOnClickListener {
            mPresenter.fetchTargetLessons()
        }
        findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            mPresenter.submit()
        }
    }

    /**
     * The order matters: ARouter injection runs first so mTag holds its routed value when it is
     * copied into the module, and attach runs last because it needs the injected presenter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        DaggerClazzSwitchActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent)
                        .applicationComponent)
                .clazzSwitchPresenterModule(ClazzSwitchPresenterModule(this, this, mTag))
                .build().inject(this)
        mPresenter.attach()
    }

    /**
     * arrangedFactor is shown through Float.toString, so 3f appears as "3.0". In the code shown,
     * submit is enabled only here, so it stays as the layout sets it until the basic data arrives.
     */
    override fun displayBasic(name: String, phone: String, arrangedFactor: Float, courseName: String) {
        val txtName = findViewById<TextView>(R.id.txt_name)
        txtName.text = name
        val txtPhone = findViewById<TextView>(R.id.txt_phone)
        txtPhone.text = phone
        val txtAvailBalance = findViewById<TextView>(R.id.txt_avail_balance)
        txtAvailBalance.text = arrangedFactor.toString()
        val txtSourceCourse = findViewById<TextView>(R.id.txt_source_course)
        txtSourceCourse.text = courseName
        val txtSubmit = findViewById<TextView>(R.id.txt_submit)
        txtSubmit.isEnabled = true
    }

    override fun displayLessonMenus(menus: List<SimpleSelectorMenu>, selectedMenus: List<SimpleSelectorMenu>, isSource: Boolean) {
        // Multi-select dialog with no real cap (Int.MAX_VALUE) and select-all. The same dialog
        // serves both sides, and isSource tells the presenter which side the picks belong to.
        SimpleSelectorDialog.Builder()
                .setMax(Int.MAX_VALUE)
                .setSupportSelectAll(true)
                .setSelectorMenus(menus)
                .setSelectedMenus(selectedMenus)
                .setTitleText(ResUtils.getString(R.string.reventon_choose_hint))
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelAppearance(R.style.reventon_font_16sp_999999)
                .setOnCancelClickListener { di ->
                    di.dismiss()
                }
                .setOnSelectChangeListener { dialog, list ->
                    dialog.txtTitle?.text = if (list.isEmpty()) {
                        ResUtils.getString(R.string.reventon_choose_hint)
                    } else {
                        mPresenter.getSelectedLessonTitle(list, isSource)
                    }
                }
                .setSubmitAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnSubmitClickListener { di, list ->
                    di.dismiss()
                    // Only the final list from submit reaches selectLessons. Cancel just dismisses
                    // and leaves the earlier selection as it was.
                    mPresenter.selectLessons(list, isSource)
                }
                .build()
                .show(supportFragmentManager, "lesson_options")
    }

    /**
     * Clears only the text field for the chosen side.
     */
    override fun removeAllLessons(isSource: Boolean) {
        if (isSource) {
            val txtSourceLesson = findViewById<TextView>(R.id.txt_source_lesson)
            txtSourceLesson.text = ""
        } else {
            val txtTargetLesson = findViewById<TextView>(R.id.txt_target_lesson)
            txtTargetLesson.text = ""
        }
    }

    /**
     * Shows the presenter-built spannable as-is, so styling comes from the presenter and not from
     * this view.
     */
    override fun displaySelectedLessons(spannable: Spannable, isSource: Boolean) {
        if (isSource) {
            val txtSourceLesson = findViewById<TextView>(R.id.txt_source_lesson)
            txtSourceLesson.text = spannable
        } else {
            val txtTargetLesson = findViewById<TextView>(R.id.txt_target_lesson)
            txtTargetLesson.text = spannable
        }
    }

    /**
     * Each tap passes only the tapped option's position, not the menu object, to
     * selectTargetClazz.
     */
    override fun displayTargetClazzMenus(menus: List<SimpleOptionMenu>) {
        YCLSimpleOptionsDialog.Builder()
                .setOptionMenus(menus)
                .setOnOptionClickListener { di, i ->
                    di.dismiss()
                    mPresenter.selectTargetClazz(i)
                }
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener { di, _ -> di.dismiss() }
                .build().show(supportFragmentManager, "clazz_options")
    }

    override fun displayTargetClazz(name: String) {
        val txtTargetClazz = findViewById<TextView>(R.id.txt_target_clazz)
        txtTargetClazz.text = name
    }

    /**
     * finish leads to onDestroy, which detaches the presenter.
     */
    override fun destroy() {
        finish()
    }

    /**
     * Detach runs after the base teardown, so the presenter stays attached until the activity's
     * own destroy work is done.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detach()
    }
}
