/*
 * Holds customer-service phone details, starting from built-in defaults and overwriting them with
 * whatever the getPhoneCallStatus service returns. One instance acts as both the HTTP client and
 * its own callback, so any request it issues feeds the same map that the getters read.
 */
package com.selvotec.android.platform;

import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.HashMap;
import java.util.Map;

public class PhoneCallNumber extends HttpEntityClient implements HTTPEntityResponseCallBack {
    private static PhoneCallNumber phoneCallNumber;
    private String customServiceNumber = "4000000001";
    private Map<String, Object> callNumber;

    public static PhoneCallNumber newInstance() {
        if (phoneCallNumber == null) {
            phoneCallNumber = new PhoneCallNumber();
        }
        return phoneCallNumber;
    }

    public String getServiceNumber() {
        // Prefixing "" turns a missing or null entry into the text "null" instead of throwing.
        return "" + callNumber.get("serviceNumber");
    }

    public String getCustomServiceNumber() {
        return customServiceNumber;
    }

    public String getServiceNumberDesc() {
        return "" + callNumber.get("serviceNumberDesc");
    }

    public String getServiceTime() {
        return "" + callNumber.get("serviceTime");
    }

    public String getWorkTime() {

        return "" + callNumber.get("weekday");
    }

    public Map<String, Object> getCallNumber() {
        return callNumber;
    }

    private PhoneCallNumber() {
        callNumber = new HashMap<String, Object>();
        callNumber.put("serviceNumberDesc", "4000-000-000");
        callNumber.put("serviceNumber", "4000000000");
        callNumber.put("serviceTime", "09:00-22:00");
        callNumber.put("weekday", "工作时间：周一至周日 09:00-22:00");
        // The service name and callback are bound once here, since newInstance builds only one
        // instance.
        putServiceName("getPhoneCallStatus");
        this.setCallBack(this);

    }

    @Override
    public void onErrorCallBack(String actionName, int status_Code,
                                String errorMsg) {

    }

    @Override
    public void onHttpEntityCallback(String actionName, int statusCode,
                                     String errorMsg, Map<String, Object> entityMap) {
        // Only a successful, non-empty reply is merged. Its keys replace matching defaults and any
        // extra keys are added, so defaults for keys the server omits stay in place.
        if (statusCode == 0 && entityMap != null
                && entityMap.size() > 0) {
            callNumber.putAll(entityMap);
        }

        System.err.println(callNumber);
    }

}
