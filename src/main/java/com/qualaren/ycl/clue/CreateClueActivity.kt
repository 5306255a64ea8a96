/*
 * Creates a new clue or edits an existing one on a form screen. The routed ClueResp and this
 * activity go into a Dagger component, which injects CreateCluePresenter. The presenter then calls
 * back displayTitle, displayForm and submitSuccess. Tapping the confirm button sends the form's
 * result map to the presenter.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.form.FormData
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ToastUtils
import com.qualaren.ycl.clue.http.resp.ClueResp
import javax.inject.Inject
import kotlinx.android.synthetic.main.clue_activity_create_clue.*

@Route(path = "/clue/create")
class CreateClueActivity : BaseMvpActivity(), CreateClueContract.View {

    // Null unless the caller routes a "clueResp" extra; handed as is to the presenter module.
    @Autowired(name = "clueResp")
    @JvmField
    var mClueResp: ClueResp? = null

    // Set only by the Dagger inject call in initData, so it cannot be used before initData.
    @Inject
    lateinit var mPresenter: CreateCluePresenter

    override fun getLayoutResource(): Int  = R.layout.clue_activity_create_clue

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        view_title.txtRight.setText(R.string.reventon_sure)
        CommonUtils.setTextAppearance(view_title.txtRight, R.style.reventon_font_16sp_00aecb)
        view_title.txtRight.setOnClickListener {
            submit()
        }


        // The form is bound to the fragment manager here, before the presenter can push data
        // through displayForm.
        view_form.init(supportFragmentManager)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Route injection comes first so mClueResp is set when the module is built below.
        ARouter.getInstance().inject(this)
        DaggerCreateClueActivityComponent
            .builder()
            .applicationComponent((application as IApplicationComponent).applicationComponent)
            .createCluePresenterModule(CreateCluePresenterModule(this, this,this,mClueResp))
            .build()
            .inject(this)

        mPresenter.attach()

    }

    override fun displayTitle(isUpdate: Boolean) {
        if (isUpdate) {
            view_title.txtTitle.setText(R.string.clue_edit)
        } else {
            view_title.txtTitle.setText(R.string.clue_create_clue)
        }

    }

    override fun <T : FormData> displayForm(formData: List<T>) {
        view_form.setFormData(formData)
    }

    private fun submit() {
        try {
            // The cast is unchecked for the map's type arguments, so only a result that is not a
            // Map fails here, with ClassCastException. That error and any exception from
            // submitForm end up as a short toast of the message.
            mPresenter.submitForm(view_form.fromResult as Map<String, Any>)
        } catch (e: Exception) {
            ToastUtils.shortToast(e.message)
        }
    }

    // Shows the create or update message, then closes the screen either way.
    override fun submitSuccess(isUpdate: Boolean) {
       if (isUpdate) {
           ToastUtils.shortToast(R.string.clue_update_success)
       } else {
           ToastUtils.shortToast(R.string.clue_create_success)
       }
        finish()
    }
}
