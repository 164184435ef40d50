/*
 * Checks a birthday picked in a date dialog. If it is earlier than now, it is written as a
 * zero-padded year-month-day string to the activity's text view and its user info.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selvonia.clearn.app.student.net.ToastUtils;

import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final PersonalInfoActivity activity;

    BirthdayDateSetListener(PersonalInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // java.util.Date takes the year minus 1900 and a zero-based month, as the picker delivers
        // it; the result is local midnight, so picking today still passes.
        Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
        Date now = new Date();
        if (date.getTime() - now.getTime() >= 0) {
            ToastUtils.show(activity, "不能选择迟于今天的生日");
        } else {
            // The picker's month is zero-based, hence the +1; for example 2010, 2, 5 becomes
            // "2010-03-05".
            String birthday = year + "-"
                    + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                    : (monthOfYear + 1)) + "-"
                    + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
            activity.mBirthdayTextView.setText(birthday);
            activity.userInfo.setBirthday(birthday);
        }
    }
}
