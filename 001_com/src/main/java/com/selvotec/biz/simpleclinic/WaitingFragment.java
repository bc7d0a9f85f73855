/*
 * Shows a waiting screen whose arguments, set by newInstance, choose a day or night layout and
 * supply a title, tips line and order id. onCreate reads the mode and order id, onCreateView
 * inflates the matching layout, and onViewCreated binds views through ButterKnife before writing
 * the text. The back button defers to the host activity, while the order-detail button opens the
 * order detail screen with the stored id and then finishes the host.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;

public class WaitingFragment extends Fragment {

	private boolean isInDay = true;

	@InjectView(R.id.tv_title)
	protected TextView mTitle;

	@InjectView(R.id.tv_tips)
	protected TextView mTips;
	private String totalOrderId="";

	/**
	 * The keys written here must match those read back in onCreate and onViewCreated.
	 */
	public static Fragment newInstance(boolean isInDay, String title, String tips,String totalOrderId) {
		WaitingFragment fragment = new WaitingFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isInDay", isInDay);
		bundle.putString("title", title);
		bundle.putString("tips", tips);
		bundle.putString("totalOrderId",totalOrderId);
		fragment.setArguments(bundle);
		return fragment;
	}

	public WaitingFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments from newInstance; without them getArguments returns null and this
		// line throws.
		isInDay = getArguments().getBoolean("isInDay");
		totalOrderId=getArguments().getString("totalOrderId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layoutID = isInDay ? R.layout.fragment_simple_clinic_waiting :
				R.layout.fragment_simple_clinic_waiting_night;
		View view = inflater.inflate(layoutID, container, false);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before setText, since mTitle and mTips stay null until bound.
		ButterKnife.inject(this, view);
		// A missing title or tips argument is shown as an empty string.
		String title = getArguments().getString("title") == null ? "" : getArguments().getString("title");
		String tips = getArguments().getString("tips") == null ? "" : getArguments().getString("tips");
		mTitle.setText(title);
		mTips.setText(tips);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@OnClick(R.id.btn_back)
	protected void onBack(View view) {
		getActivity().onBackPressed();
	}

	@OnClick(R.id.btn_show_order_detail)
	protected void onShowOrderDetail(View view){
		OrderDetailActivity.startActivity(getActivity(),totalOrderId);
		// Finishing the host after starting the detail screen means going back from the detail
		// screen does not return to this waiting screen.
		getActivity().finish();
	}
}
