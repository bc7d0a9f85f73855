/*
 * Renders a case's post thread as a ListView, with four row layouts for user posts, admin
 * comments, doctor replies and doctor remarks. getConverView reads a post map, getCasePostType
 * picks the row kind, getConvertViewByViewType reuses or inflates the matching layout, and
 * bindCasePostView fills it. The caseInfo map supplies doctor and user details shared by every
 * row. Images load asynchronously, and callbacks rebind them by finding the view whose tag matches
 * in the owning ListView or GridView. Long presses on text offer a single-item menu that copies
 * the row's visible text.
 */
package com.selvotec.android.adapter.zase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.activity.zase.MyCasePostListActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.consts.Config;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CasePostListAdapter extends ListAdapter {
	/**
	 * Row-kind codes. Each one is stored as the row view's tag so that a recycled view is reused
	 * only for the same kind.
	 */
	private static final int CASE_POST_TYPE_USER = 17;
	private static final int CASE_POST_TYPE_ADMIN = 18;
	private static final int CASE_POST_TYPE_DOCTOR = 19;
	private static final int CASE_POST_TYPE_DOCTOR_POINT = 20;
	private static final String TAG_HTML = "<html lang='en-US'>";

	private AsyncImageLoader asyncAttachmentImageLoader;
	private AsyncImageLoader asyncLogoImageLoader;
	private WebViewClient webViewClient;

	private int column = 4;
	/**
	 * Square side of an attachment thumbnail, computed once when the class loads. For example,
	 * widthPixels 1080 gives (1080 - 25) / 5 = 211 pixels.
	 */
	private static final int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels - 25) / 5;

	private ListView mListView;

	/**
	 * Shared by user and doctor rows. v is the pressed view itself, and findViewById also matches
	 * v, so the copied text joins whichever content views are found.
	 */
	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			String[] strings = new String[] { "复制" };
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext()).setTitle("选择").setItems(strings, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						TextView tv = (TextView) v.findViewById(R.id.tv_user_content);
						TextView tvDoctor = (TextView) v.findViewById(R.id.tv_doctor_content);
						WebView webView = (WebView) v.findViewById(R.id.web_doctor_content);
						if (webView == null) {
							webView = (WebView) v.findViewById(R.id.web_user_content);
						}
						// The WebView's tag holds the plain-text form of its HTML, set when the
						// row was bound, so the copied string is text rather than markup.
						String str = (tv != null ? tv.getText().toString().trim() : "") + (tvDoctor != null ? tvDoctor.getText().toString().trim() : "")
								+ (webView != null ? webView.getTag().toString().trim() : "");
						cmb.setText(str);
					}
				}
			});
			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
			return true;
		}
	};

	private Map<String, Object> caseInfo;

	public CasePostListAdapter(Activity context, List<Object> data, int resource, PageEntity pageEntity, boolean nextPageFlag) {
		super(context, data, resource, pageEntity, nextPageFlag);
	}

	/**
	 * Only this constructor sets caseInfo, the ListView used by logoImageCallback, the
	 * WebViewClient and asyncLogoImageLoader, which bindDoctorView needs for every doctor row.
	 */
	public CasePostListAdapter(Activity context, ListView listView, Map<String, Object> caseInfo, List<Object> data, int resource, WebViewClient webViewClient, PageEntity pageEntity,
			boolean nextPageFlag) {
		this(context, data, resource, pageEntity, nextPageFlag);
		this.caseInfo = caseInfo;
		this.mListView = listView;
		this.webViewClient = webViewClient;
		asyncLogoImageLoader = new AsyncImageLoader();
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem item) {
	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem item) {
	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem data) {
	}

	@Override
	protected View getPageConvertView(int position) {
		// Pagination rows use a fixed layout inflated fresh each time. Section and bare rows get
		// no view.
		View page = getContext().getLayoutInflater().inflate(R.layout.item_page, null);
		return page;
	}

	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		@SuppressWarnings("unchecked")
		Map<String, Object> casePostListItem = (Map<String, Object>) getItem(position);
		int casePostType = getCasePostType(casePostListItem);
		View view = getConvertViewByViewType(casePostType, convertView);
		// The doctor-remark layout has no time field, so only the other kinds show postTime.
		if (casePostType != CASE_POST_TYPE_DOCTOR_POINT) {
			TextView tvAction = (TextView) view.findViewById(R.id.tv_casepost_time);
			tvAction.setText(casePostListItem.get("postTime").toString());
		}
		bindCasePostView(casePostType, casePostListItem, position, view);
		return view;
	}

	private View getConvertViewByViewType(int casePostType, View convertView) {
		switch (casePostType) {
		case CASE_POST_TYPE_USER: {
			// The tag is an Integer autoboxed by setTag below. equals fails for a view of another
			// kind, which forces a fresh inflate instead of reusing a layout that lacks the needed
			// ids.
			if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_USER)) {
				convertView = inflateView(R.layout.item_casepost_user);
			}
			break;
		}
		case CASE_POST_TYPE_ADMIN: {
			if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_ADMIN)) {
				convertView = inflateView(R.layout.item_casepost_admin);
			}
			break;
		}
		case CASE_POST_TYPE_DOCTOR: {
			if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_DOCTOR)) {
				convertView = inflateView(R.layout.item_casepost_doctor);
			}
			break;
		}
		case CASE_POST_TYPE_DOCTOR_POINT: {
			if (convertView == null || !convertView.getTag().equals(CASE_POST_TYPE_DOCTOR_POINT)) {
				convertView = inflateView(R.layout.item_casepost_doctorpoint);
			}
			break;
		}
		}
		convertView.setTag(casePostType);
		return convertView;
	}

	/**
	 * Returns "" when caseInfo is empty, lacks userInfo, or userInfo is not a map.
	 */
	private String getUserId() {
		String userId = "";
		if (caseInfo != null && caseInfo.size() != 0) {
			Object object = caseInfo.get("userInfo");
			if (object != null && object instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) object;
				object = map.get("userId");
				userId = object == null ? "" : object.toString();
			} else {
				userId = "";
			}
		}
		return userId;
	}

	/**
	 * The doctor's spaceId is the value that post userIds are compared with to spot the doctor's
	 * own replies.
	 */
	private String getDoctorSpaceId() {
		String doctorSpaceId = "";
		if (caseInfo != null && caseInfo.size() != 0) {
			Object object = caseInfo.get("doctorInfo");
			if (object != null && object instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) object;
				object = map.get("spaceId");
				doctorSpaceId = object == null ? "" : object.toString();
			} else {
				doctorSpaceId = "";
			}
		}
		return doctorSpaceId;
	}

	/**
	 * Checks run in order: doctor reply, doctor remark, admin comment, user post. For example, a
	 * post whose userId equals the doctor's spaceId, with content present, counts as a doctor
	 * reply even if it also carries an adminComment. A null map yields 0, which matches none of
	 * the four codes.
	 */
	private int getCasePostType(Map<String, Object> map) {
		int casePostType = 0;
		if (map == null) {
			casePostType = 0;
		} else {
			Object object = map.get("userId");
			// equals against a String only matches when the stored userId is itself a String with
			// the same characters.
			if (object != null && object.equals(getDoctorSpaceId()) && map.get("content") != null) {
				casePostType = CASE_POST_TYPE_DOCTOR;
			} else {
				object = map.get("doctorPoint");
				if (object != null && object.toString().trim().length() > 0) {
					casePostType = CASE_POST_TYPE_DOCTOR_POINT;
				} else {
					object = map.get("adminComment");
					if (object != null && object.toString().trim().length() > 0) {
						casePostType = CASE_POST_TYPE_ADMIN;
					} else {
						casePostType = CASE_POST_TYPE_USER;
					}
				}
			}
		}
		return casePostType;
	}

	private void bindCasePostView(int casePostType, Map<String, Object> map, int position, View view) {
		switch (casePostType) {
		case CASE_POST_TYPE_USER: {
			bindUserView(map, position, view);
			break;
		}
		case CASE_POST_TYPE_ADMIN: {
			bindAdminView(map, view);
			break;
		}
		case CASE_POST_TYPE_DOCTOR: {
			bindDoctorView(map, position, view);
			break;
		}
		case CASE_POST_TYPE_DOCTOR_POINT: {
			bindDoctorPointView(map, position, view);
			break;
		}
		}
	}

	/**
	 * Drops the first character when its escaped unicode form equals the compared escape. A
	 * one-character string of it becomes "".
	 */
	private String replaceLineBreak(String source) {
		String content = "";
		if (XString.isEmpty(source)) {
			content = "";
		} else {
			if (Eutils.str2UnicodeString(source.substring(0, 1)).equals("\\u0a00")) {
				content = source.length() == 1 ? "" : source.substring(1);
			} else {
				content = source;
			}
		}
		return content;
	}

	/**
	 * Resets first because a recycled row may still show another post's attachments, flag, WebView
	 * or arrow.
	 */
	private void bindUserView(Map<String, Object> map, int position, View view) {
		resetUserConvertView(view);
		boolean isTreated = bindOldPatientFlagView(map, position, view);
		Object object = map.get("postContent");
		if (object != null) {
			String content = object.toString();
			// Content counts as HTML only when it starts with the exact TAG_HTML prefix. Anything
			// else is shown as plain text.
			boolean isHtml = content.startsWith(TAG_HTML);
			if (isHtml) {
				view.findViewById(R.id.tv_user_content).setVisibility(View.GONE);
				view.findViewById(R.id.web_user_content).setVisibility(View.VISIBLE);
				view.findViewById(R.id.web_user_content).setBackgroundColor(0);
				((WebView) view.findViewById(R.id.web_user_content)).loadDataWithBaseURL("http://www.selvotec.com", content, "text/html", "utf-8", null);
				((WebView) view.findViewById(R.id.web_user_content)).setWebViewClient(webViewClient);
				view.findViewById(R.id.web_user_content).setTag(StringUtils.Html2Text(content));
				view.findViewById(R.id.web_user_content).setOnLongClickListener(longClickListener);
			} else {
				// Attachments are bound only for non-HTML content. A single attachment map is
				// wrapped in a one-element list so both shapes go through the same code.
				object = map.get("attachments");
				if (object != null) {
					if (object instanceof List) {
						bindUserAttachmentView((List<Map<String, Object>>) object, position, view);
					}
					if (object instanceof Map) {
						List<Map<String, Object>> caseList = new ArrayList<Map<String, Object>>();
						caseList.add((Map<String, Object>) object);
						bindUserAttachmentView(caseList, position, view);
					}
				}
			}
		}
		((TextView) view.findViewById(R.id.tv_user_content)).setText((isTreated ? "     " : "") + replaceLineBreak(StringUtils.stripHtml(map.get("content").toString())));
		// Rows with an arrow get no copy menu, because their text view instead carries the post
		// map as its tag.
		if (!hasArrowRight(map)) {
			view.findViewById(R.id.tv_user_content).setOnLongClickListener(longClickListener);
		} else {
			view.findViewById(R.id.tv_user_content).setOnLongClickListener(null);
		}
		// 根据条件绑定右箭头图片
		bindArrowRightView(map, position, view);
	}

	private void bindDoctorPointView(Map<String, Object> map, int position, View view) {
		((TextView) view.findViewById(R.id.tv_doctor_point)).setText(Html.fromHtml(map.get("doctorPoint").toString()));
	}

	private String getDoctorName() {
		String name = "";
		if (caseInfo != null && caseInfo.size() != 0) {
			Object object = caseInfo.get("doctorInfo");
			if (object != null && object instanceof Map) {
				object = ((Map<String, Object>) object).get("doctorName");
				name = object == null ? "" : object.toString();
			} else {
				name = "";
			}
		}
		return name;
	}

	private String getUserName() {
		String name = "";
		if (caseInfo != null && caseInfo.size() != 0) {
			Object object = caseInfo.get("userInfo");
			if (object != null && object instanceof Map) {
				object = ((Map<String, Object>) object).get("userName");
				name = object == null ? "" : object.toString();
			} else {
				name = "";
			}
		}
		return name;
	}

	private void resetUserConvertView(View view) {
		if (view != null) {
			view.findViewById(R.id.layout_attachment).setVisibility(View.GONE);
			view.findViewById(R.id.layout_private_attachment).setVisibility(View.GONE);
			view.findViewById(R.id.layout_attachment_container).setVisibility(View.GONE);
			view.findViewById(R.id.flag_patient).setVisibility(View.GONE);
			view.findViewById(R.id.tv_user_content).setVisibility(View.VISIBLE);
			view.findViewById(R.id.web_user_content).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.tv_user_content)).setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * An empty or null list leaves the whole attachment area hidden by the earlier reset.
	 */
	private void bindUserAttachmentView(List<Map<String, Object>> attachmentList, int position, View view) {
		if (attachmentList == null || attachmentList.size() == 0) {
			return;
		}
		view.findViewById(R.id.layout_attachment).setVisibility(View.VISIBLE);
		if (isPresent(attachmentList)) {
			view.findViewById(R.id.layout_attachment_container).setVisibility(View.VISIBLE);
			if (asyncAttachmentImageLoader == null) {
				asyncAttachmentImageLoader = new AsyncImageLoader();
			}
			GridView gridview = (GridView) view.findViewById(R.id.gv_attachment);
			// The grid is only reached when isPresent saw exactly one attachment, so this always
			// sets one column.
			gridview.setNumColumns(attachmentList.size() > column ? column : attachmentList.size());
			gridview.setAdapter(new AttachmentAdapter(attachmentList, gridview));
		} else {
			view.findViewById(R.id.layout_private_attachment).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only for a list of exactly one attachment whose attachmentType equals "presentorder".
	 * Every other list is shown as the private-attachment placeholder.
	 */
	private boolean isPresent(List<Map<String, Object>> list) {
		boolean isPresent = true;
		if (list != null && list.size() == 1) {
			Object object = list.get(0).get("attachmentType");
			isPresent = (object != null && object.equals("presentorder"));
		} else {
			isPresent = false;
		}
		return isPresent;
	}

	/**
	 * 
	 * @param map
	 * @param position
	 * @param view
	 * @return 老病人标志
	 */
	private boolean bindOldPatientFlagView(Map<String, Object> map, int position, View view) {
		// The flag is changed only when isTreated is present. Otherwise it keeps the hidden state
		// set by resetUserConvertView. Only a String "1" matches. An Integer 1 would not.
		boolean isTreated = false;
		if (map != null && map.size() != 0 && map.get("isTreated") != null) {
			isTreated = map.get("isTreated").equals("1");
			view.findViewById(R.id.flag_patient).setVisibility(isTreated ? View.VISIBLE : View.GONE);
		}
		return isTreated;
	}

	private void bindArrowRightView(Map<String, Object> map, int position, View view) {
		// The drawable is loaded for every user row, but it is attached only when hasArrowRight
		// agrees.
		Drawable rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_arrow_round_right_new);
		if (hasArrowRight(map)) {
			((TextView) view.findViewById(R.id.tv_user_content)).setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
			// The post map is stored as the tag on arrow rows, so click handling elsewhere can
			// read the whole post from the view.
			view.findViewById(R.id.tv_user_content).setTag(map);
		}
	}

	private boolean hasArrowRight(Map<String, Object> map) {
		boolean hasArrow = false;
		if (map == null || map.size() == 0) {
			hasArrow = false;
		} else {
			Object object = map.get("postType");
			if (object != null) {
				// Matching uses equals on each entry of MyCasePostListActivity.intentPostType, so
				// postType must have the same Java type as those entries, not just the same
				// printed value.
				hasArrow = Arrays.asList(MyCasePostListActivity.intentPostType).contains(object);
			} else {
				hasArrow = false;
			}
		}
		return hasArrow;
	}

	/**
	 * LinkMovementMethod makes any links in the comment text respond to taps.
	 */
	private void bindAdminView(Map<String, Object> map, View view) {
		((TextView) view.findViewById(R.id.tv_admin_content)).setText(map.get("adminComment").toString());
		((TextView) view.findViewById(R.id.tv_admin_content)).setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void bindDoctorView(Map<String, Object> map, int position, View view) {
		Object object = map.get("postAttachType");
		// A missing postAttachType counts as "0", a text reply. Any other value is treated as a
		// voice post.
		String postAttachType = object == null ? "0" : object.toString();
		if (postAttachType.equals("0")) {
			view.findViewById(R.id.layout_doctor_content).setVisibility(View.VISIBLE);
			view.findViewById(R.id.layout_voice).setVisibility(View.GONE);
			object = map.get("content");
			if (object != null) {
				String content = object.toString();
				boolean isHtml = content.startsWith(TAG_HTML);
				if (isHtml) {
					view.findViewById(R.id.tv_doctor_content).setVisibility(View.GONE);
					view.findViewById(R.id.web_doctor_content).setVisibility(View.VISIBLE);
					view.findViewById(R.id.web_doctor_content).setBackgroundColor(0);
					((WebView) view.findViewById(R.id.web_doctor_content)).loadDataWithBaseURL("http://www.selvotec.com", content, "text/html", "utf-8", null);
					((WebView) view.findViewById(R.id.web_doctor_content)).setWebViewClient(webViewClient);
					view.findViewById(R.id.web_doctor_content).setTag(StringUtils.Html2Text(content));
					view.findViewById(R.id.web_doctor_content).setOnLongClickListener(longClickListener);
				} else {
					((TextView) view.findViewById(R.id.tv_doctor_content)).setText(replaceLastBreakChar(new StringBuilder(StringUtils.stripHtml(content))));
					((TextView) view.findViewById(R.id.tv_doctor_content)).setMovementMethod(new LinkMovementMethod());
					view.findViewById(R.id.tv_doctor_content).setOnLongClickListener(longClickListener);
					// isHtml is always false in this branch, so these lines restore the text view
					// and hide the WebView on a recycled row.
					view.findViewById(R.id.tv_doctor_content).setVisibility(isHtml ? View.GONE : View.VISIBLE);
					view.findViewById(R.id.web_doctor_content).setVisibility(isHtml ? View.VISIBLE : View.GONE);
				}
			}
		} else {
			object = map.get("postContent");
			if (object != null) {
				String postContent = object.toString();
				view.findViewById(R.id.layout_doctor_content).setVisibility(View.GONE);
				view.findViewById(R.id.layout_voice).setVisibility(View.VISIBLE);
				// The voice layout's tag carries the trimmed plain text of postContent for
				// whatever handles taps on it.
				view.findViewById(R.id.layout_voice).setTag(StringUtils.Html2Text(postContent).trim());
			}
			object = map.get("soundposttime");
			// A missing or empty value becomes 0 seconds. Non-numeric text makes Integer.valueOf
			// throw NumberFormatException.
			int second = Integer.valueOf((object == null || object.equals("")) ? "0" : object.toString());
			((TextView) view.findViewById(R.id.tv_voice_time)).setText(second + "″");
			// 根据录音时长动态设置背景条的长度
			view.findViewById(R.id.tv_voice_with).setLayoutParams(getWidthByTime(second));
		}
		String doctorName = getDoctorName();
		// Names longer than four characters are shortened, for example "ABCDEFG" becomes
		// "ABCD...".
		if (doctorName.length() > 4) {
			doctorName = doctorName.substring(0, 4) + "...";
		}
		((TextView) view.findViewById(R.id.tv_doctor_name)).setText(doctorName);
		String doctorLogoUrl = "";
		if (caseInfo != null && caseInfo.size() > 0) {
			object = caseInfo.get("doctorInfo");
			if (object != null && object instanceof Map) {
				object = ((Map<String, Object>) object).get("logoUrl");
			}
			doctorLogoUrl = object == null ? "" : object.toString();
		}

		((RoundImageView) view.findViewById(R.id.tv_doctor_logo)).setRectAdius(12);
		((RoundImageView) view.findViewById(R.id.tv_doctor_logo)).setTag(doctorLogoUrl + "$" + position);
		// Whatever the loader returns now is bound immediately. A null result shows the doctor
		// placeholder until the callback delivers the image.
		bindLogoImageView((ImageView) view.findViewById(R.id.tv_doctor_logo), asyncLogoImageLoader.loadDrawableByUrl(doctorLogoUrl, position, logoImageCallback));
	}

	/**
	 * 说明：根据录音时长动态设置背景条的长度(背景条最大长度为从一侧边到屏幕中央)
	 * 
	 * @param second
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private LinearLayout.LayoutParams getWidthByTime(int second) {
		// Bar width grows by one sixtieth of (screen width minus 80dp) per second and stops at 30
		// seconds. For example, a width of 1080 with 80dp = 240px gives 840 / 60 = 14 px per
		// second, so 10 seconds gives 140 and 45 seconds gives 420. Integer division runs first,
		// so the remainder is lost.
		DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(getContext());
		int maxwidth = dm.widthPixels;
		LinearLayout.LayoutParams lp;
		if (second >= 30) {
			lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(80)) / 60 * 30, LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(80)) / 60 * second, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}

	/**
	 * 说明：去掉末尾多余的断行字符
	 * 
	 * @param sb
	 * @return
	 */
	@SuppressWarnings("javadoc")
	private String replaceLastBreakChar(StringBuilder sb) {
		String content = "";
		if (sb == null || sb.length() == 0) {
			content = "";
		} else {
			// Mirrors replaceLineBreak but checks the last character. For example, "abc" followed
			// by that character returns "abc".
			if (Eutils.str2UnicodeString(sb.substring(sb.length() - 1)).equals("\\u0a00")) {
				content = sb.substring(0, sb.length() - 1);
			} else {
				content = sb.toString();
			}
		}
		return content;
	}

	/**
	 * Feeds the attachment GridView. Each cell's ImageView is tagged with its attachment map,
	 * which imageCallback uses to find the cell later.
	 */
	class AttachmentAdapter extends BaseAdapter {
		private GridView gridView;
		private List<Map<String, Object>> attachments;

		public AttachmentAdapter(List<Map<String, Object>> attachments, GridView gridView) {
			this.gridView = gridView;
			this.attachments = attachments;
		}

		@Override
		public int getCount() {
			return attachments.size();
		}

		@Override
		public Object getItem(int position) {
			return attachments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are not used, so every item reports 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getContext().getLayoutInflater().inflate(R.layout.item_mycasepost_attachment, null);
			}
			// Forces every cell to the square side computed in IMAGEVIEW_WIDTH_HEIGHT.
			convertView.setLayoutParams(new AbsListView.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT));
			ImageView iv = (ImageView) convertView.findViewById(R.id.lv_attachment);
			Object tag = getItem(position);
			// Skips reloading when a recycled cell already shows this attachment, which avoids
			// repeat requests and flicker while scrolling.
			if (iv.getTag() == null || !iv.getTag().equals(tag)) {
				iv.setTag(tag);
				// The loader reads the "thumbnailUrl" entry of the attachment map. A null drawable
				// falls back to the doctor-logo icon in bindImageView.
				bindImageView(iv, asyncAttachmentImageLoader.loadDrawableByObject(tag, "thumbnailUrl", imageCallback));
			}
			return convertView;
		}

		private void bindImageView(ImageView iv, Drawable drawable) {
			if (iv != null) {
				iv.setBackgroundDrawable(drawable == null ? getDrawable(R.drawable.icon_logo_doctor) : drawable);
			}
		}

		private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, Object tag) {
				// The callback may arrive after the cell was recycled, so it looks the cell up by
				// tag instead of holding a reference. A missing grid or tag throws only in
				// non-release builds.
				if (AttachmentAdapter.this.gridView != null && tag != null) {
					View view = AttachmentAdapter.this.gridView.findViewWithTag(tag);
					if (view instanceof ImageView) {
						bindImageView((ImageView) view, imageDrawable);
					}
				} else {
					if (!Config.RELEASE) {
						throw new NullPointerException("GridView or ImageView Tag null");
					}
				}
			}
		};
	}

	private void bindLogoImageView(ImageView iv, Drawable drawable) {
		if (iv != null) {
			// A null drawable gets a placeholder chosen by view id: the doctor icon for
			// tv_doctor_logo, otherwise the user icon.
			iv.setImageDrawable(drawable == null ? (iv.getId() == R.id.tv_doctor_logo ? getDrawable(R.drawable.icon_logo_doctor) : getDrawable(R.drawable.icon_logo_user)) : drawable);
		}
	}

	private AsyncImageLoader.ImageCallback logoImageCallback = new AsyncImageLoader.ImageCallback() {
		@Override
		public void imageLoaded(Drawable imageDrawable, Object tag) {
			// Looks up the view by tag in mListView, so an image that arrives after its row
			// scrolled away or was rebound is dropped.
			if (CasePostListAdapter.this.mListView != null && tag != null) {
				View view = CasePostListAdapter.this.mListView.findViewWithTag(tag);
				if (view instanceof ImageView) {
					bindLogoImageView((ImageView) view, imageDrawable);
				}
			}
		}
	};

}
