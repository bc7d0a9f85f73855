package com.selvotec.android.base.api;

import com.selvotec.libs.http.HostManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base URLs and shared fields of the older request stacks. The URLs start from HostManager's
 * scheme and host; the debug screens may replace them for the rest of the process.
 */
public class Constans {

    public static String BASE_URL = HostManager.patientApi();

    public static String Old_BASE_URL = HostManager.mobileApi();

    /**
     * Client fields every request carries, with the values of the current stack.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("v", "6.6.2");
        params.put("api", "1.2");
        return params;
    }

    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "client_agent/1.0");
        return header;
    }
}
