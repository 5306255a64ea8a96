/*
 * Selector dialog whose Builder, after the parent defaults, restyles the cancel, submit and title
 * text, sets a rounded white background and sets max to 1.
 */
package com.teltalor.base.view.dialog;

import com.teltalor.base.R;
import com.teltalor.reventon.ui.view.dialog.SimpleSelectorDialog;

public class YCLSimpleSelectorDialog extends SimpleSelectorDialog {

    public static class Builder extends SimpleSelectorDialog.Builder {

        public Builder() {
            super();
            cancelAppearance = R.style.reventon_font_16sp_999999;
            submitAppearance = R.style.reventon_font_16sp_00aecb;
            titleAppearance = R.style.reventon_font_18sp_333333;
            backgroundResource = R.drawable.reventon_round_white_top_8dp_solid;
            max = 1;
        }

    }

}
