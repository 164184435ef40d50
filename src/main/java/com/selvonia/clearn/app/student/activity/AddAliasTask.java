/*
 * Runs as a Runnable that registers the given alias as an exclusive alias with the push agent,
 * using the activity as context and the string form of 1 as the alias type.
 */
package com.selvonia.clearn.app.student.activity;

import com.umeng.message.PushAgent;

class AddAliasTask implements Runnable {

    final MainActivity activity;
    final String alias;

    AddAliasTask(MainActivity activity, String alias) {
        this.activity=activity;
        this.alias=alias;
    }

    @Override
    public void run() {

        try {

            PushAgent.getInstance(activity).addExclusiveAlias(alias, String.valueOf(1));
        } catch (Exception e) {

            // Any exception is printed and swallowed, so a failed registration never ends the
            // thread running this task.
            e.printStackTrace();
        }
    }
}
