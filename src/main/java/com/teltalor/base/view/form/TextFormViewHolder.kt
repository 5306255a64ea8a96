/*
 * Binds a TextFormData item to a title label and an editable field, copying each keystroke back
 * into the item's result through one text watcher that the holder reuses across binds. Items of
 * any other FormData type are skipped, and disabled items get a greyed, non-editable style.
 */
package com.teltalor.base.view.form

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.teltalor.base.R
import com.teltalor.reventon.util.CommonUtils

class TextFormViewHolder(itemView: View) : FormViewHolder(itemView) {

    class ResultWatcher : TextWatcher {
        var data: FormData? = null
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is stored as an empty string.
            data?.apply { result = s?.toString() ?: "" }
        }
    }

    private val txtInput: EditText
    private val txtTitle: TextView

    private var watcher: ResultWatcher? = null

    init {
        txtTitle = itemView.findViewById(R.id.txt_title)
        txtInput = itemView.findViewById(R.id.txt_input)
    }

    override fun onBindViewHolder(t: FormData, position: Int) {
        if (t !is TextFormData) {
            return
        }
        txtTitle.text = t.displayTitle
        txtInput.hint = t.hint
        txtInput.inputType = t.inputType
        // The watcher is detached before setText. Otherwise writing this item's stored text would
        // fire onTextChanged into whichever item the reused watcher still points at. It is created
        // on the first bind only.
        watcher?.let { txtInput.removeTextChangedListener(it) } ?: let { watcher = ResultWatcher() }
        txtInput.setText(t.result?.toString())
        // The watcher is pointed at the new item only after setText has run, so later typing
        // updates this item's result.
        watcher!!.data = t
        txtInput.addTextChangedListener(watcher)
        if (!t.isEnabled) {
            txtInput.isEnabled = false
            CommonUtils.setTextAppearance(txtTitle, R.style.reventon_font_16sp_999999)
            CommonUtils.setTextAppearance(txtInput, R.style.reventon_font_16sp_999999)
        } else {
            txtInput.isEnabled = true
            CommonUtils.setTextAppearance(txtTitle, R.style.reventon_font_16sp_333333)
            CommonUtils.setTextAppearance(txtInput, R.style.reventon_font_16sp_333333)
        }
    }
}
