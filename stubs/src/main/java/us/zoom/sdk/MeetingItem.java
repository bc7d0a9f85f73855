// Stand-in for the Zoom SDK: a scheduled meeting.
package us.zoom.sdk;

public class MeetingItem {
	private String meetingTopic;
	private long meetingNo;
	private long originalMeetingNo;
	private String meetingId;
	private long startTime;
	private int durationInMinutes;
	private String timeZoneId;
	private String password;
	private boolean canJoinBeforeHost;
	private boolean usePmiAsMeetingID;
	private boolean hostVideoOff;
	private boolean attendeeVideoOff;
	private boolean recurringMeeting;
	private boolean personalMeeting;
	private boolean webinarMeeting;

	public String getMeetingTopic() {
		return meetingTopic;
	}

	public void setMeetingTopic(String meetingTopic) {
		this.meetingTopic = meetingTopic;
	}

	public long getMeetingNo() {
		return meetingNo;
	}

	public long getOriginalMeetingNo() {
		return originalMeetingNo;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getDurationInMinutes() {
		return durationInMinutes;
	}

	public void setDurationInMinutes(int durationInMinutes) {
		this.durationInMinutes = durationInMinutes;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getCanJoinBeforeHost() {
		return canJoinBeforeHost;
	}

	public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
		this.canJoinBeforeHost = canJoinBeforeHost;
	}

	public boolean isUsePmiAsMeetingID() {
		return usePmiAsMeetingID;
	}

	public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
		this.usePmiAsMeetingID = usePmiAsMeetingID;
	}

	public boolean isHostVideoOff() {
		return hostVideoOff;
	}

	public void setHostVideoOff(boolean hostVideoOff) {
		this.hostVideoOff = hostVideoOff;
	}

	public boolean isAttendeeVideoOff() {
		return attendeeVideoOff;
	}

	public void setAttendeeVideoOff(boolean attendeeVideoOff) {
		this.attendeeVideoOff = attendeeVideoOff;
	}

	public boolean isRecurringMeeting() {
		return recurringMeeting;
	}

	public boolean isPersonalMeeting() {
		return personalMeeting;
	}

	public boolean isWebinarMeeting() {
		return webinarMeeting;
	}
}
