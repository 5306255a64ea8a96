/*
 * A dialog fragment that shows a title, a subtitle and up to two text buttons, set up entirely
 * through its nested Builder. build() copies the builder's values, plus a fixed theme and
 * background, into the fragment's fields; onCreateDialog later inflates the layout and passes each
 * text view to initText or initAction, which hide empty texts and attach click listeners. A
 * fragment restored from saved state never received those fields, so onCreate dismisses it.
 * Because it implements DialogInterface, each button listener receives the fragment itself and can
 * close it through dismiss() or cancel().
 */
package com.teltalor.reventon.ui.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teltalor.reventon.R;

/**
 * SimpleDialog<br>
 * 标题、副标题和两个按钮的提示框
 *
 * <p>Settings come only from Builder.build(). A button click only calls its listener, which
 * dismisses the dialog itself.
 */
public class SimpleDialog extends DialogFragment implements DialogInterface {
    /**
     * Theme passed to the Dialog constructor; build() always sets it to the builder default, since
     * no setter exists for it.
     */
    private int mDialogStyle;
    /**
     * Drawable laid under the content container; fixed by build() in the same way as the theme.
     */
    private int mBackgroundResource;
    private String mTitle;
    /**
     * Only values above 0 are applied by initText, so 0 keeps whatever text style the layout
     * declares.
     */
    private int mTitleAppearance;
    private String mSubTitle;
    private String mPositiveText;
    private int mPositiveAppearance;
    /**
     * Called with this fragment and which = 0. When it is null, a click does nothing and the
     * dialog stays open.
     */
    private OnClickListener mOnPositiveClickListener;
    private String mNegativeText;
    private int mNegativeAppearance;
    private OnClickListener mOnNegativeClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder.build() fills only fields, so a fragment the system recreates has lost its settings
        // and listeners: it closes instead of showing an empty dialog.
        if (savedInstanceState != null) {
            // With showsDialog off, the fragment does not build its dialog, so onCreateDialog
            // never runs on the unset fields, such as a null title and a 0 theme.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached; the theme comes from the field
        // that build() filled.
        Dialog dialog = new Dialog(requireContext(), mDialogStyle);
        dialog.setContentView(R.layout.reventon_dialog_simple);

        dialog.findViewById(R.id.linear_content).setBackgroundResource(mBackgroundResource);
        initText(dialog.findViewById(R.id.txt_title), mTitle, mTitleAppearance);
        // The subtitle passes appearance 0, so it always keeps the layout's own text style.
        initText(dialog.findViewById(R.id.txt_sub_title), mSubTitle, 0);
        initAction(dialog.findViewById(R.id.txt_negative), mNegativeText, mNegativeAppearance,
                mOnNegativeClickListener);
        initAction(dialog.findViewById(R.id.txt_positive), mPositiveText, mPositiveAppearance,
                mOnPositiveClickListener);
        return dialog;
    }

    /**
     * An empty text hides the view; an appearance of 0 keeps the layout's style.
     */
    private void initText(TextView textView, String text, int appearance) {
        // TextUtils.isEmpty covers both null and "", and GONE also frees the view's space, so a
        // dialog without a subtitle closes up.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set in both branches so it follows the text, whatever the layout declared.
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        if (appearance > 0) {
            // Applied after setText and only for a positive resource id; for example,
            // DEFAULT_TITLE_APPEARANCE restyles the title, while 0 leaves it untouched.
            textView.setTextAppearance(getContext(), appearance);
        }
    }

    /**
     * Both buttons pass 0 as `which`, so each needs its own listener.
     */
    private void initAction(TextView textView, String text, int appearance, OnClickListener listener) {
        initText(textView, text, appearance);
        // The click handler is attached even when the button is hidden or has no listener; the
        // null check inside turns such a click into a no-op.
        textView.setOnClickListener(v -> {
            if (listener != null) {
                // Passing the fragment rather than the inner Dialog means the listener's dismiss()
                // goes through the fragment manager.
                listener.onClick(SimpleDialog.this, 0);
            }
        });
    }

    @Override
    public void cancel() {
        // A cancel from a listener ends the same way as a dismiss, with state loss allowed.
        dismissAllowingStateLoss();
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // The fragment is added without a container, and the tag is what callers later pass to
        // findFragmentByTag to reach the shown dialog.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**构造类*/
    public static class Builder {
        /**
         * There is no setter for the theme or the background, so every dialog built here shares
         * these two values.
         */
        private static final int DEFAULT_DIALOG_STYLE = R.style.ReventonSimpleDialogTheme;
        private static final int DEFAULT_BACKGROUND_RESOURCE = R.drawable.reventon_round_white_5dp_solid;
        private static final int DEFAULT_TITLE_APPEARANCE = R.style.reventon_font_18dp_black;
        private static final int DEFAULT_POSITIVE_APPEARANCE = R.style.reventon_font_15sp_blue;
        private static final int DEFAULT_NEGATIVE_APPEARANCE = R.style.reventon_font_15sp_blue;

        /**
         * These start at the defaults and are kept protected so subclasses can change them;
         * setting 0 through a setter falls back to the layout's style, because initText applies
         * only positive ids.
         */
        protected int titleAppearance = DEFAULT_TITLE_APPEARANCE;
        protected int positiveAppearance = DEFAULT_POSITIVE_APPEARANCE;
        protected int negativeAppearance = DEFAULT_NEGATIVE_APPEARANCE;

        private String title;
        private String subTitle;
        private String positiveText;
        private OnClickListener onPositiveClickListener;
        private String negativeText;
        private OnClickListener onNegativeClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTitleAppearance(int titleAppearance) {
            this.titleAppearance = titleAppearance;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveAppearance(int positiveAppearance) {
            this.positiveAppearance = positiveAppearance;
            return this;
        }

        public Builder setOnPositiveClickListener(OnClickListener onPositiveClickListener) {
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeAppearance(int negativeAppearance) {
            this.negativeAppearance = negativeAppearance;
            return this;
        }

        public Builder setOnNegativeClickListener(OnClickListener onNegativeClickListener) {
            this.onNegativeClickListener = onNegativeClickListener;
            return this;
        }

        /**
         * Each call returns a new fragment holding the builder's current values; listeners are
         * shared by reference between dialogs built from the same builder.
         */
        public SimpleDialog build() {
            SimpleDialog dialog = new SimpleDialog();
            dialog.mDialogStyle = DEFAULT_DIALOG_STYLE;
            dialog.mBackgroundResource = DEFAULT_BACKGROUND_RESOURCE;
            dialog.mTitle = title;
            dialog.mTitleAppearance = titleAppearance;
            dialog.mSubTitle = subTitle;
            dialog.mPositiveText = positiveText;
            dialog.mPositiveAppearance = positiveAppearance;
            dialog.mOnPositiveClickListener = onPositiveClickListener;
            dialog.mNegativeText = negativeText;
            dialog.mNegativeAppearance = negativeAppearance;
            dialog.mOnNegativeClickListener = onNegativeClickListener;
            return dialog;
        }
    }
}
