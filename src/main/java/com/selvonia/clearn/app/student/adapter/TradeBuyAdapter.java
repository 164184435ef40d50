/*
 * Binds purchase records into rows of the item_trade_buy layout. Each row shows the item name, the
 * creation time and the total price, and the price is formatted through the trade_total_price
 * string resource.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.entity.TradeBuyInfo;

import java.util.List;

public class TradeBuyAdapter extends BaseHolderAdapter<TradeBuyInfo> {

    public TradeBuyAdapter(Context context, List<TradeBuyInfo> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_buy;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView itemName = holder.findView(R.id.item_name);
        TextView creationTime = holder.findView(R.id.creation_time);
        TextView totalPrice = holder.findView(R.id.total_price);

        itemName.setText(getItem(position).getItemName());
        creationTime.setText(getItem(position).getCreationTime());
        // getString fills the format arguments of trade_total_price with the total price, so that
        // resource must contain a placeholder that accepts this value.
        totalPrice.setText(context.getString(R.string.trade_total_price,
                getItem(position).getTotalPrice()));
        return convertView;
    }
}
