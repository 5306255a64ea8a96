/*
 * Shows one choice question as a vertical list of tappable option rows and keeps the selection in
 * an IQuestionAnswerRepo rather than in the view. setQuestionItems stores the question, options,
 * mode and repo, then rebuilds one row per option. It must run before any row is tapped, because
 * questionId is lateinit. A tap reads the current selection from the repo, writes the change back
 * to it, and then redraws icons from what the repo now holds.
 */
package com.welvidor.qualaren.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.QuestionOption
import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer
import com.welvidor.qualaren.survey.R

class QuestionOptionGroup: LinearLayout {

    private lateinit var questionId: String
    private lateinit var questionLocalName: String
    private val items = mutableListOf<QuestionOption>()
    private var isSingle = true
    /**
     * Selection state lives only here; with no repo, taps change nothing and every option reads as
     * unselected.
     */
    private var answerRepo: IQuestionAnswerRepo? = null
    private var isReadMode = false

    constructor(context: Context): super(context) {
        this.orientation = VERTICAL
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        this.orientation = VERTICAL
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        this.orientation = VERTICAL
    }


    /**
     * isSingle picks between replacing the whole answer and adding to it on each tap; read mode
     * keeps the stored selection visible but ignores taps.
     */
    fun setQuestionItems(questionId: String,
                         questionLocalName: String,
                         options: List<QuestionOption>,
                         isSingle: Boolean,
                         answerRepo: IQuestionAnswerRepo,
                         isReadMode: Boolean = false) {
        this.questionId = questionId
        this.questionLocalName = questionLocalName
        this.items.clear()
        this.isReadMode = isReadMode
        this.items.addAll(options)
        this.isSingle = isSingle
        this.answerRepo = answerRepo
        inflateViews()
    }

    private fun inflateViews() {
        // Clearing first stops a rebind from appending duplicate rows, and keeps child index equal
        // to item index for updateAllIcons.
        removeAllViews()
        items.forEach { option ->
            val view = LayoutInflater.from(context).inflate(R.layout.survey_item_questionitem, this, false)
            updateOptionIcon(view, option)
            val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
            tvDesc.setText(option.name)
            view.setOnClickListener {
                if (isReadMode) return@setOnClickListener
                if (!isSelected(option)) {
                    // 单选，重置其他选项,重新设置单个选项
                    if (isSingle) {
                        // Single choice overwrites the answer with a one-option list, dropping any
                        // earlier pick, so every row's icon must be redrawn afterwards.
                        this.answerRepo?.setQuestionAnswer(questionId, QuestionAnswer(questionId, questionLocalName,
                            mutableListOf(AnswerOption(option.id, option.name))))
                    } else {// 多选，添加当前选项即可
                        // Multiple choice adds to the existing answer, so earlier selections stay.
                        this.answerRepo?.addQuestionAnswerOption(questionId, AnswerOption(option.id, option.name))
                    }
                    updateAllIcons()
                } else {
                    // Tapping a selected option removes its id from the answer; only this row is
                    // affected, so only its icon is refreshed.
                    this.answerRepo?.removeQuestionAnswerOption(questionId, option.id)
                    updateOptionIcon(view, option)
                }
            }
            val lp = ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = ResUtils.getDimen(R.dimen.reventon_10dp)
            addView(view, lp)
        }
    }

    private fun updateOptionIcon(itemView: View, option: QuestionOption) {
        val icon = itemView.findViewById<ImageView>(R.id.img_icon)
        icon.setImageResource(
            if (isSelected(option)) {
                // The selected icon differs between single and multiple choice; the unselected
                // icon is shared by both.
                if (isSingle) R.mipmap.survey_question_option_single_selected else R.mipmap.survey_question_option_multi_selected
            }
            else {
                R.mipmap.survey_question_option_unselect
            }
        )
    }

    private fun updateAllIcons() {
        items.forEachIndexed() { index, option ->
            val itemView = getChildAt(index)
            updateOptionIcon(itemView, option)
        }
    }

    /**
     * An option counts as selected when the stored answer has an item with the same id; a missing
     * repo or answer gives false.
     */
    private fun isSelected(option: QuestionOption): Boolean =
        null != this.answerRepo?.getQuestionAnswer(this.questionId)?.items?.find { it.id == option.id }
}
