/*
 * Screen that edits a clue through a form, following the MVP contract. The title bar's left button
 * acts as back and its right button submits. initData injects the routed clue, builds the Dagger
 * component and attaches the presenter. The presenter sends the title and form fields back through
 * displayTitle and displayForm. A confirmed submission ends in submitSuccess, which shows a toast
 * and closes the screen.
 */
package com.qualaren.ycl.leaner

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.TextTitleView
import com.teltalor.base.view.form.FormData
import com.teltalor.base.view.form.FormView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import javax.inject.Inject

/**
 * 意向用户管理模块
 */
@Route(path = MODULE_LEANER_EDIT)
class CreateClueActivity : BaseMvpActivity(), CreateClueContract.View {

    // 由 CreateClueActivity$$ARouter$$Autowired 从 "clueResp" 参数注入
    @JvmField
    var mClueResp: LeanerDetailResp.ClueBean? = null

    @Inject
    lateinit var mPresenter: CreateCluePresenter

    override fun getLayoutResource() = R.layout.leaner_activity_edit_clue

    override fun initViews(savedInstanceState: Bundle?) {
        (findViewById<TextTitleView>(R.id.view_title)).txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            setOnClickListener {
                // The left arrow behaves like the system back key.
                sendBackKeyEvent()
            }
        }

        (findViewById<TextTitleView>(R.id.view_title)).txtRight.apply {
            text = context.getString(R.string.reventon_sure)
            CommonUtils.setTextAppearance(this, R.style.reventon_font_16sp_00aecb)
            setOnClickListener { submit() }
        }


        findViewById<FormView>(R.id.view_form).init(supportFragmentManager)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before the component is built, because CreateCluePresenterModule stores
        // mClueResp when it is constructed and would not see a later assignment.
        ARouter.getInstance().inject(this)

        // The activity is passed three times: as the contract view, as the Activity and as the
        // lifecycle provider.
        DaggerCreateClueActivityComponent
            .builder()
            .applicationComponent((application as IApplicationComponent).applicationComponent)
            .createCluePresenterModule(
                CreateCluePresenterModule(this, this, this, mClueResp)).build().inject(this)
        mPresenter.attach()
    }

    /**
     * isUpdate is ignored here, so the title is the edit string in every case.
     */
    override fun displayTitle(isUpdate: Boolean) {
        findViewById<TextTitleView>(R.id.view_title).txtTitle.apply {
            setText(R.string.leaner_edit)
        }

    }

    override fun <T : FormData> displayForm(formData: List<T>) {
        findViewById<FormView>(R.id.view_form).setFormData(formData)
    }

    private fun submit() {
        try {
            // Any exception from reading the form result or from submitForm is shown as a short
            // toast with its message instead of propagating.
            mPresenter.submitForm(findViewById<FormView>(R.id.view_form).fromResult)
        } catch (e: Exception) {
            ToastUtils.shortToast(e.message)
        }
    }

    override fun submitSuccess(isUpdate: Boolean) {
        // isUpdate is ignored, so one success message covers both cases.
        ToastUtils.shortToast(R.string.leaner_update_success)
        finish()
    }
}
