/*
 * Lets the user add a follow-up evaluation to an order: it loads the order's prompt, any earlier
 * text and body-status options, shows the options as single-select tags, and counts the typed text
 * against a 500-character limit. init injects views, reads orderId and calls loadData, whose
 * response goes to initView and then initTagFlow. On submit the text and status are validated,
 * setPhotoEntity splits the picker's photos into already-stored server ids and files still to
 * upload, and setAttachmentIds turns the stored ids into a string. startUpload either posts at
 * once or hands the files to UploadResManager with this fragment as callback. onNext, onComplete
 * and onError move the progress dialog and end in Submit or a retry dialog.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.privatehospital.api.AdditionalEvaluatInfoApi;
import com.selvotec.biz.privatehospital.api.CommitAddtionalEvaApi;
import com.selvotec.biz.privatehospital.entity.AdditionalEvaluatInfoEntity;
import com.selvotec.biz.privatehospital.entity.CommonEntity;
import com.selvotec.biz.privatehospital.entity.EvaluationItem;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.privatehospital.widget.MyLinearLayout;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Implementing UploadRequest lets UploadManager report progress and results through onNext,
 * onComplete and onError.
 */
public class AdditionalEvaluatFragment extends AbsBaseFragment implements UploadManager.UploadRequest
{

	@InjectView(R.id.additional_eva_scroll)
	ScrollView mScrollView;

	@InjectView(R.id.tv_head_tip)
	TextView tvHeadTip;

	@InjectView(R.id.lay_edit_evaluation)
	MyLinearLayout layEdEvaluation;

	@InjectView(R.id.physiclal_status_tagFlow)
	TagFlowLayout statusTagFlow;

	@InjectView(R.id.edit_evaluation)
	EditText edEvaluation;


	@InjectView(R.id.tv_evaluation_remainder)
	TextView tvEvaluationRemainder;

	/**
	 * Null until a tag is clicked or the server marks one as selected; submitEvaluation refuses to
	 * continue while it is null.
	 */
	private EvaluationItem bodyState;
	private IFlyTekDialog iFlyTekDialog;
	private final int DISEASE_MAX_LIMIT = 500;
	private String orderId;
	/**
	 * The whole trimmed text must consist of ASCII letters, digits, _ + = ~, punctuation,
	 * whitespace or CJK ideographs U+4E00 to U+9FA5, so an emoji makes the match fail.
	 */
	private final  String  reg ="^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$" ;
	private Pattern pattern = Pattern.compile(reg);
	Matcher matcher;
	private GeneralDialog mFailureDialog;
	private ProgressDialog mProgressDialog;
	private ArrayList<BaseEntity> baseEntities;
	private FragmentShowData fragmentShowData;
	/**
	 * Server ids of picker entries that are already uploaded; rebuilt by setPhotoEntity on every
	 * submit.
	 */
	private List<String> attachmentIdList = new ArrayList<>();
	/**
	 * Comma-terminated id list built by setAttachmentIds and extended by getAttachmentIds.
	 */
	private String attachmentIds = "";
	/**
	 * -1 means no tag is selected.
	 */
	private int tagPosition = -1;
	private TagAdapter<EvaluationItem> mTagAdapter;

	@Override
	protected int getContentLayout() {
		return R.layout.biz_fragment_private_hos_additional_eva;
	}

	@Override
	protected void init(Bundle savedInstanceState, final View contentView) {
		ButterKnife.inject(this, contentView);
		// getStringExtra returns null when the extra is absent, and that value is passed on
		// unchanged to both APIs.
		orderId = getActivity().getIntent().getStringExtra("orderId");
		loadData();
		setListener();
		// The picker is a child fragment of this layout; setPhotoEntity and getIsHasPic read its
		// list later.
		fragmentShowData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
		fragmentShowData.setid("privateHospital");
		fragmentShowData.setTipInfoVisible();
		fragmentShowData.setTipInfo("上传单据", "抹掉个人信息", false, false);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		loadData();
	}

