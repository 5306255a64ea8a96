/*
 * Shows the parent's students as one row each in linear_stu_holder and marks the current student
 * with the img_crt_stu image. initData first lets ARouter inject, then builds the Dagger component
 * with this activity as both view and lifecycle, and only then attaches the presenter, which
 * starts the first fetch. The presenter calls showStudents to rebuild every row and
 * displayCrtStudent to move the marker after a switch. Each row keeps its student id in its tag,
 * so the marker can move without reloading the list.
 */
package com.qualaren.ycl.parent

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.ext.removeExtraZero
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.qualaren.ycl.parent.bean.StuBean

import kotlinx.android.synthetic.main.parent_activity_stu_info.*

import javax.inject.Inject

@Route(path = "/parent/stuInfo")
class StuInfoActivity : BaseMvpActivity(), StuInfoContract.View {

    @Inject
    lateinit var mPresenter: StuInfoPresenter

    override fun getLayoutResource() = R.layout.parent_activity_stu_info

    /**
     * The left title text gets a gray arrow and acts as back through sendBackKeyEvent.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val tvLeft = view_title.txtLeft
        tvLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        tvLeft.setOnClickListener { sendBackKeyEvent() }
        view_title.txtTitle.text = getString(R.string.parent_stu_switch)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // mPresenter is lateinit and is only assigned by inject(this), so attach below must come
        // after this chain or it would throw.
        DaggerStuInfoComponent
                .builder()
                .applicationComponent((application as IApplicationComponent).applicationComponent)
                .stuInfoModule(StuInfoModule(this, this))
                .build()
                .inject(this)

        mPresenter.attach()
    }

    /**
     * Walks the existing rows instead of inflating new ones, which requires every child of the
     * holder to carry the String id tag set in showStudents.
     */
    override fun displayCrtStudent(crtId: String) {
        for (i in 0 until linear_stu_holder.childCount) {
            val stuItemView = linear_stu_holder.getChildAt(i)
            val stuId = stuItemView.tag as String

            val imgCrt = stuItemView.findViewById<ImageView>(R.id.img_crt_stu)
            // Only the row whose tag equals crtId shows the marker, and an id matching no row
            // hides them all.
            if (crtId == stuId) {
                imgCrt.toShow()
            } else {
                imgCrt.hideG()
            }
        }
    }

    override fun showStudents(stus: List<StuBean>, crtId: String) {
        // Clears old rows so that a repeated call replaces the list instead of appending to it.
        linear_stu_holder.removeAllViews()
        for (stuBean in stus) {
            // Passing false for attachToRoot uses the holder for layout params, and the row is
            // added explicitly at the end of the loop.
            val stuItemView = LayoutInflater.from(this).inflate(R.layout.parent_item_stu_info, linear_stu_holder, false)

            val imgAvatar = stuItemView.findViewById<ImageView>(R.id.img_avatar)
            // The student's default avatar is the placeholder while loading and also the fallback
            // on failure, and the image is cropped to a circle.
            Glide.with(this).load(stuBean.avatar).apply(RequestOptions().placeholder(stuBean.defaultAvatar).error(stuBean.defaultAvatar).circleCrop()).into(imgAvatar)

            val txtName = stuItemView.findViewById<TextView>(R.id.txt_name)
            txtName.text = stuBean.name

            val txtLesson = stuItemView.findViewById<TextView>(R.id.txt_available_lessons)
            // Remaining lessons are total minus finished, so 20 and 8 give 12, and the difference
            // goes through removeExtraZero before filling the string resource.
            txtLesson.text = String.format(getString(R.string.parent_available_lessons), "${(stuBean.totalLessons - stuBean.finishedLessons).removeExtraZero()}")

            val imgCrt = stuItemView.findViewById<ImageView>(R.id.img_crt_stu)
            if (crtId == stuBean.id) {
                imgCrt.toShow()
            } else {
                imgCrt.hideG()
            }

            // displayCrtStudent reads this tag back to find the current row.
            stuItemView.tag = stuBean.id
            // The presenter ignores a tap on the student who is already current.
            stuItemView.setOnClickListener {
                mPresenter.switchStu(stuBean.id)
            }

            linear_stu_holder.addView(stuItemView)
        }
    }

}
