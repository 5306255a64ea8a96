/*
 * Creates media item views for a growth record's horizontal list and makes each one open its media
 * when tapped. Videos go to the courseware player, images to a single-image gallery preview, and
 * items that are neither do nothing on tap.
 */
package com.qualaren.ycl.parent.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.parent.R
import com.zjt.courseware_api.CoursewareProxy

class GrowthRecordMediaAdapter : BaseRecyclerAdapter<MultipleDataResp, GrowthRecordMediaHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthRecordMediaHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.parent_item_growth_record_media, parent, false)
        return GrowthRecordMediaHolder(view)
    }

    override fun onBindViewHolder(holder: GrowthRecordMediaHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Setting the listener on each bind replaces any listener left from the holder's earlier
        // position.
        holder.itemView.setOnClickListener {
            // The item is looked up again when the tap happens, using the position captured at
            // bind time, and the null check skips the tap if no item is returned.
            val item = getItemAt(position)
            if (item != null) {
                if (item.isVideo()) {
                    CoursewareProxy.getInstance().toVodPlay(holder.itemView.context, "", item.url, false)
                } else if (item.isImage()) {
                    // A one-element list with start index 0 means the preview shows only this
                    // tapped image.
                    val images = mutableListOf<String>(item.url)
                    GalleryProxy.instance.previewImage(images, 0, false, null, holder.itemView.context)
                }
            }
        }
    }
}
