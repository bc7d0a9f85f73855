/*
 * Event payload carrying a batch of photos plus an optional page source or numeric id, depending
 * on the constructor. Each constructor copies the photos into this object's own list; fields that
 * are not set stay null or 0.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.event.IBaseEvent;

import java.util.ArrayList;

public class PhotoCallBack implements IBaseEvent<ArrayList<BaseEntity>> {
	ArrayList<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
	public String pageSource;
	public int id;

	public PhotoCallBack(ArrayList<PhotoEntity> _photos) {
		baseEntities.addAll(_photos);
	}

	public PhotoCallBack(ArrayList<PhotoEntity> _photos, String pageSource) {
		baseEntities.addAll(_photos);
		this.pageSource = pageSource;
	}

	public PhotoCallBack(ArrayList<PhotoEntity> _photos, int id) {
		baseEntities.addAll(_photos);
		this.id = id;
	}

	public String getPageSource() {
		return pageSource;
	}

	@Override
	public ArrayList<BaseEntity> getData() {
		return baseEntities;
	}

}
