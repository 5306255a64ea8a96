/*
 * Recycler adapter for PhotoWrap rows that asks PhotoTypeFactory for a holder for each view type
 * and sends clicks to one listener. Add holders report onAddClick. Image and preview holders
 * report onPhotoClick and onDeleteClick with the row position. Every row here reports view type 0,
 * so subclasses override getItemViewType to get add or preview cells.
 */
package com.teltalor.gallery_api.image.adapter;

import android.view.ViewGroup;

import com.teltalor.gallery_api.image.bean.PhotoWrap;
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * 图片的Adapter
 *
 */
public class PhotoAdapter extends BaseRecyclerAdapter<PhotoWrap, BasePhotoViewHolder> {

    protected PhotoTypeFactory mPhotoTypeFactory = new PhotoTypeFactory();
    /**
     * Optional; every click handler checks it for null, so it can be set or cleared after rows are
     * bound.
     */
    protected OnPhotoClickListener mOnPhotoClickListener;

    @Override
    public BasePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mPhotoTypeFactory.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BasePhotoViewHolder holder, int position) {
        // Reads from the parent list rather than getData, because subclasses override getData to
        // filter entries, and position has to index the full list.
        holder.onBindViewHolder(super.getData().get(position), position);
        if (holder instanceof AddViewHolder) {
            // Listeners are set again on every bind, which replaces the ones a recycled holder
            // kept from an earlier row.
            holder.itemView.setOnClickListener(v -> {
                if (mOnPhotoClickListener != null) {
                    mOnPhotoClickListener.onAddClick();
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.imgPhoto.setOnClickListener(v -> {
                if (mOnPhotoClickListener != null) {
                    mOnPhotoClickListener.onPhotoClick(position);
                }
            });
            photoHolder.imgDelete.setOnClickListener(v -> {
                if (mOnPhotoClickListener != null) {
                    mOnPhotoClickListener.onDeleteClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 equals PhotoWrap.TYPE_IMAGE, so rows of a plain PhotoAdapter become PhotoViewHolder
        // cells.
        return 0;
    }

    @Override
    public List<PhotoWrap> getData() {
        return super.getData();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.mOnPhotoClickListener = onPhotoClickListener;
    }

    /**
     * 照片点击事件监听
     */
    public interface OnPhotoClickListener {
        /**
         * 点击照片
         */
        void onPhotoClick(int position);

        /**
         * 点击删除照片
         */
        void onDeleteClick(int position);

        /**
         * 点击添加照片
         */
        void onAddClick();
    }
}
