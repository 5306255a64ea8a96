/*
 * Shows the approval manager screen: a title bar whose left arrow sends a back key event, and a
 * tab strip over a pager of two list pages. One page is built with type 0 under the wait title and
 * the other with type 1 under the done title. Each tab entry pairs a prebuilt fragment with its
 * title, and the nested adapter reads fragments, count and titles from that list by index. ARouter
 * injection runs in initData.
 */
package com.qualaren.ycl.teacher.approve

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.teacher.approve.bean.ApproveTabBean
import kotlinx.android.synthetic.main.approve_activity_approve_list.*

@Route(path = "/approve/list")
class ApproveListActivity : BaseActivity() {

    override fun getLayoutResource(): Int
        = R.layout.approve_activity_approve_list

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtTitle.setText(R.string.approve_manager)
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        // The order of adds fixes the tab positions: position 0 is the type 0 wait page and
        // position 1 is the type 1 done page.
        val pageBeen = ArrayList<ApproveTabBean>()
        pageBeen.add(ApproveTabBean(ApproveListPageFragment.newInstance(0), ResUtils.getString(R.string.approve_wait)))
        pageBeen.add(ApproveTabBean(ApproveListPageFragment.newInstance(1), ResUtils.getString(R.string.approve_done)))
        val approvePagerAdapter = ApprovePagerAdapter(supportFragmentManager, pageBeen)
        view_page.adapter = approvePagerAdapter
        view_tab.setViewPager(view_page)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    // Hands back the fragment instances already held in the list rather than creating new ones, so
    // getItem, getCount and getPageTitle all index the same list.
    class ApprovePagerAdapter(fm: FragmentManager, private val pagerBeen: List<ApproveTabBean>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return pagerBeen[position].fragment
        }

        override fun getCount(): Int {
            return pagerBeen.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return pagerBeen[position].title
        }
    }
}
