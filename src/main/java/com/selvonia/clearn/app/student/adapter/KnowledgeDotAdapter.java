/*
 * Fills a knowledge-point row. For each row it shows the point's name and its mistake count, and
 * it uses the holder so child views are found once for each recycled view.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.KnowledgeDotInfo;

import java.util.List;

public class KnowledgeDotAdapter extends BaseHolderAdapter<KnowledgeDotInfo> {

    public KnowledgeDotAdapter(Context context, List<KnowledgeDotInfo> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_knowledge_dot;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView knowledgeName = holder.findView(R.id.knowledge_name);
        TextView mistakeCount = holder.findView(R.id.mistake_count);

        // Positions come from the ListView within getCount, so getItem does not return null here.
        KnowledgeDotInfo item = getItem(position);

        knowledgeName.setText(item.getKnowledgeName());
        // The count is turned into text first, because TextView.setText with an int would treat it
        // as a string resource id.
        mistakeCount.setText(String.valueOf(item.getMistakeCount()));
        return convertView;
    }
}
