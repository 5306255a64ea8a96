/*
 * Shows one class's lessons as a horizontal tab strip above a three-page pager, and keeps the
 * title bar's right button in step with whichever page is on screen. Start-up runs through
 * initData: ARouter fills the route fields, a Dagger component built from them injects the
 * presenter, and attach hands control to it. Lesson lists come back through displayLessonBeen.
 * Picking a lesson rebuilds the pager. The update*Option callbacks store flags that checkBatch and
 * checkRemind read to make the right button a menu or a remind action, or to hide it.
 */
package com.qualaren.ycl.clazz.lesson

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.util.CommonUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz.view.LessonAdapter
import com.qualaren.ycl.clazz_api.ClazzTransition
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import com.qualaren.ycl.clazz_api.bean.LessonBean
import kotlinx.android.synthetic.main.clazz_activity_lesson_detail.*
import javax.inject.Inject

/**
 * Extras named tag, clazzId and lessonId are copied into the fields below by the ARouter injector
 * when initData calls inject.
 */
@Route(path = "/clazz/lessonDetail")
class LessonDetailActivity : BaseMvpActivity(), LessonDetailContract.View, ILessonDetail {

    @JvmField var mTag: String?=null
    @JvmField var mClzId: String?=null
    @JvmField var mLessonId: String?=null

    @Inject
    lateinit var mPresenter: LessonDetailPresenter

    /**
     * One strip adapter lives for the whole activity; displayLessonBeen refills it instead of
     * replacing it.
     */
    private val mLessonAdapter = LessonAdapter()
    /**
     * The lesson last chosen by selectLesson; it is null until a list has arrived and a position
     * with an item was picked.
     */
    private var mLessonBean: LessonBean?=null

    // 试听选项
    private var mShowAuditionOption = false
    // 批量操作选项
    private var mShowBatchOption = false
    // 回课提醒选项
    private var  mShowRemindHomework = false
    override fun getLayoutResource() = R.layout.clazz_activity_lesson_detail

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtTitle.setText(R.string.clazz_lesson_detail)
        view_title.txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener { sendBackKeyEvent() }

        recycler_tab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_tab.adapter = mLessonAdapter
        // A tapped tab goes through the same selectLesson path as the initial selection.
        mLessonAdapter.setOnItemClickListener { pos -> selectLesson(pos) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before the component is built, because the module is given mTag, mClzId
        // and mLessonId.
        ARouter.getInstance().inject(this)

        // This stays null when the tag is null or blank; otherwise it is looked up in
        // ClazzTransition under that tag.
        var clazzBean:ClazzBean?=null
        if(!mTag.isNullOrBlank()){
            clazzBean = ClazzTransition.get(mTag!!)
        }
        // Null ids are passed on as empty strings, so the module never receives null for them.
        DaggerLessonDetailActivityComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .lessonDetailPresenterModule(LessonDetailPresenterModule(this, this, clazzBean,mClzId?:"",mLessonId?:""))
                .build()
                .inject(this)

        // This is called only after inject, since mPresenter is lateinit and reading it earlier
        // would throw.
        mPresenter.attach()
    }

    /**
     * If getItemAt yields null for pos, the strip shows the new list but the selection and pages
     * are left unchanged.
     */
    override fun displayLessonBeen(lessonBeen: List<LessonBean>, pos: Int) {
        mLessonAdapter.setData(lessonBeen)
        mLessonAdapter.notifyDataSetChanged()
        selectLesson(pos)
    }

    /**
     * Updates the highlight and scrolls the strip so the tab is visible, then rebuilds the pages
     * for the new lesson.
     */
    private fun selectLesson(pos: Int) {
        val lessonBean = mLessonAdapter.getItemAt(pos)
        if(lessonBean != null) {
            mLessonBean = lessonBean
            mLessonAdapter.updateSelectLesson(pos)
            recycler_tab.scrollToPosition(pos)
            displayPage()
        }
    }

