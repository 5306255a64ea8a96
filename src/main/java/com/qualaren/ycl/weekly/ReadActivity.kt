/*
 * Shows one weekly report read-only. The "tag" extra picks a WeeklyBean held in WeeklyTransition,
 * and a ReadPresenter built around that bean sends name, date, text and photos back through
 * displayWeekly. initData needs the ARouter injection before the lookup, and onDestroy removes the
 * entry under the same tag.
 */
package com.qualaren.ycl.weekly

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.ResUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.weekly_activity_read.*

@Route(path = "/weekly/read")
class ReadActivity : BaseMvpActivity(), ReadContract.View {

    @Inject
    lateinit var mPresenter: ReadPresenter

    @Autowired(name = "tag")
    @JvmField
    var mTag: String? = null


    override fun getLayoutResource(): Int {
        return R.layout.weekly_activity_read
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val txtLeft = view_title.txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener { sendBackKeyEvent() }

        view_title.txtTitle.setText(R.string.weekly_detail)

        view_photo.init(0, Constants.PHOTO_MAX_SIZE, Constants.PHOTO_SPAN)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the lookup below because it fills mTag from the intent; without it mTag
        // stays null and the lookup uses the empty key.
        ARouter.getInstance().inject(this)

        val weeklyBean = WeeklyTransition.get(mTag ?: "")

        // With no bean the screen closes before any presenter is built, so mPresenter stays
        // uninitialised.
        if (weeklyBean == null) {
            finish()
            return
        }

        // The module receives this activity as both the view and the lifecycle provider, together
        // with the bean found above.
        DaggerReadActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .readPresenterModule(ReadPresenterModule(this, this, weeklyBean))
                .build()
                .inject(this)

        // attach calls displayWeekly straight away, so the screen is filled before initData
        // returns.
        mPresenter.attach()
    }

    override fun displayWeekly(name: String, date: String, text: String, photos: List<PhotoWrap>) {
        // The name is substituted into the weekly_name_format string resource.
        txt_name.text = String.format(ResUtils.getString(R.string.weekly_name_format), name)
        txt_date.text = date
        txt_read.text = text

        // The photo view is hidden entirely when the report has no images.
        if (photos.isEmpty()) {
            view_photo.visibility = View.GONE
        } else {
            view_photo.visibility = View.VISIBLE
            view_photo.setPhoto(photos)
        }
    }


    override fun onDestroy() {
        // This guard is needed because initData can call finish() before injection, and reading an
        // uninitialised lateinit would throw.
        if (this::mPresenter.isInitialized) {
            mPresenter.detach()
        }
        // Uses the same empty-key fallback as the lookup, so the entry that was read is the one
        // removed.
        WeeklyTransition.remove(mTag ?: "")
        super.onDestroy()
    }
}
