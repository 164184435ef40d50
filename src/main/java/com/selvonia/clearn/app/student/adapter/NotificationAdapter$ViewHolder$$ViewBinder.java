/*
 * Binds the four TextViews of NotificationAdapter.ViewHolder by id when ButterKnife.bind runs in
 * the holder constructor, and clears them in unbind. Each lookup is a required view, with the
 * field name passed for error reporting, and castView converts it to the field's type.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvonia.clearn.app.student.R;

public class NotificationAdapter$ViewHolder$$ViewBinder<T extends NotificationAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T viewholder, Object obj) {
        viewholder.month = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.notify_month, "field 'month'"),
                R.id.notify_month, "field 'month'");
        viewholder.day = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.notify_day, "field 'day'"),
                R.id.notify_day, "field 'day'");
        viewholder.title = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.notify_title, "field 'title'"),
                R.id.notify_title, "field 'title'");
        viewholder.content = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.notify_content, "field 'content'"),
                R.id.notify_content, "field 'content'");
    }

    @Override
    public void unbind(T viewholder) {
        // Nulling the fields releases the holder's references to the row's views.
        viewholder.month = null;
        viewholder.day = null;
        viewholder.title = null;
        viewholder.content = null;
    }
}
