/*
 * Shows the details of a team consultation order. It requests the order detail from the server
 * using the id and type passed in the intent, and builds four sections from the reply: a progress
 * timeline, the provider, the patient and the payment. Each section is hidden when its data is
 * missing. Every render caches ids and flags from the reply into fields that the progress buttons
 * later read when they pay, cancel, supply data, show a refund, open a flow, buy again or search.
 * The detail is reloaded on pull-down, on reload, after the supply, pay and refund screens return,
 * after a cancel succeeds and after a status-change dialog is acknowledged. A loading dialog is
 * shown before most requests and hidden in every network callback.
 */
package com.selvotec.teamnetcase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.telorder.RefundReasonActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.widget.GroupView;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.widgets.OnSingleClickListener;
import com.selvotec.menzhen.MenzhenBingliDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.OnlineSeeDoctorSearchActivity;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.teamnetcase.entity.CheckCanSubmitEntity;
import com.selvotec.teamnetcase.entity.CheckSpeedAndFreeEntity;
import com.selvotec.teamnetcase.entity.TuwenOrderDetailEntity;
import com.selvotec.update.UpdateActivity;

import java.util.ArrayList;
import java.util.List;

public class TuwenOrderDetailActivity extends BaseActivity
{

	//图文图片控件
	@InjectView(R.id.ll_order_progress_info)
	LinearLayout llOrderProgressInfo;

	@InjectView(R.id.rl_order_progress_info)
	RelativeLayout rlOrderProgressInfo;

	@InjectView(R.id.tv_menzhen_title)
	TextView tvMenzhenTitle;

	@InjectView(R.id.ll_doctor_detail_info)
	LinearLayout llDoctorDetailInfo;

	@InjectView(R.id.iv_doctor_avatar)
	GroupView ivDoctorAvatar;

	@InjectView(R.id.tv_doctor_name)
	TextView tvDoctorName;

	@InjectView(R.id.tv_doctor_hospital)
	TextView tvDoctorHospital;

	@InjectView(R.id.ll_menzhen_info)
	LinearLayout llMenzhenInfo;

	@InjectView(R.id.tv_patient_title)
	TextView tvPatientTitle;

	@InjectView(R.id.tv_bingli_detail)
	TextView tvBingliDetail;

	@InjectView(R.id.tv_patient_info_title)
	TextView tvPatientInfoTitle;

	@InjectView(R.id.tv_patient_info)
	TextView tvPatientInfo;

	@InjectView(R.id.tv_patient_disease_title)
	TextView tvPatientDiseaseTitle;

	@InjectView(R.id.tv_patient_disease)
	TextView tvPatientDisease;

	@InjectView(R.id.ll_patient_info)
	LinearLayout llPatientInfo;

	@InjectView(R.id.tv_pay_title)
	TextView tvPayTitle;

	@InjectView(R.id.tv_pay_status)
	TextView tvPayStatus;

	@InjectView(R.id.tv_total_price)
	TextView tvTotalPrice;

	@InjectView(R.id.tv_discount)
	TextView tvDiscount;

	@InjectView(R.id.tv_haodou)
	TextView tvHaodou;

	@InjectView(R.id.tv_balance)
	TextView tvBalance;

	@InjectView(R.id.tv_real_payment)
	TextView tvRealPayment;

	@InjectView(R.id.tv_pay_time)
	TextView tvPayTime;

	@InjectView(R.id.tv_order_id)
	TextView tvOrderId;

	@InjectView(R.id.tv_create_time)
	TextView tvCreateTime;

	@InjectView(R.id.ll_pay_info)
	LinearLayout llPayInfo;

	@InjectView(R.id.ll_pay_time_info)
	LinearLayout llPayTimeInfo;

	@InjectView(R.id.ll_pay_detail_info)
	LinearLayout llPayDetailInfo;

	@InjectView(R.id.ll_total_price)
	LinearLayout llTotalPrice;

	@InjectView(R.id.ll_discount)
	LinearLayout llDiscount;

	@InjectView(R.id.ll_haodou)
	LinearLayout llHaodou;

	@InjectView(R.id.ll_balance)
	LinearLayout llBalance;

	@InjectView(R.id.ll_real_payment)
	LinearLayout llRealPayment;

	@InjectView(R.id.iv_suggestion_box)
	ImageView ivSuggestionBox; //意见反馈

	/**
	 * The three request codes are distinct values, compared only in onActivityResult to decide
	 * whether to reload the order.
	 */
	public static final int REQUEST_CODE_REFUND = 1011;
	public static final int REQUEST_CODE_PAY = 1010;
	public static final int REQUEST_CODE_SUPPLY_DATA = 1009;

	public static final String ORDER_TYPE_TEAM_CASE = "TeamCaseOrder";

	/**
	 * The pull-to-refresh wrapper; the detail layout is added inside its refreshable view in
	 * onViewCreated.
	 */
	private PullToRefreshScrollView svContainer;
	/**
	 * The order id from the intent extra. It is used only as the key for the detail request, while
	 * later actions use mTeamCaseOrderId from the reply.
	 */
	private String mOrderId;
	private String mOrderType;
	/**
	 * Taken from the detail reply; payment, cancel, supply, rebuy, feedback and the order-number
	 * row all use it, so it is empty until the first successful load.
	 */
	private String mTeamCaseOrderId;
	private String mDiseaseName;//疾病名称（去找名医，进行搜索需要）
	private String mPatientId;
	private String serviceType;
	private String mDoctorId;
	private String mDoctorName;
	private String mProviderName;
	private String mRefundUrl;
	/**
	 * When this equals "1" (in any case), cancelling opens the refund reason screen instead of
	 * cancelling at once.
	 */
	public String mIsGoReason;
	/**
	 * Title for the cancel dialog; when it is empty, a default question is used.
	 */
	public String mCancelAlert;

	/**
	 * Created lazily on first use and reused, so repeated show and hide calls work on one dialog.
	 */
	private LoadingDialog mLoadingDialog;
	private CountDownTimer mCountDownTimer;