    private fun displayPage() {
        // The page index is read before the new adapter is set and restored after it, so switching
        // lessons keeps the user on the same page, e.g. homework at index 1.
        val currentItem = view_page.currentItem
        // A new adapter means new fragment instances on every lesson selection.
        val viewPagerAdapter = createPageAdapter()
        view_page.adapter = viewPagerAdapter
        // With three pages this is 2, so every page stays alive off screen.
        view_page.offscreenPageLimit = viewPagerAdapter.count - 1
        view_tab.setViewPager(view_page)
        view_page.currentItem = currentItem
        view_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Both checks run on every page change. Each acts only on its own fragment type, and
            // both hide the button for PerformanceFragment.
            override fun onPageSelected(position: Int) {
                checkRemind(viewPagerAdapter.getFragment(position))
                checkBatch(viewPagerAdapter.getFragment(position))
            }
        })
    }

    private fun createPageAdapter(): LessonDetailPageAdapter {
        return LessonDetailPageAdapter(supportFragmentManager)
    }

    override fun provideLessonBean(): LessonBean? {
        return mLessonBean
    }

    override fun updateAuditionOption(showEnable: Boolean) {
        mShowAuditionOption = showEnable
        // This assumes displayPage has already installed the pager adapter; otherwise the cast
        // fails.
        val pagerAdapter = view_page.adapter as LessonDetailPageAdapter
        // The audition flag is part of the batch menu's condition, so it re-runs checkBatch rather
        // than a separate check.
        checkBatch(pagerAdapter.getFragment(view_page.currentItem))
    }

    override fun updateBatchOption(showEnable: Boolean) {
        mShowBatchOption = showEnable
        val pagerAdapter = view_page.adapter as LessonDetailPageAdapter
        checkBatch(pagerAdapter.getFragment(view_page.currentItem))
    }

    /**
     * For CheckListPageFragment, the right button becomes a more-menu when either the batch or the
     * audition flag is on. The menu always holds the batch item (tag 1) and adds the survey item
     * (tag 0) only when hasTryListen is true. Other fragment types, such as HomeworkFragment,
     * leave the button untouched.
     */
    private fun checkBatch(fragment: Fragment) {
        if (fragment is PerformanceFragment) {
            view_title.txtRight.visibility = View.GONE
        } else if (fragment is CheckListPageFragment) {
            if (mShowBatchOption || mShowAuditionOption) {
                view_title.txtRight.apply {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.base_more_72, 0)
                    visibility = View.VISIBLE
                    // This clears any reminder text left by checkRemind, so only the icon shows.
                    text = ""
                    // The menu list is built at click time, so hasTryListen reflects the
                    // fragment's state at that moment.
                    setOnClickListener {
                        val menus = ArrayList<SimpleOptionMenu>()
                        // 试听选项
                        if (fragment.hasTryListen()) {
                            menus.add(SimpleOptionMenu("试听问卷", 0))
                        }
                        menus.add(SimpleOptionMenu("学员批量操作", 1))
                        YCLSimpleOptionsDialog.Builder().setCancelText(ResUtils.getString(R.string.reventon_cancel))
                                .setOnCancelClickListener { d, _ -> d.dismiss() }
                                .setOptionMenus(menus)
                                .setOnOptionClickListener { d, tag ->
                                    d.dismiss()
                                    // The listener gets the menu's tag: 0 is the survey, 1 the batch.
                                    if (tag == 0) {
                                        fragment.showSurveyAction()
                                    } else if (tag == 1) {
                                        fragment.showBatchOperationDialog()
                                    }
                                }
                                .build().show(supportFragmentManager, "batch_operate")
                    }
                }

            } else {
                view_title.txtRight.visibility = View.GONE
            }
        }
    }

    override fun updateRemindOption(showEnable: Boolean) {
        mShowRemindHomework = showEnable
        val pagerAdapter = view_page.adapter as LessonDetailPageAdapter
        checkRemind(pagerAdapter.getFragment(view_page.currentItem))
    }

    /**
     * This mirrors checkBatch for HomeworkFragment: txtRight turns into a text button that calls
     * remind2SubmitHomework, and only while the remind flag is on.
     */
    private fun checkRemind(fragment: Fragment) {
        if (fragment is PerformanceFragment) {
            view_title.txtRight.visibility = View.GONE
        } else if (fragment is HomeworkFragment) {
            if (mShowRemindHomework) {
                view_title.txtRight.apply {
                    // This removes the more icon that checkBatch may have set, since both checks
                    // share txtRight.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    visibility = View.VISIBLE
                    text = "回课提醒"
                    CommonUtils.setTextAppearance(this, R.style.reventon_font_16sp_00aecb)
                    // This replaces any menu listener left by checkBatch.
                    setOnClickListener { fragment.remind2SubmitHomework(); }
                }
            } else {
                view_title.txtRight.visibility = View.GONE
            }
        }
    }

    /**
     * Drops the ClazzTransition entry stored under this tag, then detaches the presenter before
     * the base class tears down.
     */
    override fun onDestroy() {
        ClazzTransition.remove(mTag ?: "")
        mPresenter.detach()
        super.onDestroy()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed; the others go no
     * further than started.
     */
    private class LessonDetailPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Fragments are created once per adapter and handed back by getItem, so getFragment
         * returns the same instances the pager shows. The titles are indexed in parallel with
         * them.
         */
        private val mFragments = arrayOf(CheckListPageFragment.newInstance(), HomeworkFragment.newInstance(), PerformanceFragment())
        private val mTitles = arrayOf(R.string.clazz_lesson_learner_sign, R.string.clazz_lesson_homework, R.string.clazz_lesson_performance)

        override fun getItem(position: Int) = mFragments[position]

        override fun getCount() = mFragments.size

        override fun getPageTitle(position: Int): CharSequence {
            return ResUtils.getString(mTitles[position])
        }

        fun getFragment(position: Int): Fragment {
            return mFragments[position]
        }

    }
}
