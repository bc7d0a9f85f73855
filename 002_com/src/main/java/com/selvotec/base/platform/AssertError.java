/*
 * Holds two fire-and-forget network calls, each run on a fresh thread. report sends a log text to
 * the sendErrorLog endpoint. Asserter.requestAssertState asks the getDebugConfig endpoint for a
 * debug level and sets Config's debug-exception flag from it. Both catch and print every
 * exception, so callers never see a failure.
 */
package com.selvotec.base.platform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.base.api.Constans;
import com.selvotec.base.consts.Config;
import com.selvotec.base.http.HttpClient;
import com.selvotec.android.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.DataOutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AssertError {

    /**
     * Returns at once; each call starts its own thread.
     */
    public static void report(String log) {
        new AssertError().asyncPostError(log);
    }

    public static class Asserter {

        public static void requestAssertState() {
            new Asserter().asyncRequestAssertState();
        }

        /**
         * Endpoint is the base URL plus getDebugConfig, with the query taken from
         * HttpClient.getAppExtendUrl.
         */
        private String getRequestAsserterStateUrl() {
            return Constans.Old_BASE_URL + "getDebugConfig?"
                    + HttpClient.getAppExtendUrl();
        }

        private void asyncRequestAssertState() {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    syncRequestAssertState();
                }
            }).start();
        }

        /**
         * Sends a POST with no body through the NBSInstrumentation-wrapped connection. It then
         * reads the whole response as text and parses it with Gson into a string-keyed map.
         */
        private void syncRequestAssertState() {
            try {
                URL url = new URL(getRequestAsserterStateUrl());
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "");
                conn.setDoOutput(true);
                Gson gson = new Gson();
                String content = new String(
                        StreamTool.readInputStream(conn == null ? null : conn.getInputStream()));
                Type strmap = new TypeToken<Map<String, Object>>() {
                }.getType();
                // gson is a freshly built Gson, so the instanceof test holds and parsing goes
                // through NBSGsonInstrumentation.fromJson.
                Map<String, Object> map = (Map<String, Object>) (!(gson instanceof Gson) ? gson.fromJson
                        (content, strmap) :
                        NBSGsonInstrumentation.fromJson(gson, content, strmap));
                // Expects a shape like {"content":{"debugLevel":...}}. If any level is missing or
                // content is not a map, the flag is left unchanged.
                if (map != null && map.size() > 0) {
                    Object contentObject = map.get("content");
                    if (contentObject != null && contentObject instanceof Map) {
                        map = (Map<String, Object>) contentObject;
                        Object level = null;
                        if ((level = map.get("debugLevel")) != null) {
                            try {
                                // A debugLevel whose text parses as 2 turns the flag on, and 0 or
                                // -1 turns it off. Text that does not parse as an int throws here
                                // and leaves the flag unchanged.
                                int levl = Integer.parseInt(level.toString());
                                // 测试状态
                                if (levl > 0) {
                                    Config.setDEBUGEXCEPTION(true);
                                } else {
                                    Config.setDEBUGEXCEPTION(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void asyncPostError(final String log) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                post(log);
            }
        }).start();
    }

    /**
     * log提交到网络上
     */

    private void post(String log) {
        UtilLog.e("AssertException", "post");
        if (null == log || log.trim().length() == 0) {
            return;
        }
        try {
            URL url = new URL(getRequestUrl());
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "");
            conn.setDoOutput(true);
            DataOutputStream out = null;
            // Opening the output stream switches the request to send a body. The body is the form
            // text from getRequestErrorLogPostData, encoded with the platform default charset.
            out = new DataOutputStream(conn.getOutputStream());
            out.write(getRequestErrorLogPostData(log).getBytes());
            // Asking for the response code makes the request complete and waits for the server;
            // the code itself is not used.
            int code = conn.getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误信息网络配置
     *
     * @return
     */
    private String getRequestUrl() {
        String url = Constans.Old_BASE_URL + "sendErrorLog?" + HttpClient.getAppExtendUrl();
        return url;
    }

    private String getRequestErrorLogPostData(String log) {
        // For log "boom" the body is "log=boom".
        return "log=" + log;
    }
}
