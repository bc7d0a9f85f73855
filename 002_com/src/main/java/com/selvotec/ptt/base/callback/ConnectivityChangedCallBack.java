package com.selvotec.ptt.base.callback;

/**
 * Event posted when the network connectivity changed; the receivers check the network again.
 */
public class ConnectivityChangedCallBack {
}
