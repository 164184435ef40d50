/*
 * Starts the photo-to-diagnosis flow as a chain of activity results. Either button opens
 * CameraActivity with request 100, and the gallery button adds "pick". An OK result carries a
 * "uri" string that openDiagnosisAdd passes to DiagnosisAddActivity under request 103. An OK
 * result there with "result" true switches MainActivity to tab 1.
 */
package com.selvonia.clearn.app.student.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.activity.CameraActivity;
import com.selvonia.clearn.app.student.activity.DiagnosisAddActivity;
import com.selvonia.clearn.app.student.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class TakePhotoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.a(requestCode + ":" + resultCode);

        // Results that are not OK are ignored for both requests; an OK result is expected to carry
        // a data Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    openDiagnosisAdd(data.getStringExtra("uri"));
                    break;
                case 103:
                    if (data.getBooleanExtra("result", false)) {
                        ((MainActivity) getActivity()).selectTab(1);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.take_photo_button)
    public void onTakePhotoButtonClick() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.from_gallery_button)
    public void onFromGalleryButtonClick() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        // Opens the same camera screen as the take-photo button. Only the "pick" flag differs, and
        // results come back through the same request 100.
        intent.putExtra("pick", true);

        startActivityForResult(intent, 100);
    }

    private void openDiagnosisAdd(String uri) {
        Intent intent = new Intent(getActivity(), DiagnosisAddActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TakePhoto");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TakePhoto");
    }
}
