/*
 * Response wrapper around UserAccountInfo, which holds an order id, a user id, an isToAlipay flag,
 * banlance, price and showUrl. Each getter returns a default while content is null, which is null
 * for strings and 0 for isToAlipay, and each setter then does nothing. Callers therefore cannot
 * tell a missing content from a real 0 in isToAlipay, and they must call setContent before any
 * setter can store a value.
 */
package com.selvotec.ptt.me.telcase;

import com.selvotec.android.base.api.ResponseData;

public class UserAccountEntity extends ResponseData {

    private UserAccountInfo content;

    public UserAccountInfo getContent() {
        return content;
    }

    public void setContent(UserAccountInfo content) {
        this.content = content;
    }

    public String getOrderId() {
        return content == null ? null : content.orderId;
    }

    public void setOrderId(String orderId) {
        if (content != null)
            content.orderId = orderId;
    }

    public String getUserId() {
        return content == null ? null : content.userId;
    }

    public void setUserId(String userId) {
        if (content != null)
            content.userId = userId;
    }

    /**
     * Returns 0 both when content is null and when the server sent 0.
     */
    public int getIsToAlipay() {
        return content == null ? 0 : content.isToAlipay;
    }

    public void setIsToAlipay(int isToAlipay) {
        if (content != null)
            content.isToAlipay = isToAlipay;
    }

    public String getBanlance() {
        return content == null ? null : content.banlance;
    }

    public void setBanlance(String banlance) {
        if (content != null)
            content.banlance = banlance;
    }

    public String getPrice() {
        return content == null ? null : content.price;
    }

    public void setPrice(String price) {
        if (content != null)
            content.price = price;
    }

    public String getShowUrl() {
        return content == null ? null : content.showUrl;
    }

    public void setShowUrl(String showUrl) {
        if (content != null)
            content.showUrl = showUrl;
    }

    /**
     * Inner, non-static class; its private fields are read and written only through the outer
     * class's accessors.
     */
    public class UserAccountInfo {
        private String orderId;
        private String userId;
        private int isToAlipay;
        private String banlance;
        private String price;
        private String showUrl;

    }
}
