/*
 * Fills one list row from a WeeklyBean, showing or hiding (hideG) each view depending on whether
 * the bean holds a value. Own reports show their own title and never the unread icon; others'
 * reports show "<creator>的周报" and show the icon only while unread. Views are looked up once per
 * holder and reused across binds, so each branch sets visibility explicitly to clear what a
 * previous item left.
 */
package com.qualaren.ycl.weekly.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.weekly.R
import com.qualaren.ycl.weekly.bean.WeeklyBean

class WeeklyViewHolder(itemView: View) : BaseViewHolder<WeeklyBean>(itemView) {

    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    private val txtWeeklyDate: TextView = itemView.findViewById(R.id.txt_weekly_date)
    private val txtFinishedDate: TextView = itemView.findViewById(R.id.txt_finished_date)
    private val txtContent: TextView = itemView.findViewById(R.id.txt_content)
    private val imgUnRead: ImageView = itemView.findViewById(R.id.img_status)

    override fun onBindViewHolder(t: WeeklyBean, position: Int) {
        //如果是本人，显示周报标题
        if (t.isSelf) {
            if (!t.title.isNullOrBlank()) {
                txtTitle.text = t.title
                txtTitle.toShow()
            } else {
                txtTitle.hideG()
            }
        } else {
            //如果不是本人，显示XX的周报
            if (!t.creator.isNullOrBlank()) {
                txtTitle.text = "${t.creator}的周报"
                txtTitle.toShow()
            } else
                txtTitle.hideG()
        }

        // An empty description from a failed week-date parse lands here and hides the view.
        if (t.weeklyDateDesc.isNullOrBlank())
            txtWeeklyDate.hideG()
        else {
            txtWeeklyDate.text = "周报日期:${t.weeklyDateDesc}"
            txtWeeklyDate.toShow()
        }

        if (t.finishedDate != null) {
            // Reads as 提交日期:MM-dd(day from getTodayOrWeekDayInChinese) HH:mm, all taken from the
            // same finishedDate.
            txtFinishedDate.text = "提交日期:${TimeUtils.formatDate(
                    t.finishedDate!!, "MM-dd")}(${TimeUtils.getTodayOrWeekDayInChinese(
                    t.finishedDate!!)}) ${TimeUtils.formatDate(
                    t.finishedDate!!, "HH:mm")}"
            txtFinishedDate.toShow()
        } else {
            txtFinishedDate.hideG()
        }

        // Content is set unconditionally; an empty string just leaves the view blank.
        txtContent.text = t.content

        if (t.isSelf)//如果是个人周报，不展示是否已读
            imgUnRead.hideG()
        else {
            if (t.isReaded) {//表示已读
                imgUnRead.hideG()
            } else {//表示未读
                imgUnRead.toShow()
            }
        }


    }

}
