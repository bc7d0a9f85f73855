package com.selvotec.libs.uploader;

import com.selvotec.libs.thread.MainLooper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload's body and reports, on the main thread, how many of its bytes have been written;
 * without a callback it only passes the body on.
 */
public class CountingRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final FileRequestCallback mCallback;

    public CountingRequestBody(RequestBody delegate, FileRequestCallback callback) {
        mDelegate = delegate;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mCallback != null) {
                    final long uploaded = written;
                    MainLooper.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onUploading(uploaded, total);
                        }
                    });
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mDelegate.writeTo(buffered);
        buffered.flush();
    }
}
