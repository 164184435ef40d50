/*
 * Opens CardInfoActivity for one card statistics entry, passing that entry and the activity's
 * current card as intent extras.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.view.View;

import com.selvonia.clearn.app.student.entity.CardStatsInfo;

class CardStatsClickListener implements View.OnClickListener {

    final MyCardPackActivity activity;
    final CardStatsInfo stats;

    CardStatsClickListener(MyCardPackActivity activity, CardStatsInfo stats) {
        this.activity=activity;
        this.stats=stats;
    }


    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, CardInfoActivity.class);
        intent.putExtra("cardstats", stats);
        // currentCard is read when the click happens, not when the listener is built.
        intent.putExtra("current", activity.currentCard);

        activity.startActivity(intent);
    }
}
