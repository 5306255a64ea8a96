/*
 * Runs the registration screen: it reads an optional phone number from the route, builds its
 * Dagger graph with itself as both view and lifecycle, and attaches the presenter, which pushes
 * form rows back through display and refreshes through updateSchools. Tapping register hands the
 * form's result map to the presenter, and registerSuccess announces entry, opens the main screen
 * and closes this one.
 */
package com.qualaren.ycl.user

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.AppLifeCycleEvent
import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.user_activity_register.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@Route(path = "/user/register")
class RegisterActivity : BaseMvpActivity(), RegisterContract.View {

    @Inject
    lateinit var mPresenter: RegisterPresenter

    /**
     * Starts empty and keeps that value when the route carries no phone extra; it must be set
     * before initData builds the module, which copies it.
     */
    @JvmField
    var mPhone: String = ""

    override fun getLayoutResource(): Int = R.layout.user_activity_register

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        view_title.txtTitle.text = getString(R.string.user_register_account)
        view_form.init(supportFragmentManager)

        txt_privacy.setOnClickListener {
            Floo.toPrivacy(this)
        }

        // Registration stays disabled until the agreement box is checked
        txt_register.isEnabled = false

        check_agree.setOnCheckedChangeListener { _, isChecked ->
            txt_register.isEnabled = isChecked
        }

        txt_register.setOnClickListener {
            try {
                // Reading or casting the form result can throw; any such failure is shown as a
                // short toast and nothing is sent.
                val map = view_form.fromResult as MutableMap<String, Any>
                mPresenter.register(map)
            } catch (e: Exception) {
                ToastUtils.shortToast(e.message)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Must run before the Dagger build so RegisterModule receives the routed phone rather than
        // the empty default.
        ARouter.getInstance().inject(this)

        DaggerRegisterComponent.builder()
                .applicationComponent((applicationContext as IApplicationComponent).applicationComponent)
                .registerModule(RegisterModule(this, this, mPhone))
                .build().inject(this)

        mPresenter.attach()
    }

    override fun display(formData: MutableList<out FormData>) {
        view_form.setFormData(formData)
    }

    override fun updateSchools() {
        view_form.notifyItemChanged(6)
    }

    override fun registerSuccess() {
        EventBus.getDefault().post(AppLifeCycleEvent.OnEnterEvent())
        Floo.toMain(this)
        finish()
    }
}
