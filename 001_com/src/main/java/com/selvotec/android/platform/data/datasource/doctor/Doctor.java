/*
 * Parses several kinds of doctor responses, chosen by request keys 9 to 14, into maps and lists
 * read through getters: profile, introduction, disease votes, weekly schedule, comment ids and a
 * single comment. httpExtendUrl appends the endpoint for the key, with paging parameters for the
 * comment list, and parseContent sends the response to the matching parser. The parsers share the
 * inherited jsonEntry and jsonEntries fields as scratch space. The profile parser builds phone and
 * booking links from URL templates, so setExtendUrl must be called before a key 9 parse for those
 * links to be non-empty.
 */
package com.selvotec.android.platform.data.datasource.doctor;

import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Doctor extends Entrance {
	/**
	 * Fields copied from a single comment; index 5, "content", is the only one passed through the
	 * Utiles text filters.
	 */
	public static final String[] commentItem = { "patient", "effect", "attitude", "time", "tag", "content", "remedyMethod", "id", "doctorName", "agreeCount", "postCount" };
	public static final String[] doctorResumeitem = { "id", "name", "intro" };
	public static final String[] doctorResumeitemValue = { "医生ID:", "医生姓名:", "" };
	/**
	 * Profile fields checked in order; each index pairs with the label at the same index of
	 * itemValue, which becomes the key in doctorBaseInfo.
	 */
	private static final String[] doctorInfoitem = { "fullGrade", "hospitalFacultyFullName", "specialize", "isCaseOpened", "isPhoneOpened", "isBookingOpened" };
	public static final String[] itemValue = { "职称", "所在医院", "擅长", "可咨询", "可通电话", "可预约" };
	/**
	 * Schedule keys: "1" to "7" are day objects under scheduleInfos, and indexes from 8 on are
	 * top-level text fields. "0" is never read from JSON because that slot holds the period
	 * labels.
	 */
	public static final String[] item = { "0", "1", "2", "3", "4", "5", "6", "7", "comment", "adminComment", "isMoreSite", "workStatus", "abortDiagnosis", "diagnosisNotice", "hospitalPhoneNumber", "hospitalAddress" };
	/**
	 * Fields copied into each schedule segment map.
	 */
	public static final String[] childItem = { "type", "fee", "desc", "brief", "site", "typeRemark" };

	/**
	 * Holds canVote, canComment and isStrictComment from the profile response as strings, "" when
	 * absent.
	 */
	private String[] voteCommentState = new String[3];

	/**
	 * Labels of the profile entries filled by the latest key 9 parse, in field order; it is
	 * cleared at the start of each such parse.
	 */
	private List<String> doctorBasicKey = new ArrayList<String>();
	private Map<String, Object> doctorBaseInfo = new HashMap<String, Object>();
	private Map<String, String> doctorIntroInfo = new HashMap<String, String>();
	private Map<String, Object> scheduleData = new HashMap<String, Object>();
	private List<List<String>> diseaseVoteList = new ArrayList<List<String>>();
	private Map<String, String> doctorComment;
	private List<String> doctorCommentList = new ArrayList<String>();
	private Map<String, Object> dayTemp;
	private Map<String, String> segTemp;
	private String homeUrl;
	private String doctorRequire;
	/**
	 * URL templates containing a {USER_NAME} placeholder, supplied by setExtendUrl.
	 */
	private Map<String, String> extentUrls;

	@SuppressWarnings("deprecation")
	private boolean parseDiseaeVoteListJson(JSONObject jsonObject) {
		boolean flag;
		if (diseaseVoteList == null)
			diseaseVoteList = new ArrayList<List<String>>();
		try {

			String itemValue[] = { "diseaseKey", "diseaseName", "goodVoteCount" };
			String itemName[] = { "疾病标识:", "疾病名:", "好评数:" };
			jsonEntries = jsonObject.getJSONArray("content");
			// Each entry becomes three strings of label plus value, so a count of 5 gives "好评数:5".
			// Missing values leave the bare label, and entries append to earlier results.
			for (int i = 0, linse = jsonEntries.length(); i < linse; i++) {
				jsonEntry = jsonEntries.getJSONObject(i);
				List<String> diseaseVote = new ArrayList<String>();
				for (int j = 0, item = itemValue.length; j < item; j++) {
					String value = !jsonEntry.isNull(itemValue[j]) ? jsonEntry.getString(itemValue[j]) : "";
					diseaseVote.add(itemName[j] + value);
				}
				diseaseVoteList.add(diseaseVote);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	private boolean parseDoctorCommentEntityJson(JSONObject jsonObject) {
		boolean flag = false;
		try {
			doctorComment = new HashMap<String, String>();
			jsonEntry = jsonObject.getJSONObject("content");
			for (int i = 0; i < commentItem.length; i++) {
				// Null fields map to "", so every key in commentItem is present in the new map
				// after a successful parse.
				String value = jsonEntry.isNull(commentItem[i]) ? "" : i == 5 ? Utiles.replaceTwo(Utiles.replaceOne(Utiles.replaceSpace(jsonEntry.getString(commentItem[i])))) : jsonEntry
						.getString(commentItem[i]);
				doctorComment.put(commentItem[i], value);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@SuppressWarnings("deprecation")
	private boolean parseDoctorCommentListJson(JSONObject jsonObject) {
		boolean flag = false;
		try {
			if (doctorCommentList == null)
				doctorCommentList = new ArrayList<String>();
			jsonEntries = jsonObject.getJSONArray("content");
			for (int i = 0; i < jsonEntries.length(); i++) {
				jsonEntry = jsonEntries.getJSONObject(i);
				// Entries without an id are skipped; ids append to those from any earlier page.
				String id = !jsonEntry.isNull("id") ? jsonEntry.getString("id") : null;
				if (id != null)
					doctorCommentList.add(id);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	private String getBookingUrl() {
		String requestUrl;
		if (extentUrls != null && extentUrls.size() != 0) {
			requestUrl = "";
			EUtil.LogError("phoneUrl", requestUrl + extentUrls.get("doctorBookingHomeUrl").replace("{USER_NAME}", homeUrl.substring(7, homeUrl.indexOf("."))));
			requestUrl = extentUrls.get("doctorBookingHomeUrl").replace("{USER_NAME}", homeUrl.substring(7, homeUrl.indexOf(".")));
		} else {
			EUtil.LogError("ExtendUrls", "null");
			requestUrl = "";
		}
		return requestUrl;
	}

	/**
	 * Same steps as getBookingUrl but reads the "doctorPhoneHomeUrl" template; a null or empty
	 * template map gives "".
	 */
	private String getPhoneUrl() {
		String requestUrl;
		if (extentUrls != null && extentUrls.size() != 0) {
			requestUrl = "";
			EUtil.LogError("phoneUrl", requestUrl + extentUrls.get("doctorPhoneHomeUrl").replace("{USER_NAME}", homeUrl.substring(7, homeUrl.indexOf("."))));
			requestUrl = extentUrls.get("doctorPhoneHomeUrl").replace("{USER_NAME}", homeUrl.substring(7, homeUrl.indexOf(".")));
		} else {
			EUtil.LogError("ExtendUrls", "null");
			requestUrl = "";
		}
		return requestUrl;
	}

	private boolean parseDoctorInfoJson(JSONObject jsonObject) {
		// Starts true, unlike the other parsers, and turns false only when an exception is caught.
		boolean flag = true;
		if (doctorBaseInfo == null)
			doctorBaseInfo = new HashMap<String, Object>();
		if (doctorBasicKey == null)
			doctorBasicKey = new ArrayList<String>();
		// Only the key list is cleared; doctorBaseInfo keeps entries from earlier parses that this
		// response does not overwrite.
		doctorBasicKey.clear();
		try {
			jsonEntry = jsonObject.getJSONObject("content");
			// homeUrl must be set before the loop, since getPhoneUrl and getBookingUrl read it for
			// indexes 4 and 5.
			homeUrl = jsonEntry.isNull("homePageUrl") ? "" : jsonEntry.getString("homePageUrl");
			doctorRequire = jsonEntry.isNull("caseIntro") ? "" : jsonEntry.getString("caseIntro");

			voteCommentState[0] = jsonEntry.isNull("canVote") ? "" : jsonEntry.getString("canVote");
			voteCommentState[1] = jsonEntry.isNull("canComment") ? "" : jsonEntry.getString("canComment");
			voteCommentState[2] = jsonEntry.isNull("isStrictComment") ? "" : jsonEntry.getString("isStrictComment");
			for (int i = 0; i < Doctor.doctorInfoitem.length; i++) {
				// A field that is null or exactly "0" adds nothing, so the three opened flags add
				// an entry only when their value is something else.
				if (!jsonEntry.isNull(doctorInfoitem[i]) && !jsonEntry.getString(doctorInfoitem[i]).equals("0")) {
					// Indexes 3 to 5 store a String[3] of button text, intro text and a target:
					// the doctor id for consultation, a URL for phone and for booking. Indexes 0
					// to 2 store a plain string and are skipped when empty.
					if (i == 3) {
						String[] isCaseOpened = new String[3];
						isCaseOpened[0] = "立即咨询 ";
						String introInfo3 = jsonEntry.isNull("caseIntro") ? "" : jsonEntry.getString("caseIntro");
						isCaseOpened[1] = introInfo3;
						String doctorID = jsonEntry.isNull("id") ? "" : jsonEntry.getString("id");
						isCaseOpened[2] = doctorID;
						doctorBaseInfo.put(itemValue[i], isCaseOpened);
						doctorBasicKey.add(itemValue[i]);
					}

					else if (i == 4) {
						String phone[] = new String[3];
						phone[0] = "了解详细 ";
						String introInfo4 = jsonEntry.isNull("phoneIntro") ? "" : jsonEntry.getString("phoneIntro");
						phone[1] = introInfo4;
						phone[2] = getPhoneUrl();
						doctorBaseInfo.put(itemValue[i], phone);
						doctorBasicKey.add(itemValue[i]);
					}
					else if (i == 5) {
						String[] isBookingOpened = new String[3];
						isBookingOpened[0] = "了解详细 ";
						String introInfo5 = jsonEntry.isNull("bookingIntro") ? "" : jsonEntry.getString("bookingIntro");
						isBookingOpened[1] = introInfo5;
						isBookingOpened[2] = getBookingUrl();
						doctorBaseInfo.put(itemValue[i], isBookingOpened);
						doctorBasicKey.add(itemValue[i]);
					} else if (!jsonEntry.isNull(doctorInfoitem[i]) && jsonEntry.getString(doctorInfoitem[i]).length() != 0) {
						doctorBasicKey.add(itemValue[i]);
						String value = jsonEntry.isNull(doctorInfoitem[i]) ? "" : jsonEntry.getString(doctorInfoitem[i]);
						doctorBaseInfo.put(itemValue[i], value);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}

		return flag;

	}


	@SuppressWarnings({ "deprecation", "static-access" })
	private boolean parseDoctorIntroJson(JSONObject jsonObject) {
		boolean flag = false;
		try {
			if (doctorIntroInfo == null)
				doctorIntroInfo = new HashMap<String, String>();
			jsonEntry = jsonObject.getJSONObject("content");
			for (int i = 0; i < doctorResumeitem.length; i++) {
				// Null fields become ""; the others pass through two Utiles filters. Each key
				// overwrites the value from any earlier parse.
				String value = jsonEntry.isNull(doctorResumeitem[i]) ? "" : Utiles.replaceTwo(Utiles.replaceOne(jsonEntry.getString(doctorResumeitem[i])));
				doctorIntroInfo.put(doctorResumeitem[i], value);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@SuppressWarnings("deprecation")
	private boolean parseDoctorSechduleJson(JSONObject jsonObject) {
		boolean flag;
		try {
			if (scheduleData == null)
				scheduleData = new HashMap<String, Object>();
			// Slot "0" holds the labels for segments "1" to "3", the same keys used by every day
			// map built below.
			dayTemp = new HashMap<String, Object>();
			dayTemp.put("1", "上午");
			dayTemp.put("2", "下午");
			dayTemp.put("3", "晚上");
			scheduleData.put("0", dayTemp);
			jsonEntry = jsonObject.getJSONObject("content");
			for (int i = 1; i < item.length; i++) {
				if (i < 8) {
					JSONObject objects[] = new JSONObject[3];

					// A missing scheduleInfos or day object throws here and the whole parse
					// returns false, leaving any days already stored in scheduleData.
					JSONObject temp = jsonEntry.getJSONObject("scheduleInfos").getJSONObject(item[i]);
					dayTemp = new HashMap<String, Object>();
					for (int j = 1; j < 4; j++) {
						try {
							// A null or non-object segment becomes null, so its map stays empty
							// instead of failing the whole day.
							objects[j - 1] = temp.isNull("" + j) ? null : temp.getJSONObject("" + j);
						} catch (JSONException e) {
							objects[j - 1] = null;
						}
						segTemp = new HashMap<String, String>();
						if (objects[j - 1] != null) {
							for (int key = 0; key < childItem.length; key++) {
								segTemp.put(childItem[key], temp.getJSONObject("" + j).isNull(childItem[key]) ? "" : temp.getJSONObject("" + j).getString(childItem[key]));
							}
						}
						// Every day gets all three segment keys, with an empty map for a segment
						// that had no data.
						dayTemp.put("" + j, segTemp);
					}

					scheduleData.put(item[i], dayTemp);
				} else {
					// Text fields have "<br>" removed, and absent ones map to "".
					String value = jsonEntry.isNull(item[i]) ? "" : jsonEntry.getString(item[i]).replace("<br>", "");
					scheduleData.put(item[i], value);
				}
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public Map<String, Object> getDoctorBaseInfo() {
		return doctorBaseInfo;
	}

	public List<String> getDoctorBasicKey() {
		return doctorBasicKey;
	}

	public Map<String, Object> getScheduleData() {
		return scheduleData;
	}

	public List<List<String>> getDiseaseVoteList() {
		return diseaseVoteList;
	}

	public Map<String, String> getDoctorComment() {
		return doctorComment;
	}

	public List<String> getDoctorCommentList() {
		return doctorCommentList;
	}

	public Map<String, String> getDoctorIntroInfo() {
		return doctorIntroInfo;
	}

	public String getDoctorRequire() {
		return doctorRequire;
	}

	@Override
	protected boolean parseContent(int key, org.json.JSONObject jsonObject) {
		boolean flag = false;
		switch (key) {
			case 9:
				flag = parseDoctorInfoJson(jsonObject);
				break;
			case 10:
				flag = parseDoctorIntroJson(jsonObject);
				break;
			case 11:
				flag = parseDiseaeVoteListJson(jsonObject);
				break;
			case 12:
				flag = parseDoctorSechduleJson(jsonObject);
				break;
			case 13:
				flag = parseDoctorCommentListJson(jsonObject);
				break;
			case 14:
				flag = parseDoctorCommentEntityJson(jsonObject);
				break;
			default:
				break;
		}
		return flag;
	}

	@Override
	protected String httpExtendUrl(int key) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		switch (key) {
			case 9:
				extendUrl.append("getDoctorByDoctorId?");
				break;
			case 10:
				extendUrl.append("getDoctorIntroByDoctorId?");
				break;
			case 11:
				extendUrl.append("getDiseaseVoteListByDoctorId?");
				break;
			case 12:
				extendUrl.append("getDoctorScheduleByDoctorId?");
				break;
			case 13:
				extendUrl.append("getDoctorCommentListByDoctorId?");
				// pageEntity is read for page id and size, so it must be set before building a key
				// 13 URL.
				putRequestParams("pageId", Integer.valueOf(pageEntity.getPageId()));
				putRequestParams("pageSize", Integer.valueOf(pageEntity.getPageSize()));
				break;
			case 14:
				extendUrl.append("getDoctorCommentByDoctorCommentId?");
				break;
			default:
				break;
		}
		return super.httpExtendUrl(key);
	}

	@Override
	public void release() {
		if (doctorBaseInfo != null) {
			doctorBaseInfo.clear();
		}
		doctorBaseInfo = null;

		if (dayTemp != null) {
			dayTemp.clear();
		}
		dayTemp = null;

		if (diseaseVoteList != null) {
			diseaseVoteList.clear();
		}
		diseaseVoteList = null;

		if (doctorComment != null) {
			doctorComment.clear();
		}
		doctorComment = null;

		if (doctorCommentList != null) {
			doctorCommentList.clear();
		}
		doctorCommentList = null;

		if (doctorIntroInfo != null) {
			doctorIntroInfo.clear();
		}
		doctorIntroInfo = null;

		super.release();

	}

	/**
	 * Keeps the given map itself rather than a copy; its "doctorPhoneHomeUrl" and
	 * "doctorBookingHomeUrl" entries are read during a key 9 parse.
	 */
	public void setExtendUrl(Map<String, String> urls) {
		extentUrls = urls;
	}

	/**
	 * The same array is refilled by each profile parse, so a held reference sees later values.
	 */
	public String[] getVoteCommentState() {
		return voteCommentState;
	}

	public void setVoteCommentState(String[] voteCommentState) {
		this.voteCommentState = voteCommentState;
	}
}
