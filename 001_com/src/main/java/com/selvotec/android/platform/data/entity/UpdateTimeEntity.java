/*
 * Wraps a single update-time string in a field with package visibility.
 */
package com.selvotec.android.platform.data.entity;

public class UpdateTimeEntity
{
	String updateTime;

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
