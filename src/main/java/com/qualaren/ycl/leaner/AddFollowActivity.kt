/*
 * Screen for adding a follow-up record to a clue: the user picks a type from a bottom options
 * dialog, types a remark and submits. The activity is the View of AddFollowContract; it forwards
 * clicks to AddFollowPresenter and gets displayTypeDialog and handleSuccess calls back. initData
 * must first let ARouter fill mClueId, then build the Dagger component with that id, then attach
 * the presenter. Submit stays disabled until a type is chosen.
 */
package com.qualaren.ycl.leaner

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.ToastUtils
import javax.inject.Inject

@Route(path = "/leaner/addFollow")
class AddFollowActivity : BaseMvpActivity(), AddFollowContract.View {

    /**
     * Filled from the route's clueId extra by ARouter.inject in initData; stays 0 if the extra is
     * absent.
     */
    @Autowired(name = "clueId")
    @JvmField
    var mClueId = 0L

    @Inject
    lateinit var mPresenter: AddFollowPresenter


    override fun getLayoutResource(): Int {
        return R.layout.leaner_activity_add_follow
    }

    /**
     * The click handlers set here use mPresenter, which is only injected in initData.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val txtLeft = findViewById<TextTitleView>(R.id.view_title).txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,
                0,
                0,
                0)
        txtLeft.setOnClickListener { sendBackKeyEvent() }
        findViewById<TextTitleView>(R.id.view_title).txtRight.visibility = View.GONE
        findViewById<TextTitleView>(R.id.view_title).txtTitle.setText(R.string.leaner_add_follow_record)
        findViewById<TextView>(R.id.txt_submit).apply {
            // Starts disabled so a remark cannot be submitted before a type is picked in the
            // dialog.
            isEnabled = false
            setOnClickListener {
                val text = this@AddFollowActivity.findViewById<EditText>(R.id.txt_remark)
                mPresenter.submit(text.text.toString())
            }
        }
        findViewById<TextView>(R.id.txt_type).setOnClickListener {
            mPresenter.chooseType()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the component is built, since AddFollowPresenterModule receives mClueId
        // as a value at construction.
        ARouter.getInstance().inject(this)

        DaggerAddFollowActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .addFollowPresenterModule(AddFollowPresenterModule(this, this, mClueId))
                .build()
                .inject(this)
        mPresenter.attach()
    }

    override fun displayTypeDialog(types: List<EnumResp>) {
        val menus: MutableList<SimpleOptionMenu> = mutableListOf()
        // Each menu's id is its list index and its extra holds the EnumResp, so the click handler
        // can map which back to the chosen type.
        types.forEachIndexed { index, enumResp ->
            val menu = SimpleOptionMenu(enumResp.name, index, R.style.reventon_font_16sp_333333)
            menu.extra = enumResp
            menus.add(menu)
        }

        SimpleOptionsDialog.Builder().setCancelable(true).setBackgroundResource(
                com.teltalor.base.R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelText(ResUtils.getString(com.teltalor.base.R.string.reventon_cancel))
                .setCancelAppearance(com.teltalor.base.R.style.reventon_font_16sp_00aecb)
                .setCancelSpaceBackgroundResource(R.color.reventon_f7fafa)
                .setOnCancelClickListener { di, _ ->
                    di.dismiss()
                }.setOptionMenus(menus).setOnOptionClickListener { di, which ->
                    di.dismiss()
                    // On a pick the label shows the option's text, the presenter stores the type,
                    // and submit is enabled from then on.
                    val txtType = findViewById<TextView>(R.id.txt_type)
                    txtType.text = menus[which].text
                    mPresenter.updateType(menus[which].extra as EnumResp)
                    findViewById<TextView>(R.id.txt_submit).isEnabled = true
                }.build().show(supportFragmentManager, "type")
    }

    /**
     * Called by the presenter after a successful submit; shows a toast and closes the screen.
     */
    override fun handleSuccess() {
        ToastUtils.shortToast(R.string.leaner_add_follow_success)
        finish()
    }
}
