/*
 * Accepts the contact number typed into a dialog's EditText when the button handler runs. A number
 * that passes StringUtils.isMobile is shown on the add activity and saved to settings; anything
 * else produces a toast.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StringUtils;
import com.selvonia.clearn.app.student.net.ToastUtils;

class PhoneInputDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final EditText phoneInput;
    final DiagnosisAddActivity activity;

    PhoneInputDialogListener(DiagnosisAddActivity diagnosisaddactivity, EditText edittext)
    {
        super();
        activity = diagnosisaddactivity;
        phoneInput = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = phoneInput.getText().toString();
        if(StringUtils.isMobile(s))
        {
            activity.mPhoneTextView.setText(s);
            // Persisted under the key app.auth.mobile. An invalid entry changes neither the text
            // view nor this setting, so the previous number stays in place.
            PrefsHelper.putSetting(activity, "app.auth.mobile", s);
        } else
        {
            ToastUtils.showToast(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u8054\u7CFB\u7535\u8BDD");
        }
    }
}
