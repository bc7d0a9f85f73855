package com.ixnodor.agent.app.mobile.events;

import com.ixnodor.agent.app.util.JsonSpread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One upload of the agent: the application and device it comes from, then the stored events, one
 * list per event type (the type is the JSON name the list is sent under).
 */
public class MBasic extends EventBase {
	public String a_v = "";
	public String ak = "";
	public String ct = "Android";
	public String dv = "";
	public String fm = "";
	public String sv = "";
	public String uid = "";
	public String ses_id = "";
	public int is_new = 0;
	public boolean is_tracking = false;
	public List<String> thread_breakdowns = new ArrayList<String>();

	private final Map<String, List<String>> lists = new LinkedHashMap<String, List<String>>();

	public MBasic() {
		lists.put("thread_breakdowns", thread_breakdowns);
	}

	/**
	 * Adds one event (its JSON) to the list of its type in b.
	 */
	public void addList(MBasic b, String type, String value) {
		List<String> list = b.lists.get(type);
		if (list == null) {
			list = new ArrayList<String>();
			b.lists.put(type, list);
		}
		list.add(value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		sb.append(q).append("basic").append(q).append(":{")
				.append(q).append("a_v").append(q).append(":").append(q).append(JsonSpread.escape(a_v)).append(q).append(",")
				.append(q).append("ak").append(q).append(":").append(q).append(JsonSpread.escape(ak)).append(q).append(",")
				.append(q).append("ct").append(q).append(":").append(q).append(ct).append(q).append(",")
				.append(q).append("dv").append(q).append(":").append(q).append(JsonSpread.escape(dv)).append(q).append(",")
				.append(q).append("fm").append(q).append(":").append(q).append(fm).append(q).append(",")
				.append(q).append("sv").append(q).append(":").append(q).append(sv).append(q).append(",")
				.append(q).append("uid").append(q).append(":").append(q).append(JsonSpread.escape(uid)).append(q).append(",")
				.append(q).append("ses_id").append(q).append(":").append(q).append(ses_id).append(q).append(",")
				.append(q).append("is_new").append(q).append(":").append(is_new).append(",")
				.append(q).append("is_tracking").append(q).append(":").append(is_tracking).append("}");
		for (Map.Entry<String, List<String>> entry : lists.entrySet()) {
			if (entry.getValue().isEmpty()) {
				continue;
			}
			sb.append(",").append(q).append(entry.getKey()).append(q).append(":[");
			for (int i = 0; i < entry.getValue().size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(entry.getValue().get(i));
			}
			sb.append("]");
		}
		return sb.append("}").toString();
	}
}
