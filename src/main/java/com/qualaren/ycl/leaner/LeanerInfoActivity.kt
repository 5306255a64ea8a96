/*
 * Screen for editing a learner, reached through the /leaner/edit route. initData lets ARouter fill
 * mLeanerInfo and mLeanerId from the intent, shows a toast and closes if the info is missing, then
 * builds the component and attaches the presenter. The presenter fills the form through
 * displayForm. The confirm button sends the form result to submitForm, and submitSuccess closes
 * the screen.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import kotlinx.android.synthetic.main.leaner_activity_edit_clue.*
import javax.inject.Inject

@Route(path = "/leaner/edit")
class LeanerInfoActivity : BaseMvpActivity(),LeanerInfoContract.View{

    @JvmField
    var mLeanerInfo: LeanerDetailResp.LeanerInfo? = null
    @Inject
    lateinit var mPresenter: LeanerInfoPresenter

    @JvmField
    var mLeanerId: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.leaner_activity_edit_clue
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.apply {
            txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
            txtLeft.setOnClickListener {
                sendBackKeyEvent()
            }
            txtRight.setText(R.string.reventon_sure)
            CommonUtils.setTextAppearance(txtRight,R.style.reventon_font_16sp_00aecb)
            txtRight.setOnClickListener {
                submit()
            }
        }
        view_form.apply {
            init(supportFragmentManager)
        }
        view_title.txtTitle.text = "编辑学员"
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // This check must run before the component is built, because the module call asserts
        // mLeanerInfo non-null with !!.
        if (mLeanerInfo == null){
            ToastUtils.shortToast("数据异常")
            finish()
            return
        }

        // The activity serves as view, Activity and lifecycle provider. A missing id becomes an
        // empty string because the module takes a non-null String.
        DaggerLeanerInfoActivityComponent
            .builder()
            .applicationComponent((application as IApplicationComponent).getApplicationComponent())
            .leanerInfoModule(LeanerInfoModule(this, this, this, mLeanerInfo!!,mLeanerId?:""))
            .build()
            .inject(this)
        mPresenter.attach()
    }

    override fun <T : FormData> displayForm(formData: List<T>) {
        view_form.setFormData(formData)
    }

    private fun submit(){
        try {
            // The cast is unchecked. Any exception from reading the form or from submitForm is
            // shown as a toast with its message.
            val formData = view_form.getFromResult() as Map<String, Any>
            mPresenter.submitForm(formData)
        }catch (e:Exception){
            ToastUtils.shortToast(e.message)
        }

    }

    override fun submitSuccess() {
        finish()
    }
}
