/*
 * Shows the lessons of one class in a list. The hosting activity supplies the ClazzBean through
 * IClazzDetail. initData builds the Dagger component, which injects the presenter, and then calls
 * attach, and the presenter pushes the lessons back through setArrangeBeen. Item clicks send the
 * adapter position to the presenter. After data arrives, the list scrolls to today's lesson or to
 * the first one that has not started.
 */
package com.qualaren.ycl.clazz

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.base.IApplicationComponent
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz.view.ArrangeAdapter
import com.qualaren.ycl.clazz_api.bean.LessonBean

import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.util.Date

import javax.inject.Inject

/**
 * 排课信息列表页
 */
class ArrangeListPageFragment : BaseMvpFragment(), ArrangeListPageContract.View {

    companion object {

        private const val LOAD_THRESHOLD = 5

        fun newInstance(): ArrangeListPageFragment {
            val fragment = ArrangeListPageFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: ArrangeListPagePresenter

    private lateinit var mRecycler: RecyclerView
    private lateinit var mPtrContent: PtrFrameLayout
    private val mArrangeAdapter: ArrangeAdapter = ArrangeAdapter()
    private lateinit var mIClazzDetail: IClazzDetail

    override fun getLayoutResource(): Int {
        return R.layout.base_fragment_common_list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initData reads this later, so the host activity must implement IClazzDetail or this cast
        // throws.
        mIClazzDetail = context as IClazzDetail
    }

    override fun initViews(view: android.view.View) {
        super.initViews(view)
        view.setBackgroundColor(ResUtils.getColor(R.color.reventon_f7fafa))
        mRecycler = view.findViewById(R.id.recycler)
        mPtrContent = view.findViewById(R.id.ptr_content)

        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mArrangeAdapter
        mRecycler.addItemDecoration(VLinearSpacingItemDecoration(
            ResUtils.getDimen(R.dimen.reventon_10dp),
            ResUtils.getDimen(R.dimen.reventon_16dp),
            ResUtils.getDimen(R.dimen.reventon_10dp)
        ))

        mArrangeAdapter.setOnItemClickListener {
            // it is the clicked adapter position, and the presenter uses it as an index into the
            // class's lessons.
            mPresenter.gotoLesson(requireActivity(), it)
        }

        // Pull-to-refresh stays off because the list only shows lessons already held in the
        // ClazzBean.
        mPtrContent.setEnabled(false)
    }


    override fun initData() {
        super.initData()
        // The fragment is passed twice, as the contract view and as the
        // LifecycleProvider<FragmentEvent>; mPresenter is only usable after inject, so attach must
        // come after this chain.
        DaggerArrangeListPageFragmentComponent.builder()
            .applicationComponent((requireActivity().application as IApplicationComponent).getApplicationComponent())
            .arrangeListPagePresenterModule(ArrangeListPagePresenterModule(
                this,
                this,
                mIClazzDetail.provideClazzBean()
            ))
            .build()
            .inject(this)

        mPresenter.attach()
    }

    override fun setArrangeBeen(lessonBeen: List<LessonBean>) {
        mArrangeAdapter.setData(lessonBeen)
        mArrangeAdapter.notifyDataSetChanged()
        if (lessonBeen.isNotEmpty()) {
            // 优先定位到今天的课，否则定位到下一节未开始的课
            val todayIndex = lessonBeen.firstOrNull {
                TimeUtils.isSameDay(Date(), TimeUtils.parseDate(it.startTime, "yyyy-MM-dd HH:mm:ss")) } ?: lessonBeen.firstOrNull {
                Date().time <= TimeUtils.parseDate(it.startTime, "yyyy-MM-dd HH:mm:ss").time }
            mRecycler.scrollToPosition(if (todayIndex != null) lessonBeen.indexOf(todayIndex) else 0)
        }
    }
}
