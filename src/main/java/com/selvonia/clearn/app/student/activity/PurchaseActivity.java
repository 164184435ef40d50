/*
 * Lets a student buy one or more copies of a card template passed in the intent and pay for it.
 * The totals can be reduced by a stored balance. count, discount and useRemain are shared state.
 * The plus, minus and toggle handlers change them, and refreshPrice turns them into the shown
 * count, subtotal and amount due. Purchasing either asks for confirmation when the balance covers
 * the whole total or goes straight to submitOrder. The payment result arrives as an EventBus
 * event. The activity registers with EventBus in initView and unregisters in onDestroy, and that
 * pairing must be kept.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.CardTemplatesInfo;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PurchaseActivity extends BaseActivity {

    CardTemplatesInfo template;
    /**
     * Holds the number of cards to buy. It starts at 1 and onMinusButtonClick never lets it go
     * below 1.
     */
    private int count;
    /**
     * Holds the balance amount that can be used. It is reset to 0 in initData and is subtracted
     * only while useRemain is true.
     */
    double discount;
    private boolean useRemain;

    String orderNo;


    @Bind(R.id.card_textview)
    TextView mCardNameTextView;

    @Bind(R.id.valid_days_textview)
    TextView mValidDaysTextView;

    @Bind(R.id.price_textview)
    TextView mPriceTextView;

    @Bind(R.id.card_hint)
    TextView mCardHintTextView;

    @Bind(R.id.number_textview)
    TextView mCountTextView;

    @Bind(R.id.subtotal_textview)
    TextView mSubtotalTextView;

    @Bind(R.id.remain_textview)
    TextView mRemainTextView;

    @Bind(R.id.remain_layout)
    LinearLayout mRemainLayout;

    @Bind(R.id.rmb_textview)
    TextView mRmbTextView;

    @Bind(R.id.use_credit_line)
    View mLineView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initView() {
        setTitle2("购买新卡");
        // Registration is needed for the payment-result subscriber below to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults are set before the balance fetch starts, so the fetch callback works on the
        // reset state.
        count = 1;
        discount = 0;
        useRemain = false;
        StudentApi.fetchTodo(this, new PurchaseBalanceCallback(this, this));
        template = intent.getParcelableExtra("Template");
        // setupContent and refreshPrice dereference template, so they are skipped when the extra
        // is missing.
        if (template != null) {
            setupContent();
        }
    }

    @Override
    protected void setupContent() {
        mCardNameTextView.setText(template.getTypeText());
        mPriceTextView.setText(getString(R.string.price, template.getPrice()));
        // Types 1 to 3 show valid days with different period wording. Types 11 and 12 show total
        // time in minutes, e.g. 3600 gives "60分钟". Other types leave both texts unset but still
        // refresh the price.
        switch (template.getType()) {
            case 1:
                mValidDaysTextView.setText(template.getValidDays() + "天");
                mCardHintTextView.setText(getString(R.string.purchase_card_days, template.getTypeText(), (template.getValidDays() + "天")));
                break;
            case 2:
                mValidDaysTextView.setText(template.getValidDays() + "天");
                mCardHintTextView.setText(getString(R.string.purchase_card_days, template.getTypeText(), "一周"));
                break;
            case 3:
                mValidDaysTextView.setText(template.getValidDays() + "天");
                mCardHintTextView.setText(getString(R.string.purchase_card_days, template.getTypeText(), "一个月"));
                break;
            // time-based cards: total time is shown in minutes
            case 11:
            case 12:
                mValidDaysTextView.setText((template.getTotalTime() / 60) + "分钟");
                mCardHintTextView.setText(getString(R.string.purchase_card_times));
                break;
        }
        refreshPrice();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Example: price 30 and count 2 give a subtotal of 60. With the balance on and discount 50,
     * the amount due is 10. With discount 80 it would be -20, which is clamped to 0.
     */
    private void refreshPrice() {
        mCountTextView.setText(String.valueOf(count));
        mSubtotalTextView.setText(getString(R.string.price, count * template.getPrice()));
        double sum = count * template.getPrice();
        if (useRemain) {
            sum -= discount;
        }
        if (sum <= 0) {
            sum = 0.0D;
        }
        mRmbTextView.setText(getString(R.string.rmb, sum));
    }

    @OnClick(R.id.minus_button)
    public void onMinusButtonClick() {
        // A count of 1 is the floor. Pressing minus at 1 only shows a toast.
        if (count > 1) {
            --count;
            refreshPrice();
        } else {
            ToastUtils.show(this, "购买数量不能少于1张！");
        }
    }

    @OnClick(R.id.plus_button)
    public void onPlusButtonClick() {
        ++count;
        refreshPrice();
    }

    @OnCheckedChanged(R.id.use_credit)
    public void onUseRemainChanged(boolean useRemain) {
        this.useRemain = useRemain;
        refreshPrice();
    }

    @OnClick(R.id.purchase_button)
    public void onPurchaseButtonClick() {
        // The confirmation dialog appears only when the balance is in use and covers the full
        // total. Otherwise the order is sent at once.
        if (useRemain && discount >= (count * template.getPrice())) {
            new AlertDialog.Builder(this).setTitle("确认购买").setMessage("本次购买将扣除" + (count * template.getPrice()) + "学币")
                    .setNegativeButton("取消", null).setPositiveButton("确定", new PurchaseConfirmDialogListener(this)).show();
        } else {
            submitOrder();
        }
    }

    final void submitOrder() {
        // The server receives the template id, quantity and whether to use the balance, not a
        // computed price.
        StudentApi.buyItem(this, template.getId(), count, useRemain, new PurchasePayCallback(this, this)
                .setMessage("订单生成中，请稍后..."));
    }

    @Subscriber(tag = "alipay")
    private void onRecieveAlipayResutl(int status) {
        // Status 1 marks success, sets RESULT_OK for the caller and leaves the screen. Status 2
        // only asks the user to pay again. Other values are ignored.
        switch (status) {
            case 1:
                ToastUtils.show(this, "支付成功");
                setResult(RESULT_OK);
                onBack();
                break;
            case 2:
                ToastUtils.show(this, "付款失败,请重新支付");
                break;
        }
    }

}
