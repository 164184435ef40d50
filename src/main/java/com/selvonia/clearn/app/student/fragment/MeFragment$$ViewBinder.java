/*
 * Connects MeFragment to its layout. bind finds each required view by id, stores the ten field
 * views and attaches one listener per clickable view; unbind nulls those same ten fields. The
 * binding text shows the six views coupon, invite, score_mall, common, suggestion and about all
 * targeting onItemClick, each through its own listener class.
 */
package com.selvonia.clearn.app.student.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvonia.clearn.app.student.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description that ButterKnife puts in its error if the id is missing
    // from the layout; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.head_image_view, "field 'mHeadImageView'");
    target.mHeadImageView = finder.castView(view, R.id.head_image_view, "field 'mHeadImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.day, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScoreTextView'");
    target.mScoreTextView = finder.castView(view, R.id.score, "field 'mScoreTextView'");
    view = finder.findRequiredView(source, R.id.remains, "field 'mRemainsTextView'");
    target.mRemainsTextView = finder.castView(view, R.id.remains, "field 'mRemainsTextView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progress_bar, "field 'mProgressbar'");
    // The sign layout is both a field and a click target, so one lookup feeds the cast field and
    // the listener.
    view = finder.findRequiredView(source, R.id.sign_linear_layout, "field 'mSignLinaerLayout' and method 'onSignClick'");
    target.mSignLinaerLayout = finder.castView(view, R.id.sign_linear_layout, "field 'mSignLinaerLayout'");
    view.setOnClickListener(new SignClickListener(this, target));
    view = finder.findRequiredView(source, R.id.card_count, "field 'mCardCountTextView'");
    target.mCardCountTextView = finder.castView(view, R.id.card_count, "field 'mCardCountTextView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // mBackButton is declared as a plain View, so it is assigned without castView, and it gets no
    // listener here.
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton'");
    target.mBackButton = view;
    view = finder.findRequiredView(source, R.id.me_info_item, "method 'onMeInfoItemClick'");
    view.setOnClickListener(new MeInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.card_item, "method 'onCardItemClick'");
    view.setOnClickListener(new CardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.remains_item, "method 'onRemainsItemClick'");
    view.setOnClickListener(new RemainsClickListener(this, target));
    // These six views share MeFragment.onItemClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.coupon, "method 'onItemClick'");
    view.setOnClickListener(new MeBannerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.invite, "method 'onItemClick'");
    view.setOnClickListener(new MeGridClickListener(this, target));
    view = finder.findRequiredView(source, R.id.score_mall, "method 'onItemClick'");
    view.setOnClickListener(new MeListClickListener(this, target));
    view = finder.findRequiredView(source, R.id.common, "method 'onItemClick'");
    view.setOnClickListener(new MePanelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.suggestion, "method 'onItemClick'");
    view.setOnClickListener(new MeShortcutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about, "method 'onItemClick'");
    view.setOnClickListener(new MenuItemClickListener(this, target));
  }

  /**
   * Only the fields are nulled; listeners set in bind stay on the views.
   * MeFragment.setUserVisibleHint checks mHeadImageView for null to skip loading when no views are
   * bound.
   */
  @Override public void unbind(T target) {
    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mDayTextView = null;
    target.mScoreTextView = null;
    target.mRemainsTextView = null;
    target.mProgressbar = null;
    target.mSignLinaerLayout = null;
    target.mCardCountTextView = null;
    target.mTitle = null;
    target.mBackButton = null;
  }
}
