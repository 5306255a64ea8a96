/*
 * Keeps a photo grid list where one "add" entry sits at the end while there are fewer images than
 * the maximum. The constructor, setData, addData and both removeData overloads change the parent
 * list first and then call modifyData to rebuild it. The rebuild removes every add entry and
 * appends one again if there is room. getData returns only image entries to callers, while binding
 * reads the parent's full list.
 */
package com.teltalor.gallery_api.image.adapter;

import com.teltalor.gallery_api.image.bean.PhotoWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增图片的Adapter
 *
 */
public class AddPhotoAdapter extends PhotoAdapter {

    /**
     * 最大照片数量，最后一个add item
     */
    private int mMaxPhoto;

    public AddPhotoAdapter(int maxPhoto) {
        mMaxPhoto = maxPhoto;
        modifyData();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's view type is read from the wrap's own type field in the unfiltered parent
        // list, so PhotoTypeFactory builds an add or image holder for each row.
        return super.getData().get(position).type;
    }

    @Override
    public void setData(List<? extends PhotoWrap> data) {
        super.setData(data);
        modifyData();
    }

    @Override
    public void addData(List<? extends PhotoWrap> data) {
        super.addData(data);
        modifyData();
    }

    @Override
    public void removeData(int position) {
        super.removeData(position);
        modifyData();
    }

    @Override
    public void removeData(PhotoWrap item) {
        super.removeData(item);
        modifyData();
    }

    /**
     * 去掉最后一个add image item
     */
    @Override
    public List<PhotoWrap> getData() {
        // Only TYPE_IMAGE entries are copied, so the add entry and any other type are left out of
        // what callers see.
        List<PhotoWrap> wraps = new ArrayList<>();
        for (PhotoWrap wrap : super.getData()) {
            if (wrap.type == PhotoWrap.TYPE_IMAGE) {
                wraps.add(wrap);
            }
        }
        return wraps;
    }

    /**
     * 去掉所有类型为{@link PhotoWrap#TYPE_ADD}的数据，再根据当前PhotoBean数量，判断是否添加type=add到最后
     */
    private void modifyData() {
        // No scheduler is given, so this chain runs on the calling thread and the list is replaced
        // before the calling method returns. Because the filter drops every add entry, repeated
        // calls never leave more than one.
        Observable.fromIterable(super.getData())
                .filter(photoWrap -> photoWrap.type != PhotoWrap.TYPE_ADD)
                .toList()
                .toObservable()
                .subscribe(data -> {
                    if (data.size() < mMaxPhoto) {
                        PhotoWrap photoBean = new PhotoWrap();
                        photoBean.type = PhotoWrap.TYPE_ADD;
                        data.add(photoBean);
                    }
                    // AddPhotoAdapter.super is required so the parent's setData runs; calling this
                    // class's setData would call modifyData again and recurse without end.
                    AddPhotoAdapter.super.setData(data);
                });
    }
}
