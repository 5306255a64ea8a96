/*
 * Lists ElementBean items and picks each holder's layout from the item's type code, passing the
 * adapter's edit flag into every holder it creates. A delete listener stored through
 * setOnDeleteListener is handed to holders at bind time, and only while the adapter is editable.
 */
package com.qualaren.ycl.moment.view

import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.R

class ElementAdapter(var editable: Boolean = true) : BaseRecyclerAdapter<ElementBean, ElementViewHolder>() {
    private var mOnDeleteListener: ElementViewHolder.OnDeleteListener? = null

    fun setOnDeleteListener(onDeleteListener: ElementViewHolder.OnDeleteListener) {
        this.mOnDeleteListener = onDeleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        // Type 1, or any code other than 0, 2, 3, 4 and 5, falls through to the title holder.
        return when (viewType) {
            0 -> TextViewHolder(inflateView(R.layout.moment_item_text, parent), editable)
            2 -> ImageViewHolder(inflateView(R.layout.moment_item_image, parent), editable)
            3 -> VideoViewHolder(inflateView(R.layout.moment_item_video, parent), editable)
            4 -> VoiceViewHolder(inflateView(R.layout.moment_item_voice, parent), editable)
            5 -> PdfViewHolder(inflateView(R.layout.moment_item_pdf, parent), editable)
            else -> {
                // default 做成 TITLE viewholder
                TitleViewHolder(inflateView(R.layout.moment_item_title, parent), editable)
            }
        }
    }

    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // When not editable, the holder's listener is left as it was. The listener must be
        // registered before binding, or rows already bound won't receive it.
        if (editable) {
            holder.onDeleteListener = mOnDeleteListener
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemAt(position)!!.type
    }
}
