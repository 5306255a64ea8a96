/*
 * A modal loading dialog whose layout, theme, background and title are set through Builder.
 * build() copies the builder's values into a new dialog, turns off closing on outside touch and
 * attaches the cancel listener. The values reach the views only in onCreate, which Dialog runs
 * when it is first created or shown, so set them on the builder before build(). A layout without
 * group_dialog or txt_title is accepted and that part is skipped.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalor.reventon.R;
import com.teltalor.reventon.util.CommonUtils;
import com.teltalor.reventon.util.ResUtils;

public class LoadingDialog extends Dialog {
    ViewGroup mGroupDialog;
    TextView mTxtTitle;

    private int mLayoutResourceId;
    private String mTitle;
    private int mTitleAppearance;
    private int mBackgroundResource;

    /**
     * Private, so dialogs come only from Builder, which fills the fields that onCreate reads.
     */
    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before the lookups below, since the ids are searched in this layout.
        setContentView(mLayoutResourceId);

        mGroupDialog = findViewById(R.id.group_dialog);
        mTxtTitle = findViewById(R.id.txt_title);

        // The null checks let a custom layout leave out either view.
        if (mGroupDialog != null) {
            mGroupDialog.setBackgroundResource(mBackgroundResource);
        }
        if (mTxtTitle != null) {
            CommonUtils.setTextAppearance(mTxtTitle, mTitleAppearance);
            mTxtTitle.setText(mTitle);
        }
    }

    /**
     * Returns null before onCreate has run, or when the layout has no txt_title.
     */
    public TextView getTitleView() {
        return mTxtTitle;
    }

    public static class Builder {
        private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonSimpleDialogTheme;
        private static final int DEFAULT_BACKGROUND_RESOURCE = R.drawable.reventon_round_white_5dp_solid;

        private static final int DEFAULT_TITLE_APPEARANCE = R.style.reventon_font_15dp_333333;
        private static final int DEFAULT_LAYOUT_RESOURCE_ID = R.layout.reventon_dialog_loading;

        private Context context;

        private int dialogStyle;
        private int backgroundResource;

        private int titleAppearance;
        private int layoutResourceId;

        private String title;

        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            dialogStyle = DEFAULT_DIALOG_STYLE;
            backgroundResource = DEFAULT_BACKGROUND_RESOURCE;
            titleAppearance = DEFAULT_TITLE_APPEARANCE;
            layoutResourceId = DEFAULT_LAYOUT_RESOURCE_ID;

            // The default title is read once, when the builder is created; setTitle replaces it.
            title = ResUtils.getString(R.string.reventon_loading_data);

            this.context = context;
        }

        public Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public Builder setLayoutResourceId(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
            return this;
        }

        public Builder setBackgroundResource(int resource) {
            backgroundResource = resource;
            return this;
        }

        public Builder setTitleAppearance(int titleAppearance) {
            this.titleAppearance = titleAppearance;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current values, so one builder can be reused.
         */
        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context, dialogStyle);
            dialog.mTitle = title;
            dialog.mTitleAppearance = titleAppearance;
            dialog.mLayoutResourceId = layoutResourceId;
            dialog.mBackgroundResource = backgroundResource;

            // Outside touches never close it, but a back press can still cancel it, which reaches
            // onCancelListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(onCancelListener);
            return dialog;
        }

    }
}
