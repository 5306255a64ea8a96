/*
 * Shows one set of survey answers, looked up by the answerId that ARouter injects from the
 * launching intent. initData injects the field, creates SurveyAnswersPresenter with it and calls
 * attach, which starts the fetch; the presenter later calls displaySurveyAnswersDetail with the
 * result. That callback uses txtEmpty, rv and the adapter, which initViews sets up. An empty
 * answer list shows the empty text instead of the list.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.SurveyAnswersDetail
import com.welvidor.qualaren.views.QuestionAnswerAdapter
import kotlinx.android.synthetic.main.survey_activity_answers.*

@Route(path = "/survey/answerDetail")
class SurveyAnswersActivity : BaseActivity() {

    // lateinit, assigned in initViews; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var txtEmpty: TextView

    // @JvmField makes this a plain public field so the injector can assign it directly; it stays
    // "" when the intent carries no "answerId" extra.
    @JvmField
    var answerId = ""

    // One adapter for the activity's lifetime: initViews attaches it to rv and
    // displaySurveyAnswersDetail fills it.
    private val adapter = QuestionAnswerAdapter()

    private lateinit var mPresenter: SurveyAnswersPresenter

    override fun getLayoutResource(): Int = R.layout.survey_activity_answers

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)

        view_title.txtLeft
                .setOnClickListener { sendBackKeyEvent() }

        txtEmpty = findViewById(R.id.txt_empty)
        txtEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.base_conntent_empty, 0, 0)
        txtEmpty.hideG()

        rv.layoutManager = LinearLayoutManager(this)
        // The same 15dp dimension is passed for all three spacing arguments.
        rv.addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_15dp),
                ResUtils.getDimen(R.dimen.reventon_15dp),
                ResUtils.getDimen(R.dimen.reventon_15dp)))
        rv.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the presenter is built, otherwise the presenter receives the default ""
        // instead of the routed id.
        ARouter.getInstance().inject(this)
        mPresenter = SurveyAnswersPresenter(this, this, answerId)
        mPresenter.attach()
    }


    fun displaySurveyAnswersDetail(detail: SurveyAnswersDetail) {
        // With no answers the list is hidden and the empty text shown; the adapter is not updated,
        // so it keeps any earlier content.
        if (detail.getAnswers().isEmpty()) {
            txtEmpty.toShow()
            rv.hideG()
        } else {
            txtEmpty.hideG()
            rv.toShow()
            adapter.setSurvey(detail.survey, detail.getAnswers())

            // The title is only set in the non-empty branch, so an empty result leaves the title
            // unchanged.
            view_title.txtTitle.text = detail.survey.title
        }
    }
}
