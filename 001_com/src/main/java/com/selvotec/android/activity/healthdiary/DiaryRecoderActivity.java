/*
 * Displays and collects a patient's daily health questionnaire while hosted inside a parent
 * DiaryActivity, which supplies the patient id and receives back presses and some activity
 * results. When the parent's patient id differs from the one last loaded, it asks the server
 * whether a record was already submitted. A res of "0" shows the done view; any other res fetches
 * the question sheet. Each question map becomes an input view tagged with its question id, and
 * that id is recorded in questionIds. Save and submit walk those ids in checkAnswer to build
 * answerSheetInfos[id] parameters. Each upload question owns an UpLoadImageEntity in
 * uploadEntityList, and camera, gallery, earlier-attachment picks and deletions update the id list
 * of whichever entity setIsClick last marked.
 */
package com.selvotec.android.activity.healthdiary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.adapter.healthdiary.DiaryRecorderRadioChoiceAdapter;
import com.selvotec.android.adapter.healthdiary.DiarySpinnerAdapter;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.UpLoadImageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.DateUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.storage.AppDir;
import com.selvotec.libs.utils.Str;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs as a child of DiaryActivity, so getParent() is cast to it and used as the context for
 * dialogs, inflaters, the camera launch and back presses.
 */
@SuppressWarnings("rawtypes")
public class DiaryRecoderActivity extends ProfileLogicActivity implements View.OnClickListener {
	private TextView tvName, tvTip, confirmButton, tvSuccessedTip, tvSuccessedContent1, tvSuccessedContent2,
			tvSuccessedContent3;
	private ProgressBar progressBar;
	/**
	 * Dialog ids passed to showDialog; the confirm dialogs also store them as view tags so
	 * onCancel and onConfirm can parse them back and dismiss the right dialog.
	 */
	private static final int DIALOG_UPLOAD = 0xf1;
	private final int DIALOG_CONFIRM_CANCEL = 0xff01;
	private final int DIALOG_CONFIRM = 0xff02;
	/**
	 * The UI type constants are only compared inside showDiaryView, so sharing 0xff02 with
	 * DIALOG_CONFIRM does not mix the two up.
	 */
	private final int DIARY_UI_TYPE_RECODER = 0xff02;
	private final int DIARY_UI_TYPE_SUCCESSED = 0xff03;
	private final int DIARY_UI_TYPE_NOWRITE = 0xff04;
	/**
	 * Question ids of every input view actually built, in build order; reset before each new sheet
	 * because createQuestionUI appends to it, and iterated by checkAnswer.
	 */
	private List<Object> questionIds;
	/**
	 * Rebuilt from scratch on every checkAnswer call and posted unchanged by both save and submit,
	 * so either post must follow a checkAnswer that returned true.
	 */
	private Map<String, Object> questionIdsWithAnswers;
	/**
	 * Patient whose sheet is currently shown; onResume reloads when the parent's id differs, and a
	 * done result resets it to empty so a later resume with a real id reloads again.
	 */
	private String patientId;
	private LinearLayout llContainer;
	private LinearLayout llBtn;
	private ScrollView sv;
	/**
	 * Request codes matched in onParentActivityResult; the camera one is started through the
	 * parent activity.
	 */
	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 0xFE;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0xFF;
	private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 0xFC;
	/**
	 * Question id of the grid whose context menu is open, kept because the chosen menu item only
	 * carries the list position.
	 */
	private String entityListInMenuIndexId;
	/**
	 * Set when a pick is started from the upload dialog so the next onResume skips the
	 * patient-change reload, then cleared in that same onResume.
	 */
	private boolean isFromAttache = false;
	private String patientName;// 就诊人
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the required permissions the activity finishes before any layout is set, so no
		// other lifecycle work here runs.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setChildContentView(R.layout.new_activity_diary_recoder);
		super.closeSystemBarTint();

