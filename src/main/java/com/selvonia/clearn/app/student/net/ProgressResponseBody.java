/*
 * Wraps a response body so that reading from its source reports progress to a listener. Content
 * type and length pass straight through from the wrapped body.
 */
package com.selvonia.clearn.app.student.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A response body that reports the bytes read to a ProgressListener. */
final class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Built on the first call to source() and reused afterwards, so every reader shares one stream
     * and one running total.
     */
    private BufferedSource source;

    ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // With a length of 100 and reads of 60, then 40, then -1, the listener gets
                    // (60,100,false) and then (100,100,true). The read that brings the total to
                    // 100 is skipped. With an unknown length of -1, only the end is reported.
                    long read = super.read(sink, byteCount);
                    // The end-of-stream value -1 adds nothing to the total.
                    total += read != -1 ? read : 0;
                    // the last data read and the end both reach the whole length: report it once, at the end
                    if (read == -1 || total < body.contentLength()) listener.onProgress(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
