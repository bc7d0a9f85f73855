package com.ixnodor.agent.app.mobile.g2;

/**
 * Told when a counted stream of an HTTP exchange ends, normally or with an error.
 */
public interface FinishListener {
    void streamComplete(FinishEvent e);

    void streamError(FinishEvent e);
}
