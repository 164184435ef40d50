/*
 * Dialog button handler that calls the add activity's confirmDataUsage. It reads neither the
 * dialog nor the button index, so its effect depends only on where it is attached.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class DiagnosisAddConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisAddActivity activity;

    DiagnosisAddConfirmDialogListener(DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        activity = diagnosisaddactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.confirmDataUsage();
    }
}
