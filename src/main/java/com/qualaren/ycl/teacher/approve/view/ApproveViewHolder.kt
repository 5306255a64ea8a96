/*
 * Binds one ApproveResp to an approval list row, filling in the starter's name, a detail block and
 * a status badge. The badge text comes from statusValue, while its background and text style are
 * chosen from the status code.
 */
package com.qualaren.ycl.teacher.approve.view

import android.view.View
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.teacher.approve.R
import com.qualaren.ycl.teacher.approve.bean.ApproveResp

import java.text.SimpleDateFormat

class ApproveViewHolder(itemView: View) : BaseViewHolder<ApproveResp>(itemView) {

    private val txtName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
    private val txtDetail: TextView = itemView.findViewById(R.id.txt_detail)

    private val fullSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val Sdf = SimpleDateFormat("yyyy-MM-dd")

    override fun onBindViewHolder(t: ApproveResp, position: Int) {
        txtName.text = t.startUserName
        val builder = StringBuilder()
        // Each key variable becomes a name-colon-value line ending in a newline. For example, two
        // entries A=1 and B=2 give "A: 1\nB: 2\n", trailing break included.
        if(!StringUtils.isEmpty(t.keyVariable)){
            for(bean:ApproveResp.KeyVariableBean in t.keyVariable){
                builder.append("${bean.name}: ${ bean.value}\n")
            }
        }
        // Assigned even when the builder is empty, so a recycled row never keeps the previous
        // item's details.
        txtDetail.text = builder
        val statusDesc = t.statusValue
        if (statusDesc.isBlank()) {
            // INVISIBLE keeps the badge's space, so rows with and without a status line up the
            // same way. The old text stays set but is not shown.
            txtStatus.visibility = View.INVISIBLE
        } else {
            txtStatus.visibility = View.VISIBLE
            txtStatus.text = statusDesc
        }
        // The style is applied even when the badge is hidden. C and F share one look, N gets
        // another, and any other value falls through to the third.
        when (t.status) {
            "C", "F" -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_eeeeee_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_999999)
            }
            "N" -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_defaff_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_00aecb)
            }
            else -> {
                txtStatus.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
                CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
            }
        }
    }
}
