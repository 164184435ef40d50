/*
 * Wraps the body of each response that passes through it in a ProgressResponseBody tied to one
 * listener. Reads of that body then go through the wrapper, while the status and headers are
 * copied over by newBuilder.
 */
package com.selvonia.clearn.app.student.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor {
    final ProgressListener progressListener;

    ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed runs the rest of the chain. The body is wrapped only after the response arrives
        // and is not read here.
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), progressListener))
                .build();
    }
}
