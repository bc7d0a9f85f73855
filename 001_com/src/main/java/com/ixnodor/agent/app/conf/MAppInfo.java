package com.ixnodor.agent.app.conf;

import org.w3c.dom.Node;

/**
 * The application's key and the addresses the agent sends to; an address left empty sends
 * nothing.
 */
public class MAppInfo extends MModel {

	private volatile String appKey = "";
	public String dataURL = "";
	public String configUrl = "";
	public String userInfo = "";

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey == null ? "" : appKey;
	}

	@Override
	public void parse(Node node) {
		if (node != null) {
			String text = MModel.getContent(node, "dataURL");
			if (text != null) {
				dataURL = text;
			}
			text = MModel.getContent(node, "configUrl");
			if (text != null) {
				configUrl = text;
			}
			text = MModel.getContent(node, "userInfo");
			if (text != null) {
				userInfo = text;
			}
		}
	}
}
