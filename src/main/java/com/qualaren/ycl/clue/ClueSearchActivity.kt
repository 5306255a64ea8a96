/*
 * Hosts a clue search screen. It styles the shared search input, turns the cancel button's colour
 * on or off as the user types, and places a ClueListPageFragment built for the routed clue type.
 * Through IClueSearch it hands out the same EditText, so the list can be driven by the user's
 * typing here. initData must inject the route arguments before it builds the fragment.
 */
package com.qualaren.ycl.clue

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.reventon.http.subscriber.ApiException
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import kotlinx.android.synthetic.main.clue_activity_clue_search.*

@Route(path = "/clue/search")
class ClueSearchActivity : BaseActivity(), IClueSearch{

    // Filled from the "clueType" route extra only when ARouter injects in initData; stays null if
    // the caller sent no type, and the null is passed to the fragment as is.
    @Autowired(name = "clueType")
    @JvmField
    var mType: String? = null

    // Assigned once in initData; reading it before then throws because it is lateinit.
    private lateinit var mFragment: ClueListPageFragment

    override fun getLayoutResource(): Int  = R.layout.clue_activity_clue_search

    override fun initViews(savedInstanceState: Bundle?) {
        // These calls restyle the shared input view's EditText, the same object that
        // provideSearchInput returns.
        CommonUtils.setTextAppearance(view_input.editText, R.style.reventon_font_16sp_333333)
        view_input.editText.setHintTextColor(ResUtils.getColor(R.color.reventon_cccccc))
        view_input.editText.hint = ResUtils.getString(R.string.clue_search_clue_by_name_or_phone)
        view_input.editText.compoundDrawablePadding =   ResUtils.getDimen(R.dimen.reventon_11dp)
        view_input.editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_search_gray_54,0,0,0)

        // Highlight the cancel button while the search input has text
        RxTextView.textChanges(view_input.editText).skipInitialValue()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object:ZAApiSubscriber<CharSequence>(false){
                    // Colour follows emptiness of the current text: typing "a" turns the button
                    // blue, and deleting back to "" turns it grey again; skipInitialValue leaves
                    // the starting colour alone until the first edit.
                    override fun onApiNext(t: CharSequence) {
                        if (t.isNotEmpty()) {
                            txt_cancel.setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
                        } else {
                            txt_cancel.setTextColor(ResUtils.getColor(R.color.reventon_999999))
                        }
                    }

                    override fun toastFailed(apiException: ApiException) {

                    }

                })

        // Cancel always behaves like the back key, whether or not the input holds text.
        txt_cancel.setOnClickListener {
            sendBackKeyEvent()
        }

        view_input.bottomLine.visibility = View.GONE
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Must run before newInstance, or mType would still be null when the fragment is built.
        ARouter.getInstance().inject(this)
        mFragment = ClueListPageFragment.newInstance(mType)
        ActivityUtils.replaceFragmentToActivity(supportFragmentManager, mFragment, R.id.group_content)
    }

    // Returns the input styled in initViews.
    override fun provideSearchInput(): EditText  = view_input.editText
}
