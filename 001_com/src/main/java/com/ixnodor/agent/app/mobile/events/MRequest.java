/*
 * Describes one network request and serializes it as a flat key:value record. Besides its own
 * fields, toString reads MobileDispatcher.currViewClassName and MUserEvent.globalUserEvent at call
 * time to fill target_name and event_tag. The output therefore reflects the screen that is current
 * when it is serialized. Only http_body, responseHeaders, exceptionStack and responseBody pass
 * through JsonSpread.escape; the other text fields are written as given.
 */
package com.ixnodor.agent.app.mobile.events;

import com.ixnodor.agent.app.util.JsonSpread;

public class MRequest extends EventBase {
	public static final String jsonPropName = "requests";
    public long first_packet_time,execute_time;
    /**
     * These three start as null, and Java string concatenation writes a null as the text null.
     */
    public String url,httpMethod,ixnodor_request_info;
    /**
     * Defaults to N when no domain is set.
     */
    public String domain="N";
    public int is_error = 0,receive = 0,send = 0;
    /**
     * The default matches ERROR_TYPE_DEFAULT; the other accepted values are listed in ERROR_TYPE.
     */
    public String error_type = "0";
    public String error_code = "0";

    public int request_trace=0;
    public String request_id = "";
    public String http_body = "";

    public float dnsDuration=0.0f,tcpDuration =0.0f,sslDuration=0.0f;
    public String session_id = "";

    public String responseHeaders = "";
    public String exceptionStack = "";
    public String responseBody = "";

    public long mem_free=0,mem_used=0;

    /**
     * Has no initializer, so as an int field it is 0 unless set.
     */
    public int response_time;

    @Override
    public String toString() {
        // target_name takes the current view class when it is non-empty; otherwise it takes the
        // global user event's target_name, or StartupPage if there is no such event. Example: an
        // empty view class with no global event gives StartupPage and event_tag Startup, while a
        // non-empty view class wins regardless of the global event.
        return "{"
                    + q + "url"+ q + ":"+ q +url+ q + ","
                    + q + "target_name"+ q + ":"+ q + (MobileDispatcher.currViewClassName.equals("") ? (MUserEvent.globalUserEvent == null ? "StartupPage" : MUserEvent.globalUserEvent.target_name) : MobileDispatcher.currViewClassName) + q + ","
                    + q + "event_tag"+ q + ":"+ q + (MUserEvent.globalUserEvent == null ? "Startup" : MUserEvent.globalUserEvent.event_tag) + q + ","
                    + q + "send"+ q + ":"+ send+ ","
                    + q + "ses_id"+ q + ":"+ q +session_id+ q + ","
                    + q + "receive"+ q + ":"+ receive+ ","
                    + q + "response_time"+ q + ":"+ response_time + ","
                    + q + "execute_time"+ q + ":"+ execute_time + ","
                    + q + "first_packet_time"+ q + ":"+ first_packet_time + ","
                    + q + "is_error"+ q + ":"+ is_error + ","
                    + q + "http_body"+ q + ":"+ q + JsonSpread.escape(http_body)+ q + ","
                    + q + "error_type"+ q + ":"+ q +error_type + q + ","
                    + q + "error_code"+ q + ":"+ q +error_code + q + ","
                    + q + "domain"+ q + ":"+ q + domain + q + ","
                    + q + "request_trace"+ q + ":"+ request_trace+ ","
                    + q + "request_id"+ q + ":"+ q + request_id + q + ","
                    + q + "http_method"+ q + ":"+ q + httpMethod+ q + ","
                    + q + "dns_dur"+ q + ":"+ dnsDuration + ","
                    + q + "tcp_dur"+ q + ":"+ tcpDuration+ ","
                    + q + "ssl_dur"+ q + ":"+ sslDuration+ ","
                    + q + "m_f"+ q + ":"+ mem_free+ ","
                    + q + "m_u"+ q + ":"+ mem_used+ ","
                    + q + "resh"+ q + ":"+ q + JsonSpread.escape(responseHeaders) + q + ","
                    + q + "excs"+ q + ":"+ q +JsonSpread.escape(exceptionStack)+ q + ","
                    + q + "resb"+ q + ":"+ q + JsonSpread.escape(responseBody)+ q + ","
                    + q + "ixnodor_request_info"+ q + ":"+ q + ixnodor_request_info + q
                +"}";
    }


    /**
     * error type can be "http", "network", "nonet", "0"
     */
    public class ERROR_TYPE {

        /**
         *  http error
         */
        public static final String ERROR_TYPE_HTTP = "http";

        /**
         *  network error
         */
        public static final String ERROR_TYPE_NETWORK = "network";

        /**
         *  no network error
         */
        public static final String ERROR_TYPE_NONET = "nonet";


        /**
         * default para string
         */
        public static final String ERROR_TYPE_DEFAULT = "0";
    }
}
