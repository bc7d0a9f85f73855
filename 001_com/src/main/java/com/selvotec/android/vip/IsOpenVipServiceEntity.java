package com.selvotec.android.vip;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * vipmember_isOpenVipService 的返回：isOpenVip 为 "1" 表示已开通VIP服务，vipUrl 为未开通时的介绍页
 */
public class IsOpenVipServiceEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isOpenVip;
        private String vipUrl;

        public String getVipUrl() {
            return vipUrl;
        }
    }
}
