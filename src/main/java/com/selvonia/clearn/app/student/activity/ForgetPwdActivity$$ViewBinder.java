/*
 * Wires the forgot-password screen's views to the fields of a ForgetPwdActivity, and clears them
 * again. bind lets the parent binder run first. It then looks up each required view in source by
 * id, casts it to the field's type and assigns it. The resend button also gets a click listener
 * that forwards to onVerifyAgainButtonClick. unbind nulls the same fields after the parent's
 * unbind, so the activity stops holding views once it is torn down.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The parent runs first so that the views BaseActivity$$ViewBinder handles are bound before
    // this screen's own fields.
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted description if the id is not in the layout. castView
    // reports the same description if the view has the wrong type.
    target.mMobileEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558580, "field 'mMobileEditText'"), 2131558580, "field 'mMobileEditText'"));
    target.mStep1 = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131558579, "field 'mStep1'"), 2131558579, "field 'mStep1'"));
    target.mVerifyEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558583, "field 'mVerifyEditText'"), 2131558583, "field 'mVerifyEditText'"));
    // The resend button is looked up once and used both for the field and as the click target,
    // which is why the description names both.
    View view = (View)finder.findRequiredView(source, 2131558584, "field 'mVerifyagainButton' and method 'onVerifyAgainButtonClick'");
    target.mVerifyagainButton = ((Button)finder.castView(view, 2131558584, "field 'mVerifyagainButton'"));
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a rapid double
    // tap reaches onVerifyAgainButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onVerifyAgainButtonClick(v);
      }
    });
    target.mStep2 = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131558581, "field 'mStep2'"), 2131558581, "field 'mStep2'"));
    target.mPassowrdEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558586, "field 'mPassowrdEditText'"), 2131558586, "field 'mPassowrdEditText'"));
    target.mConfirmpasswordEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558587, "field 'mConfirmpasswordEditText'"), 2131558587, "field 'mConfirmpasswordEditText'"));
    target.mStep3 = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131558585, "field 'mStep3'"), 2131558585, "field 'mStep3'"));
    target.mMobileHintTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131558582, "field 'mMobileHintTextView'"), 2131558582, "field 'mMobileHintTextView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // After unbind these fields no longer refer to views and must not be touched.
    target.mMobileEditText = null;
    target.mStep1 = null;
    target.mVerifyEditText = null;
    target.mVerifyagainButton = null;
    target.mStep2 = null;
    target.mPassowrdEditText = null;
    target.mConfirmpasswordEditText = null;
    target.mStep3 = null;
    target.mMobileHintTextView = null;
  }
}
