/*
 * Holds the views of a check row. Only the name is bound from the bean, and imgMore is public so
 * the adapter can attach its click handler.
 */
package com.qualaren.ycl.clazz.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.CheckBean

class CheckViewHolder(itemView: View) : BaseViewHolder<CheckBean>(itemView) {

    private val txtName: TextView
    private val txtDetail: TextView
    /**
     * Public so CheckAdapter can set its click listener on each bind.
     */
    val imgMore: ImageView

    init {
        txtName = itemView.findViewById(R.id.txt_name)
        txtDetail = itemView.findViewById(R.id.txt_detail)
        imgMore = itemView.findViewById(R.id.img_more)
    }

    override fun onBindViewHolder(t: CheckBean, position: Int) {
        txtName.text = t.name
    }
}
