package com.example.payui;

/**
 * Told when an FDHIPaySDK operation starts and, with the service's answer, when it ends.
 */
public interface FDHIPayInterface {

	void FDHIPaySDKStart();

	void FDHIPaySDKEnd(String result);
}
