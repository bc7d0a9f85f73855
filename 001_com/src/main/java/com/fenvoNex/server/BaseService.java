package com.fenvoNex.server;

/**
 * Paths are appended to URL directly, so it must keep its trailing slash.
 */
public class BaseService {
	// Base address of the insurance payment service
	public final String URL = "https://api.pay-gateway.example:2280/";
}
