package com.ixnodor.agent.app.mobile.g2;

/**
 * A task that carries the trace that times it.
 */
public interface Ixnodor_Interface {
	void setCloudwiaseTrace(Ixnodor_trace trace);
}
