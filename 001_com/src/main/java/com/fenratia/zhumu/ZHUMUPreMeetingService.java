/*
 * Declares the pre-meeting operations offered to callers: registering one result listener,
 * scheduling, editing, deleting and listing meetings, and reading listed meetings by index or by
 * number.
 */
package com.fenratia.zhumu;

public interface ZHUMUPreMeetingService {
	public void addListener(ZHUMUPreMeetingServiceListener listener);
	
	public void removeListener(ZHUMUPreMeetingServiceListener listener);
	
	public boolean scheduleMeeting(ZHUMUMeetingItem meetingItem);
	
	public boolean editMeeting(String meetingId, ZHUMUMeetingItem item);
	
	public boolean deleteMeeting(ZHUMUMeetingItem item);
	
	public boolean listMeeting();
	
	public int getMeetingCount();
	
	public ZHUMUMeetingItem getMeetingItemByIndex(int index);
	
	public ZHUMUMeetingItem getMeetingItemByNumber(long uniqueIdentifierNum);
}
