// Stand-in for Android-PickerView (com.bigkoo.pickerview): called with the time confirmed in a
// TimePickerView; v is the view given to show(View), null here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
