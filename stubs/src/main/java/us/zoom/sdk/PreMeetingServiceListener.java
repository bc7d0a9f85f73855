// Stand-in for the Zoom SDK: told how meeting scheduling requests ended.
package us.zoom.sdk;

public interface PreMeetingServiceListener {
	void onListMeeting(int result);

	void onScheduleMeeting(int result, long meetingNumber);

	void onUpdateMeeting(int result);

	void onDeleteMeeting(int result);
}
