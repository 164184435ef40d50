/*
 * Shows one course card, with a name, a grade-dependent background, a price, a total time and a
 * number of valid days. Every constructor ends in initView, which inflates the card layout into
 * this view and binds the fields through the ButterKnife binder, so the setters can be called
 * right after construction.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 课程卡模板View
 */

public class CardTemplateLayout extends LinearLayout {
    @Bind(R.id.layout)
    LinearLayout mLayout;
    @Bind(R.id.card_name)
    TextView mCardNameTextView;
    @Bind(R.id.price)
    TextView mPriceTextView;
    @Bind(R.id.all_time)
    TextView mAllTimeTextView;
    @Bind(R.id.valid_days)
    TextView mValidDaysTextView;

    public CardTemplateLayout(Context context) {
        // One- and two-argument constructors chain to the three-argument one so that initView runs
        // exactly once, whichever constructor is used.
        this(context, null);
    }

    public CardTemplateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout's views directly to this
        // LinearLayout before binding looks them up.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.card_template_layout, this));
    }

    /**
     * 总时长数
     *
     * @param seconds
     */
    public void setAllTime(int seconds) {
        // Integer division truncates to whole minutes, e.g. 150 seconds shows 2 and 59 seconds
        // shows 0.
        mAllTimeTextView.setText(getContext().getString(R.string.card_alltime_format, seconds / 60));
    }

    /**
     * 课程卡信息
     *
     * @param name  名称
     * @param grade 年级
     */
    public void setCard(String name, int grade) {
        mCardNameTextView.setText(name);
        // Any grade other than 1, 2, 3, 11 or 12 leaves the current background as it was.
        switch (grade) {
            case 1:
                mLayout.setBackgroundResource(R.drawable.card_grade_3_small);
                break;
            case 2:
                mLayout.setBackgroundResource(R.drawable.card_grade_1_small);
                break;
            case 3:
                mLayout.setBackgroundResource(R.drawable.card_grade_2_small);
                break;
            case 11:
            case 12:
                mLayout.setBackgroundResource(R.drawable.card_grade_4_small);
                break;
        }
    }

    /**
     * 单价
     *
     * @param price
     */
    public void setPrice(double price) {
        // The double goes straight into the price_format string resource, which decides the
        // rounding shown.
        mPriceTextView.setText(getContext().getString(R.string.price_format, price));
    }

    /**
     * 可使用天数
     *
     * @param days
     */
    public void setValidDays(int days) {
        // A negative count blanks the text; zero and above use the format resource.
        if (days < 0) {
            mValidDaysTextView.setText("");
        } else {
            mValidDaysTextView.setText(getContext().getString(R.string.card_valid_days_format, days));
        }
    }

}
