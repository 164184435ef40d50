/*
 * Connects the five TextView fields of StudyCardLayout to views in its inflated layout. bind looks
 * up each id in the source, casts the view to the field's type and stores it, and unbind clears
 * the same fields. ButterKnife.bind finds this class by the target's class name plus the
 * $$ViewBinder suffix.
 */
package com.selvonia.clearn.app.student.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvonia.clearn.app.student.R;

public class StudyCardLayout$$ViewBinder<T extends StudyCardLayout> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name appears in that
        // error so the missing binding can be traced.
        view = finder.findRequiredView(source, R.id.card_name_text, "field 'mCardNameTextView'");
        target.mCardNameTextView = finder.castView(view, R.id.card_name_text, "field 'mCardNameTextView'");
        view = finder.findRequiredView(source, R.id.price_text, "field 'mPriceTextView'");
        target.mPriceTextView = finder.castView(view, R.id.price_text, "field 'mPriceTextView'");
        view = finder.findRequiredView(source, R.id.count_text, "field 'mCountTextView'");
        target.mCountTextView = finder.castView(view, R.id.count_text, "field 'mCountTextView'");
        view = finder.findRequiredView(source, R.id.left_time_text, "field 'mLeftTimeTextView'");
        target.mLeftTimeTextView = finder.castView(view, R.id.left_time_text, "field 'mLeftTimeTextView'");
        view = finder.findRequiredView(source, R.id.end_time_text, "field 'mEndTimeTextView'");
        target.mEndTimeTextView = finder.castView(view, R.id.end_time_text, "field 'mEndTimeTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the views be released once the layout is no longer needed.
        // bind must run again before the fields are used.
        target.mCardNameTextView = null;
        target.mPriceTextView = null;
        target.mCountTextView = null;
        target.mLeftTimeTextView = null;
        target.mEndTimeTextView = null;
    }
}
