/*
 * Binds one check-in row: the name, an optional tag from insTypeDesc, a status label picked by
 * checkStatusCode, the more icon, and a container with leave and class type lines. Holders are
 * reused, so every path sets the visibility of each view it handles and resets the status
 * drawable, and a row does not keep a previous item's layout.
 */
package com.qualaren.ycl.clazz.lesson.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.CheckBean
import com.qualaren.ycl.user_api.UserProxy

class CheckViewHolder(itemView: View) : BaseViewHolder<CheckBean>(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.txt_name)
    private val txtInsType: TextView = itemView.findViewById(R.id.txt_ins_type)
    private val txtStatus: TextView = itemView.findViewById(R.id.txt_status)
    val imgMore: ImageView = itemView.findViewById(R.id.img_more)
    private val linearLeaveClassType: LinearLayout = itemView.findViewById(R.id.linear_leave_classtype)
    private val txtLeaveType: TextView = itemView.findViewById(R.id.txt_leave_type)
    private val txtClassType: TextView = itemView.findViewById(R.id.txt_classtype)

    override fun onBindViewHolder(t: CheckBean, position: Int) {
        txName.text = t.name
        // Code N hides the tag. Any other code shows it only when insTypeDesc is non-empty.
        // INVISIBLE keeps the tag's space, so the name does not shift between rows.
        when (t.insTypeCode) {
            "N" -> txtInsType.visibility = View.INVISIBLE
            else -> {
                if (t.insTypeDesc.isEmpty()) {
                    txtInsType.visibility = View.INVISIBLE
                } else {
                    txtInsType.visibility = View.VISIBLE
                    txtInsType.text = t.insTypeDesc
                    txtInsType.setBackgroundResource(R.drawable.reventon_round_fff3db_11dp_solid)
                    CommonUtils.setTextAppearance(txtInsType, R.style.reventon_font_12sp_f5bd4e)
                }
            }
        }

        val checkStatusCode = t.checkStatusCode
        // An empty code hides the status and imgMore.
        if (checkStatusCode.isEmpty()) {
            txtStatus.visibility = View.INVISIBLE
            imgMore.visibility = View.GONE
        } else {
            // Computed once for the branches below: admins see the more icon on S, F, A and H
            // rows, N rows show it to everyone, and unknown codes hide it.
            val showAbsence = if (UserProxy.getUser().isAdmin) View.VISIBLE else View.GONE
            when (checkStatusCode) {
                "S" -> {
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.text = ResUtils.getString(R.string.clazz_switched)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
                    // Clears the signed icon that an earlier F item may have left on this reused
                    // holder.
                    txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    imgMore.visibility = showAbsence
                }
                "F" -> {
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.text = ResUtils.getString(R.string.clazz_check_in)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_00aecb)
                    // Only F shows a leading signed icon, with a 4dp gap before the text.
                    txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clazz_signed, 0, 0, 0)
                    txtStatus.compoundDrawablePadding = ResUtils.getDimen(R.dimen.reventon_4dp)
                    imgMore.visibility = showAbsence
                }
                "A" -> {
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.text = ResUtils.getString(R.string.clazz_absence)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
                    txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    imgMore.visibility = showAbsence
                }
                "N" -> {
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.text = ResUtils.getString(R.string.clazz_unchecked)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_999999)
                    txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    imgMore.visibility = View.VISIBLE
                }
                "H" -> {
                    txtStatus.visibility = View.VISIBLE
                    txtStatus.text = ResUtils.getString(R.string.clazz_ask_leave)
                    CommonUtils.setTextAppearance(txtStatus, R.style.reventon_font_12sp_f5bd4e)
                    txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    imgMore.visibility = showAbsence
                }
                else -> {
                    // Unknown codes use GONE and free the space, while an empty code uses
                    // INVISIBLE for the status.
                    txtStatus.visibility = View.GONE
                    imgMore.visibility = View.GONE
                }
            }
        }

        // Set to true when either the leave line or the class type line is shown, so the container
        // is hidden only when both are hidden.
        var leaveClassRemarkShow = false

        //请假
        if (t.checkStatusCode == "H") {//只有请假才会显示数据
            txtLeaveType.visibility = View.VISIBLE
            // The reason template is filled with a fixed literal, not a bean field, so every H row
            // shows the same reason text.
            txtLeaveType.text = String.format(
                txtLeaveType.resources.getString(
                    R.string.clazz_leave_reason,
                    "事假"
                )
            )
            leaveClassRemarkShow = true
        } else {
            txtLeaveType.visibility = View.GONE
        }
        // A null classTypeName is treated as empty and hides the class type line.
        val classTypeName = t.classTypeName ?: ""
        if (classTypeName.isEmpty()) {
            txtClassType.visibility = View.GONE
        } else {
            txtClassType.visibility = View.VISIBLE
            txtClassType.text = txtClassType.resources.getString(
                R.string.clazz_class_type_name,
                classTypeName
            )
            leaveClassRemarkShow = true
        }
        // Example: an F row with a class type name shows the container with only the class line,
        // and an F row without one hides the whole container.
        if (leaveClassRemarkShow) {
            linearLeaveClassType.visibility = View.VISIBLE
        } else {
            linearLeaveClassType.visibility = View.GONE
        }
    }
}
