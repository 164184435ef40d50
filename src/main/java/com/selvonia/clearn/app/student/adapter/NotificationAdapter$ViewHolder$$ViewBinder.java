package com.selvonia.clearn.app.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NotificationAdapter$ViewHolder$$ViewBinder<T extends NotificationAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T viewholder, Object obj) {
        // findRequiredView throws if the view is missing, so every id must exist in the row
        // layout.
        viewholder.month = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131558773, "field 'month'"),
                2131558773, "field 'month'");
        viewholder.day = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131558774, "field 'day'"),
                2131558774, "field 'day'");
        viewholder.title = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131558775, "field 'title'"),
                2131558775, "field 'title'");
        viewholder.content = (TextView) finder.castView((View) finder.findRequiredView(obj, 2131558776, "field 'content'"),
                2131558776, "field 'content'");
    }

    @Override
    public void unbind(T viewholder) {
        // Clears the references so the holder no longer points at the row's views.
        viewholder.month = null;
        viewholder.day = null;
        viewholder.title = null;
        viewholder.content = null;
    }
}
