/*
 * Shows one study card as a compound view. Each constructor passes through to the three-argument
 * one, which inflates the card layout into this view and binds its text fields. The setters then
 * fill in the name, price, count, remaining time and end date. Each setter writes a single bound
 * TextView, so the setters work only after construction has bound the views.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.DateUtils;

public class StudyCardLayout extends RelativeLayout {

    @Bind(R.id.card_name_text) TextView mCardNameTextView;
    @Bind(R.id.price_text) TextView mPriceTextView;
    @Bind(R.id.count_text) TextView mCountTextView;
    @Bind(R.id.left_time_text) TextView mLeftTimeTextView;
    @Bind(R.id.end_time_text) TextView mEndTimeTextView;

    public StudyCardLayout(Context context) {
        this(context, null);
    }

    public StudyCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding must happen here, before any setter runs, or the TextView fields
        // would still be null.
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_study_card, this);
        ButterKnife.bind(this, view);
    }

    public void setCard(String name, int type) {
        mCardNameTextView.setText(name);
        // Types 1, 2 and 3 pick the backgrounds bg_card_1, bg_card_3 and bg_card_2 in that order,
        // and 11 and 12 share bg_card_4. Any other type leaves the current background in place.
        switch (type){
            case 1:
                mCardNameTextView.setBackgroundResource(R.drawable.bg_card_1);
                break;
            case 2:
                mCardNameTextView.setBackgroundResource(R.drawable.bg_card_3);
                break;
            case 3:
                mCardNameTextView.setBackgroundResource(R.drawable.bg_card_2);
                break;
            case 11:
            case 12:
                mCardNameTextView.setBackgroundResource(R.drawable.bg_card_4);
                break;
        }
    }

    public void setCount(int count) {
        // The count is shown as its decimal digits followed by a fixed suffix; for example, 3
        // gives "3张".
        mCountTextView.setText(count+"张");
    }

    public void setEndTime(int day, long time) {
        // When day is below 10, the end date is formatted as year-month-day and placed into the
        // text_end_time string. When day is 10 or more, a fixed text is shown instead of a date.
        if(day < 10) {
            String str = DateUtils.formatDate(time, "yyyy-MM-dd");
            mEndTimeTextView.setText(getContext().getString(R.string.text_end_time, str));
        } else {
            mEndTimeTextView.setText("有效期：不限");
        }
    }

    public void setLeftTime(int time) {
        // Integer division truncates, so 125 gives 2 and anything under 60 gives 0.
        int min = time / 60;
        mLeftTimeTextView.setText(getContext().getString(R.string.text_left_time, min));
    }

    public void setPrice(double price) {
        // Concatenating a double keeps the decimal part, so 5 shows as 5.0 before the suffix.
        mPriceTextView.setText(price+"学币");
    }
}
