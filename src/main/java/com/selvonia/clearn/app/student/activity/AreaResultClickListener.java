/*
 * Handles a tap on an area list row by building the full area label and its id, returning both as
 * the result of AreaActivity and then leaving the screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

class AreaResultClickListener implements AdapterView.OnItemClickListener{

    final AreaActivity activity;
    /**
     * Row labels; these must be index-aligned with areas, since one position reads from both.
     */
    final List items;
    final JSONArray areas;

    AreaResultClickListener(AreaActivity activity, List items, JSONArray areas){
        this.activity=activity;
        this.items=items;
        this.areas=areas;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Appends the row label to the text already shown as selected, e.g. selected "A" and row
        // "B" give "AB".
        String area = activity.mSelectedTextView.getText()+(String)items.get(position);
        String code = areas.getJSONObject(position).getString("id");

        // Reuses the activity's own launch intent as the result data.
        Intent data = activity.getIntent();
        data.putExtra("code", code);
        data.putExtra("area", area);

        activity.setResult(Activity.RESULT_OK, data);

        activity.onBack();
    }
}
