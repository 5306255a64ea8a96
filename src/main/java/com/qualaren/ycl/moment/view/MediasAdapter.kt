/*
 * Creates MediaViewHolder items for a list of MultipleDataResp by inflating the media item layout.
 * It sizes each item by how many entries the adapter holds, and MediaViewHolder does the binding.
 */
package com.qualaren.ycl.moment.view

import android.view.ViewGroup
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.R

class MediasAdapter : BaseRecyclerAdapter<MultipleDataResp, MediaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(
            ResUtils.inflate(parent, R.layout.moment_homework_item_media, false).apply {
                this.layoutParams = this.layoutParams.apply {
                    // The size is picked when a holder is created, not on bind. A single item gets
                    // one large 245dp×240dp tile, and two or more items get 75dp squares.
                    if (data.size == 1) {
                        width = ResUtils.getDimen(R.dimen.reventon_245dp)
                        height = ResUtils.getDimen(R.dimen.reventon_240dp)
                    } else {
                        width = ResUtils.getDimen(R.dimen.reventon_75dp)
                        height = ResUtils.getDimen(R.dimen.reventon_75dp)
                    }
                }
            }
        )
    }
}
