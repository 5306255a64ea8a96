/*
 * Inflates survey_item_survey_list for each new row and wraps it in a SurveyListItemViewHolder.
 * Every row uses that one layout whatever viewType is.
 */
package com.welvidor.qualaren.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.welvidor.qualaren.survey.R
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem

/**
 * The answered surveys of one object, one row each.
 */
class SurveyListItemAdapter : BaseRecyclerAdapter<SurveyListItem, SurveyListItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyListItemViewHolder {
        // The parent gives the row RecyclerView's layout parameters, and RecyclerView adds the
        // view itself, hence false.
        return SurveyListItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.survey_item_survey_list, parent, false)
        )
    }
}
