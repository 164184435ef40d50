/*
 * Binds charge records into the item_trade_buy layout that purchases also use. Its item_name,
 * creation_time and total_price views show the pay type text, the charge time and the fee.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.TradeChargeInfo;

import java.util.List;

public class TradeChargeAdapter extends BaseHolderAdapter<TradeChargeInfo> {

    public TradeChargeAdapter(Context context, List<TradeChargeInfo> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_buy;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView payType = holder.findView(R.id.item_name);
        TextView chargeTime = holder.findView(R.id.creation_time);
        TextView chargeFee = holder.findView(R.id.total_price);

        payType.setText(getItem(position).getPayTypeText());
        chargeTime.setText(getItem(position).getChargeTime());
        // The fee goes through the same trade_total_price format as purchase totals, so both lists
        // show amounts the same way.
        chargeFee.setText(context.getString(R.string.trade_total_price,
                getItem(position).getChargeFee()));
        return convertView;
    }
}
