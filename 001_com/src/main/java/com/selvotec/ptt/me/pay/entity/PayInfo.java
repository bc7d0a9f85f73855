/*
 * Holds the string passed to the payment call and the pay URLs for one Alipay payment, along with
 * integer codes used as request and dialog identifiers.
 */
package com.selvotec.ptt.me.pay.entity;

/**
 * This class  defines general variables about using alipay to pay the order.
 */
public class PayInfo {
    public static final int REQUEST_INTENT_WEB_PAY = 17;//请求页

    public static final int DIALOG_PAY_SUCCESS = 245;
    public static final int DIALOG_PAY_CANCEL = 244;
    public static final int DIALOG_STYLE_CONFIRM = 2;

    public String secret;//待签名串
    public String wapUrl;//支付链接
    public String returnUrl = "http://pay.example/400/pay/return_url";//同步返回链接
    public String sellerUrl = "";

    /**
     * A null secret or wapUrl throws NullPointerException. returnUrl always replaces the field
     * default, even when it is null. sellerUrl keeps its empty default unless a non-empty value is
     * given.
     */
    public PayInfo(String secret, String wapUrl, String returnUrl, String sellerUrl) {
        if (secret == null || wapUrl == null) {
            throw new NullPointerException("PayInfo param Null");
        }
        this.secret = secret;
        this.wapUrl = wapUrl;
        this.returnUrl = returnUrl;
        if (sellerUrl != null && sellerUrl.length() > 0) {
            this.sellerUrl = sellerUrl;
        }
    }

    /**
     * True when either required field is null. The constructor rejects nulls, so this can only
     * become true if a caller later sets one of these public fields to null.
     */
    public boolean isNull() {
        if (secret == null || wapUrl == null) {
            return true;
        }
        return false;
    }
}
