/*
 * Turns a list of NotificationInfo into rows showing month, day, title and content. getView
 * inflates a row only when no recycled view is offered, and stores a ViewHolder in the view's tag,
 * so later binds reuse its ButterKnife-bound fields instead of looking them up again.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.NotificationInfo;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private Context context;
    private List<NotificationInfo> notifications;

    public NotificationAdapter(Context context, List<NotificationInfo> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever items are inserted or removed.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the layout's parameters without
            // adding the row to the parent.
            view = LayoutInflater.from(context).inflate(R.layout.app_notify_list_item, viewgroup, false);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            // A recycled view carries the holder tagged when it was inflated above.
            viewholder = (ViewHolder) view.getTag();
        }
        NotificationInfo notificationinfo = notifications.get(i);
        // A null entry leaves the recycled row's old texts in place.
        if (notificationinfo != null) {
            viewholder.month.setText(notificationinfo.getMonth());
            viewholder.day.setText(notificationinfo.getDay());
            viewholder.title.setText(notificationinfo.getTitle());
            viewholder.content.setText(notificationinfo.getContent());
        }
        return view;
    }

    /**
     * The fields are package-visible, not private, because the binder class in this package
     * assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.notify_content)
        TextView content;
        @Bind(R.id.notify_day)
        TextView day;
        @Bind(R.id.notify_month)
        TextView month;
        @Bind(R.id.notify_title)
        TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
