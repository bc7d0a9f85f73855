package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.libs.http.HostManager;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Network diagnosis from the settings page: whether a network is connected and of which type,
 * whether the API host resolves, and whether the API answers, each shown as it is checked.
 */
public class NetDiagnoseActivity extends Activity {
    private TextView tvResult;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NetDiagnoseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("网络诊断");
        ScrollView scrollView = new ScrollView(this);
        tvResult = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tvResult.setPadding(padding, padding, padding, padding);
        scrollView.addView(tvResult);
        setContentView(scrollView);
        diagnose();
    }

    private void diagnose() {
        boolean connected = NetWorkUtils.isNetworkConnected();
        append("网络连接: " + (connected ? "已连接 (" + NetWorkUtils.getNetworkType() + ")" : "未连接"));
        if (!connected) {
            return;
        }
        final String api = HostManager.patientApi();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String host = Uri.parse(api).getHost();
                try {
                    append("域名解析 " + host + ": " + InetAddress.getByName(host).getHostAddress());
                } catch (Exception e) {
                    append("域名解析 " + host + ": 失败 " + e.getMessage());
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    long start = System.currentTimeMillis();
                    connection = (HttpURLConnection) new URL(api).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    append("接口连接: HTTP " + code + ", " + (System.currentTimeMillis() - start) + "ms");
                } catch (Exception e) {
                    append("接口连接: 失败 " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void append(final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvResult.append(line + "\n");
            }
        });
    }
}
