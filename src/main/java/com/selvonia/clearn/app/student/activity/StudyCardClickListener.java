/*
 * Opens CardInfoActivity for one study card, passing that card as the current extra; unlike
 * CardStatsClickListener, it adds no cardstats extra.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.Intent;
import android.view.View;

import com.selvonia.clearn.app.student.entity.StudyCardInfo;

class StudyCardClickListener implements View.OnClickListener {

    final MyCardPackActivity activity;
    final StudyCardInfo card;

    StudyCardClickListener(MyCardPackActivity activity, StudyCardInfo card) {
        this.activity=activity;
        this.card=card;
    }


    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, CardInfoActivity.class);
        intent.putExtra("current", card);

        activity.startActivity(intent);
    }
}
