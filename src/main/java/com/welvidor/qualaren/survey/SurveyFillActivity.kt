/*
 * Hosts one survey-filling fragment under a fixed tag and wires the title bar to a
 * SurveyFillPresenter, whose right button triggers submit. initData has a required order.
 * Injection first fills the fields from intent extras, then the fragment is built with the
 * injected refer and student ids. Next a blank survey code becomes "clueVisited", and only then is
 * the presenter created and attached. displaySurvey and getCurrentSurveyFillResult reach the
 * fragment through the fragment manager, and exit closes the page.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult

/**
 * func 问卷调查
 */
@Route(path = "/survey/fill")
class SurveyFillActivity : BaseMvpActivity() {

    /**
     * The same tag is used when adding the fragment and when looking it up again.
     */
    companion object {
        /**
         * 记录问卷调查Fragment的TAG
         */
        const val TAG_SURVEY_FILL = "survey_fill"
    }

    /**
     * These fields are filled from intent extras during injection in initData, and each keeps its
     * empty default when its extra is absent.
     */
    @JvmField
    var mTitle = ""//标题
    @JvmField
    var mClueId = ""//线索id
    @JvmField
    var mSurveyCode = ""//问卷编号
    @JvmField
    var mStudentId = ""//学生编号
    @JvmField
    var mRefId = ""//参考id

    /**
     * Assigned in initData; the submit button's click handler reads it.
     */
    lateinit var mPresenter: SurveyFillPresenter

    override fun getLayoutResource() = R.layout.survey_activity_fill

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title).txtLeft.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener {
                sendBackKeyEvent()
            }
        }
        findViewById<TextTitleView>(R.id.view_title).txtRight.apply {
            text = "提交"
            visibility = View.VISIBLE
            CommonUtils.setTextAppearance(this, R.style.reventon_font_16sp_00aecb)
            setOnClickListener {
                mPresenter.submit()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before createFragment so the fragment receives the injected mRefId and
        // mStudentId rather than empty strings.
        ARouter.getInstance().inject(this)
        createFragment()
        // A blank or missing survey code falls back to "clueVisited".
        mSurveyCode = if (mSurveyCode.isBlank()) "clueVisited" else mSurveyCode
        mPresenter = SurveyFillPresenter(this, this, mSurveyCode)
        mPresenter.attach()
    }

    /**
     * 创建问卷调查Fragment
     */
    private fun createFragment() {
        val fragment = SurveyFillFragment(mRefId, mStudentId, false, false, false)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.frame_container, fragment, TAG_SURVEY_FILL)
            show(fragment)
            commit()
        }
    }

    /**
     * 更新标题
     */
    fun updateTitle() {
        findViewById<TextTitleView>(R.id.view_title).txtTitle.apply {
            // A blank title falls back to a fixed label.
            text = if (mTitle.isBlank()) "问卷" else mTitle
        }
    }

    fun displaySurvey(survey: Survey) {
        // Every fragment is visited, but only SurveyFillFragment instances act.
        supportFragmentManager.fragments.onEach {
            (it as? SurveyFillFragment)?.apply {
                displaySurvey(survey, null)
                // With no referId passed but a clue id present, the refer id becomes survey id,
                // underscore, clue id; survey "s1" and clue "c9" give "s1_c9".
                if (this@SurveyFillActivity.mRefId.isBlank() && !this@SurveyFillActivity.mClueId.isBlank()) {
                    updateReferId(survey.id + "_" + this@SurveyFillActivity.mClueId)
                }
            }
        }
    }

    /**
     * 找到当前展示的问卷
     */
    fun getCurrentSurveyFillResult(): SurveyFillResult? {
        // Returns null when no fragment with the tag exists or it is not a SurveyFillFragment.
        return (supportFragmentManager.findFragmentByTag(TAG_SURVEY_FILL) as? SurveyFillFragment)?.getSurveyFillResult()
    }

    /**
     * 退出页面
     */
    fun exit(){
        // The loading indicator is dismissed before the activity finishes.
        dismissLoading()
        finish()
    }
}
