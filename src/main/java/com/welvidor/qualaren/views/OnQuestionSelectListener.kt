/*
 * Callback asking for a question's options, given the holder that shows it.
 */
package com.welvidor.qualaren.views

import com.welvidor.ycldeu.survey_api.bean.Question

/**
 * 选择回调
 */
interface OnQuestionSelectListener {

    fun onRequestQuestionOptions(question: Question, viewHolder: QuestionViewHolder)

}
