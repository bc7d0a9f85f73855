/*
 * Common fields Gson fills from a response; nonzero errorCode means failure.
 */
package com.selvotec.patient.libs.http;

public class ResponseEntity {

	public String ck;
	public String timeout;
	public String consume;
	public String ip;
	public int errorCode;
	public String msg;
}
