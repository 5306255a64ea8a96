/*
 * Runs a login screen with two tabs: one signs in with a phone number and an SMS code, the other
 * with an account and a password. Clicking a tab flips two flags. These flags decide which fields
 * show, how the account field is typed, when the login button is enabled and what is passed to the
 * presenter. Text watchers, bound to the activity's destroy event, enable the send-code and login
 * buttons. The presenter is injected and attached in initData, then calls back through the view
 * methods to fill the account, open registration, finish login or show the agreement dialog.
 */
package com.qualaren.ycl.user

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.AppLifeCycleEvent
import com.teltalor.base.event.ProtocolAgreedEvent
import com.teltalor.base.event.RegisterSuccessEvent
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.PhoneUtils
import com.teltalor.reventon.util.SharedPreferencesUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.floo.Floo
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import kotlinx.android.synthetic.main.user_activity_auth.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user/auth")
class AuthActivity : BaseMvpActivity(), AuthContract.View {

  @Inject
  lateinit var mPresenter: AuthPresenter

  /**
   * True selects SMS-code login and false selects password login. It is read by updateInput, both
   * text watchers and the login click, so tab handlers set it before calling updateInput.
   */
  private var mIsLoginByVerifyCode = true
  /**
   * Passed as the first argument of the presenter's login: the parent tab sets it true, the
   * teacher tab false.
   */
  private var mIsStudent = true

  override fun getLayoutResource(): Int = R.layout.user_activity_auth

  override fun initViews(savedInstanceState: Bundle?) {
    // The send button starts disabled, and the account watcher below enables it once the text has
    // a phone length.
    view_verify_sms.setButtonEnable(false)
    view_verify_sms.setOnSendClickListener(View.OnClickListener { mPresenter.sendVerifyCode(view_input.editText.text.toString()) })

    view_pwd.editText.hint = getString(R.string.user_input_password)
    view_pwd.editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
    view_pwd.editText.transformationMethod = PasswordTransformationMethod.getInstance()

    linear_parent.setOnClickListener(View.OnClickListener {
      CommonUtils.setTextAppearance(txt_parent, R.style.reventon_font_18sp_00aecb)
      linear_parent_line.visibility = View.VISIBLE
      CommonUtils.setTextAppearance(txt_teacher, R.style.reventon_font_18sp_333333)
      linear_teacher_line.visibility = View.INVISIBLE

      view_pwd.visibility = View.GONE
      // The hidden password is cleared, so going back to the teacher tab starts with an empty
      // field.
      view_pwd.editText.text.clear()
      view_verify_sms.visibility = View.VISIBLE
      mIsLoginByVerifyCode = true
      mIsStudent = true
      // Only the account hint and input type change here. The login button is recomputed only when
      // a watched field emits, for example when the clear above actually removes text.
      updateInput()
    })

    linear_teacher.setOnClickListener(View.OnClickListener {
      CommonUtils.setTextAppearance(txt_teacher, R.style.reventon_font_18sp_00aecb)
      linear_teacher_line.visibility = View.VISIBLE
      CommonUtils.setTextAppearance(txt_parent, R.style.reventon_font_18sp_333333)
      linear_parent_line.visibility = View.INVISIBLE

      view_verify_sms.visibility = View.GONE
      view_verify_sms.editText.text.clear()
      view_pwd.visibility = View.VISIBLE
      mIsLoginByVerifyCode = false
      mIsStudent = false
      updateInput()
    })

    updateInput()

    // The account text drives the send button only in SMS mode. While the button is timing, the
    // result goes to setButtonWillEnable instead of setButtonEnable.
    RxTextView.textChanges(view_input.editText)
            .map { it.toString() }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZAApiSubscriber<String>(false) {
              override fun onApiNext(t: String) {
                if (mIsLoginByVerifyCode) {
                  if (view_verify_sms.isTiming) {
                    view_verify_sms.setButtonWillEnable(PhoneUtils.isPhoneLength(t))
                  } else {
                    view_verify_sms.setButtonEnable(PhoneUtils.isPhoneLength(t))
                  }
                }
              }
            })

