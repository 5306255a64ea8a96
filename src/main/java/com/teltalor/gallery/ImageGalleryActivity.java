/*
 * Full-screen image preview opened on the "/gallery/preview" route. It reads a GalleryParam with
 * image paths and a start position, shows one zoomable PhotoView per path in a ViewPager, and
 * keeps a page-of-total title in step with the pager. If the param is editable, a confirmed delete
 * removes the current path, posts an OnPhotoRemovedEvent with the param's tag, and rebuilds the
 * pages. initData depends on the views found in initViews.
 */
package com.teltalor.gallery;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.teltalor.base.view.TextTitleView;
import com.teltalor.gallery_api.GalleryEvent;
import com.teltalor.gallery_api.GalleryParam;
import com.teltalor.reventon.Engine;
import com.teltalor.reventon.ui.BaseActivity;
import com.teltalor.reventon.ui.view.dialog.SimpleDialog;
import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览界面
 */
@Route(path = "/gallery/preview")
public class ImageGalleryActivity extends BaseActivity {

    TextTitleView mViewTitle;
    ViewPager mViewPager;

    private PagerAdapter mAdapter;

    /** 需要预览的图片地址 */
    private List<String> mImgPath;

    /**
     * Filled by ARouter injection at the start of initData.
     */
    GalleryParam mParam;

    @Override
    protected int getLayoutResource() {
        return R.layout.gallery_activity_image_gallery;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.view_pager);
        mViewTitle = findViewById(R.id.view_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before mParam is read, since injection fills it from the intent.
        ARouter.getInstance().inject(this);

        // With no param, debug builds show a toast, then the screen closes.
        if (mParam == null) {
            if (Engine.getInstance().isDebug())
                ToastUtils.longToast(R.string.gallery_no_gallery_param);
            finish();
            return;
        }

        // Later deletions remove entries directly from this list.
        mImgPath = mParam.getImagePaths();
        int position = mParam.getPosition();

        // With no paths a toast is shown and setup stops; no adapter is set and the activity stays
        // open.
        if (mImgPath == null || mImgPath.isEmpty()) {
            ToastUtils.shortToast(R.string.gallery_no_preview_image);
            return;
        } else {
            // A start index outside the list falls back to the first image: position 5 with 3
            // paths opens page 0.
            if (position >= mImgPath.size() || position < 0)
                position = 0;
        }
        mViewTitle.getTxtLeft()
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.gallery_back, 0, 0, 0);
        mViewTitle.getTxtLeft()
                .setOnClickListener(view -> sendBackKeyEvent());

        // The delete button and its handler are attached only for editable params.
        if (mParam.isEditable()) {
            mViewTitle.getTxtRight()
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gallery_delete, 0);
            mViewTitle.getTxtRight()
                    .setOnClickListener(view -> displayDeleteDialog());
        }

        // 设置适配器
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgPath.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Here position is the page index, not the outer start position; each page gets a
                // new PhotoView loaded by Glide with a placeholder.
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // 使用glide展示
                Glide.with(ImageGalleryActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.base_img_holder))
                        .load(mImgPath.get(position))
                        .into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so pages
                // after a deleted image show the shifted paths rather than stale ones.
                return POSITION_NONE;   // 需要重新加载页面
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page is identified by the PhotoView returned from instantiateItem.
                return view == object;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // false jumps to the start page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is added after setCurrentItem, so the first title has to be set here.
        updateTitle();
    }

    private void displayDeleteDialog() {
        new SimpleDialog.Builder()
                .setTitle(ResUtils.getString(R.string.gallery_delete_photo_hint))
                .setNegativeText(ResUtils.getString(R.string.reventon_cancel))
                .setNegativeAppearance(R.style.reventon_font_16sp_00aecb)
                .setOnNegativeClickListener((d, which) -> d.dismiss())
                .setPositiveText(ResUtils.getString(R.string.reventon_delete))
                .setPositiveAppearance(R.style.reventon_font_16sp_fa1919)
                .setOnPositiveClickListener((d, which) -> {
                    d.dismiss();
                    // Deletes whichever page is current when the user confirms.
                    removeImage(mViewPager.getCurrentItem());
                })
                .build()
                .showAllowingStateLoss(getSupportFragmentManager(), "delete");
    }

    private void removeImage(int index) {
        // remove shifts later paths left by one; the removed string is parsed to a Uri for the
        // event.
        Uri source = Uri.parse(mImgPath.remove(index));
        EventBus.getDefault().post(new GalleryEvent.OnPhotoRemovedEvent(mParam.getTag(), source));
        mAdapter.notifyDataSetChanged();
        updateTitle();
        // Deleting the last remaining image closes the preview, after its event has been posted.
        if (mImgPath.isEmpty())
            finish();
    }

    private void updateTitle() {
        // The page number is 1-based: current item 1 of 5 paths passes 2 and 5 to the format
        // string.
        mViewTitle.getTxtTitle()
                .setText(String.format(ResUtils.getString(R.string.gallery_page_format), mViewPager.getCurrentItem() + 1,
                        mImgPath.size()));
    }

}
