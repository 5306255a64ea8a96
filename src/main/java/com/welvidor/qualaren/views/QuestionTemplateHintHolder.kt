/*
 * View holder for the template hint row; it binds nothing per item and only exposes txt_i_know for
 * callers to use.
 */
package com.welvidor.qualaren.views

import android.view.View
import android.widget.TextView
import com.welvidor.ycldeu.survey_api.bean.Question
import com.welvidor.qualaren.survey.R

class QuestionTemplateHintHolder(itemView: View, private val answerRepo: IQuestionAnswerRepo):
    QuestionViewHolder(itemView, answerRepo, false) {
    val txtIKnow = itemView.findViewById<TextView>(R.id.txt_i_know)

    override fun onBindViewHolder(t: Question, position: Int) {

    }
}
