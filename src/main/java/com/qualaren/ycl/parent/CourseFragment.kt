/*
 * Shows courses in a two-column grid with pull-to-refresh. initViews wires up the list and the
 * refresh gesture, and initData injects the presenter and calls attach. The presenter answers
 * through displayCourse, which either fills the adapter or shows the empty label, and then ends
 * the refresh. Tapping a tile opens the course detail screen.
 */
package com.qualaren.ycl.parent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.course.views.CourseAdapter
import com.qualaren.ycl.course_api.bean.CourseBean
import com.qualaren.ycl.floo.Floo
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import javax.inject.Inject

class CourseFragment : BaseFragment(), CourseContract.View {

    /**
     * Set only by inject in initData, and read whenever a pull-to-refresh starts.
     */
    @Inject
    lateinit var mPresenter: CoursePresenter

    lateinit var txtEmpty: TextView

    private val mAdapter = CourseAdapter()

    override fun getLayoutResource() = R.layout.parent_frag_course

    override fun initViews(view: View) {
        super.initViews(view)
        // Pushes the content below the status bar; for example, a paddingTop of 0 plus a 24px
        // status bar gives 24px.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + ResUtils.getStatusBarHeight(requireActivity()),
            view.paddingRight,
            view.paddingBottom
        )
        txtEmpty = view.findViewById(R.id.txt_empty)
        // Pulling down asks the presenter to reload, and displayCourse later calls refreshComplete
        // to end the gesture.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_group)
            .setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    mPresenter.refreshData()
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context, 2)
        // The span count of 2 matches the layout manager's, so the spacing is computed for the
        // same two columns.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    ResUtils.getDimen(com.qualaren.ycl.etv.R.dimen.reventon_10dp), true
                )
            )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The position indexes the adapter's current list, which displayCourse replaces on each
        // load.
        mAdapter.setOnItemClickListener { position ->
            val course = mAdapter.data[position] as CourseBean
            Floo.toCourseDetail(
                requireContext(),
                course.code,
                course.thumb,
                course.title,
                course.intro
            )
        }
    }

    override fun initData() {
        super.initData()
        // The fragment is passed as both the view and the lifecycle provider that the presenter
        // binds its requests to.
        DaggerCourseFragmentComponent.builder()
            .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
            .courseModule(CourseModule(this, this))
            .build()
            .inject(this)
        mPresenter.attach()
    }

    override fun displayCourse(data: List<CourseBean>) {
        if (data.isEmpty()) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            txtEmpty.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the label but keeps its layout space.
            txtEmpty.visibility = View.INVISIBLE
            mAdapter.data = data
            mAdapter.notifyDataSetChanged()
        }
        // Runs on both branches, including the empty list sent after an error, so each load,
        // failed ones included, stops the refresh indicator.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_group)?.refreshComplete()
    }
}
