/*
 * Inflates survey_item_analysis for each new row and wraps it in a SurveyAnalysisViewHolder.
 * viewType is ignored, so all rows share one layout.
 */
package com.welvidor.qualaren.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.welvidor.qualaren.survey.R
import com.welvidor.ycldeu.survey_api.bean.Result

/**
 * The analysis of an answered survey: one row per result with its scores.
 */
class SurveyAnalysisAdapter : BaseRecyclerAdapter<Result, SurveyAnalysisViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyAnalysisViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, while the parent still
        // supplies the layout parameters.
        return SurveyAnalysisViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.survey_item_analysis, parent, false)
        )
    }
}
