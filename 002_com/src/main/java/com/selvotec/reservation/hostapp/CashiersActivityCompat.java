/*
 * Builds the Intent that opens the host app's cashier screen. It stores the order id, cost, doctor
 * name, address, time and space id as string extras under fixed keys.
 */
package com.selvotec.reservation.hostapp;

public class CashiersActivityCompat extends HostActivityBaseCompat {

	private static final String ACTION = "selvotec.intent.action.CASHIERS";
	public static final int RESULT_CODE_INTENTION = 500;

	/**
	 * 订单id 是否必填：必填
	 * 订单消费
	 * 是否必填：必填
	 * 医生的名字
	 * 是否必填：必填
	 * 医生地址
	 * 是否必填：必填
	 * 就诊时间
	 * 是否必填：必填
	 * 功能：订单id和订单费用
	 */
	public CashiersActivityCompat(String orderId,String orderCost,String doctorName,String docAddress,String docTime,String spaceId) {
		// getIntent returns the base class's single Intent, so every extra here lands on the one
		// later started.
		getIntent().setAction(ACTION);
		getIntent().putExtra("orderId", orderId);
		getIntent().putExtra("orderCost", orderCost);
        getIntent().putExtra("doctorName",doctorName);
        getIntent().putExtra("docAddress",docAddress);
        getIntent().putExtra("docTime",docTime);
        getIntent().putExtra("spaceId",spaceId);
	}

}
