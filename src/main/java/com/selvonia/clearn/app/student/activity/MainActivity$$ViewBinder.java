/*
 * Wires MainActivity's views for ButterKnife: bind stores the pager and the image overlay
 * container and gives each of the three tab views its own listener object. It then collects the
 * same three views as Buttons into the target's tab list in order, so list indices 0 to 2 match
 * the tab views bound first to third. unbind clears the three field references.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558596, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131558596, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131558600, "field 'mImageView'");
    target.mImageView = finder.castView(view, 2131558600, "field 'mImageView'");
    view = finder.findRequiredView(source, 2131558597, "method 'onTabClick'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, 2131558598, "method 'onTabClick'");
    view.setOnClickListener(new MainTabTouchListener(this, target));
    view = finder.findRequiredView(source, 2131558599, "method 'onTabClick'");
    view.setOnClickListener(new MainTabCheckListener(this, target));
    // This order fixes the tab indices that MainActivity.selectTab and tabIconIds rely on.
    target.mTabIndicators = Finder.listOf(
        finder.<Button>findRequiredView(source, 2131558597, "field 'mTabIndicators'"),
        finder.<Button>findRequiredView(source, 2131558598, "field 'mTabIndicators'"),
        finder.<Button>findRequiredView(source, 2131558599, "field 'mTabIndicators'"));
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mImageView = null;
    target.mTabIndicators = null;
  }
}
