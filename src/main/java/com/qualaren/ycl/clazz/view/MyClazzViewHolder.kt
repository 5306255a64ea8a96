/*
 * Fills one class row: name, type line, hour totals and an optional status tag whose text,
 * background and text style all come from the bean.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.TextView

import com.teltalor.base.ext.removeExtraZero
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.MyClazzBean

class MyClazzViewHolder(view: View) : BaseViewHolder<MyClazzBean>(view) {
    private val txtName = view.findViewById<TextView>(R.id.txt_name)
    private val txtType = view.findViewById<TextView>(R.id.txt_type)
    private val txtTotalFinishedClassHour = view.findViewById<TextView>(R.id.txt_total_finished)

    private val txtStatus = view.findViewById<TextView>(R.id.txt_status)

    override fun onBindViewHolder(t: MyClazzBean, position: Int) {

        txtName.apply {
            this.text = t.name
        }
        (t.statusDesc.isBlank()).also {
            if (it) {
                txtStatus.visibility = View.GONE
            } else {
                txtStatus.apply {
                    text = t.statusDesc
                    visibility = View.VISIBLE
                    setBackgroundResource(t.statusTagBgRes)
                    CommonUtils.setTextAppearance(this, t.statusTxtAppearance)
                }
            }
        }
        txtType.apply {
            // The type is inserted into the clazz_type_format resource, so that string's
            // placeholder must accept t.type.
            text = String.format(
                ResUtils.getString(R.string.clazz_type_format),
                t.type
            )
        }


        txtTotalFinishedClassHour.apply {
            // Both hour values pass through removeExtraZero and sit behind fixed labels, separated
            // by a tab and a space.
            text = "总课时:${t.totalClazzHour.removeExtraZero()}\t " +
                "已上课时:${t.finishedClazzHour.removeExtraZero()}"
        }
    }
}
