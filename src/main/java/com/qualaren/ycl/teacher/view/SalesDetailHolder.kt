/*
 * Formats one sale record into a name, a styled price and a multi-line detail block whose wording
 * depends on the type the adapter sets before each bind.
 */
package com.qualaren.ycl.teacher.view

import android.view.View
import android.widget.TextView
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.StringUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.http.resp.SaleListResp

class SalesDetailHolder(itemView: View) : BaseViewHolder<SaleListResp>(itemView) {
    private val mNameTv = itemView.findViewById<TextView>(R.id.txt_name)
    private val mPriceTv = itemView.findViewById<TextView>(R.id.txt_price)
    private val mDetailTv = itemView.findViewById<TextView>(R.id.txt_detail)
    val mBottomLine = itemView.findViewById<View>(R.id.bottom_line)
    /**
     * Set by SalesDetailAdapter on every bind; only R and D change the output.
     */
    var type: String = ""

    override fun onBindViewHolder(t: SaleListResp, position: Int) {
        mNameTv.text = StringUtils.safeString(t.studentName)
        mPriceTv.text = StringUtils.safeString(t.fact)

        // Type R uses the 27ff13 style; type D with status R is a refund, prefixed with a label
        // and given that same style; every other case uses the fa1919 style and keeps the plain
        // amount.
        when {
            "R" == type -> CommonUtils.setTextAppearance(mPriceTv, R.style.reventon_font_14sp_27ff13)
            "D" == type && t.status == "R" -> {
                // 退款
                mPriceTv.text = "已退款 ${StringUtils.safeString(t.fact)}"
                CommonUtils.setTextAppearance(mPriceTv, R.style.reventon_font_14sp_27ff13)
            }
            else -> {
                CommonUtils.setTextAppearance(mPriceTv, R.style.reventon_font_14sp_fa1919)
            }
        }
        // Lines are collected in order and joined with newlines, so optional entries drop out
        // without leaving blank lines.
        var list = mutableListOf<String>()
        // orderAt is parsed with the yyyy-MM-dd HH:mm:ss pattern before TimeUtils reformats it.
        list.add("购买时间: ${TimeUtils.format2DayWeekHourMin(TimeUtils.parseDate(
                t.orderAt,
                "yyyy-MM-dd HH:mm:ss"))}")
        if (!t.bdCustName.isBlank()) {
            list.add("课程顾问: ${t.bdCustName}")
        }
        if (!t.courseName.isBlank()) {
            list.add("购买课程: ${t.courseName}")
        }
        // The given-hours part is appended only when getAbsoluteValueOrNull returns a value;
        // otherwise the line holds just the purchased hours.
        list.add("购买课时: ${t.getAbsoluteValueOrZero(t.buyClassHour).withMost2Decimals()}" +
                (t.getAbsoluteValueOrNull(t.giveHour)?.let { " 赠送课时: ${it.withMost2Decimals()}" } ?: ""))

        if (!t.remark.isNullOrBlank()) {
            list.add("备注: ${t.remark}")
        }
        // Type D labels fact as the deposit; other types label it as the amount paid.
        if ("D" == type) {
            list.add("课程原价: ${t.getAbsoluteValueOrZero(t.total)} " + "预付定金:${t.getAbsoluteValueOrZero(t.fact)}")
        } else {
            list.add("课程原价: ${t.getAbsoluteValueOrZero(t.total)} " +
                    "实付金额:${t.getAbsoluteValueOrZero(t.fact)}")

        }
        mDetailTv.text = list.joinToString("\n")
    }
}
