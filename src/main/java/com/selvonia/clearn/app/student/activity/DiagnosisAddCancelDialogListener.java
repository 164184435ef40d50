/*
 * Dialog button handler that runs the add activity's buildAndSubmit whatever button index is
 * passed in, so where this listener is attached alone decides which button submits.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class DiagnosisAddCancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisAddActivity activity;

    DiagnosisAddCancelDialogListener(DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        activity = diagnosisaddactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.buildAndSubmit();
    }
}
