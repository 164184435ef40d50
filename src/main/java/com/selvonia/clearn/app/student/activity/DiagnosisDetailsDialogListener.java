/*
 * Dialog button handler that calls the details activity's confirmOrder. It reads neither the
 * dialog nor the button index, so every button it is attached to confirms.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class DiagnosisDetailsDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisDetailsActivity activity;

    DiagnosisDetailsDialogListener(DiagnosisDetailsActivity diagnosisdetailsactivity)
    {
        super();
        activity = diagnosisdetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.confirmOrder();
    }
}
