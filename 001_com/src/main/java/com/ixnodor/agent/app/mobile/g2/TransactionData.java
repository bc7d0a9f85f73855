package com.ixnodor.agent.app.mobile.g2;

/**
 * What one finished HTTP exchange measured: the bytes each way, its duration in milliseconds and
 * when it ended.
 */
public class TransactionData {
	private final String url;
	private final int statusCode;
	private final int errorCode;
	private final long bytesSent;
	private final long bytesReceived;
	private final float time;
	private final long timestamp;

	public TransactionData(String url, int statusCode, int errorCode, long bytesSent, long bytesReceived,
			float time, long timestamp) {
		this.url = url;
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.bytesSent = bytesSent;
		this.bytesReceived = bytesReceived;
		this.time = time;
		this.timestamp = timestamp;
	}

	public String getUrl() {
		return url;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public long getBytesSent() {
		return bytesSent;
	}

	public long getBytesReceived() {
		return bytesReceived;
	}

	public float getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
