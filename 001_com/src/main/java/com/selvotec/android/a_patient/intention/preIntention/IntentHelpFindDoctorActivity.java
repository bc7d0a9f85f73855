/*
 * Shows a doctor list with a search box and four drop-down filters (district, hospital, faculty,
 * sort). The chosen values are kept in the shared SearchFactorsEntity singleton, and the list
 * fragment is asked to search again after each change. init binds views, registers for EventBus,
 * finds the list fragment, seeds the filters from the launch intent or a location lookup, and
 * starts loading sort options. That order matters because the later steps touch views and the
 * fragment. Each filter is a full-screen PopupWindow, and the hospital and faculty menus reload
 * only after an upstream change. Area picks arrive as AreaInfoEvent; hospital, faculty and sort
 * picks come through the public onSelect and onSortItemClick methods; search keys return with
 * result code 501.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AreaInfoEvent;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionApi.GetSortListInfoApi;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.FacultyByHospitalInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionAreaInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionSortInfo;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.SearchFactorsEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.SearchHistoryActivity;
import com.selvotec.biz.yizhen.event.CloseSearchEvent;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.search.SelectAreaFragment;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IntentHelpFindDoctorActivity extends AbsPreBaseActivity
{
    /**
     * Passed to SearchHistoryActivity as the source tag when the search box is tapped.
     */
    public static final String FROM_IFD = "intentFindDoctor";

    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.ll_search_text)
    LinearLayout llSearchText;
	@InjectView(R.id.tv_search)
	TextView tvSearch;
	@InjectView(R.id.iv_search_clear)
	ImageView ivSearchClear;

	@InjectView(R.id.rl_search_alldoc)
	RelativeLayout rlSearchBar;
	@InjectView(R.id.line_below_rlsearch)
	TextView tvLineBelowSearch;
	@InjectView(R.id.rl_menu)
	LinearLayout rlMenu;
	@InjectView(R.id.tv_select_address)
	TextView tvSelectAddress;
	@InjectView(R.id.tv_selected_hospital)
	TextView tvSelectedHospital;
	@InjectView(R.id.tv_selected_faculty)
	TextView tvSelectedFaculty;
	@InjectView(R.id.tv_sort)
	TextView tvSort;
	/**
	 * Popups are built lazily and stay null until first shown, except mSortMenu, which init builds
	 * at once so its options load at start.
	 */
	private PopupWindow mDistrictMenu;
	private PopupWindow mHospitalMenu;
	private PopupWindow mFacultyMenu;
	private PopupWindow mSortMenu;
	public List<IntentionAreaInfo.ImportantCityBean> importantCityBeenList;
	public static final String ALL_COUNTRY = "全国";

	/**
	 * Faculty id handed in by an initByFaculty launch; it stays empty otherwise.
	 */
	public String mPassedFacultyId = "";
	/**
	 * Same object as SearchFactorsEntity.getInstance(), so filter changes made here are seen by
	 * any other reader of the singleton.
	 */
	public SearchFactorsEntity searchFactorsEntity;
	/**
	 * When true, the hospital menu reloads for the current area on its next opening. Area picks
	 * and clearSecondCondition set it, and showHospitalMenu clears it after reloading.
	 */
	public boolean needReloadHospital = true;
	/**
	 * Works like needReloadHospital for the faculty menu, keyed on the chosen hospital id. It is
	 * set whenever the area or hospital changes.
	 */
	private boolean needReloadFaculty = true;
	private IntentHelpFindDoctorListFragment intentHelpFindDoctorListFragment;
	/**
	 * Once true, later location results are ignored, so a late fix cannot overwrite an area
	 * already set by the user or a search.
	 */
	private boolean isLocationSuccess;
	/**
	 * Counts location failures handled, so the nationwide fallback and its search run at most
	 * once.
	 */
	private int count;
	private ListView lv_sort;
	private IntentionSortAdapter sortAdapter;
	/**
	 * True only after an initBySearchKey launch with a non-empty key.
	 */
	public boolean isFromSearch;

	/**
	 * Launches with no extras, so initSearchData falls through to a location lookup.
	 */
	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, IntentHelpFindDoctorActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * @param activity
	 * @param action
	 * @param bundle
	 */
	public static void startActivity(Activity activity, final String action, Bundle bundle)
	{
		// initSearchData handles action "initByFaculty" (bundle keys facultyName, facultyId) and
		// "initBySearchKey" (bundle key key). Any other action, or a null bundle, leads to a
		// location lookup only.
		Intent intent = new Intent(activity, IntentHelpFindDoctorActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("data", bundle);
		activity.startActivity(intent);
	}

	@Override
	protected boolean isOpenTitleBar()
	{
		return true;
	}

	@Override
	protected String getTitleContentBuyStr()
	{
		return getString(R.string.intention_find_doctor_activity_title);
	}

	@Override
	protected void init()
	{
		// Views must be bound before initSearchData writes to them. The list fragment must be
		// found before any startSearch call, and initSearchData can trigger one.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		initFragment();
		initSearchData();
		initSortMenu();
	}

	/**
	 * Resets every filter in the singleton, then applies the launch extras. Example:
	 * initBySearchKey with key "heart" fills the search box, switches it to the white left-aligned
	 * style, searches, and returns before the location lookup. An empty key falls through to the
	 * lookup like an unknown action.
	 */
	private void initSearchData()
	{
		SearchFactorsEntity.getInstance().initFactors();
		searchFactorsEntity = SearchFactorsEntity.getInstance();
		if (getIntent() != null
				&& getIntent().getStringExtra("action") != null
				&& getIntent().getBundleExtra("data") != null) {
			// A faculty launch still continues to the location lookup below, so its first search
			// waits for the location result.
			if ("initByFaculty".equals(getIntent().getStringExtra("action"))) {
				Bundle extraData = getIntent().getBundleExtra("data");
				String facultyName = extraData.getString("facultyName");
				searchFactorsEntity.setFaculty(facultyName);
				mPassedFacultyId = extraData.getString("facultyId");
				setTextAndColor(tvSelectedFaculty,facultyName,R.color.common_blue);
			} else if ("initBySearchKey".equals(getIntent().getStringExtra("action"))) {
				Bundle extraData = getIntent().getBundleExtra("data");
				if(extraData!=null&&!TextUtils.isEmpty(extraData.getString("key"))){
					String key = extraData.getString("key");
					isFromSearch = true;
					searchFactorsEntity.setKey(key);
					tvSearch.setText(key);
					llSearch.setBackgroundResource(R.drawable.pre_shape_search_bg_white);
					llSearchText.setGravity(Gravity.START);
					ivSearchClear.setVisibility(View.VISIBLE);
					beginSearch();
					return;
				}
			}
		}
		initBDLocationArgs();
	}
	/**
	 * 搜索
	 */
	private void beginSearch() {
		intentHelpFindDoctorListFragment.startSearch();
	}

	/**
	 *  从搜索页返回到IHFD页面
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 501 is handled; any other result, such as a cancelled search, leaves
		// the filters untouched.
		if(501 == resultCode) {
			String key = data.getStringExtra("key");
			searchFactorsEntity.setKey(key);
			tvSearch.setText(key);
			// Marks location as done, so a pending location result cannot replace the reset area
			// or start a second search.
			isLocationSuccess = true;
			// A new key drops the district, hospital and faculty filters; initFactorsExceptKey
			// keeps the key just set.
			clearSecondCondition();
			if (!TextUtils.isEmpty(key)) {
				llSearch.setBackgroundResource(R.drawable.pre_shape_search_bg_white);
				llSearchText.setGravity(Gravity.START);
				ivSearchClear.setVisibility(View.VISIBLE);
			} else {
				llSearch.setBackgroundResource(R.drawable.pre_shape_search_bg_gray);
				llSearchText.setGravity(Gravity.CENTER);
				ivSearchClear.setVisibility(View.GONE);
			}
			intentHelpFindDoctorListFragment.startSearch();
		}
	}

	/**
	 * 清除地区/医院/科室筛选条件
	 */
	private void clearSecondCondition() {
		// Both menus must reload because the area and hospital they were built for are cleared.
		needReloadHospital = true;
		needReloadFaculty = true;
		searchFactorsEntity.initFactorsExceptKey();
		setTextAndColor(tvSelectAddress,getString(R.string.intention_find_doctor_title_district),R.color.common_black);
		setTextAndColor(tvSelectedHospital,getString(R.string.intention_find_doctor_title_hospital),R.color.common_black);
		setTextAndColor(tvSelectedFaculty,getString(R.string.intention_find_doctor_title_faculty),R.color.common_black);
		setTextAndColor(tvSort,getString(R.string.intention_find_doctor_title_sort),R.color.common_blue);
	}

	private void initFragment()
	{
		// The list fragment is looked up by id rather than created here. commitAllowingStateLoss
		// avoids the exception a plain commit throws once state has been saved.
		intentHelpFindDoctorListFragment = (IntentHelpFindDoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_all_doc_channel_choice);
		getSupportFragmentManager().beginTransaction().show(intentHelpFindDoctorListFragment).commitAllowingStateLoss();
	}

	private void initDistrictMenu()
	{
		// The popup's background view dismisses it on any touch.
		mDistrictMenu = getMenu(R.layout.pre_menu_district);
		mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
            @Override
            public void onDismiss()
            {
                // Restores the down arrow however the popup closes: a tab tap, a background touch
                // or a selection.
                setTextViewDrawable(tvSelectAddress, R.drawable.biz_arrow_down);
            }
		});

		View menuBackground = mDistrictMenu.getContentView().findViewById(R.id.district_alpha_background);
		menuBackground.setOnTouchListener(new View.OnTouchListener()
		{
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/preIntention/IntentHelpFindDoctorActivity$2", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				if (mDistrictMenu.isShowing()) {
                    mDistrictMenu.dismiss();
				}
				// Returning false leaves the touch unconsumed.
				return false;
            }
		});
	}

	private void showDistrictMenu()
	{
		if (mDistrictMenu == null)
			initDistrictMenu();
		if (mDistrictMenu != null) {
			// The area fragment sits inside the popup layout, and initRecentArea runs on every
			// opening, not only the first.
			SelectAreaFragment fragment = (SelectAreaFragment) getSupportFragmentManager().findFragmentById(R.id.f_intention_menu_district);
			fragment.initRecentArea();
			// Anchored under the filter bar rlMenu at zero offset, like the other three menus.
			mDistrictMenu.showAsDropDown(rlMenu, 0, 0);
			setTextViewDrawable(tvSelectAddress, R.drawable.biz_arrow_up);
		}
	}

	private void initHospitalMenu()
	{
		mHospitalMenu = getMenu(R.layout.intention_search_home_hospital_menu);
		mHospitalMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
            @Override
            public void onDismiss()
            {
                setTextViewDrawable(tvSelectedHospital, R.drawable.biz_arrow_down);
            }
		});

		View menuBackground = mHospitalMenu.getContentView().findViewById(R.id.hospital_alpha_background);
		menuBackground.setOnTouchListener(new View.OnTouchListener()
		{
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/preIntention/IntentHelpFindDoctorActivity$4", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				if (mHospitalMenu.isShowing()) {
                    mHospitalMenu.dismiss();
				}
				return false;
            }
		});
	}

	private void showHospitalMenu()
	{
		if (mHospitalMenu == null)
			initHospitalMenu();
		// If needReloadHospital is set, the list is fetched for the current area and the flag
		// cleared; otherwise only the previous selection is restored. Example: after a new
		// district is picked, the next opening reloads and the one after does not.
		SearchHospitalByAreaFragment fragment = (SearchHospitalByAreaFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_intention_menu_hospital);
		if (needReloadHospital) {
			fragment.loadDataWithRefresh(searchFactorsEntity.getArea());
			needReloadHospital = false;
		} else {
			fragment.setSelected();
		}
		mHospitalMenu.showAsDropDown(rlMenu, 0, 0);
		setTextViewDrawable(tvSelectedHospital, R.drawable.biz_arrow_up);
	}

	private void initFacultyMenu()
	{
		mFacultyMenu = getMenu(R.layout.pre_menu_disease_faculty);
		mFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
            @Override
            public void onDismiss()
            {
                setTextViewDrawable(tvSelectedFaculty, R.drawable.biz_arrow_down);
            }
		});

		View menuBackground = mFacultyMenu.getContentView().findViewById(R.id.faculty_alpha_background);
		menuBackground.setOnTouchListener(new View.OnTouchListener()
		{
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/preIntention/IntentHelpFindDoctorActivity$6", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				if (mFacultyMenu.isShowing()) {
                    mFacultyMenu.dismiss();
				}
				return false;
            }
		});
	}

	private PopupWindow getMenu(int MenuLayoutId)
	{
		View menuView = View.inflate(this, MenuLayoutId, null);
		PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable lets the popup take key input such as back. Outside touches can dismiss it,
		// which needs the background drawable set below on older platforms.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		return popupWindow;
	}

	private void showFacultyMenu()
	{
		if (mFacultyMenu == null)
			initFacultyMenu();
		// Faculties depend on the chosen hospital, so they reload only after a hospital or area
		// change. The first opening always loads because the flag starts true.
		if (needReloadFaculty) {
			loadFacultyForHospital();
			needReloadFaculty = false;
		}
		mFacultyMenu.showAsDropDown(rlMenu, 0, 0);
		setTextViewDrawable(tvSelectedFaculty, R.drawable.biz_arrow_up);
	}

	private void loadFacultyForHospital()
	{
		SearchFacultyByHospitalFragment fragment = (SearchFacultyByHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_intention_menu_faculty);
		fragment.loadDataWithRefresh(searchFactorsEntity.getHospitalId());
	}

	private void initSortMenu()
	{
		// Built during init so sort options start loading early, which means the null check in
		// showSortMenu normally finds it built.
		mSortMenu = getMenu(R.layout.pre_menu_sort);
		mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
            @Override
            public void onDismiss()
            {
                setTextViewDrawable(tvSort, R.drawable.biz_arrow_down);
            }
		});
		lv_sort = (ListView) mSortMenu.getContentView().findViewById(R.id.f_menu_sort);
		// lv_sort must be assigned before getSortData, because the success callback sets the
		// adapter on it.
		getSortData();

		View menuBackground = mSortMenu.getContentView().findViewById(R.id.v_alpha_area_sort);
		menuBackground.setOnTouchListener(new View.OnTouchListener()
		{
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/preIntention/IntentHelpFindDoctorActivity$8", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				if (mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
				}
				return false;
            }
		});
	}

	private void showSortMenu()
	{
		if (mSortMenu == null)
			initSortMenu();
		mSortMenu.showAsDropDown(rlMenu, 0, 0);
		setTextViewDrawable(tvSort, R.drawable.biz_arrow_up);
	}

	/**
	 * 点击地区回调
	 *
	 * @param callBack
	 */
	public void onEvent(AreaInfoEvent callBack)
	{
		// The district popup closes first, even when the event is then ignored below.
		if(mDistrictMenu != null && mDistrictMenu.isShowing()) {
			mDistrictMenu.dismiss();
		}
		// The pick applies only with a non-empty name, isNetConsult set and a network connection;
		// otherwise the filters and label stay unchanged.
		if (callBack != null && !TextUtils.isEmpty(callBack.getName()) && callBack.isNetConsult && NetWorkUtils.checkNetWork()) {
			// A different area clears the hospital name, id and label, and flags the faculties to
			// reload. Picking the same area again keeps them.
			if (!callBack.getName().equals(searchFactorsEntity.getArea())) {
				setTextAndColor(tvSelectedHospital, getString(R.string.intention_find_doctor_title_hospital), R.color.common_g2);
				searchFactorsEntity.initHospital();
				searchFactorsEntity.initHospitalId();
				needReloadFaculty = true;
			}
			searchFactorsEntity.setArea(callBack.getName());
			searchFactorsEntity.setAreaType(callBack.getType());
			// Set even when the area is unchanged, so the hospital list reloads on its next
			// opening.
			needReloadHospital = true;
			setTextAndColor(tvSelectAddress,searchFactorsEntity.getArea(),R.color.common_blue);
			intentHelpFindDoctorListFragment.startSearch();
		}
	}

	/**
	 * 回调筛选到哪个医院
	 *
	 * @param hospitalId
	 */
	public void onSelectHospital(String hospitalName, String hospitalId)
	{
		if(mHospitalMenu != null && mHospitalMenu.isShowing()) {
			mHospitalMenu.dismiss();
		}
		if (!TextUtils.isEmpty(hospitalName)) {
			// The menu head entry stores an empty name and id, which removes the hospital filter,
			// while the tab still shows the head text. Example: picking "X Hospital" with id "12"
			// stores both values.
			searchFactorsEntity.setHospital(hospitalName.equals(getString(R.string.find_doctor_hospital_menu_head)) ? "" : hospitalName);
			searchFactorsEntity.setHospitalId(hospitalName.equals(getString(R.string.find_doctor_hospital_menu_head)) ? "" : hospitalId);
			intentHelpFindDoctorListFragment.startSearch();
			needReloadFaculty = true;
			setTextAndColor(tvSelectedHospital, hospitalName, R.color.common_blue);
		}
	}

	/**
	 * 回调选中哪个科室
	 */
	public void onSelectFaculty(FacultyByHospitalInfo.SecondLevelFaculty facultyName)
	{
		mFacultyMenu.dismiss();
		if (TextUtils.equals(facultyName.facultyName, getString(R.string.all))) {
			setTextAndColor(tvSelectedFaculty, facultyName.facultyName, R.color.blue_title);
		} else {
			setTextAndColor(tvSelectedFaculty, facultyName.facultyName, R.color.blue_title);
		}
		// The faculty menu head entry maps to an empty faculty, which removes that filter. Any
		// other name is stored as is.
		searchFactorsEntity.setFaculty(getString(R.string.find_doctor_faculty_menu_head).equals(facultyName.facultyName) ? "" : facultyName.facultyName);
		intentHelpFindDoctorListFragment.startSearch();
	}

	/**
	 * Replaces only the right-hand compound drawable. setCompoundDrawables needs bounds, so they
	 * are set to the drawable's minimum size first. The themed getDrawable exists only from API
	 * 21.
	 */
	private void setTextViewDrawable(TextView view, int drawableId) {
		Drawable drawable = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			drawable = getResources().getDrawable(drawableId, getTheme());
		} else {
			drawable = getResources().getDrawable(drawableId);
		}
		if(drawable != null && view != null){
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			view.setCompoundDrawables(null,null, drawable, null);
		}
	}

	@OnClick({R.id.ll_search,R.id.iv_search_clear,R.id.ll_select_address,R.id.ll_selected_hospital,R.id.ll_selected_faculty,R.id.ll_sort})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.ll_search: {
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "search");
				//搜索框点击
				if(!TextUtils.isEmpty(tvSearch.getText())){
					SearchHistoryActivity.startActivty(this, FROM_IFD, tvSearch.getText().toString(), 501);
				} else {
					SearchHistoryActivity.startActivty(this, FROM_IFD, "", 501);
				}
			}
			break;

			case R.id.iv_search_clear: {
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "clearsearch");
				//取消搜索
				searchFactorsEntity.initKey();
				intentHelpFindDoctorListFragment.startSearch();
				tvSearch.setText("");
				llSearch.setBackgroundResource(R.drawable.pre_shape_search_bg_gray);
				llSearchText.setGravity(Gravity.CENTER);
				ivSearchClear.setVisibility(View.GONE);
			}
			break;

			case R.id.ll_select_address: {
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "regionfilter");
				// Each tab toggles its own popup, so a second tap on an open popup closes it.
				if(mDistrictMenu != null && mDistrictMenu.isShowing()) {
					mDistrictMenu.dismiss();
				} else {
					showDistrictMenu();
				}
				checkSearchVisibility();
			}
			break;

			case R.id.ll_selected_hospital: {
				//显示医院列表
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "hospitalfilter");
				if(mHospitalMenu != null && mHospitalMenu.isShowing()) {
					mHospitalMenu.dismiss();
				}else{
					showHospitalMenu();
				}
				checkSearchVisibility();
			}
			break;

			case R.id.ll_selected_faculty: {
				//显示科室列表
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "facultyfilter");
				if(mFacultyMenu != null && mFacultyMenu.isShowing()) {
					mFacultyMenu.dismiss();
				} else {
					showFacultyMenu();
				}
				checkSearchVisibility();
			}
			break;

			case R.id.ll_sort: {
				UmengUtil.umengClick(this, "consultdoctorlist", "click", "rankfilter");
				// This sort case checks the sort menu's state.
				if(mSortMenu != null && mSortMenu.isShowing()) {
					mSortMenu.dismiss();
				} else {
					showSortMenu();
				}
				checkSearchVisibility();
			}
			break;

			default:
				break;
		}
	}

	/**
	 * 点击筛选条件时,显示筛选bar.
	 */
	private void checkSearchVisibility(){
		// isShown is also false when an ancestor is hidden, in which case VISIBLE is set even
		// though the bar already is.
		if(!rlSearchBar.isShown()){
			rlSearchBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the sort key, searches and redraws the sort list. A blank sortName leaves the old
	 * label text in place.
	 */
	public void onSortItemClick(IntentionSortInfo.SortListBean entity)
	{
		searchFactorsEntity.setSort(entity.sortKey);
		intentHelpFindDoctorListFragment.startSearch();
		sortAdapter.notifyDataSetChanged();
		if(!TextUtils.isEmpty(entity.sortName)){
			setTextAndColor(tvSort, entity.sortName, R.color.common_blue);
		}
		setTextViewDrawable(tvSort,R.drawable.biz_arrow_down);
		mSortMenu.dismiss();
	}

	/**
	 * 获取排序数据
	 */
	private void getSortData()
	{
		// Without a connection, only an alert appears and the sort list stays empty; opening the
		// menu later does not retry.
		if (!NetWorkUtils.isNetworkConnected()) {
			CustomToast.getDialog(this).showAlertMessage(getString(R.string.no_internet));
		} else {
			GetSortListInfoApi infoApi = new GetSortListInfoApi(new GetSortListInfoApi.GetSortListApiRequest()
			{

			}, new GetSortListInfoApi.GetSortListApiResponse()
			{
                @Override
                public void onSuccess(IntentionSortInfo intentionSortInfo)
                {
                    initSortAdapter(intentionSortInfo);
                }

                @Override
                public void onError(int errorCode, String msg)
                {
                    CustomToast.getDialog(IntentHelpFindDoctorActivity.this).showAlertMessage(msg);
                }
			});
			// The request is queued on the shared API helper, and its callbacks run later, so
			// sortAdapter is set asynchronously.
			HelperFactory.getInstance().getAPIHelper().putAPI(infoApi);
		}

	}

	/**
	 * 填充排序数据
	 * @param object
	 */
    private void initSortAdapter(IntentionSortInfo object)
    {
        // A null response, missing content or empty sortList shows a no-data toast and leaves
        // sortAdapter unset.
        if (object == null || object.content == null || object.content.sortList.size() == 0) {
            ToastUtil.longShow(R.string.no_data);
        } else {
            sortAdapter = new IntentionSortAdapter(this, object.content.sortList);
            lv_sort.setAdapter(sortAdapter);

        }
    }

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_intention_help_find_doc;
	}

	private void initBDLocationArgs() {
		// With no network, no location is requested, so this path starts no first search.
		if (!NetWorkUtils.checkNetWork()) {
			CustomToast.getDialog(this).showAlertMessage(
					getResources().getString(R.string.no_internet));
		}else {
			LocationHelper.getInstance().requestLocation(this, new LocationListener() {
				@Override
				public void onReceiveLocation(HospitalLocation result) {
					onLocation(result);

				}
			});
		}

	}

	private void onLocation(HospitalLocation result){
		// Example: a first failure shows the nationwide label and searches once (count goes 0 to
		// 1), and later failures do nothing. A success sets the area, searches, and blocks every
		// later result.
		if (!isLocationSuccess) {
			if (result.isFail()) {
				isLocationSuccess = false;
				if (count == 0) {
					tvSelectAddress.setText("全国");
					tvSelectAddress.setTextColor(getResources().getColor(R.color.common_blue));

					beginSearch();
					count++;
				}
			} else {
				isLocationSuccess = true;
				String locationProvince = result.getProvince();
				String areaName = result.getCity();
				// When the province is empty, the city stands in for it in the conversion below.
				if (StringUtils.isEmpty(result.getProvince())) {
					locationProvince = areaName;
				}
				if (getResources()!=null) {
					// The politicalCity resource array is extra input to the conversion. Every
					// located area is stored with area type "province".
					areaName = BdLocationHelpter.getCityNameForIntention(areaName, locationProvince, getResources().getStringArray(R.array.politicalCity));
					searchFactorsEntity.setArea(areaName);
					searchFactorsEntity.setAreaType("province");
					tvSelectAddress.setText(areaName);
					tvSelectAddress.setTextColor(getResources().getColor(R.color.common_blue));
				}

				beginSearch();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the register call in init, so AreaInfoEvent is no longer delivered to this
		// activity after destruction.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();

	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		UmengUtil.umengClick(this, "consultdoctorlist", "page", "consultdoctorlist");
	}

	public void setTextAndColor(TextView textView,String str,int id){
		textView.setText(str);
		// When resources are null, the text is still set but the colour is skipped.
		if(getResources()!=null) {
			textView.setTextColor(getResources().getColor(id));
		}
	}

	@Override
	public void onTitleLeftClick(View v) {
		onBack();
	}

	/**
	 * 返回keycode=4
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back posts CloseSearchEvent and finishes, then still passes the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 通知关闭搜索页并结束当前页面
	 */
	private void onBack(){
		// Posted before finish, so any CloseSearchEvent subscriber is notified while this screen
		// is still open.
		EventBus.getDefault().post(new CloseSearchEvent());
		finish();
	}
}
