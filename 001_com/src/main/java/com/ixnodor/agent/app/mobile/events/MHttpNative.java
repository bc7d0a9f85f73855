package com.ixnodor.agent.app.mobile.events;

/**
 * Timings of one native (curl) connection, by its socket descriptor: when the DNS lookup, the TCP
 * connect and the SSL handshake began and how long each and the first packet took.
 */
public class MHttpNative {
	public String url = "";
	public String ip = "";
	public int fd = 0;
	public long dnsStartTime = 0;
	public float dnsdur = 0;
	public long tcpStartTime = 0;
	public float tcpdur = 0;
	public long sslStartTime = 0;
	public float ssldur = 0;
	public float firstdur = 0;
	public long recTime = 0;

	@Override
	public String toString() {
		return "[url=" + url + ", ip=" + ip + ", fd=" + fd + ", dnsStartTime=" + dnsStartTime + ", dnsdur=" + dnsdur
				+ ", tcpStartTime=" + tcpStartTime + ", tcpdur=" + tcpdur + ", sslStartTime=" + sslStartTime
				+ ", ssldur=" + ssldur + ", firstdur=" + firstdur + ", recTime=" + recTime + "]";
	}
}
