/*
 * Pages through a list of image Uris with one zoomable PhotoView per page. createPhotoView starts
 * a new thread running ImageLoadTask for the position and adds the view to the pager, so the page
 * appears before its image arrives. destroyItem removes that view, and isViewFromObject holds
 * because the page key is the view itself.
 */
package com.selvonia.clearn.app.student.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageAdapter extends PagerAdapter {
    Context context;
    List<Uri> uris;

    public ImageAdapter(Context context1, List<Uri> list) {
        context = context1;
        uris = list;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        return createPhotoView(viewgroup, i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    public View createPhotoView(ViewGroup viewgroup, int i) {
        PhotoView photoview = new PhotoView(viewgroup.getContext());
        (new Thread(new ImageLoadTask(this, i, photoview))).start();
        // -1 for width and height is MATCH_PARENT, so each page fills the pager.
        viewgroup.addView(photoview, -1, -1);
        photoview.setTag(Integer.valueOf(i));
        return photoview;
    }
}