	private void loadData(){
		// When offline, no request is sent; the fragment shows its error state and can be retried
		// through onRefresh.
		if(!NetWorkUtils.isNetworkConnected()){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			ToastUtil.customRectangleShow(R.string.no_internet);
		}else {
			HelperFactory.getInstance().getAPIHelper().putAPI(new AdditionalEvaluatInfoApi(new AdditionalEvaluatInfoApi.Request() {
				@Override
				public String getOrderId() {
					return orderId;
				}
			}, new AdditionalEvaluatInfoApi.Response() {
				@Override
				public void onSuccess(AdditionalEvaluatInfoEntity entity) {
					initView(entity);
				}

				@Override
				public void onError(int errorCode, String msg) {
					ToastUtil.longShow(msg);
					defaultErrorHandle(errorCode, msg);
				}
			}));
		}
	}

	private void initView(AdditionalEvaluatInfoEntity entity) {
		// The success state is set before the null check, so an entity without content still shows
		// the page with the fields untouched.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		if(entity != null && entity.content != null){
			tvHeadTip.setText(StrUtils.isBlank(entity.content.evaluationAlert));
			edEvaluation.setText(StrUtils.isBlank(entity.content.evaluationContent));

			// A missing or empty list leaves the tag flow as it was.
			if(entity.content.bodyStatusList != null && entity.content.bodyStatusList.size() > 0){
				initTagFlow(entity.content.bodyStatusList);
			}
		}
	}

	/**
	 * On the first call this builds the adapter and the click handling. On a refresh it only swaps
	 * the data and clears the checks. tagPosition is recomputed from the new list on every call.
	 */
	private void initTagFlow(final ArrayList<EvaluationItem> statusList) {
		tagPosition = -1;
		bodyState = null;
		for (int i = 0; i < statusList.size(); i++){
			// The first item flagged "1" becomes the preselection; for flags 0,1,1 tagPosition
			// ends at 1.
			if(statusList.get(i).ifSelected.equals("1")){
				tagPosition = i;
				break;
			}
		}

		if(mTagAdapter == null){

			// At most one tag can be checked at a time.
			statusTagFlow.setMaxSelectCount(1);
			statusTagFlow.setIsReverseSelected(false);
			statusTagFlow.setExpandBtn(null);
			// The listener removes itself on the first layout pass, so it runs once.
			statusTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					AdditionalEvaluatFragment.removeOnGlobalLayoutListener(statusTagFlow, this);
				}
			});
			final LayoutInflater mInflater = LayoutInflater.from(getActivity());
			statusTagFlow.setFlowTagSelectedColor(R.color.common_blue);
			statusTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);

			// Each tag is a freshly inflated TextView showing the item's evaluationName.
			mTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
				@Override
				public View getView(FlowLayout parent, int position, EvaluationItem item) {
					TextView tv = null;
					tv = (TextView) mInflater.inflate(R.layout.biz_private_hos_eva_status_item,
							statusTagFlow, false);
					tv.setText(item.evaluationName);
					return tv;
				}
			};
			statusTagFlow.setAdapter(mTagAdapter);

			statusTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					tagPosition = position;
					// The click handler reads the adapter's current data, so after a refresh it
					// follows mTagAdapter.mTagDatas.
					bodyState = mTagAdapter.mTagDatas.get(tagPosition);
					mTagAdapter.setSelectedPos(position);
					return true;
				}
			});
		}else {
			// On a refresh the data is replaced, old checks are cleared and the tags are redrawn;
			// the click listener set earlier stays in place.
			mTagAdapter.mTagDatas = statusList;
			mTagAdapter.mCheckedPosList.clear();
			mTagAdapter.notifyDataChanged();
		}

		// Runs after either branch, so the server's preselection is applied to the new list.
		if(tagPosition >= 0){
			mTagAdapter.setSelectedPos(tagPosition);
			bodyState = statusList.get(tagPosition);
		}
	}

	public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// removeOnGlobalLayoutListener exists from API 16; older versions only have
		// removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT < 16) {
			v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		} else {
			v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
	}

	private void setListener() {
		int intw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int inth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs gives the layout its natural height, so
		// getMeasuredHeight has a value before the first layout pass.
		layEdEvaluation.measure(intw, inth);
		layEdEvaluation.setParentScrollview(mScrollView);
		layEdEvaluation.setEditeTexts(edEvaluation, layEdEvaluation.getMeasuredHeight());
		edEvaluation.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Counts trimmed characters, the same measure submit uses; only above 500 does the
				// counter read as over the limit.
				int leftLength = DISEASE_MAX_LIMIT - s.toString().trim().length();
				// With 480 trimmed characters the counter shows 20; with 503 leftLength is -3 and
				// the over-limit text is shown instead.
				if (leftLength < 0) {
					tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
					tvEvaluationRemainder.setText("已超过最大限制");
				} else {
					tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
					tvEvaluationRemainder.setText("" + leftLength);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@OnClick({R.id.iv_disease_voice_icon, R.id.btn_submit})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_disease_voice_icon:
				// Hides the keyboard before the voice dialog opens over the screen.
				KeyboardUtils.hideSoftInput(getActivity());
				showTalkDialog();
				break;
			case R.id.btn_submit:
				submitEvaluation();
				break;
		}
	}

	private void showTalkDialog() {
		// The dialog is built once, tied to edEvaluation, and reused on later taps.
		if(iFlyTekDialog == null){
			iFlyTekDialog = new IFlyTekDialog(getActivity(), edEvaluation);
		}
		iFlyTekDialog.beginListen();
	}

	public void submitEvaluation(){
		// Checks run in order: status chosen, text non-empty, character set, 15 to 500 characters,
		// network. The first one that fails shows its toast and stops the submit, so a valid
		// 10-character text is refused only by the minimum-length check.
		if(bodyState == null || TextUtils.isEmpty(bodyState.evaluationType)){
			ToastUtil.longShow("请选择目前身体状况");
		}else if( edEvaluation.getText().toString().trim().length() <= 0){
			ToastUtil.longShow("请输入感谢或建议");
		}else {
			matcher = pattern.matcher(edEvaluation.getText().toString().trim());
			if(!matcher.matches()){
				ToastUtil.customSquareShow(R.drawable.toast_info,"感谢或建议输入请不要使用表情等特殊符号哟", Toast.LENGTH_LONG);
			}else if(edEvaluation.getText().toString().trim().length() < 15){
				ToastUtil.longShow("感谢或建议输入不可少于15个字");
			}else if(edEvaluation.getText().toString().trim().length() > 500){
				ToastUtil.longShow("感谢或建议输入不可超过500字");
			}else if(NetWorkUtils.checkNetWork()) {
				// setPhotoEntity must run first, because it fills attachmentIdList for
				// setAttachmentIds and baseEntities for startUpload.
				setPhotoEntity();
				setAttachmentIds();
				startUpload();
			}
		}
	}

	/**
	 * An entry with an empty URL and a server id is already stored, so only its id is kept. Every
	 * other entry goes into baseEntities for upload. With no photos both lists end up empty.
	 */
	public ArrayList<BaseEntity> setPhotoEntity() {
		final List<BaseEntity> photoEntities = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
		baseEntities = new ArrayList<>();
		attachmentIdList.clear();
		if (photoEntities != null && photoEntities.size() >= 1) {
			for (int i = 0; i < photoEntities.size(); i++) {
				if (StringUtils.isEmpty(photoEntities.get(i).getUrl()) && StringUtils.isNotEmpty(photoEntities.get(i).getServer_id())) {
					attachmentIdList.add(photoEntities.get(i).getServer_id());
				} else {
					BaseEntity entity = photoEntities.get(i);
					baseEntities.add(entity);
				}
			}
			return baseEntities;
		} else {
			return baseEntities;
		}
	}

	public void startUpload() {
		if (NetWorkUtils.checkNetWork()) {
			mProgressDialog = new ProgressDialog();
			// With nothing to upload the progress dialog is stepped straight to 99 and the
			// evaluation is posted.
			if (baseEntities.size() <= 0) {
				mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
				mProgressDialog.setStepLong(2);
				mProgressDialog.setmProgress(10);
				mProgressDialog.setmProgress(99);
				Submit();
			} else {
				uploadResorce();
			}
		}
	}

	private void uploadResorce() {
		mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
		mProgressDialog.setmProgress(10);
		mProgressDialog.setStepLong(2);
		// The progress step is 80 split across the files; for 4 files that is 20.
		mProgressDialog.setmProgress(80 / baseEntities.size());
		UploadResManager urm = new UploadResManager();
		// UploadManager gets this fragment as its callback, so the upload's outcome returns
		// through onNext, onComplete or onError.
		urm.upload(new UploadManager(this, baseEntities, urm));
	}

	private void Submit() {
		LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.wait_later));
		// Sends the order, the selected status type, the trimmed text and the joined attachment
		// ids; the API is also handed this fragment.
		CommitAddtionalEvaApi api = new CommitAddtionalEvaApi(this, orderId, bodyState.evaluationType,
				edEvaluation.getText().toString().trim(), getAttachmentIds());
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	/**
	 * Appends the server ids of the entries in baseEntities to attachmentIds and drops the final
	 * comma. For attachmentIds "a," and an uploaded id "b" the field becomes "a,b," and the method
	 * returns "a,b".
	 */
	public String getAttachmentIds() {
		StringBuilder sb = new StringBuilder();
		for (BaseEntity dto : baseEntities) {
			if (!TextUtils.isEmpty(dto.server_id)) {
				sb.append(dto.server_id + ",");
			}
		}
		attachmentIds += sb.toString();
		return attachmentIds.length() <= 0 ? "" : attachmentIds.substring(0, attachmentIds.length() - 1);
	}

	/**
	 * Starts from an empty string and gives each id a trailing comma, for example "x,y,", which
	 * getAttachmentIds later trims.
	 */
	private void setAttachmentIds() {
		StringBuilder sb = new StringBuilder();
		attachmentIds = "";
		if (attachmentIdList != null && attachmentIdList.size() > 0) {
			for (int i = 0; i < attachmentIdList.size(); i++) {
				sb.append(attachmentIdList.get(i)).append(",");
			}
		}
		attachmentIds = sb.toString();
	}

	/**
	 * After a successful post it logs the Umeng event, closes the loading dialog, shows the server
	 * message and finishes the host activity.
	 */
	public void callBackSuccess(CommonEntity entity) {
		UmengUtil.umengClick(getActivity(), "UMengEventPrivateHospitalAdditionalEvaluateSuccess");
		LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
		ToastUtil.longShow(entity.msg);
		getActivity().finish();
	}

	public boolean getIsHasPic() {
		final List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
		if (imgList != null && imgList.size() > 0) {
			return true;
		}
		return false;
	}

	public void showUploadFailDialog() {
		// A new dialog is built only when none is showing, so repeated failures do not stack
		// dialogs.
		if (mFailureDialog == null || !mFailureDialog.isShowing()) {
			mFailureDialog =
					new GeneralDialog(getActivity()).
							builder().setMsg("是否重新提交")
							.setTitle("申请提交失败").setCancelableOnTouchOutside(false)
							.setPositiveButton("重新提交", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AdditionalEvaluatFragment$8",
											"onClick", "onClick(Landroid/view/View;)V");
									// A retry reruns startUpload with the baseEntities and
									// attachmentIds from the earlier submit.
									startUpload();
								}
							}).setNegativeButton("关闭", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							List<Object> list = new ArrayList<>();
							list.add(v);
							MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/AdditionalEvaluatFragment$7",
									"onClick", "onClick(Landroid/view/View;)V");
						}
					});
			mFailureDialog.show();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onError() {
		// When an upload fails, the progress dialog closes and the retry dialog opens.
		mProgressDialog.dismiss();
		showUploadFailDialog();
	}

	@Override
	public void onSuccess(List<BaseEntity> list, int position) {

	}

	@Override
	public void onNext(int completedCnt) {
		// Scales finished uploads onto 80; 2 of 4 files gives 40.
		mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());
	}

	@Override
	public void onComplete() {
		// Once every file is uploaded, the progress moves to 90 and the evaluation is posted.
		mProgressDialog.setmProgress(90);
		mProgressDialog.setStepLong(2);
		Submit();
	}
}
