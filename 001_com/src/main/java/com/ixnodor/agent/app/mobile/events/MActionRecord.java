package com.ixnodor.agent.app.mobile.events;

/**
 * A user action sent to the record server: the listener's class and method, the page and a
 * picture of the view.
 */
public class MActionRecord extends EventBase {
	public String event_class = "";
	public String event_method = "";
	public String event_text = "";
	public String img_data = "";

	@Override
	public String toString() {
		return "{" + q + "event_class" + q + ":" + q + event_class + q + ","
				+ q + "event_method" + q + ":" + q + event_method + q + ","
				+ q + "event_text" + q + ":" + q + event_text + q + ","
				+ q + "img_data" + q + ":" + q + img_data + q + "}";
	}
}
