// Stand-in for Android-PickerView (com.bigkoo.pickerview): instead of wheels, show() opens a dialog
// with the platform DatePicker (when year, month or day is picked) and TimePicker (when hour or
// minute is). On OK the picked fields replace those of the current date (the others, seconds
// always, are kept) and the listener gets the result. Dates outside the range cannot be picked.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
            Calendar startDate, Calendar endDate) {
        mContext = context;
        mListener = listener;
        mType = type;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
    }

    @SuppressWarnings("deprecation")
    public void show() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker;
        if (mType[0] || mType[1] || mType[2]) {
            datePicker = new DatePicker(mContext);
            if (mStartDate != null) datePicker.setMinDate(mStartDate.getTimeInMillis());
            if (mEndDate != null) datePicker.setMaxDate(mEndDate.getTimeInMillis());
            datePicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH));
            layout.addView(datePicker);
        } else {
            datePicker = null;
        }
        final TimePicker timePicker;
        if (mType[3] || mType[4]) {
            timePicker = new TimePicker(mContext);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(mDate.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(mDate.get(Calendar.MINUTE));
            layout.addView(timePicker);
        } else {
            timePicker = null;
        }
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar c = (Calendar) mDate.clone();
                    if (datePicker != null) {
                        // A kept day is cut to the picked month's length (Jan 31 -> Feb 28).
                        int day = mType[2] ? datePicker.getDayOfMonth() : c.get(Calendar.DAY_OF_MONTH);
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        if (mType[0]) c.set(Calendar.YEAR, datePicker.getYear());
                        if (mType[1]) c.set(Calendar.MONTH, datePicker.getMonth());
                        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    if (timePicker != null) {
                        if (mType[3]) c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        if (mType[4]) c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    mDate = c;
                    mListener.onTimeSelect(c.getTime(), null);
                })
                .show();
    }
}
