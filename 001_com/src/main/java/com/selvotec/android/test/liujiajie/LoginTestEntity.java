/*
 * Parsed login response: content holds entries with a certificateToken and an _s string, and
 * toString prints that list.
 */
package com.selvotec.android.test.liujiajie;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class LoginTestEntity extends ResponseData {
    public List<LoginTestEntityInfo> content;

    @Override
    public String toString() {
        return "LoginTestEntity{" +
                "content=" + content +
                '}';
    }

    public static class LoginTestEntityInfo {
        public String certificateToken;
        public String _s;
    }
}
