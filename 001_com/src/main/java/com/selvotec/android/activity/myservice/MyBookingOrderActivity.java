package com.selvotec.android.activity.myservice;

import com.android.comm.activity.ProfileLogicActivity;

/**
 * 我的预约
 */
public class MyBookingOrderActivity extends ProfileLogicActivity {
}
