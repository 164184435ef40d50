package com.selvonia.clearn.app.student.adapter;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread, posted by ImageLoadTask, and puts the decoded bitmap into that task's
 * PhotoView.
 */
class ImageSetTask implements Runnable {

    final ImageLoadTask task;
    final Bitmap bitmap;

    ImageSetTask(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.imageView.setImageBitmap(bitmap);
    }
}
