/*
 * Bottom comment input built as a DialogFragment. onCreateDialog builds a full-width dialog pinned
 * to the bottom with the keyboard forced open. initViews shows the send button only while the
 * field holds text and hands the dialog plus the typed text to onSend. The dialog does not close
 * itself on send, so onSend receives it and can dismiss it. showAllowingStateLoss adds the
 * fragment without the state check of a normal show.
 */
package com.qualaren.ycl.moment.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.moment.R

/**
 * Bottom dialog for entering a comment; a non-null commentBean turns it into a reply to that user.
 * Both come only through the constructor, so a fragment that the system recreates closes.
 */
class CommentDialog constructor(
    private val commentBean: CommentBean?,
    private val onSend: (Dialog, String) -> Unit
) : DialogFragment() {

    /**
     * The system uses this constructor when it recreates the fragment; its null bean and no-op
     * callback are why onCreate then dismisses the fragment.
     */
    constructor() : this(null, { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means a recreation. Setting showsDialog to false keeps the dialog from
        // appearing, and the dismissal removes the fragment, which has lost its callback.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ReventonBottomInDialogTheme)
        dialog.setContentView(R.layout.moment_dialog_comment)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        //设置dialog宽度铺满
        val params: WindowManager.LayoutParams? = dialog.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.setAttributes(params)
        // Together with requestFocus below, this opens the keyboard as soon as the dialog appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        initViews(dialog)
        return dialog
    }

    private fun initViews(dialog: Dialog) {

        val editComment = dialog.findViewById<EditText>(R.id.edit_comment)
        val txtSend = dialog.findViewById<TextView>(R.id.txt_send)
        editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Send is visible only for non-empty text, so an empty field cannot be sent;
                // whitespace alone still counts as text.
                if(s.toString().isNotEmpty()) {
                    txtSend.visibility = View.VISIBLE
                } else {
                    txtSend.visibility = View.GONE
                }
            }
        })

        editComment.requestFocus()
        // For a reply, the user name is put into the hint format; a plain comment keeps the
        // layout's own hint.
        commentBean?.let { commentBean ->
            var hint = getString(R.string.moment_comment_reply_hint)
            hint = String.format(hint, commentBean.userName)
            editComment.hint = hint
        }

        txtSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is passed as typed, without trimming, and the field is not cleared
                // here.
                onSend(dialog, editComment.text.toString())
            }
        })
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike show(), this commit can run after the host has saved its state, at the cost that
        // the addition may be lost if that state is restored.
        ft.commitAllowingStateLoss()
    }
}
