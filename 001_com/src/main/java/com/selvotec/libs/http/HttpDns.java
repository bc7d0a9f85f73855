/*
 * Builds the OkHttp DNS hook that resolves one API host through an HTTP DNS resolver library and
 * every other host through system DNS. init configures the analytics key, initializes the resolver
 * and registers its connectivity receiver. requestDnsSwitch asks the server in the background
 * whether HTTP DNS should stay on. The static volatile OkHttpDns.useHttpDns flag is the only state
 * they share: it starts true, and the shown code only ever sets it to false, after which every
 * lookup uses system DNS.
 */
package com.selvotec.libs.http;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.SocketInjector;
import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvotec.android.R;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.thread.CachedRunnable;
import com.selvotec.libs.utils.Str;
import com.tencent.beacon.event.UserAction;
import com.tencent.msdk.dns.HttpDnsCache;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpDns {

    /**
     * Failures in the analytics setup are caught and only logged, so resolver setup still runs.
     * The resolver calls below are unguarded, and their exceptions reach the caller.
     */
    public static void init(Context context) {
        /** 1.beacon 配置*/
            try {
                /** 为 MSDK 设置 Appkey */
                String httpDnsAppkey = context.getResources().getString(R.string.http_app_key_http_dns);
                com.tencent.beacon.event.UserAction.setAppKey(httpDnsAppkey);
                /** 初始化 UserAction */
                UserAction.initUserAction(context);
            } catch (Exception e) {
                Logs.printDns("init beacon error:" + e.getMessage());
            }

        /** 2.腾讯 dns 配置*/
        /** 初始化 */
        MSDKDnsResolver.getInstance().init(context);
        /** 设置 openid */
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("NULL");
        /**注册 ConnectivityChangeReceiver */
        IntentFilter intentFilter = new IntentFilter();
        // Each init call registers another receiver on the given context, so calling init more
        // than once adds duplicate receivers.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        HttpDnsCache.ConnectivityChangeReceiver receiver = new HttpDnsCache.ConnectivityChangeReceiver();
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Each call returns a new instance, but the switch flag is static, so every instance follows
     * the same switch.
     */
    public static Dns getHttpDns() {
        return new OkHttpDns();
    }

    public static void requestDnsSwitch() {
        // The work runs off the caller's thread through CachedRunnable under a fixed name, so the
        // method returns before the answer arrives.
        CachedRunnable.run("HttpDns.requestDnsSwitch", new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                // The ck query parameter is a fresh random UUID, so no two switch requests share a
                // URL.
                String REQUEST_CHECK_HTTP_DNS = "https://mobile-api.health.example/patientapi/system_gethttpdnsswitch?ck=" + UUID.randomUUID().toString();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(REQUEST_CHECK_HTTP_DNS)
                        .post(RequestBody.create(null, ""))
                        .build();

                try {
                    Response response = Okhttp3Injector.newCall(client, request).execute();
                    // A status other than 200 leaves the flag unchanged, as do the caught
                    // exceptions below, so HTTP DNS stays on unless the server clearly answers.
                    if (response.code() == 200) {
                        String strResult = response.body().string();
                        Gson gson = new Gson();
                        ResultEntity result = gson.fromJson(strResult, ResultEntity.class);
                        // Only the exact value "n" turns HTTP DNS off. A missing content object,
                        // an empty value or any other value, such as "y", leaves the flag as it
                        // is.
                        if (result != null && result.content != null && !TextUtils.isEmpty(result.content.httpdnsswitch) && "n".equals(result.content.httpdnsswitch)) {
                            OkHttpDns.useHttpDns = false;
                        }
                    }
                    response.close();
                } catch (IOException e) {
                    //请求失败时继续使用 httpdns
                } catch (com.google.gson.JsonSyntaxException e) {
                    //解析失败时继续使用 httpdns
                } catch (Exception e) {
                    //其他异常时继续使用 httpdns
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    private static class OkHttpDns implements Dns {
        /**
         * The flag is volatile because the background switch request writes it while OkHttp lookup
         * threads read it.
         */
        private static volatile boolean useHttpDns = true;
        /**
         * 只有该域名通过 httpdns 解析
         */
        private static final String DNS_HOST = "mobile-api.health.example";

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> inetAddresses;
            //是否使用httpdns接口
            if (!useHttpDns) {
                Logs.printDns("是否使用 httpdns = " + useHttpDns);
                inetAddresses = lookupLocal(hostname);
            } else if (!Str.isEquals(DNS_HOST, hostname)) {
                Logs.printDns("hostname = " + hostname);
                inetAddresses = lookupLocal(hostname);
            } else {
                //通过HttpDns获取IP
                String ips = MSDKDnsResolver.getInstance().getAddrByName(hostname);
                Logs.printDns("debug host ip = " + ips);
                if (!Str.isEmpty(ips)) {
                    String[] ipArr = ips.split(";");
                    inetAddresses = new ArrayList<>();
                    for (String ip : ipArr) {
                        try {
                            InetAddress inetAddr = SocketInjector.getByName(ip);
                            inetAddresses.add(inetAddr);
                        } catch (SecurityException e) {
                            inetAddresses = Collections.emptyList();
                            return inetAddresses;
                        }
                    }
                } else {
                    // An empty resolver answer falls back to system DNS rather than failing the
                    // lookup.
                    inetAddresses = lookupLocal(hostname);
                }
            }
            return inetAddresses;
        }

        /**
         * A SecurityException becomes an empty list, while an UnknownHostException from the system
         * lookup still reaches the caller.
         */
        private List<InetAddress> lookupLocal(final String hostName) throws UnknownHostException {
            List<InetAddress> list;
            try {
                list = Dns.SYSTEM.lookup(hostName);
            } catch (SecurityException e) {
                list = Collections.emptyList();
            }
            return list;
        }
    }

    /**
     * The switch response is parsed into this shape, and only content.httpdnsswitch is read.
     */
    private static class ResultEntity extends ResponseEntity {

        public Content content;

        public static class Content {
            /**
             * "n" 表示不使用 httpdns
             */
            public String httpdnsswitch;
        }
    }
}
