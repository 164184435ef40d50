/*
 * Binds the captcha input and the captcha view onto an InventClassmatesActivity after the parent
 * binder runs, and wires two clicks. Tapping the captcha view calls onCapthcaViewClick, and the
 * send button calls onSendButtonClick. unbind clears only the two fields, because the send button
 * has no field.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvonia.clearn.app.student.view.CaptchaView;

public class InventClassmatesActivity$$ViewBinder<T extends InventClassmatesActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    target.mCaptchaTextView = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558638, "field 'mCaptchaTextView'"), 2131558638, "field 'mCaptchaTextView'"));
    // The captcha view is looked up once and serves both as the field and as the click target.
    View view = (View)finder.findRequiredView(source, 2131558639, "field 'mCaptchaView' and method 'onCapthcaViewClick'");
    target.mCaptchaView = ((CaptchaView)finder.castView(view, 2131558639, "field 'mCaptchaView'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onCapthcaViewClick(v);
      }
    });
    ((View)finder.findRequiredView(source, 2131558640, "method 'onSendButtonClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSendButtonClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.mCaptchaTextView = null;
    target.mCaptchaView = null;
  }
}