    // Login is enabled once the account is valid and the code or password for the current mode is filled in
    Observable.combineLatest<String, Boolean, Boolean, Boolean>(
            RxTextView.textChanges(view_input.editText).map { view_input.editText.text.toString() },
            RxTextView.textChanges(view_verify_sms.editText)
                    .map { !it.isBlank() },
            RxTextView.textChanges(view_pwd.editText)
                    .map { !it.isBlank() },
            Function3 { inputText, hasVerifyCode, hasPwdInput ->
              (if (mIsLoginByVerifyCode) PhoneUtils.isPhoneLength(inputText) else !inputText.isBlank()) &&
                      (if (mIsLoginByVerifyCode) hasVerifyCode else hasPwdInput)
            }
    ).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZAApiSubscriber<Boolean>(false) {
              // Worked case: in password mode, account "t01" with a non-blank password gives true
              // even though the SMS field is empty. In SMS mode the same account gives false
              // unless PhoneUtils.isPhoneLength accepts it.
              override fun onApiNext(t: Boolean) {
                txt_login.isEnabled = t
              }
            })

    // The last argument is chosen by the same mode flag, so the presenter receives the code or the
    // password from whichever field is visible.
    txt_login.setOnClickListener(View.OnClickListener {
      mPresenter.login(mIsStudent, mIsLoginByVerifyCode,
              view_input.editText.text.toString(),
              if (mIsLoginByVerifyCode) view_verify_sms.editText.text.toString() else view_pwd.editText.text.toString())
    })
  }

  /**
   * Also called once at startup, so the default SMS mode begins with the phone keypad.
   */
  private fun updateInput() {
    if (mIsLoginByVerifyCode) {
      view_input.editText.hint = "请输入手机号"
      view_input.editText.inputType = InputType.TYPE_CLASS_PHONE
    } else {
      view_input.editText.hint = "请输入账号"
      view_input.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
    }
  }

  override fun initData(savedInstanceState: Bundle?) {
    // onRegisterSuccess only receives events after this registration, which onDestroy undoes.
    EventBus.getDefault().register(this)

    // mPresenter is lateinit and only set by this injection, so attach must come after it. The
    // activity is given to the module as both arguments.
    DaggerAuthActivityComponent.builder()
            .applicationComponent((application as IApplicationComponent).getApplicationComponent())
            .authPresenterModule(AuthPresenterModule(this, this))
            .build()
            .inject(this)

    mPresenter.attach()
  }

  override fun displayLogin(account: String) {
    // Setting the text also feeds both text watchers, so the buttons update as if typed.
    view_input.editText.setText(account)
  }

  override fun displayRegister(phone: String) {
    // The typed phone goes to registration, and this screen stays open until a
    // RegisterSuccessEvent closes it.
    Floo.toRegister(this, phone)
  }

  override fun loginSuccess() {
    // The enter event is posted before navigating to the main screen, then finish removes login
    // from the back stack.
    EventBus.getDefault().post(AppLifeCycleEvent.OnEnterEvent())
    Floo.toMain(this)
    finish()
  }

  /**
   * Delivered on the main thread, where it closes this screen once registration reports success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRegisterSuccess(event: RegisterSuccessEvent) {
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Balances the register in initData so the bus no longer holds this activity.
    EventBus.getDefault().unregister(this)
  }

  override fun hideSplashBg() {
    img_splash_bg.visibility = View.GONE
  }

  override fun showProtocolDialog() {
    // Back and outside touches cannot dismiss the dialog, so the user must choose. Accepting posts
    // ProtocolAgreedEvent and stores the "protocolDialog" flag as true, while declining closes
    // this activity. showAllowingStateLoss lets it appear even after state is saved.
    ProtocolDialog.Builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnPositiveClickListener(object : DialogInterface.OnClickListener {
              override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
                EventBus.getDefault().post(ProtocolAgreedEvent())
                SharedPreferencesUtils.putBoolean("protocolDialog", true)
              }
            })
            .setOnNegativeClickListener(object : DialogInterface.OnClickListener {
              override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
                finish()
              }
            })
            .build()
            .showAllowingStateLoss(supportFragmentManager, "protocal")
  }
}
