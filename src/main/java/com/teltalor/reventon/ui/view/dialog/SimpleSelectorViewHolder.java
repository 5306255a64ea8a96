/*
 * Binds one SimpleSelectorMenu to a row's text views, icon and checkbox. Each resource-valued
 * field is applied only when positive, and the icon view is shown or hidden on every bind.
 */
package com.teltalor.reventon.ui.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalor.reventon.R;
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder;
import com.teltalor.reventon.util.CommonUtils;

public class SimpleSelectorViewHolder extends BaseViewHolder<SimpleSelectorMenu> {
    private TextView txtName, txtDesc, txtExtra;
    /**
     * Package-private, so other classes in this package can reach the icon and checkbox directly.
     */
    ImageView img;
    CheckBox checkBox;

    public SimpleSelectorViewHolder(View itemView) {
        super(itemView);
        txtName = itemView.findViewById(R.id.txt_name);
        txtDesc = itemView.findViewById(R.id.txt_desc);
        txtExtra = itemView.findViewById(R.id.txt_extra);
        img = itemView.findViewById(R.id.img);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    @Override
    public void onBindViewHolder(SimpleSelectorMenu t, int position) {
        // The checkbox is made non-clickable, so taps on it are not consumed by the checkbox
        // itself.
        checkBox.setClickable(false);
        // The drawable is only replaced when positive; a recycled row bound to a menu without one
        // keeps whatever drawable it had before.
        if (t.getCheckDrawable() > 0) {
            checkBox.setButtonDrawable(t.getCheckDrawable());
        }
        // The three texts are set on every bind, so null values clear text left from a previous
        // row.
        txtName.setText(t.getText());
        txtDesc.setText(t.getDesc());
        txtExtra.setText(t.getTextExtra());
        // Appearances are applied only when set, so a recycled row may keep the style of the item
        // it showed earlier.
        if (t.getTextAppearance() > 0) {
            CommonUtils.setTextAppearance(txtName, t.getTextAppearance());
        }
        if (t.getDescAppearance() > 0) {
            CommonUtils.setTextAppearance(txtDesc, t.getDescAppearance());
        }
        if (t.getTextExtraAppearance() > 0) {
            CommonUtils.setTextAppearance(txtExtra, t.getTextExtraAppearance());
        }
        // The icon visibility is set in both branches, so a recycled row never shows a stale icon.
        if (t.getIcon() > 0) {
            img.setImageResource(t.getIcon());
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }
}
