package com.ixnodor.agent.app.mobile.g2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A request body that counts the bytes written and tells its listeners when it is closed, or the
 * error that broke it.
 */
public class CountingOutputStream extends OutputStream {

    private final OutputStream out;
    private final List<FinishListener> listeners = new ArrayList<>();
    private long count = 0;
    private boolean finished = false;

    public CountingOutputStream(OutputStream out) {
        this.out = out;
    }

    public void addStreamCompleteListener(FinishListener listener) {
        listeners.add(listener);
    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            count++;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            out.write(b, off, len);
            count += len;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
            if (!finished) {
                finished = true;
                FinishEvent event = new FinishEvent(this, count, "");
                for (FinishListener listener : listeners) {
                    listener.streamComplete(event);
                }
            }
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    private void error(Exception e) {
        if (finished) {
            return;
        }
        finished = true;
        FinishEvent event = new FinishEvent(this, count, "", e);
        for (FinishListener listener : listeners) {
            listener.streamError(event);
        }
    }
}
