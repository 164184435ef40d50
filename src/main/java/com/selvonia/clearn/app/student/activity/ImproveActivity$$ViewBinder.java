/*
 * Attaches click handlers for the improvement screen's four action views to an ImproveActivity,
 * after the parent binder has run. Each listener keeps the target and forwards to one handler
 * method. No fields are assigned, so unbind only defers to the parent.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ImproveActivity$$ViewBinder<T extends ImproveActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // All four ids are required: a layout missing any of them makes bind fail with the quoted
    // method name.
    super.bind(finder, target, source);
    ((View)finder.findRequiredView(source, 2131558682, "method 'onReportButtonClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onReportButtonClick();
      }
    });
    ((View)finder.findRequiredView(source, 2131558683, "method 'onConsolidateButtonClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onConsolidateButtonClick();
      }
    });
    ((View)finder.findRequiredView(source, 2131558684, "method 'onPractiseButtonClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onPractiseButtonClick();
      }
    });
    ((View)finder.findRequiredView(source, 2131558685, "method 'onMentorButtonClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onMentorButtonClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Nothing else to clear, because this binder set no fields; the listeners stay attached to the
    // views.
    super.unbind(target);
  }
}
