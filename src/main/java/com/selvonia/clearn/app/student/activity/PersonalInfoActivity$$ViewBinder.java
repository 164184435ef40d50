/*
 * Wires PersonalInfoActivity's views and click handlers to the layout shown in its source. bind
 * first lets the BaseActivity binder run, then looks up each view by its integer id and stores it
 * in the matching field of the target. It attaches debounced click listeners that forward to the
 * target's handler methods: head image, real name, gender, birthday, area, password and logout.
 * unbind clears only the stored view fields, so it must be paired with an earlier bind on the same
 * target.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInfoActivity$$ViewBinder<T extends com.selvonia.clearn.app.student.activity.PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused for each view that needs a listener; views bound only to a field are
        // looked up inline.
        View view;
        // This id is used twice, both to fill mHeadImageView and to attach the head-image click
        // handler. That is why the view is held in a local instead of being looked up inline.
        view = finder.findRequiredView(source, 2131558648, "field 'mHeadImageView' and method 'onHeadImageClick'");
        target.mHeadImageView = finder.castView(view, 2131558648, "field 'mHeadImageView'");
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs, so a double tap
        // does not open the avatar dialog twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onHeadImageClick();
            }
          });
        target.mNameTextView = finder.castView(finder.findRequiredView(source, 2131558650, "field 'mNameTextView'"), 2131558650, "field 'mNameTextView'");
        target.mGenderTextView = finder.castView(finder.findRequiredView(source, 2131558652, "field 'mGenderTextView'"), 2131558652, "field 'mGenderTextView'");
        target.mBirthdayTextView = finder.castView(finder.findRequiredView(source, 2131558654, "field 'mBirthdayTextView'"), 2131558654, "field 'mBirthdayTextView'");
        target.mAreaTextView = finder.castView(finder.findRequiredView(source, 2131558656, "field 'mAreaTextView'"), 2131558656, "field 'mAreaTextView'");
        target.mSignatureTextView = finder.castView(finder.findRequiredView(source, 2131558662, "field 'mSignatureTextView'"), 2131558662, "field 'mSignatureTextView'");
        target.mSchoolTextView = finder.castView(finder.findRequiredView(source, 2131558658, "field 'mSchoolTextView'"), 2131558658, "field 'mSchoolTextView'");
        // mSchoolLayout is declared as a plain View, so no castView step is needed here.
        target.mSchoolLayout = finder.findRequiredView(source, 2131558657, "field 'mSchoolLayout'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, 2131558794, "field 'mProgressBar'"), 2131558794, "field 'mProgressBar'");
        // The following views carry click handlers only; no field on the target keeps a reference
        // to them.
        view = finder.findRequiredView(source, 2131558649, "method 'onRealNameClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onRealNameClick();
            }
          });
        view = finder.findRequiredView(source, 2131558651, "method 'onGenderClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onGenderClick();
            }
          });
        view = finder.findRequiredView(source, 2131558653, "method 'onBirthdayClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onBirthdayClick();
            }
          });
        view = finder.findRequiredView(source, 2131558655, "method 'onAreaClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onAreaClick();
            }
          });
        view = finder.findRequiredView(source, 2131558663, "method 'onModifyPasswordClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onModifyPasswordClick();
            }
          });
        // findRequiredView fails with the description string if a view is missing, so every id
        // listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, 2131558664, "method 'onLoginOutButtonClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onLoginOutButtonClick();
            }
          });
      }

  /**
   * The base binder's fields are cleared first, then this class's nine fields. The listeners set
   * on the views are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mGenderTextView = null;
    target.mBirthdayTextView = null;
    target.mAreaTextView = null;
    target.mSignatureTextView = null;
    target.mSchoolTextView = null;
    target.mSchoolLayout = null;
    target.mProgressBar = null;
  }
}
