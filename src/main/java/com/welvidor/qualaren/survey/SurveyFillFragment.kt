/*
 * Hosts a vertical list of survey questions whose adapter renders the questions and holds the
 * answers. The host first hands in a survey through displaySurvey, may change referId later, and
 * reads the filled result back through getSurveyFillResult. Answer, template and template-hint
 * listeners are passed straight to the adapter. The fragment also acts as the adapter's
 * question-select listener: when a question asks for options, it fetches courses or teachers
 * according to the question's data source. It then shows a pick dialog, and the chosen item is
 * written back through the requesting view holder.
 */
package com.welvidor.qualaren.survey

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.StaffResp
import com.teltalor.base.view.dialog.YCLSimpleDialog
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.welvidor.ycldeu.survey_api.bean.CourseResp
import com.welvidor.ycldeu.survey_api.bean.Question
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.welvidor.qualaren.views.OnAnswerChangeListener
import com.welvidor.qualaren.views.OnApplyTemplateAnswerListener
import com.welvidor.qualaren.views.OnQuestionSelectListener
import com.welvidor.qualaren.views.OnTemplateAnswerHintClickListener
import com.welvidor.qualaren.views.QuestionFillAdapter
import com.welvidor.qualaren.views.QuestionViewHolder
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor values are handed to the adapter when the fragment is built, so only referId can
 * change afterwards; that is why it is the one var.
 */
