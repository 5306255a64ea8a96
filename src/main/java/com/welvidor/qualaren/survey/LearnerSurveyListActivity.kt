/*
 * Shows one learner's survey answers in a list and offers actions for each item. initData first
 * lets ARouter fill mName and mClueId from the intent, then builds LearnerSurveyListPresenter with
 * that clue id; attaching it loads the list, which comes back through showList. Tapping a row
 * opens an options dialog. The chosen option opens the answer detail, stacks a
 * SurveyAnalysisFragment over the content view, or asks the presenter to delete the answer, after
 * which the presenter reloads the list.
 */
package com.welvidor.qualaren.survey

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.welvidor.qualaren.views.SurveyListItemAdapter
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.survey_activity_survey_list.*

@Route(path = "/survey/list")
class LearnerSurveyListActivity : BaseMvpActivity() {

    // Filled from the "leanerName" intent extra
    @JvmField
    var mName: String = ""

    // Filled from the "clueId" intent extra
    @JvmField
    var mClueId: String = ""

    // Empty-state label. It is hidden at setup, and showList shows it only when the loaded list is
    // empty.
    private lateinit var mTxtEmpty: TextView

    private lateinit var mPresenter: LearnerSurveyListPresenter

    val mSurveyListItemAdapter = SurveyListItemAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.survey_activity_survey_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextTitleView>(R.id.view_title).txtLeft.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.base_arrow_left_gray_54, 0, 0, 0
            )
            setOnClickListener { sendBackKeyEvent() }
        }
        mTxtEmpty=findViewById(R.id.txt_empty)
        mTxtEmpty.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.base_conntent_empty,0,0)
        mTxtEmpty.text="暂无问卷"
        mTxtEmpty.hideG()
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(
            VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_15dp),
                ResUtils.getDimen(R.dimen.reventon_15dp),
                ResUtils.getDimen(R.dimen.reventon_15dp)
            )
        )
        rv.adapter = mSurveyListItemAdapter
        // Options 1 and 3 are always offered. Option 2 is added only when the tapped item has a
        // non-empty result list, so an item without analysis data never gets that choice.
        mSurveyListItemAdapter.setOnItemClickListener { i ->
            val surveyListItem =mSurveyListItemAdapter.getItemAt(i) as SurveyListItem?
            val optionMenus = mutableListOf<SimpleOptionMenu>()
            optionMenus.add(SimpleOptionMenu("查看详情",1,R.style.reventon_font_16sp_333333))
            if (!surveyListItem?.result.isNullOrEmpty()){
                optionMenus.add(SimpleOptionMenu("查看分析",2, R.style.reventon_font_16sp_333333))
            }
            optionMenus.add(SimpleOptionMenu("删除问卷",3, R.style.reventon_font_16sp_fa1919))
            YCLSimpleOptionsDialog.Builder()
                    .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                    .setOnCancelClickListener { dialog, which ->
                        dialog.dismiss()
                    }
                    .setOptionMenus(optionMenus)
                    .setOnOptionClickListener { dialog, which ->
                        dialog.dismiss()
                        // For options 1 and 3, a missing item or id falls back to an empty string.
                        // deleteSurveyAnswer returns early on a blank id.
                        if (which==1){
                            Floo.toSurveyAnswersDetail(this,surveyListItem?.id?:"")
                        }else if (which==2){
                            // surveyListItem is non-null here, because option 2 is only added when
                            // surveyListItem?.result is non-empty.
                            ActivityUtils.addFragmentToActivity(supportFragmentManager,SurveyAnalysisFragment(surveyListItem!!.result),android.R.id.content)
                        }else if (which==3){
                            mPresenter.deleteSurveyAnswer(surveyListItem?.id?:"")
                        }
                    }
                            .build().show(
                                    supportFragmentManager,
                                    "survey_operate"
                            )

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection has to run before the title and presenter lines, since both read mName and
        // mClueId; without it those fields stay empty strings.
        ARouter.getInstance().inject(this)
        val title = findViewById<TextTitleView>(R.id.view_title).txtTitle
        // A blank name gives the generic title. Otherwise the name goes in front of the suffix, so
        // a name "A" shows as "A的问卷".
        if (mName.isBlank()) title.text = "问卷列表" else title.text = "${mName}的问卷"
        mPresenter=LearnerSurveyListPresenter(this,this,mClueId)
        mPresenter.attach()
    }

    // The presenter calls this with the fetched list, or with an empty list after a failed fetch.
    // An empty list hides the RecyclerView and shows the label; otherwise the adapter data is
    // replaced as a whole and redrawn.
    fun showList(surveyItems:List<SurveyListItem>){
        if (surveyItems.isEmpty()){
            rv.hideG()
            mTxtEmpty.toShow()
        }else{
            rv.toShow()
            mSurveyListItemAdapter.data = surveyItems
            mSurveyListItemAdapter.notifyDataSetChanged()
            mTxtEmpty.hideG()
        }
    }
}
