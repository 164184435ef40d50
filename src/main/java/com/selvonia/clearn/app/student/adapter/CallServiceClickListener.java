/*
 * Serves the secondary button of state 4 diagnosis rows, where a tap dials the service phone
 * through the adapter.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

class CallServiceClickListener implements android.view.View.OnClickListener {
    final DiagnosisAdapter adapter;

    CallServiceClickListener(DiagnosisAdapter diagnosisadapter) {
        adapter = diagnosisadapter;
    }

    @Override
    public void onClick(View view) {
        adapter.dialServicePhone();
    }
}
