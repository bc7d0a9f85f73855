/*
 * Keeps the scheme and host every api base URL is built from; the setters change them for the
 * whole process, and since bases are rebuilt on each call, requests built afterward use the new
 * values.
 */
package com.selvotec.libs.http;

public class HostManager {

    private static String mScheme = HTTP.ONLINE_SCHEME;
    private static String mHost = HTTP.ONLINE_HOST;

    /**
     * Returns the patient api base unchanged.
     */
    static String forceHttpScheme() {
        //该接口与patient api使用相同的协议
        return patientApi();
    }

    /**
     * @return mobile api
     */
    public static String mobileApi() {
        return mScheme + "://" + mHost + "/mobileapi/";
    }

    /**
     * @return patient api
     */
    public static String patientApi() {
        return mScheme + "://" + mHost + "/patientapi/";
    }

    public static void setScheme(String scheme) {
        mScheme = scheme;
    }

    public static void setHost(String host) {
        mHost = host;
    }
}
