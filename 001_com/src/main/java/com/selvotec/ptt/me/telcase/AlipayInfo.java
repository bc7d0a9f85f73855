/*
 * Response data holding a payment string and three wap pay URLs.
 */
package com.selvotec.ptt.me.telcase;

import com.selvotec.android.base.api.ResponseData;

public class AlipayInfo extends ResponseData {
    public String string;
    public String wapPayUrl;
    public String wapPayReturnUrl;
    public String wapPaySellerUrl;
}
