/*
 * Event payload that pairs an InputEntity with a list position. getData narrows its return type to
 * InputEntity, so receivers need no cast, and getPosition returns the stored index.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class InputItemCallBack implements IBaseEvent<BaseEntity> {
	InputEntity baseEntity;
	int position;

	public InputItemCallBack(InputEntity _date, int _position) {
		baseEntity = _date;
		position = _position;
	}

	@Override
	public InputEntity getData() {
		return baseEntity;
	}

	public int getPosition() {
		return position;
	}
}
