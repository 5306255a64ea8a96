/*
 * Binds an element's text into a row whose root view is itself an EditText. In editable mode, one
 * watcher kept per holder is pointed at each newly bound bean, so every edit is written back into
 * that bean's text.
 */
package com.qualaren.ycl.moment.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.qualaren.ycl.clazz_api.bean.ElementBean

class TextViewHolder(itemView: View, editable: Boolean) : ElementViewHolder(itemView, editable) {
    private val txtTitle: EditText = itemView as EditText
    private var watcher: InputWatcher? = null
    override fun onBindViewHolder(t: ElementBean, position: Int) {
        if (editable) {
            //可编辑
            txtTitle.isEnabled = true
            if (watcher == null) {
                watcher = InputWatcher()
            } else {
                // Detaching first keeps the same watcher from being registered twice and firing
                // twice for each edit.
                txtTitle.removeTextChangedListener(watcher)
            }
            watcher!!.data = t

            txtTitle.setText(t.text)
            // Attached only after setText, so loading the bean's own text into the field is not
            // routed through the watcher.
            txtTitle.addTextChangedListener(watcher)
        } else {
            //不可编辑
            txtTitle.isEnabled = false
            txtTitle.setText(t.text)
        }
    }

    class InputWatcher : TextWatcher {
        var data: ElementBean? = null
        override fun afterTextChanged(s: Editable?) {
            // A null Editable stores an empty string rather than null.
            data?.text = s?.toString() ?: ""
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
