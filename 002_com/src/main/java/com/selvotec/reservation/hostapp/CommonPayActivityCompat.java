/*
 * Builds the Intent for the host app's pay screen. The amount is converted to a double and the
 * time to a long before storing; the other values go in as strings.
 */
package com.selvotec.reservation.hostapp;

public class CommonPayActivityCompat extends HostActivityBaseCompat {

	private static final String ACTION = "com.selvotec.action.PAY";
	
	/**
	 * 功能：进入宿主app的订单页面
	 * @param orderNo 订单id，是否必填：必填
	 * @param orderName 是否必填：不必填
	 * @param orderType 订单类型，是否必填：不必填
	 * @param TotalPayment 订单金额，不必填
	 * @param PayTime 订单时间，是否必填：必填
	 */
	public CommonPayActivityCompat(String orderNo,String orderName,String orderType,String docName,String TotalPayment,String PayTime,String ClassName) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("OrderNumber", orderNo);
		getIntent().putExtra("OrderName", orderName);
        getIntent().putExtra("ServiceType",orderType);
        getIntent().putExtra("DrName",docName);
        getIntent().putExtra("TotalPayment", stringParseDouble(TotalPayment));
        getIntent().putExtra("PayTime", stringParseLong(PayTime));
        getIntent().putExtra("ClassName",ClassName);
	}
	/**
	 * Returns 0 for null or unparsable text. For example, "12.5" gives 12.5 and "abc" gives 0.0.
	 */
	private double stringParseDouble(String s) {
		double price = 0d;
		try {
			if (s != null) {
				price = Double.parseDouble(s);
			}
		} catch (NumberFormatException e) {
		}
		return price;
	}
	/**
	 * 字符串转换为数字型
	 */
	private long stringParseLong(String s) {
		long time = 0L;
		try {
			// There is no null check here: Long.parseLong(null) throws NumberFormatException,
			// which the catch turns into 0. "1.5" also gives 0.
			time = Long.parseLong(s);
		} catch (NumberFormatException e) {
		}
		return time;
	}
}
