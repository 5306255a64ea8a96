/*
 * Binds a PDF item row and shows a delete icon, which reports the row's position, only when the
 * holder is editable.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView

import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.R

class PdfViewHolder(itemView: View, editable: Boolean) : ElementViewHolder(itemView, editable) {
    private val imgDelete = itemView.findViewById<ImageView>(R.id.img_delete)
    override fun onBindViewHolder(t: ElementBean, position: Int) {
        if (editable) {
            imgDelete.visibility = View.VISIBLE
            imgDelete.setOnClickListener {
                // Uses the position captured at bind time, so rows must rebind after any removal.
                onDeleteListener?.onDelete(position)
            }
        } else {
            imgDelete.visibility = View.GONE
        }
    }
}
