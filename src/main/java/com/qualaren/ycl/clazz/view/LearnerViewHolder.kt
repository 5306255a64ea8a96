/*
 * Shows one learner's name and their arranged and remaining counts, each trimmed to at most two
 * decimals. It reveals the switch and quit links based on the logged-in user's role and the
 * learner's remaining count. The two link views are public so LearnerViewAdapter can attach click
 * handlers.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.TextView
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LeanerBean
import com.qualaren.ycl.user_api.UserProxy

class LearnerViewHolder(itemView: View) : BaseViewHolder<LeanerBean>(itemView) {

    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtArrange: TextView = itemView.findViewById(R.id.txt_arrange_cnt)
    private val txtRemain: TextView = itemView.findViewById(R.id.txt_remain_cnt)
    val txtClazzSwitch: TextView = itemView.findViewById(R.id.txt_switch)
    val txtClazzQuit: TextView = itemView.findViewById(R.id.txt_quit)

    override fun onBindViewHolder(t: LeanerBean, position: Int) {
        txtName.text = t.name

        // Each count is inserted into a string resource format, so the wording around the number
        // comes from resources.
        txtArrange.text = String.format(ResUtils.getString(R.string.clazz_arrange_cnt_format),
                t.arrangeCnt.withMost2Decimals())
        txtRemain.text = String.format(ResUtils.getString(R.string.clazz_remain_cnt_format),
                t.remainCnt.withMost2Decimals())

        //权限控制换班和退课.
        val hasAuth = UserProxy.user.run {
            // The role is read from the current user on every bind, and only super admins or
            // admins see either action.
            isSuperAdmin || isAdmin
        }

        //换班.
        txtClazzSwitch.visibility = if (hasAuth) View.VISIBLE else View.GONE

        //退班申请.
        txtClazzQuit.visibility = if (hasAuth && t.remainCnt > 0) {
            // Quit also requires remainCnt above zero; a learner with 0 remaining never sees it,
            // even when the viewer is an admin.
            View.VISIBLE
        } else View.GONE
    }
}
