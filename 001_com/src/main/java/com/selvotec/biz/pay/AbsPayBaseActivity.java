/*
 * Declares what a pay screen subclass must supply: which options to show (isShowAlipay,
 * isShowBanlancepay, isShowWxpay), plus order type, balance, order id and pay DTO setup.
 */
package com.selvotec.biz.pay;

import com.selvotec.android.base.activity.AbsBaseActivity;

public abstract class AbsPayBaseActivity extends AbsBaseActivity {
	public abstract Boolean isShowAlipay();
	public abstract Boolean isShowBanlancepay();
	public abstract Boolean isShowWxpay();
	public abstract void setOrderType();
	public abstract void setAccountBalance();
	public abstract void setOrderId();
	public abstract void initPayDto();

}
