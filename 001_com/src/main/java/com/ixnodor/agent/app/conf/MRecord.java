package com.ixnodor.agent.app.conf;

import org.w3c.dom.Node;

/**
 * Whether the agent records user actions for a record server, and where that server listens.
 */
public class MRecord extends MModel {

	public boolean isRecord = false;
	public String server_ip = "";
	public int server_port = 0;

	@Override
	public void parse(Node node) {
		if (node != null) {
			isRecord = "true".equals(MModel.getContent(node, "isRecord"));
			String ip = MModel.getContent(node, "server_ip");
			if (ip != null) {
				server_ip = ip;
			}
			try {
				server_port = Integer.parseInt(MModel.getContent(node, "server_port"));
			} catch (Exception e) {
				server_port = 0;
			}
		}
	}
}
