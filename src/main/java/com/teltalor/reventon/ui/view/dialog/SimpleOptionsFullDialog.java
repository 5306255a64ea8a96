/*
 * A bottom-anchored, full-window options dialog: a title, a column of option rows with 1-pixel
 * dividers between them, and a cancel text. The nested Builder copies its settings straight into
 * the fragment's fields in build(), and onCreateDialog reads them to configure the Dialog and its
 * window before initViews inflates the rows. Each option row reports its click through the
 * option-click listener, passing the menu's tag as the "which" argument. The cancel text only
 * calls the cancel-click listener. Cancel and dismiss events are forwarded to the builder's
 * listeners from the fragment callbacks.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.teltalor.reventon.Engine;
import com.teltalor.reventon.R;
import com.teltalor.reventon.util.ResUtils;

import java.util.List;

/**
 * 选项框Dialog
 */
public class SimpleOptionsFullDialog extends DialogFragment implements DialogInterface {

    private int mDialogStyle;

    private int mDialogPadding;

    private int mBackgroundResource;

    private int mCancelAppearance;

    private String mCancelText;

    private String mTitleText;

    private int mOptionsBackgroundResource;

    private boolean mCancelable;

    private boolean mCanceledOnTouchOutside;

    private List<SimpleOptionMenu> mOptionMenus;

    private OnClickListener mOnOptionClickListener;

    private OnClickListener mOnCancelClickListener;

    private OnCancelListener mOnCancelListener;

    private OnDismissListener mOnDismissListener;

    protected ViewGroup mGroupDialog;

    protected TextView mTxtCancel;

    protected View mViewCancelSpace;

    protected TextView mTxtTitle;

    protected ViewGroup mGroupOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build() fills only fields, so a fragment the system recreates has lost its settings
        // and listeners: it closes instead of showing an empty dialog.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme comes from mDialogStyle, which the Builder sets to its bottom-in default
        // unless setDialogStyle overrides it.
        Dialog dialog = new Dialog(requireContext(), mDialogStyle);
        dialog.setContentView(R.layout.reventon_dialog_simple_options_full);
        // All configuration lives in fields set by Builder.build(), not in arguments; a fragment
        // recreated by the system closes in onCreate.
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setOnCancelListener(mOnCancelListener);
        dialog.setOnDismissListener(mOnDismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height both fill the window, so the layout itself decides where the
            // visible panel sits; bottom gravity only matters if the layout ends up smaller.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Must come after setContentView, because every findViewById below looks up views inside
        // that content.
        initViews(dialog);
        return dialog;
    }

