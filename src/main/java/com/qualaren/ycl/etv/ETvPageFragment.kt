/*
 * Shows a two-column grid of class-review videos and hands pull-to-refresh, near-bottom paging and
 * like taps to an injected presenter, which answers through displayEtv, appendEtv and
 * displaySwitchLike. Publishing starts from an options dialog that asks the gallery proxy to pick
 * or record a video. The results come back as EventBus events carrying this fragment's tags and
 * open the publish page. The fragment also observes the shared ProgressHelper to show an upload
 * bar with a thumbnail, and hides it once progress reaches 1.0. mPresenter is lateinit and is set
 * only in initData, so the listeners wired in initViews must not fire before injection.
 */
package com.qualaren.ycl.etv

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.ProgressBean
import com.teltalor.base.http.ProgressHelper
import com.teltalor.base.view.dialog.YCLSimpleOptionsDialog
import com.teltalor.gallery_api.GalleryEvent
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.ui.BaseFragment
import com.teltalor.reventon.ui.view.dialog.SimpleOptionMenu
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.etv.data.EtvPublishCenter
import com.qualaren.ycl.etv.views.EtvAdapter
import com.qualaren.ycl.etv_api.bean.EtvBean
import com.qualaren.ycl.etv_api.bean.EtvTransition
import com.qualaren.ycl.etv_api.event.EtvDeleteEvent
import com.qualaren.ycl.etv_api.event.EtvPublishEvent
import com.qualaren.ycl.floo.Floo

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.util.Observable
import java.util.Observer

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课堂回顾视频中心
 */
class ETvPageFragment : BaseFragment(), EtvPageContract.View, Observer {


    /**
     * The paging threshold is counted in items from the end of the list. The two tags mark this
     * fragment's gallery requests, so that result events meant for other callers are ignored.
     */
    companion object {
        const val LOAD_THRESHOLD: Int = 10

        const val ETV_VIDEO_PICK_TAG = "ETV_VIDEO_PICK"

        const val ETV_VIDEO_TAKE_TAG = "ETV_VIDEO_TAKE"
    }

