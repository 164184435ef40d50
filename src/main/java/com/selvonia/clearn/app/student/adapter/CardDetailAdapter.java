/*
 * Binds card log rows into the card detail list. Each row is drawn either as a recharge or as a
 * call, depending on isCharge, and a month header appears above the first row of each month run.
 * Views come from the holder for the layout returned by getLayoutId, and the base adapter supplies
 * getItem and context.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.CardDetailInfo;
import com.selvonia.clearn.app.student.net.DateUtils;

import java.util.List;

public class CardDetailAdapter extends BaseHolderAdapter<CardDetailInfo> {
    public CardDetailAdapter(Context context, List<CardDetailInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_card_detail_item;
    }

    @Override
    public View bindView(int i, View view, ViewHolder viewholder) {
        TextView monthText = (TextView) viewholder.findView(R.id.card_detail_item_month_text);
        SimpleDraweeView avatarView = (SimpleDraweeView) viewholder.findView(R.id.card_detail_item_image);
        TextView titleText = (TextView) viewholder.findView(R.id.card_detail_item_title_text);
        TextView subjectText = (TextView) viewholder.findView(R.id.card_detail_item_subject_text);
        TextView durationText = (TextView) viewholder.findView(R.id.card_detail_item_duration_text);
        TextView infoText = (TextView) viewholder.findView(R.id.card_detail_item_info_text);
        TextView dateText = (TextView) viewholder.findView(R.id.card_detail_item_date_text);
        CardDetailInfo carddetailinfo = getItem(i);
        if (carddetailinfo != null) {
            // The header shows at position 0 and wherever the month differs from the previous
            // row's. For example, months 5, 5, 4 give headers at rows 0 and 2, and a month that
            // returns later gets a second header.
            if (i == 0 || carddetailinfo.getMonth() != getItem(i - 1).getMonth()) {
                monthText.setText(DateUtils.formatDate(Long.valueOf(carddetailinfo.getTime()), "yyyy\u5e74MM\u6708"));
                monthText.setVisibility(View.VISIBLE);
            } else {
                // Hiding is set explicitly because a recycled row may still show a header from its
                // earlier use.
                monthText.setVisibility(View.GONE);
            }
            // Recharge rows show the caller avatar, a plus-signed duration in red, and the card
            // type times the amount, dated by creation time.
            if (carddetailinfo.isCharge()) {
                avatarView.setImageURI(Uri.parse(carddetailinfo.getCallAvatar()));
                titleText.setText("\u5145\u503c");
                // The subject is hidden here and shown again in the call branch, so a reused row
                // never keeps the other kind's visibility.
                subjectText.setVisibility(View.GONE);
                durationText.setText((new StringBuilder()).append("+").append(DateUtils.formatDuration(carddetailinfo.getTalkTime())).toString());
                durationText.setTextColor(context.getResources().getColor(R.color.red));
                // For example, type text X with amount 2 gives X*2.
                infoText.setText((new StringBuilder()).append(carddetailinfo.getCardTypeText()).append("*").append(carddetailinfo.getAmount()).toString());
                infoText.setTextColor(context.getResources().getColor(R.color.muted_text));
                dateText.setText(DateUtils.formatDate(Long.valueOf(carddetailinfo.getCreationTime()), "yyyy-MM-dd HH:mm"));
            } else {
                avatarView.setImageURI(Uri.parse(carddetailinfo.getAnswerAvatar()));
                String title;
                // substring needs a name of at least one character. A null name gives an empty
                // title, and otherwise the first character is followed by a fixed suffix.
                if (carddetailinfo.getAnswerRealName() != null) {
                    title = (new StringBuilder()).append(carddetailinfo.getAnswerRealName().substring(0, 1)).append("\u8001\u5e08").toString();
                } else {
                    title = "";
                }
                titleText.setText(title);
                subjectText.setText(carddetailinfo.getSubjectText());
                subjectText.setVisibility(View.VISIBLE);
                // Call rows deduct time, shown with a minus sign in green and the card id in red,
                // and are dated by beginTime rather than creation time.
                durationText.setText((new StringBuilder()).append("-").append(DateUtils.formatDuration(carddetailinfo.getTalkTime())).toString());
                durationText.setTextColor(context.getResources().getColor(R.color.green));
                infoText.setText((new StringBuilder()).append("\u5361\u53f7:").append(carddetailinfo.getCardId()).toString());
                infoText.setTextColor(context.getResources().getColor(R.color.red));
                dateText.setText(DateUtils.formatDate(Long.valueOf(carddetailinfo.getBeginTime()), "yyyy-MM-dd HH:mm"));
            }
        }
        // A null item returns the row untouched, so it keeps whatever it showed before.
        return view;
    }
}
