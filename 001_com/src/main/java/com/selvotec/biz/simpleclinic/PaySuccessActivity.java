/*
 * Shows the payment-success screen: each time it resumes it calls clinic_paySimpleClinicSuccess
 * and replaces the activity_pay_success container with a WaitingFragment built from the reply's
 * title, tips and in-day flag, plus the totalOrderId extra from the launching intent.
 */
package com.selvotec.biz.simpleclinic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.ResponseEntity;

import java.util.Map;

public class PaySuccessActivity extends AbsBaseActivity
{
	/**
	 * Started this way, totalOrderId stays null and is passed to WaitingFragment as null.
	 */
	public static void start(Context ctx)
	{
		Intent intent = new Intent(ctx, PaySuccessActivity.class);
		ctx.startActivity(intent);
	}

	public static void start(Context ctx, String totalOrderId)
	{
		Intent intent = new Intent(ctx, PaySuccessActivity.class);
		intent.putExtra("totalOrderId", totalOrderId);
		ctx.startActivity(intent);
	}

	private String totalOrderId;

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_pay_success;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// Read once here; both Response and WaitingFragment use this value.
		totalOrderId = getIntent().getStringExtra("totalOrderId");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so coming back to the screen fetches again and replaces the
		// fragment.
		HelperFactory.getInstance().getAPIHelper().putAPI(new Request(), new Response());
	}

	final class Request extends AbsAPIRequest
	{
		@Override
		public String getApi()
		{
			return "clinic_paySimpleClinicSuccess";
		}

		@Override
		public Map<String, String> getParams()
		{
			// The request sends no parameters; the order id is not part of it.
			return null;
		}
	}

	final class Response extends AbsAPIResponse<Data>
	{
		@Override
		public void onSuccess(Data response)
		{
			// Only the string "1" counts as in-day; any other value, null included, gives false.
			boolean isInDay = "1".equals(response.content.isInDay);
			Fragment fragment = WaitingFragment.newInstance(isInDay, response.content.title, response.content.tips, totalOrderId);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.activity_pay_success, fragment);
			// Commits at once and tolerates a reply that arrives after state is saved.
			ft.commitNowAllowingStateLoss();
		}

		@Override
		public void onError(int errorCode, String msg)
		{

		}

		@Override
		public Class<Data> getClazz()
		{
			// Class the reply is parsed into before onSuccess receives it.
			return Data.class;
		}
	}

	final static class Data extends ResponseEntity
	{
		Content content;
	}

	final static class Content
	{
		String title;
		String isInDay;
		String tips;
	}
}
