// Stand-in for the Zoom SDK: meeting scheduling. The stand-in SDK never signs in, so it hands out
// no such service (see ZoomSDK.getPreMeetingService); this is the type its callers name.
package us.zoom.sdk;

public interface PreMeetingService {
	void addListener(PreMeetingServiceListener listener);

	void removeListener(PreMeetingServiceListener listener);

	boolean scheduleMeeting(MeetingItem item);

	boolean editMeeting(String meetingId, MeetingItem item);

	boolean deleteMeeting(MeetingItem item);

	boolean listMeeting();

	int getMeetingCount();

	MeetingItem getMeetingItemByIndex(int index);

	MeetingItem getMeetingItemByNumber(long meetingNumber);
}
