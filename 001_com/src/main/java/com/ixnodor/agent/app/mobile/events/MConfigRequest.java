package com.ixnodor.agent.app.mobile.events;

/**
 * The request for the agent's server settings: the application's key and version.
 */
public class MConfigRequest extends EventBase {
	public String appKey = "";
	public String appVer = "";
	public long timestamp = 0;

	@Override
	public String toString() {
		return "{" + q + "appKey" + q + ":" + q + appKey + q + ","
				+ q + "appVer" + q + ":" + q + appVer + q + ","
				+ q + "timestamp" + q + ":" + timestamp + "}";
	}
}
