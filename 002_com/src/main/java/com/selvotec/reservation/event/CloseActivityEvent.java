/*
 * Plain event object carrying three flags. The three constructors set one, two or all three of
 * them, and any flag not set stays false.
 */
package com.selvotec.reservation.event;

public class CloseActivityEvent {
	/**
	 * Fields are public and mutable, so any holder of the event can change them, and the getters
	 * then return the changed values.
	 */
	public boolean isFlow=false;
	public boolean isRefreshPresent = false;
	public boolean isRefreshArticle = false;
	public CloseActivityEvent(boolean isFlow){
			this.isFlow=isFlow;
	}
	public CloseActivityEvent(boolean isFlow,boolean isRefreshPresent){
		this.isFlow=isFlow;
		this.isRefreshPresent=isRefreshPresent;
	}
	public CloseActivityEvent(boolean isFlow,boolean isRefreshPresent,boolean isRefreshArticle){
		this.isFlow=isFlow;
		this.isRefreshPresent=isRefreshPresent;
		this.isRefreshArticle=isRefreshArticle;
	}
	public boolean isFlow() {
		return isFlow;
	}
	public boolean isRefreshPresent() {
		return isRefreshPresent;
	}
	public boolean isRefreshArticle() {
		return isRefreshArticle;
	}
	
}
