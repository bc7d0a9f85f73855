package com.ixnodor.agent.app.mobile.g2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A response body that counts the bytes read and tells its listeners when it ends: at its end, on
 * close, or with the error that broke it. An error answer's body (status 400 and above, or when
 * asked) is also kept, up to a limit, for the report.
 */
public class CountingInputStream extends InputStream {

    private static final int MAX_BUFFER = 64 * 1024;

    private final InputStream in;
    private final boolean buffering;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final List<FinishListener> listeners = new ArrayList<>();
    private long count = 0;
    private boolean finished = false;

    /** keeps the body when bufferBody is set, e.g. for an error stream */
    public CountingInputStream(InputStream in, boolean bufferBody, int statusCode) {
        this.in = in;
        this.buffering = bufferBody || statusCode >= 400;
    }

    public CountingInputStream(InputStream in, long contentLength, int statusCode) {
        this(in, false, statusCode);
    }

    public void addStreamCompleteListener(FinishListener listener) {
        listeners.add(listener);
    }

    public String getBufferAsString() {
        return buffer.toString();
    }

    @Override
    public int read() throws IOException {
        try {
            int b = in.read();
            if (b < 0) {
                complete();
            } else {
                count++;
                keep(new byte[]{(byte) b}, 0, 1);
            }
            return b;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int n = in.read(b, off, len);
            if (n < 0) {
                complete();
            } else {
                count += n;
                keep(b, off, n);
            }
            return n;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(n);
        count += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
            complete();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    private void keep(byte[] b, int off, int len) {
        if (buffering && buffer.size() < MAX_BUFFER) {
            buffer.write(b, off, Math.min(len, MAX_BUFFER - buffer.size()));
        }
    }

    private void complete() {
        if (finished) {
            return;
        }
        finished = true;
        FinishEvent event = new FinishEvent(this, count, "", null, buffer.toString());
        for (FinishListener listener : listeners) {
            listener.streamComplete(event);
        }
    }

    private void error(Exception e) {
        if (finished) {
            return;
        }
        finished = true;
        FinishEvent event = new FinishEvent(this, count, "", e, buffer.toString());
        for (FinishListener listener : listeners) {
            listener.streamError(event);
        }
    }
}
