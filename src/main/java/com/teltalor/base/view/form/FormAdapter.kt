/*
 * Builds a form row view for each FormData item, chosen by the item's getType code. Codes 0 to 5
 * pick the split, text, radio, option, time and SMS-verify layouts, and any other code throws.
 */
package com.teltalor.base.view.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.teltalor.base.R
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter

class FormAdapter(private val mFragmentManager: FragmentManager) : BaseRecyclerAdapter<FormData, FormViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The !! throws if no item is at the position. Each item's code must match a branch below,
        // for example OptionFormData returns 3.
        return getItemAt(position)!!.getType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        return when (viewType) {
            0 -> SplitFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_split_form, parent, false))
            1 -> TextFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_text_form, parent, false))
            2 -> RadioFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_radio_form, parent, false))
            // Only the option row receives the fragment manager given to this adapter.
            3 -> OptionFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_option_form, parent, false), mFragmentManager)
            4 -> TimeFormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_time_form, parent, false))
            5 -> SmsVerifyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_item_sms_verify_form, parent, false))
            else -> throw IllegalArgumentException("No such viewType: $viewType")
        }
    }
}
