/*
 * Shows a list of courseware in a RecyclerView beneath two drop-down filter headers. The presenter
 * feeds the list and both sets of filter options back through the CourseView callbacks. Tapping a
 * header swaps its ChildFilterView into the shared filter_layout container with an animated
 * transition and flips that header's arrow. A choice made inside a panel comes back as an
 * OnSelectedEvent on the EventBus, which closes the panel, relabels the header and asks the
 * presenter for new data. mCurFilterView and mCurTextView remember the last opened panel and its
 * header, and the open, close and select paths all read them.
 */
package com.qualaren.ycl.courseware

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ResUtils
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.Fade
import com.transitionseverywhere.Slide
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet
import com.qualaren.ycl.courseware.bean.FilterBean
import com.qualaren.ycl.courseware.event.OnSelectedEvent
import com.qualaren.ycl.courseware.http.CoursewareResp
import com.qualaren.ycl.courseware.view.ChildFilterView
import com.qualaren.ycl.courseware.view.CourseAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/courseware/list")
class CoursewareActivity : BaseActivity(), CourseView {
    /**
     * Holds the course rows; the presenter's showTeacherData replaces its contents and the item
     * click listener reads rows back from it by position.
     */
    private val mTeacherAdapter = CourseAdapter(0)
    private lateinit var mRecyclerView : RecyclerView
    private lateinit var mPresenter : CoursePresenter

