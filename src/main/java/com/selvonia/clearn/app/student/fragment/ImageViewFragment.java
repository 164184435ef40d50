/*
 * Shows a pager of image Uris from the arguments, with a position counter and rotate, back and
 * optional delete controls. onCreateView binds the views, then loadArguments builds the adapter,
 * then setupViews uses it; setupViews needs imageUris and adapter already set. Analytics track the
 * page between onResume and onPause.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.adapter.ImageAdapter;
import com.selvonia.clearn.app.student.view.PhotoViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageViewFragment extends Fragment {

    @Bind(R.id.num)
    TextView mNumTextView;

    @Bind(R.id.trash)
    View mTrashButton;

    @Bind(R.id.view_pager)
    PhotoViewPager mViewPager;

    private ImageAdapter adapter;
    List<Uri> imageUris;
    int index;
    /**
     * Rotation in degrees shared by the rotate button; each tap adds 90 with no wrap, so four taps
     * give 360, which looks the same as 0.
     */
    int rotation = 0;
    private boolean canDelete;

    @OnClick(R.id.image_back_button)
    public void onBackButtonClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_view, container, false);

        ButterKnife.bind(this, view);

        loadArguments();

        setupViews();

        return view;
    }

    private void setupViews() {
        mTrashButton.setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);
        // The counter is 1-based: index 2 in a five-item list shows "3/5".
        mNumTextView.setText(String.format("%d/%d", (index + 1), imageUris.size()));
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);

        mViewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    private void loadArguments() {
        // A missing "index" defaults to 0 and a missing "canDelete" to false; "list" has no
        // default, so setupViews needs it present to call size().
        index = getArguments().getInt("index", 0);
        imageUris = getArguments().getParcelableArrayList("list");
        canDelete = getArguments().getBoolean("canDelete");

        adapter = new ImageAdapter(getActivity(), imageUris);
    }

    @OnClick(R.id.trash)
    public void onTrashButtonClick(View view) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确定删除该照片么？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new PhotoDeleteConfirmListener(this)).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageView");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageView");
    }

    @OnClick(R.id.rotate)
    public void onRotateButtonClick(View view) {
        // The page is found by a tag equal to the current position, boxed to an Integer; the view
        // found must be a PhotoView for the cast.
        PhotoView photoView = (PhotoView) mViewPager.findViewWithTag(mViewPager.getCurrentItem());
        rotation += 90;
        photoView.setRotation(rotation);
    }
}
