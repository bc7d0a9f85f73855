/*
 * Shows a confirmation screen for a doctor's consultation and lets the user either book it as a
 * paid consultation or collect (save) it. init binds the views, reads the order and doctor details
 * from the host activity's intent and fills the texts. onClick records an analytics event and then
 * posts a PlusOrderAddConsultApi request in the chosen mode. The request reports back through
 * onLoadDataSuccess or onLoadDataFail. Both close the progress dialog and, based on the mode
 * stored in mCurrentStatus, open the next screens and finish the activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusOrderCommitSuccessActity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.PlusOrderAddConsultApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.ConsultAndSurgeryActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.umeng.analytics.MobclickAgent;

public class PlusOrderAddConsultFragment extends AbsBaseFragment
{
	/**
	 * Mode flags sent to the API as isCollect. The mode checks compare references, so
	 * createBookOrder must only be given these two constants.
	 */
	private static final String BOOK_STR = "0";
	private static final String COLLECT_STR = "1";
	@InjectView(R.id.btn_goto_book_apply)
	Button mBtnGotoBookDetail;
	@InjectView(R.id.title_info)
	TextView mTitleInfo;
	@InjectView(R.id.content_first)
	TextView mContentFirst;
	@InjectView(R.id.content_second)
	TextView mContentSecond;
	@InjectView(R.id.sub_content_first)
	TextView mSubContentFirst;
	@InjectView(R.id.sub_content_second)
	TextView mSubContentSecond;
	@InjectView(R.id.sub_content_third)
	TextView mSubContentThird;
	@InjectView(R.id.left_btn)
	Button mLeftBtn;
	@InjectView(R.id.right_btn)
	Button mRightBtn;
	@InjectView(R.id.tv_book_suctip1)
	TextView mTvBookSuctip1;

	private String doctorId;
	private String doctorName;
	private String orderId;
	private String hasTelProduct;
	private String netId;
	private String spaceId;
	private String address;
	private ProgressDialog progressDialog;
	/**
	 * Mode of the request in flight, either BOOK_STR or COLLECT_STR. It is null until the first
	 * button press, and both result callbacks read it.
	 */
	private String mCurrentStatus;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_plusorder_add_consult;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// The views must be bound before the setters below write to them. initParams must also run
		// before setTitleInfo and setContentInfo, because those format the doctor name and address
		// that it reads.
		ButterKnife.inject(this, contentView);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		initParams();
		setTitleInfo();
		setContentInfo();
		setBtnContent();
	}

	@OnClick({R.id.btn_goto_book_apply, R.id.left_btn, R.id.right_btn})
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Opens the booking detail for the current orderId and finishes this screen; this branch
		// does no network check.
		case R.id.btn_goto_book_apply:
			UmengUtil.umengClick(getActivity(), "BizPlustoTelFinishtoplus");
			BookingDetailV1Activity.startBookingDetailActivity(getActivity(
					), orderId);
			getActivity().finish();
			break;
		case R.id.left_btn:
			// Both request buttons go ahead only when there is a network connection and
			// Utils.isFastClick reports no rapid repeat, so a second tap does not queue a second
			// request.
			if (NetWorkUtils.checkNetWork() && !Utils.isFastClick())
			{
				MobclickAgent.onEvent(getActivity(), "doctorevection_registration_orderdoctor");
				createBookOrder(BOOK_STR);
			}
			break;
		case R.id.right_btn: // 收藏
			if (NetWorkUtils.checkNetWork() && !Utils.isFastClick())
			{
				MobclickAgent.onEvent(getActivity(), "doctorevection_registration_markdoctor");
				createBookOrder(COLLECT_STR);
			}
			break;
		}
	}

	/**
	 * Stores the mode first so the callbacks know which flow to follow. It then shows a progress
	 * dialog with a message for that mode and queues the request with orderId, netId and the flag.
	 * Each call replaces progressDialog with a new dialog.
	 */
	private void createBookOrder(String isCollect)
	{
		mCurrentStatus = isCollect;
		progressDialog = new ProgressDialog();
		progressDialog.setStepLong(2);
		progressDialog.setmProgress(10);
		// This compares references and matches because onClick passes the BOOK_STR constant
		// itself.
		if (mCurrentStatus == BOOK_STR)
		{
			progressDialog.showDialog(getActivity(), getString(R.string.ptt_order_creating));
		}
		else
		{
			progressDialog.showDialog(getActivity(), getString(R.string.ptt_consult_collecting));
		}
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new PlusOrderAddConsultApi(this, orderId, netId, isCollect));
	}

	/**
	 * Each value is null when the intent lacks that key. The values are used in the texts and
	 * passed on to the screens opened afterwards.
	 */
	private void initParams()
	{
		doctorId = getActivity().getIntent().getStringExtra("doctorId");
		doctorName = getActivity().getIntent().getStringExtra("doctorName");
		orderId = getActivity().getIntent().getStringExtra("orderId");
		hasTelProduct = getActivity().getIntent().getStringExtra(
				"hasTelProduct");
		spaceId = getActivity().getIntent().getStringExtra("spaceId");
		netId = getActivity().getIntent().getStringExtra("netId");
		address = getActivity().getIntent().getStringExtra("address");
	}

	private void setTitleInfo()
	{
		// The formatted title is parsed as HTML, so markup in the resource string or in the
		// inserted values is rendered.
		String title = getString(R.string.ptt_title_info, this.doctorName, address);
		mTitleInfo.setText(Html.fromHtml("" + title));
	}

	private void setContentInfo()
	{
		// This local variable shadows the field, so this.address is needed here to reach the
		// intent value.
		String address = getString(R.string.ptt_content_first, this.address, doctorName);
		mContentFirst.setText(address);
		String content = getString(R.string.ptt_content_second, this.address);
		mContentSecond.setText(content);
		mSubContentFirst.setText(getResources().getString(R.string.plus_order_consult_sub_first));
		mSubContentSecond.setText(getResources().getString(R.string.plus_order_consult_sub_second));
		mSubContentThird.setText(getResources().getString(R.string.plus_order_consult_sub_third));
		mTvBookSuctip1.setText(Html.fromHtml(getResources().getString(R.string.jiahao_commit_success_content)));
	}

	private void setBtnContent()
	{
		mLeftBtn.setText(getString(R.string.ptt_consult_pay));
		mRightBtn.setText(getString(R.string.ptt_consult_collect));
	}

	public void onLoadDataSuccess(BookingOrderEntity entity)
	{
		// The dialog is null only if createBookOrder never ran on this instance.
		if (progressDialog != null)
		{
			progressDialog.setmProgress(100);
			progressDialog.dismiss();
		}
		// Nothing opens when the fragment is detached or the response is null, but the dialog is
		// still dismissed.
		if (getActivity() != null && entity != null)
		{
			// 订单预约
			if (mCurrentStatus == BOOK_STR)
			{
				// Booking flow: starts the home screen with its extras, then the order list, the
				// consult list and the new order's detail, in that order. Each screen is pushed on
				// top of the last, so the detail shows first and back walks down through the
				// others. entity.getContent() must be non-null here.
				Intent intent = new Intent();
				intent.setClass(getActivity(), HomeActivity.class);
				intent.putExtra("target_activity", 22);
				intent.putExtra("isOrderList", true);
				startActivity(intent);
				MyOrderIntegrateV2Activity.startActivity(getActivity(), "");
				ConsultAndSurgeryActivity.startActivity(getActivity(), 0);
				LocalConsultOrderActivity.startActivity(getActivity(), entity.getContent().getOrderId());
			}
			// 收藏
			else
			{
				// Collect flow: opens the commit-success screen with the stored order and doctor
				// data.
				PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(getActivity(), this.orderId, doctorId, doctorName, hasTelProduct, spaceId, true);
			}
			getActivity().finish();
		}
	}

	public void onLoadDataFail(int type, String errmsg)
	{
		if (progressDialog != null)
		{
			progressDialog.setmProgress(100);
			progressDialog.dismiss();
		}
		if (getActivity() != null)
		{
			// Returns the fragment to its content state and shows the server message.
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			ToastUtil.longShow(errmsg);
			// A failed collect still goes on to the success screen and closes this one, while a
			// failed booking keeps the user here to try again.
			if (mCurrentStatus == COLLECT_STR)
			{
				PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(getActivity(), this.orderId, doctorId, doctorName, hasTelProduct, spaceId, true);
				getActivity().finish();
			}
		}
	}
}
