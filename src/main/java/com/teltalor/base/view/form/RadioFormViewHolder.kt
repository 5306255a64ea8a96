/*
 * Binds a `RadioFormData` by rebuilding the `RadioGroup` on every bind, with one button per
 * choice. The button whose tag equals the current result is checked. Checking a button writes its
 * tag back into the result.
 */
package com.teltalor.base.view.form

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.teltalor.base.R
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils

/**
 * 单选框类型
 */
class RadioFormViewHolder(itemView: View) : FormViewHolder(itemView) {

    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)
    private val groupRadio = itemView.findViewById<RadioGroup>(R.id.group_radio)

    override fun onBindViewHolder(t: FormData, position: Int) {
        if (t !is RadioFormData) return
        txtTitle.text = t.displayTitle
        // Clears the buttons left by the row this holder showed before.
        groupRadio.removeAllViews()

        for (i in 0 until t.radio.size) {
            val radioButton = RadioButton(itemView.context)
            CommonUtils.setTextAppearance(radioButton, R.style.reventon_font_16sp_333333)
            radioButton.text = t.radio[i].title
            radioButton.tag = t.radio[i].tag
            // The list index serves as the view id, which keeps ids unique within the group.
            radioButton.id = i
            radioButton.compoundDrawablePadding = ResUtils.getDimen(R.dimen.reventon_12dp)
            radioButton.setPadding(0, 0, ResUtils.getDimen(R.dimen.reventon_40dp), 0)
            radioButton.setOnCheckedChangeListener { compoundButton, b ->
                if (b) t.result = compoundButton.tag as String
            }
            // The listener is already attached, so this initial check rewrites the same tag into
            // the result. If no tag matches, no button is checked.
            radioButton.isChecked = radioButton.tag == t.result
            groupRadio.addView(radioButton)
        }
    }
}
