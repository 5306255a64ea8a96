/*
 * Base for the element holders. It carries the edit flag fixed at construction and a delete
 * callback that receives the row position.
 */
package com.qualaren.ycl.moment.view

import android.view.View

import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz_api.bean.ElementBean

abstract class ElementViewHolder(itemView: View, val editable: Boolean) :
        BaseViewHolder<ElementBean>(itemView) {

    interface OnDeleteListener {
        fun onDelete(position: Int)
    }

    var onDeleteListener: OnDeleteListener? = null
}
