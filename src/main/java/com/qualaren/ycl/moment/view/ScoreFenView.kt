/*
 * Lets the user pick one score from 1 to DEFAULT_FEN using a row of inflated TextViews, one per
 * value, each tagged with its number. updateScoreView keeps exactly one view selected and copies
 * its tag into mScore, which getScore reports.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.qualaren.ycl.moment.R

class ScoreFenView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    internal var mCrtTxtScoreView: TextView? = null
    private var mScore = -1
    private val mScores = ArrayList<Int>().also {
        for (i in 1..DEFAULT_FEN) {
            it.add(i)
        }
    }
    private val mLinearScores: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.moment_view_score_fen_content, this, true)
        mLinearScores = findViewById(R.id.linear_scores)

        for (intValue in mScores) {
            val txtScore = LayoutInflater.from(context).inflate(R.layout.moment_item_score_fen, mLinearScores, false) as TextView
            mLinearScores.addView(txtScore)
            txtScore.text = intValue.toString()
            txtScore.tag = intValue
            txtScore.setOnClickListener {
                // Tapping the value that is already selected does nothing.
                if (txtScore != mCrtTxtScoreView) {
                    updateScoreView(txtScore)
                }
            }
        }

        // mScore is always -1 at this point, so the view starts with 10 selected.
        if (mScore < 1) {
            setScore(DEFAULT_FEN)
        }
    }


    fun setScore(score: Int) {
        // Scores out of range leave the selection unchanged.
        if (score > DEFAULT_FEN || score < 1) {
            return
        }

        // The child index is score - 1 because the children were added in order from 1 to 10;
        // score 3 picks child 2.
        val childAt = mLinearScores.getChildAt(score - 1)
        updateScoreView(childAt as TextView)
    }

    internal fun updateScoreView(txtScore: TextView) {
        mCrtTxtScoreView?.isSelected = false
        txtScore.isSelected = true
        mScore = txtScore.tag as Int
        mCrtTxtScoreView = txtScore
    }

    fun getScore(): Int {
        return mScore
    }

    companion object {
        const val DEFAULT_FEN = 10
    }
}
