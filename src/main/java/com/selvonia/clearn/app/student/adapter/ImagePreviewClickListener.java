/*
 * Click listener for one image of a diagnosis. It packs the whole DiagnosisInfo under "list" and
 * the clicked index under "current" into a fastjson JSONObject, then posts it on the default
 * EventBus with the tag "showImage". Only subscribers registered for that tag receive it.
 */
package com.selvonia.clearn.app.student.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.entity.DiagnosisInfo;

import org.simple.eventbus.EventBus;

class ImagePreviewClickListener implements View.OnClickListener {

    final DiagnosisAdapter adapter;
    final DiagnosisInfo info;
    final int position;

    ImagePreviewClickListener(DiagnosisAdapter adapter, DiagnosisInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        JSONObject object = new JSONObject();
        object.put("list", info);
        // 所点击的图片在集合中的位置
        object.put("current", position);

        EventBus.getDefault().post(object, "showImage");
    }
}
