/*
 * Drives a screen that reloads an embedded doctor list fragment and narrows it with three
 * drop-down filters: location (district), hospital and department. init binds the views, registers
 * on EventBus, builds the popup menus and asks LocationHelper for a location fix. Each fix,
 * district event or menu choice updates the shared filter state (mCurrentLocation, mHospitalId,
 * mFacultyId) and then calls doctorForRegisterFragment.getData with that state. Each filter label
 * is written twice, here and in the matching view of that fragment, so both headers stay in step.
 * Each popup fills the screen, drops down under the filter bar, and turns its arrow up on show and
 * down on dismiss.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.HospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DoctorForRegisterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchHospitalForRegisterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SelectHospitalByDistrictFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 预约挂号搜索界面
 */
public class OnlineRegisterActivity extends AbsBaseActivity
{
	@InjectView(R.id.iv_back)
	ImageView mIvBack;
	@InjectView(R.id.rl_search)
	RelativeLayout mRlSearch;
	@InjectView(R.id.tv_location_one)
	TextView mTvLocation;
	@InjectView(R.id.iv_location_arrow)
	ImageView mIvLocationArrow;
	@InjectView(R.id.tv_hosptype)
	TextView mTvHospCategory;
	@InjectView(R.id.iv_hosptype)
	ImageView mIvHospCateArrow;
	@InjectView(R.id.rl_location)
	RelativeLayout mRlLocation;
	@InjectView(R.id.rl_hospital_types)
	RelativeLayout mRlHospitalCategory;
	@InjectView(R.id.rl_department)
	RelativeLayout rl_department;
	@InjectView(R.id.ll_filters_layout)
	LinearLayout mLlFiltersLayout;
	@InjectView(R.id.v_line)
	View line;
	@InjectView(R.id.iv_department) ImageView iv_department;   // 科室三角标识
	@InjectView(R.id.tv_department) TextView tv_department;    // 科室位置


	private String mFacultyId = "";  // 科室Id
	private String mFirstFaucltyName = ""; // 二级科室名字
	private String mFacultyName = ""; // 科室名字
	private String mHospitalId = ""; // 医院Id

	private DoctorForRegisterFragment doctorForRegisterFragment;
	/**
	 * Starts the screen with no extras, so every filter begins at its empty default.
	 */
	public static void startActivity(Context context)
	{
		Intent intent = new Intent(context, OnlineRegisterActivity.class);
		context.startActivity(intent);
	}

	public View getLine() { return line; }

	/**
	 * The filter bar under which all three popups are shown through showAsDropDown.
	 */
	public View getMenu() { return mLlFiltersLayout; }

	@Override protected int getLayoutID()
	{
		return R.layout.activity_search_hospital_for_register;
	}

	/**
	 * Location used for filtering; it can differ from the raw fix once the user picks a district.
	 */
	public HospitalLocation getCurrentLocation() { return mCurrentLocation; }

	@Override protected void init()
	{
		// Injection must come first because every following step uses the injected views.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		setLocationClick();
		initActionBarView();
		// Looked up before any location callback or menu action, since onLocation, updateBottomTxt
		// and the selection handlers all write into this fragment.
		doctorForRegisterFragment = (DoctorForRegisterFragment) getSupportFragmentManager().
				findFragmentById(R.id.fragment_distric_detail);

		// Builds the district popup only when the network is up; otherwise it stays null and is
		// built on first open in showHoapitalDistrictMenu.
		initHospitalDistrictMenu(); // 添加医院行政区域popWindow
		// The location and hospital headers stay unclickable until the first fix reaches
		// updateLocationView.
		initLocationView();  // 设置当前定位View视图
		initFacultyMenu();  // 添加科室popWindow
		initHospitalCategoryMenu(); // 添加医院类型popwindow
		// Each result goes to onLocation, which relies on the fragment and menus prepared above.
		LocationHelper.getInstance().requestLocation(this, new LocationListener()
				{
					@Override public void onReceiveLocation(HospitalLocation result)
					{
						onLocation(result);
					}
				});
	}

	/**
	 * Filter location passed to getData; updateLocationView sets it first, and a district chosen
	 * through HospitalLocationEvent can replace it later.
	 */
	private HospitalLocation mCurrentLocation; // 当前位置
	/**
	 * Last raw result from LocationHelper; the district popup loads its list from it, and its
	 * current-location row shows it.
	 */
	private HospitalLocation mCurrentBaiduLocation; // 当前定位的位置，原始定位
	private SupportPopupWindow mHospitalDistrictMenu; // 医院行政区域(根据区域筛选医院)popwindow
	private SelectHospitalByDistrictFragment mHospitalByDistrictFragment; //医院行政区域popWindow的Fragment
	private SupportPopupWindow mFacultyMenu; //科室popWindow
	private SeeDoctorFacultyFragment mFacultyFragment; // 科室popWindow的Fragment
	private SupportPopupWindow mHospitalCategoryMenu; // 医院类型popwindow
	private SearchHospitalForRegisterFragment f_menu_hospital; // 医院popwindow的Fragment

