/*
 * Handles a dialog button press by asking the fragment from adapter.getFragment() to cancel the
 * order with the stored id; which button was pressed is ignored.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {

    final DiagnosisAdapter adapter;
    final String item;

    CancelConfirmListener(DiagnosisAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.getFragment().cancelOrder(item);
    }
}
