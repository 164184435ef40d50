/*
 * Decodes captured JPEG bytes into a bitmap, saves it in the photo directory under a
 * millisecond-timestamp name, then passes the saved file's Uri to the activity's crop step.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;

import com.selvonia.clearn.app.student.net.FileUtils;
import com.selvonia.clearn.app.student.net.ToastUtils;

import java.io.File;
import java.io.IOException;

class TakePictureCallback implements Camera.PictureCallback {
    final CameraActivity activity;
    final ProgressDialog progressDialog;

    TakePictureCallback(CameraActivity activity1, ProgressDialog progressdialog) {
        activity = activity1;
        progressDialog = progressdialog;
    }

    @Override
    public void onPictureTaken(byte data[], Camera camera) {
        com.apkfuns.logutils.b_2.a((new StringBuilder()).append("data.length:").append(data.length).toString());
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The name is the current time in milliseconds plus .jpg, for example 1234567890123.jpg.
        String s = (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString();
        try {
            FileUtils.saveBitmap("photo", s, bitmap);
            // The Uri is built from the same directory and name used to save, so cropImage opens
            // the file just written.
            Uri uri = Uri.fromFile(new File(FileUtils.getDir("photo"), s));
            activity.cropImage(uri);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            ToastUtils.show(activity, "照片保存失败，请重试");
            return;
        } finally {
            progressDialog.dismiss();
            com.apkfuns.logutils.b_2.a("takePicture------end");
        }
    }
}
