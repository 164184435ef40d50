/*
 * Handles a dialog button press by passing the stored id to finishOrder on the fragment from
 * adapter.getFragment(), whichever button was pressed.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {

    final DiagnosisAdapter adapter;
    final String item;

    RestoreConfirmListener(DiagnosisAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.getFragment().finishOrder(item);
    }
}
