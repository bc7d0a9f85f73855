/*
 * Screen for picking a hospital within an area: its title shows the current area, the right-hand
 * title button opens area selection, and the search box opens search history. The area comes from
 * the shared-preference key "vip_bd_location", from an area result with code 10, or from
 * setAcTitle. A change is pushed to the SelectHosAndDocFragment found by id, so its list reloads
 * for the new area. The banner height is scaled to the screen width in onCreate, and the list
 * later sets its image through setIvAdImage.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.reservation.R;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//选择医院

public class SelectHospitalActivity extends AbsBaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.tv_title)
	TextView titleTv;
	@InjectView(R.id.btn_title_right)
	TextView selectCity;
	private SelectHosAndDocFragment fragment;
	/**
	 * Last area passed to setAcTitle; it stays null until setAcTitle runs, and while it is null
	 * onRestart does nothing.
	 */
	private String province;
	EditText editText;
	RelativeLayout searchLayout;
	@InjectView(R.id.iv_detail_image)
	ImageView ivAdImage;
	private static final String NBS_APPKEY = "YOUR_NBS_APP_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the next line, since selectCity, titleTv and ivAdImage are only set by
		// this injection.
		ButterKnife.inject(this);
		selectCity.setText("切换地区");
		// A missing or empty stored location shows a placeholder title until an area is known.
		if (SharedPreferencesHelper.getInstace().getValue("vip_bd_location") != null
				&& !"".equals(SharedPreferencesHelper.getInstace()
						.getValue("vip_bd_location"))) {
			titleTv.setText(SharedPreferencesHelper.getInstace().getValue(
					"vip_bd_location"));
		} else {
			titleTv.setText("定位中");
		}
		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		// The cast requires the banner's parent in the layout to be a LinearLayout.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivAdImage
				.getLayoutParams(); // 取控件当前的布局参数
		// Keeps the banner at a 130:720 height-to-width ratio using integer math: a
		// 1080-pixel-wide screen gives 1080 * 130 / 720 = 195 pixels.
		linearParams.height = width * 130 / 720;
		ivAdImage.setLayoutParams(linearParams);
		startNBSAppAgent();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.reservation_booking_select_hospital_activity;
	}

	public void onBackClick(View view) {
		finish();
	}

	public void onRightClick(View view) {
		// Analytics events are sent only in release builds.
		if (Config.RELEASE) {
			Umeng.getInstance().evenClick(getApplicationContext(),
					"UMengVipConsultationSelectArea");
		}
		SelectAreaActivity.startActivity(this);
	}

	@Override
	protected void init() {
		editText = (EditText) findViewById(R.id.et_search);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		editText.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		// Not focusable, so tapping the box raises a click that opens the search screen instead of
		// the keyboard.
		editText.setFocusable(false);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.et_search:
		case R.id.search_icon:
		case R.id.search_layout:
			if (Config.RELEASE) {
				Umeng.getInstance().evenClick(getApplicationContext(),
						"UMengVipConsultationSearchHospital");
			}
			SearchHistoryActivity.startActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code. 10 is the code VipSelectAreaChildItem
		// returns, with the chosen name under "areaName", so data must carry extras in that case.
		switch (resultCode) {
		case 10:
			String areaName = data.getExtras().getString("areaName");
			titleTv.setText(areaName);
			SelectHosAndDocFragment f = (SelectHosAndDocFragment) getSupportFragmentManager()
					.findFragmentById(R.id.vip_select_doc_hospital_fragment);
			f.refreshData(areaName);
			break;
		default:
			break;
		}
	}

	public void setAcTitle(String string) {
		titleTv.setText(string);
		province = string;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		String getPreLoc = SharedPreferencesHelper.getInstace().getValue(
				"vip_bd_location");
		// Reloads only when both values exist and differ: province "A" with stored "B" shows and
		// loads "B". This picks up a location stored while the screen was stopped.
		if (getPreLoc != null && province != null
				&& !province.equals(getPreLoc)) {
			titleTv.setText(getPreLoc);
			SelectHosAndDocFragment f = (SelectHosAndDocFragment) getSupportFragmentManager()
					.findFragmentById(R.id.vip_select_doc_hospital_fragment);
			f.refreshData(getPreLoc);
		}
	}

	/**
	 * SelectHospitalListFragment reads these "areaName" and "type" extras from this activity's
	 * intent in its init.
	 */
	public static void startActivity(Activity activity, String cityName,
			String type) {
		Intent intent = new Intent(activity, SelectHospitalActivity.class);
		intent.putExtra("areaName", cityName);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	public void setIvAdImage(String url) {
		// The bundled banner drawable is passed as the image loader's default for this view.
		HelperFactory.getInstance()
				.getImaghelper()
				.load(url, ivAdImage,
						R.drawable.hospitai_area_banner);
	}
	private void startNBSAppAgent() {
		// The monitoring agent is started only in release builds, with its location service
		// enabled.
		if (Config.RELEASE) {
			NBSAppAgent.setLicenseKey(NBS_APPKEY).withLocationServiceEnabled(true)
					.start(this.getApplicationContext());
		}
	}
}
