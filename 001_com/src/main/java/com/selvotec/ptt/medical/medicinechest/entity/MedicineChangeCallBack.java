/*
 * An event that carries no payload: getData always returns null.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class MedicineChangeCallBack implements IBaseEvent {
	@Override
	public Object getData() {
		return null;
	}
}
