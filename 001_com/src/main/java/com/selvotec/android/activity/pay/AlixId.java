/*
 * Two integer codes offset from a shared zero base so they stay distinct.
 */
package com.selvotec.android.activity.pay;

public final class	AlixId 
{
	public static final int BASE_ID					= 0;
	public static final int RQF_PAY					= BASE_ID+1;
	public static final int RQF_INSTALL_CHECK				= BASE_ID+2;
}
