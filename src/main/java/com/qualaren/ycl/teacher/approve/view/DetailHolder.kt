/*
 * Binds one step of an approval flow to a timeline row. Node name, date and status text are first
 * set through StringUtils.safeString, and then the status code rewrites the operator label and the
 * date line.
 */
package com.qualaren.ycl.teacher.approve.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.teacher.approve.R
import com.qualaren.ycl.teacher.approve.bean.ApproveDetailBean

class DetailHolder(itemView: View) : BaseViewHolder<ApproveDetailBean.ApproveBean>(itemView) {
    val txtDate:TextView=itemView.findViewById(R.id.txt_date)
    val txtNodeName:TextView=itemView.findViewById(R.id.txt_node_name)
    val txtOperator:TextView=itemView.findViewById(R.id.txt_operator)
    val imgMarker:ImageView=itemView.findViewById(R.id.img_marker)
    val txtStatus:TextView = itemView.findViewById(R.id.txt_status)
    val viewLine:View=itemView.findViewById(com.teltalor.base.R.id.view_line)

    override fun onBindViewHolder(t: ApproveDetailBean.ApproveBean, position: Int) {
      txtNodeName.text=StringUtils.safeString(t.nodeName)
      txtDate.text=StringUtils.safeString(t.date)
      txtStatus.text=StringUtils.safeString(t.status)

        // N shows the pending operator and hides the date; A shows the operator and handling time.
        // Other codes show the plain operator and the date.
        when(t.statusCode){
            "N"->{
                txtOperator.text="待处理人: ${t.operator}"
                // GONE collapses the date line, so a pending step's row takes no space for it.
                txtDate.visibility=View.GONE
            }
            "A"->{
                txtOperator.text="处理人: ${t.operator}"
                // Replaces the plain date set above with a labelled handling time.
                txtDate.text="处理时间: ${t.date}"
                txtDate.visibility=View.VISIBLE
            }
            else->{
                txtOperator.text=StringUtils.safeString(t.operator)
                // Visibility is reset on every bind because holders are reused, and an earlier N
                // binding may have left the date GONE.
                txtDate.visibility=View.VISIBLE
            }
        }

    }
}
