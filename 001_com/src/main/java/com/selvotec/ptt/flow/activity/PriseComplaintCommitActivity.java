/*
 * Shows a praise or complaint form whose sections are built from a server template, and submits
 * the user's labels, text, voice recordings and photos. onViewCreated reads the launch extras,
 * then getData fetches the template and shows or hides the label, text and photo sections.
 * Pressing commit runs startUpload, which validates the form, uploads recorded voices and then
 * local photos while collecting their ids in mAttachmentOption, and finally withOutPicCommit posts
 * the form. A successful post may show a server-defined dialog whose buttons post events and close
 * the activity with RESULT_OK.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData_n;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.uploader.AttachmentOption;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.base.UploadManager;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.ptt.flow.AudioRecorderDialog.CommonAudioPlayer;
import com.selvotec.ptt.flow.AudioRecorderDialog.SayToMemberDialogFragment;
import com.selvotec.ptt.flow.AudioRecorderDialog.SayToMemberFirstStepFragment;
import com.selvotec.feedback.entities.PriseCommitEntity;
import com.selvotec.ptt.flow.entity.PriseComplaintCommitEntity;
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;
import com.tencent.mars.xlog.FileLogUploader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PriseComplaintCommitActivity extends BaseActivity implements FragmentShowData_n.IFragmentShowData, UploadManager.UploadRequest, View.OnClickListener
{
	@InjectView(R.id.rl_service)
	RelativeLayout rl_service;
	@InjectView(R.id.tv_service_title)
	TextView tv_service_title;
	@InjectView(R.id.tv_service_desc)
	TextView tv_service_desc;
	@InjectView(R.id.fl_type)
	TagFlowLayout fl_type;
	@InjectView(R.id.rl_content)
	RelativeLayout rl_content;
	@InjectView(R.id.tv_change)
	TextView tv_change;
	@InjectView(R.id.tv_content_title)
	TextView tv_content_title;
	@InjectView(R.id.et_content)
	EditText et_content;
	@InjectView(R.id.iv_microphone)
	ImageView iv_microphone;
	@InjectView(R.id.ll_voice_container)
	LinearLayout ll_voice_container;
	@InjectView(R.id.rl_et)
	RelativeLayout rl_et;
	@InjectView(R.id.rl_voice)
	RelativeLayout rl_voice;
	@InjectView(R.id.tv_reset)
	TextView tv_reset;
	@InjectView(R.id.rl_photo)
	RelativeLayout rl_photo;
	@InjectView(R.id.tv_photo)
	TextView tv_photo;
	@InjectView(R.id.tv_photo_desc)
	TextView tv_photo_desc;
	@InjectView(R.id.tv_photo_note)
	TextView tv_photo_note;
	@InjectView(R.id.bt_commit)
	Button bt_commit;
	@InjectView(R.id.ll_yellowhint)
	LinearLayout llYellowHint;
	@InjectView(R.id.tv_yellowhint)
	TextView tvYellowHint;

	/**
	 * Sent only with the submit request, never with the template request.
	 */
	private String spaceId;
	private String mSourceType;
	private String mEvaluateType;
	private String mEvaluateItemType;
	private String mSourceId;
	private String mProviderType;
	private String mProviderId;
	private String mPatientId;
	public static final String FLOW = "flow";
	public static final String DOCTOR = "doctor";
	public static final String PROPOSAL = "proposal";
	private IFlyTekDialog iFlyTekDialog;
	private UploadProgressDialog mProgressDialog;
	/**
	 * Null until a template with a label module arrives. Each item's isSelected flag is the
	 * selection that getLables reports, and whether the list is null decides which checks
	 * startUpload applies.
	 */
	private ArrayList<PriseComplaintCommitEntity.Items> lableItems;
	private SupplyDataHelper supplyDataHelper;
	/**
	 * Built up during one submit. setResList and onSuccess append comma-separated image ids,
	 * uploadVoice sets the voice attachments, and withOutPicCommit sends the whole object as JSON.
	 */
	private AttachmentOption mAttachmentOption = new AttachmentOption();
	private ArrayList<BaseEntity> baseEntities;
	private TitleBarLayout.TitleBar mTitleBar;
	/**
	 * Recordings currently attached to the form. addVoice replaces its contents, tv_reset hands it
	 * to the recording dialog, and a non-empty list makes startUpload upload voices first.
	 */
	private ArrayList<VoiceEntity> tempList = new ArrayList<>();
	private SayToMemberDialogFragment mSayToMemberDialogFragment;
	private UploadResManager mUploadResManager;
	private UploadManager mUploadManager;

	@Override
	protected void onViewCreated(View view)
	{
		// Binding has to happen before any of the view fields is used below.
		ButterKnife.inject(this);
		// The keys match those written by startActivity; a missing extra leaves its field null.
		spaceId = getIntent().getStringExtra("spaceId");
		mSourceType = getIntent().getStringExtra("sourceType");
		mEvaluateType = getIntent().getStringExtra("evaluateType");
		mEvaluateItemType = getIntent().getStringExtra("evaluateItemType");
		mSourceId = getIntent().getStringExtra("sourceId");
		mProviderType = getIntent().getStringExtra("providerType");
		mProviderId = getIntent().getStringExtra("providerId");
		mPatientId = getIntent().getStringExtra("patientId");
		supplyDataHelper = new SupplyDataHelper();
		iv_microphone.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		tv_reset.setOnClickListener(this);
		RecordingHelperManager.initDownloader();
		// evaluateType "1" and "2" select the praise or complaint analytics event; any other value
		// logs nothing.
		if ("1".equals(mEvaluateType))
		{
			UmengUtil.umengClick(this, "praiseandcomplaint_praisesubmit_vist");
		}
		else if ("2".equals(mEvaluateType))
		{
			UmengUtil.umengClick(this, "praiseandcomplaint_complaintsubmit_vist");
		}
		getData();
		et_content.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{
				// Caps the text at 500 characters. A 520-character paste, for example, is cut to
				// its first 500 characters and the cursor moves to the end. The setText call fires
				// this listener again, but the length is then 500, so the branch is not entered a
				// second time.
				if (charSequence != null && charSequence.toString().length() > 500)
				{
					ToastUtil.longShow("最多500个字哦");
					et_content.setText(charSequence.toString().substring(0, 500));
					et_content.setSelection(et_content.getText().toString().length());
				}
			}

			@Override
			public void afterTextChanged(Editable editable)
			{

			}
		});
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
	{
		mTitleBar = titlebar;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_praise_complaint_commit;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// The soft keyboard is hidden before the listening dialog, which is bound to
			// et_content, starts.
			case R.id.iv_microphone:
				if ("1".equals(mEvaluateType))
				{
					UmengUtil.umengClick(this, "praiseandcomplaint_praisesubmit_speak");
				}
				KeyboardUtils.hideSoftInput(this);
				showTalkDialog();
				break;
			case R.id.bt_commit:
				// isFastDoubleClick filters rapid repeat taps. startUpload also disables the
				// button until the request ends.
				if (!supplyDataHelper.isFastDoubleClick())
				{
					startUpload();
				}
				break;
			case R.id.tv_change:
				if (!Utils.isFastClick())
				{
					// From voice mode this only switches the view back to text and keeps tempList.
					// From text mode it opens the recording dialog with an empty list, and the
					// switch to voice mode happens later in addVoice.
					if (rl_voice.getVisibility() == View.VISIBLE)
					{
						rl_voice.setVisibility(View.GONE);
						tv_change.setText("换成语音留言");
						rl_et.setVisibility(View.VISIBLE);
					}
					else
					{
						if (mSayToMemberDialogFragment == null)
						{
							mSayToMemberDialogFragment = new SayToMemberDialogFragment();
						}
						mSayToMemberDialogFragment.setList(null);
						mSayToMemberDialogFragment.show(getSupportFragmentManager(), "SayToMember");
					}
				}
				break;
			case R.id.tv_reset:
				if (!Utils.isFastClick())
				{
					if (mSayToMemberDialogFragment == null)
					{
						mSayToMemberDialogFragment = new SayToMemberDialogFragment();
					}
					// Reopens the recording dialog with the current recordings. The same fragment
					// instance is reused each time it opens.
					mSayToMemberDialogFragment.setList(tempList);
					mSayToMemberDialogFragment.show(getSupportFragmentManager(), "SayToMember");
				}
				break;
			default:
				break;
		}
	}

	private void showTalkDialog()
	{
		// The dialog is created once and bound to et_content.
		if (iFlyTekDialog == null)
		{
			iFlyTekDialog = new IFlyTekDialog(this, et_content);
		}
		iFlyTekDialog.beginListen();
	}

	private void getData()
	{
		// With no network the request is skipped and status 4 is set, the same status that a
		// failed or contentless response ends in.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setStatus(4);
			return;
		}
		else
		{
			setStatus(2);
		}
		// pageLevel is fixed at 3; the other parameters come straight from the launch extras.
		RequestBuilder builder = new RequestBuilder();
		builder.api("advice_getAdviceTemplate");
		builder.put("sourceType", mSourceType);
		builder.put("pageLevel", "3");
		builder.put("evaluateType", mEvaluateType);
		builder.put("evaluateItemType", mEvaluateItemType);
		builder.put("sourceId", mSourceId);
		builder.put("providerType", mProviderType);
		builder.put("providerId", mProviderId);
		builder.put("patientId", mPatientId);
		builder.request(new RequestCallbackV3<PriseComplaintCommitEntity>()
		{
			@Override
			public void onSuccess(APIRequest request, PriseComplaintCommitEntity entity)
			{
				// Status 4 is set first and replaced by 3 only when content is present, so a
				// response without content ends like a failure.
				setStatus(4);
				if (entity.content != null)
				{
					setStatus(3);
					mTitleBar.setTitle(entity.content.title);
					if(!TextUtils.isEmpty(entity.content.tipMsg)){
						llYellowHint.setVisibility(View.VISIBLE);
						tvYellowHint.setText(entity.content.tipMsg);
					}
					// Each absent module hides its section, and each present module fills the
					// texts of its section from the template.
					if (entity.content.labelModule != null)
					{
						rl_service.setVisibility(View.VISIBLE);
						tv_service_title.setText(entity.content.labelModule.title);
						tv_service_desc.setText(entity.content.labelModule.subTitle);
						lableItems = entity.content.labelModule.items;
						initFlowLayout(entity.content.labelModule.multiCnt);
					}
					else
					{
						rl_service.setVisibility(View.GONE);
					}
					if (entity.content.inputModule != null)
					{
						rl_content.setVisibility(View.VISIBLE);
						tv_content_title.setText(entity.content.inputModule.title);
						et_content.setHint(entity.content.inputModule.content);
					}
					else
					{
						rl_content.setVisibility(View.GONE);
					}
					if (entity.content.imageModule != null)
					{
						rl_photo.setVisibility(View.VISIBLE);
						tv_photo.setText(entity.content.imageModule.title);
						tv_photo_desc.setText(entity.content.imageModule.subTitle);
						tv_photo_note.setText(entity.content.imageModule.content);
						// The picker fragment is configured only when the photo section is shown.
						initPhoto();
					}
					else
					{
						rl_photo.setVisibility(View.GONE);
					}
					// A non-empty complaintMsg opens a dialog that cannot be cancelled and whose
					// only button closes the activity.
					if(!TextUtils.isEmpty(entity.content.complaintMsg)){
						showRepeatCommitDialog(entity.content.complaintMsg);
					}
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				setStatus(4);
			}

			@Override
			public Class<PriseComplaintCommitEntity> getClazz()
			{
				return PriseComplaintCommitEntity.class;
			}
		});
	}
	/**
	 * The popup shown after a successful submit; onDialogButtonClick dismisses it.
	 */
	private GeneralDialog dialog = null;

	private void initFlowLayout(String multiCnt)
	{
		// The tag view and the click handler share this limit. With maxSelect 2 and two tags
		// already on, a third tap shows a toast. With maxSelect 1, tapping another tag moves the
		// single selection. A limit of 0 or less lets no tag be selected.
		final int maxSelect = Str.toInt(multiCnt);
		if (lableItems == null || lableItems.size() == 0)
		{
			fl_type.setVisibility(View.GONE);
			return;
		}
		fl_type.setMaxSelectCount(maxSelect);
		fl_type.setIsReverseSelected(true);
		fl_type.setFlowTagSelectedColor(R.color.blue_48aeff);
		fl_type.setFlowTagUnSelectedColor(R.color.common_646464);
		fl_type.setMarginTop(ACommonHelper.dp2px(this, 15));
		fl_type.setMarginLeft(ACommonHelper.dp2px(this, 10));
		final LayoutInflater mInflater = LayoutInflater.from(this);
		final TagAdapter tagAdapter = new TagAdapter<PriseComplaintCommitEntity.Items>(lableItems)
		{

			@Override
			public View getView(FlowLayout parent, int position, PriseComplaintCommitEntity.Items items)
			{
				TextView tv = (TextView) mInflater.inflate(R.layout.activity_service_flow_item, fl_type, false);
				// The label text is read from lableItems by position.
				tv.setText(lableItems.get(position).content);
				return tv;
			}
		};
		fl_type.setAdapter(tagAdapter);
		fl_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
		{
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent)
			{
				// A tap on a selected tag clears it in both the adapter and the item flag. The two
				// must change together, because the adapter's count enforces the limit while the
				// flags feed getLables.
				if (lableItems.get(position).isSelected)
				{
					tagAdapter.removeSelectedList(position);
					lableItems.get(position).isSelected = false;
					return true;
				}
				if (tagAdapter.mCheckedPosList.size() < maxSelect)
				{
					tagAdapter.setSelectedList(position);
					lableItems.get(position).isSelected = true;
				}
				else
				{
					if (maxSelect == 1)
					{
						// reSetSelect clears every flag before the new one is set, so only the
						// tapped item stays flagged.
						reSetSelect();
						tagAdapter.setSelectedPos(position);
						lableItems.get(position).isSelected = true;
					}
					else
					{
						ToastUtil.longShow("最多可选" + maxSelect + "个");
					}
				}
				return true;
			}
		});
	}

	/**
	 * Receives the finished recordings, switches the form to voice mode, copies the list into
	 * tempList, closes the recording dialog and rebuilds one player row per recording.
	 * mSayToMemberDialogFragment must already exist, which holds once tv_change or tv_reset has
	 * opened the dialog.
	 */
	public void addVoice(ArrayList<VoiceEntity> voiceList)
	{
		tv_change.setText("换成文字留言");
		rl_et.setVisibility(View.GONE);
		rl_voice.setVisibility(View.VISIBLE);
		// Because the items are copied into tempList, later changes to the caller's list do not
		// alter what gets uploaded.
		tempList.clear();
		tempList.addAll(voiceList);
		mSayToMemberDialogFragment.dismiss();
		ll_voice_container.removeAllViews();
		for (int i = 0; i < voiceList.size(); i++)
		{
			addVoiceView(voiceList.get(i).time, voiceList.get(i).url, i);
		}
	}

	private void addVoiceView(String time, String filePath, int index)
	{
		View contentView = LayoutInflater.from(this).inflate(R.layout.club_play_view, null);
		TextView tv_image_bg = (TextView) contentView.findViewById(R.id.tv_image_bg);
		// The background width grows with the duration: time "10" gives 10 * 2 + 120 = 140 dp, at
		// a height of 40 dp. time must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ACommonHelper.dp2px(this, Integer.valueOf(time) * 2 + 120), ACommonHelper.dp2px(this, 40));
		tv_image_bg.setLayoutParams(params);
		contentView.setTag(index);
		RelativeLayout btn_play = (RelativeLayout) contentView.findViewById(R.id.btn_play);
		final TextView tv_voice_hint = (TextView) contentView.findViewById(R.id.tv_voice_hint);
		TextView tv_delete_voice = (TextView) contentView.findViewById(R.id.tv_delete_voice);
		// No delete control is offered in these rows; recordings change only through the dialog
		// opened by tv_reset.
		tv_delete_voice.setVisibility(View.GONE);
		TextView tv_duration = (TextView) contentView.findViewById(R.id.tv_duration);
		tv_duration.setText(time + "\"");
		// Each row gets its own player. The callbacks only switch the hint text and its color
		// between the playing, paused and finished states.
		new CommonAudioPlayer(this)
				.setUrlAndDuration(filePath, time)
				.setPlayView(btn_play)
				.setOnPlayClickListener(new CommonAudioPlayer.OnPlayClickListener()
				{
					@Override
					public void onStart(int totalMillisecond)
					{

					}

					@Override
					public boolean onRecordingPlayClick(CommonAudioPlayer commonAudioPlayer)
					{
						return false;
					}

					@Override
					public void onResume()
					{
						tv_voice_hint.setText("正在播放...");
						tv_voice_hint.setTextColor(Color.parseColor("#48AEFF"));
					}

					@Override
					public void onPlay(String curTimeBuffer)
					{
						tv_voice_hint.setText("正在播放...");
						tv_voice_hint.setTextColor(Color.parseColor("#48AEFF"));
					}

					@Override
					public void onPause()
					{
						tv_voice_hint.setText("暂停播放");
						tv_voice_hint.setTextColor(Color.parseColor("#999999"));
					}

					@Override
					public void onCompleted()
					{
						tv_voice_hint.setText("点击试听");
						tv_voice_hint.setTextColor(Color.parseColor("#999999"));
					}
				}).init();
		ll_voice_container.addView(contentView);
	}


	@Override
	public void onReload()
	{
		// Repeats the template request, including its network check and the setup of every
		// section.
		getData();
	}

	/**
	 * Checks the network before launching, so nothing starts offline. The extras use the keys read
	 * in onViewCreated, and the result returns under requestCode, as RESULT_OK when one of the
	 * closing dialogs finishes the activity.
	 */
	public static void startActivity(Activity activity, String spaceId, String sourceType, String evaluateType, String evaluateItemType, String sourceId, String providerType, String providerId, String patientId, int requestCode)
	{
        if (!NetWorkUtils.isNetworkConnected())
        {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		Intent intent = new Intent(activity, PriseComplaintCommitActivity.class);
		intent.putExtra("spaceId", spaceId);
		intent.putExtra("sourceType", sourceType);
		intent.putExtra("evaluateType", evaluateType);
		intent.putExtra("evaluateItemType", evaluateItemType);
		intent.putExtra("sourceId", sourceId);
		intent.putExtra("providerType", providerType);
		intent.putExtra("providerId", providerId);
		intent.putExtra("patientId", patientId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getType()
	{
		return 0xdd01;
	}

	@Override
	public ArrayList<BaseEntity> initData()
	{
		return null;
	}

	/**
	 * Callback for the photo upload started in uploadResorce. The returned ids join those already
	 * collected from photos that have server ids: with "a" collected and "b,c" returned,
	 * imageAttachmentIds becomes "a,b,c". The form is then posted.
	 */
	@Override
	public void onSuccess(String attachmentIds)
	{
		if (!Str.isEmpty(mAttachmentOption.imageAttachmentIds))
		{
			mAttachmentOption.imageAttachmentIds += ",";
		}
		mAttachmentOption.imageAttachmentIds += attachmentIds;
		withOutPicCommit();
	}

	/**
	 * Re-enables commit after a failure. It also closes the progress dialog.
	 */
	@Override
	public void onError()
	{
		mProgressDialog.dismiss();
		showPatientUploadFailureDialog();
		bt_commit.setEnabled(true);
	}

	private GeneralDialog mFailureDialog;

	/**
	 * 上传失败
	 */
	private void showPatientUploadFailureDialog()
	{
		String title = "网络异常";
		String msg = "是否重新提交";
		showPatientUploadFailDialog(title, msg);
	}

	public void showPatientUploadFailDialog(String title, String msg)
	{
		// The dialog is built once and reused, and show is skipped while it is already visible, so
		// repeated failures do not stack dialogs.
		if (mFailureDialog == null)
		{
			mFailureDialog = new GeneralDialog(this).builder()
					.setMsg(msg)
					.setTitle(title)
					.setCancelableOnTouchOutside(false)
					.setPositiveButton("重新提交", new View.OnClickListener()
					{

						@Override
						public void onClick(View view)
						{
							// Retry reruns the whole startUpload, including validation and the
							// voice upload.
							startUpload();
						}
					}).setNegativeButton("关闭", new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{

						}
					});
		}

		if (!mFailureDialog.isShowing())
		{
			mFailureDialog.show();
		}
	}

	private void initPhoto()
	{
		// The picker fragment comes from the layout. This setup gives it a photo count of 9 and
		// passes false to setCamera and setIsShowNetPicture.
		FragmentShowData_n showData = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
		showData.setid("supplyData");
		showData.setTipInfoVisible(View.GONE);
		showData.setPhotoCount(9);
		showData.setCamera(false);
		showData.setIsShowNetPicture(false);
	}

	public void startUpload()
	{
		// Offline, nothing is sent and the button is left enabled.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			bt_commit.setEnabled(true);
			return;
		}
		// Once a label template with items has loaded, at least one label is required. Text and
		// photos are only checked when there is no label module.
		if (lableItems != null && lableItems.size() > 0 && TextUtils.isEmpty(getLables()))
		{
			ToastUtil.longShow("请选择" + tv_service_title.getText().toString());
			return;
		}
		if (lableItems == null && isNoLocalPhoto() && Str.isEmpty(et_content.getText().toString()))
		{
			ToastUtil.longShow("您还没有输入内容呢");
			return;
		}
		if ("1".equals(mEvaluateType))
		{
			UmengUtil.umengClick(this, "praiseandcomplaint_praisesubmit_submit");
		}
		else if ("2".equals(mEvaluateType))
		{
			UmengUtil.umengClick(this, "praiseandcomplaint_complaintsubmit_submit");
		}
		// From here until a callback ends, the button stays disabled and the progress dialog stays
		// open. Each failure path below dismisses the dialog and re-enables the button.
		bt_commit.setEnabled(false);
		mProgressDialog = new UploadProgressDialog();
		mProgressDialog.showDialog(this);
		// Voices go first because their upload callback continues with uploadPicOrCommit. With no
		// recordings, the photo step starts directly.
		if (tempList.size() > 0)
		{
			uploadVoice();
		}
		else
		{
			uploadPicOrCommit();
		}
	}


	private void uploadPicOrCommit()
	{
		// isNoLocalPhoto also rebuilds baseEntities and the image id list, which uploadResorce and
		// the submit then use.
		if (isNoLocalPhoto())//照片一张都没有
		{
			withOutPicCommit();
		}
		else
		{
			uploadResorce();
		}
	}


	public boolean isNoLocalPhoto()
	{
		// Resetting the ids before setResList rebuilds them means each call starts empty, so a
		// retry does not add ids twice. The method returns true when the picker is empty or every
		// picked photo already has a server id.
		mAttachmentOption.imageAttachmentIds = "";
		if (!isAttachmentNull())
		{
			setResList();
			if (baseEntities.size() > 0)
			{
				return false;
			}
		}
		return true;
	}

	public boolean isAttachmentNull()
	{
		FragmentShowData_n showData = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
		// A missing fragment, grid or data list all count as no attachments.
		if (showData != null && showData.gd_content != null)
		{
			List<BaseEntity> data = showData.gd_content.getData();
			if (data != null && data.size() != 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Splits the picked photos into two groups. Those with no url but a server id only add their
	 * id. The rest are collected in baseEntities for upload.
	 */
	private void setResList()
	{
		baseEntities = new ArrayList();
		FragmentShowData_n showData = (FragmentShowData_n) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue_fragment);
		List<BaseEntity> tempEntities = Collections.EMPTY_LIST;
		if (showData != null && showData.gd_content != null)
		{
			tempEntities = showData.gd_content.getData();
		}
		for (int i = 0; i < tempEntities.size(); i++)
		{
			if (StringUtils.isEmpty(tempEntities.get(i).getUrl()) && StringUtils.isNotEmpty(tempEntities.get(i).getServer_id()))
			{
				if (!Str.isEmpty(mAttachmentOption.imageAttachmentIds))
				{
					mAttachmentOption.imageAttachmentIds += ",";
				}
				mAttachmentOption.imageAttachmentIds += tempEntities.get(i).getServer_id();
			}
			else
			{
				BaseEntity entity = tempEntities.get(i);
				baseEntities.add(entity);
			}
		}
	}

	private String getLables()
	{
		// Joins the labelIds of flagged items in list order. For example, selected items with ids
		// 3 and 7 give "3,7". No selection, or no list, gives an empty string.
		StringBuilder sb = new StringBuilder();
		if (lableItems != null && lableItems.size() > 0)
		{
			for (int i = 0; i < lableItems.size(); i++)
			{
				if (lableItems.get(i).isSelected)
				{
					if (sb.length() > 0)
					{
						sb.append(",");
					}
					sb.append(lableItems.get(i).labelId);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Clears only the item flags; the adapter's own selection is left to the caller.
	 */
	private void reSetSelect()
	{
		if (lableItems != null && lableItems.size() > 0)
		{
			for (int i = 0; i < lableItems.size(); i++)
			{
				lableItems.get(i).isSelected = false;
			}
		}
	}
	private void withOutPicCommit()
	{
		// Checked again because this step also runs after uploads, which can take time.
		if (!NetWorkUtils.isNetworkConnected())
		{
            ToastUtil.longShow(R.string.no_internet);
			mProgressDialog.dismiss();
			bt_commit.setEnabled(true);
			return;
		}
		RequestBuilder builder = new RequestBuilder();
		builder.api("advice_submitAdvice4Template");
		// Sends WLAN for Wi-Fi and GPRS for any other connection.
		builder.put("network", (NetWorkUtils.isWifiConnected() ? "WLAN" : "GPRS"));
		builder.put("sourceType", mSourceType);
		builder.put("sourceId", mSourceId);
		builder.put("providerType", mProviderType);
		builder.put("providerId", mProviderId);
		builder.put("patientId", mPatientId);
		builder.put("spaceId", spaceId);
		builder.put("userId", User.newInstance().getUserId() + "");
		// The typed text is sent even in voice mode, where the text field is hidden.
		builder.put("content", et_content.getText().toString());
		builder.put("labelIds", getLables());
		// Photo ids and voices reach the server through this JSON.
		builder.put("attachmentOption", GsonUtil.toJson(mAttachmentOption));
		builder.request(new RequestCallbackV3<PriseCommitEntity>()
		{
			@Override
			public void onSuccess(APIRequest request, final PriseCommitEntity entity)
			{
				setStatus(4);
				if (entity.content != null)
				{
					setStatus(3);
					// In the popup case the progress dialog stays open and the button stays
					// disabled. Otherwise both are reset and the server message is shown as a
					// toast.
					if ("1".equals(entity.content.showPopUp) && entity.content.popUpData != null)
					{
						showCommitSuccessDialog(entity);
						FileLogUploader.getInstance().upload(1,false);
					}
					else
					{
						mProgressDialog.dismiss();
						bt_commit.setEnabled(true);
						ToastUtil.longShow(entity.msg);
					}
				}
				else
				{
					mProgressDialog.dismiss();
					bt_commit.setEnabled(true);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				setStatus(4);
				mProgressDialog.dismiss();
				bt_commit.setEnabled(true);
			}

			@Override
			public Class<PriseCommitEntity> getClazz() {
				return PriseCommitEntity.class;
			}
		});
	}

	public void showCommitSuccessDialog(final PriseCommitEntity suggestTypeCommitEntity)
	{
		// With two buttons, the first becomes the negative button and the second the positive one.
		// With one button it becomes the negative button. Any other count shows no dialog. Neither
		// variant can be closed by the back key or an outside tap.
		if (2 == suggestTypeCommitEntity.content.popUpData.buttons.size())
		{
			dialog = new GeneralDialog(this).builder()
					.setTitle(suggestTypeCommitEntity.content.popUpData.title)
					.setMsg(suggestTypeCommitEntity.content.popUpData.content)
					.setMsgGravity(Gravity.LEFT)
					.setNegativeButton(suggestTypeCommitEntity.content.popUpData.buttons.get(0).tips, new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							onDialogButtonClick(suggestTypeCommitEntity.content.popUpData.buttons.get(0).type);
						}
					})
					.setPositiveButton(suggestTypeCommitEntity.content.popUpData.buttons.get(1).tips, new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							onDialogButtonClick(suggestTypeCommitEntity.content.popUpData.buttons.get(1).type);
						}
					});
			dialog.setCancelableOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		else if (1 == suggestTypeCommitEntity.content.popUpData.buttons.size())
		{
			dialog = new GeneralDialog(this).builder()
					.setTitle(suggestTypeCommitEntity.content.popUpData.title)
					.setMsg(suggestTypeCommitEntity.content.popUpData.content)
					.setMsgGravity(Gravity.LEFT)
					.setNegativeButton(suggestTypeCommitEntity.content.popUpData.buttons.get(0).tips, new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							onDialogButtonClick(suggestTypeCommitEntity.content.popUpData.buttons.get(0).type);
						}
					});
			dialog.setCancelableOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Each known type posts its event, dismisses the popup and finishes with RESULT_OK. Type "2"
	 * also opens the feedback flow before finishing. Unknown types do nothing and leave the popup
	 * open.
	 */
	private void onDialogButtonClick(String type)
	{
		switch (type)
		{
			case "0"://关闭
				EventBus.getDefault().post(new CloseSuggestionTypeEvent());
				dialog.dissmiss();
				setResult(RESULT_OK);
				finish();
				break;
			case "1":
				EventBus.getDefault().post(new ShowPresentDialogEvent());
				dialog.dissmiss();
				setResult(RESULT_OK);
				finish();
				break;
			case "2"://建议反馈
				EventBus.getDefault().post(new CloseSuggestionTypeEvent());
				FeedbackFlowActivity.startActivity(this, "");
				dialog.dissmiss();
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	/**
	 * Uploads the recordings in tempList as one batch and, on success, pairs the returned ids with
	 * the recordings by position.
	 */
	private void uploadVoice()
	{
		UploadResManager mUploadResManager = new UploadResManager();
		// The recorded voices are uploaded here. The local upload objects shadow the fields of the
		// same name.
		UploadManager mUploadManager = new UploadManager(mUploadResManager, new ArrayList<BaseEntity>(tempList),
				new UploadManager.UploadRequest()
				{

					@Override
					public void onSuccess(String s)
					{
						ArrayList<SayToMemberFirstStepFragment.Voice> voiceList = new ArrayList<SayToMemberFirstStepFragment.Voice>();
						// The form is submitted only when ids came back. An empty result is
						// handled as a failure.
						if (!TextUtils.isEmpty(s))
						{
							// The i-th returned id gets the duration of the i-th recording. For
							// example, "v1,v2" with times 5 and 12 gives voices (v1, 5) and (v2,
							// 12). The ids must come back in tempList order.
							String[] att = s.split(",");
							for (int i = 0; i < att.length; i++)
							{
								SayToMemberFirstStepFragment.Voice voice = new SayToMemberFirstStepFragment.Voice();
								voice.id = att[i];
								voice.duration = tempList.get(i).time;
								voiceList.add(voice);
							}
							// Replaces any voice list from an earlier attempt, then continues with
							// the photo step.
							mAttachmentOption.voiceAttachments = voiceList;
							uploadPicOrCommit();
						}
						else
						{
							PriseComplaintCommitActivity.this.onError();
						}
					}

					@Override
					public void onError()
					{
						PriseComplaintCommitActivity.this.onError();
					}
				});
		mUploadResManager.upload(mUploadManager);
	}

	private void uploadResorce()
	{
		// The activity itself is the callback, so success arrives in onSuccess and failure in
		// onError.
		mUploadResManager = new UploadResManager();
		mUploadManager = new UploadManager(mUploadResManager, baseEntities, this);
		mUploadResManager.upload(mUploadManager);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// When the finger lifts, a touch outside the focused EditText hides the keyboard. A touch
		// inside it, or one made while another kind of view has focus, leaves the keyboard as it
		// is.
		if (ev.getAction() == MotionEvent.ACTION_UP)
		{
			View focusedView = getCurrentFocus();
			if (isShouldHideInput(focusedView, ev))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The rest repeats the standard Activity dispatch: onUserInteraction on press, the
		// window's views first, then onTouchEvent if no view consumed the event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			onUserInteraction();
		}
		if (getWindow().superDispatchTouchEvent(ev))
		{
			return true;
		}
		return onTouchEvent(ev);
	}

	private boolean isShouldHideInput(View view, MotionEvent event)
	{
		if (view != null && (view instanceof EditText))
		{
			int[] l = {
					0, 0
			};
			// The view's window position and the event coordinates are both relative to the
			// window, so they compare directly. The comparisons are strict, so a touch exactly on
			// an edge counts as outside.
			view.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top
					+ view.getHeight(), right = left
					+ view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards photos picked in the activity started with request code 17 to subscribers as a
		// PhotoCallBack event, with the flag extra as its source.
		if (requestCode == 17 && data != null)
		{
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
		}
	}

	@Override
	public void onResume()
	{
		// The recording helper is told about each lifecycle step before the superclass handles it.
		RecordingHelperManager.onAppResume();
		super.onResume();
	}


	@Override
	public void onPause()
	{
		RecordingHelperManager.onAppPause();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		RecordingHelperManager.onDestory();
		super.onDestroy();
	}


	private Dialog repeatCommitDialog;
	/**
	 * The dialog cannot be closed by the back key or an outside tap. Its only button posts
	 * CloseSuggestionTypeEvent and finishes the activity with RESULT_OK.
	 */
	private void showRepeatCommitDialog(String repeatMsg){
		repeatCommitDialog = DialogUtils.get1BtnDialog(this, repeatMsg, "", "知道了", new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				EventBus.getDefault().post(new CloseSuggestionTypeEvent());
				repeatCommitDialog.dismiss();
				setResult(RESULT_OK);
				finish();
			}
		});
		repeatCommitDialog.setCanceledOnTouchOutside(false);
		repeatCommitDialog.setCancelable(false);
		repeatCommitDialog.show();
	}


}
