/*
 * Binds one survey question into a recycled row and reads and writes its answer through
 * IQuestionAnswerRepo. Depending on the question type, it shows the option group, a text input or
 * a select field. Choice questions go to QuestionOptionGroup. Inputs push every later text change
 * into the repo. Select taps go to OnQuestionSelectListener, and selectCourse or selectTeacher
 * store the picked item. setTitle runs first because its title text is reused as each answer's
 * local name.
 */
package com.welvidor.qualaren.views

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.http.resp.StaffResp
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.ui.view.tips.TipsView
import com.welvidor.ycldeu.survey_api.bean.CourseResp
import com.welvidor.ycldeu.survey_api.bean.Question
import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer
import com.welvidor.ycldeu.survey_api.http.SelectOption
import com.welvidor.qualaren.survey.R
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class QuestionViewHolder(itemView: View,
                              private val answerRepo: IQuestionAnswerRepo,
                              private val isReadMode: Boolean,
                              private val onQuestionSelectListener: OnQuestionSelectListener? = null): BaseViewHolder<Question>(itemView) {

    private val tipsTitle = itemView.findViewById<TipsView>(R.id.tv_tips)
    private val groupItems = itemView.findViewById<QuestionOptionGroup>(R.id.group_items)
    private val editInput = itemView.findViewById<EditText>(R.id.edit_input)
    private val tvSelect = itemView.findViewById<TextView>(R.id.tv_select)
    /**
     * Held so the next bind can cancel the text watcher left from the previous question.
     */
    private var inputDisposable: Disposable? = null

    /**
     * If no type check matches, visibility is left as the last bind set it.
     */
    override fun onBindViewHolder(t: Question, position: Int) {
        setTitle(t, position)

        if (t.isSingleChoice() || t.isMultipleChoice()) {
            groupItems.toShow()
            handleChoices(t)
            editInput.hideG()
            tvSelect.hideG()
        }
        else if (t.isSelect()) {
            groupItems.hideG()
            editInput.hideG()
            tvSelect.toShow()
            handleSelect(t)
        }
        else if (t.isSingleInput()) {
            groupItems.hideG()
            tvSelect.hideG()
            editInput.toShow()
            handleInput(t)
        }
    }

    private fun setTitle(t: Question, position: Int) {
        // The one-based number is padded to two digits: position 0 gives "01", 9 gives "10", 12
        // gives "13".
        val numberStr = position.plus(1).run {
            if (this < 10) "0${this}"
            else "$this"
        }

        val typeStr = if (t.isMultipleChoice()) "多选"
        else if(t.isSingleChoice()) "单选"
        else ""
        // For a multiple choice question named X at position 2 this yields "03. 【多选】X"; types
        // other than single and multiple choice get no tag.
        var titleStr = "${numberStr}. ${if (typeStr.isBlank()) "" else "【${typeStr}】"}${t.name}"
        tipsTitle.cleanText()
        tipsTitle.paint.setFakeBoldText(true)
        if (t.isRequired()) tipsTitle.addText("* ", R.style.reventon_font_16sp_red)
        tipsTitle.addText(titleStr, R.style.reventon_font_16sp_333333)
        tipsTitle.showText()
    }

    private fun handleChoices(t: Question) {
        // Only multiple choice questions allow several selected options, since isSingle is the
        // negation of isMultipleChoice.
        groupItems.setQuestionItems(t.id, tipsTitle.text.toString(), t.items, !t.isMultipleChoice(), answerRepo, isReadMode)
    }

    private fun handleInput(t: Question) {
        // Disposing first keeps the old watcher from saving the cleared text under the previous
        // question's id.
        inputDisposable?.dispose()
        editInput.setText("")
        editInput.hint = if (isReadMode) "" else if (t.isInputDate()) "请输入日期" else "请输入"
        // The initial value is skipped so binding alone does not write an answer; later setText
        // calls, including the stored or date value below, do fire it. Each bind replaces the
        // previous subscription.
        inputDisposable = RxTextView.afterTextChangeEvents(editInput).skipInitialValue().subscribe {
            // The answer is always stored under the question's first item id, so t.items must not
            // be empty.
            answerRepo.setQuestionAnswer(t.id, QuestionAnswer(t.id, tipsTitle.text.toString(),
                mutableListOf(AnswerOption(t.items.first().id, "${it.editable()}"))))
        }

        // Restoring the stored value through setText fires the watcher and writes the same answer
        // back.
        if (null != answerRepo.getQuestionAnswer(t.id)) {
            val value=  answerRepo.getQuestionAnswer(t.id)?.items?.first()?.value
            editInput.setText(value)
        }
        else if (t.isInputDate()) {
           // An unanswered date question is filled with the current time, which the watcher saves
           // at once as its answer.
           editInput.setText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date()))
        }

        // Set after the text so read mode still shows the stored value.
        editInput.isEnabled = !isReadMode
    }

    private  fun handleSelect(t: Question) {
        tvSelect.hint = if(isReadMode) "" else "请选择"
        // Cleared so a recycled row never shows the previous question's choice.
        tvSelect.text = ""
        tvSelect.setOnClickListener {
            onQuestionSelectListener?.onRequestQuestionOptions(t, this@QuestionViewHolder)
        }
        if (null != answerRepo.getQuestionAnswer(t.id)) {
            val value=  answerRepo.getQuestionAnswer(t.id)?.items?.first()?.value
            tvSelect.text = value
        }
        // Set after setOnClickListener, which makes the view clickable again; reversing the order
        // would leave read mode clickable.
        tvSelect.isClickable = !isReadMode
    }


    /**
     *  选择课程
     */
    fun selectCourse(question:Question, course: CourseResp) {
        // Replaces any earlier answer with a SelectOption that keeps both the course name and its
        // id under the first item id.
        tvSelect.text = course.defName
        answerRepo.setQuestionAnswer(question.id, QuestionAnswer(question.id, tipsTitle.text.toString(),
            mutableListOf(SelectOption(question.items.first().id, course.defName, course.id))))
    }

    /**
     *  选择老师
     */
    fun selectTeacher(question:Question,teacher: StaffResp) {
        // Same as selectCourse, but stores the teacher's name and id.
        tvSelect.text = teacher.name
        answerRepo.setQuestionAnswer(question.id, QuestionAnswer(question.id, tipsTitle.text.toString(),
            mutableListOf(SelectOption(question.items.first().id,teacher.name, teacher.id))))

    }
}
