/*
 * Shows a survey's questions in a RecyclerView and holds the answers being filled, keyed by
 * question id. setSurvey() flattens every page's questions into a list of copies, seeds the
 * answers from the given ones or the survey defaults, and hands the list to the base adapter. In
 * template mode a dismissable hint row, and in answer mode an apply-template row, can take
 * position 0 and shift every question row down by one. getItemCount(), getItemViewType() and
 * onBindViewHolder() must agree on that offset. Holders get this adapter as their answer repo,
 * every answer write notifies onAnswerChangeListener, and getSurveyFillResult() packs the current
 * state.
 */
package com.welvidor.qualaren.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.welvidor.ycldeu.survey_api.bean.Question
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.http.AnswerOption
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer
import com.welvidor.qualaren.survey.R

open class QuestionAdapter(
    referId: String,
    private val objectId: String,
    private val isTemplate: Boolean,
    private var showTemplateHint: Boolean,
    private val needApplyTemplate: Boolean,
    private val isReadMode: Boolean,
) : BaseRecyclerAdapter<Question, QuestionViewHolder>(), ISurveyRepo, IQuestionAnswerRepo {

    companion object {
        /**
         * View types; only position 0 can ever be one of the two header types.
         */
        const val TYPE_TEMPLATE_HINT = 1
        const val TYPE_APPLY_TEMPLATE = 2
        const val TYPE_ITEM = 3
    }

    /**
     * 问卷调查的参考
     */
    private var referId = referId
    /**
     * Stays null until setSurvey() runs; getSurveyFillResult() passes it on even while it is null.
     */
    private var survey: Survey? = null
    /**
     * Holds copy() results of each page's questions in page order; this is the list handed to the
     * base adapter.
     */
    private val questions: MutableList<Question> = ArrayList()
    /**
     * This same map instance is passed into SurveyFillResult, so later edits happen on the object
     * the result was built from.
     */
    private val surveyAnswers = HashMap<String, QuestionAnswer>()
    var onAnswerChangeListener: OnAnswerChangeListener? = null
    /**
     * Read only when a question holder is created, so a value set later does not reach holders
     * that already exist.
     */
    var onQuestionSelectListener: OnQuestionSelectListener? = null
    var onApplyTemplateAnswerListener: OnApplyTemplateAnswerListener? = null
    var onTemplateAnswerHintClickListener: OnTemplateAnswerHintClickListener? = null

    fun setSurvey(survey: Survey, preAnswers: List<QuestionAnswer>?) {
        this.survey = survey
        questions.clear()
        val pageInfos = survey.pageInfo
        pageInfos.forEach { pageInfo ->
            val pageQuestions = pageInfo.questions
            pageQuestions.forEach { questions.add(it.copy()) }
        }
        // This must come after this.survey is assigned, because initAnswers() returns with an
        // empty map when the survey is null.
        initAnswers(preAnswers)
        setData(questions)
        notifyDataSetChanged()
    }

    /**
     * A null or empty list loads the survey defaults. A non-empty list is used alone, keyed by
     * each answer's id, so two given answers leave exactly two entries and no defaults are mixed
     * in.
     */
    private fun initAnswers(preAnswers: List<QuestionAnswer>?) {
        surveyAnswers.clear()
        val survey = this.survey ?: return
        // 1, 先设置默认
        if (preAnswers == null) {
            surveyAnswers.putAll(survey.getSurveyDefaultAnswer())
        } else {
            // 当前已有答案的，设置已有答案
            if (preAnswers.isNotEmpty()) {
                preAnswers.forEach { surveyAnswers[it.id] = it }
            } else {
                // 不然 设置默认
                surveyAnswers.putAll(survey.getSurveyDefaultAnswer())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than the two header types gets a normal question row; header holders
        // also receive this adapter as their repo.
        val holder = when (viewType) {
            TYPE_TEMPLATE_HINT -> {
                val view = layoutInflater.inflate(R.layout.survey_item_question_template_hint, parent, false)
                QuestionTemplateHintHolder(view, this)
            }

            TYPE_APPLY_TEMPLATE -> {
                val view = layoutInflater.inflate(R.layout.survey_item_question_apply_template, parent, false)
                QuestionApplyTemplateHolder(view, this)
            }

            else -> {
                val view = layoutInflater.inflate(R.layout.survey_item_question, parent, false)
                QuestionViewHolder(view, this, isReadMode, this.onQuestionSelectListener)
            }
        }
        return holder
    }

    /**
     * Only position 0 can be a header and gets click wiring; every other row subtracts one to
     * reach its question. For example, with the hint shown, position 3 binds question index 2.
     */
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // 1，若是模板，则判断是否需要显示回答范本的提示
        // 2，若不需要显示回答范本的提示，则直接显示其他
        // 3，若需要显示回答范本的提示
        if (isTemplate) {
            if (showTemplateHint) {
                // 显示 回答范本的提示
                if (position == 0) {
                    // The cast holds because getItemViewType() returns TYPE_TEMPLATE_HINT for
                    // position 0 under the same two flags.
                    val viewHolder = holder as QuestionTemplateHintHolder
                    viewHolder.txtIKnow.setOnClickListener {
                        // Clearing the flag and refreshing every row removes the header, so the
                        // row count drops by one and the position offset goes away before the
                        // listener is told.
                        showTemplateHint = false
                        notifyDataSetChanged()
                        this.onTemplateAnswerHintClickListener?.onTemplateAnswerHintClick()
                    }
                } else {
                    super.onBindViewHolder(holder, position - 1)
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        } else {
            // 答案
            if (needApplyTemplate) {
                // 应用范本
                if (position == 0) {
                    val viewHolder = holder as QuestionApplyTemplateHolder
                    viewHolder.txtApplyTemplate.setOnClickListener {
                        this.onApplyTemplateAnswerListener?.onApplyTemplateClick()
                    }
                } else {
                    super.onBindViewHolder(holder, position - 1)
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return if (isTemplate) {
                if (showTemplateHint) {
                    TYPE_TEMPLATE_HINT
                } else {
                    TYPE_ITEM
                }
            } else {
                // 答案
                if (needApplyTemplate) {
                    TYPE_APPLY_TEMPLATE
                } else {
                    TYPE_ITEM
                }
            }
        }
        return TYPE_ITEM
    }

    /**
     * With no questions there are no rows at all, headers included; for example, five questions
     * with a header give six rows.
     */
    override fun getItemCount(): Int {
        if (questions.isEmpty()) {
            return 0
        }
        return if (isTemplate) {
            if (showTemplateHint) {
                questions.size + 1
            } else {
                questions.size
            }
        } else {
            if (needApplyTemplate) {
                questions.size + 1
            } else {
                questions.size
            }
        }
    }

    /**
     * 获取到当前的回答
     */
    override fun getSurveyFillResult(): SurveyFillResult {
        // Uses the current referId, which updateReferId() may have replaced after construction.
        return SurveyFillResult(referId, survey, objectId, surveyAnswers)
    }

    override fun setQuestionAnswer(questionId: String, answer: QuestionAnswer) {
        surveyAnswers[questionId] = answer
        onChangeAnswer()
    }

    override fun getQuestionAnswer(questionId: String): QuestionAnswer? {
        return surveyAnswers[questionId]
    }

    override fun addQuestionAnswerOption(questionId: String, answerOption: AnswerOption) {
        // If the question has no answer yet, an empty QuestionAnswer is created first so the
        // option has somewhere to go; existing options are not checked.
        if (surveyAnswers[questionId] == null) {
            surveyAnswers[questionId] = QuestionAnswer(questionId)
        }
        surveyAnswers[questionId]?.items?.add(answerOption)
        onChangeAnswer()
    }

    /**
     * Removes only the first option whose id matches, and notifies the listener even when nothing
     * was found.
     */
    override fun removeQuestionAnswerOption(questionId: String, answerOptionId: String) {
        val questionElement = surveyAnswers[questionId]
        var answerOptionToRemove: AnswerOption? = null
        questionElement?.items?.let {
            for (item in it) {
                if (item.id == answerOptionId) {
                    answerOptionToRemove = item
                    break
                }
            }
        }
        if (questionElement != null && answerOptionToRemove != null) {
            questionElement.items?.remove(answerOptionToRemove)
        }
        onChangeAnswer()
    }

    /**
     * Each template answer replaces any existing answer for its id as a deepClone(), not as the
     * template's own object. An empty list leaves everything alone, with no notification and no
     * refresh.
     */
    override fun applyTemplateAnswer(answers: List<QuestionAnswer>) {
        var answered = false
        answers.forEach { answer ->
            answered = true
            surveyAnswers[answer.id] = answer.deepClone()
        }
        if (answered) {
            onChangeAnswer()
            notifyDataSetChanged()
        }
    }

    private fun onChangeAnswer() {
        // The template flag tells the listener which mode produced the change.
        this.onAnswerChangeListener?.onAnswerChanged(this.isTemplate)
    }

    /**
     * Affects only later calls to getSurveyFillResult(); no rows are refreshed.
     */
    fun updateReferId(referId: String) {
        this.referId = referId
    }

}
