/*
 * Copy button of the export dialog: hands the exported URL to the PractiseActivity reached through
 * the owning PractiseExportCallback.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class ExportUrlCopyListener implements DialogInterface.OnClickListener {
    private final PractiseExportCallback owner;
    private final String url;

    ExportUrlCopyListener(PractiseExportCallback target, String url) {
        owner = target;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.copyUrl(url);
    }
}
