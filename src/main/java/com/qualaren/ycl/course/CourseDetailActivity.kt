/*
 * Shows a course's poster, title and intro, received as route extras, above a paged list of course
 * videos. initData injects the extras, fills the header, then creates and attaches the presenter.
 * displayVideos replaces the list for the first page and appendVideos extends it for later pages.
 * Scrolling near the end asks the presenter for more, and tapping a video with an encrypted id
 * opens its web page.
 */
package com.qualaren.ycl.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.http.IPConfig
import com.teltalor.reventon.mvp.BaseMvpActivity
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.views.CourseVideoAdapter
import com.qualaren.ycl.course_api.resp.CourseVideoResp
import com.qualaren.ycl.floo.Floo
import kotlinx.android.synthetic.main.course_activity_detail.*
import java.net.URLEncoder

@Route(path = "/course/detail")
class CourseDetailActivity : BaseMvpActivity() {
    /**
     * These route extras are filled by the ARouter inject call in initData; each keeps its empty
     * default when the extra is absent.
     */
    @Autowired(name = "courseCode")
    @JvmField var mCourseCode: String = ""

    @Autowired(name = "coursePoster")
    @JvmField var mCoursePoster: String = ""

    @Autowired(name = "courseTitle")
    @JvmField var mCourseTitle: String = ""

    @Autowired(name = "courseIntro")
    @JvmField var mCourseIntro: String = ""

    val mAdapter = CourseVideoAdapter()

    companion object {
        // The number of rows from the list end at which the scroll listener requests the next
        // page.
        const val LOAD_THRESHOLD = 5
    }

    /**
     * Created only in initData; any use before that throws because it is lateinit.
     */
    lateinit var mPresenter: CoursePresenter

    override fun getLayoutResource(): Int {
        return R.layout.course_activity_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        view_title.txtLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0, 0)
        view_title.txtLeft.setOnClickListener {
            sendBackKeyEvent()
        }
        view_title.txtTitle.text = getString(R.string.course_detail)

        txt_count.text = getString(R.string.course_videos_init)

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(
            VLinearSpacingItemDecoration(
                ResUtils.getDimen(R.dimen.reventon_10dp),
                0,
                ResUtils.getDimen(R.dimen.reventon_10dp)
            )
        )
        recycler.adapter = mAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads more once the last visible row is within LOAD_THRESHOLD of the end, e.g.
                // with 20 items, from position 16 on. This fires on every scroll event, so
                // repeated calls must be tolerated by the presenter.
                if ((recycler.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > mAdapter.data.size - LOAD_THRESHOLD) {
                    mPresenter.loadMore()
                }
            }
        })
        // Here it is the clicked position; items without an encrypted id do nothing.
        mAdapter.setOnItemClickListener {
            val courseBean = mAdapter.data[it]
            if (!courseBean.encryptId.isNullOrEmpty()) {
                // The id is percent-encoded twice, so a '+' becomes %2B and then %252B in the
                // query string.
                val encodedId = URLEncoder.encode(URLEncoder.encode(courseBean.encryptId, "utf-8"), "utf-8")
                val url = IPConfig.getInstance().h5IP + "/#/m/website/newsdetail?id=" + encodedId
                Floo.toWeb(this, url)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before mCourseCode and the other extras are read below, or they are still
        // empty.
        ARouter.getInstance().inject(this)

        if (mCourseCode.isBlank()) {
            finish()
        }

        // The same placeholder image shows while loading and on failure.
        Glide.with(this)
            .load(mCoursePoster)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.base_img_holder)
                    .error(R.drawable.base_img_holder)
            )
            .into(img_poster)

        txt_name.text = mCourseTitle
        txt_desc.text = mCourseIntro

        mPresenter = CoursePresenter(this, this, mCourseCode)
        mPresenter.attach()
    }

    fun displayVideos(t: List<CourseVideoResp>) {
        // An empty result only shows the empty hint; the adapter keeps whatever rows it already
        // had.
        if (t.isEmpty()) {
            txt_empty.visibility = View.VISIBLE
        } else {
            txt_empty.visibility = View.GONE

            mAdapter.setData(t)
            mAdapter.notifyDataSetChanged()
        }
    }

    fun appendVideos(t: List<CourseVideoResp>) {
        // The size is taken before adding so the insert starts at the old end: 20 rows plus 10 new
        // notifies positions 20 to 29.
        val lastCount = mAdapter.data.size
        mAdapter.addData(t)
        mAdapter.notifyItemRangeInserted(lastCount, t.size)
    }
}
