/*
 * Carries one HospitalLocation as an event payload; the location can be replaced after
 * construction.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.HospitalLocation;

public class HospitalLocationEvent {
	private HospitalLocation location;

	public HospitalLocationEvent(HospitalLocation location){
		this.location = location;
	}

	public HospitalLocation getLocation() {
		return location;
	}

	public void setLocation(HospitalLocation location) {
		this.location = location;
	}
}
