/*
 * Opens the image viewer on the add activity at the tapped list position. Index i is passed
 * through unchanged, so the adapter's rows must follow the viewer's image order.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.AdapterView;

class DiagnosisAddItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final DiagnosisAddActivity activity;

    DiagnosisAddItemClickListener(DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        activity = diagnosisaddactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        com.apkfuns.logutils.b_2.a(Integer.valueOf(i));
        activity.showImageViewer(i);
    }
}
