package com.selvotec.android.vip;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * vipmember_getUserInfo 的返回：isHasMobile 为 "0" 表示没有绑定手机号
 */
public class PhoneInfoEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String isHasMobile;
        private String mobile;

        public String getIsHasMobile() {
            return isHasMobile;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