	/**
	 * updateLocationView runs first, so mCurrentLocation and the header text are updated before
	 * the list reloads. This first load passes false as the last getData argument, while the
	 * filter changes elsewhere pass true.
	 */
	private void onLocation(HospitalLocation result)
	{
		updateLocationView(result);
		this.mCurrentBaiduLocation = result;
		if (doctorForRegisterFragment != null && doctorForRegisterFragment.getActivity() != null)
		{
			doctorForRegisterFragment.getData(result, mHospitalId, mFacultyId,false);
		}
		// The district menu exists here only when the network was up at init; a menu created
		// later loads its list when it is first opened.
		if (mHospitalDistrictMenu != null && mHospitalByDistrictFragment != null)
		{
			// Marks the fix with setSetKeyArea(true) before handing it to the district list, the
			// same as showHoapitalDistrictMenu does for a menu built later.
			result.setSetKeyArea(true);
			mHospitalByDistrictFragment.loadData(result);
		}
	}

	/**
	 * 设置选择地址的点击事件
	 */
	public void setLocationClick()
	{
		//地址
		mRlLocation.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					// Reports the view and this listener's descriptor to MobileDispatcher before
					// handling the click; every listener in this class does the same.
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$2", "onClick",
							"onClick(Landroid/view/View;)V");
					selectedLocation();
				}
			});
	}

	/**
	 * Toggles the district popup: a tap while it is open closes it; otherwise both location labels
	 * turn blue and the popup opens.
	 */
	public void selectedLocation(){
		if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing())
		{
			mHospitalDistrictMenu.dismiss();
		}
		else
		{
			mTvLocation.setTextColor(getResources().getColor(R.color.blue_title));
			doctorForRegisterFragment.mTvLocation.setTextColor(getResources().getColor(R.color.blue_title));
			showHoapitalDistrictMenu();
		}
	}
	/**
	 * 设置Location View Clickable false
	 */
	private void setLocationViewUnclick()
	{
		mRlLocation.setClickable(false);
		mRlHospitalCategory.setClickable(false);
	}

	/**
	 * 设置location view clickable true
	 */
	private void setLocationViewclick()
	{
		mRlLocation.setClickable(true);
		mRlHospitalCategory.setClickable(true);
	}

	/**
	 * Puts the header into its waiting state: filters unclickable, arrow hidden and the locating
	 * text shown, until updateLocationView reverses all three.
	 */
	private void initLocationView()
	{
		setLocationViewUnclick();
		mRlHospitalCategory.setClickable(false);   // 初始化先禁止定位
		mIvLocationArrow.setVisibility(View.GONE);
		mTvLocation.setText(getString(R.string.locating));
	}

	private void initActionBarView()
	{
		mIvBack.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$3", "onClick",
							"onClick(Landroid/view/View;)V");
					finish();
				}
			});

		mRlSearch.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$4", "onClick",
							"onClick(Landroid/view/View;)V");
					// Opens the separate doctor search screen; this screen's filters are not
					// passed to it.
					SearchDoctorForRegisterActivity.startActivity(OnlineRegisterActivity.this);
				}
			});

	}

	/**
	 * Stores the fix as the filter location, shows the arrow, rewrites the header text and
	 * re-enables both headers.
	 */
	private void updateLocationView(HospitalLocation hospitalLocation)
	{
		mCurrentLocation = hospitalLocation;
		mRlHospitalCategory.setClickable(true);
		mIvLocationArrow.setVisibility(View.VISIBLE);
		updateBottomTxt(hospitalLocation);
		setLocationViewclick();
	}

	/**
	 * 行政区域tvLocation发射过来的事件
	 */
	public void onEvent(HospitalLocationEvent event)
	{
		//行政区域(行政区域选医院)
		if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing())
		{
			mHospitalDistrictMenu.dismiss();
		}
		// EventBus delivers HospitalLocationEvent here because init registers the activity; the
		// row listener in setTvCurrentLocClick posts one. The chosen district replaces
		// mCurrentLocation but leaves mCurrentBaiduLocation unchanged.
		mCurrentLocation = event.getLocation();
		// Runs before getData because a changed header text clears mHospitalId, so the reload
		// drops a hospital chosen for the old area.
		updateBottomTxt(mCurrentLocation);
		doctorForRegisterFragment.getData(mCurrentLocation,mHospitalId, mFacultyId, true);
	}

	/**
	 * Hold the province and city last read by updateBottomTxt.
	 */
	private String province;
	private String city;

	/**
	 * 更新界面
	 */
	public void updateBottomTxt(HospitalLocation hospitalLocation)
	{
		// Builds "province city " with a trailing space, drops the city when it equals the
		// province, and appends the district only when the province is blank. Province Hubei with
		// city Wuhan gives "Hubei Wuhan "; province and city both Beijing give "Beijing "; blank
		// province and city with district D give "D".
		String currentTxt = "";
		province = hospitalLocation.getProvince();     //省
		city = hospitalLocation.getCity();                     //市
		if(!StringUtils.isBlank(province))
		{
			currentTxt = province + " ";
		}
		if (!StringUtils.isBlank(city) && !StringUtils.equals(province,city))
		{
			currentTxt = currentTxt + city + " ";
		}
		if (StringUtils.isBlank(province) && !StringUtils.isBlank(hospitalLocation.getDistrict()))
		{
			currentTxt = currentTxt + hospitalLocation.getDistrict();
		}
		// A changed area text invalidates the hospital choice, so mHospitalId is cleared and both
		// hospital labels return to the grey "医院" default, which showHoapitalTypeMenu treats as
		// the cue to reload.
		if (!currentTxt.equals(mTvLocation.getText().toString()))
		{
			mHospitalId = "";
			mTvHospCategory.setText("医院");
			mTvHospCategory.setTextColor(getResources().getColor(R.color.common_g2));
			doctorForRegisterFragment.mTvHospCategory.setText("医院");
			doctorForRegisterFragment.mTvHospCategory.setTextColor(getResources().getColor(R.color.common_g2));
		}
		//重置
		mTvLocation.setText(currentTxt);
		doctorForRegisterFragment.mTvLocation.setText(currentTxt);
	}

	/**
	 * Current-location row inside the district popup; it stays null while that popup has not been
	 * built, which is why each use checks it.
	 */
	private TextView mTvCurrentLoc;

	private void updateTvCurrentLoc(HospitalLocation hospitalLocation)
	{
		String currentLoc = "";
		// Three cases: no result or a failure message shows a fixed city and disables the row; the
		// out-of-service-area message shows a notice and disables the row; any other result shows
		// province and city and makes the row post this location as a HospitalLocationEvent.
		if (hospitalLocation == null || "定位失败".equals(hospitalLocation.getMsg()))
		{
			currentLoc = "北京";
			setTvCurrentLocUnClick();
		}
		else
		{
			//定位到港澳台或国外
			if ("定位到港澳台或国外".equals(hospitalLocation.getMsg()))
			{
				currentLoc = getString(R.string.special_area_no_service);
				setTvCurrentLocUnClick();
			}
			else
			{
				String province = hospitalLocation.getProvince();
				String city = hospitalLocation.getCity();

				if (!StringUtils.isBlank(province))
				{
					currentLoc = province;
				}
				if (!StringUtils.isBlank(city))
				{
					// Province Hubei with city Wuhan gives "HubeiWuhan", with no space; unlike
					// updateBottomTxt, a city equal to the province is still appended.
					currentLoc = currentLoc + city;
				}
				setTvCurrentLocClick(hospitalLocation);
			}
		}

		if (mTvCurrentLoc != null)
		{
			mTvCurrentLoc.setText(currentLoc);
		}
	}

	/**
	 * 设置当前位置UnClick
	 */
	private void setTvCurrentLocUnClick()
	{
		// Only turns off clicks; a listener attached by an earlier setTvCurrentLocClick stays on
		// the row.
		if (mTvCurrentLoc != null)
		{
			mTvCurrentLoc.setClickable(false);
		}
	}

	/**
	 * 设置当前位置Click
	 */
	private void setTvCurrentLocClick(final HospitalLocation hospitalLocation)
	{
		if (mTvCurrentLoc != null)
		{
			// The listener captures this location, so each call replaces it and a tap posts the
			// location from the most recent update. setOnClickListener also makes the row
			// clickable again after setTvCurrentLocUnClick.
			mTvCurrentLoc.setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$5",
								"onClick", "onClick(Landroid/view/View;)V");
						EventBus.getDefault().post(new HospitalLocationEvent(hospitalLocation));
					}
				});
		}
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
		// Matches the register call in init, so EventBus stops delivering events to this destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 设置医院行政区域popWindow
	 */
	private void initHospitalDistrictMenu() {
		// Skipped entirely without network, leaving mHospitalDistrictMenu,
		// mHospitalByDistrictFragment and mTvCurrentLoc unchanged.
		if (NetWorkUtils.checkNetWork()) {
			View menuDiseaseFaculty = View.inflate(this, R.layout.ptt_popwindow_search_by_hospital_district_menu, null);
			mHospitalByDistrictFragment = (SelectHospitalByDistrictFragment) getFragmentById(R.id.f_menu_select_hospital);
			mTvCurrentLoc = (TextView) getViewById(menuDiseaseFaculty, R.id.tv_current_loc);
			View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					list.add(event);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$6",
							"onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
					// Touching the v_alpha_area view closes the popup; returning false leaves the
					// touch unconsumed.
					if (mHospitalDistrictMenu != null && mHospitalDistrictMenu.isShowing()) {
						mHospitalDistrictMenu.dismiss();
					}
					return false;
				}
			});
			mHospitalDistrictMenu = new SupportPopupWindow(menuDiseaseFaculty,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mHospitalDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Resets the arrow however the popup closes: toggle, touch or selection.
					mIvLocationArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
				}
			});
		}
	}



	/**
	 * 添加科室Menu
	 */
	private void initFacultyMenu()
	{
		View menuDiseaseFaculty = View.inflate(this,
				R.layout.ptt_top_menu_faculty, null);
		View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area); // 透明按钮
		mFacultyFragment = (SeeDoctorFacultyFragment) getFragmentById(R.id.f_menu_faculty_department);
		// The fragment's selection callback goes through onClickDepart, which stores the choice
		// and reloads the list.
		mFacultyFragment.setISelectListener(new SeeDoctorFacultyFragment.ISelectListener() {
			@Override
			public void onSelect(String firstFaucltyName, String facultyName, String faucltyId) {
				onClickDepart(firstFaucltyName, facultyName, faucltyId);
			}
		});
		vAlphaArea.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$9", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// Same close-on-touch behaviour as the district popup.
				if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
					mFacultyMenu.dismiss();
				}
				return false;
			}
		});
		mFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss()
			{
				iv_department.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
			}
		});
		// Headers open their popups only through click handlers: here for the department filter,
		// in setLocationClick for location, and in initHospitalCategoryMenu for hospitals.
		rl_department.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$11", "onClick",
						"onClick(Landroid/view/View;)V");
				selectedDepart();
			}
		});
	}

	/**
	 * 科室popWindow的监听接口
	 * @param firstFaucltyName
	 * @param facultyName
	 * @param faucltyId
     */
	public void onClickDepart(String firstFaucltyName, String facultyName, String faucltyId)
	{
		// Without a connection the choice is dropped with a toast and the popup stays open, so the
		// stored ids and the list keep their previous values.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(getString(R.string.no_internet));
		}
		else {
			mFirstFaucltyName = firstFaucltyName;
			mFacultyName = facultyName;
			mFacultyId = faucltyId;
			tv_department.setText(facultyName);
			tv_department.setTextColor(getResources().getColor(R.color.blue_title));

			doctorForRegisterFragment.tv_department.setText(facultyName);
			doctorForRegisterFragment.tv_department.setTextColor(getResources().getColor(R.color.blue_title));
			if (mFacultyMenu != null && mFacultyMenu.isShowing()) {
				mFacultyMenu.dismiss();
			}
			// Reloads with the latest location and hospital id plus the new faculty id.
			doctorForRegisterFragment.getData(mCurrentLocation, mHospitalId, mFacultyId, true);
		}
	}

	/**
	 * 选择科室
	 */
	public void selectedDepart() {
		if (mFacultyMenu != null && mFacultyMenu.isShowing()) { //如果科室选择中，则关闭
			mFacultyMenu.dismiss();
		} else {
			if (mFacultyMenu == null) {
				initFacultyMenu();
			}
			if (mFacultyMenu != null) {
				// Passes the stored names so the menu opens on the current department;
				// locationKeyPosition gets the first name again after the popup is shown.
				mFacultyFragment.setSelectedString(mFirstFaucltyName, mFacultyName);
				mFacultyMenu.setFocusable(true);
				mFacultyMenu.setOutsideTouchable(true);
				// A transparent ColorDrawable (color 0) is set together with focusable and
				// outside-touchable, the same setup the other two popups use before dropping down
				// with zero offsets.
				mFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
				mFacultyMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
				iv_department.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_up_gray);
				mFacultyFragment.locationKeyPosition(mFirstFaucltyName);
			}
		}
	}

	/**
	 * 展示医院行政区域popwindow
	 */
	public void showHoapitalDistrictMenu() {
		// A popup built this late loads its district list right away from mCurrentBaiduLocation,
		// since onLocation only feeds a menu that already exists.
		if (mHospitalDistrictMenu == null) {
			initHospitalDistrictMenu();
			if (mHospitalDistrictMenu != null && mHospitalByDistrictFragment != null && mCurrentBaiduLocation != null) {
				mCurrentBaiduLocation.setSetKeyArea(true);
				mHospitalByDistrictFragment.loadData(mCurrentBaiduLocation);
			}
		}
		// The current-location row is refreshed on every open; with no fix yet, the null branch of
		// updateTvCurrentLoc applies.
		updateTvCurrentLoc(mCurrentBaiduLocation);
		if (mHospitalDistrictMenu != null) {
			mHospitalDistrictMenu.setFocusable(true);
			mHospitalDistrictMenu.setOutsideTouchable(true);
			mHospitalDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
			mHospitalDistrictMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
			mIvLocationArrow.setBackgroundResource(R.drawable
					.ptt_search_hospital_arrow_up_gray);
		}
	}

	/**
	 * 医院类型popwindow
	 */
	private void initHospitalCategoryMenu() {
		View menuHospital = View.inflate(this, R.layout.ptt_popwindow_search_hospital_district, null);
		f_menu_hospital = (SearchHospitalForRegisterFragment) getFragmentById(R.id.f_menu_hospital);
		View vAlphaArea = getViewById(menuHospital, R.id.v_alpha_area);
		vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				List<Object> list = new ArrayList<>();
				list.add(view);
				list.add(motionEvent);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$12", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// Same close-on-touch behaviour as the other popups.
				if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
					mHospitalCategoryMenu.dismiss();
				}
				return false;
			}
		});
		mHospitalCategoryMenu = new SupportPopupWindow(menuHospital, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mHospitalCategoryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mIvHospCateArrow.setBackgroundResource(R.drawable.ptt_search_hospital_arrow_down);
			}
		});
		f_menu_hospital.setISelectListener(new SearchHospitalForRegisterFragment.ISelectListener() {
			@Override
			public void onSelect(String mRegionId, String mShowText) {
				// The blue label written below stops showHoapitalTypeMenu from refetching the
				// hospital list on the next open.
				mHospitalId = mRegionId;

				if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing()) {
					mHospitalCategoryMenu.dismiss();
				}
				mTvHospCategory.setTextColor(getResources().getColor(R.color.blue_title));
				mTvHospCategory.setText(mShowText);
				doctorForRegisterFragment.mTvHospCategory.setTextColor(getResources().getColor(R.color.blue_title));
				doctorForRegisterFragment.mTvHospCategory.setText(mShowText);

				doctorForRegisterFragment.getData(mCurrentLocation, mHospitalId,
						mFacultyId, true);
			}
		});
		mRlHospitalCategory.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/OnlineRegisterActivity$15", "onClick",
						"onClick(Landroid/view/View;)V");
				selectedHos();
			}
		});
	}

	/**
	 * Opens the hospital menu only once mCurrentLocation is set, because the list is loaded for
	 * that location; a tap before then does nothing.
	 */
	public void selectedHos(){
		if (mHospitalCategoryMenu != null && mHospitalCategoryMenu.isShowing())
		{
			mHospitalCategoryMenu.dismiss();  //如果医院popWindow展开，则关闭
		}
		else if (mCurrentLocation != null)
		{
			showHoapitalTypeMenu();
		}
	}

	/**
	 * 显示医院类型Menu
	 */
	public void showHoapitalTypeMenu() {
		if (mHospitalCategoryMenu == null) {
			initHospitalCategoryMenu();
		}
		// The grey "医院" label means no hospital is chosen for the current area, so the list is
		// fetched again for mCurrentLocation; otherwise the loaded list is only refreshed to mark
		// mHospitalId.
		if ("医院".equals(mTvHospCategory.getText().toString().trim())) {
			f_menu_hospital.loadData(mCurrentLocation, mHospitalId);
		} else {
			f_menu_hospital.notifyList(mHospitalId);
		}
		if (mHospitalCategoryMenu != null) {
			mHospitalCategoryMenu.setFocusable(true);
			mHospitalCategoryMenu.setOutsideTouchable(true);
			mHospitalCategoryMenu.setBackgroundDrawable(new ColorDrawable(0));
			mHospitalCategoryMenu.showAsDropDown(mLlFiltersLayout, 0, 0);
			mIvHospCateArrow.setBackgroundResource(R.drawable
					.ptt_search_hospital_arrow_up_gray);
		}
	}
}
