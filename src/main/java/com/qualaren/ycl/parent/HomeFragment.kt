/*
 * Builds the parent home tab and shows what HomePresenter loads. initViews sets up the banner and
 * two two-column grids with their click routes. initData then injects the presenter through Dagger
 * and attaches it, and the presenter calls back into displayContent and showUnreadNum. Each
 * section hides itself when its list is empty.
 */
package com.qualaren.ycl.parent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.ILinkImage
import com.teltalor.reventon.ui.view.banner.ImageAdapter
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.views.CourseAdapter
import com.qualaren.ycl.etv.views.EtvAdapter
import com.qualaren.ycl.etv_api.bean.EtvTransition
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.parent.bean.HomeContentBean
import com.qualaren.ycl.parent.event.TabRequestChangeEvent
import com.youth.banner.Banner
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Parent home tab: banners, recommended courses, recommended ETV and the unread message count.
 */
class HomeFragment : BaseFragment(), HomeContract.View {

    /**
     * Set only by the injector in initData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: HomePresenter

    private val mBannerAdapter = ImageAdapter()
    private val mCourseAdapter = CourseAdapter()
    private val mEtvAdapter = EtvAdapter()

    override fun getLayoutResource() = R.layout.parent_frag_home

    override fun initViews(view: View) {
        super.initViews(view)
        // Adds the status bar height to the top padding so content starts below the bar; the other
        // sides keep their padding.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + ResUtils.getStatusBarHeight(requireActivity()),
            view.paddingRight,
            view.paddingBottom
        )
        view.findViewById<Banner<ILinkImage, ImageAdapter>>(R.id.banner).setAdapter(mBannerAdapter)
        // A banner tap opens that banner's jumpUrl in the web screen.
        mBannerAdapter.setOnClickListener { Floo.toWeb(requireContext(), it.jumpUrl) }

        view.findViewById<RecyclerView>(R.id.recycler_course).apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, ResUtils.getDimen(R.dimen.reventon_10dp), true))
            adapter = mCourseAdapter
        }
        mCourseAdapter.setOnItemClickListener { position ->
            val course = mCourseAdapter.data[position]
            Floo.toCourseDetail(requireContext(), course.code, course.thumb, course.title, course.intro)
        }

        view.findViewById<RecyclerView>(R.id.recycler_etv).apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, ResUtils.getDimen(R.dimen.reventon_10dp), true))
            adapter = mEtvAdapter
        }
        mEtvAdapter.setOnItemClickListener {
            // The ETV item is stored in EtvTransition under a key taken from the clock, and only
            // that key is passed to the play screen.
            val bizId = System.currentTimeMillis().toString()
            EtvTransition.add(bizId, mEtvAdapter.data[it])
            Floo.toEtvPlay(requireContext(), bizId)
        }

        view.findViewById<TextView>(R.id.txt_course_more).setOnClickListener {
            // The more links do not navigate by themselves; they post a tab change request
            // carrying the tab key on the default EventBus.
            EventBus.getDefault().post(TabRequestChangeEvent("course"))
        }
        view.findViewById<TextView>(R.id.txt_etv_more).setOnClickListener {
            EventBus.getDefault().post(TabRequestChangeEvent("etv"))
        }
    }

    override fun initData() {
        super.initData()
        // Injection must come before attach because mPresenter is lateinit. HomeModule receives
        // the fragment twice, as view and as lifecycle provider.
        DaggerHomeFragmentComponent.builder()
            .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
            .homeModule(HomeModule(this, this))
            .build()
            .inject(this)
        mPresenter.attach()
    }

    override fun displayContent(bean: HomeContentBean) {
        // requireView throws once the view is gone, but the presenter stops delivering at
        // DESTROY_VIEW, so no late result reaches this point.
        val view = requireView()
        mBannerAdapter.updateData(bean.banner)
        // An empty list hides the whole section, and a later call with items shows it again.
        view.findViewById<View>(R.id.banner).visibility = if (bean.banner.isEmpty()) View.GONE else View.VISIBLE

        mCourseAdapter.setData(bean.course)
        mCourseAdapter.notifyDataSetChanged()
        view.findViewById<View>(R.id.linear_course).visibility = if (bean.course.isEmpty()) View.GONE else View.VISIBLE

        mEtvAdapter.setData(bean.etv)
        mEtvAdapter.notifyDataSetChanged()
        view.findViewById<View>(R.id.linear_etv).visibility = if (bean.etv.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showUnreadNum(num: String) {
        val txtUnread = requireView().findViewById<TextView>(R.id.txt_unread)
        // Example: " 12 " trims to 12 and shows the count; empty or non-numeric text becomes 0 and
        // hides the badge.
        val count = num.trim().toIntOrNull() ?: 0
        txtUnread.text = getString(R.string.parent_home_unread, count)
        txtUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
