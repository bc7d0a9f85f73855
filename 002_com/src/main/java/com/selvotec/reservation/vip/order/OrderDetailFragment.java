/*
 * Shows one order's details: patient and doctor, time, address, code, price, serial number, refund
 * link, evaluation, and a bottom action area that changes with the order state. getOrderDetail
 * queues two requests for an order id. initOrderBasicView and initOrderStatusView fill the views
 * from the two resulting entities, and displayBottomBtn chooses the buttons from the status code
 * showButton. onClick returns early while the fragment is detached; otherwise it either queues a
 * further request (cancel description, admission check) or opens another screen, and results from
 * screens opened for result come back in onActivityResult. The order id, the last status entity,
 * the space id and the cancel dialog are the state these paths share.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.ReserApplication;
import com.selvotec.reservation.hostapp.CommonPayActivityCompat;
import com.selvotec.reservation.hostapp.DoctorHomeActivityCompat;
import com.selvotec.reservation.hostapp.SelvotecShareActivityCompat;
import com.selvotec.reservation.vip.doctor.DoctorDetailActivity;
import com.selvotec.reservation.vip.order.api.GetVipPayInfoApi;
import com.selvotec.reservation.vip.order.api.OrderCancelApi;
import com.selvotec.reservation.vip.order.api.OrderCancelRefundDescApi;
import com.selvotec.reservation.vip.order.api.OrderDetailBasicApi;
import com.selvotec.reservation.vip.order.api.OrderDetailStatusApi;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.reservation.vip.order.api.StopAdmissionOrTimeOutApi;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.reservation.vip.order.entity.OrderStatusEntity;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.selvotec.reservation.vip.utils.DialogUtils;
import com.selvotec.biz.vip.order.PatientInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class OrderDetailFragment extends AbsBaseFragment
{
	public static final String ORDER_ID = "orderId";
	public static final String ACTION = "action";

	@InjectView(R.id.iv_patient_head_temp)
	public RoundImageView mPatient_head_temp;
	@InjectView(R.id.iv_patient_head)
	public RoundImageView mPatient_icon;
	@InjectView(R.id.iv_doctor_head_temp)
	public RoundImageView mDoctor_head_temp;
	@InjectView(R.id.iv_doctor_head)
	public RoundImageView mDoctor_icon;
	@InjectView(R.id.tv_patient_name)
	public TextView mPatient_name;
	@InjectView(R.id.tv_doctor_name)
	public TextView mDoctor_name;
	@InjectView(R.id.order_time)
	public TextView mOrder_time;
	@InjectView(R.id.order_address)
	public TextView mOrder_address;
	@InjectView(R.id.order_code)
	public TextView mOrder_code;
	@InjectView(R.id.order_sn_tv)
	public TextView mOrder_sn;
	@InjectView(R.id.order_sn)
	public RelativeLayout mOrder_sn_layout;
	@InjectView(R.id.bottom_btn_one_layout)
	public LinearLayout mBottom_btn_one_layout;
	@InjectView(R.id.bottom_btn_two_layout)
	public LinearLayout mBottom_btn_two_layout;
	@InjectView(R.id.rl_layout_btn_text)
	public RelativeLayout rl_layout_btn_text;
	@InjectView(R.id.tv_tip_info)
	public TextView tv_tip_info;
	@InjectView(R.id.tv_status)
	public TextView tv_status;
	@InjectView(R.id.btn_order_status)
	public TextView btn_order_status;
	@InjectView(R.id.left_btn)
	public TextView mLeft_btn;
	@InjectView(R.id.right_btn)
	public TextView mRight_btn;
	@InjectView(R.id.order_sn_line)
	public View mOrder_sn_line;
	@InjectView(R.id.rl_refund)
	public RelativeLayout rl_refund;
	@InjectView(R.id.ll_evaluation)
	public LinearLayout ll_evaluation;
	@InjectView(R.id.tv_comment)
	public TextView tv_comment;
	@InjectView(R.id.tv_comment_time)
	public TextView tv_comment_time;
	@InjectView(R.id.rb_show)
	public RatingBar rb_show;
	@InjectView(R.id.order_price)
	public TextView mOrderPrice;

	/**
	 * Set by initOrderBasicView and read by judgePatientInfoOnClick, which does nothing while it
	 * is null.
	 */
	public OrderBasicEntity.PatientInfo mOrderBasicPatientInfo;
	public OrderBasicEntity.DoctorInfo mOrderBasicDoctorInfo;
	/**
	 * The last entity passed to initOrderStatusView. judgeOneButtonOnClick reads the button code
	 * from here, not from the views.
	 */
	public OrderStatusEntity mOrderStatusEntity;
	/**
	 * Set only by getOrderDetail when the network is up. Every request and screen launched from
	 * this fragment uses it, so it is null before that call.
	 */
	public String mOrderId;
	// 本次预约是否免费
	private boolean isFree = false;

	/**
	 * Labels that displayBottomBtn writes into the bottom area: ORDER_COMMENT and SHARE_STR go
	 * into tv_status, and the others go into the button views.
	 */
	private final String ORDER_CANCEL_STR = "取消预约";
	private final String ORDER_PAY_STR = "去支付";
	private final String ORDER_COMMENT = "去评价";
	private final String ORDER_AGAIN = "再约一次";
	private final String SHARE_STR = "去分享";

	/**
	 * Both are copied from the status infos. mSpaceId is passed to DoctorDetailActivity when the
	 * user books again or when payment returns -3.
	 */
	private String mVipWareId;
	private String mSpaceId;

	/**
	 * Non-null while a dialog built by cancelVipOrderDialog is open; either dialog button
	 * dismisses it and sets this back to null.
	 */
	private Dialog mCancelDialog = null;
	private String doctorName = "";

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.biz_vip_order_detail_fragment;
	}

	@Override
	protected void init(Bundle bundle, View view)
	{
		// Must run before any injected field is used, because every method below dereferences
		// those fields without checks.
		ButterKnife.inject(this, view);
	}

	@OnClick({ R.id.iv_doctor_head, R.id.btn_order_status,
			R.id.tv_status, R.id.left_btn, R.id.right_btn, R.id.patient_info_layout,R.id.rl_refund })
	public void onClick(View view)
	{
		// The tap is traced before the detached check, so taps on a detached fragment are still
		// recorded.
		NBSEventTrace.onClickEvent(view);
		if (isActivityNull())
			return;
		switch (view.getId())
		{
		case R.id.iv_doctor_head:
			new DoctorHomeActivityCompat(mOrderBasicDoctorInfo.doctorId,
					mOrderBasicDoctorInfo.doctorName).startActivity(getActivity());
			break;
		// Both views share one handler because displayBottomBtn shows only one of their containers
		// for a given code. judgeOneButtonOnClick then acts on the stored code.
		case R.id.tv_status:
		case R.id.btn_order_status:
			judgeOneButtonOnClick();
			break;
		// Fetches the cancellation description instead of cancelling directly. This is the same
		// request the code 2 and 3 path in judgeOneButtonOnClick sends, but without its analytics
		// event.
		case R.id.left_btn:
			LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),
					getString(R.string.biz_loading_str));
			OrderCancelRefundDescApi orderCancelRefundDescApi = new OrderCancelRefundDescApi(
					this, mOrderId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(orderCancelRefundDescApi);
			break;
		case R.id.right_btn:
			judgeRightButtonOnClick();
			break;
		case R.id.patient_info_layout:
			// Analytics events are sent only when Config.RELEASE is set; the same guard repeats in
			// the branches below.
			if(Config.RELEASE){
				Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
						"UMengVipOrderDetailGotoSeeInfo");
			}
			judgePatientInfoOnClick();
			break;
		case R.id.rl_refund:
			if(Config.RELEASE){
				Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
						"UMengVipOrderDetailGotoSeeMoneyBack");
			}
			VipRefundActivity.startActivity(getActivity(), mOrderId);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRefresh()
	{}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Stores the patient info for later taps and keeps the doctor name. result.content,
	 * patientInfo and doctorInfo must be non-null, because they are read without checks.
	 */
	public void initOrderBasicView(OrderBasicEntity result)
	{
		mOrderBasicPatientInfo = result.content.patientInfo;
		// A blank icon URL shows the default drawable at once. A non-blank URL is loaded with the
		// same drawable as its fallback.
		if (StringUtils.isBlank(result.content.patientInfo.icon))
		{
			mPatient_icon.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
		}
		else
		{
			HelperFactory.getInstance().getImaghelper().load(result.content.patientInfo.icon, mPatient_icon,
					R.drawable.ptt_patient_head_default_no_sperate);
		}

		// The real head views and their placeholder views all get corner radius 8, so either view
		// looks the same.
		mPatient_icon.setRectAdius(8);
		mPatient_head_temp.setRectAdius(8);

		if (StringUtils.isBlank(result.content.doctorInfo.icon))
		{
			mDoctor_icon.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
		}
		else
		{
			HelperFactory.getInstance().getImaghelper().load(result.content.doctorInfo.icon, mDoctor_icon,
					R.drawable.ptt_doctor_head_default_no_sperate);
		}

		mDoctor_icon.setRectAdius(8);
		mDoctor_head_temp.setRectAdius(8);

		// Names pass through isBlank, so a blank value shows as empty text.
		mPatient_name.setText(isBlank(result.content.patientInfo.name));

		mDoctor_name.setText(isBlank(result.content.doctorInfo.doctorName));

		doctorName = result.content.doctorInfo.doctorName;

	}

	/**
	 * Fills the info rows and saves the entity, space id and ware id for later taps.
	 * result.content.infos must be non-null.
	 */
	public void initOrderStatusView(OrderStatusEntity result)
	{
		mOrderStatusEntity = result;
		mSpaceId = result.content.infos.spaceId;

		mVipWareId = result.content.infos.vipWareId;
		mOrder_code.setText(isBlank(result.content.infos.orderCode));

		mOrder_address.setText(isBlank(result.content.infos.orderAddress));

		mOrder_time.setText(isBlank(result.content.infos.orderTime));

		// Only the exact string "1" marks the order as free. Any other value, null included, shows
		// cost and records price. For example, isFree "0" with price "" sets mOrderCost to "0".
		if("1".equals(result.content.infos.isFree)){
			mOrderPrice.setText("好大夫为您本次预约买单");
			isFree = true;
		}else{
			mOrderPrice.setText(result.content.infos.cost);
			mOrderCost = TextUtils.isEmpty(result.content.infos.price)? "0" : result.content.infos.price;
			isFree = false;
		}

		// The serial number row and its divider line are hidden or shown together, depending on
		// whether sn is blank.
		if (StringUtils.isBlank(result.content.infos.sn))
		{
			mOrder_sn_layout.setVisibility(View.GONE);
			mOrder_sn_line.setVisibility(View.GONE);
		}
		else
		{
			mOrder_sn_layout.setVisibility(View.VISIBLE);
			mOrder_sn.setText(isBlank(result.content.infos.sn));
			mOrder_sn_line.setVisibility(View.VISIBLE);
		}

		if (result.content.infos.isShowRefund())
		{
			rl_refund.setVisibility(View.VISIBLE);
		}
		else
		{
			rl_refund.setVisibility(View.GONE);
		}

		if (result.content.infos.isHaveEvaluation())
		{
			ll_evaluation.setVisibility(View.VISIBLE);
			// evaluationInfo is read only when isHaveEvaluation is true. score must parse as a
			// float, for example "4.5" gives 4.5 stars; parseFloat throws on null or non-numeric
			// text.
			rb_show.setRating(Float.parseFloat(result.content.evaluationInfo.score));
			tv_comment.setText(result.content.evaluationInfo.evaluation);
			tv_comment_time.setText(result.content.evaluationInfo.time);
		}
		else
		{
			ll_evaluation.setVisibility(View.GONE);
		}
	}

	/**
	 * When offline, shows a long toast, sets the error status and leaves mOrderId and the views
	 * unchanged. Otherwise it queues the basic and status requests independently, with no order
	 * between them set here. shareCircleSuccessAPI also calls this to reload the page.
	 */
	public void getOrderDetail(String orderId){
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
		else
		{
			mOrderId = orderId;
			OrderDetailBasicApi orderDetailBasicApi = new OrderDetailBasicApi(this, orderId);
			HelperFactory.getInstance().getAPIHelper()
					.putNewAPI(orderDetailBasicApi);

			OrderDetailStatusApi orderDetailStatusApi = new OrderDetailStatusApi(
					this, orderId);
			HelperFactory.getInstance().getAPIHelper()
					.putNewAPI(orderDetailStatusApi);
		}
	}

	public void displayBottomBtn(OrderStatusEntity result)
	{
		// showButton must be an integer string, or parseInt throws. "1" shows the two-button row
		// (cancel, pay). "2" and "3" show one cancel button, "4" shows the text row with
		// commentTipInfo, "5" shows it with shareTipInfo, and "6" shows a book-again button. Any
		// other value, such as "0" or "7", hides all three containers.
		int pos = Integer.parseInt(result.content.infos.showButton);
		switch (pos)
		{
		case 1:
			// Every case sets all three containers' visibility, so nothing from an earlier status
			// stays on screen.
			mBottom_btn_two_layout.setVisibility(View.VISIBLE);
			mBottom_btn_one_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.GONE);
			mLeft_btn.setText(ORDER_CANCEL_STR);
			mRight_btn.setText(ORDER_PAY_STR);
			break;
		case 2:
		case 3:
			mBottom_btn_one_layout.setVisibility(View.VISIBLE);
			mBottom_btn_two_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.GONE);
			btn_order_status.setText(ORDER_CANCEL_STR);
			break;
		case 4:
			mBottom_btn_two_layout.setVisibility(View.GONE);
			mBottom_btn_one_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.VISIBLE);
			tv_tip_info.setText(result.content.infos.commentTipInfo);
			tv_status.setText(ORDER_COMMENT);
			break;
		case 5:
			mBottom_btn_two_layout.setVisibility(View.GONE);
			mBottom_btn_one_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.VISIBLE);
			tv_tip_info.setText(result.content.infos.shareTipInfo);
			tv_status.setText(SHARE_STR);
			break;
		case 6:
			mBottom_btn_one_layout.setVisibility(View.VISIBLE);
			mBottom_btn_two_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.GONE);
			btn_order_status.setText(ORDER_AGAIN);
			break;
		default:
			mBottom_btn_two_layout.setVisibility(View.GONE);
			mBottom_btn_one_layout.setVisibility(View.GONE);
			rl_layout_btn_text.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Returns "" for anything StringUtils.isBlank treats as blank, and the string unchanged
	 * otherwise.
	 */
	private String isBlank(String str)
	{
		if (StringUtils.isBlank(str))
		{
			return "";
		}
		else
		{
			return str;
		}
	}

	/**
	 * Called from onActivityResult after a share returns RESULT_OK. The request reads mOrderId
	 * when the API asks for it. On success the whole detail is reloaded, so the bottom area
	 * follows the new status; errors are dropped silently.
	 */
	private void shareCircleSuccessAPI()
	{
		HelperFactory.getInstance().getAPIHelper()
				.putAPI(new ShareCircleSuccessApi(new ShareCircleSuccessApi.Request()
				{
					@Override
					public String getOrderId()
					{
						return mOrderId;
					}
				}, new ShareCircleSuccessApi.Response()
				{
					@Override
					public void onSuccess(ShareCircleSuccessEntity commentSubmitEntity)
					{
						getOrderDetail(mOrderId);
					}

					@Override
					public void onError(int error, String msg)
					{
					}
				}));
	}

	public void cancelVipOrderDialog(String cancelTipDetail){
		// The guard stops a second dialog from stacking on one that is still showing.
		if (mCancelDialog == null || !mCancelDialog.isShowing()){
			String contentStr;
			// A blank tip from the caller falls back to the default confirmation string.
			if(StringUtils.isBlank(cancelTipDetail)){
				contentStr = getString(R.string.vip_order_cancel_confirm);
			}else{
				contentStr = cancelTipDetail;
			}
			String okButtonStr = getString(R.string.vip_cancel);
			String cancelButtonStr = getString(R.string.think_again);
			mCancelDialog = DialogUtils.get2BtnDialog(getActivity(),
					"", contentStr, okButtonStr, cancelButtonStr,
					diglogOnClick);
			mCancelDialog.show();
		}
	}

	/**
	 * btn_left sends the cancellation and btn_right only closes the dialog. Both close the dialog
	 * and clear mCancelDialog first, so a later cancelVipOrderDialog call can build a fresh
	 * dialog.
	 */
	View.OnClickListener diglogOnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			NBSEventTrace.onClickEvent(v);
			switch (v.getId())
			{
			case R.id.btn_left:
				if (mCancelDialog != null && mCancelDialog.isShowing()){
					mCancelDialog.dismiss();
					mCancelDialog = null;
				}
				LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),
						getString(R.string.biz_loading_str));
				OrderCancelApi orderCancelApi = new OrderCancelApi(
						OrderDetailFragment.this, mOrderId);
				HelperFactory.getInstance().getAPIHelper()
						.putNewAPI(orderCancelApi);
				break;
			case R.id.btn_right:
				if (mCancelDialog != null && mCancelDialog.isShowing()){
					mCancelDialog.dismiss();
					mCancelDialog = null;
				}
				break;
			default:
				break;
			}

		}
	};

	private void judgeOneButtonOnClick(){
		if(mOrderStatusEntity == null || mOrderStatusEntity.content == null || mOrderStatusEntity.content.infos == null){
			return;
		}
		// Taps reach this method only after the guard above. The value here is parsed again from
		// the stored entity, so it follows whatever initOrderStatusView saved last. Code 1 falls
		// through with no action.
		int pos = Integer.parseInt(mOrderStatusEntity.content.infos.showButton);
		switch (pos)
		{
		// Sends the same description request as left_btn in onClick. This analytics event is sent
		// without the Config.RELEASE check used by the other branches.
		case 2:
		case 3:
			Umeng.getInstance().evenClick(ReserApplication
							.getInstance().getApplicationContext(),
					"UMengVipOrderDetailCancelOrder");

			LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),
					getString(R.string.biz_loading_str));
			OrderCancelRefundDescApi orderCancelRefundDescApi = new OrderCancelRefundDescApi(
					this, mOrderId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(orderCancelRefundDescApi);
			break;
		case 4:
			if(Config.RELEASE){
				Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
						"UMengVipOrderDetailGotoComment");
			}
			CommentActivity.startActivity(getActivity(), mOrderId);
			break;
		// The share screen opens only when shareInfo is present; otherwise the tap does nothing.
		// The title is passed as both of the first two arguments, and the result returns to
		// onActivityResult under RESULT_CODE_SHARE.
		case 5:
			if (mOrderStatusEntity.content.shareInfo != null)
			{
				if(Config.RELEASE){
					Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
							"UMengVipOrderDetailGotoShare");
				}
				new SelvotecShareActivityCompat(mOrderStatusEntity.content.shareInfo.title, mOrderStatusEntity.content.shareInfo.title,
								mOrderStatusEntity.content.shareInfo.url, 1)
								.startActivityForResult(getActivity(), OrderDetailActivity.RESULT_CODE_SHARE);
			}
			break;
		// Booking again opens the doctor detail screen for the space id saved from the status.
		case 6:
			if(Config.RELEASE){
				Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
						"UMengVipOrderDetailOrderAgain");
			}
			DoctorDetailActivity.startActivity(getActivity(), mSpaceId);
			break;
		}
	}

	/**
	 * Checks admission or timeout before payment. When offline it shows only a short toast and no
	 * loading dialog. The payment screen is opened by judgeRightBtnNextStep, not here.
	 */
	private void judgeRightButtonOnClick(){
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.shortShow(R.string.no_internet);
		}
		else
		{
			LoadingDialog.getLoadingDialogInstance().show(
					getFragmentManager(), getString(R.string.biz_loading_str));
			StopAdmissionOrTimeOutApi stopAdmissionOrTimeOutApi = new StopAdmissionOrTimeOutApi(
					this, mOrderId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(stopAdmissionOrTimeOutApi);
		}
	}

	/**
	 * Does nothing while patient info is null. A blank name shows a toast instead of opening the
	 * patient screen.
	 */
	private void judgePatientInfoOnClick(){
		if(mOrderBasicPatientInfo != null){
			if(!StringUtils.isBlank(mOrderBasicPatientInfo.name)){
				PatientInfoActivity.startActivity(getActivity(), mOrderBasicPatientInfo);
			}else{
				ToastUtil.shortShow(getString(R.string.biz_vip_order_patient_info_null));
			}
		}
	}

	/**
	 * Requests the payment info for mOrderId. Both outcomes dismiss the loading dialog;
	 * dismissAllowingStateLoss still works after the state has been saved. Success opens payment
	 * under RESULT_CODE_PAY, and failure shows the server's message.
	 */
	public void judgeRightBtnNextStep()
	{
		if (isActivityNull())
		{
			return;
		}

		HelperFactory.getInstance().getAPIHelper()
				.putAPI(new GetVipPayInfoApi(new GetVipPayInfoApi.Request()
				{
					@Override
					public String getOrderId()
					{
						return mOrderId;
					}
				}, new GetVipPayInfoApi.Response()
				{
					@Override
					public void onSuccess(GetVipPayInfoEntity getVipPayInfoEntity)
					{
						if(Config.RELEASE){
							Umeng.getInstance().evenClick(getActivity().getApplicationContext(),
									"UMengVipOrderDetailGotoPay");
						}
						GetVipPayInfoEntity.VipPayInfoEntity vipPayInfo = getVipPayInfoEntity.content;
						LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
						new CommonPayActivityCompat(vipPayInfo.orderId,
								vipPayInfo.orderName, vipPayInfo.orderType,
								vipPayInfo.docName, vipPayInfo.price,
								vipPayInfo.maxPayTime, vipPayInfo.className)
								.startActivityForResult(getActivity(), OrderDetailActivity.RESULT_CODE_PAY);
					}

					@Override
					public void onError(int error, String msg)
					{
						LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
						ToastUtil.shortShow(msg);
					}
				}));
	}

	/**
	 * getActivity returns null once the fragment is detached, so callers return before touching
	 * the activity.
	 */
	private boolean isActivityNull()
	{
		return getActivity() == null;
	}

	
	/**
	 * The price string from the last non-free status. It keeps that value when a later status
	 * marks the order free.
	 */
	private String mOrderCost;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A share counts only when it returns RESULT_OK; any other result is ignored.
		if(requestCode == OrderDetailActivity.RESULT_CODE_SHARE && resultCode == Activity.RESULT_OK){
			shareCircleSuccessAPI();
		}
		if(OrderDetailActivity.RESULT_CODE_PAY  == requestCode){
			// 支付页被直接返回时可能不带数据
			String orderId = data != null ? data.getStringExtra("STRING_RESULT") : null;
			// Result 1 opens the success screen with the returned order id, which may be null.
			// Result -3 reopens the doctor detail screen for mSpaceId, and any other code does
			// nothing.
			if(1 == resultCode){
				PaySuccessActivity.startActivity(getActivity(), orderId);
			}else if (-3 == resultCode) {
				DoctorDetailActivity.startActivity(getActivity(), mSpaceId);
			}

		}
	}

	/**
	 * Opens the cancellation success screen with msg, and does nothing when the fragment is
	 * detached.
	 */
	public void dealCancelSucc(String msg){
		if(isActivityNull())
			return;
		CancelSuccessActivity.startActivity(getActivity(), msg);
	}
}
