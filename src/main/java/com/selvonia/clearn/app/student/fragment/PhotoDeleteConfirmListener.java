/*
 * When deletion is confirmed, the current image index is posted on the default EventBus under the
 * "Photo" tag, and then the viewer is left via a back press.
 */
package com.selvonia.clearn.app.student.fragment;

import android.content.DialogInterface;

import org.simple.eventbus.EventBus;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ImageViewFragment fragment;

    PhotoDeleteConfirmListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送图片序号消息
        EventBus.getDefault().post(fragment.index, "Photo");

        fragment.getActivity().onBackPressed();
    }
}
