/*
 * Binds an option-picker row of the form. It shows the title, the hint and the current selection,
 * and copies that selection's tag into the result. Tapping the option text opens a bottom options
 * dialog built from `OptionFormData.options`. If the row has an observable and no options yet, the
 * first tap subscribes to it and fills the options, then opens the dialog. Picking an entry writes
 * its title, tag and the entry itself back into the data and notifies `onSelectListener`.
 */
package com.teltalor.base.view.form

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.teltalor.base.R
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.RxUtils
import io.reactivex.disposables.Disposable

/**
 * 选项类型
 */
class OptionFormViewHolder(itemView: View, private val fragmentManager: FragmentManager) : FormViewHolder(itemView) {

    private val txtTitle = itemView.findViewById<TextView>(R.id.txt_title)
    private val txtOption = itemView.findViewById<TextView>(R.id.txt_option)
    /**
     * Holds the subscriber of the lazy option load. The same field is shared by every row this
     * holder is bound to.
     */
    private var disposable: Disposable? = null

    override fun onBindViewHolder(t: FormData, position: Int) {
        if (t !is OptionFormData)
            return

        // The holder is reused across rows, so the subscription left from an earlier row is handed
        // to `RxUtils.disposable` before rebinding.
        RxUtils.disposable(disposable)
        txtTitle.text = t.displayTitle
        txtOption.hint = t.hint
        txtOption.text = t.select?.title
        // The result is recomputed from `select` on every bind, so a row with no selection gets a
        // null result.
        t.result = t.select?.tag

        txtOption.setOnClickListener {
            // options are loaded lazily from the observable on first click
            if (t.observable != null && t.options.isEmpty()) {
                // Repeated taps are ignored unless `RxUtils.isDisposable` reports the held load as
                // finished, so a second load is not started while one is running.
                if (!RxUtils.isDisposable(disposable))
                    return@setOnClickListener
                t.observable!!.subscribe(object : ZAApiSubscriber<List<FormMenu>>() {
                    override fun onStart() {
                        super.onStart()
                        // The subscriber itself is stored as the disposable, so the guard above
                        // and the release in `onBindViewHolder` act on this load.
                        disposable = this
                    }

                    override fun onApiNext(menus: List<FormMenu>) {
                        // If the loaded list is empty, `options` stays empty and the next tap
                        // loads again.
                        t.options.clear()
                        t.options.addAll(menus)
                        showOptionDialog(t)
                    }
                })
            } else
                showOptionDialog(t)
        }
    }

    private fun showOptionDialog(data: OptionFormData) {
        val options = mutableListOf<SimpleOptionMenu>()
        // Each menu is given its list index, and the click handler reads `data.options[which]`.
        // For example, the third entry carries 2.
        for (i in 0 until data.options.size) {
            options.add(SimpleOptionMenu(data.options[i].title, i, R.style.reventon_font_16sp_333333))
        }

        SimpleOptionsDialog.Builder()
                .setCancelable(true)
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelText(ResUtils.getString(R.string.reventon_cancel))
                .setCancelAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss() })
                .setOptionMenus(options)
                .setCancelSpaceBackgroundResource(R.color.reventon_f7fafa)
                .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                    txtOption.text = data.options[which].title
                    data.result = data.options[which].tag
                    data.select = data.options[which]
                    // `secondaryResult` receives the title only when a `secondaryTag` is set.
                    // Otherwise it is left untouched.
                    if (data.secondaryTag != null)
                        data.secondaryResult = data.options[which].title
                    data.onSelectListener?.invoke(data.options[which].title)
                    dialog.dismiss()
                })
                .build().show(fragmentManager, "option")
    }
}
