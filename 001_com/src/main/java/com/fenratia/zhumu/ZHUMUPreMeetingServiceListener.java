/*
 * Receives the integer result codes of delete, list, schedule and update requests.
 */
package com.fenratia.zhumu;

public interface ZHUMUPreMeetingServiceListener {
	public void onDeleteMeeting(int errorCode);

	public void onListMeeting(int errorCode);

	public void onScheduleMeeting(int errorCode, long event);

	public void onUpdateMeeting(int errorCode);
}
