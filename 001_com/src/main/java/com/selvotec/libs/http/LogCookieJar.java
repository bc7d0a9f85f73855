/*
 * Never stores cookies from responses. For requests to the mobile-api host only, it sends four
 * userinfo cookies on each request: user id, app name, OS and app version. Any other host, or a
 * null URL, gets no cookies.
 */
package com.selvotec.libs.http;

import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class LogCookieJar implements CookieJar {

    private final String HOST = "mobile-api.health.example";

    public LogCookieJar() {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        //不保存响应中的 cookie
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> lists;
        if (url == null) {
            lists = Collections.emptyList();
        } else if (HOST.equals(url.host())) {
            lists = new ArrayList<>();

            // One builder is reused. Its domain is set once and applies to all four cookies. Each
            // build() produces a separate Cookie from the builder's current name and value, which
            // are overwritten before the next build.
            Cookie.Builder builder = new Cookie.Builder();
            builder.domain("health.example");
            builder.name("userinfo[userId]").value("" + User.newInstance().getUserId());
            lists.add(builder.build());

            builder.name("userinfo[app]").value("patient");
            lists.add(builder.build());

            builder.name("userinfo[loginos]").value("ANDROID");
            lists.add(builder.build());

            builder.name("userinfo[loginv]").value("6.6.2");
            lists.add(builder.build());
        } else {
            lists = Collections.emptyList();
        }
        return lists;
    }
}
