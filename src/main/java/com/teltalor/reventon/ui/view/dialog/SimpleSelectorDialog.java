/*
 * Shows a dialog anchored to the bottom of the screen that lists SimpleSelectorMenu items in a
 * RecyclerView, in single-select or multi-select mode. Builder collects settings in its own
 * fields, and build() copies them onto a new fragment, handing over its menu lists by reference.
 * onCreateDialog creates the window, and initViews then wires the header, the select-all row and
 * the adapter, all of which read and change the one shared mSelectedMenus list. mMax picks the
 * mode: above 1 gives multi-select with a counted submit button, while otherwise each tap on an
 * item goes straight to the submit listener.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.reventon.R;
import com.teltalor.reventon.ui.view.recycler.LineItemDecoration;
import com.teltalor.reventon.util.DeviceUtils;
import com.teltalor.reventon.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单选/多选对话框，通过{@link Builder}构建
 */
public class SimpleSelectorDialog extends DialogFragment implements DialogInterface {
    /**
     * View references found in initViews; they stay null until onCreateDialog has run.
     */
    protected ViewGroup mGroupDialog, mGroupSelectAll;
    protected CheckBox mCheckAll;
    protected TextView mTxtTitle, mTxtCancel, mTxtSubmit;
    private RecyclerView mRecycler;
    private SimpleSelectorAdapter mSelectorAdapter;
    private OnCancelClickListener mOnCancelClickListener;
    private OnSelectChangeListener mOnSelectChangeListener;
    private OnSubmitClickListener mOnSubmitClickListener;
    private OnSelectedClickListener mSelectedClickListener;
    /**
     * mSelectedMenus is the same list object the Builder filled; initViews passes it to the
     * adapter and the listeners, and edits it in place.
     */
    private List<SimpleSelectorMenu> mSelectorMenus, mSelectedMenus;
    /**
     * mMax is the selection limit, and values above 1 mean multi-select; initViews raises it to at
     * least the number of preselected menus.
     */
    private int mDialogStyle, mBackgroundResource, mCancelAppearance, mSubmitAppearance, mTitleAppearance, mMax;
    private String mCancelText, mSubmitText, mTitleText;

    private OnCancelListener mOnCancelListener;
    private OnDismissListener mOnDismissListener;
    /**
     * mCancelable is applied to the Dialog here and also to the fragment through setCancelable in
     * Builder.build().
     */
    private boolean mCancelable;
    private boolean mCanceledOnTouchOutside;
    private boolean mSupportSelectAll;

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
        // mDialogStyle defaults to ReventonBottomInDialogTheme unless the Builder's setDialogStyle
        // replaced it.
        Dialog dialog = new Dialog(requireContext(), mDialogStyle);
        dialog.setContentView(R.layout.reventon_dialog_simple_selector);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // The fragment's onCancel and onDismiss overrides below also forward to these same
        // listeners when the fragment receives those events.
        dialog.setOnCancelListener(mOnCancelListener);
        dialog.setOnDismissListener(mOnDismissListener);

        // The window is pinned to the bottom at full width with wrap-content height; the content's
        // own height is fixed to 70% of the screen in initViews.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        // 初始化布局内容
        initViews(dialog);

