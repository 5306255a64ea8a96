/*
 * Supplies the media strip of a growth record: it inflates a holder per media item and, on bind,
 * attaches a click listener that opens the tapped item. Videos go to Floo.toVideoPlay and images
 * to the gallery preview; an item that is neither does nothing on click.
 */
package com.qualaren.ycl.growth.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.growth.R

class GrowthRecordMediaAdapter : BaseRecyclerAdapter<MultipleDataResp, GrowthRecordMediaHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthRecordMediaHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.growth_item_growth_record_media, parent, false)
        return GrowthRecordMediaHolder(view)
    }

    override fun onBindViewHolder(holder: GrowthRecordMediaHolder, position: Int) {
        // Runs the base adapter's bind first, then adds the click listener.
        super.onBindViewHolder(holder, position)
        // The listener keeps the position from bind time and looks the item up only on click; a
        // null item from getItemAt means nothing happens.
        holder.itemView.setOnClickListener {
            val itemAt = getItemAt(position)
            itemAt?.let {
                if (it.isVideo) {
                    // A blank or null mediaId sends the item's url as the fourth argument;
                    // otherwise the url is left empty and the mediaId goes as the fifth argument.
                    if (it.mediaId.isNullOrBlank()) {
                        Floo.toVideoPlay(holder.itemView.context,
                                "",
                                "",
                                it.url,
                                "",
                                true)
                    } else {
                        Floo.toVideoPlay(holder.itemView.context,
                                "",
                                "",
                                "",
                                it.mediaId,
                                true)
                    }
                } else if (it.isImage) {
                    // Previews a one-element list starting at index 0, so only the tapped image is
                    // shown, not the other images in the strip.
                    GalleryProxy.getInstance()
                            .previewImage(mutableListOf(it.url),
                                    0,
                                    false,
                                    null,
                                    holder.itemView.context)
                }
            }
        }
    }
}
