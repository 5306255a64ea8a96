/*
 * Shows a bottom-anchored dialog for typing a comment or reply. onCreateDialog builds and
 * positions the window, then initViews wires the input: the send button shows only while the field
 * has text, and tapping it hands the dialog and the typed text to the onSend callback. The
 * callback decides whether to dismiss, since nothing here closes the dialog after sending. When a
 * reply target is given, its user name is put into the input hint.
 */
package com.teltalor.base.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teltalor.base.R
import com.teltalor.base.bean.CommentBean

/**
 * Holds the reply target and send callback as constructor arguments, so they are not in the
 * fragment arguments and are not restored if the system recreates the fragment: a recreated one
 * closes.
 */
class CommentDialog(private val commentBean: CommentBean?, private val onSend: (Dialog, String) -> Unit) : DialogFragment() {

    constructor() : this(null, { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // With showsDialog off, the fragment no longer creates or shows its own dialog, so the
            // recreated instance removes itself without displaying an empty window.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.ReventonBottomInDialogTheme).apply {
            setContentView(R.layout.base_dialog_comment)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // The attributes are changed on the window's own object and then assigned back, so the
            // window applies bottom gravity, full width and content height.
            window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.also { window?.attributes = it }
            // Opens the soft keyboard as soon as the dialog appears, together with requestFocus
            // below.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

            initViews(this)
        }
    }

    private fun initViews(dialog: Dialog) {
        val edtComment = dialog.findViewById<EditText>(R.id.edit_comment)
        val txtSend = dialog.findViewById<TextView>(R.id.txt_send)
        edtComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Whitespace-only text still counts as non-empty and shows the send button.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.toString().isNotEmpty()) {
                        txtSend.visibility = View.VISIBLE
                    } else {
                        txtSend.visibility = View.GONE
                    }
                }
            }
        })
        edtComment.requestFocus()

        commentBean?.also {
            val hint = String.format(getString(R.string.base_comment_reply_hint), it.userName)
            edtComment.hint = hint
        }

        txtSend.setOnClickListener {
            // The text is passed untrimmed, and it is read at click time, so it reflects the
            // latest input.
            onSend(dialog, edtComment.text.toString())
        }
    }

    /**
     * 以允许状态丢失的方式提交事务来显示对话框
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // If the state is already saved, committing this way avoids an exception, but the added
        // dialog can be lost when the host is restored.
        manager.beginTransaction().apply {
            add(this@CommentDialog, tag)
            commitAllowingStateLoss()
        }
    }
}
