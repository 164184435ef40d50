/*
 * Second step of picking the expected time. It applies the chosen hour and minute to the
 * activity's expectCalendar, which it reaches through the date listener, and shows the result if
 * it is not in the past.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.TimePicker;

import com.selvonia.clearn.app.student.net.DateUtils;
import com.selvonia.clearn.app.student.net.ToastUtils;

class ExpectTimeTimeSetListener
    implements android.app.TimePickerDialog.OnTimeSetListener
{

    final ExpectTimeDateSetListener dateListener;

    ExpectTimeTimeSetListener(ExpectTimeDateSetListener expecttimedatesetlistener)
    {
        super();
        dateListener = expecttimedatesetlistener;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j)
    {
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so i is an hour from 0 to
        // 23.
        dateListener.activity.expectCalendar.set(11, i);
        dateListener.activity.expectCalendar.set(12, j);
        if(dateListener.activity.expectCalendar.getTimeInMillis() >= dateListener.activity.nowCalendar.getTimeInMillis())
        {
            // A rejected time still stays in expectCalendar, while the text view keeps its earlier
            // value.
            String s = DateUtils.formatDate(dateListener.activity.expectCalendar, "yyyy-MM-dd HH:mm");
            dateListener.activity.mExpecttimeTextView.setText(s);
        } else
        {
            ToastUtils.showToast(dateListener.activity, "\u5F97\u5230\u53CD\u9988\u7684\u65F6\u95F4\u4E0D\u80FD\u65E9\u4E8E\u5F53\u524D\u65F6\u95F4");
        }
    }
}
