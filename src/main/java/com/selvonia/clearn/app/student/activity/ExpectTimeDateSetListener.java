/*
 * First step of picking the expected time. It takes the date from the date dialog and, if that
 * date is not before now, opens a 24-hour time dialog whose result goes to
 * ExpectTimeTimeSetListener.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.selvonia.clearn.app.student.net.ToastUtils;

class ExpectTimeDateSetListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisAddActivity activity;
    final DatePickerDialog dialog;

    ExpectTimeDateSetListener(DiagnosisAddActivity diagnosisaddactivity, DatePickerDialog datepickerdialog)
    {
        super();
        activity = diagnosisaddactivity;
        dialog = datepickerdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        DatePicker datepicker = dialog.getDatePicker();
        i = datepicker.getYear();
        int j = datepicker.getMonth();
        int k = datepicker.getDayOfMonth();
        // Only year, month and day change, so the comparison uses the calendar's old time of day.
        // For example, with 09:00 stored and now at 10:00, today's date is rejected here. The
        // calendar keeps the new date even when it is rejected.
        activity.expectCalendar.set(i, j, k);
        if(activity.expectCalendar.getTimeInMillis() >= activity.nowCalendar.getTimeInMillis())
        {
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, which seed the time
            // dialog with the stored time.
            i = activity.expectCalendar.get(11);
            k = activity.expectCalendar.get(12);
            new TimePickerDialog(activity, new ExpectTimeTimeSetListener(this), i, k, true).show();
        } else
        {
            ToastUtils.showToast(activity, "\u5F97\u5230\u53CD\u9988\u7684\u65F6\u95F4\u4E0D\u80FD\u65E9\u4E8E\u5F53\u524D\u65F6\u95F4");
        }
    }
}
