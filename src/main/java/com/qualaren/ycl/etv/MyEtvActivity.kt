/*
 * Hosts a two-page ViewPager, with the works page at index 0 and the liked page at index 1, under
 * a title bar whose left text sends a back key event. initViews wires up the two tab views and a
 * page-change listener, and initData builds the fragment list and sets the adapter. The tabs'
 * selected state and indicator visibility follow the pager position through onPageSelected. A tab
 * click only clears the other tab and moves the pager, and leaves the rest of the tab state to
 * that listener.
 */
package com.qualaren.ycl.etv

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.mvp.BaseMvpActivity

@Route(path = "/etv/myetv")
class MyEtvActivity : BaseMvpActivity() {

    override fun getLayoutResource(): Int = R.layout.etv_activity_myetv

    override fun initViews(savedInstanceState: Bundle?) {
        val txtLeft = findViewById<TextTitleView>(R.id.view_title).getTxtLeft()
        txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        txtLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendBackKeyEvent()
            }
        })

        findViewById<TextTitleView>(R.id.view_title).txtTitle.text = getString(R.string.etv_my_etv)

        // The works tab starts selected, and its indicator is shown further down, to match page 0
        // before any page change fires.
        findViewById<View>(R.id.tab_works).isSelected = true
        findViewById<View>(R.id.tab_works).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the other tab is cleared here, because this tab's selection and both
                // indicators are set by onPageSelected once the pager moves.
                findViewById<View>(R.id.tab_liked).isSelected = false
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0, true)
            }
        })
        findViewById<View>(R.id.tab_works).findViewById<TextView>(R.id.txt_tab).text = getString(R.string.etv_works)
        findViewById<View>(R.id.tab_works).findViewById<View>(R.id.view_indicator).visibility = View.VISIBLE

        findViewById<View>(R.id.tab_liked).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<View>(R.id.tab_works).isSelected = false
                findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, true)
            }
        })
        findViewById<View>(R.id.tab_liked).findViewById<TextView>(R.id.txt_tab).text = getString(R.string.etv_liked)

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // For example, position 1 leaves works unselected with its indicator INVISIBLE, so
                // the indicator still keeps its layout space, while liked becomes selected with
                // its indicator VISIBLE.
                findViewById<View>(R.id.tab_works).isSelected = (position == 0)
                findViewById<View>(R.id.tab_works).findViewById<View>(R.id.view_indicator).visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                findViewById<View>(R.id.tab_liked).isSelected = (position == 1)
                findViewById<View>(R.id.tab_liked).findViewById<View>(R.id.view_indicator).visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val fragmentList = ArrayList<Fragment>()
        // The order of adding fixes the page indices that the tab clicks and onPageSelected rely
        // on: 0 is works and 1 is liked.
        fragmentList.add(MyEtvWorksPageFragment())
        fragmentList.add(MyEtvLikedPageFragment())
        viewPager.adapter = MyEtvFragmentAdapter(supportFragmentManager, fragmentList)
    }

    /**
     * Serves pages from a prebuilt list, so getItem is only valid for a position below
     * fragments.size.
     */
    class MyEtvFragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

    }

}
