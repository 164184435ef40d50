/*
 * Click handler for the second-level area list: it adds the chosen name to the selection text and
 * loads the third level.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SecondAreaItemClickListener implements AdapterView.OnItemClickListener {

    final AreaActivity activity;
    final List items;
    /**
     * Index of the first-level area chosen earlier, fixed when this listener is made.
     */
    final int position;

    SecondAreaItemClickListener(AreaActivity activity, List items, int position) {
        this.activity=activity;
        this.items=items;
        this.position=position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        String selectedArea = activity.mSelectedTextView.getText().toString();
        // Appends with no separator, so "A" followed by "B" reads "AB". Each entry of items is
        // cast to String.
        activity.mSelectedTextView.setText(selectedArea+(String)items.get(index));

        // Passes the indexes of both levels so the activity can find the matching third-level
        // list.
        activity.loadThirdAreas(position, index);

    }
}
