/*
 * Full-window option-list dialog fragment. Its Builder collects theme, padding, backgrounds,
 * texts, a list of DemoOptionMenu and listeners, and build copies them into a new fragment's
 * fields. onCreateDialog makes a themed Dialog from those fields, and initViews fills the layout
 * with a title, an optional cancel row and one row per menu separated by one-pixel lines. The
 * fragment also implements DialogInterface, so click listeners receive it as the dialog. An option
 * click reports the menu's tag and a cancel-row click reports 0.
 */
package com.qualaren.ycl.clue.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qualaren.ycl.clue.R;

import java.util.List;

public class DemoOptionsDialog extends DialogFragment
        implements DialogInterface {
    /**
     * Theme resource handed to the Dialog constructor in onCreateDialog.
     */
    private int mDialogStyle;
    /**
     * Applied to all four sides of group_dialog; View.setPadding takes pixels.
     */
    private int mDialogPadding;
    private int mCancelAppearance;
    private int mBackgroundResource;
    /**
     * This field and the next are applied only when above 0, so the Builder's default of 0 keeps
     * the layout's own background.
     */
    private int mOptionsBackgroundResource;
    private int mCancelBackgroundResource;
    private String mTitleText;
    private String mCancelText;
    /**
     * Kept by reference from the Builder; each element becomes one row, in list order.
     */
    private List<DemoOptionMenu> mOptionMenus;

    private boolean mCancelable;
    private boolean mCanceledOnTouchOutside;
    /**
     * The fragment's onCancel and onDismiss overrides forward to these two listeners.
     */
    private OnCancelListener mOnCancelListener;
    private OnDismissListener mOnDismissListener;
    /**
     * Called with which 0 when the cancel row is tapped; the tap itself does not close the dialog.
     */
    private OnClickListener mOnCancelClickListener;
    /**
     * Called with the tapped menu's getTag as which.
     */
    private OnClickListener mOnOptionClickListener;

    private TextView mTxtTitle;
    private TextView mTxtCancel;

    private ViewGroup mGroupDialog;
    private ViewGroup mGroupCancel;
    private ViewGroup mGroupOptions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build() fills only fields, so a fragment the system recreates has lost its settings
        // and listeners: it closes instead of showing an empty dialog.
        if (savedInstanceState != null) {
            // With showsDialog false, no Dialog is built from the empty fields while the dismissal
            // takes effect.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), mDialogStyle);
        // The content view must be set before initViews, because initViews looks every view up on
        // this dialog.
        dialog.setContentView(R.layout.clue_dialog_demo_options);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setOnCancelListener(mOnCancelListener);
        dialog.setOnDismissListener(mOnDismissListener);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background and a full-size layout leave group_dialog's
            // background and padding as the visible panel.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initViews(dialog);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (null != mOnCancelListener) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != mOnDismissListener) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Views are looked up first, then styled. Each optional setting falls back to what the layout
     * defines when it is zero, null or empty.
     */
    private void initViews(Dialog dialog) {
        mGroupDialog = (ViewGroup) dialog.findViewById(R.id.group_dialog);
        mTxtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        mTxtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        mGroupCancel = (ViewGroup) dialog.findViewById(R.id.group_cancel);
        mGroupOptions = (ViewGroup) dialog.findViewById(R.id.group_options);
        mGroupDialog.setBackgroundResource(mBackgroundResource);
        mGroupDialog.setPadding(mDialogPadding, mDialogPadding, mDialogPadding, mDialogPadding);
        if (mOptionsBackgroundResource > 0) {
            mGroupOptions.setBackgroundResource(mOptionsBackgroundResource);
        }
        if (mCancelBackgroundResource > 0) {
            mTxtCancel.setBackgroundResource(mCancelBackgroundResource);
        }
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTxtTitle.setText(mTitleText);
        }
        // With no cancel text, the whole cancel group is hidden, and its appearance and click
        // handler are never set.
        if (TextUtils.isEmpty(mCancelText)) {
            mGroupCancel.setVisibility(View.GONE);
        } else {
            mGroupCancel.setVisibility(View.VISIBLE);
            mTxtCancel.setText(mCancelText);
            mTxtCancel.setTextAppearance(getContext(), mCancelAppearance);
            mTxtCancel.setOnClickListener(v -> {
                if (null != mOnCancelClickListener) {
                    mOnCancelClickListener.onClick(this, 0);
                }
            });
        }

        // For n menus this adds n rows and n-1 lines. For example, three menus give row, line,
        // row, line, row: five children in group_options.
        if (mOptionMenus != null && !mOptionMenus.isEmpty()) {
            for (int i = 0; i < mOptionMenus.size(); i++) {
                mGroupOptions.addView(createOptionMenu(mOptionMenus.get(i)));
                if (i < mOptionMenus.size() - 1) {
                    mGroupOptions.addView(createHorizontalLine());
                }
            }
        }
    }

    /**
     * Fills four text views from getText, getContent, getTitleTwo and getContentTwo. It wires the
     * click onto layout_dialog_item, not the inflated root. It reads mOnOptionClickListener at
     * click time, so a null listener makes the tap do nothing.
     */
    public View createOptionMenu(DemoOptionMenu optionMenu) {
        //noinspection ConstantConditions
        View menuView = LinearLayout.inflate(getContext(), R.layout.clue_item_demo_options, null);
        LinearLayout layout = menuView.findViewById(R.id.layout_dialog_item);
        TextView txtDialogClassTitle = menuView.findViewById(R.id.txt_dialog_class_title);
        txtDialogClassTitle.setText(optionMenu.getText());


        TextView txtDialogClassContent = menuView.findViewById(R.id.txt_dialog_class_content);
        txtDialogClassContent.setText(optionMenu.getContent());

        TextView txtDialogGradeTitle = menuView.findViewById(R.id.txt_dialog_grade_title);
        txtDialogGradeTitle.setText(optionMenu.getTitleTwo());

        TextView txtDialogGradeContent = menuView.findViewById(R.id.txt_dialog_grade_content);
        txtDialogGradeContent.setText(optionMenu.getContentTwo());
        layout.setOnClickListener(v -> {
            if (null != mOnOptionClickListener) {
                mOnOptionClickListener.onClick(this, optionMenu.getTag());
            }
        });
        return menuView;
    }

    /**
     * Full-width divider 1 pixel high, built in code rather than inflated.
     */
    private View createHorizontalLine() {
        View line = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(params);
        line.setBackgroundResource(R.color.reventon_cccccc);
        return line;
    }

    /**
     * DialogInterface.cancel is mapped to dismissAllowingStateLoss, which closes the fragment even
     * after its state has been saved.
     */
    @Override
    public void cancel() {
        dismissAllowingStateLoss();
    }


    /**
     * Fluent builder in which each setter returns this. Theme, background and cancel appearance
     * default to the constants below. Both cancelable flags default to true, and every other value
     * starts at 0 or null.
     */
    public static class Builder {
        private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonBottomInFullDialogTheme;
        private static final int DEFAULT_BACKGROUND_RESOURCE = R.color.reventon_f7fafa;
        private static final int DEFAULT_CANCEL_APPEARANCE = R.style.reventon_font_15dp_333333;

        protected int dialogStyle = DEFAULT_DIALOG_STYLE;
        protected int dialogPadding;
        protected int backgroundResource = DEFAULT_BACKGROUND_RESOURCE;
        protected int optionsBackgroundResource;
        protected int cancelBackgroundResource;
        protected int cancelSpaceBackgroundResource;
        protected int cancelAppearance = DEFAULT_CANCEL_APPEARANCE;
        protected String titleText;
        protected String cancelText;
        protected List<DemoOptionMenu> optionMenus;
        protected OnClickListener onCancelClickListener;
        protected OnClickListener onOptionClickListener;

        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected OnCancelListener onCancelListener;
        protected OnDismissListener onDismissListener;

        public Builder() {
        }

        public DemoOptionsDialog.Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public DemoOptionsDialog.Builder setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public DemoOptionsDialog.Builder setCancelAppearance(int cancelAppearance) {
            this.cancelAppearance = cancelAppearance;
            return this;
        }

        public DemoOptionsDialog.Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DemoOptionsDialog.Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public DemoOptionsDialog.Builder setOptionMenus(List<DemoOptionMenu> optionMenus) {
            this.optionMenus = optionMenus;
            return this;
        }

        public DemoOptionsDialog.Builder setOnCancelClickListener(OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public DemoOptionsDialog.Builder setOnOptionClickListener(OnClickListener onOptionClickListener) {
            this.onOptionClickListener = onOptionClickListener;
            return this;
        }

        public DemoOptionsDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DemoOptionsDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DemoOptionsDialog.Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public DemoOptionsDialog.Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public DemoOptionsDialog.Builder setCancelSpaceBackgroundResource(int cancelSpaceBackgroundResource) {
            this.cancelSpaceBackgroundResource = cancelSpaceBackgroundResource;
            return this;
        }

        public DemoOptionsDialog.Builder setOptionsBackgroundResource(int optionsBackgroundResource) {
            this.optionsBackgroundResource = optionsBackgroundResource;
            return this;
        }

        public DemoOptionsDialog.Builder setCancelBackgroundResource(int cancelBackgroundResource) {
            this.cancelBackgroundResource = cancelBackgroundResource;
            return this;
        }

        public DemoOptionsDialog.Builder setDialogPadding(int dialogPadding) {
            this.dialogPadding = dialogPadding;
            return this;
        }

        /**
         * Each call makes a new fragment that shares the same list and listener objects.
         * setCancelable is applied to the fragment as well as stored in mCancelable, which
         * onCreateDialog passes to the Dialog.
         */
        public DemoOptionsDialog build() {
            DemoOptionsDialog dialog = new DemoOptionsDialog();
            dialog.mDialogStyle = dialogStyle;
            dialog.mDialogPadding = dialogPadding;
            dialog.mBackgroundResource = backgroundResource;
            dialog.mCancelAppearance = cancelAppearance;
            dialog.mCancelText = cancelText;
            dialog.mTitleText = titleText;
            dialog.mCancelBackgroundResource = cancelBackgroundResource;
            dialog.mOptionsBackgroundResource = optionsBackgroundResource;
            dialog.mOptionMenus = optionMenus;
            dialog.mOnCancelClickListener = onCancelClickListener;
            dialog.mOnOptionClickListener = onOptionClickListener;
            dialog.mCancelable = cancelable;
            dialog.setCancelable(cancelable);
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            dialog.mOnCancelListener = onCancelListener;
            dialog.mOnDismissListener = onDismissListener;
            return dialog;
        }
    }
}
