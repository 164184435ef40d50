/*
 * Forwards a debounced tap on the suggestion screen's commit button to the activity's
 * onCommitButtonClick, passing the view. Debouncing stops a fast double tap from reaching the
 * activity twice.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuggestionCommitClickListener extends DebouncingOnClickListener {
  private final SuggestionActivity$$ViewBinder binder;
  private final SuggestionActivity activity;

  SuggestionCommitClickListener(SuggestionActivity$$ViewBinder suggestionActivity$$ViewBinder, SuggestionActivity suggestionActivity) {
    this.binder = suggestionActivity$$ViewBinder;
    this.activity = suggestionActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onCommitButtonClick(view);
  }
}
