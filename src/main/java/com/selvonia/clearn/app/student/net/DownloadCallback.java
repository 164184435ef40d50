/*
 * Saves a downloaded response body to a file under saveDir and reports failures to a
 * ProgressListener. OkHttp calls onResponse or onFailure. A successful body is copied to the file
 * in 2048-byte chunks. An error status, a transport error or an I/O error during the copy ends
 * with onProgress(0, 0, true). The file name comes from FileUtils.getFileName applied to fileName,
 * which StudentApi.downloadFile fills with the download URL.
 */
package com.selvonia.clearn.app.student.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    final String saveDir;
    final String fileName;
    final ProgressListener listener;
    
    DownloadCallback(String saveDir, String fileName, ProgressListener listener) {
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
        // The end is reported with no file saved, so the caller shows the download as failed.
        listener.onProgress(0, 0, true);
    }

    @Override
    public void onResponse(Response response) {
        // This only builds a path; nothing is written unless the response is successful.
        File outputFile = new File(saveDir, FileUtils.getFileName(fileName));
        if (response.isSuccessful()) {
            InputStream input = null;
            FileOutputStream output = null;
            byte[] buffer = new byte[2048];
            try {
                input = response.body().byteStream();
                output = new FileOutputStream(outputFile);
                // read returns up to buffer.length bytes, and -1 at the end of the stream. Only
                // the first len bytes of each read are written, because the last chunk is usually
                // shorter than the buffer.
                int len;
                while ((len = input.read(buffer)) != -1) output.write(buffer, 0, len);
                output.flush();
            } catch (IOException e) {
                // A truncated file is not kept.
                outputFile.delete();
                // Reusing onFailure makes an I/O error during the copy send the same end signal as
                // a transport failure.
                onFailure(response.request(), e);
            } finally {
                // Each stream is closed in its own try, so an error while closing the input still
                // lets the output be closed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // An error status leaves no file to save, but the body is still closed so the
            // connection is released before the end is reported.
            try {
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            listener.onProgress(0, 0, true);
        }
    }
}