		// Context used later by isShowNote for its SharePreUtil reads and writes.
		mContext = this;
	}

	@Override
	protected void onFindViews() {
		sv = (ScrollView) findViewById(R.id.sv);
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		llBtn = (LinearLayout) findViewById(R.id.lin_btn);
		tvName = (TextView) findViewById(R.id.tv_name);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		Date date = new Date();
		// Date#getMonth is zero-based, hence the +1; the header reads month then day with 月 and 日
		// suffixes until a server time replaces it.
		String da = (date.getMonth() + 1) + "月" + date.getDate() + "日";
		tvName.setText(da);
		tvTip = (TextView) findViewById(R.id.tv_tip);
		tvSuccessedTip = (TextView) findViewById(R.id.tv_successed_tip);
		tvSuccessedContent1 = (TextView) findViewById(R.id.tv_successed_content1);
		tvSuccessedContent2 = (TextView) findViewById(R.id.tv_successed_content2);
		tvSuccessedContent3 = (TextView) findViewById(R.id.tv_successed_content3);
	}

	/**
	 * Switches between three layouts: the form with its save and submit buttons, the done view
	 * with all three success texts and the tip, and the no-write view showing only the first
	 * content line. Only the form mode makes the confirm button clickable again after onConfirm
	 * disabled it.
	 */
	private void showDiaryView(int type) {
		switch (type) {
		case DIARY_UI_TYPE_RECODER:
			tvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_write), null,
					null, null);
			tvSuccessedContent1.setVisibility(View.GONE);
			tvSuccessedContent2.setVisibility(View.GONE);
			tvSuccessedContent3.setVisibility(View.GONE);
			tvSuccessedTip.setVisibility(View.GONE);
			sv.setVisibility(View.VISIBLE);
			tvTip.setVisibility(View.VISIBLE);
			llContainer.setVisibility(View.VISIBLE);
			llBtn.setVisibility(View.VISIBLE);
			confirmButton.setClickable(true);
			break;
		case DIARY_UI_TYPE_SUCCESSED:
			sv.setVisibility(View.VISIBLE);
			tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tvSuccessedContent1.setVisibility(View.VISIBLE);
			tvSuccessedContent2.setVisibility(View.VISIBLE);
			tvSuccessedContent3.setVisibility(View.VISIBLE);
			tvSuccessedTip.setVisibility(View.VISIBLE);
			tvTip.setVisibility(View.GONE);
			llContainer.setVisibility(View.GONE);
			llBtn.setVisibility(View.GONE);
			break;
		case DIARY_UI_TYPE_NOWRITE:
			sv.setVisibility(View.VISIBLE);
			tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			tvSuccessedContent1.setVisibility(View.VISIBLE);
			tvSuccessedContent2.setVisibility(View.GONE);
			tvSuccessedContent3.setVisibility(View.GONE);
			tvSuccessedTip.setVisibility(View.GONE);
			tvTip.setVisibility(View.GONE);
			llContainer.setVisibility(View.GONE);
			llBtn.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShowNote(false);
		// Status and unread-record requests run on every resume, independent of whether the sheet
		// is reloaded.
		requestCurrentUserStatus();
		((DiaryActivity) getParent()).requestUnreadRecord();
		UtilLog.e("DiaryRecoderActivity", " getPatientId() = " + getPatientId() + " patientId = " + patientId
				+ " isFromAttache = " + isFromAttache);
		// Clears the rendered questions before the check so stale views from another patient
		// cannot be answered; the reload is skipped for the single resume after an attachment
		// pick.
		if (!getPatientId().equals(patientId) && !isFromAttache) {
			llContainer.removeAllViews();
			patientId = getPatientId();
			checkToadayDiaryIsRecorder();
		}
		// Reset unconditionally so only the resume directly after a pick is skipped.
		isFromAttache = false;
	}

	/**
	 * Requests the status of the logged-in user and shows the progress indicator, which the next
	 * callback removes.
	 */
	public void requestCurrentUserStatus() {
		HttpClient client = getHttpClient();
		client.setServiceName("patientfile_getCurrentUserStatus");
		client.setGetParam("userId", User.newInstance().getUserId());
		commit(client);
		showProgress();
	}

	private String getPatientId() {
		return ((DiaryActivity) getParent()).getPatientId();
	}

	/**
	 * Resolves the name once and caches it: first the "patientname" intent extra, then
	 * "defPatientName" from curUser_cfg, then "patientName" from the same file. If all are absent
	 * the result is an empty string, not null.
	 */
	private String getPatientName() {
		if (patientName != null) {
			return patientName;
		} else {
			patientName = getIntent().getStringExtra("patientname");
			if (patientName != null) {
				return patientName;
			} else {
				SharedPreferences sp = getSharedPreferences("curUser_cfg", MODE_PRIVATE);
				this.patientName = sp.getString("defPatientName", "");
				if (this.patientName.length() == 0) {
					this.patientName = sp.getString("patientName", "");
				}
				return this.patientName;
			}
		}
	}

	/**
	 * The reply arrives in onEntityCallback's branch shared with submit: res "0" shows the done
	 * view, anything else loads the question sheet.
	 */
	private void checkToadayDiaryIsRecorder() {
		HttpClient client = getHttpClient();
		client.setServiceName("patientfile_checkLastSubmitedHealthRecord");
		client.setGetParam("patientId", getPatientId());
		commit(client);
		showProgress();
	}

	private void requestPatientQuestionSheet() {
		HttpClient client = getHttpClient();
		client.setServiceName("patientfile_showQuestionSheet4Patient");
		client.setGetParam("patientId", getPatientId());
		commit(client);
		showProgress();
	}

	/**
	 * Saves the answers without submitting; the reply is handled by the modifyAnswerSheet4Patient
	 * branch and shown as a success or failure dialog.
	 */
	private void postSaveAnswer() {
		HttpClient client = getHttpClient();
		client.setServiceName("patientfile_modifyAnswerSheet4Patient");
		client.setPostParams(questionIdsWithAnswers);
		client.setPostParams("patientId", getPatientId());
		commit(client);
		showProgress();
	}

	/**
	 * Final submit; on success the reply goes through the same res check as the status check, and
	 * error 368 triggers a fresh check in onErrorCallBack.
	 */
	private void postCommitAnswer() {
		HttpClient client = getHttpClient();
		client.setServiceName("patientfile_submitHealthRecord4Patient");
		client.setPostParams(questionIdsWithAnswers);
		client.setPostParams("patientId", getPatientId());
		commit(client);
		showProgress();
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		// Error 369 on the sheet request switches to the no-write view, shows the server message
		// and sets the header from characters 5 to 9 of the formatted current time, so that string
		// must be at least ten characters long.
		if ("patientfile_showQuestionSheet4Patient".equals(actionName) && errorCode == 369) {
			showDiaryView(DIARY_UI_TYPE_NOWRITE);
			String time = DateUtils.getFormatterDate(System.currentTimeMillis(), null);
			tvName.setText(time.toString().subSequence(5, 10));
			tvSuccessedContent1.setText(msg);
		} else if ("patientfile_submitHealthRecord4Patient".equals(actionName) && errorCode == 368) {
			showTip(msg);
			checkToadayDiaryIsRecorder();
		} else if (errorCode != 0 && msg != null) {
			showTip(msg);
		}
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// A new sheet clears the old views, stores this patient as the default for getPatientName,
		// and takes the header from characters 5 to 9 of lastHealthRecordCtime. questionIds is
		// reset before updateUI because building each question appends its id.
		if ("patientfile_showQuestionSheet4Patient".equals(actionName)) {
			llContainer.removeAllViews();
			saveDiaryDefaultPaitent();
			Object obj = entity.get("lastHealthRecordCtime");
			if (obj != null) {
				tvName.setText(obj.toString().subSequence(5, 10));
			}
			obj = entity.get("questionSheetInfos");
			if (obj != null && obj instanceof List) {
				questionIds = new ArrayList<Object>();
				updateUI((List) obj);
				showDiaryView(DIARY_UI_TYPE_RECODER);
			}

		} else if ("patientfile_checkLastSubmitedHealthRecord".endsWith(actionName)
				|| "patientfile_submitHealthRecord4Patient".equals(actionName)) {
			if (errorCode == 0) {
				// A res of "0" is treated as already recorded: the form is hidden and patientId is
				// emptied. Any other res, including after a successful submit, loads the sheet
				// again.
				if ("0".equals(entity.get("res").toString())) {
					patientId = "";
					showDiaryView(DIARY_UI_TYPE_SUCCESSED);
					String time = DateUtils.getFormatterDate(System.currentTimeMillis(), null);
					tvName.setText(time.toString().subSequence(5, 10));
				} else {
					requestPatientQuestionSheet();

				}
			} else {
				// A non-zero errorCode on the check or submit reply shows the failure dialog with
				// the failed icon.
				Bundle bundle = new Bundle();
				bundle.putString("title", "提交失败！");
				bundle.putBoolean("bool", false);
				showDialog(DIALOG_CONFIRM, bundle);
			}
		} else if ("patientfile_modifyAnswerSheet4Patient".endsWith(actionName)) {

			// equals is called on the literal, so only a String "1" in res counts as saved; a
			// numeric 1 falls to the failure dialog. Both dialogs are suppressed while show is
			// false.
			if (entity != null && entity.size() > 0 && "1".equals(entity.get("res"))) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "保存成功！");
				bundle.putBoolean("bool", true);
				if (show) {
					showDialog(DIALOG_CONFIRM, bundle);
				}
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("title", "保存失败！");
				bundle.putBoolean("bool", false);
				if (show) {
					showDialog(DIALOG_CONFIRM, bundle);
				}
			}
		} else if ("uploadAttachment".endsWith(actionName)) {
			// The upload reply hides the progress row and re-enables the upload trigger, then
			// appends the returned attachmentId to the entity marked by setIsClick and refreshes
			// every attachment grid.
			setProgressLayoutVisible(false);
			findViewById(R.id.text_view).setClickable(true);
			if (entity != null && entity.size() != 0) {
				int index = entityInListEntityIndexIsClick();
				addUploadAttachmentIdNew(index, entity.get("attachmentId"));
				notiAll();
			}
		}
	}

	/**
	 * These prefs are the second and third fallbacks read by getPatientName.
	 */
	private void saveDiaryDefaultPaitent() {
		SharedPreferences.Editor editor = getSharedPreferences("curUser_cfg", MODE_PRIVATE).edit();
		editor.putString("defPatientId", getPatientId());
		editor.putString("defPatientName", getPatientName());
		editor.commit();
	}

	/**
	 * Each entry is one titled wrapper; wrappers for which createQuestionWrapper returns null are
	 * left out of the layout.
	 */
	private void updateUI(List<Map<String, Object>> entitys) {
		View view = null;
		for (Map<String, Object> map : entitys) {
			view = createQuestionWrapper(map);
			if (view != null) {
				view.setLayoutParams(getLp(R.dimen.margin_10, R.dimen.five, R.dimen.margin_10, R.dimen.five));
				llContainer.addView(view);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The trigger's tag is its question id, so setIsClick marks that question's upload entity
		// as the target before the source chooser opens.
		case R.id.text_view:
			UtilLog.e(TAG, "====lines : 346====onClick========text_view====v.getTag()===" + v.getTag());
			setIsClick(v.getTag().toString());
			showDialog(DIALOG_UPLOAD, null);
			break;
		case R.id.tv_save:
			// Re-enables the save dialogs that a context-menu delete turns off.
			show = true;
			if (checkAnswer()) {
				postSaveAnswer();
			} else {
				showTip("不可全为空！");
			}
			break;
		case R.id.tv_confirm:
			// Submit first asks for confirmation; the actual post happens in onConfirm.
			if (checkAnswer()) {
				Bundle bundle = new Bundle();
				bundle.putString("content", getResources().getString(R.string.subconfirm));
				bundle.putString("title", "操作提示");
				showDialog(DIALOG_CONFIRM_CANCEL, bundle);
			} else {
				showTip("不可全为空！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		// Built on the parent activity, the window that is actually visible; DIALOG_UPLOAD
		// replaces it with a plain list dialog.
		Dialog dialog = new Dialog(getParent(), R.style.health_confirm_dialog);
		View view = null;
		switch (id) {
		case DIALOG_UPLOAD:
			// Item positions 0, 1 and 2 are the which values dialogClickListener maps to camera,
			// gallery and earlier attachments.
			dialog = new AlertDialog.Builder(getParent()).setItems(
					new String[] { "拍照", "从手机相册选择", "从\"以前上传的图片中\"选择" }, dialogClickListener).create();
			break;
		case DIALOG_CONFIRM_CANCEL:
			view = getLayoutInflater().inflate(R.layout.new_dialog_confirm_cancel, null);
			view.findViewById(R.id.tv_cancel).setTag(DIALOG_CONFIRM_CANCEL);
			view.findViewById(R.id.tv_confirm).setTag(DIALOG_CONFIRM_CANCEL);
			((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
			((TextView) view.findViewById(R.id.tv_content)).setText(bundle.getString("content"));
			dialog.setContentView(view);
			break;
		case DIALOG_CONFIRM:
			view = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
			view.findViewById(R.id.tv_cancel).setTag(DIALOG_CONFIRM);
			// The content row is hidden when the bundle carries no "content", as with the save and
			// submit result dialogs.
			String content = bundle.getString("content");
			if (content != null) {
				view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.tv_content)).setText(bundle.getString("content"));
			} else {
				view.findViewById(R.id.tv_content).setVisibility(View.GONE);
			}
			// The bool flag picks the success or the failure icon beside the title.
			Boolean bool = bundle.getBoolean("bool");
			((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
			if (bool)
				((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.icon_successed), null, null, null);
			else
				((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.icon_failed), null, null, null);
			dialog.setContentView(view);
			break;
		default:
			dialog = super.onCreateDialog(id, bundle);
			break;
		}
		return dialog;
	}

	/**
	 * Dismisses the dialog named by the button tag and lets the user press submit again.
	 */
	public void onCancel(View v) {
		dismissDialog(Integer.parseInt(v.getTag().toString()));
		confirmButton.setClickable(true);
	}

	/**
	 * Disables submit before posting so a second confirm cannot be sent, then drops all upload
	 * entities; the posted map already holds the ids as strings.
	 */
	public void onConfirm(View v) {
		dismissDialog(Integer.parseInt(v.getTag().toString()));
		confirmButton.setClickable(false);
		postCommitAnswer();
		clearAllIds();
	}

	/**
	 * Looks up each recorded question's view by its id tag and adds an answerSheetInfos[id] entry
	 * only for non-empty answers, trying spinner, text field, single-id grid, upload layout and
	 * id-list grid in that order. Returns true when at least one answer was found, so a sheet left
	 * entirely blank is rejected.
	 */
	private boolean checkAnswer() {
		questionIdsWithAnswers = new HashMap<String, Object>();
		View view = null;
		for (Object obj : questionIds) {
			view = llContainer.findViewWithTag(obj);
			if (view != null) {
				// A spinner answer is the tag of its selected view, and only when an item past the
				// placeholder is chosen.
				if (view instanceof Spinner && checkContentIsNull((Spinner) view)) {
					questionIdsWithAnswers.put("answerSheetInfos[" + obj.toString() + "]",
							((Spinner) view).getSelectedView().getTag());
				} else {
					if (view instanceof EditText && checkContentIsNull((EditText) view)) {
						questionIdsWithAnswers.put("answerSheetInfos[" + obj.toString() + "]", ((EditText) view)
								.getText().toString().trim());
					} else {
						// A grid whose tag_first holds a single value, as set by the radio grid,
						// answers with that option id.
						if (view instanceof XGridView && view.getTag(R.id.tag_first) != null
								&& !(view.getTag(R.id.tag_first) instanceof ArrayList)) {
							questionIdsWithAnswers.put("answerSheetInfos[" + obj.toString() + "]",
									view.getTag(R.id.tag_first));
						} else {
							// An upload question answers with its entity's attachment ids joined
							// by Eutils.listToString, but only while some upload question holds at
							// least one id.
							if (view instanceof LinearLayout && getAllIds().size() > 0) {
								List<String> list = uploadEntityList.get(whichEntity(obj.toString()))
										.getUplaodAttachmentIds();
								questionIdsWithAnswers.put("answerSheetInfos[" + obj.toString() + "]",
										Eutils.listToString(list));
								UtilLog.e("abc", " ==checkAnswer= answerSheetInfos[" + obj.toString() + "] ="
										+ Eutils.listToString(list));
							} else {
								if (view instanceof XGridView && view.getTag(R.id.tag_first) != null
										&& view.getTag(R.id.tag_first) instanceof ArrayList) {
									Object o = view.getTag(R.id.tag_first);
									// An empty list, which prints as "[]", adds no answer.
									if (o != null && o instanceof List && !"[]".equals(o.toString())) {
										questionIdsWithAnswers.put("answerSheetInfos[" + obj.toString() + "]",
												Eutils.listToString((List) o));
									}
								}
							}
						}
					}
				}
			}
		}
		return (questionIdsWithAnswers.size() > 0) ? true : false;
	}

	/**
	 * Returns true when something other than the placeholder at position 0 is selected, meaning an
	 * answer exists.
	 */
	private boolean checkContentIsNull(Spinner sp) {
		if (sp.getSelectedItemPosition() != 0)
			return true;
		return false;
	}

	/**
	 * Returns true when the trimmed text is non-empty, so whitespace-only input counts as no
	 * answer.
	 */
	private boolean checkContentIsNull(EditText et) {
		if (et.getText().toString().trim().length() > 0)
			return true;
		return false;
	}

	/**
	 * Takes dimension resource ids, not pixels, and converts each one to pixels for full-width,
	 * wrap-height margins.
	 */
	private LinearLayout.LayoutParams getLp(int l, int t, int r, int b) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(getResources().getDimensionPixelSize(l), getResources().getDimensionPixelSize(t), getResources()
				.getDimensionPixelSize(r), getResources().getDimensionPixelSize(b));
		return lp;
	}

	/**
	 * The wrapper title gets a full-width colon. A single "value" map whose question cannot be
	 * built drops the whole wrapper. A "value" list skips only the unbuildable entries, so the
	 * wrapper can end up with no children.
	 */
	private View createQuestionWrapper(Map<String, Object> map) {
		View view = getLayoutInflater().inflate(R.layout.diary_question_wrapper, null);
		Object obj = map.get("wrapperName");
		((TextView) view.findViewById(R.id.tv_tip)).setText(obj == null ? "" : obj.toString() + "：");
		LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_subcontainer);
		obj = map.get("value");
		View subView = null;
		if (obj instanceof Map) {
			subView = createQuestionUI((Map<String, Object>) obj);
			if (subView == null) {
				view = null;
			} else {
				subView.setLayoutParams(getLp(R.dimen.margin_10, R.dimen.five, R.dimen.margin_10, R.dimen.five));
				llContainer.addView(subView);
			}
		} else {
			if (obj instanceof List) {
				List<Map<String, Object>> maps = (List<Map<String, Object>>) obj;
				for (Map<String, Object> submap : maps) {
					subView = createQuestionUI(submap);
					if (subView != null) {
						subView.setLayoutParams(getLp(R.dimen.margin_10, R.dimen.five, R.dimen.margin_10, R.dimen.five));
						llContainer.addView(subView);
					}
				}
			}
		}
		return view;
	}

	/**
	 * Values of a question map's "sourceType" that createQuestionUI can render; any other value
	 * produces no view.
	 */
	private final String SOURCE_TYPE_TEXT_QUESTION = "TextQuestion";
	private final String SOURCE_TYPE_UP_LOAD_QUESTION = "UploadQuestion";
	private final String SOURCE_TYPE_TEXT_AREA_QUESTION = "TextAreaQuestion";
	private final String SOURCE_TYPE_NUMERIC_QUESTION = "NumericQuestion";
	private final String SOURCE_TYPE_RADIO_QUESTION = "RadioQuestion";
	private final String SOURCE_TYPE_SINGLE_CHOICE_QUESTION = "SelectOptionQuestion";
	private final String SOURCE_TYPE_MULTIPLE_CHOICE_QUESTION = "MutipleChoiceQuestion";

	/**
	 * Dispatches on sourceType and records the question's id only when a view was built, which
	 * keeps checkAnswer from looking up questions that have no view.
	 */
	@SuppressWarnings({ "unchecked" })
	private View createQuestionUI(Map<String, Object> map) {
		Object obj = map.get("sourceType");
		View view = null;
		if (obj == null) {
			return null;
		}
		if (SOURCE_TYPE_TEXT_QUESTION.equals(obj)) {
			view = createEditText(map);
		} else if (SOURCE_TYPE_TEXT_AREA_QUESTION.equals(obj)) {
			view = createEditText(map);
		} else if (SOURCE_TYPE_RADIO_QUESTION.equals(obj)) {
			view = createGridRadioGroup(map);
		} else if (SOURCE_TYPE_SINGLE_CHOICE_QUESTION.equals(obj)) {
			view = createSpinner(map);
		} else if (SOURCE_TYPE_NUMERIC_QUESTION.equals(obj)) {
			view = createNumericEdit(map);
		} else if (SOURCE_TYPE_UP_LOAD_QUESTION.equals(obj)) {
			view = createAttacheViewNew(map);
		} else if (SOURCE_TYPE_MULTIPLE_CHOICE_QUESTION.equals(obj)) {
			view = createMultipleChoice(map);
		}
		if (view == null) {
			return null;
		}
		questionIds.add(map.get("id"));
		return view;
	}

	private View createNumericEdit(Map<String, Object> map) {
		View view = getLayoutInflater().inflate(R.layout.diary_question_numeric, null);
		Object obj = map.get("name");
		((TextView) view.findViewById(R.id.text_view)).setText(obj == null ? "" : obj.toString());
		obj = map.get("id");
		view.findViewById(R.id.et_content).setTag(obj);
		obj = map.get("answerContent");
		((EditText) view.findViewById(R.id.et_content)).setText(obj == null ? "" : obj.toString());
		// Units are shown inside full-width parentheses, and nothing at all when the map has none.
		obj = map.get("units");
		((TextView) view.findViewById(R.id.tv_unit)).setText(obj == null ? "" : "（" + obj.toString() + "）");
		return view;
	}

	/**
	 * Only called for text and text-area types, so one of the two layouts is always inflated
	 * before its children are filled.
	 */
	private View createEditText(Map<String, Object> map) {
		View view = null;
		Object obj = map.get("sourceType");
		if (obj != null) {
			if (SOURCE_TYPE_TEXT_QUESTION.equals(obj)) {
				view = getParent().getLayoutInflater().inflate(R.layout.diary_question_text_edit, null);
			} else if (SOURCE_TYPE_TEXT_AREA_QUESTION.equals(obj)) {
				view = getParent().getLayoutInflater().inflate(R.layout.diary_question_text_editarea, null);
			}
			obj = map.get("name");
			((TextView) view.findViewById(R.id.text_view)).setText(obj == null ? "" : obj.toString());
			obj = map.get("answerContent");
			((EditText) view.findViewById(R.id.et_content)).setText(obj == null ? "" : obj.toString());
			view.findViewById(R.id.et_content).setTag(map.get("id"));
		}

		return view;
	}

	/**
	 * Greys the spinner text while the "请选择" placeholder at position 0 is shown and turns it black
	 * for a real option.
	 */
	private AdapterView.OnItemSelectedListener selectorListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
			View view = selectedView.findViewById(R.id.tv_spinner);
			if (position == 0 && view != null) {
				((TextView) view).setTextColor(getResources().getColor(R.color.aphagray));
			} else if (position != 0 && view != null) {
				((TextView) view).setTextColor(getResources().getColor(R.color.black));
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	private View createSpinner(Map<String, Object> map) {
		View view = getParent().getLayoutInflater().inflate(R.layout.diary_question_single_choice, null);
		Object obj = map.get("name");
		((TextView) view.findViewById(R.id.text_view)).setText(obj == null ? "" : obj.toString() + "：");
		Spinner sp = (Spinner) view.findViewById(R.id.sp);
		obj = map.get("id");
		sp.setTag(obj);
		// The placeholder is inserted at index 0 of the server's own options list, so option
		// positions shift by one and position 0 means unanswered. For example, with options A and
		// B where B is checked, the list becomes placeholder, A, B and getSelectedIndex preselects
		// 2.
		obj = map.get("options");
		if (obj != null && obj instanceof List) {
			List<Map<String, Object>> maps = (List<Map<String, Object>>) obj;
			HashMap<String, Object> temp = new HashMap<String, Object>();
			temp.put("name", "请选择");
			maps.add(0, temp);
			DiarySpinnerAdapter adapter = new DiarySpinnerAdapter(getParent(), maps, "name");
			sp.setAdapter(adapter);
			sp.setOnItemSelectedListener(selectorListener);
			sp.setSelection(getSelectedIndex(maps));
		}
		return view;
	}

	/**
	 * (3)多选按钮：使用X宫格单选的布局，可以多选。
	 */
	private View createMultipleChoice(final Map<String, Object> map) {
		// Tapping an option toggles its own "checked" flag through changeChecked, and the adapter
		// is built in multiple mode.
		View view = getLayoutInflater().inflate(R.layout.diary_question_multiple_choice, null);
		GridView gv = (GridView) view.findViewById(R.id.gv);
		TextView tv = (TextView) view.findViewById(R.id.text_view);
		Object tip = map.get("name");
		tv.setText(tip == null ? "" : tip.toString());
		Object obj = map.get("id");
		gv.setTag(obj);
		obj = map.get("options");
		if (obj != null && obj instanceof List) {
			final List<Object> listMaps = (List<Object>) obj;
			final DiaryRecorderRadioChoiceAdapter adapter = new DiaryRecorderRadioChoiceAdapter(getParent(), listMaps,
					null, true);
			gv.setAdapter(adapter);
			final List<Map<String, Object>> gvIds = new ArrayList<Map<String, Object>>();
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					changeChecked(listMaps, adapter, position, true);
				}

			});
		}
		return view;
	}

	// 返回第一个已选中选项的下标，没有则返回0
	private int getSelectedIndex(List<Map<String, Object>> maps) {
		for (int i = 0; i < maps.size(); i++) {
			Object obj = maps.get(i).get("checked");
			// Any non-empty "checked" value counts as selected; changeChecked clears a flag by
			// writing an empty string.
			if (obj != null && obj.toString().length() > 0)
				return i;
		}
		return 0;
	}

	/**
	 * (2)单选按钮：单选按钮使用X宫格的展示效果。
	 */
	private View createGridRadioGroup(final Map<String, Object> map) {
		View view = getLayoutInflater().inflate(R.layout.diary_question_radio_group, null);
		final GridView gv = (GridView) view.findViewById(R.id.gv);
		TextView tv = (TextView) view.findViewById(R.id.text_view);
		Object tip = map.get("name");
		tv.setText(tip == null ? "" : tip.toString());
		Object obj = map.get("id");
		gv.setTag(obj);
		obj = map.get("options");
		if (obj != null && obj instanceof List) {
			final List<Object> listMaps = (List<Object>) obj;
			final DiaryRecorderRadioChoiceAdapter adapter = new DiaryRecorderRadioChoiceAdapter(getParent(), listMaps,
					null, false);
			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Stores the tapped option's id under tag_first, which checkAnswer reads as
					// this question's answer, before the checked flags are redrawn.
					gv.setTag(R.id.tag_first, ((Map) listMaps.get(position)).get("id"));
					changeChecked(listMaps, adapter, position, false);
				}
			});
		}
		return view;
	}

	/**
	 * In single mode every option's flag is cleared before the tapped one is set, so exactly one
	 * stays checked; in multiple mode only the tapped flag flips. For example, tapping a checked
	 * option in multiple mode sets it back to "". The adapter is notified in both modes.
	 */
	@SuppressWarnings("unchecked")
	protected void changeChecked(List<Object> listMaps, DiaryRecorderRadioChoiceAdapter adapter, int position,
			boolean multiple) {
		if (!multiple) {
			Iterator<?> iterator = listMaps.iterator();
			while (iterator.hasNext()) {
				((Map<String, Object>) iterator.next()).put("checked", "");
			}
			((Map<String, Object>) listMaps.get(position)).put("checked", "checked");
		} else {
			Object checked = ((Map<String, Object>) listMaps.get(position)).get("checked");
			if (checked != null && checked.toString().length() != 0) {
				((Map<String, Object>) listMaps.get(position)).put("checked", "");
			} else {
				((Map<String, Object>) listMaps.get(position)).put("checked", "checked");
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * One entity per upload question, holding the question map, its attachment id list, its grid
	 * adapter, its progress row and the isClick marker that setIsClick manages.
	 */
	ArrayList<UpLoadImageEntity> uploadEntityList = new ArrayList<UpLoadImageEntity>();

	/**
	 * (7)附件上传：因为多个附件上传要同时处理，故需要对附件进行区分。
	 */
	private View createAttacheViewNew(Map<String, Object> map) {
		// The entity is appended before the lookup so whichEntity can find it by the question id.
		UpLoadImageEntity uploadEntity = new UpLoadImageEntity();
		uploadEntity.setValue(map);
		uploadEntityList.add(uploadEntity);
		int index = whichEntity(map.get("id").toString());
		UpLoadImageEntity uploadEntity1 = uploadEntityList.get(index);
		View view = getLayoutInflater().inflate(R.layout.diary_question_upload, null);

		TextView text_view;
		text_view = (TextView) view.findViewById(R.id.text_view);
		View proView = view.findViewById(R.id.layout_upload);
		uploadEntity1.setView(proView);
		text_view.setTag(map.get("id"));
		text_view.setOnClickListener(this);
		if (map != null) {
			Object obj = map.get("name");
			text_view.setText(obj == null ? "" : obj.toString());
			obj = map.get("id");
			view.setTag(obj);
			obj = map.get("answerContent");

			XGridView gv = (XGridView) view.findViewById(R.id.local_gridview);

			UtilLog.e("abc", " === id = " + map.get("id") + "  == map.get(\"answerContent\") == "
					+ obj);
			if (obj != null && obj.toString().length() > 0) {
				// Ids already saved for this question arrive as a comma-separated answerContent
				// and replace the entity's id list before the grid adapter is created over that
				// list.
				addAllUploadAttachmentId(map.get("id").toString(), obj.toString().split(","));
			}
			// Cell width for four grid columns: screen width minus 40dp, twice 5dp and five times
			// 3dp, divided by 4. With a 1080 px screen where those convert to 120, 15 and 9 px,
			// that is (1080 − 120 − 30 − 45) / 4 = 221 px, truncated.
			final int width = (Consts.widthPixels - Eutils.dip2px(40) - Eutils.dip2px(5) * 2 - Eutils.dip2px(3) * 5) / 4;
			LocalAttachmentListAdapter localAttachmentListAdapter = new LocalAttachmentListAdapter(this,
					uploadEntity1.getUplaodAttachmentIds(), gv, width);
			uploadEntity1.setLocalAttachmentListAdapter(localAttachmentListAdapter);
			uploadEntity1.setClick(uploadentityIsClickTrue(index));
			uploadEntityList.remove(index);
			uploadEntityList.add(index, uploadEntity1);
			gv.setTag(map.get("id"));
			gv.setAdapter(localAttachmentListAdapter);
			gv.setOnItemClickListener(attachmentClickListener);
			// A long press on an attachment opens the delete menu built in onCreateContextMenu.
			registerForContextMenu(gv);
		}
		return view;
	}

	/**
	 * The grid's tag is the question id, so it selects the entity, and the tapped position indexes
	 * that entity's id list to open the single attachment with a fixed model value.
	 */
	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Adapter adapter = parent.getAdapter();
			UtilLog.e("abc", "=====attachmentClickListener========view.getTag()=========adapter============"
					+ adapter.getItem(position).toString());
			UtilLog.e("abc", "=====attachmentClickListener========view.getTag()===========ids==========" + view.getTag());
			UtilLog.e("abc", "=====attachmentClickListener========parent.getTag()=====================" + parent.getTag());
			UtilLog.e("abc", position + "==whichEntity(parent.getTag())===" + whichEntity(parent.getTag().toString())
					+ " parent.getTag().toString() = " + parent.getTag().toString());
			UtilLog.e("abc", position + "==whichEntity(adapter.getItem(position))===" + whichEntity(adapter.getItem(position).toString())
					+ " adapter.getItem(position).toString() = " + adapter.getItem(position).toString());
			UpLoadImageEntity en = uploadEntityList.get(whichEntity(parent.getTag().toString()));
			String attachmentId = en.getUplaodAttachmentIds().get(position);
			UtilLog.e("abc", "  Intent putExtra attachmentId ==    " + attachmentId);
			Intent intent = new Intent(DiaryRecoderActivity.this, MyAttachmentActivity.class);
			intent.putExtra("attachmentId", attachmentId);
			intent.putExtra("model", 65412);
			startActivity(intent);
		}
	};

	/**
	 * Gates the save result dialogs; turned off by a context-menu delete and back on when save is
	 * pressed.
	 */
	private boolean show = true;

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		UtilLog.e("abc", "==111===onCreateContextMenu=======v.getTag()=====================" + v.getTag());
		// The view is the attachment grid, whose tag is its question id.
		entityListInMenuIndexId = v.getTag().toString();
		menu.add("删除");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		UtilLog.e("abc", "==111====onContextItemSelected=======v.getTag()=======contextMenuInfo=========" + contextMenuInfo);

		// Marks the grid's entity as the click target before removing the id at the long-pressed
		// position.
		UpLoadImageEntity en = uploadEntityList.get(whichEntity(entityListInMenuIndexId));
		setIsClick(entityListInMenuIndexId);
		Object id = en.getLocalAttachmentListAdapter().getItem(contextMenuInfo.position);
		if (id != null) {
			// Removes by value, so only the first equal id string leaves the list.
			en.getUplaodAttachmentIds().remove(id);
			en.getLocalAttachmentListAdapter().notifyDataSetChanged();
			show = false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back presses are handed to the hosting activity.
		getParent().onBackPressed();
	}

	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Set before any choice so the resume after returning from the picker does not reset
			// the form.
			isFromAttache = true;
			if (which == 0) {
				// The camera starts only after the permission is granted; a denial does nothing.
				PermissionUtil.getInstance().requestCamera(DiaryRecoderActivity.this, new OnPermissionListener() {
					@Override
					public void onGranted() {
						startIntentCamera();
					}
					@Override
					public void onDenied() {
					}
				});
			}
			if (which == 1) {
				startIntentImage();
			}
			if (which == 2) {
				startIntentAttachmentList();
			}
		}
	};
	/**
	 * Target file for the camera output, or the file resolved from a gallery pick; uploadImage
	 * sends whatever it points to.
	 */
	private File imageFile;
	private PostFileClient postFileClient;

	private void startIntentCamera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Names the photo by capture time and exposes it through a content Uri for the camera
			// app. The camera is started from the parent activity, and onParentActivityResult
			// receives the result.
			String fileName = Str.Formatter.dateTime("yyyyMMdd_HHmmss", System.currentTimeMillis()) + ".jpg";
			imageFile = AppDir.External.IMAGES.createNewFile(DiaryRecoderActivity.this, fileName);
			Uri imageFileUri = AppDir.Provider.fileToUri(DiaryRecoderActivity.this, imageFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
			getParent().startActivityForResult(intent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
		} else {
			showTip("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}
	}

	private void startIntentImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Sends the marked entity's current ids as "attachIds"; relies on a text_view click having
	 * marked an entity, otherwise the lookup index would be -1.
	 */
	private void startIntentAttachmentList() {
		Intent intent = new Intent(DiaryRecoderActivity.this, MyAttachmentListActivity.class);
		intent.putExtra("model", 65409);
		ArrayList<String> list = uploadEntityList.get(entityInListEntityIndexIsClick()).getUplaodAttachmentIds();
		intent.putStringArrayListExtra("attachIds", list == null ? null : list);
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * The post client is created once and reused, so later uploads keep the same callback and
	 * progress listener; only the file and userId are reset before each async post, and the
	 * progress row is shown.
	 */
	private void uploadImage() {
		if (imageFile == null) {
			showTip("读取图片文件失败");
		} else {
			if (postFileClient == null) {
				postFileClient = new PostFileClient();
				postFileClient.setCallBack(this);
				postFileClient.setFileProgress(postFileProgress);
			}
			postFileClient.setPostFile(imageFile);
			postFileClient.setPostParam("userId", User.newInstance().getUserId());
			postFileClient.asyncPost();
			setProgressLayoutVisible(true);
		}
	}

	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
		@Override
		public void onPregress(int gress) {
			// The upload trigger stays disabled while progress arrives, until the upload reply or
			// a cancel re-enables it.
			findViewById(R.id.text_view).setClickable(false);

			if (progressBar == null) {
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			// The bar is looked up on the first report and cached; the label shows the raw value
			// with a percent sign, so 42 reads "42%".
			progressBar.setProgress(gress);
			((TextView) findViewById(R.id.tv_progress)).setText(gress + "%");
		}
	};

	/**
	 * Toggles the progress row of whichever entity is marked as clicked, so setIsClick must
	 * already have run.
	 */
	private void setProgressLayoutVisible(boolean visible) {
		View v = uploadEntityList.get(entityInListEntityIndexIsClick()).getView();
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
		super.onParentActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A result under this code hides the sheet, takes the returned patient name, re-runs
			// the submitted check and drops all upload entities.
			if (requestCode == 65281) {
				sv.setVisibility(View.GONE);
				if (data != null) {
					patientName = data.getStringExtra("patientName");// 就诊人
				}
				checkToadayDiaryIsRecorder();
				if (getAllIds() != null) {
					clearAllIds();
				}
			} else if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE) {
				// The camera wrote into imageFile, chosen before launch, so the file is uploaded
				// directly.
				uploadImage();
			} else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// A gallery Uri is turned into a file, and the upload proceeds only when
						// that file exists and is a regular file.
						imageFile = ImageUtils.transUri(this, data.getData());
						if (imageFile == null || !imageFile.exists() || !imageFile.isFile()) {
							showTip("读取图片失败");
						} else {
							uploadImage();
						}
					} else {
						showTip("读取图片失败");
					}
				}
			} else if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE && data != null
					&& data.getExtras() != null) {
				// Ids picked from earlier attachments are merged into the marked question's list.
				int index = entityInListEntityIndexIsClick();
				addIds(index, data.getStringArrayListExtra("ids"));
			}
		}
	}

	/**
	 * Ignores a -1 index and null or empty ids, so an upload reply with no id or no marked entity
	 * adds nothing.
	 */
	private void addUploadAttachmentIdNew(int id, Object object) {
		UtilLog.e("abc", " ===addUploadAttachmentIdNew======= id = " + id);
		
		if (id != -1 && object != null && object.toString().length() > 0) {
			uploadEntityList.get(id).getUplaodAttachmentIds().add(object.toString());
		}
	}

	/**
	 * Replaces the question's id list with the split ids. When no entity matches, a new entity is
	 * appended holding only the ids.
	 */
	private void addAllUploadAttachmentId(String mapId, String[] ids) {
		ArrayList<String> slist = toArrayList(ids);
		int index = whichEntity(mapId);

		if (index == -1) {
			UpLoadImageEntity enEm = new UpLoadImageEntity();
			enEm.clearIds();
			enEm.setUplaodAttachmentIds(slist);
			uploadEntityList.add(enEm);
		} else {
			UpLoadImageEntity en = uploadEntityList.get(index);
			en.setUplaodAttachmentIds(slist);
			en.setClick(uploadentityIsClickTrue(index));
			uploadEntityList.remove(index);
			uploadEntityList.add(index, en);
		}
	}

	private ArrayList<String> toArrayList(String[] ids) {
		ArrayList<String> slist = new ArrayList<String>();
		for (String s : ids) {
			slist.add(s);
		}
		return slist;
	}

	/**
	 * Hides the progress row, cancels any running post and lets the user start another upload.
	 */
	public void cancelUploadClick(View v) {
		setProgressLayoutVisible(false);
		if (postFileClient != null) {
			postFileClient.cancel();
		}
		findViewById(R.id.text_view).setClickable(true);
	}

	/**
	 * Any upload still running is cancelled whenever the activity pauses.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (postFileClient != null) {
			postFileClient.cancel();
		}
	}

	// 显示小黑条
	@SuppressWarnings("unchecked")
	public void isShowNote(boolean isOpen) {
		// Only acts when called with true: the notice bar is hidden and then shown again only when
		// SharePreUtil reports news. Tapping it hides it and marks the news as read.
		if (isOpen) {
			((LinearLayout) findViewById(R.id.ll_layout)).setVisibility(View.GONE);
			boolean isshow = SharePreUtil.isNews(mContext);
			if (isshow) {
				((LinearLayout) findViewById(R.id.ll_layout)).setVisibility(View.VISIBLE);
				String dcoName = (String) SharePreUtil.getMySP(mContext, "SP_FILE_NAME_DIARY", "dcoName", String.class);
				((TextView) findViewById(R.id.tv_shwo_news_diary)).setText(dcoName + getString(R.string.doc_note_diary));
				((LinearLayout) findViewById(R.id.ll_layout)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UtilLog.e(TAG, "======================setOnClickListener");
						v.setVisibility(View.GONE);
						SharePreUtil.changeToRead(mContext);
					}
				});
			} else {
				UtilLog.e(TAG, "=============  isshow = " + isshow);
			}
		}
	}

	/**
	 * Adds only ids not already in the entity's list and then refreshes every grid. For example,
	 * existing 1, 2 plus picked 2, 3 gives 1, 2, 3; repeats inside the picked list itself are not
	 * filtered.
	 */
	private void addIds(int index, ArrayList<String> listIds) {
		ArrayList<String> arlist = uploadEntityList.get(index).getUplaodAttachmentIds();
		ArrayList<String> temlist = new ArrayList<String>();
		for (String s : listIds) {
			if (!arlist.contains(s)) {
				temlist.add(s);
			}
		}
		uploadEntityList.get(index).getUplaodAttachmentIds().addAll(temlist);
		notiAll();
	}

	/**
	 * Sets isClick on the entity whose question id matches and clears it on all others, so
	 * entityInListEntityIndexIsClick then returns that entity.
	 */
	public void setIsClick(String id) {
		for (int i = 0; i < uploadEntityList.size(); i++) {
			UpLoadImageEntity en = uploadEntityList.get(i);
			String sa = en.getValue().get("id").toString();
			if (sa.equals(id) || Long.valueOf((sa)) == Long.valueOf((id))) {
				en.setClick(true);
			} else {
				en.setClick(false);
			}
		}

	}

	/**
	 * Flattens every upload question's ids into one new list; checkAnswer only tests whether it is
	 * empty.
	 */
	public ArrayList<String> getAllIds() {
		ArrayList<String> list = new ArrayList<String>();
		for (UpLoadImageEntity en : uploadEntityList) {
			for (String s : en.getUplaodAttachmentIds()) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * Drops every upload entity, so grids built earlier no longer map to any entity until the
	 * sheet is rebuilt.
	 */
	private void clearAllIds() {
		if (uploadEntityList != null && uploadEntityList.size() > 0) {
			uploadEntityList.clear();
		}
	}

	/**
	 * Returns the first marked entity or -1; callers index the list with the result directly.
	 */
	private int entityInListEntityIndexIsClick() {
		for (int i = 0; i < uploadEntityList.size(); i++) {
			if (uploadEntityList.get(i).isClick) {
				return i;
			}
		}
		return -1;
	}

	boolean uploadentityIsClickTrue(int index) {
		return uploadEntityList.get(index).isClick;// 用多个分别记录判断上传是否点击过
	}

	/**
	 * Returns the first entity whose question id equals the given id, either as text or
	 * numerically, so "007" and "7" match. Returns -1 when none matches or the list is empty.
	 */
	private int whichEntity(String id) {
		if (uploadEntityList != null && uploadEntityList.size() >= 1) {
			UtilLog.e("abc", "   whichEntity  id ===== " + id);
			for (int i = 0; i < uploadEntityList.size(); i++) {
				UpLoadImageEntity en = uploadEntityList.get(i);
				String s1 = en.getValue().get("id").toString();
				UtilLog.e("abc", " for  whichEntity  s1 ===== " + s1);
				if (s1.equals(id) || Long.parseLong(s1) == Long.parseLong(id)) {
					UtilLog.e("abc", "   whichEntity  i1 ===== " + i);
					return i;
				} else {
					// Falls back to the question's comma-separated answerContent, so an attachment
					// id already saved on a question also resolves to that question's index. A
					// question without answerContent is skipped here.
					if (en.getValue().get("answerContent") != null && Arrays.asList(en.getValue().get("answerContent").toString().split(",")).contains(id)) {
						UtilLog.e("abc", "   whichEntity  i2 ===== " + i);
						return i;
					}
				}
			}
			UtilLog.e("abc", "   whichEntity  i3 ===== " + -1);
		}
		return -1;
	}

	/**
	 * Refreshes every upload grid that has an adapter, since an id change may target any question.
	 */
	public void notiAll() {
		for (UpLoadImageEntity en : uploadEntityList) {
			if (en.getLocalAttachmentListAdapter() != null) {
				en.getLocalAttachmentListAdapter().notifyDataSetChanged();
			}
		}

	}
}
