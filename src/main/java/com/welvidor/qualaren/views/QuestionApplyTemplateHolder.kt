/*
 * Row holder for the apply-template header; it exposes the button's text view so QuestionAdapter
 * can attach the click handler.
 */
package com.welvidor.qualaren.views

import android.view.View
import android.widget.TextView

import com.welvidor.qualaren.survey.R

class QuestionApplyTemplateHolder(
    itemView: View,
    private val answerRepo: IQuestionAnswerRepo,
) : QuestionViewHolder(itemView, answerRepo, false) {

    val txtApplyTemplate = itemView.findViewById<TextView>(R.id.txt_apply_template)

}
