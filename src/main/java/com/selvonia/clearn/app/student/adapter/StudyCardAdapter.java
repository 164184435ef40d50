package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.DateUtils;

import java.util.List;

/**
 * Rows of study cards. The type label's background depends on the card type.
 */
public class StudyCardAdapter extends BaseHolderAdapter<StudyCardInfo> {
    public StudyCardAdapter(Context context, List<StudyCardInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_study_card_list_item;
    }

    @Override
    public View bindView(int i, View view, ViewHolder viewholder) {
        TextView textview = (TextView) viewholder.findView(R.id.card_item_type_text);
        TextView textview1 = (TextView) viewholder.findView(R.id.card_item_id_text);
        TextView textview2 = (TextView) viewholder.findView(R.id.card_item_price_text);
        TextView textview3 = (TextView) viewholder.findView(R.id.card_item_limit_text);
        TextView textview4 = (TextView) viewholder.findView(R.id.card_item_left_text);
        TextView textview5 = (TextView) viewholder.findView(R.id.card_item_begin_text);
        TextView textview6 = (TextView) viewholder.findView(R.id.card_item_end_text);
        TextView textview7 = (TextView) viewholder.findView(R.id.card_item_method_text);
        LinearLayout linearlayout = (LinearLayout) viewholder.findView(R.id.card_item_limit_layout);
        StudyCardInfo studycardinfo = (StudyCardInfo) getItem(i);
        if (studycardinfo != null) {
            textview.setText(studycardinfo.getTypeText());
            textview6.setText(DateUtils.formatDate(Long.valueOf(studycardinfo.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
            // Reset to visible on every bind, because types 11 and 12 hide it and rows are
            // recycled.
            linearlayout.setVisibility(View.VISIBLE);
            // Types other than 1, 2, 3, 11 and 12 set no background, so the label keeps whatever
            // the recycled view had.
            switch (studycardinfo.getType()) {
                case 11:
                case 12:
                    textview.setBackgroundResource(R.drawable.round_blue);
                    linearlayout.setVisibility(View.GONE);
                    break;

                case 1:
                    textview.setBackgroundResource(R.drawable.round_red);
                    break;

                case 2:
                    textview.setBackgroundResource(R.drawable.round_yellow);
                    break;

                case 3:
                    textview.setBackgroundResource(R.drawable.round_green);
                    break;
            }
            textview1.setText((new StringBuilder()).append("No:").append(studycardinfo.getId()).toString());
            // The price is passed as a Double into the hint_card_price format string.
            textview2.setText(context.getString(R.string.hint_card_price, new Object[] {
                Double.valueOf(studycardinfo.getPrice())
            }));
            // Integer division truncates: 150 shows as 2, and 59 shows as 0.
            textview3.setText((new StringBuilder()).append(studycardinfo.getTotalTime() / 60).append("\u5206\u949f").toString());
            textview4.setText((new StringBuilder()).append(studycardinfo.getLeftTime() / 60).append("\u5206\u949f").toString());
            textview5.setText(DateUtils.formatDate(Long.valueOf(studycardinfo.getBeginTime()), "yyyy-MM-dd HH:mm:ss"));
            // The payment label depends only on the gift flag.
            textview7.setText(studycardinfo.isGift() ? "\u8d60\u9001" : "\u5b66\u5e01\u652f\u4ed8");
        }
        return view;
    }
}
