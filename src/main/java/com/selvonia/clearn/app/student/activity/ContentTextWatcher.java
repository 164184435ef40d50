/*
 * Text watcher for the text box on the diagnosis evaluation screen.
 */
package com.selvonia.clearn.app.student.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the evaluation's content in step with the text box.
 */
class ContentTextWatcher implements TextWatcher {

    final DiagnosisEvaluateActivity activity;

    ContentTextWatcher(DiagnosisEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit and replaces the stored content with the whole current text, an
        // empty box included.
        activity.evaluateInfo.setContent(s.toString());
    }
}
