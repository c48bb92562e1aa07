// Stand-in for Android-PickerView: a date picker (android DatePicker, day precision) in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker picker;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          int bgColor, Calendar date, Calendar startDate, Calendar endDate) {
        super(context, layoutRes, customListener, bgColor);
        this.listener = listener;
        picker = new DatePicker(context);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar c = date != null ? date : Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        contentContainer.addView(picker);
    }

    /** Hands the picked day (start of day) to the listener. */
    public void returnData() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.onTimeSelect(c.getTime(), null);
        }
    }
}
