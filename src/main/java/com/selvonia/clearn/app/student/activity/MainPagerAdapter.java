/*
 * Supplies MainActivity's pager with fragments taken by index straight from the activity's
 * fragments list.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);

        this.activity=activity;
    }

    @Override
    public Fragment getItem(int index) {

        // Every list entry must be a Fragment for this cast, and an index past the list throws.
        return (Fragment)activity.fragments.get(index);
    }

    @Override
    public int getCount() {

        // The count follows the list size, so changes to the list show up only once the pager asks
        // again.
        return activity.fragments.size();
    }
}
