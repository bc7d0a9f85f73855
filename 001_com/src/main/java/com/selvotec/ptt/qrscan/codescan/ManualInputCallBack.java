/*
 * Event that carries manually entered text as its data, plus an enterType string telling receivers
 * which screen posted it, such as WritePrescription or MedicineChest.
 */
package com.selvotec.ptt.qrscan.codescan;

import com.selvotec.android.base.event.IBaseEvent;

public class ManualInputCallBack implements IBaseEvent<String> {
	String content;
	String enterType;

	public ManualInputCallBack(String content, String enterType) {
		this.content = content;
		this.enterType = enterType;
	}

	@Override
	public String getData() {
		return content;
	}

	public String getEnterType() {
		return enterType;
	}
}
