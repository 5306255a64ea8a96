/*
 * Photo adapter whose rows all report the preview type, so each cell shows an image with no delete
 * icon. OnPreviewClickListener lets callers handle only photo clicks.
 */
package com.teltalor.gallery_api.image.adapter;

import com.teltalor.gallery_api.image.bean.PhotoWrap;

/**
 * 预览图片的Adapter，设置type为{@link PhotoWrap#TYPE_PREVIEW}
 *
 */
public class PreviewAdapter extends PhotoAdapter {

    @Override
    public int getItemViewType(int position) {
        return PhotoWrap.TYPE_PREVIEW;
    }

    /**
     * 预览使用的事件监听器
     */
    public static abstract class OnPreviewClickListener implements OnPhotoClickListener {

        @Override
        public void onDeleteClick(int position) {
        }

        @Override
        public void onAddClick() {
        }
    }
}
