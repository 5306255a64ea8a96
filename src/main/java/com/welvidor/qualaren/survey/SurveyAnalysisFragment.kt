/*
 * Shows a survey's analysis results as an overlay fragment with its own title bar. The list passed
 * in at construction is copied. initViews sets up the title, the empty label and the RecyclerView,
 * and initData then shows either the list or the empty label. A back press removes only this
 * fragment and does not pass the press on.
 */
package com.welvidor.qualaren.survey

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.Result
import com.welvidor.qualaren.views.SurveyAnalysisAdapter

class SurveyAnalysisFragment(inputs:List<Result>) :BaseFragment() {

    /**
     * The system recreates fragments through the no-argument constructor. This one starts with an
     * empty list, so a recreated instance shows the empty label.
     */
    constructor():this(ArrayList())

    private lateinit var mTxtEmpty: TextView

    /**
     * Copied, so later changes to the caller's list do not reach the adapter.
     */
    private val results:List<Result> = ArrayList(inputs)

    private val adapter = SurveyAnalysisAdapter()

    override fun getLayoutResource(): Int {
        return R.layout.survey_fragment_analysis
    }

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<TextTitleView>(R.id.view_title).txtLeft.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.base_arrow_left_gray_54, 0, 0, 0
            )
            setOnClickListener { sendBackKeyEvent() }
        }
        requireView().findViewById<TextTitleView>(R.id.view_title).txtTitle.text="问卷分析"

        mTxtEmpty = view.findViewById(R.id.txt_empty)
        mTxtEmpty.text = "暂无内容"
        mTxtEmpty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                 R.drawable.base_conntent_empty,
                0,
                0
        )
        mTxtEmpty.hideG()
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager= LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(
                VLinearSpacingItemDecoration(
                        ResUtils.getDimen(R.dimen.reventon_15dp),
                        ResUtils.getDimen(R.dimen.reventon_15dp),
                        ResUtils.getDimen(R.dimen.reventon_15dp)
                )
        )

    }

    override fun initData() {
        super.initData()
        // Only one of the two views is visible at a time. With results, the adapter takes the
        // copied list and redraws it.
        if (results.isEmpty()){
            mTxtEmpty.toShow()
            requireView().findViewById<RecyclerView>(R.id.rv).hideG()
        }else{
            mTxtEmpty.hideG()
            requireView().findViewById<RecyclerView>(R.id.rv).toShow()
            adapter.data=results
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Removes only this fragment from its manager and returns true, so the back press counts as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        ActivityUtils.removeFragment(fragmentManager!!,this)
        return true
    }
}
