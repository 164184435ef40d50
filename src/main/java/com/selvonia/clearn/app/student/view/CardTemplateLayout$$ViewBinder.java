/*
 * Binds CardTemplateLayout's view fields by looking up each id under the given source and casting
 * it to the field's type. bind must run after the layout is inflated, and unbind drops the same
 * five references.
 */
package com.selvonia.clearn.app.student.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonia.clearn.app.student.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CardTemplateLayout$$ViewBinder<T extends CardTemplateLayout> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, so every one of
        // these ids must exist in the inflated layout.
        target.mCardNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_name, "field 'mCardNameTextView'"),R.id.card_name, "field 'mCardNameTextView'");
        target.mPriceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPriceTextView'"),R.id.price, "field 'mPriceTextView'");
        target.mAllTimeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_time, "field 'mAllTimeTextView'"),R.id.all_time, "field 'mAllTimeTextView'");
        target.mValidDaysTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.valid_days, "field 'mValidDaysTextView'"),R.id.valid_days, "field 'mValidDaysTextView'");
        target.mLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'mLayout'"),R.id.layout, "field 'mLayout'");
    }

    @Override public void unbind(T target) {
        // Nulling every bound field releases the views so the target no longer holds them after
        // unbind.
        target.mCardNameTextView = null;
        target.mPriceTextView = null;
        target.mAllTimeTextView = null;
        target.mValidDaysTextView = null;
        target.mLayout = null;
    }
}