    private lateinit var mFilterLayout : LinearLayout
    private lateinit var mArtFilterView: ChildFilterView
    private lateinit var mGradeFilterView: ChildFilterView
    /**
     * The panel opened most recently; it stays set after the panel closes, so the next tap on the
     * same header toggles it rather than treating it as a new panel.
     */
    private var mCurFilterView: View? = null
    /**
     * The header label that onSelected recolours and renames once a choice arrives.
     */
    private var mCurTextView : TextView? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Must happen before any OnSelectedEvent can be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this)
        ARouter.getInstance().inject(this)
        mFilterLayout = findViewById(R.id.filter_layout)
        mRecyclerView = findViewById(R.id.recycle_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mTeacherAdapter
        mPresenter = CoursePresenter(this, this)
        findViewById<TextTitleView>(R.id.head_view).txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
        findViewById<TextTitleView>(R.id.head_view).txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        findViewById<TextTitleView>(R.id.head_view).txtTitle.setText(R.string.courseware)

        // The click listeners set here read mArtFilterView and mGradeFilterView only when clicked,
        // so creating those views on the next lines is early enough.
        initFilter()

        mGradeFilterView = ChildFilterView(this)
        mArtFilterView = ChildFilterView(this)

        // This is the same container as mFilterLayout, so a tap on it hides the open panel and
        // resets that panel's arrow.
        findViewById<LinearLayout>(R.id.filter_layout).setOnClickListener {
            mFilterLayout.visibility = View.GONE
            val tempView = mCurFilterView
            if (tempView != null) {
                downArrow(tempView)
            }
        }

        mTeacherAdapter.setOnItemClickListener {
            val resp = mTeacherAdapter.getItemAt(it)
            if (resp != null) {
                CoursewareDetailActivity.enter(applicationContext, resp)
            }
        }
    }

    private fun initFilter() {

        findViewById<LinearLayout>(R.id.group_child).setOnClickListener {
            showFilterView(mArtFilterView, findViewById(R.id.txt_child))
        }
        findViewById<LinearLayout>(R.id.group_art).setOnClickListener {
            showFilterView(mGradeFilterView, findViewById(R.id.txt_art_language))
        }
    }

    /**
     * Opens, closes or switches the drop-down panel. If the same panel is already open it closes;
     * if it is closed it opens again; a different panel resets the previous arrow and opens. For
     * example, tap the child header (opens, up arrow), tap it again (closes, down arrow), then tap
     * the art header (the child arrow stays down and the art panel opens).
     */
    private fun showFilterView(view: View, textView: TextView) {
        // The container holds only one panel at a time, so the previous one is removed before the
        // new one is added.
        mFilterLayout.removeAllViews()
        mFilterLayout.addView(view)

        val transitionSet = TransitionSet()
        val fade = Fade().addTarget(mFilterLayout)
        transitionSet
                .addTransition(fade)
                .addTransition(ChangeBounds())
                .addTransition(Slide(Gravity.TOP).addTarget(view))
        transitionSet.interpolator = DecelerateInterpolator()

        // The transition records the layout as it is at this call, so the visibility changes that
        // follow are the ones that get animated.
        TransitionManager.beginDelayedTransition(window.decorView as ViewGroup, transitionSet)

        if (view == mCurFilterView) {
            if (mFilterLayout.visibility == View.VISIBLE) {
                mFilterLayout.visibility = View.GONE
                downArrow(view)
            } else {
                mFilterLayout.visibility = View.VISIBLE
                upArrow(view)
            }
        } else {
            mCurFilterView?.let {
                downArrow(it)
            }
            mFilterLayout.visibility = View.VISIBLE
            upArrow(view)
        }
        mCurFilterView = view
        mCurTextView = textView
    }

    /**
     * mArtFilterView drives the iv_child icon; any other view drives iv_art_language. downArrow
     * uses the same mapping.
     */
    private fun upArrow(filterView: View) {
        if (mArtFilterView == filterView) {
            findViewById<ImageView>(R.id.iv_child).setImageResource(R.drawable.course_up_arrow)
        } else {
            findViewById<ImageView>(R.id.iv_art_language).setImageResource(R.drawable.course_up_arrow)
        }
    }

    private fun downArrow(filterView: View) {
        if (mArtFilterView == filterView) {
            findViewById<ImageView>(R.id.iv_child).setImageResource(R.drawable.course_down_arrow)
        } else {
            findViewById<ImageView>(R.id.iv_art_language).setImageResource(R.drawable.course_down_arrow)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter.start()
    }

    override fun getLayoutResource(): Int = R.layout.courseware_activity_layout

    override fun showTeacherData(beans: List<CoursewareResp>) {
        mTeacherAdapter.setData(beans)
        mTeacherAdapter.notifyDataSetChanged()
    }

    /**
     * An empty list returns early, leaving the header and panel as they were. Otherwise the first
     * option is marked selected and shown as the header text before the panel gets the list.
     */
    override fun showGradeFilter(beans: List<FilterBean>) {
        if (beans.isEmpty()) {
            return
        }
        findViewById<TextView>(R.id.txt_art_language).text = beans[0].name
        findViewById<TextView>(R.id.txt_art_language).setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
        beans[0].isSelected = true
        mGradeFilterView.setData(beans)
    }

    override fun showLanguageFilter(beans: List<FilterBean>) {
        if (beans.isEmpty()) {
            return
        }

        findViewById<TextView>(R.id.txt_child).text = beans[0].name
        findViewById<TextView>(R.id.txt_child).setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
        beans[0].isSelected = true
        mArtFilterView.setData(beans)
    }

    /**
     * Delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelected(even: OnSelectedEvent) {
        // The arrow to reset is picked from the header that opened the panel, not from the event.
        if (mCurTextView == findViewById<TextView>(R.id.txt_child)) {
            downArrow(mArtFilterView)
        } else {
            downArrow(mGradeFilterView)
        }
        mFilterLayout.visibility = View.GONE
        mCurTextView?.setTextColor(ResUtils.getColor(R.color.reventon_00aecb))
        mCurTextView?.text = even.bean.name

        // Type 1 reloads the course list and type 2 reloads the grade options; any other type only
        // updates the header.
        when (even.bean.type) {
            1 -> {
                mPresenter.queryList(even.bean.id)
            }
            2 -> {
                mPresenter.queryGrade(even.bean.id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
