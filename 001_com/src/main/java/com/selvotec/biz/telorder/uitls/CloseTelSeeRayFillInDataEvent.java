/*
 * Empty event type with no fields; an instance carries nothing beyond its type.
 */
package com.selvotec.biz.telorder.uitls;

/**
 * 功能:关闭电话问诊时检查资料的填写页面事件
 */
public class CloseTelSeeRayFillInDataEvent {

	public CloseTelSeeRayFillInDataEvent() {
		super();
	}
}