	/**
	 * A shared list of placeholder bitmaps; setDefaultIcon clears and refills it on every call and
	 * hands the same list object to the avatar view.
	 */
	private List<Bitmap> mBitmapList = new ArrayList<>();

	/**
	 * Server btnType values that dealOrderProgressButton switches on; a type not listed here,
	 * including an empty one, leads to the update prompt.
	 */
	private interface ButtonType
	{
		String NEED_PAY = "pay";
		String CANCEL = "cancel";
		String REPLENISH = "replenish";
		String CHECK_REFUND = "showrefund";
		String GO_FLOW = "flow";
		String BUY_AGAIN = "buyagain";
		String JUMP_TO_SEARCH = "jump2search";
		String BUYAGAIN4SF = "buyagain4sf";
	}

	/**
	 * Puts the order id and type under the "orderId" and "orderType" keys that onViewCreated reads
	 * back.
	 */
	public static void startActivity(Context context, String orderId, String orderType)
	{
		Intent intent = new Intent(context, TuwenOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", orderType);
		context.startActivity(intent);
	}


	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_tuwen_order_detail_container;
	}

	@Override
	protected void onViewCreated(View view)
	{
		// The detail layout must be added to the scroll view before ButterKnife.inject, because
		// the injected ids live in this layout, and the required lookups would fail if they were
		// not yet attached.
		View content = View.inflate(this, R.layout.activity_tuwen_order_detail, null);
		svContainer = (PullToRefreshScrollView) view.findViewById(R.id.sv_container);
		svContainer.getRefreshableView().addView(content);
		svContainer.setBackgroundColor(Color.parseColor("#46A0F0"));
		ButterKnife.inject(this);

		// Both values can be null if the extras are absent; they are sent to the server as they
		// are.
		mOrderId = getIntent().getStringExtra("orderId");
		mOrderType = getIntent().getStringExtra("orderType");

		// Only pull-down is handled; pull-up does nothing.
		svContainer.setCanPullDown(true);
		svContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
		{
			@Override
			public void onPullDownRefresh()
			{
				// Without a network, the refresh indicator is ended at once, because no request
				// will arrive to end it through refreshTemplateView.
				if (NetWorkUtils.checkNetWork())
				{
					showLoadingDialog();
					requestTuwenOrderDetail();
				}
				else
				{
					svContainer.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpRefresh()
			{

			}
		});
		// Sets status 2 and then starts the first load; the reply sets status 3 on a rendered
		// result and 4 otherwise.
		setStatus(2);
		requestTuwenOrderDetail();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Reloads without showing the loading dialog, unlike the pull-down and result paths.
	 */
	@Override
	public void onReload()
	{
		requestTuwenOrderDetail();
	}


	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
	{
		titlebar.setTitle("订单详情");
	}


	/**
	 * 刷新模板
	 *
	 * @param content
	 */
	private void refreshTemplateView(final TuwenOrderDetailEntity.Content content)
	{
		// Caches the provider, patient and order values that the click handlers use later. A
		// section that is null leaves the values from the previous load in place.
		if (content.providerInfo != null && content.providerInfo.providerInfo != null)
		{
			mProviderName = content.providerInfo.providerInfo.providerName;
			mDoctorId = content.providerInfo.providerInfo.doctorId;
			mDoctorName = content.providerInfo.providerInfo.doctorName;
		}
		if (content.bingLiInfo != null)
		{
			mPatientId = content.bingLiInfo.patientId;

		}
		if (content.orderDetail != null)
		{
			serviceType = content.orderDetail.serviceType;
			mTeamCaseOrderId = content.orderDetail.teamCaseOrderId;
			// The server's order type replaces the one from the intent, so later reloads and
			// actions send the server value.
			mOrderType = content.orderDetail.orderType;
			mRefundUrl = content.orderDetail.refundUrl;
			mDiseaseName = content.orderDetail.diseaseName;
			mIsGoReason = content.orderDetail.isGoReason;
			mCancelAlert = content.orderDetail.refundReasonAlertMsg;
		}


		// Runs after the caching above, because initPayInfo reads mTeamCaseOrderId for the
		// order-number row.
		initOrderProgressInfo(content.orderStatus);
		initProviderInfo(content.providerInfo);
		initPatientInfo(content);
		initPayInfo(content.financeInfo);

		// Replaced on every render, so the feedback click always uses the latest cached order id
		// and service type.
		ivSuggestionBox.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				SuggestionActivity.startActivity(TuwenOrderDetailActivity.this, "teamreception", mTeamCaseOrderId, mTeamCaseOrderId, "teamreception", mTeamCaseOrderId, serviceType);
			}
		});
		// Ends the pull-down indicator only after a reply has been rendered.
		svContainer.onRefreshComplete();
	}

	/**
	 * 处理流程进度按钮
	 *
	 * @param view
	 */
	private void dealOrderProgressButton(View view, final TuwenOrderDetailEntity.OrderProgressInfo.OrderProgressButton orderProgressButton)
	{
		// A null btnType is mapped to "" because a switch on a null String throws
		// NullPointerException; "" then falls to the default branch.
		final String buttonType = orderProgressButton.btnType == null ? "" : orderProgressButton.btnType;
		view.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				// The type is read once when the listener is bound, so each button keeps the
				// action it was rendered with until the next refresh rebuilds it.
				switch (buttonType)
				{
					case ButtonType.NEED_PAY:
						gotoPay();
						break;

					case ButtonType.CANCEL:
						showCancelOrderDialog();
						break;

					case ButtonType.REPLENISH:
						supplyData();
						break;

					case ButtonType.CHECK_REFUND:
						Router.go(TuwenOrderDetailActivity.this, null, mRefundUrl, -1);
						break;

					case ButtonType.GO_FLOW:
						// A flow is opened only for a non-empty baseFlowId other than "0";
						// otherwise the click does nothing.
						if (!TextUtils.isEmpty(orderProgressButton.baseFlowId) && !"0".equals(orderProgressButton.baseFlowId))
						{
							MultiFlowActivity.startActivity(TuwenOrderDetailActivity.this, orderProgressButton.baseFlowId);
						}
						break;

					case ButtonType.BUY_AGAIN:

						requestCheckCanSubmit();
						break;

					case ButtonType.BUYAGAIN4SF:
						requestShowSpeedAndFreeConsultProducts();
						break;

					case ButtonType.JUMP_TO_SEARCH:
						OnlineSeeDoctorSearchActivity.startActivity(TuwenOrderDetailActivity.this, mDiseaseName);
						break;

					// Any type this build does not know opens the update screen with a message
					// asking the user to update the client.
					default:
						UpdateActivity.startActivity(TuwenOrderDetailActivity.this, "部分功能无法使用，请更新客户端");
				}
			}
		});
	}

	private void supplyData()
	{
		// Opened for a result so that onActivityResult reloads the detail when the supply screen
		// returns, whatever its result code.
		TeamConsultSupplyActivity.startActivityForResult(this, mTeamCaseOrderId, mOrderType, REQUEST_CODE_SUPPLY_DATA);
	}

	/**
	 * 处理订单进度
	 *
	 * @param orderProgressInfo
	 */
	private void initOrderProgressInfo(final TuwenOrderDetailEntity.OrderData orderProgressInfo)
	{
		// Hides the whole timeline when there is no data or the step list is empty.
		if (orderProgressInfo == null || orderProgressInfo.orderDetail == null || orderProgressInfo.orderDetail.isEmpty())
		{
			rlOrderProgressInfo.setVisibility(View.GONE);
			return;
		}

		rlOrderProgressInfo.setVisibility(View.VISIBLE);

		int detailArraySize;
		detailArraySize = orderProgressInfo.orderDetail.size();
		// Cleared before rebuilding so that repeated refreshes do not stack duplicate titles and
		// steps.
		llOrderProgressInfo.removeAllViews();

		// The bold title is optional and is added only when its text is non-empty.
		if (orderProgressInfo.titleInfo != null && !TextUtils.isEmpty(orderProgressInfo.titleInfo.title))
		{
			//进度记录的标题
			TextView tvTitle = new TextView(this);
			LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			titleLayoutParams.bottomMargin = DensityUtils.dp2px(this, 12);
			tvTitle.setLayoutParams(titleLayoutParams);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			tvTitle.setTextColor(Color.parseColor("#323232"));
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			tvTitle.setText(orderProgressInfo.titleInfo.title);
			llOrderProgressInfo.addView(tvTitle);
		}

		// Each step inflates one row, numbered i + 1. For 3 steps, the dots read 1, 2 and 3; the
		// first row hides its upper connector and the last hides its lower one, and a single step
		// hides both.
		for (int i = 0; i < detailArraySize; i++)
		{

			final TuwenOrderDetailEntity.OrderProgressInfo progressInfo = orderProgressInfo.orderDetail.get(i);

			View progressItemView = View.inflate(this, R.layout.activity_tuwen_order_progress_item, null);
			View lineTop = progressItemView.findViewById(R.id.view_line_top);
			TextView lineDot = (TextView) progressItemView.findViewById(R.id.view_line_dot);
			View lineBottom = progressItemView.findViewById(R.id.view_line_bottom);
			TextView tvProgress = (TextView) progressItemView.findViewById(R.id.tv_progress);
			LinearLayout llNewMessage = (LinearLayout) progressItemView.findViewById(R.id.ll_new_message);
			TextView tvNewMessage = (TextView) progressItemView.findViewById(R.id.tv_new_message);
			LinearLayout llDesc = (LinearLayout) progressItemView.findViewById(R.id.ll_desc);
			LinearLayout llButton = (LinearLayout) progressItemView.findViewById(R.id.ll_buttons);

			if (i == 0)
			{
				lineTop.setVisibility(View.INVISIBLE);
			}

			if (i == detailArraySize - 1)
			{
				lineBottom.setVisibility(View.INVISIBLE);
			}
			lineDot.setText(String.valueOf(i + 1));

			// step "2" is complete, "1" is in progress and "0" is not started. A step with any
			// other value builds a row but never adds it, although its index still counts toward
			// the numbering and the line visibility.
			if ("2".equals(progressInfo.step))
			{
				//进度的状态是完成
				lineDot.setBackgroundResource(R.drawable.bg_round_blue);
				tvProgress.setText(progressInfo.completeTitle);
				tvProgress.setTextColor(Color.parseColor("#323232"));
				tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				llNewMessage.setVisibility(View.GONE);
				llDesc.setVisibility(View.GONE);
				llButton.setVisibility(View.GONE);
				llOrderProgressInfo.addView(progressItemView);
			}
			else if ("1".equals(progressInfo.step))
			{
				//进度的状态是进行中
				lineDot.setBackgroundResource(R.drawable.bg_round_blue);
				tvProgress.setText(progressInfo.title);
				tvProgress.setTextColor(Color.parseColor("#323232"));
				tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

				// Only an in-progress step can show the tip link, and that link runs the same
				// button dispatch as the regular buttons.
				if (progressInfo.tipBtnInfo != null)
				{
					llNewMessage.setVisibility(View.VISIBLE);
					tvNewMessage.setText(progressInfo.tipBtnInfo.btnTitle);
					dealOrderProgressButton(llNewMessage, progressInfo.tipBtnInfo);
				}
				else
				{
					llNewMessage.setVisibility(View.GONE);
				}


				ArrayList<TuwenOrderDetailEntity.OrderProgressInfo.OrderProgressDesc> progressDescList = progressInfo.textInfo;
				// Cleared first, even when the list is empty, so stale description lines never
				// survive a rebuild.
				llDesc.removeAllViews();
				if (progressDescList != null && progressDescList.size() > 0)
				{
					llDesc.setVisibility(View.VISIBLE);
					int size = progressDescList.size();
					for (int j = 0; j < size; j++)
					{
						final TuwenOrderDetailEntity.OrderProgressInfo.OrderProgressDesc orderProgressDesc = progressDescList.get(j);
						// Null or empty descriptions are skipped. The top margin depends on j and
						// not on the count shown, so if entry 0 is skipped, the first visible line
						// still gets the 4dp gap.
						if (orderProgressDesc != null && !TextUtils.isEmpty(orderProgressDesc.text))
						{
							TextView tv = new TextView(this);
							LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							if (j != 0)
							{
								descLayoutParams.topMargin = DensityUtils.dp2px(this, 4);
							}
							tv.setLayoutParams(descLayoutParams);
							dealOrderProgressText(tv, orderProgressDesc.text, orderProgressDesc.color);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
							llDesc.addView(tv);
						}
					}
				}

				final ArrayList<TuwenOrderDetailEntity.OrderProgressInfo.OrderProgressButton> progressButtonList = progressInfo.btnInfo;
				// Cleared before adding buttons, so each refresh shows only the current buttons.
				llButton.removeAllViews();
				if (progressButtonList != null && progressButtonList.size() > 0)
				{
					llButton.setVisibility(View.VISIBLE);
					int size = progressButtonList.size();
					// Buttons are added in reverse order. For [A, B, C], the row shows C, B, A; C
					// has no left margin and B and A each get 6dp.
					for (int k = size - 1; k >= 0; k--)
					{
						TextView tv = new TextView(this);
						LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// A btnColor of "1" gives the filled blue button with white text, and any
						// other value gives the light style with blue text.
						if ("1".equals(progressButtonList.get(k).btnColor))
						{
							tv.setBackgroundResource(R.drawable.pre_shape_blue_46a0f0);
							tv.setTextColor(Color.parseColor("#ffffff"));
						}
						else
						{
							tv.setBackgroundResource(R.drawable.bg_menzhen_order_detail_light);
							tv.setTextColor(Color.parseColor("#46A0F0"));
						}

						if (k != size - 1)
						{
							buttonLayoutParams.leftMargin = DensityUtils.dp2px(this, 6);
						}
						buttonLayoutParams.gravity = Gravity.CENTER;
						tv.setLayoutParams(buttonLayoutParams);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 5.5f), DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 5.5f));
						dealOrderProgressButton(tv, progressButtonList.get(k));
						tv.setText(progressButtonList.get(k).btnTitle);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						llButton.addView(tv);
					}
				}

				// The row is added after its tip, descriptions and buttons are set up; any of
				// those parts can be hidden without affecting the others.
				llOrderProgressInfo.addView(progressItemView);
			}
			else if ("0".equals(progressInfo.step))
			{
				//进度的状态是未开始
				lineDot.setBackgroundResource(R.drawable.bg_round_d5e3f0);
				tvProgress.setText(progressInfo.title);
				tvProgress.setTextColor(Color.parseColor("#969696"));
				tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				llNewMessage.setVisibility(View.GONE);
				llDesc.setVisibility(View.GONE);
				llButton.setVisibility(View.GONE);
				llOrderProgressInfo.addView(progressItemView);
			}
		}

	}

	/**
	 * 处理医生头像和详情
	 *
	 * @param providerInfo
	 */
	private void initProviderInfo(final TuwenOrderDetailEntity.ProviderInfo providerInfo)
	{
		// With no provider data, the provider section is hidden and the cached doctor fields are
		// not touched.
		if (providerInfo == null)
		{
			llMenzhenInfo.setVisibility(View.GONE);
			return;
		}

		llMenzhenInfo.setVisibility(View.VISIBLE);
		if (providerInfo.titleInfo != null)
		{
			// The title and the order type description are joined directly, with null or empty
			// parts treated as "", so the result can be an empty string.
			String title = TextUtils.isEmpty(providerInfo.titleInfo.title) ? "" : providerInfo.titleInfo.title;
			String orderTypeDesc = TextUtils.isEmpty(providerInfo.titleInfo.orderTypeDesc) ? "" : providerInfo.titleInfo.orderTypeDesc;
			tvMenzhenTitle.setText(title + orderTypeDesc);
		}

		if (providerInfo.providerInfo != null)
		{
			// One placeholder is set per image URL before the URLs are loaded. For 3 URLs, 3
			// default heads are shown first and then replaced by the loaded images.
			if (providerInfo.providerInfo.headImageUrl != null && !providerInfo.providerInfo.headImageUrl.isEmpty())
			{
				//有头像时
				setDefaultIcon(ivDoctorAvatar, providerInfo.providerInfo.headImageUrl.size());
				ivDoctorAvatar.setImageUrls(providerInfo.providerInfo.headImageUrl);
			}
			else
			{
				// With no URLs, 4 placeholders are shown.
				setDefaultIcon(ivDoctorAvatar, 4);
			}
			//根据是否显示医生信息进行相应显示
			if ("1".equals(providerInfo.providerInfo.isShowProviderInfo))
			{
				// 显示
				llDoctorDetailInfo.setOnClickListener(new OnSingleClickListener()
				{
					// The click action depends on headImageJump: "1" opens the doctor's home page,
					// "2" opens the team detail, and any other value does nothing.
					@Override
					public void onSingleClick(View v)
					{
						if ("1".equals(providerInfo.providerInfo.headImageJump))
						{ // 跳转到医生个人页
							DoctorHomeActivity.startActivity(TuwenOrderDetailActivity.this, providerInfo.providerInfo.doctorId, providerInfo.providerInfo.doctorName);
						}
						else if ("2".equals(providerInfo.providerInfo.headImageJump))
						{ // 跳转到组团详情
							TeamDetailActivity.startTeamDetailActivity(TuwenOrderDetailActivity.this, providerInfo.providerInfo.doctorteamId);
						}
					}
				});
				if (!TextUtils.isEmpty(providerInfo.providerInfo.providerName))
				{
					tvDoctorName.setText(providerInfo.providerInfo.providerName);
				}
				else
				{
					tvDoctorName.setText("");
				}
				tvDoctorHospital.setVisibility(View.VISIBLE);
				tvDoctorHospital.setText(providerInfo.providerInfo.spaceInfo);
			}
			else
			{
				// When provider info is hidden, the avatar is reset to one placeholder, replacing
				// any URL images set just above, and the name shows the hidden-provider text.
				setDefaultIcon(ivDoctorAvatar, 1);
				tvDoctorName.setText(providerInfo.providerInfo.noShowproviderInfoDesc);
				tvDoctorHospital.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows `size` copies of the default doctor head in the given GroupView; a size of 0 gives an
	 * empty list.
	 */
	private void setDefaultIcon(GroupView ivDoctorAvatar, int size)
	{
		Resources resources = getResources();
		// The shared list is cleared first, so the bitmaps from an earlier call are not kept in
		// the new set.
		mBitmapList.clear();
		for (int i = 0; i < size; i++)
		{
			// Each slot gets its own decode of the same drawable through BitmapInjector.
			mBitmapList.add(BitmapInjector.decodeResource(resources, R.drawable.icon_default_doctor_head, "android.graphics.BitmapFactory", "decodeResource"));
		}
		ivDoctorAvatar.setImageBitmaps(mBitmapList);
	}

	/**
	 * 处理订单进度中带颜色的文字
	 *
	 * @param tv
	 * @param orderProgressDesc
	 * @param color
	 */
	private void dealOrderProgressText(TextView tv, String orderProgressDesc, String color)
	{
		tv.setText(orderProgressDesc);

		try
		{
			// An empty color falls back to black. A color that Color.parseColor rejects throws
			// IllegalArgumentException, and the catch below also sets black, so a bad server value
			// never breaks the timeline.
			if (TextUtils.isEmpty(color))
			{
				tv.setTextColor(Color.parseColor("#000000"));
			}
			else
			{
				int colorValue = Color.parseColor(color);
				tv.setTextColor(colorValue);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			tv.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * 处理患者信息
	 *
	 * @param content
	 */
	private void initPatientInfo(final TuwenOrderDetailEntity.Content content)
	{
		// The section is shown only when case data exists with a non-empty patientId; otherwise it
		// is hidden and the other fields are not touched.
		if (content.bingLiInfo == null || TextUtils.isEmpty(content.bingLiInfo.patientId))
		{
			llPatientInfo.setVisibility(View.GONE);
			return;
		}

		llPatientInfo.setVisibility(View.VISIBLE);
		if (content.bingLiInfo.titleInfo != null && !TextUtils.isEmpty(content.bingLiInfo.titleInfo.title))
		{
			tvPatientTitle.setText(content.bingLiInfo.titleInfo.title);
		}
		else
		{
			tvPatientTitle.setText("");
		}

		// When isPursue is "1", the case-detail link is hidden. Otherwise the click opens the case
		// by bingliObjId and bingliObjType, and only if orderDetail is present.
		if (content.orderDetail != null && "1".equals(content.orderDetail.isPursue))
		{
			tvBingliDetail.setVisibility(View.GONE);
		}
		else
		{
			tvBingliDetail.setVisibility(View.VISIBLE);
			tvBingliDetail.setOnClickListener(new OnSingleClickListener()
			{
				@Override
				public void onSingleClick(View v)
				{
					if (content.orderDetail != null)
						MenzhenBingliDetailActivity.startActivity(TuwenOrderDetailActivity.this, content.orderDetail.bingliObjId, content.orderDetail.bingliObjType, "tuwen");
				}
			});
		}
		if (!TextUtils.isEmpty(content.bingLiInfo.patientInfoTitle))
		{
			tvPatientInfoTitle.setText(content.bingLiInfo.patientInfoTitle + "：");
		}
		else
		{
			tvPatientInfoTitle.setText("");
		}

		// Name and sexAge are joined with a space, with missing parts treated as "", so both
		// missing gives a single space.
		String patientInfo = (TextUtils.isEmpty(content.bingLiInfo.patientName) ? "" : content.bingLiInfo.patientName) + " " +
				(TextUtils.isEmpty(content.bingLiInfo.sexAge) ? "" : content.bingLiInfo.sexAge);
		tvPatientInfo.setText(patientInfo);

		if (!TextUtils.isEmpty(content.bingLiInfo.diseaseNameTitle))
		{
			tvPatientDiseaseTitle.setText(content.bingLiInfo.diseaseNameTitle + "：");
		}
		else
		{
			tvPatientDiseaseTitle.setText("");
		}

		// Disease names are joined with a full-width comma. For ["A", "B", "C"], the text is
		// "A，B，C"; a null or empty list gives an empty text.
		ArrayList<String> diseaseNameList = content.bingLiInfo.diseaseNameList;
		StringBuilder stringBuilder = new StringBuilder();
		if (diseaseNameList != null && diseaseNameList.size() > 0)
		{
			int size = diseaseNameList.size();
			for (int i = 0; i < size; i++)
			{
				if (i != size - 1)
				{
					stringBuilder.append(diseaseNameList.get(i)).append("，");
				}
				else
				{
					stringBuilder.append(diseaseNameList.get(i));
				}
			}
		}
		tvPatientDisease.setText(stringBuilder);
	}

	/**
	 * 处理支付信息
	 *
	 * @param financeInfo
	 */
	private void initPayInfo(final TuwenOrderDetailEntity.FinanceInfo financeInfo)
	{
		// With no finance data, the whole payment block is hidden and the order number and submit
		// time are not shown either.
		if (financeInfo == null)
		{
			llPayInfo.setVisibility(View.GONE);
			return;
		}

		llPayInfo.setVisibility(View.VISIBLE);
		if (financeInfo.titleInfo != null && !TextUtils.isEmpty(financeInfo.titleInfo.title))
		{
			tvPayTitle.setText(financeInfo.titleInfo.title);
		}
		else
		{
			tvPayTitle.setText("");
		}
		// The status text is shown as the server sends it, and its color is chosen by comparing it
		// with the exact pending-payment string.
		tvPayStatus.setText(financeInfo.status);

		//"待支付"状态下的文字颜色为#FF8C28，其余状态为#6C799D
		if ("待支付".equals(financeInfo.status))
		{
			tvPayStatus.setTextColor(Color.parseColor("#FF8C28"));
		}
		else
		{
			tvPayStatus.setTextColor(Color.parseColor("#6C799D"));
		}

		// The total row is shown with a "¥" prefix only for a non-empty price, but the free or
		// pending branch below makes it visible again.
		if (!TextUtils.isEmpty(financeInfo.totalPrice))
		{
			llTotalPrice.setVisibility(View.VISIBLE);
			tvTotalPrice.setText("¥" + financeInfo.totalPrice);
		}
		else
		{
			llTotalPrice.setVisibility(View.GONE);
		}

		//免费或处于"待支付"状态时只显示总价，否则显示明细
		if ("1".equals(financeInfo.isFree) || "待支付".equals(financeInfo.status))
		{
			// In this branch only the total stays visible; discount, beans, balance, actual
			// payment and pay time are all hidden.
			llPayDetailInfo.setVisibility(View.VISIBLE);
			llTotalPrice.setVisibility(View.VISIBLE);
			llDiscount.setVisibility(View.GONE);
			llHaodou.setVisibility(View.GONE);
			llBalance.setVisibility(View.GONE);
			llRealPayment.setVisibility(View.GONE);
			tvPayTime.setVisibility(View.GONE);
		}
		else
		{
			llPayDetailInfo.setVisibility(View.VISIBLE);
			//优惠券
			if (financeInfo.transInfos != null && !TextUtils.isEmpty(financeInfo.transInfos.youhuiquanToMoney) && !"0".equals(financeInfo.transInfos.youhuiquanToMoney) && !"0.00".equals(financeInfo.transInfos.youhuiquanToMoney))
			{
				// Each deduction row is shown only when transInfos exists and the amount is
				// non-empty and not exactly "0" or "0.00"; other zero forms such as "0.0" are
				// still shown.
				llDiscount.setVisibility(View.VISIBLE);
				tvDiscount.setText("-¥" + financeInfo.transInfos.youhuiquanToMoney);
			}
			else
			{
				llDiscount.setVisibility(View.GONE);
			}

			//好豆
			if (financeInfo.transInfos != null && !TextUtils.isEmpty(financeInfo.transInfos.haodouToMoney) && !"0".equals(financeInfo.transInfos.haodouToMoney) && !"0.00".equals(financeInfo.transInfos.haodouToMoney))
			{
				llHaodou.setVisibility(View.VISIBLE);
				tvHaodou.setText("-¥" + financeInfo.transInfos.haodouToMoney);
			}
			else
			{
				llHaodou.setVisibility(View.GONE);
			}

			//余额
			if (financeInfo.transInfos != null && !TextUtils.isEmpty(financeInfo.transInfos.balanceAmount) && !"0".equals(financeInfo.transInfos.balanceAmount) && !"0.00".equals(financeInfo.transInfos.balanceAmount))
			{
				llBalance.setVisibility(View.VISIBLE);
				tvBalance.setText("-¥" + financeInfo.transInfos.balanceAmount);
			}
			else
			{
				llBalance.setVisibility(View.GONE);
			}

			//实付金额
			if (financeInfo.transInfos != null && !TextUtils.isEmpty(financeInfo.transInfos.thirdPartyAmount) && !"0".equals(financeInfo.transInfos.thirdPartyAmount) && !"0.00".equals(financeInfo.transInfos.thirdPartyAmount))
			{
				llRealPayment.setVisibility(View.VISIBLE);
				tvRealPayment.setText("¥" + financeInfo.transInfos.thirdPartyAmount);
			}
			else
			{
				llRealPayment.setVisibility(View.GONE);
			}

			//支付时间
			if (financeInfo.transInfos != null && !TextUtils.isEmpty(financeInfo.transInfos.payTime))
			{
				tvPayTime.setVisibility(View.VISIBLE);
				tvPayTime.setText("支付时间：" + financeInfo.transInfos.payTime);
			}
			else
			{
				tvPayTime.setVisibility(View.GONE);
			}
		}

		//订单编号
		if (!TextUtils.isEmpty(mTeamCaseOrderId))
		{
			// Uses the id cached by refreshTemplateView during the same render.
			tvOrderId.setVisibility(View.VISIBLE);
			tvOrderId.setText("订单编号：" + mTeamCaseOrderId);
		}
		else
		{
			tvOrderId.setVisibility(View.GONE);
		}


		//提交时间
		if (!TextUtils.isEmpty(financeInfo.ctime))
		{
			tvCreateTime.setVisibility(View.VISIBLE);
			tvCreateTime.setText("提交时间：" + financeInfo.ctime);
		}
		else
		{
			tvCreateTime.setVisibility(View.GONE);
		}
	}


	private void showLoadingDialog()
	{
		// The dialog is created once with its loading message, and later calls only show it again.
		if (mLoadingDialog == null)
		{
			mLoadingDialog = LoadingDialog.Creator.create(this);
			mLoadingDialog.setMessage("加载中...");
		}
		mLoadingDialog.show();
	}

	private void hideLoadingDialog()
	{
		if (mLoadingDialog != null)
		{
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Supply and pay returns reload regardless of the result code, while a refund return
		// reloads only on RESULT_OK; each reload shows the loading dialog first.
		if (REQUEST_CODE_SUPPLY_DATA == requestCode)
		{
			//补充资料
			showLoadingDialog();
			requestTuwenOrderDetail();
		}
		else if (REQUEST_CODE_PAY == requestCode)
		{
			//去支付
			showLoadingDialog();
			requestTuwenOrderDetail();
		}
		else if (REQUEST_CODE_REFUND == requestCode && resultCode == RESULT_OK)
		{
			//取消订单
			showLoadingDialog();
			requestTuwenOrderDetail();
		}
	}


	private void requestShowSpeedAndFreeConsultProducts()
	{
		// The network is checked before the loading dialog appears, so an offline tap only shows a
		// toast.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		showLoadingDialog();
		RequestBuilder builder = new RequestBuilder();
		builder.api("teamreception_showSpeedAndFreeConsultProducts");
		builder.request(new RequestCallbackV3<CheckSpeedAndFreeEntity>()
		{
			@Override
			public Class<CheckSpeedAndFreeEntity> getClazz()
			{
				return CheckSpeedAndFreeEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, CheckSpeedAndFreeEntity entity)
			{
				hideLoadingDialog();
				if (entity.content != null)
				{
					// The whole reply and the cached order id are passed to the next screen; a
					// reply without content only shows its msg.
					PayAgainActivity.startActivity(TuwenOrderDetailActivity.this,entity,mTeamCaseOrderId);
				}
				else
				{
					ToastUtil.longShow(entity.msg);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				hideLoadingDialog();
				ToastUtil.longShow(message);
			}
		});
	}


	/**
	 * 判断能否再次购买
	 */
	private void requestCheckCanSubmit()
	{
		// Checks on the server whether this order can be bought again, then picks a dialog or goes
		// straight to quick commit.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		showLoadingDialog();
		RequestBuilder builder = new RequestBuilder();
		builder.api("netcase_checkCanCommit4QuickTeamCase");
		builder.put("teamCaseOrderId", mTeamCaseOrderId);
		// Concatenating with "" turns the user id into the string form the request expects.
		builder.put("userId", "" + User.newInstance().getUserId());
		builder.request(new RequestCallbackV3<CheckCanSubmitEntity>()
		{

			@Override
			public Class<CheckCanSubmitEntity> getClazz()
			{
				return CheckCanSubmitEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, CheckCanSubmitEntity entity)
			{
				hideLoadingDialog();
				if (entity.content != null)
				{
					// isValid "0" means the order cannot be bought again. An empty order id with a
					// non-empty baseFlowId shows the card dialog, both empty shows the invalid
					// dialog, and a non-empty order id shows the ongoing-service dialog.
					if ("0".equals(entity.content.isValid))
					{
						//业务不可用，提示用户alertMsg
						if (TextUtils.isEmpty(entity.content.teamCaseOrderId) && !TextUtils.isEmpty(entity.content.baseFlowId))
						{
							//return baseFlowId才意味着之前拥有过业务
							showHaveServiceCardDialog(entity.content.alertMsg, entity.content.baseFlowId);
						}
						else if (TextUtils.isEmpty(entity.content.teamCaseOrderId) && TextUtils.isEmpty(entity.content.baseFlowId))
						{
							showInvalidServiceDialog(entity.content.alertMsg);
						}
						else
						{
							//return teamCaseOrderId时意味着有进行中的业务
							showHaveOngoingServiceDialog(entity.content.alertMsg,entity.content.teamCaseOrderId);
						}

					}
					else if ("1".equals(entity.content.isValid))
					{
						//业务可用，判断是否提示用户价格有变化
						if (!TextUtils.isEmpty(entity.content.alertMsg))
						{
							// With isValid "1", a non-empty alertMsg asks for confirmation first,
							// and an empty one goes straight to quick commit. Any other isValid
							// value only hides the loading dialog.
							showServicePriceChangeDialog(entity);
						}
						else
						{
							//没有业务变化提示
							gotoQuickCommit(entity);
						}

					}
				}
				else
				{
					ToastUtil.longShow(entity.msg);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				hideLoadingDialog();
				ToastUtil.longShow(message);
			}
		});
	}

	//跳转至快捷提交页
	private void gotoQuickCommit(CheckCanSubmitEntity entity)
	{
		// Builds the quick-commit extras from the eligibility reply and from fields cached by the
		// last detail load; mPatientId and mProviderName are null if no load has succeeded.
		QuickCommitExtras startExtras = new QuickCommitExtras();
		startExtras.orderType = "TEAMCASE";
		if ("1".equals(entity.content.isRemindConditionChange))
		{
			startExtras.isShowDiseaseChange = true;
		}
		else
		{
			startExtras.isShowDiseaseChange = false;
		}
		startExtras.patientId = mPatientId;
		startExtras.providerId = entity.content.doctorTeamHotId;
		// productId and compactId both take the reply's compactId, and providerId takes
		// doctorTeamHotId.
		startExtras.productId = entity.content.compactId;
		startExtras.compactId = entity.content.compactId;
		startExtras.basicProductId = entity.content.basicProductId;
		startExtras.purchaseOrderId = entity.content.teamCaseOrderId;
		startExtras.doctorName = mProviderName;
		QuickCommitOrderActivity.startActivity(TuwenOrderDetailActivity.this, startExtras);
	}

	/**
	 * 订单状态：待支付(去支付)
	 */
	private void gotoPay()
	{
		// Opened for a result with REQUEST_CODE_PAY, so the detail reloads when the pay screen
		// returns.
		TeamOrderPayActivity.startActivity(this, mProviderName, mTeamCaseOrderId, mOrderType, "team_consult", REQUEST_CODE_PAY);
	}

	/**
	 * 仍有业务时
	 *
	 * @param alertMsg
	 */
	private void showHaveOngoingServiceDialog(String alertMsg,final String teamCaseOrderId)
	{
		// Cancel only dismisses. "知道了" opens a new detail screen for the ongoing order id, with
		// the current mOrderType.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setTitle(alertMsg)
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						// Each dialog handler first passes the clicked view to
						// MobileDispatcher.monitorListener, together with a class path and method
						// signature string, before doing its own action.
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$12", "onClick", "onClick(Landroid/view/View;)V");
					}
				})
				.setPositiveButton("知道了", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$11", "onClick", "onClick(Landroid/view/View;)V");
						TuwenOrderDetailActivity.startActivity(TuwenOrderDetailActivity.this, teamCaseOrderId, mOrderType);
					}
				});
		mDialog.show();
	}


	/**
	 * 从未拥有过业务
	 *
	 * @param alertMsg
	 */
	private void showInvalidServiceDialog(String alertMsg)
	{
		// The only button opens the cached doctor's home page, using mDoctorId and mDoctorName
		// from the last detail load.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setTitle(alertMsg)
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("知道了", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$10", "onClick", "onClick(Landroid/view/View;)V");
						DoctorHomeActivity.startActivity(TuwenOrderDetailActivity.this, mDoctorId, mDoctorName);
					}
				});
		mDialog.show();
	}

	/**
	 * 拥有过卡片时
	 *
	 * @param alertMsg
	 * @param baseFlowId
	 */
	private void showHaveServiceCardDialog(String alertMsg, final String baseFlowId)
	{
		// The positive button opens the flow for the baseFlowId returned by the eligibility check.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setTitle(alertMsg)
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$9", "onClick", "onClick(Landroid/view/View;)V");
					}
				})
				.setPositiveButton("知道了", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$8", "onClick", "onClick(Landroid/view/View;)V");
						MultiFlowActivity.startActivity(TuwenOrderDetailActivity.this, baseFlowId);
					}
				});

		mDialog.show();

	}

	/**
	 * 价格有变化提示
	 *
	 * @param checkCanSubmitEntity
	 */
	private void showServicePriceChangeDialog(final CheckCanSubmitEntity checkCanSubmitEntity)
	{
		// Continuing reuses the same eligibility reply for quick commit; cancel does nothing
		// beyond the monitor call.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setTitle(checkCanSubmitEntity.content.alertMsg)
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$14", "onClick", "onClick(Landroid/view/View;)V");
					}
				})
				.setPositiveButton("继续提交", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$13", "onClick", "onClick(Landroid/view/View;)V");
						gotoQuickCommit(checkCanSubmitEntity);
					}
				});
		mDialog.show();
	}


	//取消订单
	private void showCancelOrderDialog()
	{
		// Here the negative "确定" button performs the cancellation, while the positive "再想想" button
		// only dismisses.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$16", "onClick", "onClick(Landroid/view/View;)V");
						// With mIsGoReason "1", the reason screen is opened for
						// REQUEST_CODE_REFUND, and a RESULT_OK return reloads the detail;
						// otherwise the cancel request is sent at once.
						if("1".equalsIgnoreCase(mIsGoReason))
                        {
                            RefundReasonActivity.startActivity4Result(TuwenOrderDetailActivity.this, "from_tuwen",mTeamCaseOrderId, mOrderType,REQUEST_CODE_REFUND);
                        }else
                        {
                            requestCancelOrder();
                        }
					}
				})
				.setPositiveButton("再想想", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$15", "onClick", "onClick(Landroid/view/View;)V");
					}
				});
		// The title is set after the builder chain, so the server message, or the default question
		// when it is empty, is in place before show.
		if (TextUtils.isEmpty(mCancelAlert))
		{
			mDialog.setTitle("确定取消订单吗？");
		}
		else
		{
			mDialog.setTitle(mCancelAlert);
		}
		mDialog.show();
	}



	private void requestTuwenOrderDetail()
	{
		// This request does not show the loading dialog itself; callers that want it call
		// showLoadingDialog first, and both callbacks hide it.
		RequestBuilder builder = new RequestBuilder();
		builder.api("teamreception_getNewTeamCaseOrderDetail");
		// The intent's order id is sent as teamCaseOrderId; mOrderType is the server's value after
		// the first render.
		builder.put("teamCaseOrderId", mOrderId);
		builder.put("orderType", mOrderType);
		builder.put("userId", "" + User.newInstance().getUserId());
		builder.request(new RequestCallbackV3<TuwenOrderDetailEntity>()
		{

			@Override
			public Class<TuwenOrderDetailEntity> getClazz()
			{
				return TuwenOrderDetailEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, TuwenOrderDetailEntity entity)
			{
				hideLoadingDialog();
				if (entity.content != null)
				{
					// A reply without content sets status 4 and leaves the views as they were.
					refreshTemplateView(entity.content);
					setStatus(3);
				}
				else
				{
					setStatus(4);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				// The failure path sets status 4 and shows the server message but does not end the
				// pull-down indicator.
				hideLoadingDialog();
				setStatus(4);
				ToastUtil.longShow(message);
			}
		});
	}

	/**
	 * 取消订单
	 */
	private void requestCancelOrder()
	{
		showLoadingDialog();
		RequestBuilder builder = new RequestBuilder();
		builder.api("teamreception_refundTeamReceptionOrder");
		// Cancelling uses the team case order id from the reply, not the intent's order id.
		builder.put("orderId", mTeamCaseOrderId);
		builder.put("orderType", mOrderType);
		builder.request(new RequestCallbackV3<CancelTuwenEntity>()
		{

			@Override
			public Class<CancelTuwenEntity> getClazz()
			{
				return CancelTuwenEntity.class;
			}

			@Override
			public void onSuccess(APIRequest request, CancelTuwenEntity entity)
			{
				hideLoadingDialog();
				// Non-null content counts as success. The detail is reloaded without the loading
				// dialog, and when isRefund is "1" the refund page opens with the order id and
				// type from the cancel reply.
				if (entity.content != null)
				{
					//取消成功
					requestTuwenOrderDetail();
					if ("1".equals(entity.content.isRefund))
					{
						CommonRefundActivity.startActivity(TuwenOrderDetailActivity.this, entity.content.orderId, entity.content.orderType);
					}
				}
				else
				{
					ToastUtil.longShow(entity.msg);
				}
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message)
			{
				hideLoadingDialog();
				// Error code 350011 shows its message in a dialog whose button reloads the detail;
				// any other failure only shows a toast.
				if (errorCode == 350011)
				{
					showOrderStatusChangeDialog(message);
				}
				else
				{
					ToastUtil.longShow(message);
				}
			}
		});
	}

	private void showOrderStatusChangeDialog(String message)
	{
		// The single button shows the loading dialog and reloads, so the screen reflects the
		// changed order state.
		GeneralDialog mDialog = new GeneralDialog(this)
				.builder()
				.setTitle(message)
				.setCancelableOnTouchOutside(false)
				.setPositiveButton("知道了", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/teamnetcase/TuwenOrderDetailActivity$19", "onClick", "onClick(Landroid/view/View;)V");
						showLoadingDialog();
						requestTuwenOrderDetail();
					}
				});
		mDialog.show();
	}


	/**
	 * The reply of the cancel request; requestCancelOrder treats a null content as failure and
	 * shows msg.
	 */
	public static class CancelTuwenEntity extends ResponseEntity
	{
		/**
		 * isRefund, orderId and orderType decide whether the refund page opens and which order it
		 * shows.
		 */
		public ContentEntity content;

		public static class ContentEntity
		{
			public String isRefund;
			public String orderId;
			public String refundUrl;
			public String orderType;
		}
	}

}
