/*
 * An event that carries one boolean open flag, set at construction and returned by getData.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.event.IBaseEvent;

public class EditState implements IBaseEvent<Boolean> {
	boolean isOpen =false ;
	
	public EditState(boolean isOpen){
		this.isOpen = isOpen ;
	}
	@Override
	public Boolean getData() {
		return isOpen;
	}
	
}
