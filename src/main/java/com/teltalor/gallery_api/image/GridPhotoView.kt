/*
 * Grid of photos backed by a RecyclerView, in either add mode, where taps can request more photos
 * up to a size limit, or preview mode. The layout and a GridPhotoHelper are created at
 * construction, but the adapter exists only after init runs. Until then, photo is empty and
 * setPhoto, addPhoto and removePhoto do nothing. Taps go to the helper, which opens the gallery
 * screens and later calls addPhoto or removePhoto with the results. The helper is released when
 * the view is detached.
 */
package com.teltalor.gallery_api.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.gallery_api.R
import com.teltalor.gallery_api.image.adapter.AddPhotoAdapter
import com.teltalor.gallery_api.image.adapter.PhotoAdapter
import com.teltalor.gallery_api.image.adapter.PreviewAdapter
import com.teltalor.gallery_api.image.bean.PhotoWrap
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils

class GridPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mRecycler: RecyclerView
    private val mHelper: GridPhotoHelper

    companion object {
        const val MODE_PREVIEW = 0
        const val MODE_ADD = 1
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.gallery_api_view_grid_photo, this)
        mRecycler = findViewById(R.id.recycler)
        // The helper registers on EventBus as soon as it is built here, before init is called.
        mHelper = GridPhotoHelper(this)
    }

    /**
     * Reads the adapter's current data on each access rather than keeping a copy.
     */
    val photo: List<PhotoWrap> get() {
        val adapter = mRecycler.adapter as PhotoAdapter? ?: return emptyList()
        return adapter.data
    }

    /**
     * 初始化九宫格
     *
     * @param mode 模式
     * @param size 最多图片数
     * @param span 一行几个
     */
    fun init(mode: Int, size: Int, span: Int) {
        // Any mode other than MODE_ADD produces the read-only preview adapter.
        val photoAdapter = if (mode == MODE_ADD) { // 添加
            AddPhotoAdapter(size).apply {
                setOnPhotoClickListener(object : PhotoAdapter.OnPhotoClickListener {
                    override fun onAddClick() {
                        // Asks only for the free slots, e.g. size 9 with 3 photos shown requests
                        // up to 6.
                        mHelper.addPhoto(size - data.size, this@GridPhotoView.context)
                    }

                    // Delete taps are ignored in both modes.
                    override fun onDeleteClick(pos: Int) {}

                    override fun onPhotoClick(pos: Int) {
                        // In add mode the preview opens as editable; in preview mode it opens
                        // read-only.
                        mHelper.previewPhoto(pos, true, this@GridPhotoView.context)
                    }
                })
            }
        } else {
            PreviewAdapter().apply {
                setOnPhotoClickListener(object : PhotoAdapter.OnPhotoClickListener {
                    override fun onAddClick() {}
                    override fun onDeleteClick(pos: Int) {}
                    override fun onPhotoClick(pos: Int) {
                        mHelper.previewPhoto(pos, false, this@GridPhotoView.context)
                    }
                })

            }
        }
        // span sets how many cells each row holds.
        mRecycler.layoutManager = GridLayoutManager(context, span)
        mRecycler.adapter = photoAdapter
        // Adds the 8dp dimension as spacing between cells; each call to init adds another
        // decoration.
        mRecycler.addItemDecoration(
            GridSpacingItemDecoration(
                span,
                ResUtils.getDimen(R.dimen.reventon_8dp),
                false
            )
        )
    }

    /**
     * 设置图片
     */
    fun setPhoto(photos: List<PhotoWrap>) {
        (mRecycler.adapter as PhotoAdapter?)?.run {
            setData(photos)
            // The whole grid is redrawn after each data change.
            notifyDataSetChanged()
        }
    }

    /**
     * 添加图片
     */
    fun addPhoto(photos: List<PhotoWrap>) {
        (mRecycler.adapter as PhotoAdapter?)?.run {
            addData(photos)
            notifyDataSetChanged()
        }
    }

    /**
     * 移除一张图片
     */
    fun removePhoto(photo: PhotoWrap) {
        (mRecycler.adapter as PhotoAdapter?)?.run {
            removeData(photo)
            notifyDataSetChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the helper from EventBus so it stops getting events once the view leaves the
        // window.
        mHelper.release()
    }
}
