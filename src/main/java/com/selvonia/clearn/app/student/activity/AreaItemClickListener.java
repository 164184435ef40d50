/*
 * Shows the tapped area's text in the activity's selected view and loads the sub-areas for that
 * position.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class AreaItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final AreaActivity activity;
    final List items;

    AreaItemClickListener(AreaActivity areaactivity, List list)
    {
        super();
        activity = areaactivity;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Each element of items must be a CharSequence, and index i must line up with the
        // adapter's rows, since the same index goes to loadSubAreas.
        activity.mSelectedTextView.setText((CharSequence)items.get(i));
        activity.mSelectedTextView.setVisibility(View.VISIBLE);
        activity.loadSubAreas(i);
    }
}
