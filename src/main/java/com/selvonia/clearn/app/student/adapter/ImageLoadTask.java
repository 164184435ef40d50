/*
 * Downloads one image and decodes it on the thread that runs this task, then posts an ImageSetTask
 * to the UI thread to show it. The URL comes from the adapter's uris list at the given position.
 * Any failure, such as a bad URL, a failed read or a failed cast, is printed, and the PhotoView is
 * left as it was.
 */
package com.selvonia.clearn.app.student.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

class ImageLoadTask implements Runnable {

    final ImageAdapter adapter;
    final int position;
    final PhotoView imageView;

    ImageLoadTask(ImageAdapter adapter, int position, PhotoView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // The list entry is cast to Uri and turned into text for java.net.URL, so a non-Uri
            // entry or an index outside the list ends in the catch block.
            String spec = ((Uri) adapter.uris.get(position)).toString();
            URL url = new URL(spec);

            InputStream is = url.openStream();
            try {
                // BitmapFactory gives null when the bytes can't be decoded, and that null is still
                // posted and set on the view.
                Bitmap bm = BitmapFactory.decodeStream(is);
                ((Activity) adapter.context).runOnUiThread(new ImageSetTask(this, bm));
            } finally {
                // The stream is closed even when decoding or posting throws.
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
