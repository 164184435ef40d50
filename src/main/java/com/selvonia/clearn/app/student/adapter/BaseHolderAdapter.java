/*
 * Base list adapter that reuses row views and binds rows through a ViewHolder. getView inflates
 * the subclass's getLayoutId() layout only when the ListView offers no recycled view, and stores a
 * new ViewHolder in the view's tag. Recycled views take their holder back from that tag, so the
 * child-view cache survives reuse. Each row is then filled by the subclass's bindView. The
 * addItems and replaceItems methods change the shared backing list and then refresh the list.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Holds the caller's list reference, not a copy, so changes here are seen by the caller and
     * changes made there are seen here.
     */
    protected List<T> items;

    public BaseHolderAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View convertView, ViewHolder holder);

    /** 追加数据 */
    public void addItems(List<T> items) {
        // Adds to the end of the list, then notifies so the ListView asks getCount and getView
        // again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** 替换当前所有数据 */
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing; a negative position still
        // throws from List.get.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent, and the holder is tagged on it so that reuse
            // can skip the child lookups.
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // This relies on every view handed back having been made in the branch above, so its
            // tag is a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, holder);
    }
}
