/*
 * Runs the screen where a patient picks the help wanted from a doctor: a server-supplied problem
 * list plus an optional free-text "other" entry, typed or dictated. onViewCreated reads the
 * confirm-info entity from the intent and requests the list; initView fills the adapter and, for
 * the simple process, shows basic info and price. The next-step click validates the choice and
 * stores it in the shared entity. It then either creates an order and opens payment, or hands the
 * entity to the patient-data screen. onActivityResult relays either screen's outcome to the caller
 * and finishes.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.IFlyTek.OnSoundErrorListener;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.PatientProblemAdapter;
import com.selvotec.biz.familydoctor.api.RegistrPayInfoApi;
import com.selvotec.biz.familydoctor.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.familydoctor.entity.GetPatientProblemEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加问题描述
 */

public class AddPatientProblemActivity extends BaseActivity implements AllOrderErrorPager.IReloadListener {

	/**
	 * Request codes that let onActivityResult tell the patient-data screen (PAY) from the payment
	 * screen (APPLY); they must stay distinct.
	 */
	private static final int INT_REQUEST_CODE_PAY = 101;
	private static final int INT_REQUEST_CODE_APPLY = 102;

	@InjectView(R.id.base_title_text_view)
	TextView tvTitle;

	@InjectView(R.id.lv_problem)
	ListView lvProblem;

	@InjectView(R.id.iv_choose_other)
	ImageView ivChooseOther;

	@InjectView(R.id.ll_choose_other)
	LinearLayout llChooseOther;

	@InjectView(R.id.et_input_content)
	EditText etInputContent;

	@InjectView(R.id.iv_sound_input)
	ImageView ivSoundInput;

	@InjectView(R.id.tv_input_count)
	TextView tvInputCount;

	@InjectView(R.id.rl_other_edittext_view)
	RelativeLayout rlOtherEdittextView;

	@InjectView(R.id.tv_next_step)
	TextView tvNextStep;

	@InjectView(R.id.base_info_layout)
	View mBaseInfoLayout;

	@InjectView(R.id.base_info_name)
	TextView mBaseInfoName;
	@InjectView(R.id.base_info_price)
	TextView mBaseInfoPrice;
	private AllOrderErrorPager mErrorPager;
	private AllOrderLoadingPager mLoadingPage;

