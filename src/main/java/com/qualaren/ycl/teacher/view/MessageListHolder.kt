/*
 * Binds a MessageBean into a list row: four text fields passed through StringUtils.safeString,
 * plus an unread marker driven by isReaded.
 */
package com.qualaren.ycl.teacher.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.StringUtils
import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher.bean.MessageBean

class MessageListHolder(itemView: View) : BaseViewHolder<MessageBean>(itemView) {

    private val mTitleTv = itemView.findViewById<TextView>(R.id.txt_title)
    private val mDateTv = itemView.findViewById<TextView>(R.id.txt_date)
    private val mContentTv = itemView.findViewById<TextView>(R.id.txt_content)
    private val mDetailTv = itemView.findViewById<TextView>(R.id.txt_detail)
    /**
     * Marker image shown only for messages whose isReaded flag is false.
     */
    private val mImgUnRead = itemView.findViewById<ImageView>(R.id.img_status)

    override fun onBindViewHolder(t: MessageBean, position: Int) {
        mTitleTv.text = StringUtils.safeString(t.title)
        mDateTv.text = StringUtils.safeString(t.date)
        mContentTv.text = StringUtils.safeString(t.content)
        mDetailTv.text = StringUtils.safeString(t.detailTxt)
        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave the marker from an earlier unread row on a read message.
        if (t.isReaded) {
            mImgUnRead.visibility = View.GONE
        } else {
            mImgUnRead.visibility = View.VISIBLE
        }
    }
}