class SurveyFillFragment(
    private var referId: String,
    private val objectId: String,
    private val isTemplate: Boolean,
    private val showTemplateHint: Boolean,
    private val needApplyTemplate: Boolean
) : BaseMvpFragment(), OnQuestionSelectListener {

    /**
     * The no-argument constructor lets the system recreate the page; it starts with empty ids and
     * no survey, as the survey is handed in by displaySurvey.
     */
    constructor() : this("", "", false, false, false)

    /**
     * Created in the property initializer, so it exists before any view does and keeps the answers
     * for the whole life of the fragment.
     */
    private val mAdapter: QuestionFillAdapter = QuestionFillAdapter(
        referId,
        objectId,
        isTemplate,
        showTemplateHint,
        needApplyTemplate
    )

    /**
     * Lazy because requireActivity throws before the fragment is attached; the activity is looked
     * up only on the first option request. Both APIs are built on the application's shared
     * Retrofit instance.
     */
    private val mApi by lazy {
        val app = requireActivity().application as BaseApplication
        SurveyApi(app.applicationComponent.retrofit)
    }
    private val mClazzExApi by lazy {
        val app = requireActivity().application as BaseApplication
        ClazzExApi(app.applicationComponent.retrofit)
    }

    override fun getLayoutResource(): Int {
        return R.layout.survey_fragment_fill
    }

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        // The same 10dp dimension is passed for all three spacing arguments of the decoration.
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_10dp),
                ResUtils.getDimen(R.dimen.reventon_10dp),
                ResUtils.getDimen(R.dimen.reventon_10dp)
            )
        )
    }

    fun displaySurvey(survey: Survey, preAnswers: List<QuestionAnswer>?) {
        mAdapter.setSurvey(survey, preAnswers)
        // The fragment registers itself only here, so option requests from questions reach
        // onRequestQuestionOptions only after a survey has been displayed.
        mAdapter.onQuestionSelectListener = this
    }

    fun updateReferId(referId: String) {
        // Keeps the fragment's copy and the adapter's copy of the id equal; neither is updated
        // without the other.
        this.referId = referId
        mAdapter.updateReferId(referId)
    }

    fun getSurveyFillResult(): SurveyFillResult {
        // Nothing is cached here; each call builds the result from the adapter's current state.
        return mAdapter.getSurveyFillResult()
    }

    fun applyTemplateAnswer(templateAnswer: List<QuestionAnswer>) {
        // An empty template changes nothing and opens no dialog.
        if (templateAnswer.isEmpty()) {
            return
        }
        // If at least one answer already exists, applying the template asks for confirmation
        // first, since it may replace what the user entered. With no answers, it applies at once.
        // showAllowingStateLoss lets the dialog open even after the fragment state has been saved.
        if (mAdapter.getSurveyFillResult().answers.isNotEmpty()) {
            YCLSimpleDialog.Builder()
                .setTitle("确定要应用模板答案吗？")
                .setPositiveText(ResUtils.getString(R.string.reventon_sure))
                .setOnPositiveClickListener { dialog, _ ->
                    dialog.dismiss()
                    mAdapter.applyTemplateAnswer(templateAnswer)
                }
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setOnNegativeClickListener { dialog, _ -> dialog.dismiss() }
                .build().showAllowingStateLoss(fragmentManager, "apply_double_check")
        } else {
            mAdapter.applyTemplateAnswer(templateAnswer)
        }
    }

    fun setOnApplyTemplateAnswerListener(listener: OnApplyTemplateAnswerListener) {
        mAdapter.onApplyTemplateAnswerListener = listener
    }

    fun setOnAnswerChangeListener(listener: OnAnswerChangeListener) {
        mAdapter.onAnswerChangeListener = listener
    }

    fun setOnTemplateAnswerHintClickListener(listener: OnTemplateAnswerHintClickListener) {
        mAdapter.onTemplateAnswerHintClickListener = listener
    }

    override fun onRequestQuestionOptions(question: Question, viewHolder: QuestionViewHolder) {
        // The fragment's objectId is used as the student id for every option lookup.
        requestQuestionSelectOptions(question, viewHolder, objectId)
    }

    // Loads the selectable options according to the question's data source type
    private fun requestQuestionSelectOptions(
        question: Question,
        viewHolder: QuestionViewHolder,
        studentId: String
    ) {
        // A question without cfg or ds falls back to an empty type, which matches no branch. In
        // that case no request is made and no dialog appears; any other unknown type is ignored
        // the same way.
        when (question.cfg?.ds?.type ?: "") {
            "student_class" -> {
                // The fetch runs on the io scheduler and is delivered on the main thread. It is
                // bound to the DESTROY event, so a response arriving after the fragment is
                // destroyed never opens a dialog.
                mApi.fetchStuCourse(studentId)
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent<List<CourseResp>>(FragmentEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<CourseResp>>(this) {
                        override fun onApiNext(t: List<CourseResp>) {
                            showCourses(t, question, viewHolder)
                        }
                    })
            }
            "teacher" -> {
                // Same flow as the course branch, but for the teacher list; it needs no student
                // id.
                mClazzExApi.fetchTeachersHir()
                    .map(ZflApiFunction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent<List<StaffResp>>(FragmentEvent.DESTROY))
                    .subscribe(object : ZALoadingApiSubscriber<List<StaffResp>>(this) {
                        override fun onApiNext(t: List<StaffResp>) {
                            showTeachers(t, question, viewHolder)
                        }
                    })
            }
        }
    }

    /**
     * Each menu item gets its list position as its id, so the picked index maps straight back into
     * courses. For example, with courses [A, B], choosing the second row gives which = 1 and
     * selects B.
     */
    fun showCourses(courses: List<CourseResp>, question: Question, viewHolder: QuestionViewHolder) {
        YCLSimpleOptionsDialog.Builder()
            .setTitleTxt("请选择")
            .setOptionMenus(
                courses.mapIndexed { index, bean ->
                    SimpleOptionMenu(bean.defName, index)
                }
            )
            .setOnOptionClickListener { dialog, which ->
                dialog.dismiss()
                // The choice goes back through the view holder that made the request, so the
                // answer lands on that question's row.
                viewHolder.selectCourse(question, courses[which])
            }
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show(parentFragmentManager, "courses")
    }

    /**
     * Mirrors showCourses with teacher names as labels; the index-to-list mapping is the same, so
     * menu order must match the order of teachers.
     */
    fun showTeachers(teachers: List<StaffResp>, question: Question, viewHolder: QuestionViewHolder) {
        YCLSimpleOptionsDialog.Builder()
            .setTitleTxt("请选择")
            .setOptionMenus(
                teachers.mapIndexed { index, bean ->
                    SimpleOptionMenu(bean.name, index)
                }
            )
            .setOnOptionClickListener { dialog, which ->
                dialog.dismiss()
                viewHolder.selectTeacher(question, teachers[which])
            }
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show(parentFragmentManager, "teachers")
    }
}
