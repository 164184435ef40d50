/*
 * Dialog button handler that calls the add activity's openBuyCard. It ignores the dialog and the
 * button index, so its effect depends only on where it is attached.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class DiagnosisAddSaveDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisAddActivity activity;

    DiagnosisAddSaveDialogListener(DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        activity = diagnosisaddactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.openBuyCard();
    }
}
