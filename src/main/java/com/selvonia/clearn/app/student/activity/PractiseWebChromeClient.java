/*
 * Watches page loading in the practice WebView; at 100 percent it hides the activity's progress
 * bar and relabels its button "导出试卷".
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PractiseWebChromeClient extends WebChromeClient {
    private final PractiseActivity activity;

    PractiseWebChromeClient(PractiseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.mProgressBar.setVisibility(View.GONE);
            activity.setButtonText("导出试卷");
        }

        // The base implementation is still called for every progress value, including 100.
        super.onProgressChanged(view, newProgress);
    }
}
