/*
 * Describes one screen visit and serializes it to a JSON object by hand. Besides its own fields,
 * toString reads the session id from MSession and the target name and event tag from the shared
 * MUserEvent.globalUserEvent, so the output also depends on global state at the moment it is
 * serialized. class_name, method_name, view_class_raw, view_event_raw and extra_info_raw are never
 * written. duration and timestamp are emitted as bare numbers, and every other value as a quoted
 * string.
 */
package com.ixnodor.agent.app.mobile.events;

/**
 * A viewController shows a single screen to the user.
 * <p/>
 * 视图
 */
public class MViewController extends EventBase {
    public static final String jsonPropName = "nest_view_tracking";
    /**
     * 视图所在的包名称或所属的Activity的全路径名称
     */
    public String class_name;
    /**
     * just like: "CWCGProductDetailViewController"
     * 视图所在包名的方法名称或所属的视图的Activity
     */
    public String method_name;
    /**
     * 页面名称
     */
    public String page_name = "N";
    /**
     * just like: "CWCGProductDetailViewController"
     * 视图的类名
     */
    public String view_class;
    /**
     * just like: "CWCGProductDetailViewController"
     * 视图类名的原始类型
     */
    public String view_class_raw;
    /**
     * 视图的在应用中的唯一标识
     */
    public String view_event;
    /**
     * 视图的在应用中的唯一标识的原始类型
     */
    public String view_event_raw;
    /**
     * just like "1" or ""
     * 扩展信息
     */
    public String extra_info_raw = "N";

    /**
     * just like "1" or ""
     * 扩展信息
     */
    public String extra_info = "N";

    /**
     * just like "PrePage"
     * 前一页面的类名或Activity全路径类名
     */
    public String previous_class = "";

    /**
     * duration milliseconds
     * 页面停留的时间
     */
    public long duration = 0;
    /**
     * 页面创建的时间
     */
    public long timestamp;

    @Override
    public String toString() {
        final StringBuilder strbuild = new StringBuilder("{");
        strbuild.append(quote).append("page_name").append(quote).append(":").append(quote).append(page_name).append(quote).append(",");
        strbuild.append(quote).append("view_class").append(quote).append(":").append(quote).append(view_class).append(quote).append(",");
        // The session id is fetched when the string is built, not when the view is recorded, so
        // serializing after a session change writes the newer id.
        strbuild.append(quote).append("ses_id").append(quote).append(":").append(quote).append(MSession.getSessionId()).append(quote).append(",");
        strbuild.append(quote).append("extra_info").append(quote).append(":").append(quote).append(extra_info).append(quote).append(",");
        strbuild.append(quote).append("view_event").append(quote).append(":").append(quote).append(view_event).append(quote).append(",");
        // previous_class defaults to an empty string, so pre_cn comes out as "" rather than the
        // text null when no earlier page was set.
        strbuild.append(quote).append("pre_cn").append(quote).append(":").append(quote).append(previous_class).append(quote).append(",");
        // Until a user event has been stored globally, the fallback values StartupPage and Startup
        // are written for target_name and event_tag.
        strbuild.append(quote).append("target_name").append(quote).append(":").append(quote).append(MUserEvent.globalUserEvent == null ? "StartupPage" : MUserEvent.globalUserEvent.target_name).append(quote).append(",");
        strbuild.append(quote).append("event_tag").append(quote).append(":").append(quote).append(MUserEvent.globalUserEvent == null ? "Startup" : MUserEvent.globalUserEvent.event_tag).append(quote).append(",");
        // duration is in milliseconds and stays 0 unless set; neither number is quoted.
        strbuild.append(quote).append("duration").append(quote).append(":").append(duration).append(",");
        strbuild.append(quote).append("timestamp").append(quote).append(":").append(timestamp);
        strbuild.append("}");
        return strbuild.toString();
    }
}
