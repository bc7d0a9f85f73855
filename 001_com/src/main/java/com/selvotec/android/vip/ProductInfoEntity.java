package com.selvotec.android.vip;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * vipmember_getProductInfo 的返回：要购买的VIP商品和已开通的人数
 */
public class ProductInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public GetVipIntroEntity.Product product;
        public String orderCnt;
    }
}
