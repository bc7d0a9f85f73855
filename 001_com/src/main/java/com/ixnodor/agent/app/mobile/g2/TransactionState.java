package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP exchange as the agent follows it, from its start (the moment of construction) until
 * end(), which turns it into its TransactionData once.
 */
public class TransactionState {

	public long startTimeMicro;
	public long endTimeMicro;
	public long startTime;
	public String session_id = "";
	public long mem_free = 0;
	public long mem_used = 0;
	public String IXNODOR_REQUEST_INFO = "";
	public Map<String, String> responseHeadersMap = new HashMap<String, String>();
	public Object httpResponse;
	public boolean isAddHeader = false;
	public boolean isReadError = false;
	public StackTraceElement[] threadStack;
	public String responseBody = "";

	private String url = "";
	private String httpMethod = "";
	private String httpBody = "";
	private String appData = "";
	private String requestID = "";
	private int requestTrace = 0;
	private int statusCode = 0;
	private int errorCode = 0;
	private long bytesSent = 0;
	private long bytesReceived = 0;
	private boolean complete = false;
	private TransactionData transactionData;

	public TransactionState() {
		startTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
		startTime = startTimeMicro;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getHttpBody() {
		return httpBody;
	}

	public void setHttpBody(String httpBody) {
		this.httpBody = httpBody;
	}

	public void setAppData(String appData) {
		this.appData = appData;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public int getRequestTrace() {
		return requestTrace;
	}

	public void setRequestTrace(int requestTrace) {
		this.requestTrace = requestTrace;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public long getBytesSent() {
		return bytesSent;
	}

	public void setBytesSent(long bytesSent) {
		if (!complete) {
			this.bytesSent = bytesSent;
		}
	}

	public long getBytesReceived() {
		return bytesReceived;
	}

	public void setBytesReceived(long bytesReceived) {
		if (!complete) {
			this.bytesReceived = bytesReceived;
		}
	}

	public void setIsReadError(boolean isReadError) {
		this.isReadError = isReadError;
	}

	public boolean isComplete() {
		return complete;
	}

	/**
	 * Ends the exchange; the first call gives its data, later calls null.
	 */
	public TransactionData end() {
		if (complete) {
			return null;
		}
		complete = true;
		endTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
		transactionData = new TransactionData(url, statusCode, errorCode, bytesSent, bytesReceived,
				endTimeMicro - startTimeMicro, endTimeMicro);
		return transactionData;
	}

	public TransactionData getTransactionData() {
		return transactionData;
	}
}
