/*
 * Shows a confirmation screen after a free consultation with a doctor, where the user can either
 * place an order or save the doctor. init reads doctor, disease, intention and network data from
 * the host activity's intent, fills the texts, and then creates the double-click guard. A button
 * tap checks connectivity and double clicks, records the choice in mCurrentStatus, calls the
 * inherited generateOrder with flag "0" or "1", and opens a progress dialog. The overridden load
 * callbacks close the dialog, set the activity result, open the next screens according to
 * mCurrentStatus, and finish the activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.app.Activity;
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
import com.selvotec.android.a_patient.intention.FreeconslutIntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.NetEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.activity.ConsultAndSurgeryActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;

public class FConSucWithDoctorBusinessFragment extends BaseConsultSuccessFragment
{
	private static final String STATUS_PAY = "pay";
	private static final String STATUS_COLLECT = "collect";
	@InjectView (R.id.title_info)
	TextView titleInfo;
	@InjectView (R.id.content_first)
	TextView contentFirst;
	@InjectView (R.id.content_second)
	TextView contentSecond;
	@InjectView (R.id.sub_content_first)
	TextView subContentFirst;
	@InjectView (R.id.sub_content_second)
	TextView subContentSecond;
	@InjectView (R.id.sub_content_third)
	TextView subContentThird;

	@InjectView (R.id.left_btn)
	Button leftBtn;
	@InjectView (R.id.right_btn)
	Button rightBtn;
	/**
	 * A new dialog is created on each accepted tap, and both load callbacks dismiss it, so they
	 * rely on a tap having happened first.
	 */
	private ProgressDialog progressDialog;
	private GetHelpForIntentionEntity helpEntity;
	private NetEntity netEntity;
	private String doctorId;
	private String diseaseKey;
	private String doctorName;
	private String intentionId;
	/**
	 * Holds STATUS_PAY or STATUS_COLLECT from the last accepted tap; onLoadDataSuccess reads it to
	 * choose which screens to open.
	 */
	private String mCurrentStatus;
	private SupplyDataHelper sdh;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_db_free_consult;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		super.init(savedInstanceState, contentView);
		ButterKnife.inject(this, contentView);
		// initParams must run before the setters below, because they read doctorName and
		// netEntity.address from the extras it loads. A missing netEntity extra makes them fail.
		initParams();
		setTitleInfo();
		setContentFirst();
		setContentSecond();
		setSubContent();
		setBtnContent();
		// Only onBtnClick uses sdh, and taps come after init, so creating it last is enough.
		sdh = new SupplyDataHelper();
	}

	private void initParams()
	{
		Intent intent = getActivity().getIntent();
		doctorId = intent.getStringExtra("doctorId");
		doctorName = intent.getStringExtra("doctorName");
		diseaseKey = intent.getStringExtra("diseaseKey");
		intentionId = intent.getStringExtra("intentionId");
		netEntity = (NetEntity) intent.getSerializableExtra("netEntity");
		helpEntity = (GetHelpForIntentionEntity) intent.getSerializableExtra("helpEntity");
	}

	private void setTitleInfo()
	{
		// The resource string is formatted with the doctor name and the address and then parsed as
		// HTML, so any markup in the string is rendered.
		String titleInfos = getResources().getString(R.string.ptt_title_info, doctorName, netEntity.address);
		titleInfo.setText(Html.fromHtml(titleInfos));
	}

	private void setContentFirst()
	{
		String content = getResources().getString(R.string.ptt_content_first, netEntity.address, doctorName);
		contentFirst.setText(content);
	}

	private void setContentSecond()
	{
		String content = getResources().getString(R.string.ptt_content_second, netEntity.address);
		contentSecond.setText(content);
	}

	private void setSubContent()
	{
		subContentFirst.setText(getResources().getString(R.string.ptt_free_consult_sub_first));
		subContentSecond.setText(getResources().getString(R.string.ptt_free_consult_sub_second));
		subContentThird.setText(getResources().getString(R.string.ptt_free_consult_sub_third));
	}

	private void setBtnContent()
	{
		leftBtn.setText(getResources().getString(R.string.ptt_consult_pay));
		rightBtn.setText(getResources().getString(R.string.ptt_consult_mark));
	}

	@OnClick (R.id.look_consult_detail)
	void onLookConsultDetail()
	{
		// The detail screen is keyed by intentionId, so that extra must be present in the incoming
		// intent.
		NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, intentionId, 4086);
	}

	@OnClick ({R.id.left_btn, R.id.right_btn})
	void onBtnClick(View v)
	{
		// An offline tap only shows a toast; no order request is sent and no dialog opens.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		if (sdh.isFastDoubleClick())
		{
			return;
		}
		switch (v.getId())
		{
			// The left button places an order with flag "0" and logs an analytics click. The right
			// button saves the doctor with flag "1" and logs nothing. Both send intentionId and
			// netEntity.netId.
			case R.id.left_btn:
				mCurrentStatus = STATUS_PAY;
				UmengUtil.umengClick(getActivity(), "doctorevection_freeconsultion_orderdoctor");
				generateOrder(intentionId, netEntity.netId, "0");
				break;
			case R.id.right_btn:
				mCurrentStatus = STATUS_COLLECT;
				generateOrder(intentionId, netEntity.netId, "1");
				break;
			default:
				// An unknown id returns before the dialog is created, so no dialog is left waiting
				// for a callback.
				return;
		}
		progressDialog = new ProgressDialog();
		// Compared by reference; this works only because mCurrentStatus is only ever assigned the
		// STATUS_PAY and STATUS_COLLECT constants themselves.
		if (mCurrentStatus == STATUS_PAY)
		{
			progressDialog.showDialog(getActivity(), "订单生成中");
		}
		else
		{
			progressDialog.showDialog(getActivity(), "收藏中");
		}
		progressDialog.setStepLong(2);
		progressDialog.setmProgress(100);
	}

	@Override
	public void onLoadDataSuccess(BookingOrderEntity bookingOrderEntity)
	{
		super.onLoadDataSuccess(bookingOrderEntity);
		progressDialog.setmProgress(100);
		progressDialog.dismiss();
		// If the caller asked with 4086, the result echoes 4086; otherwise it is Activity.RESULT_OK.
		if (getActivity().getIntent().getIntExtra("request_code", -1) == 4086)
		{
			getActivity().setResult(4086);
		}
		else
		{
			getActivity().setResult(Activity.RESULT_OK);
		}
		//如果是支付
		if (mCurrentStatus == STATUS_PAY)
		{
			// Pay path: opens the home screen with target_activity 22 and the order-list flag,
			// then the order list, the consult list and the new order's detail page. All of them
			// are started from this activity before it finishes.
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomeActivity.class);
			intent.putExtra("target_activity", 22);
			intent.putExtra("isOrderList",true);
			startActivity(intent);
			//跳入我的订单
			MyOrderIntegrateV2Activity.startActivity(getActivity(),"");
			ConsultAndSurgeryActivity.startActivity(getActivity(), 0);
			LocalConsultOrderActivity.startActivity(getActivity(),bookingOrderEntity.getContent().getOrderId());
		}
		else
		{
			// Collect path: passes the doctor and help data to the success screen, together with
			// the incoming request_code, or -1 if there is none.
			FreeconslutIntentionSuccessActivity.startActivity(doctorId, doctorName, diseaseKey, helpEntity, getActivity(), getActivity().getIntent().getIntExtra("request_code", -1), true);
		}
		// Both paths finish this activity, so Back does not return to the confirmation screen.
		getActivity().finish();
	}

	@Override
	public void onLoadDataFail(String msg)
	{
		super.onLoadDataFail(msg);
		// On failure the dialog closes and the user stays on this screen to try again.
		// mCurrentStatus keeps the last choice until the next tap overwrites it.
		progressDialog.setmProgress(100);
		progressDialog.dismiss();
	}
}