        return dialog;
    }

    private void initViews(Dialog dialog) {
        // 对话框高度为屏幕高度的70%
        mGroupDialog = dialog.findViewById(R.id.group_dialog);
        ViewGroup.LayoutParams layoutParams = mGroupDialog.getLayoutParams();
        // Example: a screen height of 2000 px gives 1400 px; the cast drops any fraction.
        layoutParams.height = (int) (DeviceUtils.getScreenHeight() * 0.7);
        mGroupDialog.setLayoutParams(layoutParams);

        // These lookups only work because setContentView already ran in onCreateDialog, so
        // initViews must stay after it.
        mTxtCancel = dialog.findViewById(R.id.txt_cancel);
        mTxtSubmit = dialog.findViewById(R.id.txt_submit);
        mTxtTitle = dialog.findViewById(R.id.txt_title);
        mGroupSelectAll = dialog.findViewById(R.id.linear_select_all);
        mCheckAll = dialog.findViewById(R.id.check_all);

        mGroupDialog.setBackgroundResource(mBackgroundResource);
        mTxtCancel.setText(mCancelText);
        mTxtCancel.setTextAppearance(getContext(), mCancelAppearance);
        // The cancel button does not close the dialog itself; it only calls the listener, which
        // gets this fragment and can call cancel() to dismiss it.
        mTxtCancel.setOnClickListener(view -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onCancel(SimpleSelectorDialog.this);
            }
        });
        mTxtTitle.setText(mTitleText);
        mTxtTitle.setTextAppearance(getContext(), mTitleAppearance);

        // Example: max 0 with 3 preselected menus gives mMax 3, so multi-select; max 1 with none
        // preselected stays 1, so single-select. This must run before isMulti() and before the
        // adapter is built with mMax.
        mMax = Math.max(mMax, mSelectedMenus.size()); //最大数量，已选择的数量优先
        if (isMulti()) {
            //多选时的提交按钮处理
            updateSubmitText();
            mTxtSubmit.setVisibility(View.VISIBLE);
            mTxtSubmit.setTextAppearance(getContext(), mSubmitAppearance);
            // Submit also leaves closing the dialog to the listener, which receives the shared
            // selection list.
            mTxtSubmit.setOnClickListener(view -> {
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onSubmit(SimpleSelectorDialog.this, mSelectedMenus);
                }
            });

            //全选框
            if (mSupportSelectAll) {
                // The select-all row is shown only when there is at least one menu to select.
                if (mSelectorMenus != null && mSelectorMenus.size() > 0) {
                    mGroupSelectAll.setVisibility(View.VISIBLE);
                    //自定义全选框的动态样式
                    if (mSelectedMenus != null && mSelectorMenus.size() > 0 &&
                            mSelectorMenus.get(0).getCheckDrawable() > 0) {
                        // The first menu's check drawable, when positive, styles the select-all
                        // box to match the rows; otherwise the library default is used.
                        mCheckAll.setButtonDrawable(mSelectorMenus.get(0).getCheckDrawable());
                    } else {
                        mCheckAll.setButtonDrawable(R.drawable.reventon_selector_check);
                    }

                    // 判断是否默认全选
                    mCheckAll.setChecked(mSelectedMenus != null &&
                            mSelectedMenus.size() > 0 &&
                            mSelectedMenus.size() == mSelectorMenus.size());
                    mGroupSelectAll.setOnClickListener(view -> {
                        // Unchecking empties the shared list; checking adds each menu through
                        // addMenu, which skips ones already present by tag.
                        if (mCheckAll.isChecked()) {
                            mCheckAll.setChecked(false);
                            mSelectedMenus.clear();
                        } else {
                            if (mSelectorMenus != null && mSelectorMenus.size() > 0) {
                                mCheckAll.setChecked(true);
                                for (SimpleSelectorMenu menu : mSelectorMenus) {
                                    addMenu(menu);
                                }
                            }
                        }

                        // After either branch the label count, the change listener and the adapter
                        // are all refreshed from the same list, and every row is redrawn.
                        updateSubmitText();
                        if (mOnSelectChangeListener != null) {
                            mOnSelectChangeListener.onChanged(SimpleSelectorDialog.this, mSelectedMenus);
                        }
                        mSelectorAdapter.setSelectedMenus(mSelectedMenus);
                        mSelectorAdapter.notifyDataSetChanged();
                    });
                } else {
                    mGroupSelectAll.setVisibility(View.GONE);
                }
            } else {
                mGroupSelectAll.setVisibility(View.GONE);
            }
        } else {
            mTxtSubmit.setVisibility(View.INVISIBLE);
            mGroupSelectAll.setVisibility(View.GONE);
        }

        mRecycler = dialog.findViewById(R.id.recycler);
        // The adapter receives mMax after the adjustment above, so it sees the same mode as
        // isMulti().
        mSelectorAdapter = new SimpleSelectorAdapter(mMax);
        mSelectorAdapter.setData(mSelectorMenus);
        mSelectorAdapter.setSelectedMenus(mSelectedMenus);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new LineItemDecoration(getContext(), R.drawable.reventon_divider_eeeeee));
        mRecycler.setAdapter(mSelectorAdapter);
        // The adapter reports whether the tapped item became selected or unselected; remove()
        // matches by tag because SimpleSelectorMenu.equals compares only tags.
        mSelectorAdapter.setOnSelectListener((selected, menu, adapter, position) -> {
            if (selected) {
                addMenu(menu);
            } else {
                mSelectedMenus.remove(menu);
            }
            // When an item-click listener is set, every tap in either mode reports the position
            // and dismisses, and the code below still runs afterwards.
            if (mSelectedClickListener != null) {
                mSelectedClickListener.onSelectedClick(position);
                dismiss();
            }
            if (isMulti()) {
                // 多选时的状态变化
                updateSubmitText();
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onChanged(this, mSelectedMenus);
                }
                // Keeps the select-all box in step with the rows by comparing counts.
                if (mSupportSelectAll && mSelectorMenus != null && mSelectedMenus != null) {
                    mCheckAll.setChecked(mSelectedMenus.size() == mSelectorMenus.size());
                }
            } else {
                // 单选时的状态变化
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onSubmit(this, mSelectedMenus);
                }
            }
        });
    }

    /**
     * Returns null until the dialog's views have been created.
     */
    public TextView getTxtTitle() {
        return mTxtTitle;
    }

    /**
     * True only when mMax is 2 or more.
     */
    private boolean isMulti() {
        return mMax > 1;
    }

    /**
     * Example: submit text "Done" with 2 selected shows "Done(2)"; with none selected, or in
     * single-select mode, only "Done".
     */
    private void updateSubmitText() {
        int selectedCount = getSelectedCount();
        if (mMax > 1 && selectedCount > 0) {
            mTxtSubmit.setText(mSubmitText + "(" + selectedCount + ")");
        } else {
            mTxtSubmit.setText(mSubmitText);
        }
    }

    private int getSelectedCount() {
        return mSelectedMenus.size();
    }

    /**
     * Duplicates are judged by tag, so two different objects with the same tag are added only
     * once; a null list is left untouched.
     */
    private void addMenu(SimpleSelectorMenu menu) {
        if (mSelectedMenus != null && !mSelectedMenus.contains(menu)) {
            mSelectedMenus.add(menu);
        }
    }

    @Override
    public void cancel() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The fragment handling runs first, then the Builder's listener gets the same
        // DialogInterface.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * When set, each item tap reports its adapter position and then the dialog dismisses itself.
     */
    public interface OnSelectedClickListener {
        /**
         * 点击事件回调
         *
         * @param position 所在位置
         */
        void onSelectedClick(int position);
    }

    /**
     * Receives the fragment itself, so the listener can call cancel() to close it.
     */
    public interface OnCancelClickListener {
        /**
         * 点击事件回调
         */
        void onCancel(DialogInterface dialog);
    }

    /**
     * 提交选项事件
     */
    public interface OnSubmitClickListener {
        /**
         * 提交选项事件
         */
        void onSubmit(DialogInterface dialog, List<SimpleSelectorMenu> selectedMenus);
    }

    /**
     * 多选时，当选项发生变化的事件
     */
    public interface OnSelectChangeListener {
        /**
         * 多选时，当选项发生变化的事件
         */
        void onChanged(SimpleSelectorDialog dialog, List<SimpleSelectorMenu> selectedMenus);
    }

    /**
     * Fills defaults in its constructor; every setter returns this for chaining. The menu lists
     * are the Builder's own and are handed to the dialog by reference, so later builder calls that
     * change them also change what a built dialog uses.
     */
    public static class Builder {
        private static final int DEFAULT_BACKGROUND_RESOURCE = android.R.color.white;
        private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonBottomInDialogTheme;
        private static final int DEFAULT_CANCEL_APPEARANCE = R.style.reventon_font_15dp_333333;
        private static final int DEFAULT_SUBMIT_APPEARANCE = R.style.reventon_font_15dp_333333;
        private static final int DEFAULT_TITLE_APPEARANCE = R.style.reventon_font_18sp_333333;
        /**
         * These strings are resolved once, when the Builder class is first initialized.
         */
        private static final String DEFAULT_SUBMIT_TEXT = ResUtils.getString(R.string.reventon_sure);
        private static final String DEFAULT_CANCEL_TEXT = ResUtils.getString(R.string.reventon_cancel);

        /**
         * Only dialogStyle has an initializer here; the constructor sets the rest, while titleText
         * stays null and supportSelectAll stays false unless set.
         */
        protected int dialogStyle = DEFAULT_DIALOG_STYLE, backgroundResource, cancelAppearance, submitAppearance, titleAppearance, max;
        protected String cancelText, submitText, titleText;
        protected OnCancelClickListener onCancelClickListener;
        protected OnSubmitClickListener onSubmitClickListener;
        protected OnSelectedClickListener onSelectedClickListener;
        protected OnSelectChangeListener onSelectChangeListener;
        protected OnDismissListener onDismissListener;
        protected OnCancelListener onCancelListener;
        protected List<SimpleSelectorMenu> selectedMenus, selectorMenus;
        protected boolean cancelable, canceledOnTouchOutside, supportSelectAll;

        public Builder() {
            backgroundResource = DEFAULT_BACKGROUND_RESOURCE;
            cancelAppearance = DEFAULT_CANCEL_APPEARANCE;
            cancelText = DEFAULT_CANCEL_TEXT;
            submitAppearance = DEFAULT_SUBMIT_APPEARANCE;
            submitText = DEFAULT_SUBMIT_TEXT;
            titleAppearance = DEFAULT_TITLE_APPEARANCE;
            cancelable = true;
            canceledOnTouchOutside = true;
            selectedMenus = new ArrayList<>();
            selectorMenus = new ArrayList<>();
            // max 0 means single-select unless more than one menu is preselected when the dialog
            // opens.
            max = 0;
        }

        /**
         * 设置主题
         *
         * @param dialogStyle 主题资源
         */
        public Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        /**
         * 设置背景
         *
         * @param backgroundResource 背景
         * @return this
         */
        public Builder setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        /**
         * 设置取消按钮Appearance
         *
         * @param cancelAppearance Appearance
         * @return this
         */
        public Builder setCancelAppearance(int cancelAppearance) {
            this.cancelAppearance = cancelAppearance;
            return this;
        }

        /**
         * 设置取消按钮文字
         *
         * @param cancelText 文字
         * @return this
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 设置菜单
         *
         * @param menus 菜单
         * @return this
         */
        public Builder setSelectorMenus(List<SimpleSelectorMenu> menus) {
            // Copies into the Builder's own list, so later changes to the caller's list have no
            // effect; null just empties it.
            selectorMenus.clear();
            if (menus != null) {
                selectorMenus.addAll(menus);
            }
            return this;
        }

        /**
         * 设置点击取消按钮时的回调
         *
         * @param onCancelClickListener 回调
         * @return this
         */
        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * 点击提交按钮时的回调
         *
         * @param onSubmitClickListener 回调
         * @return this
         */
        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
            this.onSubmitClickListener = onSubmitClickListener;
            return this;
        }

        /**
         * 点击选项时的回调
         *
         * @param onSelectedClickListener 回调
         * @return this
         */
        public Builder setOnSelectedClickListener(OnSelectedClickListener onSelectedClickListener) {
            this.onSelectedClickListener = onSelectedClickListener;
            return this;
        }

        /**
         * 选项发生变化时回调
         *
         * @param onSelectChangeListener 回调
         * @return this
         */
        public Builder setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
            this.onSelectChangeListener = onSelectChangeListener;
            return this;
        }

        /**
         * 设置Dialog是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置触摸Dialog以外的地方是否可以让Dialog dismiss
         *
         * @param canceledOnTouchOutside true:可以，false：不可以
         * @return this
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置Dialog的OnCancelListener监听
         *
         * @param onCancelListener onCancelListener
         * @return this
         */
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * 设置Dialog的OnDismissListener监听
         *
         * @param onDismissListener onDismissListener
         * @return this
         */
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }


        /**
         * 设置提交按钮的Appearance
         *
         * @param submitAppearance Appearance
         * @return this
         */
        public Builder setSubmitAppearance(int submitAppearance) {
            this.submitAppearance = submitAppearance;
            return this;
        }

        /**
         * 设置提交按钮的文字
         *
         * @param submitText 提交按钮的文字
         * @return this
         */
        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * 设置标题的Appearance
         *
         * @param titleAppearance Appearance
         * @return this
         */
        public Builder setTitleAppearance(int titleAppearance) {
            this.titleAppearance = titleAppearance;
            return this;
        }

        /**
         * 设置标题的文字
         *
         * @param titleText 标题的文字
         * @return this
         */
        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 设置允许多选的最大数
         *
         * @param max 最大数
         * @return this
         */
        public Builder setMax(int max) {
            // Values of 1 or less keep single-select mode, though the dialog raises the limit to
            // the preselected count when it opens.
            this.max = max;
            return this;
        }

        /**
         * 是否支持全选按钮，需要为多选时才有效
         *
         * @param supportSelectAll 是否支持全选按钮
         * @return this
         */
        public Builder setSupportSelectAll(boolean supportSelectAll) {
            // Takes effect only in multi-select mode and only when the menu list is not empty.
            this.supportSelectAll = supportSelectAll;
            return this;
        }

        /**
         * 默认选择的选项
         *
         * @param menus 选项
         * @return this
         */
        public Builder setSelectedMenus(List<SimpleSelectorMenu> menus) {
            // Copies like setSelectorMenus; menus that are not in the selector list still count
            // toward the preselected size.
            this.selectedMenus.clear();
            if (menus != null) {
                this.selectedMenus.addAll(menus);
            }
            return this;
        }

        /**
         * 通过属性构建，得到最终对话框
         *
         * @return SimpleSelectorDialog
         */
        public SimpleSelectorDialog build() {
            // Fields are assigned directly with no arguments Bundle, which is why onCreate closes
            // a fragment the system recreated.
            SimpleSelectorDialog dialog = new SimpleSelectorDialog();
            dialog.mDialogStyle = dialogStyle;
            dialog.mBackgroundResource = backgroundResource;
            dialog.mCancelAppearance = cancelAppearance;
            dialog.mCancelText = cancelText;
            dialog.mSelectorMenus = selectorMenus;
            dialog.mOnCancelClickListener = onCancelClickListener;
            dialog.mOnSubmitClickListener = onSubmitClickListener;
            dialog.mSelectedClickListener = onSelectedClickListener;
            dialog.mOnSelectChangeListener = onSelectChangeListener;
            dialog.mCancelable = cancelable;
            dialog.setCancelable(cancelable);
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            dialog.mOnCancelListener = onCancelListener;
            dialog.mOnDismissListener = onDismissListener;
            dialog.mSubmitText = submitText;
            dialog.mSubmitAppearance = submitAppearance;
            dialog.mTitleText = titleText;
            dialog.mTitleAppearance = titleAppearance;
            dialog.mMax = max;
            dialog.mSupportSelectAll = supportSelectAll;
            dialog.mSelectedMenus = selectedMenus;
            return dialog;
        }
    }
}
