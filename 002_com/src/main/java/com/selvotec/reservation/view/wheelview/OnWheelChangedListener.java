package com.selvotec.reservation.view.wheelview;

import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener {
	/**
	 * 当前项的通知更改
	 * 
	 * @param wheel
	 *            滚轮
	 * @param oldValue
	 *            旧项目号 The old value of item
	 * @param newValue
	 *            新项目号
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
