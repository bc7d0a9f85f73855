package com.ixnodor.agent.app.mobile.events;

/**
 * How long a fragment's lifecycle step took, from entering it to leaving it.
 */
public class MFragmentController extends EventBase {
	public static final String jsonPropName = "nest_fragment_tracking";

	public String class_name = "";
	public String method_name = "";
	public String view_class = "";
	public String view_event = "";
	public String page_name = "";
	public long timestamp = 0;
	public long duration = 0;

	@Override
	public String toString() {
		return "{" + q + "class_name" + q + ":" + q + class_name + q + ","
				+ q + "method_name" + q + ":" + q + method_name + q + ","
				+ q + "view_class" + q + ":" + q + view_class + q + ","
				+ q + "view_event" + q + ":" + q + view_event + q + ","
				+ q + "page_name" + q + ":" + q + page_name + q + ","
				+ q + "timestamp" + q + ":" + timestamp + ","
				+ q + "duration" + q + ":" + duration + "}";
	}
}
