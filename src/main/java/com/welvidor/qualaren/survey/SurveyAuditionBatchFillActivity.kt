/*
 * Lets the user fill one survey for several learners at once and submit all the results together.
 * initData injects lessonId and tag and fetches the learner CheckBean list stored under tag in
 * TransitionRepository. It then creates the presenter, which later calls showContent. showContent
 * builds a pager: page 0 is a template page and page i belongs to learner i-1. Answer changes on
 * the visible page are copied into mTemplateAnswers or into mStoredFillResults keyed by learner
 * id. "Apply template" pushes the template answers into the current page. The title-bar button
 * hands mStoredFillResults to the presenter. Pages rebuilt by getItem are refilled from these two
 * stores.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.util.ArrayMap
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.http.QuestionAnswer
import com.welvidor.qualaren.views.OnAnswerChangeListener
import com.welvidor.qualaren.views.OnApplyTemplateAnswerListener
import com.welvidor.qualaren.views.OnTemplateAnswerHintClickListener
import com.qualaren.ycl.clazz_api.bean.CheckBean
import kotlinx.android.synthetic.main.survey_activity_audition_batch_fill.*

@Route(path = "/survey/auditionFill")
class SurveyAuditionBatchFillActivity : BaseMvpActivity() {

    // Filled from the "lessonId" extra by the injector; @JvmField allows that direct assignment.
    @JvmField
    var mLessonId = ""

    // Key into TransitionRepository for the learner list; filled from the "tag" extra.
    @JvmField
    var mTag = ""

    // Answers from the template page; the whole list is replaced on every template change. It is
    // read when page 0 is built and when a template is applied.
    private val mTemplateAnswers = mutableListOf<QuestionAnswer>()
    // Fill results keyed by learner id, kept in first-insertion order. A later change for the same
    // learner overwrites the value. Only learners whose page reported a change appear here.
    private val mStoredFillResults = LinkedHashMap<String, SurveyFillResult>()
    // Null until showContent runs; listeners use ?. so calls before then do nothing.
    private var mPageAdapter: SurveyAnswerPageAdapter? = null

    override fun getLayoutResource(): Int = R.layout.survey_activity_audition_batch_fill

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtTitle.text = "问卷"
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener { sendBackKeyEvent() }
    }

    lateinit var mPresenter: SurveyAuditionBatchFillPresenter

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // If the stored value is null or not a List, this cast throws. The element type is not
        // checked here.
        val checks = TransitionRepository.get(mTag) as List<CheckBean>
        mPresenter = SurveyAuditionBatchFillPresenter(this, this, mLessonId, checks)
        mPresenter.attach()
    }

    // Cleared when the template hint is clicked. Only fragments built afterwards in getItem
    // receive false; existing pages keep the value they were created with.
    private var mShowTemplateHint = true

    /**
     * 开始显示内容
     */
    fun showContent(survey: Survey, leaners: List<CheckBean>) {
        // With no learners this returns at once, leaving the empty view, the default title and no
        // submit button.
        if (leaners.isEmpty()) return

        view_title.txtTitle.text = survey.title

        //显示批量提交
        view_title.txtRight.text = "批量提交"
        CommonUtils.setTextAppearance(view_title.txtRight, R.style.reventon_font_16sp_00aecb)
        // Submits the live map, so only learners whose answers changed are included.
        view_title.txtRight.setOnClickListener {
            mPresenter.submit(mStoredFillResults)
        }

        txt_empty.hideG()
        linear_content.toShow()
        mPageAdapter = SurveyAnswerPageAdapter(supportFragmentManager,
                leaners, survey,
                object : OnAnswerChangeListener {
                    // Reads the fragment at the pager's current position, so changes are taken to
                    // come from the visible page. If that page is not in mPageMap, or its result
                    // is null, nothing is stored.
                    override fun onAnswerChanged(isTemplate: Boolean) {
                        val fragment = mPageAdapter?.getFragment(view_page.currentItem)

                        val fillResult = fragment?.getSurveyFillResult() ?: return
                        if (isTemplate) {
                            mTemplateAnswers.clear()
                            mTemplateAnswers.addAll(fillResult.answers.values)
                        } else {
                            // Page to learner: with the pager on page 3, this stores under
                            // leaners[2].id.
                            val id = leaners[view_page.currentItem - 1].id
                            mStoredFillResults[id] = fillResult
                        }
                    }
                },
                object : OnApplyTemplateAnswerListener {
                    override fun onApplyTemplateClick() {
                        // Applies to the visible page only. The list is empty if the template page
                        // never reported a change.
                        mPageAdapter?.getFragment(view_page.currentItem)
                                ?.applyTemplateAnswer(mTemplateAnswers)
                    }
                },
                object : OnTemplateAnswerHintClickListener {
                    override fun onTemplateAnswerHintClick() {
                        mShowTemplateHint = false
                    }
                })

        view_page.adapter = mPageAdapter

        view_tab.setViewPager(view_page)
    }

    fun exit() {
        // Any loading indicator is dismissed before the activity closes.
        dismissLoading()
        finish()
    }

    private inner class SurveyAnswerPageAdapter(fm: FragmentManager,
                                                val leaners: List<CheckBean>,
                                                val survey: Survey,
                                                val answerChangeListener: OnAnswerChangeListener,
                                                val applyTemplateAnswerListener: OnApplyTemplateAnswerListener,
                                                val onTemplateAnswerHintClickListener: OnTemplateAnswerHintClickListener
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Maps pager positions to live fragments. FragmentStatePagerAdapter keeps only some pages
         * alive, so entries are added in getItem and removed in destroyItem.
         */
        private val mPageMap = ArrayMap<Int, SurveyFillFragment>()

        private fun isTemplate(position: Int): Boolean {
            return position == 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Page 0 is labelled as the template; every other page takes its learner's name.
            return if (position == 0) {
                "模板"
            } else {
                leaners[position - 1].name
            }
        }

        override fun getItem(position: Int): Fragment {
            // A learner page with no stored result gets null answers; the template page gets
            // mTemplateAnswers.
            val answers = if (isTemplate(position)) {
                mTemplateAnswers
            } else {
                mStoredFillResults[leaners[position - 1].id]?.answers?.values?.toList()
            }
            // Both string arguments are the learner's clueId on learner pages and "" on the
            // template page. The last flag is true for every learner page.
            return SurveyFillFragment(
                    if (isTemplate(position)) "" else leaners[position - 1].clueId,
                    if (!isTemplate(position)) leaners[position - 1].clueId else "",
                    isTemplate(position), mShowTemplateHint, position > 0).apply {
                displaySurvey(survey, answers)
                setOnAnswerChangeListener(answerChangeListener)
                setOnApplyTemplateAnswerListener(applyTemplateAnswerListener)
                setOnTemplateAnswerHintClickListener(onTemplateAnswerHintClickListener)
            }.also {
                // Registered so getFragment and the listeners can reach the page.
                mPageMap[position] = it
            }
        }

        // One template page followed by one page per learner
        override fun getCount(): Int {
            // With 3 learners the pager has 4 pages: positions 0 to 3.
            return leaners.size + 1
        }

        override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
            super.destroyItem(container, position, fragment)
            // Keeps mPageMap in step with the fragments that are still alive, so getFragment
            // returns null for destroyed pages.
            mPageMap.remove(position)
        }

        fun getFragment(position: Int): SurveyFillFragment? {
            return mPageMap[position]
        }
    }
}
