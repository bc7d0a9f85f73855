package com.ixnodor.agent.app.mobile.events;

/**
 * One user action (a tap, a selection, the start of the application) and the screen it happened
 * on; the last one is kept so that later events can name the page they belong to.
 */
public class MUserEvent extends EventBase {
	public static final String jsonPropName = "nest_event_tracking";
	public static volatile String globalEventTag = "";
	public static volatile MUserEvent globalUserEvent = null;

	public String event_type = "";
	public long timestamp = 0;
	public String action_name = "";
	public String action_tile = "";
	public String event_tag = "";
	public String sender_name = "";
	public String superview_name = "";
	public String target_name = "";
	public String link_url = "";

	@Override
	public String toString() {
		return "{" + q + "event_type" + q + ":" + q + event_type + q + ","
				+ q + "timestamp" + q + ":" + timestamp + ","
				+ q + "action_name" + q + ":" + q + action_name + q + ","
				+ q + "action_tile" + q + ":" + q + action_tile + q + ","
				+ q + "event_tag" + q + ":" + q + event_tag + q + ","
				+ q + "sender_name" + q + ":" + q + sender_name + q + ","
				+ q + "superview_name" + q + ":" + q + superview_name + q + ","
				+ q + "target_name" + q + ":" + q + target_name + q + ","
				+ q + "link_url" + q + ":" + q + link_url + q + "}";
	}
}
