/*
 * Options dialog variant whose Builder changes only the cancel text style and keeps every other
 * SimpleOptionsFullDialog.Builder default.
 */
package com.teltalor.base.view.dialog;

import com.teltalor.base.R;
import com.teltalor.reventon.ui.view.dialog.SimpleOptionsFullDialog;

public class YCLSimpleOptionsFullDialog extends SimpleOptionsFullDialog {

    public static class Builder extends SimpleOptionsFullDialog.Builder {
        public Builder() {
            super();
            cancelAppearance = R.style.reventon_font_16sp_00aecb;
        }
    }

}
