/*
 * Row view for one filter option. Binding shows the option name, and the isSelected flag picks
 * both the checkmark image and the title colour. The row must be rebound after that flag changes
 * before its look updates.
 */
package com.qualaren.ycl.courseware.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.courseware.R
import com.qualaren.ycl.courseware.bean.FilterBean

class ChildFilterHolder(itemView: View): BaseViewHolder<FilterBean>(itemView) {

    val titleTv: TextView = itemView.findViewById(R.id.txt_title)
    val selectImg: ImageView = itemView.findViewById(R.id.img_select)
    val bottomLine: View = itemView.findViewById(R.id.bottom_line)

    override fun onBindViewHolder(t: FilterBean, position: Int) {
        titleTv.text = StringUtils.safeString(t.name)
        // Both branches set the image and the colour, so a recycled row never keeps the previous
        // option's look.
        if (t.isSelected) {
            selectImg.setImageResource(R.drawable.courseware_selected)
            titleTv.setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
        } else {
            selectImg.setImageResource(R.drawable.courseware_unselected)
            titleTv.setTextColor(ResUtils.getColor(R.color.reventon_333333))
        }
    }
}
