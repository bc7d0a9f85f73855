/*
 * Hosts the simple-clinic flow. On each resume, while isRefresh is true, it fetches the newest
 * simple-clinic record from clinic_getNewestSimpleClinicByUserId and swaps an EntryFragment into
 * activity_simple_clinic, carrying the reply's info turned back into JSON under "json_data".
 * showCancel swaps in a CancelFragment that is given the caller's JSON under the same key.
 * Pressing back opens HomeActivity and closes this screen.
 */
package com.selvotec.biz.simpleclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;

import java.util.Map;

public class SimpleClinicActivity extends AbsBaseActivity
{

	public static void start(Context ctx)
	{
		Intent intent = new Intent(ctx, SimpleClinicActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * refresh checks this flag; when it is false, a resume skips the fetch and leaves the current
	 * fragment in place.
	 */
	public boolean isRefresh = true;

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_simple_clinic;
	}

	@Override
	protected void init()
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		refresh();
	}

	@Override
	public void onBackPressed()
	{
		// Starting HomeActivity and then finishing means back never returns to this screen.
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	public void refresh()
	{
		if (isRefresh)
		{
			HelperFactory.getInstance().getAPIHelper().putAPI(new Request(), new Response());
		}
	}

	public void showCancel(String jsonData)
	{
		Bundle bundle = new Bundle();
		// This is the same "json_data" key that createFragment uses, so both fragments read one
		// argument name.
		bundle.putString("json_data", jsonData);
		Fragment fragment = new CancelFragment();
		fragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.activity_simple_clinic, fragment);
		// Applies at once; the cancel reply can arrive after state is saved, so state loss is
		// allowed.
		ft.commitNowAllowingStateLoss();
	}

	private static class Request extends AbsAPIRequest
	{
		private final static String API = "clinic_getNewestSimpleClinicByUserId";

		@Override
		public String getApi()
		{
			return API;
		}

		@Override
		public Map<String, String> getParams()
		{
			// No parameters are sent.
			return null;
		}
	}

	private class Response extends AbsAPIResponse<MainData>
	{
		@Override
		public void onSuccess(MainData data)
		{
			// Only errorCode 0 swaps the fragment; any other code leaves the screen as it is.
			if (data.errorCode == 0)
			{
				Fragment fragment = FragmentFactory.getInstance().createFragment(data.content);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.activity_simple_clinic, fragment);
				ft.commitNowAllowingStateLoss();
			}
		}

		@Override
		public void onError(int errorCode, String msg)
		{

		}

		@Override
		public Class<MainData> getClazz()
		{
			return MainData.class;
		}
	}

	private final static class FragmentFactory
	{
		private static FragmentFactory instance = null;

		/**
		 * Creates the one shared factory lazily, checking again under the class lock so that two
		 * threads do not both create it.
		 */
		public final static FragmentFactory getInstance()
		{
			if (null == instance)
			{
				synchronized (FragmentFactory.class)
				{
					if (null == instance)
					{
						instance = new FragmentFactory();
					}
				}
			}
			return instance;
		}

		/**
		 * Always builds an EntryFragment, whatever the content. info is written back to JSON with
		 * Gson, so a null info becomes the string "null".
		 */
		public BaseSimpleClinicFragment createFragment(Content content)
		{
			Bundle bundle = new Bundle();
			String json_data = new Gson().toJson(content.info);
			bundle.putString("json_data", json_data);
			BaseSimpleClinicFragment fragment = new EntryFragment();
			fragment.setArguments(bundle);
			return fragment;
		}
	}

	private final static class MainData extends ResponseData
	{
		Content content;
	}

	private final static class Content
	{
		/**
		 * Typed as Object, so whatever shape the reply's info has is kept and passed on as JSON.
		 */
		Object info;
	}
}
