/*
 * Shows a lesson's homework list in a pull-to-refresh RecyclerView and hands loading, deleting,
 * forwarding and reminding to an injected HomeworkPresenter, which reports back through the
 * HomeworkContract.View methods. The host context must implement ILessonDetail. onAttach captures
 * the host and builds the adapter, initViews wires the refresh header, list and item menus, and
 * initData injects and attaches the presenter. showHomework switches between an empty panel, which
 * offers a publish shortcut, and the list. A flag, set when publishing starts or when an EventBus
 * change event arrives, makes the next onResume reload the data once.
 */
package com.qualaren.ycl.clazz.lesson

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.base.IApplicationComponent
import com.teltalor.base.bean.PublishParam
import com.teltalor.reventon.mvp.BaseMvpFragment
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorDialog
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorMenu
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.PhoneUtils
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import com.qualaren.ycl.moment.view.LessonHomeworkAdapter
import com.qualaren.ycl.moment.view.OnHomeworkMoreClickListener
import com.qualaren.ycl.moment.view.OnPhoneRemindClickListener

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkFragment : BaseMvpFragment(), HomeworkContract.View {

    /**
     * Attaches an empty argument Bundle; nothing in this class reads it.
     */
    companion object {
        fun newInstance() = HomeworkFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Host activity captured in onAttach; it supplies the lesson bean used for injection and for
     * the publish shortcut.
     */
    private lateinit var mLessonDetail: ILessonDetail

    /**
     * Set to true after opening the publish screen or on OnNotifyworkChangeEvent, and cleared by
     * onResume after it triggers a single refresh.
     */
    private var mNeedFresh = false

    /**
     * Assigned only by the Dagger component in initData, so every other use requires that the host
     * returned a non-null lesson bean there.
     */
    @Inject
    lateinit var mPresenter: HomeworkPresenter

    private lateinit var mAdapter: LessonHomeworkAdapter

    override fun getLayoutResource() = R.layout.clazz_fragment_homework

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement ILessonDetail.
        mLessonDetail = context as ILessonDetail
        // Created here, before initViews runs, so the listeners and the RecyclerView binding in
        // initViews always find an adapter.
        mAdapter = LessonHomeworkAdapter(requireContext(), fragmentManager)
    }

    override fun initViews(view: View) {
        super.initViews(view)



        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        view.findViewById<PtrClassicFrameLayout>(R.id.ptr_layout).apply {
            setPtrHandler(object : PtrDefaultHandler() {
                // Pulling starts a refresh only when the first item is fully visible, that is,
                // when the list is scrolled to the top; otherwise the gesture scrolls the list.
                override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                    return (view.findViewById<RecyclerView>(R.id.recycler_stu_homework).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }

                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    // The header spins until showEmpty or showHomeworkContent calls
                    // refreshComplete.
                    mPresenter.refreshData()
                }
            })
        }

        view.findViewById<RecyclerView>(R.id.recycler_stu_homework).apply {
            layoutManager = LinearLayoutManager(this@HomeworkFragment.context)
            // The same 12dp dimension is passed for all three spacing arguments.
            addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), ResUtils.getDimen(R.dimen.reventon_12dp), ResUtils.getDimen(R.dimen.reventon_12dp)))
            adapter = mAdapter
        }

        mAdapter.setHomeworkMoreClickListener(object : OnHomeworkMoreClickListener {
            override fun onMoreClick(t: HomeworkElementBean) {
                // Tags 1 to 4 identify the choices. Cancel (4) matches no branch below, so it only
                // dismisses the dialog.
                val menus = ArrayList<SimpleOptionMenu>()
                menus.add(SimpleOptionMenu(ResUtils.getString(R.string.moment_transmit), 1, R.style.reventon_font_16sp_black))
                menus.add(SimpleOptionMenu(ResUtils.getString(R.string.moment_edit), 2, R.style.reventon_font_16sp_black))
                menus.add(SimpleOptionMenu(ResUtils.getString(R.string.moment_delete), 3, R.style.reventon_font_16sp_fa1919))
                menus.add(SimpleOptionMenu(ResUtils.getString(R.string.reventon_cancel), 4, R.style.reventon_font_16sp_00aecb))

                val transmitTag = 1
                val editTag = 2
                val deleteTag = 3

                val dialog = SimpleOptionsDialog.Builder()
                        .setOptionMenus(menus)
                        .setOnOptionClickListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                when (which) {
                                    // A missing metaData or id falls back to an empty string, and
                                    // the presenter is still called.
                                    transmitTag -> mPresenter.fetchMyLessonWithoutHomework(t.metaData?.id ?: "")
                                    editTag -> Floo.toHomeworkDetail(requireContext(), t.metaData?.clzDefId ?: "", t.metaData?.clzInsId ?: "", 1)
                                    deleteTag -> mPresenter.deleteHomework(t.metaData?.id ?: "")
                                }
                                // Dismissal runs for every choice, including cancel.
                                dialogInterface.dismiss()
                            }
                        })
                        .build()

                dialog.show(fragmentManager!!, "homework_operation")
            }
        })
        mAdapter.setPhoneRemindClickListener(object : OnPhoneRemindClickListener {
            override fun onPhoneRemindClick(phone: String) {
                // Dials the number shown on the item through the hosting activity.
                PhoneUtils.dialPhone(activity, phone)
            }
        })
    }

    /**
     * Callable from outside the fragment; it needs the presenter that initData injects.
     */
    fun remind2SubmitHomework() {
        mPresenter.remind2SubmitHomework()
    }

    override fun initData() {
        super.initData()
        val lessonBean = mLessonDetail.provideLessonBean()
        // With no lesson bean, nothing is injected and the presenter never starts.
        if (lessonBean != null) {
            DaggerHomeworkComponent.builder()
                    .applicationComponent((requireActivity().application as IApplicationComponent).getApplicationComponent())
                    .homeworkModule(HomeworkModule(this, this, lessonBean))
                    .build()
                    .inject(this)
            // Starts the presenter; its results arrive through showHomework, showForwardMenus and
            // updateRemindOption.
            mPresenter.attach()
        }
    }




    /**
     * Ends the refresh animation, hides the list and shows the empty panel. Each call sets a new
     * click listener, replacing the earlier one.
     */
    override fun showEmpty() {
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_layout).refreshComplete()

        requireView().findViewById<LinearLayout>(R.id.linear_empty).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_stu_homework).apply {
            visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.txt_publish_content).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The bean is read again at click time. Publishing uses type 1 with the
                    // lesson's class and lesson ids, and the flag makes the return to this screen
                    // reload the list.
                    val lessonBean = mLessonDetail.provideLessonBean()
                    if (lessonBean != null) {
                        val publishParam = PublishParam(1)
                        publishParam.clzId = lessonBean.clzId
                        publishParam.lessonId = lessonBean.id
                        Floo.toMomentPublish(this@HomeworkFragment.context, publishParam)
                        mNeedFresh = true
                    }
                }
            })
        }
    }

    /**
     * Mirror of showEmpty. It replaces the whole adapter data set and redraws every row.
     */
    private fun showHomeworkContent(t: List<LessonHomeworkElement>) {
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_layout).refreshComplete()
        requireView().findViewById<LinearLayout>(R.id.linear_empty).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_stu_homework).apply {
            visibility = View.VISIBLE
        }

        mAdapter.setDatas(t)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * For example, a presenter result of zero elements shows the empty panel, and three elements
     * show three rows.
     */
    override fun showHomework(t: List<LessonHomeworkElement>) {
        if (t.isEmpty()) {
            showEmpty()
        } else {
            showHomeworkContent(t)
        }
    }

    /**
     * A safe cast, so a host that does not implement ILessonDetail silently ignores the update.
     */
    override fun updateRemindOption(showEnable: Boolean) {
        (activity as? ILessonDetail)?.updateRemindOption(showEnable)
    }

    override fun showForwardMenus(menus: List<SimpleSelectorMenu>, homeworkId: String) {
        // Allows any number of lessons to be picked, plus a select-all option.
        val dialog = SimpleSelectorDialog.Builder()
                .setMax(Int.MAX_VALUE)
                .setSupportSelectAll(true)
                .setSelectorMenus(menus)
                .setTitleText(ResUtils.getString(R.string.reventon_choose_hint))
                .setBackgroundResource(R.drawable.reventon_round_white_top_8dp_solid)
                .setCancelAppearance(R.style.reventon_font_16sp_999999)
                .setOnCancelClickListener(object : SimpleSelectorDialog.OnCancelClickListener {
                    override fun onCancel(dialogInterface: DialogInterface) {
                        dialogInterface.dismiss()
                    }
                })
                .setSubmitAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnSubmitClickListener(object : SimpleSelectorDialog.OnSubmitClickListener {
                    override fun onSubmit(dialogInterface: DialogInterface, selectedMenus: MutableList<SimpleSelectorMenu>) {
                        dialogInterface.dismiss()
                        // Each selected menu's tag is turned into a Long id with toLong, so the
                        // menus supplied here must carry numeric tags.
                        val ids = ArrayList<Long>()
                        selectedMenus.forEach {
                            ids.add(it.tag.toLong())
                        }
                        // An empty selection still calls forward, with an empty id list.
                        mPresenter.forward(ids, homeworkId)
                    }
                })
                .build()

        dialog.show(fragmentManager!!, "lesson_options")
    }

    override fun onResume() {
        super.onResume()
        // Runs at most one refresh per flag set, however many change events arrived while the
        // fragment was paused.
        if (mNeedFresh) {
            mPresenter.refreshData()
            requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_layout).apply {
                isPullToRefresh
            }
            mNeedFresh = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio the list is playing when the fragment leaves the foreground.
        mAdapter.stopAudioPlayer()
    }

    /**
     * Delivered on the main thread. It only sets the flag, so the reload waits until the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentUpdate(event: OnNotifyworkChangeEvent) {
        mNeedFresh = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this)
    }
}
