// Stand-in for supported-picker-dialogs: a small working replacement with only the members this app calls.
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/** A themed DatePickerDialog that opens on the calendar's current date each time it is shown. */
public class SupportedDatePickerDialog extends DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    private final Calendar calendar;

    public SupportedDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, Calendar calendar) {
        super(context, themeResId, listener::onDateSet, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        this.calendar = calendar;
    }

    @Override
    public void show() {
        updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        super.show();
    }
}
