/*
 * Shows a practice paper in a WebView. initData fetches answer data for the paper id from the
 * intent, and loadPaperUrl builds a question-bank URL from questionIds and loads it. The base
 * class's button hook asks the server to confirm or export the paper. copyUrl puts a URL on the
 * clipboard.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.selvonia.clearn.app.student.net.ToastUtils;

import java.util.ArrayList;

public class PractiseActivity extends BaseActivity {

    private String paperId;
    /**
     * This list must be filled before loadPaperUrl runs, because the loop there dereferences it.
     */
    ArrayList<String> questionIds;

    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setTitle2("举一反三");
    }

    @Override
    protected void initData() {
        // JavaScript and DOM storage are switched on before any page loads, because the settings
        // apply to later loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        paperId = getIntent().getStringExtra("id");
        StudentApi.fetchAnswerById(this, paperId, new PractiseExercisesCallback(this, this));
    }

    @Override
    public void onButtonClick() {
        // The same paperId from the intent is sent, with a waiting message shown while the request
        // runs.
        StudentApi.confirmItem(this, paperId, new PractiseExportCallback(this, this)
                .setMessage("试卷正在生成，请稍后..."));
    }

    @Override
    protected void setupContent() {

    }

    final void loadPaperUrl() {
        // Example: with ids "a" and "b" the URL becomes
        // base?id=a&id=b&withAnswer=true&withDifficulty=true&withKnowledge=true&withAnalysis=true.
        // Each id carries a trailing "&", so the fixed flags follow directly. Ids are appended
        // without URL encoding.
        StringBuilder url = new StringBuilder(ApiUrls.questionBankUrl() + "?");
        for (String id : questionIds) {
            url.append("id=").append(id).append("&");
        }
        url.append("withAnswer=true&withDifficulty=true&withKnowledge=true&withAnalysis=true");
        LogUtils.a(url.toString());
        mWebView.loadUrl(url.toString());
        // The chrome client is set after loadUrl is called.
        mWebView.setWebChromeClient(new PractiseWebChromeClient(this));
    }

    final void copyUrl(String url) {
        // The clip is stored as plain text with the label "text".
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", url);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(this, "已复制网址到剪切板");
    }
}
