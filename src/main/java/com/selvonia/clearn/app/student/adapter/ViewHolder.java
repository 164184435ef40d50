/*
 * Keeps one row's root view and caches its child views by resource id in a SparseArray, so
 * findViewById runs only once for each id while the row is recycled.
 */
package com.selvonia.clearn.app.student.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    /** 对应的适配器 */
    final BaseHolderAdapter adapter;

    /** item 的根视图 */
    private View rootView;

    /** 缓存当前 item 内的子视图 */
    private SparseArray<View> views;

    public ViewHolder(BaseHolderAdapter adapter, View convertView) {
        this.adapter = adapter;
        views = new SparseArray<>();
        rootView = convertView;
    }

    /** 简化 findViewById */
    public <T extends View> T findView(int resId) {
        View targetView = views.get(resId);
        // A lookup that returns null stores null, so the next call searches the tree again.
        if (targetView == null) {
            targetView = rootView.findViewById(resId);
            views.put(resId, targetView);
        }
        // This cast is unchecked: if the caller asks for the wrong view type, the
        // ClassCastException appears where the result is assigned, not here.
        return (T) targetView;
    }
}
