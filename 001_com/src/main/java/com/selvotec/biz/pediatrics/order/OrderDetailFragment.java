/*
 * Shows one pediatric appointment order and handles the actions available on it. On every resume
 * and every refresh it reads the order id from the hosting OrderDetailActivity and queues an
 * OrderDetailApi request. onApiSuccess takes the reply, fills the doctor, order, patient and
 * comment views, picks the bottom bar from the server's button status, and keeps share texts and
 * ids for later clicks. One onClick switch, wired by the view injector, opens other screens, the
 * cancel confirmation or the ad dialog, or starts a share. A share result leads to a ShareApi
 * call, and a matching reply opens ShareSuccessActivity and closes this screen.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pediatrics.doctor.AppointDoctorActivity;
import com.selvotec.biz.pediatrics.order.api.CancelOrderAPI;
import com.selvotec.biz.pediatrics.order.api.OrderDetailApi;
import com.selvotec.biz.pediatrics.order.api.ShareApi;
import com.selvotec.biz.pediatrics.order.entity.OrderDetailEntity;
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderDetailFragment extends AbsBaseFragment
{
	/**
	 * These three are defaults. They are used only when the loaded order has no share block or
	 * leaves a share field null, as decided in onApiSuccess.
	 */
	public static final String SHARE_URL = "http://dev.m.kids-booking.example/touch/reservation/hospital";
	public static final String SHARE_TITLE = "约儿科名医，用好大夫";
	public static final String SHARE_CONTENT = "免费预约全国5000多名儿科专家面诊，随看随走，宝宝家长少受罪。";
	//分享页标记
	private static final String HAVE_SHARED = "N";
	/**
	 * Compared exactly, with case, to the isSuccess field of a ShareApi reply. Only an equal value
	 * opens the share success screen.
	 */
	private static final String HAVE_SEARCH = "1";
	//活动全局变量
	private String spaceId;
	/**
	 * orderId is read again from the activity on each resume. The other fields here are filled by
	 * the latest detail reply and stay null until one arrives, so a click made before that passes
	 * null onward.
	 */
	private String orderId;
	private String dialogPrice;
	private String[] floatLayerTxt;
	private String doctorId;
	private String doctorName;
	private OrderDetailEntity.OrderDetailInfo orderDetailInfo;
	private OrderDetailEntity.PatientInfo patientInfo;
	//分享
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	// 分享弹框
	private Dialog dialog;
	//取消预约弹框
	private GeneralDialog cancelGeneralDialog;
	//预约状态
	private static final String STATUS_NEEDPAY = "NeedPay";
	private static final String STATUS_CONSULT = "Consult";
	private static final String STATUS_EVALUATION = "Evaluation";
	private static final String STATUS_COMPLETE = "Complete";
	private static final String STATUS_REFUSE = "Refuse";
	private static final String STATUS_CANCEL = "Cancel";
	private static final String STATUS_REFUND = "Refund";
	private static final String STATUS_DELETE = "Delete";
	private static final String STATUS_MISS = "Miss";
	//预约ui相关
	@InjectView(R.id.tv_patient_name)
	TextView tvPatientName; //病人姓名
	@InjectView(R.id.iv_doctor_head)
	RoundImageView ivDoctorHead; //医生头像
	@InjectView(R.id.tv_doctor_name)
	TextView tvDoctorName;//医生姓名
	@InjectView(R.id.order_detail_revison_tv_number)
	TextView orderDetailRevisonTvNumber;
	@InjectView(R.id.order_detail_revison_tv_price)
	TextView orderDetailRevisonTvPrice;
	@InjectView(R.id.order_detail_revison_tv_time)
	TextView orderDetailRevisonTvTime;
	@InjectView(R.id.order_detail_revison_tv_address)
	TextView orderDetailRevisonTvAddress;
	@InjectView(R.id.order_detail_revison_tv_flow)
	TextView orderDetailRevisonTvFlow;
	@InjectView(R.id.order_detail_revision_tv_comment)
	TextView orderDetailRevisionTvComment;
	@InjectView(R.id.order_detail_revision_comment)
	LinearLayout orderDetailRevisionComment;
	@InjectView(R.id.order_detail_revison_ll_gopay)
	LinearLayout orderDetailRevisonLlGopay;
	@InjectView(R.id.order_detail_revison_rl_book_again)
	RelativeLayout orderDetailBookAgain;
	@InjectView(R.id.order_detail_revison_ll_comment_bottom)
	LinearLayout orderDetailCommitComment;
	@InjectView(R.id.order_detail_revison_rl_cancel_book)
	RelativeLayout orderDetailCancelBook;
	@InjectView(R.id.order_detail_revison_ll_share_bottom)
	LinearLayout orderDetailLlayoutShare;
	@InjectView(R.id.order_detail_revison_tv_share_bottom_tip)
	TextView orderDetailShareTip;
	@InjectView(R.id.order_detail_revison_btn_share)
	TextView orderDetailShareBtn;
	@InjectView(R.id.arrow)
	ImageView arrow;
	@InjectView(R.id.biz_pediatrics_tv_ad)
	TextView tvAd;
	@InjectView(R.id.order_detail_revison_tv_comment_bottom_tip)
	TextView tvCommentBottomTip;
	/**
	 * Built on the first ad tap and reused for every later tap.
	 */
	private Dialog adDialog;

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Fills the annotated fields and click handlers through OrderDetailFragment$$ViewInjector.
		// The view fields stay null until this runs.
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The cast requires the host to be OrderDetailActivity, and any other host throws
		// ClassCastException. Because the load runs on every resume, the order is fetched again
		// each time the fragment comes back to the front.
		orderId = ((OrderDetailActivity) getActivity()).orderId;
		getOrderData();
	}

	private void getOrderData()
	{
		// A null or empty id shows a toast and sends no request, and the views keep what they
		// showed before.
		if (TextUtils.isEmpty(orderId))
		{
			ToastUtil.longShow("沒有订单ID");
			return;
		}

		// The request is given this fragment, whose onApiSuccess takes an OrderDetailEntity.
		OrderDetailApi request = new OrderDetailApi(this, orderId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.biz_vip_revision_order_detail_fragment;
	}

	public void onApiSuccess(OrderDetailEntity orderDetailEntity)
	{
		// A reply that arrives after the fragment is detached is dropped here, before any view is
		// touched.
		if (getActivity() == null)
		{
			return;
		}
		if (orderDetailEntity == null)
		{
			ToastUtil.longShow("数据为空");
			return;
		}
		// The page is marked loaded even when content is null. In that case nothing below runs and
		// the views keep their previous values.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		if (orderDetailEntity.content != null)
		{
			if (orderDetailEntity.content.doctorInfo != null)
			{
				setDoctortMsg(orderDetailEntity.content.doctorInfo);
			}
			if (orderDetailEntity.content.orderInfo != null)
			{
				setOrderInfoMsg(orderDetailEntity);
			}
			if (orderDetailEntity.content.patientInfo != null)
			{
				setPatientMsg(orderDetailEntity.content.patientInfo);
			}
			// orderDetailInfo must be set before setBottomBtnsStataus, because its Complete branch
			// reads orderDetailInfo.orderInfo. setOrderInfoMsg above reads the entity directly, so
			// it does not need this field.
			orderDetailInfo = orderDetailEntity.content;
			setCommentMsg(orderDetailEntity.content.evaluation, orderDetailEntity.content.getHasEvaluation());
			setBottomBtnsStataus(orderDetailEntity.content.buttonsStatus);
			// Each null share field falls back to the matching class constant. An empty string is
			// kept as it is, and a missing share block falls back to all three constants.
			shareTitle = orderDetailInfo.share == null || orderDetailInfo.share.title == null ? SHARE_TITLE : orderDetailInfo.share.title;
			shareContent = orderDetailInfo.share == null || orderDetailInfo.share.content == null ? SHARE_CONTENT : orderDetailInfo.share.content;
			shareUrl = orderDetailInfo.share == null || orderDetailInfo.share.url == null ? SHARE_URL : orderDetailInfo.share.url;
		}
	}

	private void setDoctortMsg(OrderDetailEntity.DoctorInfo doctorInfo)
	{
		tvDoctorName.setText(doctorInfo.doctorName);
		// A null, empty or whitespace-only headImg gets the default head drawable at once.
		// Otherwise the image helper loads the URL and is given the same drawable.
		if (StringUtils.isBlank(doctorInfo.headImg))
		{
			ivDoctorHead.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
		}
		else
		{

			HelperFactory.getInstance().getImaghelper
					().load(doctorInfo.headImg, ivDoctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
		}
		// Kept for the doctor head click, which passes these two values to DoctorHomeActivity.
		doctorId = doctorInfo.doctorId;
		doctorName = doctorInfo.doctorName;
	}

	private void setOrderInfoMsg(OrderDetailEntity orderEntity)
	{
		orderDetailRevisonTvNumber.setText(orderEntity.content.orderInfo.sn);
		// The unit text from resources is appended to showPrice. For example, showPrice "120" is
		// shown as "120" followed by that unit.
		orderDetailRevisonTvPrice.setText(orderEntity.content.orderInfo.showPrice +
				getActivity().getString(R.string.pediatrics_orderdetail_price_unit));
		orderDetailRevisonTvTime.setText(orderEntity.content.orderInfo.time);
		orderDetailRevisonTvAddress.setText(orderEntity.content.orderInfo.location);
		orderDetailRevisonTvFlow.setText(orderEntity.content.orderInfo.process);
		// spaceId is what the book-again button later passes to AppointDoctorActivity.
		spaceId = orderEntity.content.orderInfo.spaceId;

		dialogPrice = orderEntity.content.orderInfo.prePayPrice;
		//ad
		floatLayerTxt = orderEntity.content.showMsg.floatLayerTxt;
		tvAd.setText(orderEntity.content.showMsg.prePayDesc);
		tvCommentBottomTip.setText(orderEntity.content.showMsg.diTxt);
		orderDetailShareTip.setText(orderEntity.content.showMsg.sharedTxt);
	}

	private void setCommentMsg(OrderDetailEntity.Evaluation evaluation, boolean isHasEvaluation)
	{
		// The comment block shows only when an evaluation exists, the flag says one was given, and
		// desc still has text after trimming. For example, desc "   " trims to empty and hides the
		// block.
		if (evaluation == null)
		{
			orderDetailRevisionComment.setVisibility(View.GONE);
		}
		else if (!isHasEvaluation || TextUtils.isEmpty(evaluation.desc) || TextUtils.isEmpty(evaluation.desc.trim()))
		{
			orderDetailRevisionComment.setVisibility(View.GONE);
		}
		else
		{
			orderDetailRevisionComment.setVisibility(View.VISIBLE);
			orderDetailRevisionTvComment.setText(evaluation.desc);
		}
	}

	private void setPatientMsg(OrderDetailEntity.PatientInfo patientMsg)
	{
		tvPatientName.setText(patientMsg.patientName);
		patientInfo = patientMsg;
	}

	private void setBottomBtnsStataus(String stataus)
	{
		// Each branch shows one bottom bar, hides the others it sets, and returns, so only one
		// branch runs per call. Only the Complete branch sets orderDetailLlayoutShare, so any
		// other status leaves the share bar as an earlier reply left it.
		if (STATUS_NEEDPAY.equalsIgnoreCase(stataus))
		{
			orderDetailRevisonLlGopay.setVisibility(View.VISIBLE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailBookAgain.setVisibility(View.GONE);
			UtilLog.e("bx", "========================待支付");
			return;
		}
		else if (STATUS_CONSULT.equalsIgnoreCase(stataus))
		{
			orderDetailCancelBook.setVisibility(View.VISIBLE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailBookAgain.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_EVALUATION.equalsIgnoreCase(stataus))
		{
			orderDetailCommitComment.setVisibility(View.VISIBLE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			orderDetailBookAgain.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_COMPLETE.equalsIgnoreCase(stataus))
		{
			// For example, isShared "N" shows the share bar and hides book-again. isShared "Y", an
			// empty value or a missing orderInfo shows book-again and hides the share bar.
			if (orderDetailInfo.orderInfo != null && !TextUtils.isEmpty(orderDetailInfo.orderInfo.isShared)
					&& HAVE_SHARED.equalsIgnoreCase(orderDetailInfo.orderInfo.isShared))
			{
				orderDetailLlayoutShare.setVisibility(View.VISIBLE);
				orderDetailBookAgain.setVisibility(View.GONE);
				orderDetailCommitComment.setVisibility(View.GONE);
				orderDetailCancelBook.setVisibility(View.GONE);
				orderDetailRevisonLlGopay.setVisibility(View.GONE);
			}
			else
			{
				orderDetailBookAgain.setVisibility(View.VISIBLE);
				orderDetailCommitComment.setVisibility(View.GONE);
				orderDetailCancelBook.setVisibility(View.GONE);
				orderDetailRevisonLlGopay.setVisibility(View.GONE);
				orderDetailLlayoutShare.setVisibility(View.GONE);
			}
			return;
		}
		else if (STATUS_REFUSE.equalsIgnoreCase(stataus))
		{
			// Refuse, Cancel, Refund, Delete and Miss all give the same layout: book-again
			// visible, and the pay, cancel and comment bars hidden.
			orderDetailBookAgain.setVisibility(View.VISIBLE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_CANCEL.equalsIgnoreCase(stataus))
		{
			orderDetailBookAgain.setVisibility(View.VISIBLE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_REFUND.equalsIgnoreCase(stataus))
		{
			orderDetailBookAgain.setVisibility(View.VISIBLE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_DELETE.equalsIgnoreCase(stataus))
		{
			orderDetailBookAgain.setVisibility(View.VISIBLE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			return;
		}
		else if (STATUS_MISS.equalsIgnoreCase(stataus))
		{
			orderDetailBookAgain.setVisibility(View.VISIBLE);
			orderDetailCommitComment.setVisibility(View.GONE);
			orderDetailCancelBook.setVisibility(View.GONE);
			orderDetailRevisonLlGopay.setVisibility(View.GONE);
			return;
		}
	}

	public void onCancelOrderApiSuccess()
	{
		ToastUtil.longShow("取消成功");
		// The toast shows even when the fragment is detached. Only the finish needs the activity.
		if (getActivity() != null)
		{
			getActivity().finish();
		}
	}

	@OnClick(value = {R.id.tv_cancel_order, R.id.iv_doctor_head, R.id.patient_info_layout, R.id.tv_gopay, R.id
			.order_detail_revison_btn_share, R.id.order_detail_revison_tv_book_again, R.id
			.order_detail_revison_btn_comment_commit, R.id.order_detail_revison_tv_cancel_book, R.id.biz_pediatrics_tv_ad, R.id.arrow})
	public void onClick(View v)
	{
		// Clicks after detach are ignored, because every branch needs the activity.
		if (getActivity() == null)
		{
			return;
		}
		switch (v.getId())
		{
			case R.id.tv_cancel_order:
				showCancelOrderDialog();
				break;
			case R.id.iv_doctor_head:
				DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
				break;
			case R.id.arrow:
			case R.id.biz_pediatrics_tv_ad:
				showAdSialogshowAdSialog();
				break;
			case R.id.patient_info_layout:
				PatientInfoActivity.startActivity(getActivity(), patientInfo);
				break;
			case R.id.tv_gopay:
				gotoPay();
				break;
			case R.id.order_detail_revison_btn_share:
				// With no network connection only a toast appears and no share starts.
				if (!NetWorkUtils.isNetworkConnected())
				{
					ToastUtil.longShow(R.string.no_internet);
					break;
				}
				// This button shares straight to WEIXIN_CIRCLE, using the texts chosen in
				// onApiSuccess. mUMShareListener receives the outcome.
				new WebShareBuilder(getActivity())
						.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setTitle(shareTitle)
						.setText(shareContent)
						.setUrl(shareUrl)
						.setCallback(mUMShareListener)
						.doShare();
				break;
			case R.id.order_detail_revison_tv_book_again:
				// Passes the latest loaded spaceId, with an empty string as the third argument.
				AppointDoctorActivity.startActivity(getActivity(), spaceId, "");
				break;
			case R.id.order_detail_revison_btn_comment_commit:
				PublishedEvaluationActivity.startActivity(getActivity(), orderId);
				break;
			case R.id.order_detail_revison_tv_cancel_book:
				gotoCancelOrderActivity();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		// A refresh sends the same request as onResume, using the orderId read at the last resume.
		getOrderData();
	}

	/**
	 * 广告弹框
	 */
	private void showAdSialogshowAdSialog()
	{
		// Builds the dialog once and shows it only when it is not already on screen, so repeated
		// taps never stack dialogs. Because it is built only once, a floatLayerTxt from a later
		// reload is not passed to it.
		if (adDialog == null || !adDialog.isShowing())
		{
			if (adDialog == null)
			{
				adDialog = DialogUtils.getPediatricsWelfareDialog(getActivity(), floatLayerTxt, dialogBtnOnCliclListener);
			}
			adDialog.show();
		}
	}

	/**
	 * 取消预约确认弹框
	 */
	private void showCancelOrderDialog()
	{
		// Uses the same build-once pattern as the ad dialog. This dialog does not close when the
		// user touches outside it.
		if (cancelGeneralDialog == null || !cancelGeneralDialog.isShowing())
		{
			if (cancelGeneralDialog == null)
			{
				cancelGeneralDialog = new GeneralDialog(getActivity())
						.builder()
						.setTitle(getString(R.string.pediatrics_orderdetail_cancel_title))
						.setCancelableOnTouchOutside(false)
						.setPositiveButton(getString(R.string.pediatrics_orderdetail_cancel_right), new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Each listener in this file first passes the clicked view, its
								// own class name and a method descriptor to
								// MobileDispatcher.monitorListener, then does its own work.
								List<Object> list = new ArrayList<>();
								list.add(v);
								MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderDetailFragment$3",
										"onClick", "onClick(Landroid/view/View;)V");
								// Confirming queues CancelOrderAPI with this fragment and the
								// current orderId.
								CancelOrderAPI cancelOrderAPI = new CancelOrderAPI(OrderDetailFragment.this, orderId);
								HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelOrderAPI);
							}
						}).setNegativeButton(getString(R.string.pediatrics_orderdetail_cancel_left), new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								List<Object> list = new ArrayList<>();
								list.add(v);
								// The negative button does nothing besides the monitor call.
								MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderDetailFragment$2",
										"onClick", "onClick(Landroid/view/View;)V");
							}
						});
			}
			cancelGeneralDialog.show();
		}
	}

	private void gotoCancelOrderActivity()
	{

		// The cancel-booking bar opens CancelOrderActivity, while tv_cancel_order opens the
		// confirmation dialog instead.
		CancelOrderActivity.startActivity(getActivity(), orderId);
	}

	private void gotoPay()
	{
		CashiersActivity.startActivity(getActivity(), orderId);
	}

	private void showSharePop()
	{
		// Builds a new bottom-anchored dialog on each call and stores it in dialog, which
		// PopClickListener dismisses after it starts a share. x and y of 0 set no offset from the
		// bottom gravity.
		View popup = View.inflate(getActivity(), R.layout.biz_vip_share_dialog, null);
		LinearLayout mLlShareToWechat = (LinearLayout) popup.findViewById(R.id.ll_share_to_wechat);
		LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup.findViewById(R.id.ll_share_to_friends_circle);
		mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
		mLlShareToWechat.setOnClickListener(new PopClickListener());
		dialog = new Dialog(getActivity(), R.style.ActionUpDownDialogStyle);
		dialog.setContentView(popup);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	private void getShareSuccessApi()
	{
		// The request supplies only the order id, and the reply is handled inline.
		HelperFactory.getInstance().getAPIHelper().putAPI(new ShareApi(new ShareApi.Request()
		{
			@Override
			public String getReservOrderId()
			{
				return orderId;
			}
		}, new ShareApi.Response()
		{
			@Override
			public void onSuccess(ShareEntity shareEntity)
			{
				if (getActivity() == null)
				{
					return;
				}
				// Only an exact isSuccess match continues. Then the share success screen opens
				// with the reply content and this screen closes. Any other value does nothing.
				if (HAVE_SEARCH.equals(shareEntity.content.isSuccess))
				{
					new ShareSuccessActivity();
					ShareSuccessActivity.startActivity(getActivity(), orderId, shareEntity.content);
					getActivity().finish();
				}
			}

			@Override
			public void onError(int errorCode, String msg)
			{
				// On error the server message shows as a toast and the page stays as it is.
				ToastUtil.longShow(msg);
			}
		}));
	}


	/**
	 * Handles the two rows of the sheet built in showSharePop. ll_share_to_wechat shares to WEIXIN
	 * and ll_share_to_friends_circle shares to WEIXIN_CIRCLE, both with the current share texts.
	 */
	private class PopClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			List<Object> list = new ArrayList<>();
			list.add(view);
			MobileDispatcher.monitorListener(list,
					"com/selvotec/biz/pediatrics/order/OrderDetailFragment$PopClickListener", "onClick",
					"onClick(Landroid/view/View;)V");
			switch (view.getId())
			{
				case R.id.ll_share_to_wechat:
					// With no network the toast shows and the sheet stays open, because break
					// skips the dismiss.
					if (!NetWorkUtils.isNetworkConnected())
					{
						ToastUtil.longShow(R.string.no_internet);
						break;
					}
					new WebShareBuilder(getActivity())
							.setShareMedias(SHARE_MEDIA.WEIXIN)
							.setTitle(shareTitle)
							.setText(shareContent)
							.setUrl(shareUrl)
							.setCallback(mUMShareListener)
							.doShare();
					dialog.dismiss();
					break;
				case R.id.ll_share_to_friends_circle:
					if (!NetWorkUtils.isNetworkConnected())
					{
						ToastUtil.longShow(R.string.no_internet);
						break;
					}
					new WebShareBuilder(getActivity())
							.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
							.setTitle(shareTitle)
							.setText(shareContent)
							.setUrl(shareUrl)
							.setCallback(mUMShareListener)
							.doShare();
					dialog.dismiss();
					break;
			}
		}
	}

	/**
	 * Given to the ad dialog as its button listener. It closes the dialog only when the dialog is
	 * showing.
	 */
	private View.OnClickListener dialogBtnOnCliclListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderDetailFragment$1", "onClick",
					"onClick(Landroid/view/View;)V");
			if (adDialog != null && adDialog.isShowing())
			{
				adDialog.dismiss();
			}
		}
	};

	/**
	 * Used by every share path. Only onResult reports to the server, through getShareSuccessApi.
	 * onError shows a toast, and onStart and onCancel do nothing.
	 */
	UMShareListener mUMShareListener = new UMShareListener()
	{
		@Override
		public void onStart(SHARE_MEDIA platform)
		{

		}

		@Override
		public void onResult(SHARE_MEDIA platform)
		{
			getShareSuccessApi();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t)
		{
			ToastUtil.longShow("分享失败，请重试");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform)
		{

		}
	};

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Nulls the injected view fields after the views are destroyed, so any later callback that
		// reaches view code finds them null.
		ButterKnife.reset(this);
	}
}