    override fun getLayoutResource(): Int {
        return R.layout.etv_frag_main
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // 沉浸式状态栏的处理
        view.let {
            // Adds the status bar height to the top padding, so the content starts below the
            // status bar.
            it.setPadding(
                it.paddingLeft, it.paddingTop + ResUtils.getStatusBarHeight(requireActivity())
                , it.paddingRight, it.paddingTop
            )
        }
        // Registered here and removed only in onDestroy, so updates can arrive while no view
        // exists; update then skips its view work in that gap.
        ProgressHelper.getInstance().addObserver(this)
        requireView().findViewById<TextView>(R.id.txt_my_etv).setOnClickListener {
            // 打开我的课堂回顾
            Floo.toMyEtv(context)
        }
        // Pull-to-refresh only calls the presenter. The spinner stops only in displayEtv, so a
        // refresh must end in a displayEtv call.
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_group).setPtrHandler(
            object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    // 刷新
                    mPresenter.refreshData()
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                ResUtils.getDimen(R.dimen.reventon_10dp),
                true
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because the GridLayoutManager is set on this RecyclerView just
                // above.
                val manager = recyclerView.layoutManager as GridLayoutManager
                // 读取最后一个完全可见的元素
                val lastItem = manager.findLastCompletelyVisibleItemPosition()
                // For example, with 30 items, position 20 triggers a load because 20 >= 30 - 10.
                // This runs on every scroll callback inside that zone, so loadMore can be called
                // many times in a row. With fewer than 10 items, any scroll qualifies, even when
                // no item is fully visible and the position is -1.
                if (lastItem >= mAdapter.data.size - LOAD_THRESHOLD) {
                    // 到了低阀值, 加载更多
                    mPresenter.loadMore()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The presenter receives the tapped bean and its adapter position, and is expected to call
        // displaySwitchLike with that same position.
        mAdapter.setOnLikeClickListener(object : EtvAdapter.OnLikeClickListener {
            override fun onLikeClick(t: EtvBean, pos: Int) {
                mPresenter.switchLike(t, pos)
            }
        })
        // Only a key is passed to the play page. The current millisecond timestamp is that key,
        // and the tapped bean is stored under it in EtvTransition.
        mAdapter.setOnItemClickListener {
            val bizId = System.currentTimeMillis().toString()
            EtvTransition.add(bizId, mAdapter.data[it])
            Floo.toEtvPlay(requireContext(), bizId)
        }
        // 发布课堂回顾
        requireView().findViewById<ImageView>(R.id.img_publish_etv)
            .setOnClickListener { showVideoOptions() }
        // Hides the progress bar and moves the publish center on. A later ProgressHelper update
        // below 1.0 shows the bar again.
        requireView().findViewById<ImageView>(R.id.img_stop_uploading).setOnClickListener {
            EtvPublishCenter.uploadNext()
            requireView().findViewById<LinearLayout>(R.id.linear_progress).visibility = View.GONE
        }
        EtvPublishCenter.ready()
    }

    @Inject
    lateinit var mPresenter: EtvPresenter

    override fun initData() {
        super.initData()
        // The module receives this fragment as both the page view and the lifecycle provider.
        // attach is called only after inject has filled mPresenter.
        DaggerEtvPageComponent.builder()
            .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
            .etvPageModule(EtvPageModule(this, this))
            .build()
            .inject(this)
        mPresenter.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists; the handlers depend on that through requireContext.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    // ************************* UI *****************************
    private val mAdapter = EtvAdapter()

    /**
     * An empty result hides the list and leaves the adapter's old data in place, so the scroll
     * threshold still counts those items. A non-empty result replaces the data completely. Both
     * paths end the refresh spinner.
     */
    override fun displayEtv(beans: MutableList<EtvBean>) {
        if (beans.isEmpty()) {
            requireView().findViewById<View>(R.id.empty_holder).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.empty_holder).visibility = View.INVISIBLE
            mAdapter.data.clear()
            mAdapter.addData(beans)
            mAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptr_group).refreshComplete()
    }

    /**
     * startIndex is taken before adding. For example, 20 existing items plus 10 new ones notify
     * the inserted range at positions 20 to 29.
     */
    override fun appendEtv(beans: MutableList<EtvBean>) {
        val startIndex = mAdapter.data.size
        mAdapter.addData(beans)
        mAdapter.notifyItemRangeInserted(startIndex, beans.size)
    }

    /**
     * Toggles the like state on the bean at pos in place and redraws only that row. pos must still
     * be a valid adapter index.
     */
    override fun displaySwitchLike(pos: Int) {
        mAdapter.data[pos].switchLike()
        mAdapter.notifyItemChanged(pos)
    }

    // ======================= 发布新视频 ==========================
    /**
     * 显示获取视频的选项卡
     */
    fun showVideoOptions() {
        // The second argument of each menu is 0 for choosing and 1 for recording. These are the
        // same values the click handler below switches on.
        val optionMenus = mutableListOf<SimpleOptionMenu>()
            .apply {
                add(
                    SimpleOptionMenu(
                        ResUtils.getString(R.string.etv_choose_video),
                        0,
                        R.style.reventon_font_16sp_333333
                    )
                )
                add(
                    SimpleOptionMenu(
                        ResUtils.getString(R.string.etv_take_video),
                        1,
                        R.style.reventon_font_16sp_333333
                    )
                )
            }
        YCLSimpleOptionsDialog
            .Builder()
            .setOptionMenus(optionMenus)
            .setOnOptionClickListener(DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                // Any other value does nothing, apart from the dialog dismiss above.
                when (which) {
                    // The pick tag makes the picked result come back through onMediaPickedEvent
                    // and onVideoThumbEvent.
                    0 -> {
                        // 从相册选择视频
                        GalleryProxy.getInstance()
                            .pickImage(
                                requireContext(), ETV_VIDEO_PICK_TAG, 1,
                                false, true, true, false, false
                            )
                    }
                    // The take tag makes the recording come back through onTakeVideoEvent and
                    // onVideoThumbEvent.
                    1 -> {
                        // 现场录制视频
                        GalleryProxy.getInstance().takeVideo(
                            requireContext(), ETV_VIDEO_TAKE_TAG,
                            true, false, false
                        )
                    }
                }
            })
            .setCancelText(ResUtils.getString(R.string.reventon_cancel))
            .setOnCancelClickListener(DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
            .build()
            .show(requireFragmentManager(), "etv")
    }

    /**
     * 现场录制视频的结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakeVideoEvent(event: GalleryEvent.OnTakeVideoEvent) {
        // Failed results and other tags are ignored. The publish page is opened with an empty
        // thumbnail.
        if (event.isSuccess() && event.tag == ETV_VIDEO_TAKE_TAG) {
            // 跳转至视频发布页面
            Floo.toEtvPublish(requireContext(), event.uri, "")
        }
    }

    /**
     * 选择本地视频的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaPickedEvent(event: GalleryEvent.OnPhotoPickedEvent) {
        // Only the first picked uri is used.
        if (event.isSuccess() && event.tag == ETV_VIDEO_PICK_TAG) {
            // 跳转至视频发布页面
            Floo.toEtvPublish(requireContext(), event.uris[0], "")
        }
    }

    /**
     * 视频上传完毕的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoThumbEvent(event: GalleryEvent.OnVideoThumbUploadEvent) {
        // Either of this fragment's tags is accepted here. A null or empty thumb list opens
        // nothing.
        if (event.isSuccess() &&
            (event.tag == ETV_VIDEO_PICK_TAG || event.tag == ETV_VIDEO_TAKE_TAG)
        ) {
            // 视频上传完毕, 跳转至视频发布页面
            if (!event.videoThumbBeans.isNullOrEmpty()) {
                val videoUri = event.videoThumbBeans[0].videoUri
                val thumbUrl = event.videoThumbBeans[0].thumbUrl
                Floo.toEtvPublish(requireContext(), videoUri, thumbUrl)
            }
        }
    }

    // ******************************* 事件处理 ****************************************
    /**
     * 删除视频时的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEtvDeleteEvent(event: EtvDeleteEvent) {
        // Reloads the list so the deleted video disappears.
        mPresenter.refreshData()
    }

    /**
     * 发布完成时的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEtvPublishEvent(event: EtvPublishEvent) {
        // Reloads the list so the new video appears.
        mPresenter.refreshData()
    }

    // 观察者
    private var mProgressBean: ProgressBean? = null
    /**
     * The view is checked before posting and again inside the posted block, because it can be
     * destroyed in between. The block runs on the UI thread of the progress view.
     */
    override fun update(o: Observable?, arg: Any?) {
        val root = view ?: return
        root.findViewById<LinearLayout>(R.id.linear_progress).post {
            if (o is ProgressHelper && view != null) {
                val progress = o.progressBean
                Log.d("xxx", "===> update. ${progress.progress}")
                // Exact float comparison: only exactly 1.0f counts as finished and hides the bar;
                // any other value, such as 0.5f, shows it.
                if (progress.progress != 1.0f) {
                    if (requireView().findViewById<LinearLayout>(R.id.linear_progress).visibility != View.VISIBLE) {
                        // 显示处理
                        requireView().findViewById<LinearLayout>(R.id.linear_progress)
                            .visibility = View.VISIBLE
                        // The thumbnail is loaded only when the bar goes from hidden to visible.
                        // With no remembered bean it always loads; with one, it loads only when
                        // the ids differ.
                        mProgressBean?.let {
                            if (progress.id != it.id) {
                                Glide.with(requireView().findViewById<ImageView>(R.id.img_uploading_thumb))
                                    .load(progress.imgUrl).into(
                                        requireView().findViewById<ImageView>(
                                            R.id.img_uploading_thumb
                                        )
                                    )
                            }
                        } ?: apply {
                            Glide.with(requireView().findViewById<ImageView>(R.id.img_uploading_thumb))
                                .load(progress.imgUrl)
                                .into(
                                    requireView().findViewById<ImageView>(
                                        R.id.img_uploading_thumb
                                    )
                                )
                        }
                    }
                    // Set on every unfinished update, including updates where the bar was already
                    // visible.
                    requireView().findViewById<TextView>(R.id.txt_progress).text = "正在上传..."
                } else {
                    // 上传完毕, 隐藏
                    requireView().findViewById<LinearLayout>(R.id.linear_progress).visibility =
                        View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the addObserver call in initViews.
        ProgressHelper.getInstance().deleteObserver(this)
    }
}