    private void initViews(Dialog dialog) {
        mGroupDialog = dialog.findViewById(R.id.group_dialog);
        mTxtCancel = dialog.findViewById(R.id.txt_cancel);
        mViewCancelSpace = dialog.findViewById(R.id.view_cancel_space);
        mTxtTitle = dialog.findViewById(R.id.txt_title);
        mGroupOptions = dialog.findViewById(R.id.group_options);

        // Applied unconditionally; a Builder left at its defaults supplies white here.
        mGroupDialog.setBackgroundResource(mBackgroundResource);
        // One value is used for all four sides; it is 0 unless setDialogPadding was called.
        mGroupDialog.setPadding(mDialogPadding, mDialogPadding, mDialogPadding, mDialogPadding);
        // Zero, the Builder default, keeps whatever background the layout already gives the
        // options group.
        if (mOptionsBackgroundResource > 0) {
            mGroupOptions.setBackgroundResource(mOptionsBackgroundResource);
        }
        mTxtCancel.setText(mCancelText);
        mTxtCancel.setTextAppearance(getContext(), mCancelAppearance);
        // Tapping cancel does not close the dialog by itself; the cancel-click listener receives
        // this fragment and 0, and must dismiss it if that is wanted.
        mTxtCancel.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(SimpleOptionsFullDialog.this, 0);
            }
        });
        mTxtTitle.setText(mTitleText);

        // A null or empty list leaves the options group with no rows and no dividers.
        if (mOptionMenus != null &&
                !mOptionMenus.isEmpty()) {
            for (int i = 0; i < mOptionMenus.size(); i++) {
                mGroupOptions.addView(createOptionMenu(mOptionMenus.get(i)));
                // Dividers go only between rows: three menus add option, line, option, line,
                // option, five children in all.
                if (i < mOptionMenus.size() - 1) {
                    mGroupOptions.addView(createHorizontalLine());
                }
            }
        }
    }

    /**
     * A menu with a positive layout id gets its own inflated view; any other menu gets a default
     * text row.
     */
    public View createOptionMenu(SimpleOptionMenu simpleOptionMenu) {
        if (simpleOptionMenu.getLayoutId() > 0) {
            // The inflater uses the context held by Engine rather than the fragment's context, and
            // attachToRoot is false because the caller adds the view itself.
            View optionView = LayoutInflater.from(Engine.getInstance().getContext())
                    .inflate(simpleOptionMenu.getLayoutId(), mGroupOptions, false);
            if (simpleOptionMenu.getBindListener() != null) {
                // The bind listener sees the view before the click listener is attached, so any
                // click listener it sets on the root view is replaced.
                simpleOptionMenu.getBindListener().onBindView(optionView);
            }
            optionView.setOnClickListener(v -> {
                if (mOnOptionClickListener != null) {
                    mOnOptionClickListener.onClick(this, simpleOptionMenu.getTag());
                }
            });
            return optionView;
        }

        // Default row: a centered TextView 50dp tall, styled by the menu's text appearance.
        TextView optionView = new TextView(getContext());
        optionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.reventon_50dp)));
        optionView.setGravity(Gravity.CENTER);
        optionView.setText(simpleOptionMenu.getText());
        optionView.setTextAppearance(getContext(), simpleOptionMenu.getTextAppearance());
        optionView.setOnClickListener(v -> {
            if (mOnOptionClickListener != null) {
                // The menu's tag becomes the "which" value, so callers tell options apart by tag,
                // not by position.
                mOnOptionClickListener.onClick(this, simpleOptionMenu.getTag());
            }
        });
        return optionView;
    }

    private View createHorizontalLine() {
        // A 1-pixel-tall view that fills the width, colored by its background resource.
        View lineView = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineView.setLayoutParams(params);
        lineView.setBackgroundResource(R.color.reventon_cccccc);
        lineView.setPadding(ResUtils.getDimen(R.dimen.reventon_16dp), 0, 0, 0);
        return lineView;
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
        // Implements DialogInterface.cancel by dismissing the fragment, even after its state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base handling runs first; the builder's cancel listener is called after it, if one
        // is set.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs first; the builder's dismiss listener is called after it, if one
        // is set.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Collects settings with chained setters; any number of dialogs can be built from one Builder,
     * and each receives the values current at build time.
     */
    public static class Builder {

        private static final int DEFAULT_DIALOG_STYLE =
                R.style.ReventonBottomInDialogTheme;

        private static final int DEFAULT_BACKGROUND_RESOURCE =
                android.R.color.white;

        private static final int DEFAULT_CANCEL_APPEARANCE =
                R.style.reventon_font_15dp_333333;

        protected int dialogStyle;

        protected int dialogPadding;

        protected int backgroundResource;

        protected int cancelAppearance;

        protected String cancelText;

        protected String titleText;

        protected int optionsBackgroundResource;

        protected List<SimpleOptionMenu> optionMenus;

        protected OnClickListener onOptionClickListener;

        protected OnClickListener onCancelClickListener;

        protected boolean cancelable;

        protected boolean canceledOnTouchOutside;

        protected OnCancelListener onCancelListener;

        protected OnDismissListener onDismissListener;

        /**
         * Padding and options background stay 0, while cancel and outside-touch cancellation both
         * start enabled.
         */
        public Builder() {
            this.dialogStyle = DEFAULT_DIALOG_STYLE;
            this.backgroundResource = DEFAULT_BACKGROUND_RESOURCE;
            this.cancelAppearance = DEFAULT_CANCEL_APPEARANCE;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }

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

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOptionMenus(List<SimpleOptionMenu> optionMenus) {
            this.optionMenus = optionMenus;
            return this;
        }

        public Builder setOnCancelClickListener(OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setOnOptionClickListener(OnClickListener onOptionClickListener) {
            this.onOptionClickListener = onOptionClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOptionsBackgroundResource(int optionsBackgroundResource) {
            this.optionsBackgroundResource = optionsBackgroundResource;
            return this;
        }

        public Builder setDialogPadding(int dialogPadding) {
            this.dialogPadding = dialogPadding;
            return this;
        }

        public SimpleOptionsFullDialog build() {
            SimpleOptionsFullDialog simpleOptionDialog = new SimpleOptionsFullDialog();
            simpleOptionDialog.mDialogStyle = dialogStyle;
            simpleOptionDialog.mDialogPadding = dialogPadding;
            simpleOptionDialog.mBackgroundResource = backgroundResource;
            simpleOptionDialog.mCancelAppearance = cancelAppearance;
            simpleOptionDialog.mCancelText = cancelText;
            simpleOptionDialog.mTitleText = titleText;
            simpleOptionDialog.mOptionsBackgroundResource = optionsBackgroundResource;
            // The menu list is assigned by reference, so changes made to it before the dialog is
            // shown appear in the rows.
            simpleOptionDialog.mOptionMenus = optionMenus;
            simpleOptionDialog.mOnCancelClickListener = onCancelClickListener;
            simpleOptionDialog.mOnOptionClickListener = onOptionClickListener;
            // The flag goes into the field that onCreateDialog applies to the Dialog, and is also
            // set on the fragment itself through setCancelable.
            simpleOptionDialog.mCancelable = cancelable;
            simpleOptionDialog.setCancelable(cancelable);
            simpleOptionDialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            simpleOptionDialog.mOnCancelListener = onCancelListener;
            simpleOptionDialog.mOnDismissListener = onDismissListener;
            return simpleOptionDialog;
        }
    }

}
