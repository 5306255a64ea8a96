/*
 * Parent home screen: a ViewPager of tab pages with a SmartTabLayout tab bar above it. initData
 * registers with EventBus, injects MainPresenter through the Dagger component and then attaches
 * it. displayTabs, the View callback, receives the tab list and maps each tab URL to a fragment
 * and an icon. It records a string tag for each known page in mPageTags, then installs the pager
 * adapter and the custom tab views. EventBus events later switch the current page by tag or pass a
 * re-login to the presenter, and onDestroy unregisters the activity.
 */
package com.qualaren.ycl.parent

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.event.ReLoginEvent
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.qualaren.ycl.etv.ETvPageFragment
import com.qualaren.ycl.parent.bean.PageBean
import com.qualaren.ycl.parent.event.TabRequestChangeEvent
import com.qualaren.ycl.teacher_api.bean.TabWrap
import io.reactivex.Observable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/parent/main")
class MainActivity : BaseMvpActivity(), MainContract.View {
    /**
     * Set by inject in initData; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: MainPresenter
    /**
     * Tags of the known pages, in the order their fragments were created; getPageIndex maps a tag
     * to a pager position through this order.
     */
    private val mPageTags: MutableList<String> = mutableListOf()


    override fun getLayoutResource(): Int = R.layout.parent_activity_main

    override fun initViews(savedInstanceState: Bundle?) {
        // Content is laid out under a transparent status bar, and dark status bar icons are
        // requested so they stay visible on a light background.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // inject must complete before mPresenter.attach(), since mPresenter is lateinit.
        DaggerMainActivityComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .mainPresenterModule(MainPresenterModule(this,this))
                .build()
                .inject(this)
        mPresenter.attach()
    }

    override fun displayTabs(t: List<TabWrap>) {
        // Cleared so that a repeated displayTabs call does not keep stale tags; createPageBeen
        // refills the list.
        mPageTags.clear()
        findViewById<ViewPager>(R.id.view_pager).run {
            this.adapter = HomePagerAdapter(
                    supportFragmentManager,
                    createPageBeen(t)
            )
        }
        // SmartTabLayout applies the custom tab provider only if it is set before setViewPager,
        // which builds the tab views.
        findViewById<SmartTabLayout>(R.id.view_tab).setCustomTabView(object :SmartTabLayout.TabProvider{
            override fun createTabView(p0: ViewGroup?, p1: Int, p2: PagerAdapter?): View {
                // The cast holds because displayTabs installs a HomePagerAdapter just above.
                val adapter = p2 as HomePagerAdapter
                val tabView = LayoutInflater.from(this@MainActivity).inflate(R.layout.parent_item_main_tab,p0,false)
                val imgTab = tabView.findViewById<ImageView>(R.id.img_icon)
                val txtTab = tabView.findViewById<TextView>(R.id.txt_title)
                val title = p2.getPageTitle(p1)
                txtTab.text = title
                imgTab.setImageResource(adapter.getPagerBean(p1).icon)
                return tabView
            }
        })
        findViewById<SmartTabLayout>(R.id.view_tab).apply {
            setViewPager(this@MainActivity.findViewById<ViewPager>(R.id.view_pager))
        }
    }

    private fun createPageBeen(tabWraps: List<TabWrap>): List<PageBean> {
        // fromIterable with no scheduler emits synchronously, so blockingGet returns on the
        // calling thread with the pages in tab order.
        return Observable.fromIterable(tabWraps)
                .map {
                    val page: Fragment
                    // Example: tabs with the home and mine URLs produce tags ["home", "my"] and
                    // pages HomeFragment and MyFragment.
                    val tabIconRes: Int = when (it.url) {
                        "iarts://parent/controller/etv" -> {
                            mPageTags.add("etv")
                            page = ETvPageFragment()
                            R.drawable.base_selector_tab_etv
                        }
                        "iarts://parent/controller/articles" -> {
                            mPageTags.add("course")
                            page = CourseFragment()
                            R.drawable.parent_selector_tab_course
                        }
                        "iarts://parent/controller/home" -> {
                            mPageTags.add("home")
                            page = HomeFragment()
                            R.drawable.base_selector_tab_home
                        }
                        "iarts://parent/controller/mine" -> {
                            mPageTags.add("my")
                            page = MyFragment()
                            R.drawable.base_selector_tab_my
                        }
                        else -> {
                            page = Fragment()
                            R.drawable.base_selector_tab_my
                        }
                    }
                    PageBean(it.title, tabIconRes, page)
                }
                .toList()
                .blockingGet()
    }

    /**
     * Only the visible page is resumed, and the others stay started. getItem returns the fragments
     * already built in createPageBeen.
     */
    class HomePagerAdapter(fm: FragmentManager, private val pageBeen: List<PageBean>)
        : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return pageBeen[position].page
        }

        override fun getCount(): Int {
            return pageBeen.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pageBeen[position].title
        }

        /**
         * Used by the tab provider to read each tab's icon resource.
         */
        fun getPagerBean(position: Int): PageBean =
                pageBeen[position]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReLoginEvent(event: ReLoginEvent) {
        // Re-login is handed to the presenter, with this activity as the Context.
        mPresenter.doReLogin(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabRequestChange(event : TabRequestChangeEvent){
        val currentIndex = event.tabTag
        // The tag in the event selects the page by matching against mPageTags.
        findViewById<ViewPager>(R.id.view_pager).currentItem = getPageIndex(currentIndex)
    }

    /**
     * An unknown tag falls back to position 0; for example, with tags ["home", "my"], "my" gives 1
     * and "course" gives 0.
     */
    private fun getPageIndex(tag: String): Int {
        return if (mPageTags.indexOf(tag) >= 0) {
            mPageTags.indexOf(tag)
        } else {
            0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
