/*
 * Options dialog whose Builder, after the parent sets its defaults, replaces the background
 * drawable, the cancel text style and the colour behind the cancel gap.
 */
package com.teltalor.base.view.dialog;

import com.teltalor.base.R;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsDialog;

public class YCLSimpleOptionsDialog extends SimpleOptionsDialog {

    public static class Builder extends SimpleOptionsDialog.Builder {
        public Builder() {
            super();
            backgroundResource = R.drawable.reventon_round_white_top_8dp_solid;
            cancelAppearance = R.style.reventon_font_16sp_00aecb;
            cancelSpaceBackgroundResource = R.color.reventon_f7fafa;
        }
    }
}
