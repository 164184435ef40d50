/*
 * Applies a course picked from a list dialog, using the item index i to look up a name in
 * subjectNames.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class CourseSelectDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DiagnosisAddActivity activity;

    CourseSelectDialogListener(DiagnosisAddActivity diagnosisaddactivity)
    {
        super();
        activity = diagnosisaddactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = activity.subjectNames[i];
        activity.mCourseTextView.setText(s);
        // The title field is rebuilt as the course name followed by a fixed suffix, which
        // overwrites whatever the user typed there.
        activity.mTitleEditText.setText((new StringBuilder()).append(s).append("\u9519\u9898\u68B3\u7406").toString());
    }
}
