/*
 * Shows a titled vertical list of sale courses for the category code received through routing, and
 * opens a course when a row is tapped. initData injects code and title from the intent extras,
 * then builds SaleCourseListPresenter with that code and attaches it to start the request. The
 * presenter calls back into showContent, which either shows txt_empty or fills CourseAdapter,
 * whose CourseViewHolder binds cover, title and intro for each row. Video courses and other
 * courses open different Floo destinations.
 */
package com.welvidor.qualaren.salekit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.welvidor.qualaren.salekit_api.bean.SaleCourse
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.salekit_activity_course_list.*

@Route(path = "/salekit/courseList")
class SaleCourseListActivity : BaseMvpActivity() {

    private lateinit var presenter: SaleCourseListPresenter

    private lateinit var adapter: CourseAdapter

    override fun getLayoutResource(): Int = R.layout.salekit_activity_course_list

    // Set by inject from the "code" extra and stays "" when that extra is absent; the presenter
    // takes it as its category code.
    @JvmField
    var code = ""

    @JvmField
    var title = ""

    override fun initViews(savedInstanceState: Bundle?) {
        txt_title_view.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
        txt_title_view.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }

        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(
            VLinearSpacingItemDecoration(
                ResUtils.getDimen(
                    R.dimen.reventon_25dp
                ),
                ResUtils.getDimen(R.dimen.reventon_15dp),
                ResUtils.getDimen(R.dimen.reventon_15dp)
            )
        )
        adapter = CourseAdapter()
        rv.adapter = adapter
        // getItemAt's result is cast with as?, so a null or non-SaleCourse item makes the tap do
        // nothing; isVideoCourse decides whether videoEncryptId, or encryptId with title, is
        // passed on.
        adapter.setOnItemClickListener { position ->
            val course = adapter.getItemAt(position) as? SaleCourse
            if (course != null) {
                if (course.isVideoCourse()) {
                    Floo.toAliEncryptPlay(this, course.videoEncryptId)
                } else {
                    Floo.toCoursewareDetail(this, course.encryptId, course.title)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before title and code are read below; without it both stay "" and the presenter
        // would request with an empty code.
        ARouter.getInstance().inject(this)

        txt_title_view.txtTitle.text = title

        presenter = SaleCourseListPresenter(this, this, code)
        presenter.attach()
    }

    // The presenter calls this on the main thread with the fetched list, or with an empty list on
    // a null result or an error. An empty list calls hideG on rv and toShow on txt_empty; any
    // other list does the reverse and then refreshes the whole adapter. It uses adapter, which is
    // lateinit and set in initViews, so initViews must have run first.
    fun showContent(t: List<SaleCourse>) {
        if (t.isEmpty()) {
            rv.hideG()
            txt_empty.toShow()
        } else {
            txt_empty.hideG()
            rv.toShow()
            adapter.setData(t)
            adapter.notifyDataSetChanged()
        }
    }

    class CourseAdapter : BaseRecyclerAdapter<SaleCourse, CourseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
            return CourseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.salekit_item_course, parent, false)
            )
        }
    }

    class CourseViewHolder(itemView: View) : BaseViewHolder<SaleCourse>(itemView) {
        private val imgCourse: ImageView = itemView.findViewById(R.id.img_course)
        private val txtName: TextView = itemView.findViewById(R.id.txt_name)
        private val txtIntro: TextView = itemView.findViewById(R.id.txt_intro)

        override fun onBindViewHolder(t: SaleCourse, position: Int) {
            Glide.with(imgCourse).load(t.coverPhoto)
                .placeholder(R.drawable.base_img_holder)
                .into(imgCourse)

            txtName.text = t.title
            txtIntro.text = t.intro
        }
    }
}
