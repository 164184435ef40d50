/*
 * Runnable that removes the given alias from the push agent, using the application context and the
 * string form of 1 as the alias type, and passes the boolean result to b_2.a.
 */
package com.selvonia.clearn.app.student.activity;

import com.apkfuns.logutils.b_2;
import com.umeng.message.PushAgent;

class RemoveAliasTask implements Runnable {

    final LoginActivity activity;
    final String alias;

    RemoveAliasTask(LoginActivity activity, String alias) {
        this.activity=activity;
        this.alias=alias;
    }

    @Override
    public void run() {

        try {
            boolean result =PushAgent.getInstance(activity.getApplicationContext()).removeAlias(alias, String.valueOf(1));
            b_2.a("友盟解绑：" + result);
        } catch (Exception e) {

            // Exceptions are printed and swallowed, so the task ends quietly.
            e.printStackTrace();
        }
    }
}
