/*
 * Shared constants: three text sizes from large to small, and a prompt string for loading the next
 * page.
 */
package com.selvotec.android.framework.utils;

/**
 * 常量
 */
public class AppConst {

	public static final int TEXT_SIZE_BIG = 18;
	public static final int TEXT_SIZE_NORMAL = 14;
	public static final int TEXT_SIZE_SMALL = 10;

	/**
	 * Not final, so any code can change this shared prompt at runtime.
	 */
	public static String NEXTPAGE = "点这里获取下10条信息";  
}
