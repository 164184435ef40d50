package com.selvonia.clearn.app.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Holds a notification row's text views. ButterKnife.bind fills the fields in the constructor.
 */
class NotificationAdapter$ViewHolder {
    @Bind(2131558776)
    TextView content;
    @Bind(2131558774)
    TextView day;
    @Bind(2131558773)
    TextView month;
    @Bind(2131558775)
    TextView title;

    public NotificationAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
