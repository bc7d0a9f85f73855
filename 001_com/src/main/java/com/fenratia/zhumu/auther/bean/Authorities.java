/*
 * Pair of boolean permission flags, one for knowledge-base access and one for board access, both
 * false until their setters are called.
 */
package com.fenratia.zhumu.auther.bean;

public class Authorities {
	private boolean canAccessKnowLedge; //是否可以访问知识库
	private boolean canAccessPortal; //是否可以访问看版

	public void setCanAccessKnowLedge(boolean canAccessKnowLedge) {
		this.canAccessKnowLedge = canAccessKnowLedge;
	}

	public boolean getCanAccessKnowLedge() {
		return canAccessKnowLedge;
	}
	
	public void setCanAccessPortal(boolean canAccessPortal) {
		this.canAccessPortal = canAccessPortal;
	}

	public boolean getCanAccessPortal() {
		return canAccessPortal;
	}
}
