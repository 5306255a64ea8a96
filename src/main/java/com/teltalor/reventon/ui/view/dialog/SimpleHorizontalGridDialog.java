/*
 * A bottom-anchored DialogFragment showing an optional title, a horizontal row of menus, an
 * optional second row of custom menus and an optional cancel button. Builder collects every
 * setting, and build() copies them into fields of a new fragment. onCreateDialog then creates a
 * plain Dialog with the grid layout, pins its window to the bottom at full width and passes it to
 * initViews, which binds the views and adapters. Taps reach DialogInterface.OnClickListener
 * callbacks with this fragment as the dialog and the menu's tag as the which value, so a listener
 * can close it through cancel.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.reventon.R;
import com.teltalor.reventon.ui.view.recycler.HLinearSpacingItemDecoration;
import com.teltalor.reventon.util.ResUtils;

import java.util.List;

public class SimpleHorizontalGridDialog extends DialogFragment implements DialogInterface {
    private ViewGroup mGroupDialog;
    private Button mBtnCancel;
    private TextView mTxtTitle;
    private RecyclerView mRecycler;
    private RecyclerView mRecyclerCustom;

    /**
     * Handed to the adapters as they are; null grid menus leave the main row unset, and null or
     * empty custom menus leave the custom row unset.
     */
    private List<SimpleGridMenu> mGridMenus;
    private List<SimpleGridMenu> mCustomMenus;

    private int mDialogStyle;
    private int mBackgroundResource;

    private int mCancelAppearance;
    private int mTitleAppearance;

    private String mCancelText;
    private String mTitleText;

    /**
     * Receives (this, 0) when the cancel button is tapped.
     */
    private OnClickListener mOnCancelClickListener;
    /**
     * Set from Builder.setOnOptionClickListener; receives each grid menu's tag.
     */
    private OnClickListener mOnMenuClickListener;
    private OnClickListener mOnCustomClickListener;

    /**
     * Applied to the built Dialog in onCreateDialog; build() also gives the same value to the
     * fragment.
     */
    private boolean mCancelable;
    private boolean mCanceledOnTouchOutside;
    private OnCancelListener mOnCancelListener;
    private OnDismissListener mOnDismissListener;

    /**
     * Defaults are the named style and background resources and both cancel flags true; texts and
     * lists start null, which hides the cancel button and title and skips both menu rows.
     */
    public static class Builder {
        private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonBottomInDialogTheme;
        private static final int DEFAULT_BACKGROUND_RESOURCE = R.color.reventon_33ffffff;

        private static final int DEFAULT_CANCEL_APPEARANCE = R.style.reventon_font_18sp_333333;
        private static final int DEFAULT_TITLE_APPEARANCE = R.style.reventon_font_16sp_333333;

        private int dialogStyle;
        private int backgroundResource;

        private int cancelAppearance;
        private int titleAppearance;

        private String cancelText;
        private String titleText;

        private List<SimpleGridMenu> gridMenus;
        private List<SimpleGridMenu> customMenus;

        private OnClickListener onCancelClickListener;
        private OnClickListener onOptionClickListener;
        private OnClickListener onCustomClickListener;

        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private OnCancelListener onCancelListener;
        private OnDismissListener onDismissListener;

        public Builder() {
            dialogStyle = DEFAULT_DIALOG_STYLE;
            backgroundResource = DEFAULT_BACKGROUND_RESOURCE;
            cancelAppearance = DEFAULT_CANCEL_APPEARANCE;
            titleAppearance = DEFAULT_TITLE_APPEARANCE;

            cancelable = true;
            canceledOnTouchOutside = true;
        }

        /**
         * Each setter stores one value and returns this for chaining; nothing reaches a dialog
         * until build().
         */
        public Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public Builder setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder setCancelAppearance(int cancelAppearance) {
            this.cancelAppearance = cancelAppearance;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitleAppearance(int titleAppearance) {
            this.titleAppearance = titleAppearance;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setGridMenus(List<SimpleGridMenu> menus) {
            gridMenus = menus;
            return this;
        }

        public Builder setCustomMenus(List<SimpleGridMenu> menus) {
            customMenus = menus;
            return this;
        }

        public Builder setOnCancelClickListener(OnClickListener listener) {
            onCancelClickListener = listener;
            return this;
        }

        public Builder setOnOptionClickListener(OnClickListener listener) {
            onOptionClickListener = listener;
            return this;
        }

        public Builder setOnCustomClickListener(OnClickListener listener) {
            onCustomClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        /**
         * Each call creates a new fragment; the menu lists and listeners are shared with it by
         * reference, not copied.
         */
        public SimpleHorizontalGridDialog build() {
            SimpleHorizontalGridDialog dialog = new SimpleHorizontalGridDialog();

            dialog.mDialogStyle = dialogStyle;
            dialog.mBackgroundResource = backgroundResource;
            dialog.mCancelAppearance = cancelAppearance;
            dialog.mCancelText = cancelText;
            dialog.mTitleAppearance = titleAppearance;
            dialog.mTitleText = titleText;
            dialog.mGridMenus = gridMenus;
            dialog.mCustomMenus = customMenus;
            dialog.mOnCancelClickListener = onCancelClickListener;
            dialog.mOnMenuClickListener = onOptionClickListener;
            dialog.mOnCustomClickListener = onCustomClickListener;
            dialog.mCancelable = cancelable;
            // Set on the fragment as well, since DialogFragment applies its own cancelable flag to
            // the dialog it shows.
            dialog.setCancelable(cancelable);
            dialog.mCanceledOnTouchOutside= canceledOnTouchOutside;
            dialog.mOnCancelListener = onCancelListener;
            dialog.mOnDismissListener = onDismissListener;

            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build() fills only fields, so a fragment the system recreates has lost its settings
        // and listeners: it closes instead of showing an empty dialog.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by hand, so cancel and dismiss settings go on it; the fragment also
        // holds the cancelable flag and forwards dismiss, since it overrides them on the dialog.
        Dialog dialog = new Dialog(getActivity(), mDialogStyle);
        dialog.setContentView(R.layout.reventon_dialog_simple_grid);

        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // The fragment replaces this listener after onCreateDialog and forwards onCancel to it,
        // so a cancel reaches it once.
        dialog.setOnCancelListener(mOnCancelListener);
        dialog.setOnDismissListener(mOnDismissListener);

        // A null window skips sizing; otherwise the dialog sits on the bottom edge, spans the full
        // width and wraps its height.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // Views are bound on the newly built dialog before it is returned and shown.
        initViews(dialog);

        return dialog;
    }

    private void initViews(Dialog dialog) {
        // The layout must contain all five ids, since the calls below use the results without null
        // checks.
        mGroupDialog = dialog.findViewById(R.id.group_dialog);
        mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        mTxtTitle = dialog.findViewById(R.id.txt_title);
        mRecycler = dialog.findViewById(R.id.recycler);
        mRecyclerCustom = dialog.findViewById(R.id.recycler_customer);

        // Background comes from the builder, or the default resource if none was set.
        mGroupDialog.setBackgroundResource(mBackgroundResource);

        // cancel btn
        if (TextUtils.isEmpty(mCancelText)) {
            // The cancel button is hidden when its text is null or empty.
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setText(mCancelText);
            mBtnCancel.setTextAppearance(getActivity(), mCancelAppearance);
            // A tap only calls the listener with which 0; closing the dialog is left to the
            // listener, e.g. through cancel on the passed interface.
            mBtnCancel.setOnClickListener(v -> {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(this, 0);
                }
            });
        }

        // title
        if (TextUtils.isEmpty(mTitleText)) {
            // The title is hidden when its text is null or empty.
            mTxtTitle.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(mTitleText);
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setTextAppearance(getActivity(), mTitleAppearance);
        }

        // option
        if (mGridMenus != null) {
            // The row scrolls horizontally, left to right.
            mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mRecycler.addItemDecoration(new HLinearSpacingItemDecoration(0, ResUtils.getDimen(R.dimen.reventon_10dp), 0));
            // Taps pass the tapped menu's tag as which, so tags tell menus apart; an empty but
            // non-null list still gets an adapter.
            mRecycler.setAdapter(new SimpleGridAdapter(mGridMenus, menu -> {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClick(this, menu.getTag());
                }
            }));
        }

        // customer
        if (mCustomMenus != null && !mCustomMenus.isEmpty()) {
            mRecyclerCustom.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mRecyclerCustom.addItemDecoration(new HLinearSpacingItemDecoration(0, ResUtils.getDimen(R.dimen.reventon_10dp), 0));
            // Custom taps go to their own listener, again with the menu's tag as which.
            mRecyclerCustom.setAdapter(new SimpleGridAdapter(mCustomMenus, menu -> {
                if (mOnCustomClickListener != null) {
                    mOnCustomClickListener.onClick(this, menu.getTag());
                }
            }));
            // Made visible only here, so without custom menus the row keeps the layout's
            // visibility.
            mRecyclerCustom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter holds the menus list itself, so this shows the caller's edits to it.
     */
    public void updateMenus() {
        // Callable only after onCreateDialog has set an adapter, which needs non-null grid menus;
        // otherwise getAdapter() returns null here.
        mRecycler.getAdapter().notifyDataSetChanged();
    }

    public void updateCustoms() {
        // Likewise needs a non-empty custom list when the dialog was created.
        mRecyclerCustom.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        // DialogFragment's own handling runs first; then the caller's listener gets the same
        // dialog.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        // Reached when the dialog is cancelled, e.g. by back press or outside touch where the
        // flags allow it.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    /**
     * Lets OnClickListener callbacks close the fragment through the DialogInterface they receive;
     * DialogFragment's public dismiss() already meets the interface's other method. This path
     * dismisses without running onCancel, so only the dismiss listener fires, and
     * dismissAllowingStateLoss also works after the activity state is saved.
     */
    @Override
    public void cancel() {
        dismissAllowingStateLoss();
    }
}
