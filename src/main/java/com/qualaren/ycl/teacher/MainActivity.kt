/*
 * initData registers on EventBus, builds the Dagger component with this activity, injects
 * mPresenter and attaches it. displayTabs turns the known tab urls into fragments and hands them
 * to a FragmentPagerAdapter. It then binds a SmartTabLayout whose custom tab views read their
 * title and icon back from that adapter. A ReLoginEvent from the bus is passed to the presenter,
 * and onDestroy unregisters.
 */
package com.qualaren.ycl.teacher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.ReLoginEvent
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.qualaren.ycl.etv.ETvPageFragment
import com.qualaren.ycl.teacher.bean.PageBean
import com.qualaren.ycl.teacher_api.Constants
import com.qualaren.ycl.teacher_api.bean.TabWrap
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Staff main screen: one page per tab of the server's structure (home, statistics, my).
 */
@Route(path = "/teacher/main")
class MainActivity : BaseMvpActivity(), MainContract.View {
    @Inject
    lateinit var mPresenter: MainPresenter

    override fun getLayoutResource(): Int = R.layout.teacher_activity_main

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        DaggerMainActivityComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .mainPresenterModule(MainPresenterModule(this, this))
                .build()
                .inject(this)
        // attach comes after inject because mPresenter is lateinit and throws if it is read before
        // injection.
        mPresenter.attach()
    }

    override fun displayTabs(t: List<TabWrap>) {
        val pager = findViewById<ViewPager>(R.id.view_pager)
        // Every call builds a new adapter with new fragment instances, replacing the pages that
        // were there before.
        pager.adapter = MainPagerAdapter(supportFragmentManager, createPages(t))
        findViewById<SmartTabLayout>(R.id.view_tab).apply {
            setCustomTabView(object : SmartTabLayout.TabProvider {
                override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                    val tabView = LayoutInflater.from(this@MainActivity).inflate(R.layout.teacher_item_main_tab, container, false)
                    tabView.findViewById<TextView>(R.id.txt_title).text = adapter!!.getPageTitle(position)
                    // The cast holds because the adapter is the MainPagerAdapter set on the pager
                    // above. The icon is the drawable selector picked in createPages.
                    tabView.findViewById<ImageView>(R.id.img_icon).setImageResource((adapter as MainPagerAdapter).getPageBean(position).icon)
                    return tabView
                }
            })
            // setCustomTabView has to come before setViewPager, since setViewPager creates the tab
            // views through the provider.
            setViewPager(pager)
        }
    }

    /**
     * Tabs with an url this screen has no page for are left out.
     */
    private fun createPages(tabWraps: List<TabWrap>): List<PageBean> = tabWraps.mapNotNull {
        // An unknown url maps to null, which mapNotNull drops. For example, tabs [home, X, my]
        // produce two pages, and the strip shows only those two.
        when (it.url) {
            Constants.HOME_TAB_URI -> PageBean(it.title, R.drawable.teacher_selector_tab_home, HomeFragment())
            Constants.STATICS_TAB_URI -> PageBean(it.title, R.drawable.teacher_selector_tab_statistics, StatisticsFragment())
            Constants.ETV_TAB_URI -> PageBean(it.title, R.drawable.base_selector_tab_etv, ETvPageFragment())
            Constants.MY_TAB_URI -> PageBean(it.title, R.drawable.teacher_selector_tab_my, MyFragment())
            else -> null
        }
    }

    /**
     * Pages keep the order of the list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible fragment reaches RESUMED.
     */
    class MainPagerAdapter(fm: FragmentManager, private val pages: List<PageBean>)
        : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment = pages[position].page

        override fun getCount(): Int = pages.size

        override fun getPageTitle(position: Int): CharSequence = pages[position].title

        fun getPageBean(position: Int): PageBean = pages[position]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReLoginEvent(event: ReLoginEvent) {
        mPresenter.doReLogin(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means the bus no longer holds a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
