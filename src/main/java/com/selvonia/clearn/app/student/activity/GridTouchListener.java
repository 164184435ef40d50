package com.selvonia.clearn.app.student.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the photo grid hides the soft keyboard left open by the text fields; the touch itself
 * goes on to the grid, so item clicks still work.
 */
class GridTouchListener implements View.OnTouchListener {

    final DiagnosisAddActivity activity;

    GridTouchListener(DiagnosisAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
