/*
 * Maps the pre-meeting interface onto the SDK's PreMeetingService, which is fetched from ZoomSDK
 * again on every call instead of being cached. When that service is unavailable, each operation
 * returns false, 0 or null. Otherwise it forwards to the service and converts meeting items with
 * the two private copy helpers. The object registers itself as the SDK listener, so SDK results
 * arrive in the four on... callbacks and are passed to the single stored listener. For that reason
 * addListener must come before any call whose result is awaited.
 */
package com.fenratia.zhumu;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

public class ZHUMUPreMeetingServiceImpl implements ZHUMUPreMeetingService,
		PreMeetingServiceListener {

	/**
	 * The service is looked up on each call, so one that becomes available later is picked up
	 * without rebuilding this object.
	 */
	private PreMeetingService getPerMeetingService() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.getPreMeetingService();
	}

	/**
	 * Only one listener is held; a later addListener replaces the earlier one, and every SDK
	 * callback goes to whichever listener is stored.
	 */
	ZHUMUPreMeetingServiceListener ysxPreMeetingServiceListener;

	@Override
	public void addListener(ZHUMUPreMeetingServiceListener listener) {
		this.ysxPreMeetingServiceListener = listener;
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			// This object is registered, not the caller's listener, so results pass through the
			// forwarding callbacks below.
			preMeetingService.addListener(this);
		}
	}

	@Override
	public void removeListener(ZHUMUPreMeetingServiceListener listener) {
		this.ysxPreMeetingServiceListener = listener;
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			preMeetingService.removeListener(this);
		}
	}

	@Override
	public boolean scheduleMeeting(ZHUMUMeetingItem meetingItem) {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			// Only the schedulable fields are copied into the SDK item, so any number or id set on
			// the argument is not sent.
			return preMeetingService.scheduleMeeting(getMeetingItem(meetingItem));
		}
		return false;
	}

	@Override
	public boolean editMeeting(String meetingId, ZHUMUMeetingItem item) {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			// meetingId is passed separately because getMeetingItem does not copy the id into the
			// SDK item.
			return preMeetingService.editMeeting(meetingId,
					getMeetingItem(item));
		}
		return false;
	}

	@Override
	public boolean deleteMeeting(ZHUMUMeetingItem item) {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			// The SDK's own item is looked up by meeting number so that its number and id reach
			// the SDK; only when none is found is the copy from getMeetingItem sent.
			MeetingItem sdkItem = item != null ? preMeetingService
					.getMeetingItemByNumber(item.getMeetingNo()) : null;
			return preMeetingService.deleteMeeting(sdkItem != null ? sdkItem
					: getMeetingItem(item));
		}
		return false;
	}

	@Override
	public boolean listMeeting() {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			return preMeetingService.listMeeting();
		}
		return false;
	}

	@Override
	public int getMeetingCount() {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			return preMeetingService.getMeetingCount();
		}
		return 0;
	}

	@Override
	public ZHUMUMeetingItem getMeetingItemByIndex(int index) {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			// If the SDK returns null here, getZmMeetingItem still builds an empty
			// ZHUMUMeetingItem, so callers get a blank item rather than null while the service
			// exists.
			return getZmMeetingItem(preMeetingService
					.getMeetingItemByIndex(index));
		}
		return null;
	}

	@Override
	public ZHUMUMeetingItem getMeetingItemByNumber(long uniqueIdentifierNum) {
		PreMeetingService preMeetingService = getPerMeetingService();
		if (preMeetingService != null) {
			return getZmMeetingItem(preMeetingService
					.getMeetingItemByNumber(uniqueIdentifierNum));
		}
		return null;
	}

	@Override
	public void onDeleteMeeting(int result) {
		// Result codes are passed on unchanged; addListener must have set a listener before the
		// SDK reports.
		ysxPreMeetingServiceListener.onDeleteMeeting(result);
	}

	@Override
	public void onListMeeting(int result) {
		ysxPreMeetingServiceListener.onListMeeting(result);
	}

	@Override
	public void onScheduleMeeting(int result, long event) {
		ysxPreMeetingServiceListener.onScheduleMeeting(result, event);
	}

	@Override
	public void onUpdateMeeting(int result) {
		ysxPreMeetingServiceListener.onUpdateMeeting(result);
	}

	/**
	 * Copies the fields a caller sets when scheduling and leaves number, id, recurrence, personal
	 * and webinar flags at the new item's defaults; a null argument yields an unfilled item.
	 */
	private MeetingItem getMeetingItem(ZHUMUMeetingItem meetingItem) {
		MeetingItem item = new MeetingItem();
		if (meetingItem != null) {
			item.setMeetingTopic(meetingItem.getMeetingTopic());
			item.setStartTime(meetingItem.getStartTime());
			item.setDurationInMinutes(meetingItem.getDurationInMinutes());
			item.setTimeZoneId(meetingItem.getTimeZoneId());
			item.setPassword(meetingItem.getPassword());
			item.setCanJoinBeforeHost(meetingItem.getCanJoinBeforeHost());
			item.setUsePmiAsMeetingID(meetingItem.isUsePmiAsMeetingID());
			item.setHostVideoOff(meetingItem.isHostVideoOff());
			item.setAttendeeVideoOff(meetingItem.isAttendeeVideoOff());
		}
		return item;
	}

	/**
	 * Copies back the full set, including the SDK-assigned number, original number, id and the
	 * recurrence, personal and webinar flags that the reverse copy leaves out.
	 */
	private ZHUMUMeetingItem getZmMeetingItem(MeetingItem meetingItem) {
		ZHUMUMeetingItem item = new ZHUMUMeetingItem();
		if (meetingItem != null) {
			item.setMeetingTopic(meetingItem.getMeetingTopic());
			item.setMeetingNo(meetingItem.getMeetingNo());
			item.setOriginalMeetingNo(meetingItem.getOriginalMeetingNo());
			item.setMeetingId(meetingItem.getMeetingId());
			item.setStartTime(meetingItem.getStartTime());
			item.setDurationInMinutes(meetingItem.getDurationInMinutes());
			item.setTimeZoneId(meetingItem.getTimeZoneId());
			item.setAsRecurringMeeting(meetingItem.isRecurringMeeting());
			item.setPassword(meetingItem.getPassword());
			item.setCanJoinBeforeHost(meetingItem.getCanJoinBeforeHost());
			item.setUsePmiAsMeetingID(meetingItem.isUsePmiAsMeetingID());
			item.setHostVideoOff(meetingItem.isHostVideoOff());
			item.setAttendeeVideoOff(meetingItem.isAttendeeVideoOff());
			item.setPersonalMeeting(meetingItem.isPersonalMeeting());
			item.setWebinarMeeting(meetingItem.isWebinarMeeting());
		}
		return item;
	}
}
