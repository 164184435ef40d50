/*
 * Shows the chosen photo Uris for DiagnosisAddActivity, followed by one add-photo cell. getCount
 * reports one extra position, and getView builds each cell directly: the last position gets the
 * add image and camera listener, and every earlier one gets its Uri and a viewer listener.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.FileUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseHolderAdapter<Uri> {
    public PhotoGridAdapter(Context context, List<Uri> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View bindView(int i, View view, ViewHolder viewholder) {
        return null;
    }

    @Override
    public int getCount() {
        // one extra cell for the "add photo" button
        return 1 + items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SimpleDraweeView simpledraweeview = new SimpleDraweeView(context);
        // The position equal to items.size() is the trailing cell. With 2 photos, positions 0 and
        // 1 show photos and position 2 shows the add button; with no photos, only the add cell
        // appears.
        if (i == items.size()) {
            simpledraweeview.setImageURI(Uri.parse((new StringBuilder()).append("res://").append(context.getPackageName()).append("/").append(R.mipmap.add_photo).toString()));
            simpledraweeview.setScaleType(ImageView.ScaleType.FIT_START);
            simpledraweeview.setOnClickListener(new AddPhotoClickListener(this));
        } else {
            simpledraweeview.setImageURI(getItem(i));
            simpledraweeview.setOnClickListener(new PhotoClickListener(this, i));
        }
        // Both kinds of cell become 60dp squares.
        int j = FileUtils.dpToPx(context, 60F);
        simpledraweeview.setLayoutParams(new AbsListView.LayoutParams(j, j));
        return simpledraweeview;
    }
}
