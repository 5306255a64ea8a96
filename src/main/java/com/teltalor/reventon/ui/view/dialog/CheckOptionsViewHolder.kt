/*
 * A view holder for option rows whose onBindViewHolder does nothing.
 */
package com.teltalor.reventon.ui.view.dialog

import android.view.View
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder

class CheckOptionsViewHolder(itemView:View): BaseViewHolder<OptionsBean>(itemView){
    override fun onBindViewHolder(t: OptionsBean, position: Int) {}
}
