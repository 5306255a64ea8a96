/*
 * Shows one class's details on a screen with a title bar, an info table, a status line and two
 * tabs. initData injects the route argument, registers on EventBus, builds the Dagger component
 * and attaches the presenter. The presenter starts loading and later calls displayClazz and then
 * displayPage on the main thread. An EventBus update event makes the presenter reload, and
 * onDestroy detaches the presenter and unregisters. provideClazzBean hands out the presenter's
 * cached bean.
 */
package com.qualaren.ycl.clazz

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.event.ClazzDetailEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.floo.Floo

import javax.inject.Inject

import kotlinx.android.synthetic.main.clazz_activity_clazz_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/clazz/detail")
class ClazzDetailActivity : BaseMvpActivity(), ClazzDetailContract.View, IClazzDetail {

    /**
     * Filled by ARouter.getInstance().inject(this) in initData and null until then. A null id
     * makes the presenter skip loading entirely, so the screen stays empty.
     */
    @Autowired(name = "clazzId")
    @JvmField
    var mClazzId: String? = null

    /**
     * Assigned by the Dagger component in initData. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: ClazzDetailPresenter

    /**
     * -1 means no tab has been chosen yet, and displayPage maps it to page 0. onPageSelected
     * stores each selection, so the pager rebuilt after a refresh reopens on the same tab.
     */
    var currentTab = -1 //当前tab

    override fun getLayoutResource(): Int = R.layout.clazz_activity_clazz_detail


    override fun initViews(savedInstanceState: Bundle?) {
        view_title.findViewById<TextView>(R.id.txt_title).setText(R.string.clazz_detail)
        view_title.txtLeft.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
            // The left button sends a back-key event instead of calling finish directly.
            setOnClickListener {
                sendBackKeyEvent()
            }
        }
        view_title.txtRight.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_class_circle, 0, 0, 0)
            text = ResUtils.getString(R.string.clazz_class_circle)
            setTextColor(ResUtils.getColor(R.color.reventon_ff8457))
            // mClazzId is read when the button is clicked, not when the listener is set, so it
            // uses whatever initData has injected by then.
            setOnClickListener {
                Floo.toMomentList(this@ClazzDetailActivity, mClazzId)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the Dagger build, because ClazzDetailPresenterModule receives mClazzId
        // as a value when it is constructed.
        ARouter.getInstance().inject(this)
        // Calling register twice for the same subscriber makes EventBus throw, so the check keeps
        // a repeated initData from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Builds the activity-scoped component on top of the application's component, which it
        // gets from the Application cast to IApplicationComponent.
        DaggerClazzDetailActivityComponent.builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .clazzDetailPresenterModule(ClazzDetailPresenterModule(this, this, mClazzId))
                .build()
                .inject(this)
        // Starts the first load; results come back later through displayClazz and displayPage.
        mPresenter.attach()
    }


    override fun displayClazz(clazzBean: ClazzBean) {
        txt_name.text = clazzBean.name

        // Clearing first keeps each refresh from stacking duplicate rows. Four rows are then added
        // in this order: grade, duration, progress, teachers.
        group_table.removeAllViews()

        addClazzInfo(ResUtils.getString(R.string.clazz_grade), clazzBean.grade)
        addClazzInfo(ResUtils.getString(R.string.clazz_detail_during), clazzBean.during)
        addClazzInfo(ResUtils.getString(R.string.clazz_progress), clazzBean.progress)
        // Teacher names are joined with spaces, so ["A", "B"] becomes "A B". An empty list still
        // adds the row, with empty content.
        addClazzInfo(ResUtils.getString(R.string.clazz_teacher), clazzBean.teacher.joinToString(" "))

        val desc = clazzBean.statusDesc

        // The status line is hidden only when both parts are blank. With typeName "X" and desc "Y"
        // it shows "X | Y". With a blank typeName it shows just "Y". With a blank desc it shows "X
        // | ".
        if (desc.isBlank() && clazzBean.typeName.isNullOrBlank()) {
            txt_status.visibility = View.GONE
        } else {
            val statusText = if (!clazzBean.typeName.isBlank()) {
                clazzBean.typeName + " | " + desc
            } else {
                desc
            }
            txt_status.text = statusText
            txt_status.visibility = View.VISIBLE
        }
    }


    /**
     * Appends one full-width row with a grey title cell and a dark content cell, plus a 4dp bottom
     * margin taken from the base module's dimensions.
     */
    private fun addClazzInfo(title: String, content: String) {
        val row = TableRow(this)
        row.addView(createInfoTitle(title))
        row.addView(createInfoContent(content))

        val lp = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT)
        lp.bottomMargin = ResUtils.getDimen(com.teltalor.base.R.dimen.reventon_4dp)
        group_table.addView(row, lp)
    }

    private fun createInfoTitle(title: String): TextView {
        val view = TextView(this)
        CommonUtils.setTextAppearance(view, com.teltalor.base.R.style.reventon_font_14sp_999999)
        view.text = title
        return view
    }

    private fun createInfoContent(content: String): TextView {
        val view = TextView(this)
        CommonUtils.setTextAppearance(view, com.teltalor.base.R.style.reventon_font_14sp_333333)
        view.text = content
        return view
    }

    /**
     * Runs after every successful load, including refreshes. It sets a new adapter each time and
     * restores the last selected tab from currentTab.
     */
    override fun displayPage() {
        view_page.adapter = createPageAdapter()
        // Keeps one neighbouring page alive, so both of the two pages stay created.
        view_page.offscreenPageLimit = 1
        view_page.currentItem = if (currentTab >= 0) currentTab else 0
        view_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentTab = position
            }
        })
        // The tab strip is bound after the adapter is set, so it can read the page count and the
        // titles.
        view_tab.setViewPager(view_page)
    }

    private fun createPageAdapter(): ClazzPageAdapter {
        return ClazzPageAdapter(supportFragmentManager)
    }

    /**
     * Two fixed pages: position 0 is the arrangement list, and any other position is the learner
     * list.
     */
    private class ClazzPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                ArrangeListPageFragment.newInstance()
            } else {
                LearnerListPageFragment.newInstance()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Uses the same split as getItem: position 0 gets the arrangement title, and every
            // other position gets the learner title.
            val titleRes = if (position == 0) R.string.clazz_arrange_info else R.string.clazz_leaner
            return ResUtils.getString(titleRes)
        }

        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * Returns null until the presenter's first successful load.
     */
    override fun provideClazzBean(): ClazzBean? {
        return mPresenter.getClazzBean()
    }

    /**
     * Runs on the main thread and reloads the whole detail, which calls displayClazz and
     * displayPage again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClazzUpdateEvent(event: ClazzDetailEvent.OnUpdateEvent) {
        mPresenter.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detach()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
    }

}
