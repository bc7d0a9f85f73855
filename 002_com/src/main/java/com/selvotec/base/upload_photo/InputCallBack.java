/*
 * Event payload that carries a single InputEntity and returns it from getData typed only as a
 * BaseEntity.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class InputCallBack implements IBaseEvent<BaseEntity> {
	BaseEntity baseEntity;

	public InputCallBack(InputEntity _date) {
		baseEntity = _date;
	}

	@Override
	public BaseEntity getData() {
		return baseEntity;
	}

}
