/*
 * Shows the detail rows of one courseware item. The screen is started either through enter() with
 * a whole CoursewareResp, or by ARouter route with an encrypt id and an optional title. initData
 * passes whichever input it finds to CoursewareDetailPresenter and calls attach; the presenter
 * then pushes rows back through showList, and onDestroy detaches it.
 */
package com.qualaren.ycl.courseware

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.view.TextTitleView
import com.teltalor.reventon.ui.BaseActivity
import com.teltalor.reventon.util.ActivityUtils
import com.qualaren.ycl.courseware.http.CoursewareResp
import com.qualaren.ycl.courseware.view.DetailAdapter

@Route(path = "/courseware/detail")
class CoursewareDetailActivity : BaseActivity(), CoursewareDetailView {
    /**
     * Plain public fields, because the ARouter injector assigns them directly.
     */
    @JvmField
    var mEncryptId : String = ""

    @JvmField
    var mTitle : String = ""

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter : DetailAdapter
    private lateinit var mPresenter: CoursewareDetailPresenter
    private var mCoursewareResp: CoursewareResp? = null

    override fun getLayoutResource(): Int {
        return R.layout.courseware_activity_detail_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mPresenter = CoursewareDetailPresenter(this, this)
        mAdapter = DetailAdapter()
        mRecycleView.adapter = mAdapter

        findViewById<TextTitleView>(R.id.head_view).txtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54,0,0,0)
        findViewById<TextTitleView>(R.id.head_view).txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
    }

    /**
     * The serialized item from enter() takes priority. ARouter injection runs only when that item
     * is absent, so a launch through enter() leaves mTitle as "" and the title falls back to
     * courseware_detail.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mCoursewareResp = intent.getSerializableExtra("courseware_data") as CoursewareResp?
        if (mCoursewareResp!=null) {
            mPresenter.setCoursewareResp(mCoursewareResp!!)
        } else {
            ARouter.getInstance().inject(this)
            mPresenter.setEncryptId(mEncryptId)
        }

        // A title that is blank, including one made only of spaces, also gets the default string.
        if (mTitle.isBlank()) {
            findViewById<TextTitleView>(R.id.head_view).txtTitle.setText(R.string.courseware_detail)
        } else {
            findViewById<TextTitleView>(R.id.head_view).txtTitle.setText(mTitle)
        }

        // Called after the presenter has been given its input, which it needs before it starts.
        mPresenter.attach()
    }

    override fun showList(beans: List<DetailBaseData>?) {
        mAdapter.setBaseDataList(beans)
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detach()
    }

    companion object {
        /**
         * Puts the item under the "courseware_data" key that initData reads back.
         */
        fun enter(context: Context, resp: CoursewareResp) {
            val intent = Intent(context, CoursewareDetailActivity::class.java)
            intent.putExtra("courseware_data", resp)
            ActivityUtils.startActivity(context, intent)
        }
    }
}
