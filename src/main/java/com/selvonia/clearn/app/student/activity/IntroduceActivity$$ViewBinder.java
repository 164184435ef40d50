/*
 * Binds the intro screen's pager, start button, indicator container and four indicator images onto
 * an IntroduceActivity, and routes start-button clicks to onGoButtonClick. It has no parent
 * binder, so these are all the fields it handles. unbind nulls each one.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mViewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, 2131558556, "field 'mViewPager'"), 2131558556, "field 'mViewPager'"));
    View view = (View)finder.findRequiredView(source, 2131558557, "field 'mGoButton' and method 'onGoButtonClick'");
    target.mGoButton = ((Button)finder.castView(view, 2131558557, "field 'mGoButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onGoButtonClick();
      }
    });
    target.mStepLayout = ((View)finder.findRequiredView(source, 2131558558, "field 'mStepLayout'"));
    // The four images are placed in the list in the order written here. updateStepIndicator
    // indexes into this list by page position.
    target.mStepView = ButterKnife.Finder.listOf(new ImageView[] { (ImageView)finder.findRequiredView(source, 2131558559, "field 'mStepView'"), (ImageView)finder.findRequiredView(source, 2131558560, "field 'mStepView'"), (ImageView)finder.findRequiredView(source, 2131558561, "field 'mStepView'"), (ImageView)finder.findRequiredView(source, 2131558562, "field 'mStepView'") });
  }
  
  @Override
  public void unbind(T target)
  {
    target.mViewPager = null;
    target.mGoButton = null;
    target.mStepLayout = null;
    target.mStepView = null;
  }
}
