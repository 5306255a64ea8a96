/*
 * Screen for arranging lessons. Its title view and three selector fields forward taps to
 * ArrangeLessonPresenter. Its View methods draw the chosen category, course and lessons and show
 * the option and selector dialogs. The presenter is built and attached only after ARouter has
 * supplied a non-null tag.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.widget.LinearLayout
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

@Route(path = "/leaner/arrangeLesson")
class ArrangeLessonActivity : BaseMvpActivity(), ArrangeLessonContract.View {
    /**
     * Assigned only by the Dagger inject call in initData. Because it is lateinit, any click that
     * reaches it before that call fails.
     */
    @Inject
    lateinit var mPresenter: ArrangeLessonPresenter

    // Filled from the "tag" extra by the ARouter injector
    @JvmField
    var mLearnDetailTag: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.leaner_activity_arrange_lesson
    }

    /**
     * All listeners set up here only forward to the presenter, so picking, validating and
     * submitting are done there.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title).also { title ->
            title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            // A tap anywhere on the title view acts as the back key, not only a tap on the left
            // arrow.
            title.setOnClickListener {
                sendBackKeyEvent()
            }
            title.txtTitle.text = ResUtils.getString(R.string.leaner_arrange_lesson)
            // 选择排课
            findViewById<TextView>(R.id.txt_category_choose).setOnClickListener {
                mPresenter.fetchCategorySelector()
            }
            // 选择课程
            findViewById<TextView>(R.id.txt_course_choose).setOnClickListener {
                mPresenter.fetchCourseSelector()
            }
            // 选择课节
            findViewById<LinearLayout>(R.id.group_selected_lessons).setOnClickListener {
                mPresenter.fetchLessonSelector()
            }
            // 完成
            findViewById<TextView>(R.id.txt_submit)
                    .setOnClickListener {
                        mPresenter.submit()
                    }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before the null check below, since it is what fills mLearnDetailTag from
        // the intent.
        ARouter.getInstance().inject(this)
        mLearnDetailTag?.let {
            // This activity is passed as both of the module's first two arguments, and the tag as
            // the third.
            DaggerArrangeLessonActivityComponent.builder()
                    .applicationComponent((application as IApplicationComponent).applicationComponent)
                    .arrangeLessonPresenterModule(ArrangeLessonPresenterModule(this, this, it))
                    .build()
                    .inject(this)
            // The presenter is attached only when a tag arrived. Without one, the screen shows its
            // layout but no presenter exists.
            mPresenter.attach()
        }
    }

    override fun displayBasicInfo(name: String, phone: String, balance: String) {
        findViewById<TextView>(R.id.txt_name).text = name
        findViewById<TextView>(R.id.txt_phone).text = phone
        findViewById<TextView>(R.id.txt_avail_balance).text = balance
    }

    override fun displaySelectedCategory(categoryName: String) {
        findViewById<TextView>(R.id.txt_category_choose).text = categoryName
    }

    /**
     * A tap passes the zero-based index of the option, for example 2 for the third menu, to
     * selectCategory, and the presenter maps it back to a category.
     */
    override fun displayCategoryMenus(menus: List<SimpleOptionMenu>) {
        YCLSimpleOptionsDialog.Builder()
                .setOptionMenus(menus)
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    mPresenter.selectCategory(which)
                })
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .build().show(supportFragmentManager, "category_options")
    }

    /**
     * Works like the category dialog but calls selectCourse. It is shown under the same fragment
     * tag, "category_options".
     */
    override fun displayCourseMenus(menus: List<SimpleOptionMenu>) {
        YCLSimpleOptionsDialog.Builder()
                .setOptionMenus(menus)
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    mPresenter.selectCourse(which)
                })
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .build().show(supportFragmentManager, "category_options")
    }

    override fun displaySelectCourse(courseName: String) {
        findViewById<TextView>(R.id.txt_course_choose).text = courseName
    }

    /**
     * setMax(Int.MAX_VALUE) puts no practical limit on how many lessons can be picked.
     * selectedMenus pre-checks the earlier choice.
     */
    override fun displayLessonMenus(menus: List<SimpleSelectorMenu>, selectedMenus: List<SimpleSelectorMenu>) {
        SimpleSelectorDialog.Builder()
                .setMax(Int.MAX_VALUE)
                .setSupportSelectAll(true)
                .setSelectorMenus(menus)
                .setSelectedMenus(selectedMenus)
                .setTitleText(ResUtils.getString(R.string.reventon_choose_hint))
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelAppearance(R.style.reventon_font_16sp_999999)
                .setOnCancelClickListener(SimpleSelectorDialog.OnCancelClickListener { dialog -> dialog.dismiss() })
                .setOnSelectChangeListener(object : SimpleSelectorDialog.OnSelectChangeListener {
                    override fun onChanged(dialog: SimpleSelectorDialog, selectedItems: MutableList<SimpleSelectorMenu>) {
                        // The dialog title follows each change: the presenter's summary while
                        // anything is selected, and the hint again once the selection is cleared
                        // to empty.
                        dialog.txtTitle?.text = if (selectedItems.isEmpty()) ResUtils.getString(R.string.reventon_choose_hint)
                        else mPresenter.getSelectedLessonTitle(selectedItems)
                    }
                })
                .setSubmitAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnSubmitClickListener(object : SimpleSelectorDialog.OnSubmitClickListener {
                    override fun onSubmit(dialog: DialogInterface, selectedItems: MutableList<SimpleSelectorMenu>) {
                        dialog.dismiss()
                        // Only the list confirmed on submit reaches the presenter. Cancelling
                        // keeps the previous selection.
                        mPresenter.selectLessons(selectedItems)
                    }
                })
                .build().show(supportFragmentManager, "lesson_options")
    }

    override fun displaySelectedLessons(spannable: Spannable) {
        findViewById<TextView>(R.id.txt_lessons).text = spannable
    }

    override fun removeAllLessons() {
        // Clears the lesson summary by setting empty text.
        findViewById<TextView>(R.id.txt_lessons).text = ""
    }

    override fun destroy() {
        // The presenter closes the screen through this method, which calls finish.
        finish()
    }

}
