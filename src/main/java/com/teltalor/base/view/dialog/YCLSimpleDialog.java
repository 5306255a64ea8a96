/*
 * Dialog subclass whose Builder only swaps in project text styles for the title and both buttons,
 * leaving everything else to SimpleDialog.Builder.
 */
package com.teltalor.base.view.dialog;

import com.teltalor.base.R;
import com.teltalor.reventon.ui.view.dialog.SimpleDialog;

public class YCLSimpleDialog extends SimpleDialog {

    public static class Builder extends SimpleDialog.Builder {

        public Builder() {
            super();
            // Assigned after super(), so these values override the parent builder's defaults.
            titleAppearance = R.style.reventon_font_16sp_333333;
            positiveAppearance = R.style.reventon_font_16sp_00aecb;
            negativeAppearance = R.style.reventon_font_16sp_00aecb;
        }

    }

}
