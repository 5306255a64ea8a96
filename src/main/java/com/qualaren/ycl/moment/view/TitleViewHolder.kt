/*
 * Binds an element's text into a title EditText inside the row, switching between an editable look
 * with a visible divider line and a read-only look without it. In editable mode one watcher is
 * kept per holder and re-pointed at each newly bound bean, so typing updates that bean's text
 * directly.
 */
package com.qualaren.ycl.moment.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.moment.R

class TitleViewHolder(itemView: View, editable: Boolean) : ElementViewHolder(itemView, editable) {
    private val txtTitle = itemView.findViewById<EditText>(R.id.txt_title)
    private val viewLine = itemView.findViewById<View>(R.id.view_line)
    private var watcher: InputWatcher? = null
    override fun onBindViewHolder(t: ElementBean, position: Int) {
        if (editable) {
            //可编辑
            viewLine.visibility = View.VISIBLE
            txtTitle.isEnabled = true
            if (watcher == null) {
                watcher = InputWatcher()
            } else {
                // Removed first so that rebinding never leaves two registrations of the same
                // watcher on the field.
                txtTitle.removeTextChangedListener(watcher)
            }
            watcher!!.data = t

            txtTitle.setText(t.text)
            // Added after setText so that filling in the bound text does not pass through the
            // watcher.
            txtTitle.addTextChangedListener(watcher)
        } else {
            //不可编辑
            viewLine.visibility = View.GONE
            txtTitle.isEnabled = false
            txtTitle.setText(t.text)
        }
    }

    class InputWatcher : TextWatcher {
        var data: ElementBean? = null
        override fun afterTextChanged(s: Editable?) {
            data?.text = s?.toString() ?: ""
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
