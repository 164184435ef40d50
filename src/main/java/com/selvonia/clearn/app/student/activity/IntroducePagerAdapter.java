/*
 * Feeds the introduction ViewPager with one full-size, center-cropped ImageView per resource id in
 * IntroduceActivity.imageIds. It creates each page on demand and removes it from the container
 * when the pager discards it.
 */
package com.selvonia.clearn.app.student.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class IntroducePagerAdapter extends PagerAdapter {

    final IntroduceActivity activity;

    IntroducePagerAdapter(IntroduceActivity activity) {
        this.activity=activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return createPageView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as the
        // page key.
        return view==object;
    }

    @Override
    public int getCount() {
        // Page count follows imageIds, so an empty list gives a pager with no pages.
        return activity.imageIds.size();
    }

    /**
     * create pager view for view pager at specified position.
     */
    public View createPageView(ViewGroup group, int position) {

        ImageView imageView = new ImageView(activity);

        // load proper image
        imageView.setImageResource((Integer)activity.imageIds.get(position));
        // Cropping fills the whole page while keeping the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // add to container
        group.addView(imageView, -1, -1);

        // The returned view is both the page and the key the pager later hands back to
        // destroyItem.
        return imageView;
    }
}
