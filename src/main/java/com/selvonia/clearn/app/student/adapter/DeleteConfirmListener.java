/*
 * Handles a dialog button press by passing the stored id to deleteOrder on the fragment from
 * adapter.getFragment(); the button index is not checked.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DiagnosisAdapter adapter;
    final String item;

    DeleteConfirmListener(DiagnosisAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.getFragment().deleteOrder(item);
    }
}
