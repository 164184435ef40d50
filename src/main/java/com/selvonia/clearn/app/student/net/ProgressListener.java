/*
 * Callback for download progress: the bytes read so far, the total length, and whether the stream
 * has ended.
 */
package com.selvonia.clearn.app.student.net;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
