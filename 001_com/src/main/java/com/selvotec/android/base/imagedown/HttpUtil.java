/*
 * Opens a GET connection for a URL and hands the response back for the caller to consume. The
 * result is always a two-slot array, with the content length in slot 0 and the open input stream
 * in slot 1; both slots stay null unless the server replies 200.
 */
package com.selvotec.android.base.imagedown;

import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.selvotec.android.utils.UtilLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    public static Object[] downLoad(String imgUrl) {
        UtilLog.e("imageDownLoader--->","imgUrl--->"+imgUrl);
        Object[] obj = new Object[2];
        HttpURLConnection con = null;
        try {
            URL url = new URL(imgUrl);
            if (url != null) {
                UtilLog.e("httpUtil--->","start");
                con = (HttpURLConnection) HttpInjector.openConnection(url);
                // Both the connect and read steps have a timeout.
                con.setConnectTimeout(3000);
                con.setReadTimeout(3000);
                con.setDoInput(true);
                con.setRequestMethod("GET");
                // On success the connection is left open so the stream stays readable, and closing
                // it falls to the reader, which writeFile does.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = con.getInputStream();
                    obj[0] = con.getContentLength();
                    obj[1] = in;
                } else {
                    con.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (con != null) {
                con.disconnect();
            }
        }
        return obj;
    }
}
