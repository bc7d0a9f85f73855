package com.ixnodor.agent.app.mobile.g2;

import java.util.EventObject;

/**
 * An event that describes the termination of a request, successfully or not.
 * 
 */
public final class FinishEvent extends EventObject {

    /**
     * Event for the end of a request; bytes and exception are fixed, and a null exception means
     * success.
     */
    private static final long serialVersionUID = 1L;
    private final long bytes;
    private final Exception exception;
    /**
     * Defaults to "" but the constructors assign the given param, which may be null.
     */
    private String params = "";
    /**
     * Stays "" unless the five-argument constructor is used.
     */
    private String responseBody = "";

    public FinishEvent(Object source, long bytes, String param,
	    Exception exception) {
	super(source);
	this.bytes = bytes;
	this.params = param;
	this.exception = exception;
    }
    public FinishEvent(Object source, long bytes, String param,
	    Exception exception, String body) {
	this(source, bytes, param, exception);
	this.responseBody = body;
    }
    public FinishEvent(Object source, long bytes, String param) {
	   	this(source, bytes, param, null);
    }

    /**
     * @return the number of bytes received or sent
     */
    public long getBytes() {
	return bytes;
    }

    /**
     * @return the exception or <code>null</code> if the request was successful.
     */
    public Exception getException() {
	return exception;
    }

    /**
     * @return <code>true</code> if the request was unsuccessful.
     */
    public boolean isError() {
	return exception != null;
    }

    public String getParams() {
	return params;
    }

    public String getResponseBody() {
	return responseBody;
    }

}
