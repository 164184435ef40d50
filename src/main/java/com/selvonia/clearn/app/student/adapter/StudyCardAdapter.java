/*
 * Binds study cards into list rows showing a type label tinted by card type, id, price, total and
 * remaining minutes, start and end times, and the payment method.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.StudyCardInfo;
import com.selvonia.clearn.app.student.net.DateUtils;

import java.util.List;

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
        TextView typeText = (TextView) viewholder.findView(R.id.card_item_type_text);
        TextView idText = (TextView) viewholder.findView(R.id.card_item_id_text);
        TextView priceText = (TextView) viewholder.findView(R.id.card_item_price_text);
        TextView limitText = (TextView) viewholder.findView(R.id.card_item_limit_text);
        TextView leftText = (TextView) viewholder.findView(R.id.card_item_left_text);
        TextView beginText = (TextView) viewholder.findView(R.id.card_item_begin_text);
        TextView endText = (TextView) viewholder.findView(R.id.card_item_end_text);
        TextView methodText = (TextView) viewholder.findView(R.id.card_item_method_text);
        LinearLayout limitLayout = (LinearLayout) viewholder.findView(R.id.card_item_limit_layout);
        StudyCardInfo studycardinfo = getItem(i);
        if (studycardinfo != null) {
            typeText.setText(studycardinfo.getTypeText());
            endText.setText(DateUtils.formatDate(Long.valueOf(studycardinfo.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
            // The limit section is shown first and hidden only for types 11 and 12, so a recycled
            // row of another type gets it back.
            limitLayout.setVisibility(View.VISIBLE);
            // Types other than 1, 2, 3, 11 and 12 set no background, so such a row keeps the color
            // from its previous card.
            switch (studycardinfo.getType()) {
                case 11:
                case 12:
                    typeText.setBackgroundResource(R.drawable.round_blue);
                    limitLayout.setVisibility(View.GONE);
                    break;

                case 1:
                    typeText.setBackgroundResource(R.drawable.round_red);
                    break;

                case 2:
                    typeText.setBackgroundResource(R.drawable.round_yellow);
                    break;

                case 3:
                    typeText.setBackgroundResource(R.drawable.round_green);
                    break;
            }
            idText.setText((new StringBuilder()).append("No:").append(studycardinfo.getId()).toString());
            // The price is formatted through a string resource, with the price passed as a Double
            // argument.
            priceText.setText(context.getString(R.string.hint_card_price, new Object[] {
                Double.valueOf(studycardinfo.getPrice())
            }));
            // Dividing by 60 gives the minutes shown. With integer values the remainder is
            // dropped, so 150 shows as 2.
            limitText.setText((new StringBuilder()).append(studycardinfo.getTotalTime() / 60).append("\u5206\u949f").toString());
            leftText.setText((new StringBuilder()).append(studycardinfo.getLeftTime() / 60).append("\u5206\u949f").toString());
            beginText.setText(DateUtils.formatDate(Long.valueOf(studycardinfo.getBeginTime()), "yyyy-MM-dd HH:mm:ss"));
            // isGift chooses between two fixed payment labels.
            methodText.setText(studycardinfo.isGift() ? "\u8d60\u9001" : "\u5b66\u5e01\u652f\u4ed8");
        }
        return view;
    }
}
