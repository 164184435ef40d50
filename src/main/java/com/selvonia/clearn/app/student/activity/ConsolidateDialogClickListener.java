/*
 * Dialog button handler that calls openWeike with the subject captured at construction. It ignores
 * the pressed button index, so every button wired to it does the same.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class ConsolidateDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ConsolidateActivity activity;
    final String subject;

    ConsolidateDialogClickListener(ConsolidateActivity consolidateactivity, String s)
    {
        super();
        activity = consolidateactivity;
        subject = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.openWeike(subject);
    }
}
