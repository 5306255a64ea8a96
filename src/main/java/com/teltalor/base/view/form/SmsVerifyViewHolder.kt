/*
 * Binds an SMS-code row. The typed digits are mirrored into `result` through a watcher, and the
 * send button runs a resend countdown. Tapping send reads the phone from the data. The phone must
 * be non-blank and pass `PhoneUtils.isPhoneNumber`; then the timer starts and `sendVerifyCode` is
 * called.
 */
package com.teltalor.base.view.form

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teltalor.base.R
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.reventon.util.PhoneUtils
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 短信验证码
 */
class SmsVerifyViewHolder(itemView: View) : FormViewHolder(itemView) {

    private val txtTitle: TextView = itemView.findViewById(R.id.txt_title)
    private val txtInput: EditText = itemView.findViewById(R.id.txt_input)
    private val txtSend = itemView.findViewById<TextView>(R.id.txt_send)

    private var disposable: Disposable? = null
    private var watcher: ResultWatcher? = null
    private var countDownDisposable: Disposable? = null
    /**
     * This default is overwritten by `SmsVerifyData.countDown` on each bind.
     */
    private var countDown = 60

    override fun onBindViewHolder(t: FormData, position: Int) {
        if (t !is SmsVerifyData) return
        countDown = t.countDown
        txtTitle.text = t.displayTitle
        txtInput.hint = t.hint
        txtInput.inputType = InputType.TYPE_CLASS_NUMBER
        // A single watcher is kept per holder. It is detached before being re-added so the field
        // never carries two watchers, and its target is switched to the newly bound row.
        if (watcher == null)
            watcher = ResultWatcher()
        else
            txtInput.removeTextChangedListener(watcher)
        watcher!!.data = t
        txtInput.addTextChangedListener(watcher)

        txtSend.setOnClickListener {
            val sourcePhone = t.phoneSource.invoke()
            // A blank phone and an invalid phone get separate toasts, and in either case no code
            // is sent.
            if (sourcePhone.isBlank()) {
                ToastUtils.shortToast(ResUtils.getString(R.string.base_input_phone))
                return@setOnClickListener
            }

            if (!PhoneUtils.isPhoneNumber(sourcePhone)) {
                ToastUtils.shortToast(ResUtils.getString(R.string.base_phone_error))
                return@setOnClickListener
            }

            //发送短信
            startTimer()
            t.sendVerifyCode.invoke(sourcePhone)
        }

    }

    class ResultWatcher : TextWatcher {
        var data: FormData? = null
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text is stored as an empty string, so `result` stays non-null once typing
            // starts.
            data?.result = s?.toString() ?: ""
        }
    }

    private fun startTimer() {
        txtSend.isEnabled = false
        // The full count is shown at once, because the interval's first tick comes only after one
        // second.
        setCountDownText(countDown)
        // Ticks 0, 1, 2 and so on map to `countDown-1`, `countDown-2` and so on. With 60 the
        // display runs 59 down to 0, and tick 60 yields -1, which stops the timer. The `countDown`
        // field is read on every tick, so a rebind changes a running count.
        Observable.interval(1, TimeUnit.SECONDS)
                .map { countDown - (it.toInt() + 1) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZAApiSubscriber<Int>(false) {
                    override fun onStart() {
                        super.onStart()
                        // The subscriber is stored so `stopTimer` can release it.
                        countDownDisposable = this
                    }

                    override fun onApiNext(t: Int) {
                        if (t >= 0)
                            setCountDownText(t)
                        else
                            stopTimer()
                    }
                })

    }

    private fun setCountDownText(time: Int) {
        txtSend.text = "${time}s"
    }

    /**
     * Releases the tick subscription, restores the fetch label and re-enables the send button.
     */
    private fun stopTimer() {
        RxUtils.disposable(countDownDisposable)
        txtSend.text = ResUtils.getString(R.string.base_fetch_verify_code)
        txtSend.isEnabled = true
    }
}
