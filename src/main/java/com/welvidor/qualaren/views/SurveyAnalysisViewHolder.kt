/*
 * Binds one survey Result into a card. The card title is built from the item's position. The score
 * container is rebuilt on every bind, with one inflated row for each score. Rows are numbered from
 * 1, a blank score value hides the value text, and the first row gets a smaller top margin than
 * the rows after it.
 */
package com.welvidor.qualaren.views

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.welvidor.ycldeu.survey_api.bean.Result
import com.welvidor.qualaren.survey.R

class SurveyAnalysisViewHolder(view: View) : BaseViewHolder<Result>(view) {

    private val txtTitle: TextView = view.findViewById(R.id.txt_title)
    private val linearItems: LinearLayout = view.findViewById(R.id.linear_analysis_items)

    override fun onBindViewHolder(t: Result, position: Int) {
        // Position 0 shows as 结果1.
        txtTitle.text = "结果${position+1}"
        // Holders are recycled, so without clearing, rows from an earlier bind would pile up under
        // the new ones.
        linearItems.removeAllViews()
        t.scores.forEachIndexed { index, it ->
            val scoreItem = LayoutInflater.from(itemView.context).inflate(
                R.layout.survey_item_analysis_score, linearItems, false
            )
            val tvName = scoreItem.findViewById<TextView>(R.id.tv_score_name)
            val tvScore = scoreItem.findViewById<TextView>(R.id.tv_score_value)
            // Index 1 with name A gives 2.A.
            tvName.text = "${index+1}.${it.name}"
            tvScore.text = it.value
            // Null or blank values hide the score text with hideG. Other values show it again,
            // which undoes a hide left over from a recycled row.
            if (it.value.isNullOrBlank()) {
                tvScore.hideG()
            } else {
                tvScore.toShow()
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first row gets the 8dp margin and every later row gets 16dp.
            layoutParams.topMargin = if (index == 0) {
                ResUtils.getDimen(R.dimen.reventon_8dp)
            } else {
                ResUtils.getDimen(R.dimen.reventon_16dp)

            }
            linearItems.addView(scoreItem, layoutParams)
        }
    }
}
