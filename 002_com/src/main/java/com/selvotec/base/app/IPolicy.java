package com.selvotec.base.app;

/**
 * 异步初始化接口
 */
public interface IPolicy {

	/**
	 * 异步初始化
	 */
	public void asyncInit();

}
