/*
 * Binds one class row: the name, an optional status tag and three optional detail lines, each
 * hidden when its text is empty. The remove icon and the lesson tag layout are public and left
 * unbound here, because ClazzLessonAdapter attaches their listeners and tag contents itself.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.ClazzLessonBean
import com.zhy.view.flowlayout.TagFlowLayout

class ClazzLessonViewHolder(itemView: View) : BaseViewHolder<ClazzLessonBean>(itemView) {

    private val txtName = itemView.findViewById<TextView>(R.id.txt_name)
    private val txtStatus = itemView.findViewById<TextView>(R.id.txt_status)
    val imgRemove: ImageView = itemView.findViewById<ImageView>(R.id.img_remove)

    private val txtType = itemView.findViewById<TextView>(R.id.txt_type)
    private val txtGrade = itemView.findViewById<TextView>(R.id.txt_grade)
    private val txtDuring = itemView.findViewById<TextView>(R.id.txt_during)

    val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.flow_layout)

    override fun onBindViewHolder(t: ClazzLessonBean, position: Int) {
        //设置班级名称、状态
        txtName.text = t.name
        // An empty status hides the tag. Otherwise its text, background resource and text
        // appearance all come from the bean, so a reused row gets every one of them reset.
        if(t.statusDesc.isEmpty()) {
            txtStatus.visibility = View.GONE
        } else {
            txtStatus.visibility = View.VISIBLE
            txtStatus.text = t.statusDesc
            txtStatus.setBackgroundResource(t.statusTagBgRes)
            CommonUtils.setTextAppearance(txtStatus, t.statusTxtAppearance)
        }

        //设置班级类型，年级，时间
        setTxtOrGone(txtType, t.typeName, R.string.moment_clazz_type)
        setTxtOrGone(txtGrade, t.grade, R.string.moment_clazz_grade)
        setTxtOrGone(txtDuring, t.during, R.string.moment_clazz_during)


    }

    private fun setTxtOrGone(txtView: TextView, content: String, formatId: Int) {
        // Empty content hides the view rather than showing the format with a blank in it.
        if (content.isEmpty()) {
            txtView.visibility = View.GONE
            return
        }
        txtView.visibility = View.VISIBLE
        var format = ResUtils.getString(formatId)
        // formatId must name a string with one placeholder for content; for example, a format
        // "Grade %s" with content "3" gives "Grade 3".
        format = String.format(format, content)
        txtView.text = format
    }
}
