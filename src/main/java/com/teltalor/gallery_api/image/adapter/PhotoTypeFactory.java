/*
 * Turns a view type into a holder with its layout inflated from the parent's context. The add type
 * gets the add layout, and the image type gets the photo layout. The preview type, and any other
 * value, gets the photo layout inside a preview holder. Layouts are inflated with attachToRoot set
 * to false because the RecyclerView attaches them itself.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltalor.gallery_api.R;
import com.teltalor.gallery_api.image.bean.PhotoWrap;
import com.teltalor.reventon.ui.view.recycler.BaseTypeFactory;

/**
 * 图片选择类型的TypeFactory
 *
 */
public class PhotoTypeFactory extends BaseTypeFactory<BasePhotoViewHolder> {

    @Override
    public BasePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasePhotoViewHolder holder;
        switch (viewType) {
            case PhotoWrap.TYPE_ADD:
                holder = new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_api_item_recycler_add_photo,
                        parent, false));
                break;
            case PhotoWrap.TYPE_IMAGE:
                holder = new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_api_item_recycler_photo,
                        parent, false));
                break;
            case PhotoWrap.TYPE_PREVIEW:
            // An unknown type still produces a holder, as a preview cell without a delete icon.
            default:
                holder = new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_api_item_recycler_photo,
                        parent, false));
                break;
        }
        return holder;
    }
}