	/**
	 * 控件是否展开
	 */
	private boolean isChooseOther;
	private PatientProblemAdapter patientProblemAdapter;
	/**
	 * Arrives through the "entity" extra and is shared across the whole flow: request parameters
	 * are read from it, initView and onViewClicked write the server flags and the chosen problems
	 * into it, and it is passed on to the next screen.
	 */
	private FamilyDoctorComfirmInfoEntity mConfirmInfoEntity;
	private IFlyTekDialog mIFlyTekDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.biz_activity_patient_problem;
	}

	/**
	 * Set while the direct-order request is outstanding so extra taps on the next-step button are
	 * ignored; cleared when its response arrives.
	 */
	private boolean mIsPaying = false;

	@Override
	protected void onViewCreated(View contentView) {
		ButterKnife.inject(this);
		// Must be non-null: getDetailInfo, called at the end of this method, reads its ids at
		// once.
		mConfirmInfoEntity = getIntent().getParcelableExtra("entity");
		//加载页面和错误页面
		mLoadingPage = new AllOrderLoadingPager();
		mErrorPager = new AllOrderErrorPager(this);
		mLoadingPage.showLoading(getContentView());

		etInputContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				// Length is measured after trimming. Typing a 21st character gives 21, so the text
				// is cut to 20 and written back, which calls this method again with 20 and stops
				// there; the counter then reads 20/20. The rewrite also drops leading and trailing
				// spaces once the cap is hit.
				String textValue = charSequence.toString().trim();

				int length = textValue.length();
				//限制输入的最大长度
				if (length > 20) {
					//截取前20个字符
					textValue = textValue.substring(0, 20);
					etInputContent.setText(textValue);
					etInputContent.setSelection(textValue.length());

					length = textValue.length();
				}

				tvInputCount.setText(String.valueOf(length) + "/20");
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		initList();
		getDetailInfo();

	}

	private void initList() {

		patientProblemAdapter = new PatientProblemAdapter(this);
		lvProblem.setAdapter(patientProblemAdapter);
		lvProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				List<Object> list = new ArrayList<>();
				list.add(adapterView);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(l));
				// Hands the click arguments and a descriptor of this handler to
				// MobileDispatcher.monitorListener before the selection itself is handled.
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientProblemActivity$2",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// The adapter receives the count that includes an open "other" entry, not just its
				// own selections.
				patientProblemAdapter.selectPosition(position, getSelectCount());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etInputContent.getWindowToken(), 0); //强制隐藏键盘
			}
		});
	}


	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar mainTitleBar) {
		mainTitleBar.setTitle("申请私人医生");
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	}


	/**
	 * 获取问题的详情
	 */
	private void getDetailInfo() {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("familydoctor_getClinicDestDesc");
		builder.put("patientId", mConfirmInfoEntity.patientId);
		builder.put("spaceId", mConfirmInfoEntity.doctorSpaceId);
		builder.put("productId", mConfirmInfoEntity.produceId);
		builder.clazz(GetPatientProblemEntity.class);
		builder.callback(new RequestCallback() {
			@Override
			public void onReceived(long identity, BaseRequest request, ResponseEntity response) {
				mLoadingPage.hideLoading();
				// A null response and a non-zero errorCode both hide the loading page and show the
				// error page, whose reload calls onRefresh; only a non-zero code also toasts the
				// server message.
				if (response == null) {
					mErrorPager.showLoading(getContentView());
				} else {
					switch (response.errorCode) {
						case 0:
							initView((GetPatientProblemEntity) response);
							break;
						default:
							mErrorPager.showLoading(getContentView());
							ToastUtil.longShow(response.msg);
							break;
					}

				}
			}
		});
		builder.request();
	}


	/**
	 * 展示问题列表；如果是简易流程，显示基本信息和服务价格
	 */
	private void initView(GetPatientProblemEntity getPatientProblemEntity) {

		List<String> problems = getPatientProblemEntity.content.clinicDestDesc;
		//赋值给问题列表
		patientProblemAdapter.setData(problems);

		// Base info is hidden by default and shown only when isSimpleProcess is "1".
		mBaseInfoLayout.setVisibility(View.GONE);

		if ("1".equals(getPatientProblemEntity.content.isSimpleProcess)) {

			tvNextStep.setText("确认，去付款");
			mBaseInfoLayout.setVisibility(View.VISIBLE);
			String baseInfo = "基本信息：";
			baseInfo += mConfirmInfoEntity.patientName + " ";
			// Sex "1" maps to 男 and any other value to 女; the parts are joined with spaces: name,
			// sex, age, then province.
			baseInfo += "1".equals(mConfirmInfoEntity.patientSex) ? "男" : "女";
			baseInfo += " ";
			baseInfo += mConfirmInfoEntity.patientAge + " ";
			baseInfo += mConfirmInfoEntity.patientProvince;
			mBaseInfoName.setText(baseInfo);
			mBaseInfoPrice.setText("服务价格：" + mConfirmInfoEntity.productServicePrice + "元/" + mConfirmInfoEntity.produceServiceName);

			// Copying these flags into the entity is what later sends the next-step click down the
			// direct-order path; otherwise the entity keeps the values it arrived with.
			mConfirmInfoEntity.isSimpleProcess = getPatientProblemEntity.content.isSimpleProcess;
			mConfirmInfoEntity.validOrderId = getPatientProblemEntity.content.validOrderId;

		}
		// submitPrompt is copied on every successful load, simple process or not.
		mConfirmInfoEntity.submitPrompt = getPatientProblemEntity.content.submitPrompt;
	}

	@OnClick({R.id.ll_choose_other, R.id.iv_sound_input, R.id.tv_next_step})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_choose_other:

				// Opening "other" is refused when three items are already selected, since the open
				// entry counts as one more; closing it is always allowed and leaves the typed text
				// in place.
				if (isChooseOther) {
					//之前的状态为展开
					ivChooseOther.setImageResource(R.drawable.ptt_item_video_default);
					rlOtherEdittextView.setVisibility(View.GONE);

				} else {
					//判断选中项的着数

					if (getSelectCount() == 3) {
						ToastUtil.longShow("最多选择三项");
						return;
					}

					ivChooseOther.setImageResource(R.drawable.ptt_item_video_selected);
					rlOtherEdittextView.setVisibility(View.VISIBLE);

				}
				isChooseOther = !isChooseOther;
				break;

			case R.id.iv_sound_input:

				// The dialog is created once, given etInputContent as its target, and reused; a
				// recognition error opens showSoundErrorDialog.
				if (null == mIFlyTekDialog) {
					mIFlyTekDialog = new IFlyTekDialog(this, etInputContent);
					mIFlyTekDialog.setOnSoundErrorListener(new OnSoundErrorListener() {
						@Override
						public void onSoundError() {
							//展示听写失败的提示弹框
							showSoundErrorDialog();
						}
					});
				}
				mIFlyTekDialog.beginListen();

				break;
			case R.id.tv_next_step:

				if (mIsPaying) {
					return;
				}

				// Validation order: at least one item, then, if "other" is open, non-empty text of
				// at least five characters after trimming.
				if (getSelectCount() == 0) {
					ToastUtil.longShow("请选择希望得到的帮助");
					return;
				}
				//从适配器拿到选中的问题
				String problems = patientProblemAdapter.getSelectProblems();
				if (isChooseOther) {
					//获取输入框中输入的内容
					String other = etInputContent.getText().toString().trim();
					if (TextUtils.isEmpty(other)) {
						ToastUtil.longShow("请填写其他您期望医生给予的专业帮助");
						return;
					}
					if (other.length() < 5) {
						ToastUtil.longShow("最少输入5个字");
						return;
					}

					// Free text is appended straight after the adapter's string, which ends in a
					// separator; without "other" the last character is dropped instead, so a
					// selection string of n characters is sent as its first n-1.
					problems += other;
				} else {
					//去掉字符串最后的分隔符
					problems = problems.substring(0, problems.length() - 1);

				}

				mConfirmInfoEntity.problems = problems;
				// Simple process: create the order here and go straight to payment. Otherwise the
				// patient-data screen continues the flow and reports back under
				// INT_REQUEST_CODE_PAY.
				if ("1".equals(mConfirmInfoEntity.isSimpleProcess)) {
					//如果是简易流程
					mIsPaying = true;
					//调用直接下单接口

					BaseRequest.Builder builder = new BaseRequest.Builder();
					builder.api("familydoctor_createFdOrder");
					builder.put("spaceId", mConfirmInfoEntity.doctorSpaceId);
					builder.put("patientId", mConfirmInfoEntity.patientId);
					builder.put("productId", mConfirmInfoEntity.produceId);
					if ("1".equals(mConfirmInfoEntity.isSimpleProcess)) {
						builder.put("validOrderId", mConfirmInfoEntity.validOrderId);
					}

					builder.put("clinicDest", mConfirmInfoEntity.problems);
					builder.clazz(FamilyDoctorCreateFdOrderResponseEntity.class);
					builder.request(new RequestCallback() {
						@Override
						public void onReceived(long identity, BaseRequest request, ResponseEntity response) {
							// Cleared on every response so the button works again; a null or
							// failed response leaves the user on this screen, with a toast only
							// when a response exists.
							mIsPaying = false;
							if (response == null || response.errorCode != 0) {
								if (response != null) {
									ToastUtil.longShow(response.msg);
								}
								return;
							}

							FamilyDoctorCreateFdOrderResponseEntity orderResponseEntity = (FamilyDoctorCreateFdOrderResponseEntity) response;

							String orderId = orderResponseEntity.content.fdOrderId;

							gotoPay(orderId);

						}
					});
				} else {

					//不是简易流程
					AddPatientDataActivity.startActivityForResult(this, INT_REQUEST_CODE_PAY, mConfirmInfoEntity);
				}

				break;
		}
	}

	private void gotoPay(final String orderId) {

		// Registers a pay-info request for the new order with the shared API helper; on success
		// the payment screen opens under INT_REQUEST_CODE_APPLY, and on error the message is
		// toasted before the default handling runs.
		RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
			@Override
			public String getOrderId() {
				return orderId;
			}
		}, new RegistrPayInfoApi.Response() {
			@Override
			public void onSuccess(GetOrderPayMsgEntity msgEntity) {
				RegistrPayInfoApi.gotoPay(AddPatientProblemActivity.this, AddPatientProblemActivity.INT_REQUEST_CODE_APPLY, msgEntity, mConfirmInfoEntity.produceServiceName);
			}

			@Override
			public void onError(int errnoCode, String errorMsg) {
				ToastUtil.longShow(errorMsg);
				super.onError(errnoCode, errorMsg);
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);

	}

	/**
	 * 获取被选择中的问题个数，包括最后一项“其他”
	 */
	private int getSelectCount() {
		// Adapter selections plus one for an open "other" entry: two list items with "other" open
		// gives 3, the most the toggle allows.
		int count = patientProblemAdapter.getSelectCount();
		return count + (isChooseOther ? 1 : 0);
	}


	/**
	 * 弹出语音录制失败Dialog
	 */
	private void showSoundErrorDialog() {

		String content;
		// API levels above 22 get the audio-in-use message, older ones the audio-permission
		// message.
		if (Build.VERSION.SDK_INT > 22) {
			content = getResources().getString(R.string.audio_is_used);
		} else {
			content = getResources().getString(R.string.ptt_request_audio_permission);
		}

		// The dialog cannot be cancelled, and its confirm button's listener only reports the click
		// to MobileDispatcher.
		GeneralDialog dialog = new GeneralDialog(this).builder().setMsg(content).setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/AddPatientProblemActivity$8",
						"onClick", "onClick(Landroid/view/View;)V");
			}
		}).setCancelable(false);
		dialog.show();

	}

	@Override
	public void onRefresh() {
		// Error-page reload: swaps the error page for the loading page and repeats the request.
		mErrorPager.hideLoading();
		mLoadingPage.showLoading(getContentView());
		getDetailInfo();
	}


	/**
	 * 跳转到此页面
	 */
	public static void startActivityForResult(Activity activity, int requestCode, FamilyDoctorComfirmInfoEntity comfirmInfoEntity) {
		Intent intent = new Intent(activity, AddPatientProblemActivity.class);
		intent.putExtra("entity", comfirmInfoEntity);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// From the patient-data screen, RESULT_OK or 1 is passed up unchanged and this screen
		// closes; any other code, such as a cancel, keeps the user here.
		if (requestCode == INT_REQUEST_CODE_PAY) {
			if (resultCode == Activity.RESULT_OK || resultCode == 1) {//添加资料成功，申请付款
				setResult(resultCode);
				finish();
			}
		} else if (requestCode == INT_REQUEST_CODE_APPLY) {
			//支付页面返回
			if (resultCode == 1) {
				setResult(Activity.RESULT_OK);
			} else {
				setResult(1);
			}
			// After payment this screen always closes: the payment screen's 1 becomes RESULT_OK
			// for the caller, and any other code becomes 1.
			finish();

		}

	}
}
