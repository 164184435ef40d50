/*
 * Shows a read-only grid of picture Uris for DiagnosisDetailsActivity. getView is overridden and
 * builds each cell itself, so this class does not use the layout id or the bindView result.
 */
package com.selvonia.clearn.app.student.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.activity.DiagnosisDetailsActivity;
import com.selvonia.clearn.app.student.net.FileUtils;

import java.util.List;

public class DiagnosisPhotoAdapter extends BaseHolderAdapter<Uri> {
    public DiagnosisPhotoAdapter(DiagnosisDetailsActivity diagnosisdetailsactivity, List<Uri> list) {
        super(diagnosisdetailsactivity, list);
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
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new view is made on every call and the offered view is ignored, so no cell carries an
        // old image or listener.
        SimpleDraweeView simpledraweeview = new SimpleDraweeView(context);
        simpledraweeview.setImageURI(getItem(i));
        // Cells are 60dp squares, converted to pixels for the screen density.
        int j = FileUtils.dpToPx(context, 60F);
        simpledraweeview.setLayoutParams(new AbsListView.LayoutParams(j, j));
        // The position is captured so that a tap shows that picture in the activity's image
        // fragment.
        simpledraweeview.setOnClickListener(new DiagnosisPhotoClickListener(this, i));
        return simpledraweeview;
    }
}
