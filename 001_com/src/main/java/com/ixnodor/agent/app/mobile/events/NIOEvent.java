package com.ixnodor.agent.app.mobile.events;

import java.net.SocketAddress;

/**
 * What the agent keeps about one NIO socket channel between its calls: whether its connect is
 * still to be recorded, its id and address once connected, and the running totals of the bytes
 * and time it sent and received.
 */
public class NIOEvent {
	public boolean needConnect = false;
	public String socketID = "";
	public SocketAddress address;
	public long sendDataTotalNum = 0;
	public float sendDataTotalTimeMilli = 0;
	public long recDataTotalNum = 0;
	public float recDataTotalTimeMilli = 0;
}
