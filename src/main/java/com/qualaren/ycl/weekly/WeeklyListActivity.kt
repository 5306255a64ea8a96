/*
 * Hosts two weekly list pages in a ViewPager, paired with two radio buttons that stay in sync both
 * ways. Checking a button switches the page, and selecting a page checks its button. Page 0 is
 * ReportListPageFragment and page 1 is ReceiveListPageFragment, fixed by the list order in
 * initData. The right button in the title bar opens /weekly/write.
 */
package com.qualaren.ycl.weekly

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.reventon.ui.BaseActivity
import kotlinx.android.synthetic.main.weekly_activity_weekly_list.*

@Route(path = "/weekly/list")
class WeeklyListActivity : BaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.weekly_activity_weekly_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtTitle.setText(R.string.weekly_weekly)

        val txtLeft = view_title.txtLeft
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener { sendBackKeyEvent() }

        val txtRight = view_title.txtRight
        txtRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.weekly_write, 0)
        txtRight.setOnClickListener {
            ARouter.getInstance().build("/weekly/write")
                    .navigation(this)
        }

        // This is set before the listeners are attached, so it does not request a page change; the
        // pager starts at page 0 anyway.
        radio_report.isChecked = true

        // Swiping checks a button, and its listener then asks for the page already shown;
        // ViewPager ignores a request for the current item, so the two listeners do not bounce
        // back and forth.
        radio_report.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) view_pager.setCurrentItem(0, true)
        }

        radio_receive.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) view_pager.setCurrentItem(1, true)
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 maps to the receive button, which matches the two-page
                // adapter.
                if (position == 0)
                    radio_report.isChecked = true
                else
                    radio_receive.isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both fragments are created once here and kept by the adapter for as long as it lives.
        view_pager.adapter = WeeklyAdapter(
                supportFragmentManager, listOf(ReportListPageFragment(),ReceiveListPageFragment()))
    }

    class WeeklyAdapter(fm: FragmentManager, private val fragments: List<Fragment>)
        : FragmentPagerAdapter(fm){
        /**
         * Returns the pre-built instances. FragmentPagerAdapter calls this only when it has no
         * fragment yet for the position.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }
}
