/*
 * Shows the list of student performances for a lesson and opens the edit screen for a chosen
 * student. The host activity must implement ILessonDetail, which supplies the lesson bean to both
 * the Dagger module and navigation. initData injects PerformancePresenter and calls attach, and
 * the presenter then pushes lists back through showPerformance. Pull-to-refresh and
 * OnPerformanceChangeEvent both call refreshData. The fragment stays registered on EventBus from
 * onAttach until onDetach. To open the editor, the fragment stores the item in
 * TransitionRepository under a timestamp key and passes that key to the edit screen, which reads
 * the bean back with it.
 */
package com.qualaren.ycl.clazz.lesson

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz.event.OnPerformanceChangeEvent
import com.qualaren.ycl.clazz.lesson.view.PerformanceAdapter
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.floo.Floo
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class PerformanceFragment : BaseMvpFragment(), PerformanceContract.View {
    @Inject
    lateinit var mPresenter: PerformancePresenter

    /**
     * The adapter is created with the fragment rather than with its view, so it keeps its data if
     * the view is rebuilt.
     */
    private val mAdapter = PerformanceAdapter(AudioPlayer())
    private  lateinit var mILessonDetail: ILessonDetail
    override fun getLayoutResource() = R.layout.clazz_frag_performance

    companion object {
        fun newInstance(): PerformanceFragment {
            val args = Bundle()
            val fragment = PerformanceFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement ILessonDetail.
        mILessonDetail = context as ILessonDetail
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onAttach call safe.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
       requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(view.context)

        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
                HLinearSpacingItemDecoration(
                        spacingWidth = ResUtils.getDimen(R.dimen.reventon_12dp)
                        , spacingHeight = ResUtils.getDimen(R.dimen.reventon_12dp)
                        , paddingTopPx = ResUtils.getDimen(R.dimen.reventon_12dp)
                )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        // The listener receives the clicked position, which is used to look up the item.
        mAdapter.setOnItemClickListener {


            val itemAt = mAdapter.getItemAt(it)
            // A plain click opens the editor only for items not yet uploaded; uploaded items are
            // opened through the edit action below.
            if(null!=itemAt&&!itemAt.isUploaded){

            // The current time in milliseconds serves as the TransitionRepository key, and that
            // key is passed to the editor as its tag.
            val system = System.currentTimeMillis().toString()
                TransitionRepository.add(system, itemAt)
                val bean = mILessonDetail.provideLessonBean()
                val stuId =itemAt.stuId.toString()
                val stuName = itemAt.stuName?:""
                // Navigation is skipped when the host has no lesson bean, even though the item has
                // already been added to the repository.
                bean?.let {
                      Floo.toPerformanceEdit(context,system,it.clzId,it.id,stuId,stuName)
                }


            }
        }
        mAdapter.setEditClickAction {
            // The !! throws if the position has no item.
            val get = mAdapter.getItemAt(it)!!
            val system = System.currentTimeMillis().toString()
            TransitionRepository.add(system,get)
            val bean = mILessonDetail.provideLessonBean()
            val stuId =get.stuId
            val stuName = get.stuName?:""
            bean?.let {
                Floo.toPerformanceEdit(context,system,it.clzId,it.id,stuId,stuName)
            }
        }
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_content)
                .setPtrHandler(object : PtrDefaultHandler() {
                    override fun onRefreshBegin(frame: PtrFrameLayout?) {
                        mPresenter.refreshData()
                    }
                })
    }

    override fun initData() {
        super.initData()
        // Requires the Application to implement IApplicationComponent; mPresenter is usable only
        // after this injection.
        val build = DaggerPerformanceComponent.builder().applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
        var view: PerformanceContract.View = this
        var lifecycle: LifecycleProvider<FragmentEvent> = this
        // The lesson bean is read once here and handed to the module, so later changes on the host
        // are not seen by this component.
        build.performanceModule(PerformanceModule(view,lifecycle,mILessonDetail.provideLessonBean()))
                .build().inject(this)
        mPresenter.attach()
    }

    override fun showPerformance(t: List<PerformanceBean>) {
       // An empty list shows the empty text, hides the recycler and clears the adapter, so no
       // stale rows stay behind.
       if (t.isEmpty()){
           requireView().findViewById<TextView>(R.id.txt_empty).visibility = View.VISIBLE
           requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
           mAdapter.data.clear()
           mAdapter.notifyDataSetChanged()
       }else{
           requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
           mAdapter.setData(t)
           mAdapter.notifyDataSetChanged()
           requireView().findViewById<TextView>(R.id.txt_empty)
                   .visibility = View.GONE
       }

        // The pull-to-refresh indicator is ended in both branches, whether or not the list is
        // empty.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_content)
                .refreshComplete()

    }
    /**
     * Runs on the main thread because it calls the presenter, whose results update views; it is
     * posted after a successful publish in PerformanceEditPresenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onPerformanceChanged(event:OnPerformanceChangeEvent){
        mPresenter.refreshData()
    }
    override fun onDetach() {
        super.onDetach()
        // Unregisters only if still registered, matching the check in onAttach.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
