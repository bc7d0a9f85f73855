/*
 * Drives the patient home page. It shows cached home data at once and then refreshes it from the
 * server; it also loads a location-filtered list of featured doctors grouped under faculty tabs.
 * init binds views, builds the grid adapters, prepares the banner timer and asks GPSUtil for a
 * location. Location callbacks and a posted location event fill the lbs fields that
 * getOptimizedDoctorRequest sends, and its results are cached per faculty id. Home data flows from
 * getHomeDataRequest or the preference cache into getHomeDataSuccess, and bannerRunnable
 * auto-advances the banner on the shared handler between onStart and onStop.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.GPSUtil;
import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseHandler;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshNestedScrollView;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.search.SearchActivity;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.permissions.PermissionDialog;
import com.selvotec.libs.permissions.PermissionDialogListener;
import com.selvotec.libs.permissions.PermissionUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.txcloud.superplayer.util.DensityUtil;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SelectDistrictionActivity;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerAdapterV2;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.BannerDetailInfoListenerV2;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageMessageRedPointEntityV2;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.OptimizedDoctorListEntity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own click, location and pull-refresh listener. Location results arrive through
 * onLocationUpdate, onLocationFail and onPermissionDenied.
 */
public class HomePageFragmentV3 extends AbsBaseFragment implements View.OnClickListener, GPSUtil.OnLocationCallback, PullToRefreshBase.OnRefreshListener {

	@InjectView(R.id.bannerPager)
	ViewPager bannerPager;
	@InjectView(R.id.indicatorGroup)
	LinearLayout indicatorGroup;
	@InjectView(R.id.rvFindDoctor)
	RecyclerView rvFindDoctor;
	@InjectView(R.id.tv_inquiry_sub)
	TextView tvInquirySub;
	@InjectView(R.id.rv_wenzhen)
	RecyclerView rvInquiry;
	@InjectView(R.id.tv_youxuan_doctor_title)
	TextView tvYouxuanTitle;
	@InjectView(R.id.rv_special_service)
	RecyclerView rvSpecialService;
	@InjectView(R.id.ll_location_res)
	LinearLayout llLocationRes;
	@InjectView(R.id.tv_location_res)
	TextView tvLocationRes;
	@InjectView(R.id.rv_youxuan_doctor_tab)
	RecyclerView rvOptimizedDoctorTab;
	@InjectView(R.id.rv_youxuan_doctor)
	RecyclerView rvOptimizedDoctor;
	@InjectView(R.id.rl_youxuan_doctor)
	RelativeLayout rlOptimizedDoctor;
	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	@InjectView(R.id.tvSelvotecTitle)
	TextView tvSelvotecTitle;
	@InjectView(R.id.tvSelvotecDesc)
	TextView tvSelvotecDesc;
	@InjectView(R.id.tv_vip_title)
	TextView tv_vip_title;
	@InjectView(R.id.tv_vip_dese)
	TextView tv_vip_dese;
	@InjectView(R.id.iv_vip_red_point)
	ImageView iv_vip_red_point;
	@InjectView(R.id.tv_vip_feature_flag)
	TextView tv_vip_feature_flag;
	@InjectView(R.id.rl_vip_container)
	RelativeLayout rl_vip_container;
	@InjectView(R.id.tv_vip_btn)
	TextView tvVipBtn;
	@InjectView(R.id.tv_private_title)
	TextView tvPrivateTitle;
	@InjectView(R.id.tv_private_dese)
	TextView tvPrivateDesc;
	@InjectView(R.id.tv_private_btn)
	TextView tvPrivateBtn;
	@InjectView(R.id.iv_private_point)
	ImageView ivPrivatePoint;
	@InjectView(R.id.tv_private_flag)
	TextView tvPrivateFlag;
	@InjectView(R.id.rl_private_container)
	RelativeLayout rlPrivateContainer;
	@InjectView(R.id.view_no_banner)
	View viewNoBanner;
	@InjectView(R.id.rlBanner)
	RelativeLayout rlBanner;
	/**
	 * Message code that BannerHandle answers by moving the pager to bannerCurrentItem.
	 */
	private static final int BANNER_MSG = 1;

	private ImageView[] bannerPoints;
	private Runnable bannerRunnable = null;
	/**
	 * Static, so it is replaced each time initBannerRunnable runs. doPlayBanner and
	 * cancelPlayBanner post bannerRunnable on it and remove it from it.
	 */
	public static BaseHandler<HomePageFragmentV3> handler;
	PullToRefreshNestedScrollView refreshScrollView;
	private OptimizedDoctorTabAdapter optimizedDoctorTabAdapter;
	private HomeActivity activity;
	private FindDoctorAndRegistationAdapter findDoctorAdapter;
	private InquiryAdapter inquiryAdapter;
	private SpecialServiceAdapter specialServiceAdapter;
	private OptimizedDoctorAdapter optimizedDoctorAdapter;
	View llSearch;
	View ivMessage;
	TextView tvMessage;
	private String requestOptimizedDoctorId;
	/**
	 * Delay between automatic banner pages: 5 * 1000 ms, which is five seconds.
	 */
	private static final long INTERVAL_TIME = 5 * 1000;
	/**
	 * Number of real banners, used as the modulus that maps a pager position to a dot index. It
	 * starts at 8 until initBannerList sets it from the size of the banner list.
	 */
	private int bannerNum = 8;
	private BannerViewPagerAdapterV2.SendDetailInfoListener sendDetailInfoListener;
	/**
	 * Virtual pager position. initBannerInfo starts it at bannerNum * 1000 so the pager can move a
	 * long way in either direction.
	 */
	private int bannerCurrentItem = 0;
	/**
	 * False while a finger is down or moving on the banner, so the runnable skips advancing and
	 * only reschedules itself.
	 */
	private boolean notOnDown = true;
	/**
	 * True between onStop and onStart. While it is set, bannerRunnable neither advances the pager
	 * nor reschedules itself.
	 */
	private boolean isPauser;
	private GPSUtil gpsUtil;
	/**
	 * Set by refreshOptimizedDoctor and cleared once a response delivers a non-empty faculty list.
	 * As a result the tab row is replaced only for a fresh location load, not for a tab click.
	 */
	private boolean newRequestOptimized;
	private HospitalLocation mcurrentLocation;
	/**
	 * Location values sent with each featured-doctor request. Province, city and district become
	 * empty strings after changeLocation2Quanguo and are null before any location is known.
	 */
	private String lbsProviceName;
	private String lbsCityName;
	private String lbsDistrict;
	private String lbsAdCode;
	private String lbsLongitude;
	private String lbsLatitude;
	RecyclerView rvFindDoctorSuspend;
	/**
	 * Scroll threshold in dp for showing the floating find-doctor grid. It is 204 when banners
	 * exist and 107 when none do, as set by initBannerList.
	 */
	private int hideViewShowHeight = 204;
	/**
	 * Doctor lists keyed by faculty id for the current location. It is cleared whenever the
	 * location or the fallback changes, so lists from another location are not shown.
	 */
	private Map<String, List<OptimizedDoctorListEntity.DoctorContent>> cacheOptimizedDoctorMap;
	/**
	 * Last faculty id requested; onEvent reuses it when a new location reloads the list.
	 */
	private String mFacultyId;
	LinearLayout llOverlay;
	GifImageView ivLoading;
	private Dialog loadingDialog;
	/**
	 * Set when the user chooses to open settings from the permission dialog. onResume checks it to
	 * retry location once.
	 */
	private boolean isGoSetting = false;
	private FindDoctorSuspendAdapter findDoctorSuspendAdapter;
	private Dialog changeLocationDialog;
	private List<OptimizedDoctorListEntity.FacultyContent> facultyContents;

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_homepage_v3_shell;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the host as HomeActivity, so attaching to any other activity throws here. The
		// field then feeds dialogs, adapters and navigation.
		this.activity = (HomeActivity) activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The pause flag is cleared before posting, so the first run of bannerRunnable advances
		// the pager instead of stopping.
		isPauser = false;
		doPlayBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		requestMessageData();
		UmengUtil.umengClick(getContext(), "new_homepage", "click", "首页");
		// Runs only after returning from system settings. If permission is now granted it retries
		// location; otherwise it falls back to the unfiltered list.
		if (isGoSetting) {
			isGoSetting = false;
			if (PermissionUtils.Check.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (gpsUtil != null) {
					gpsUtil.getLocation(activity);
				}
			} else {
				changeLocation2Quanguo();
			}
		}
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
		// Each time the fragment becomes visible, the home data is requested again.
		onRefresh();
	}

	@Override
	protected void onFragmentPause() {
		super.onFragmentPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
		// isPauser is set before the callbacks are removed, so a run that was already dequeued
		// still sees the flag and does not repost.
		isPauser = true;
		cancelPlayBanner();
	}

	/**
	 * Requires initBannerRunnable to have run first, so that handler and bannerRunnable exist.
	 */
	private void doPlayBanner() {
		handler.postDelayed(bannerRunnable, INTERVAL_TIME);
	}

	private void cancelPlayBanner() {
		handler.removeCallbacks(bannerRunnable);
	}

	@Override
	protected void init(Bundle savedInstanceState, View shellView) {
		// The EventBus registration lets onEvent receive location changes posted elsewhere.
		EventBus.getDefault().register(this);
		loadingDialog = DialogUtils.getWaitDialog(activity, "");
		cacheOptimizedDoctorMap = new HashMap<>();
		refreshScrollView = (PullToRefreshNestedScrollView) shellView.findViewById(R.id.refreshScrollView);
		refreshScrollView.setBackgroundColor(Color.WHITE);
		refreshScrollView.setCanPullDown(true);
		refreshScrollView.setOnRefreshListener(this);
		llSearch = shellView.findViewById(R.id.llSearch);
		ivMessage = shellView.findViewById(R.id.ivMessage);
		tvMessage = (TextView) shellView.findViewById(R.id.tvMessage);
		llSearch.setOnClickListener(this);
		ivMessage.setOnClickListener(this);
		tvMessage.setOnClickListener(this);
		rvFindDoctorSuspend = (RecyclerView) shellView.findViewById(R.id.rv_finddoctor_suspend);
		llOverlay = (LinearLayout) shellView.findViewById(R.id.layout_progress);
		ivLoading = (GifImageView) shellView.findViewById(R.id.iv_loading);
		// The scrollable content is inflated separately and added inside the refreshable
		// NestedScrollView. ButterKnife then binds the @InjectView fields against that content
		// view, which is why the shell-level views above are looked up by hand.
		View contentView = View.inflate(activity, R.layout.fragment_homepage_v3, null);
		refreshScrollView.getRefreshableView().addView(contentView);
		ButterKnife.inject(this, contentView);
		// Order matters here. The adapters must exist before obtainCacheData feeds cached content
		// into them, and initBannerRunnable must create the handler before onStart calls
		// doPlayBanner.
		initBannerRunnable();
		initFindDocView();
		initInquiryServiceView();
		initSpecialServiceView();
		initOptimizedDoctorView();
		obtainCacheData();
		initGPS();
		llLocationRes.setOnClickListener(this);
		refreshScrollView.getRefreshableView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Shows the floating grid only when scrolling down past the threshold and hides it
				// only when scrolling up below it; other movements leave it as it is. For example,
				// 204 dp at density 2 gives a threshold of 408 px.
				int showHeight = DensityUtils.dp2px(v.getContext(), hideViewShowHeight);
				if (scrollY > oldScrollY && scrollY > showHeight) {
					if (rvFindDoctorSuspend.getVisibility() != View.VISIBLE) {
						rvFindDoctorSuspend.setVisibility(View.VISIBLE);
					}
				} else if (scrollY < oldScrollY && scrollY < showHeight) {
					if (rvFindDoctorSuspend.getVisibility() != View.GONE) {
						rvFindDoctorSuspend.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Creates the wait dialog lazily if it was never built, and avoids showing it twice.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = DialogUtils.getWaitDialog(activity, "");
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * The fragment receives the result through onLocationUpdate, onLocationFail or
	 * onPermissionDenied.
	 */
	private void initGPS() {
		gpsUtil = new GPSUtil();
		gpsUtil.setmOnLocationCallback(this);
		gpsUtil.getLocation(activity);
	}

	@Override
	public void onLocationUpdate(HospitalLocation location) {
		if (location != null) {
			// The city and area code are saved to preferences before any branching on the message.
			SharedPreferencesHelper.getInstace().putValue("lbsCityName", location.city);
			SharedPreferencesHelper.getInstace().putValue("adCode", location.adCode);
		}
		// Branches on the message text that GPSUtil sets. The first known text goes to
		// onLocationFail; the second sets the fixed label and clears the location fields without a
		// toast. Any other message is treated as a city result.
		if ("定位失败".equals(location.getMsg())) {//定位失败
			onLocationFail(0);
		} else {
			if ("定位到港澳台或国外".equals(location.getMsg())) {//定位到国外
				tvLocationRes.setText("全国");
				lbsProviceName = "";
				lbsCityName = "";
				lbsDistrict = "";
			} else {//定位到城市
				// An unchanged city returns early, so repeated fixes in the same city do not
				// reload the doctor list.
				if (TextUtils.equals(location.city, lbsCityName)) {
					return;
				} else {
					changeLocationPosition(location);
				}
			}
			// Both the second-message path and the changed-city path reload the doctor list from
			// the default tab.
			refreshOptimizedDoctor();
		}
	}

	@Override
	public void onLocationFail(int errorCode) {
		//定位失败-转全国
		SharedPreferencesHelper.getInstace().putValue("lbsCityName", "全国");
		SharedPreferencesHelper.getInstace().putValue("adCode", "000000");
		changeLocation2Quanguo();
	}

	/**
	 * Called through EventBus with a location chosen elsewhere; it is ignored when offline or when
	 * the location is missing. Unlike refreshOptimizedDoctor it keeps the tabs and reloads the
	 * current faculty. The loading overlay stays visible until the request callback hides it.
	 */
	public void onEvent(SicknessPageHospitalLocationEvent event) {
		if (!NetWorkUtils.isNetworkConnected() ||
				event == null ||
				event.getLocation() == null) {
			return;
		}
		changeLocationPosition(event.getLocation());
		llOverlay.setVisibility(View.VISIBLE);
		// A failure to open the gif asset is only logged, and the overlay still shows without the
		// animation.
		try {
			GifDrawable loadingDraw = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");//获取gif资源
			if (ivLoading != null) {
				ivLoading.setBackground(loadingDraw);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		cacheOptimizedDoctorMap.clear();
		getOptimizedDoctorRequest(mFacultyId);
	}

	@Override
	public void onPermissionDenied() {
		SharedPreferencesHelper.getInstace().putValue("lbsCityName", "全国");
		SharedPreferencesHelper.getInstace().putValue("adCode", "000000");
		// If the user cancels the dialog, the page falls back to the unfiltered list at once. If
		// the user opens settings, the retry is deferred to onResume.
		PermissionDialog.showDialog(null, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionDialogListener() {
			@Override
			public void onCancel() {
				changeLocation2Quanguo();
			}

			@Override
			public void onGoSettings() {
				isGoSetting = true;
			}
		});
	}

	/**
	 * Clears province, city and district to empty strings, so the next request carries no location
	 * filter, then reloads from the default tab.
	 */
	private void changeLocation2Quanguo() {
		tvLocationRes.setText("全国");
		ToastUtil.longShow("定位失败，当前展示全国优选医生");
		lbsProviceName = "";
		lbsCityName = "";
		lbsDistrict = "";
		refreshOptimizedDoctor();
	}

	/**
	 * Fills the lbs fields and the location label from a location. For a city that
	 * BdLocationHelpter treats as a direct city, the city doubles as the province and the label
	 * shows the district, or the city if the district is empty. Otherwise the label shows the
	 * city, falling back to the province when the city is empty.
	 */
	private void changeLocationPosition(HospitalLocation location) {
		mcurrentLocation = location;
		lbsCityName = location.getCity();
		if (BdLocationHelpter.isDirectCity(lbsCityName)) {
			lbsProviceName = lbsCityName;
			String district = location.getDistrict();
			// The district is cut at the first occurrence of the suffix character, so both the
			// stored district and the label drop it.
			if (district.endsWith("区")) {
				district = district.substring(0, district.indexOf("区"));
			}
			lbsDistrict = district;
			if (!TextUtils.isEmpty(district)) {//区/县不为空
				tvLocationRes.setText(district);
			} else {//如果区/县为空  展示城市
				tvLocationRes.setText(location.getCity());
			}
		} else {
			lbsProviceName=location.getProvince();
			String city = location.getCity();
			// Only the label is shortened. A six-character city shows its first four characters
			// plus "...", while lbsCityName keeps the full name for the request.
			if (city.length() > 4) {
				city = city.substring(0, 4) + "...";
			}
			if (TextUtils.isEmpty(city)) {
				tvLocationRes.setText(lbsProviceName);
			} else {
				tvLocationRes.setText(city);
			}
			String district = location.getDistrict();
			if (district.endsWith("区")) {
				district = district.substring(0, district.indexOf("区"));
			}
			if (district.endsWith("县")) {
				district = district.substring(0, district.indexOf("县"));
			}
			lbsDistrict = district;
		}
		// A missing area code becomes an empty string; the coordinates are converted to strings
		// with Str.toString.
		lbsAdCode = TextUtils.isEmpty(location.adCode) ? "" : location.adCode;
		lbsLongitude = Str.toString(location.getLongitude());
		lbsLatitude = Str.toString(location.getLatitude());
	}

	/**
	 * Builds a two-part text separated by a space: city and trimmed district for a direct city,
	 * otherwise province and city. The direct-city test reads lbsCityName, not the argument's
	 * city.
	 */
	private String getTipLocationStr(HospitalLocation location) {
		String s;
		if (BdLocationHelpter.isDirectCity(lbsCityName)) {
			String district = location.getDistrict();
			if (district.endsWith("区")) {
				district = district.substring(0, district.indexOf("区"));
			}
			s = location.getCity() + " " + district;
		} else {
			s = location.getProvince() + " " + location.getCity();
		}
		return s;
	}

	/**
	 * Starts a fresh load for a new location. It drops the cached lists, marks that the tab row
	 * must be replaced, and requests the "zonghe" tab.
	 */
	private void refreshOptimizedDoctor() {
		cacheOptimizedDoctorMap.clear();
		newRequestOptimized = true;
		getOptimizedDoctorRequest("zonghe");
	}

	@Override
	public void onClick(View view) {
		List<Object> list = new ArrayList<>();
		list.add(view);
		// Reports the click to MobileDispatcher before the fast-click guard, so rapid taps that
		// are then ignored are still recorded.
		MobileDispatcher.monitorListener(list, "com/haodf/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragmentV3", "onClick", "onClick(Landroid/view/View;)V");
		
		// Rapid repeat taps return here, so a screen is not opened twice.
		if (ClickUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {
			case R.id.ll_location_res:// 定位选区
				UmengUtil.umengClick(activity, "new_homepage", "click", "位置定位按钮");
				jumpToSelectDistrictionActivity();
				break;
			case R.id.ivMessage://通知
			case R.id.tvMessage:
				gotoMessage();
				break;
			case R.id.llSearch://搜索
				gotoSearch();
				break;
		}
	}

	private void jumpToSelectDistrictionActivity() {
		// Passes the current location when one is known, so the picker can start from it.
		if (mcurrentLocation == null) {
			SelectDistrictionActivity.startActivity(getActivity(), "diseasePage_symptomatichospital_listselectareapage");
		} else {
			SelectDistrictionActivity.startActivity(getActivity(), mcurrentLocation, "diseasePage_symptomatichospital_listselectareapage");
		}
	}

	private void gotoSearch() {
		if (activity != null && !activity.isFinishing()) {
			UmengUtil.umengClick(activity, "new_homepage", "click", "搜索");
			// Without a network connection, a toast is shown instead of opening search.
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.longShow(R.string.no_internet);
			} else {
				SearchActivity.start(activity);
			}
		}
	}

	private void gotoMessage() {
		if (activity != null) {
			UmengUtil.umengClick(activity, "new_homepage", "click", "消息");
			// Users who are not logged in are sent to login instead of the notification list.
			if (User.newInstance().isLogined()) {
				NotificationListActivity.startActivity(activity);
			} else {
				LoginActivity.start(activity, -1, null, null);
			}
		}
	}

	private void initFindDocView() {
		// Two three-column grids show the same find-doctor data: the inline grid and the floating
		// copy shown while scrolled. Nested scrolling is off so that the outer NestedScrollView
		// handles all scrolling.
		GridLayoutManager findDocLayoutManager = new GridLayoutManager(activity, 3);
		rvFindDoctor.setLayoutManager(findDocLayoutManager);
		rvFindDoctor.setNestedScrollingEnabled(false);
		findDoctorAdapter = new FindDoctorAndRegistationAdapter(activity);
		rvFindDoctor.setAdapter(findDoctorAdapter);

		GridLayoutManager findDocSuspendLayoutManager = new GridLayoutManager(activity, 3);
		rvFindDoctorSuspend.setLayoutManager(findDocSuspendLayoutManager);
		rvFindDoctorSuspend.setNestedScrollingEnabled(false);
		findDoctorSuspendAdapter = new FindDoctorSuspendAdapter(activity);
		rvFindDoctorSuspend.setAdapter(findDoctorSuspendAdapter);
	}

	private void initInquiryServiceView() {
		GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
		rvInquiry.setLayoutManager(layoutManager);
		rvInquiry.setNestedScrollingEnabled(false);
		inquiryAdapter = new InquiryAdapter(activity);
		rvInquiry.setAdapter(inquiryAdapter);
	}

	private void initSpecialServiceView() {
		GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
		rvSpecialService.setLayoutManager(layoutManager);
		rvSpecialService.setNestedScrollingEnabled(false);
		specialServiceAdapter = new SpecialServiceAdapter(activity);
		rvSpecialService.setAdapter(specialServiceAdapter);
	}

	private void initOptimizedDoctorView() {
		LinearLayoutManager tabLayoutManager = new LinearLayoutManager(activity);
		tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvOptimizedDoctorTab.setLayoutManager(tabLayoutManager);
		// A zero change duration removes the item-change animation, so selection changes on the
		// tabs redraw immediately.
		rvOptimizedDoctorTab.getItemAnimator().setChangeDuration(0);
		optimizedDoctorTabAdapter = new OptimizedDoctorTabAdapter();
		rvOptimizedDoctorTab.setAdapter(optimizedDoctorTabAdapter);
		optimizedDoctorTabAdapter.setOnItemClickListener(new OptimizedDoctorTabAdapter.OnItemClickListener() {
			@Override
			public void itemClick(String facultyId) {
				UmengUtil.umengClick(getContext(), "new_homepage", "click", "本地优选医生tab");
				getOptimizedDoctorRequest(facultyId);
			}
		});

		// Doctors are laid out in two staggered vertical columns.
		StaggeredGridLayoutManager doctorLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
		rvOptimizedDoctor.setLayoutManager(doctorLayoutManager);
		rvOptimizedDoctor.setNestedScrollingEnabled(false);
		optimizedDoctorAdapter = new OptimizedDoctorAdapter(activity);
		rvOptimizedDoctor.setAdapter(optimizedDoctorAdapter);
	}

	@Override
	protected void onRefresh() {
		getHomeDataRequest();
	}

	/**
	 * Pull-down always reloads the home data. The doctor list is reloaded only while
	 * newRequestOptimized is still set, meaning the last location load has not yet delivered its
	 * tab row.
	 */
	@Override
	public void onPullDownRefresh() {
		getHomeDataRequest();
		if (newRequestOptimized) {
			refreshOptimizedDoctor();
		}
	}

	@Override
	public void onPullUpRefresh() {
	}

	private void requestMessageData() {
		RequestBuilder builder = new RequestBuilder();
		builder.api("patientfile_getRedPointRule");
		builder.request(new RequestCallbackV3<HomePageMessageRedPointEntityV2>() {
			@Override
			public void onSuccess(@NonNull APIRequest request, @NonNull HomePageMessageRedPointEntityV2 entity) {
				if (entity.content != null) {
					String unReadCounts = entity.getUnReadCounts();
					// The badge is hidden for an empty count or "0". A null content leaves the
					// badge as it was.
					if (!TextUtils.isEmpty(unReadCounts) && !TextUtils.equals("0", unReadCounts)) {
						tvMessage.setVisibility(View.VISIBLE);
						tvMessage.setText(unReadCounts);
					} else {
						tvMessage.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
				tvMessage.setVisibility(View.GONE);
			}

			@NonNull
			@Override
			public Class getClazz() {
				return HomePageMessageRedPointEntityV2.class;
			}
		});
	}

	private void getHomeDataRequest() {
		RequestBuilder builder = new RequestBuilder();
		builder.api("internetindex_initInfoV3");
		builder.request(new RequestCallbackV3<HomePageEntityV3>() {
			@Override
			public void onSuccess(@NonNull APIRequest request, @NonNull HomePageEntityV3 entity) {
				// Both outcomes mark the fragment as loaded and end the pull-to-refresh animation,
				// so a failure keeps whatever cached data is on screen.
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				refreshScrollView.onRefreshComplete();
				getHomeDataSuccess(entity.content);
				// Only a successful response is written to the cache that obtainCacheData reads.
				saveTopCommonInfo(entity);
			}

			@Override
			public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				refreshScrollView.onRefreshComplete();
			}

			@NonNull
			@Override
			public Class getClazz() {
				return HomePageEntityV3.class;
			}
		});
	}

	private void obtainCacheData() {
		// Cached data stored under a different cacheVersion is removed before reading.
		// saveTopCommonInfo writes 662 alongside the data, so only data stored with that same
		// marker is reused.
		int cacheVersion = SharedPreferencesHelper.getInstace().getIntValue("cacheVersion");
		int versionCode = 662;
		if (cacheVersion != versionCode) {
			SharedPreferencesHelper.getInstace().remove("homepageDataV3");
		}
		String homepageData = SharedPreferencesHelper.getInstace().getValue("homepageDataV3");
		if (!TextUtils.isEmpty(homepageData)) {
			// A cached entity is rendered immediately, so the page is not blank while
			// getHomeDataRequest runs.
			HomePageEntityV3 homePageEntity = GsonUtil.fromJson(homepageData, HomePageEntityV3.class);
			if (homePageEntity != null) {
				getHomeDataSuccess(homePageEntity.content);
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}
		}
	}

	private void saveTopCommonInfo(HomePageEntityV3 entity) {
		String json = GsonUtil.toJson(entity);
		// The data and the 662 marker are stored together, matching the check in obtainCacheData.
		if (json != null) {
			SharedPreferencesHelper.getInstace().putValue("homepageDataV3", GsonUtil.toJson(entity));
			SharedPreferencesHelper.getInstace().putIntValue("cacheVersion", 662);
		}
	}

	/**
	 * Null content leaves every section as it was.
	 */
	private void getHomeDataSuccess(HomePageEntityV3.Content content) {
		if (content != null) {
			initBannerList(content.bannerContent);
			findDoctorAdapter.setData(content.findDocs);
			findDoctorSuspendAdapter.setData(content.findDocs);
			rvFindDoctor.setAdapter(findDoctorAdapter);
			initCaseService(content.caseService);
			// Needs at least three feature services: index 0 fills the VIP card, index 1 fills the
			// private card, and the rest go to the list. For example, five entries give the list
			// indices 2 to 4. With two or fewer entries, none of the three sections change.
			if (content.featureService != null && content.featureService.size() > 2) {
				initVipIcon(content.featureService.get(0));
				initPrivateIcon(content.featureService.get(1));
				specialServiceAdapter.setData(content.featureService.subList(2, content.featureService.size()));
			}
			// The privacy dialog is shown only when the server config asks for it and the activity
			// is still alive.
			if (activity != null && !activity.isFinishing() && content.configs != null) {
				if (content.configs.isShowPrivacyPopUp()) {
					activity.showProtocolDialog();
				}
			}
			setSelvotecInfo(content.selvotecInfo);
			if (TextUtils.isEmpty(content.caseServiceTitle)) {
				tvInquirySub.setVisibility(View.GONE);
			} else {
				tvInquirySub.setVisibility(View.VISIBLE);
				tvInquirySub.setText(content.caseServiceTitle);
			}
			if (TextUtils.isEmpty(content.goodDoctorTitle)) {
				tvYouxuanTitle.setVisibility(View.GONE);
			} else {
				tvYouxuanTitle.setVisibility(View.VISIBLE);
				tvYouxuanTitle.setText(content.goodDoctorTitle);
			}
		}
	}

	/**
	 * Each color arrives from the server as a string. Color.parseColor throws on a bad or null
	 * value, and the catch substitutes a fixed default so the card still renders.
	 */
	private void initVipIcon(final HomePageEntityV3.FeatureService service) {
		tv_vip_title.setText(service.title);
		try {
			tv_vip_title.setTextColor(Color.parseColor(service.titleColor));
		} catch (Exception e) {
			tv_vip_title.setTextColor(Color.parseColor("#54668a"));
		}
		if (TextUtils.isEmpty(service.desc)) {
			tv_vip_dese.setVisibility(View.GONE);
		} else {
			tv_vip_dese.setVisibility(View.VISIBLE);
			tv_vip_dese.setText(service.desc);
			try {
				tv_vip_dese.setTextColor(Color.parseColor(service.descColor));
			} catch (Exception e) {
				tv_vip_dese.setTextColor(Color.parseColor("#91959f"));
			}
		}
		if (service.buttonInfo == null) {
			tvVipBtn.setVisibility(View.GONE);
		} else {
			tvVipBtn.setVisibility(View.VISIBLE);
			// The cast requires the button's background to be a GradientDrawable shape in the
			// layout. The stroke is half a dp wide.
			GradientDrawable btnBg = (GradientDrawable) tvVipBtn.getBackground();
			try {
				btnBg.setStroke(DensityUtil.dip2px(activity, 0.5f), Color.parseColor(service.buttonInfo.color));
			} catch (Exception e) {
				btnBg.setStroke(DensityUtil.dip2px(activity, 0.5f), Color.parseColor("#9b7016"));
			}
			try {
				tvVipBtn.setTextColor(Color.parseColor(service.buttonInfo.color));
			} catch (Exception e) {
				tvVipBtn.setTextColor(Color.parseColor("#9b7016"));
			}
			tvVipBtn.setText(service.buttonInfo.buttonContent);
			// The trailing arrow icon is shown only when isDisplayHead is "1". Otherwise the
			// compound drawables are cleared, so an arrow from an earlier bind does not remain.
			if ("1".equals(service.buttonInfo.isDisplayHead)) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.home_page_btn_private_arrow);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				tvVipBtn.setCompoundDrawables(null, null, drawable, null);
				tvVipBtn.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 2));
			} else {
				tvVipBtn.setCompoundDrawables(null, null, null, null);
			}
		}
		// The red dot shows only for the value "1".
		if (TextUtils.isEmpty(service.redPoint) || !"1".equals(service.redPoint)) {
			iv_vip_red_point.setVisibility(View.GONE);
		} else {
			iv_vip_red_point.setVisibility(View.VISIBLE);
		}
		// Only the first appointContent entry is shown as the flag.
		if (service.appointContent != null && service.appointContent.size() > 0) {
			tv_vip_feature_flag.setVisibility(View.VISIBLE);
			tv_vip_feature_flag.setText(service.appointContent.get(0));
		} else {
			tv_vip_feature_flag.setVisibility(View.GONE);
		}
		GradientDrawable containerBg = (GradientDrawable) rl_vip_container.getBackground();
		try {
			containerBg.setColor(Color.parseColor(service.bgColor));
		} catch (Exception e) {
			containerBg.setColor(Color.parseColor("#eaf0fc"));
		}
		// The listener captures service, so each reload rebinds the card to the latest data. The
		// route is opened with 257 as its request code.
		rl_vip_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragmentV3$6", "onClick", "onClick(Landroid/view/View;)V");
				if (ClickUtils.isFastClick()) {
					return;
				}
				UmengUtil.umengClick(activity, "new_homepage", "click", service.title);
				if (service != null) {
					Router.go(activity, null, service.routeUrl, 257);
				}
			}
		});
	}

	/**
	 * Mirrors initVipIcon for the second feature service, with its own default colors and arrow
	 * drawable.
	 */
	private void initPrivateIcon(final HomePageEntityV3.FeatureService service) {
		tvPrivateTitle.setText(service.title);
		try {
			tvPrivateTitle.setTextColor(Color.parseColor(service.titleColor));
		} catch (Exception e) {
			tvPrivateTitle.setTextColor(Color.parseColor("#56688c"));
		}
		if (TextUtils.isEmpty(service.desc)) {
			tvPrivateDesc.setVisibility(View.GONE);
		} else {
			tvPrivateDesc.setVisibility(View.VISIBLE);
			tvPrivateDesc.setText(service.desc);
			try {
				tvPrivateDesc.setTextColor(Color.parseColor(service.descColor));
			} catch (Exception e) {
				tvPrivateDesc.setTextColor(Color.parseColor("#869f9f"));
			}
		}
		if (service.buttonInfo == null) {
			tvPrivateBtn.setVisibility(View.GONE);
		} else {
			tvPrivateBtn.setVisibility(View.VISIBLE);
			GradientDrawable btnBg = (GradientDrawable) tvPrivateBtn.getBackground();
			try {
				btnBg.setStroke(DensityUtil.dip2px(activity, 0.5f), Color.parseColor(service.buttonInfo.color));
			} catch (Exception e) {
				btnBg.setStroke(DensityUtil.dip2px(activity, 0.5f), Color.parseColor("#56688c"));
			}
			try {
				tvPrivateBtn.setTextColor(Color.parseColor(service.buttonInfo.color));
			} catch (Exception e) {
				tvPrivateBtn.setTextColor(Color.parseColor("#56688c"));
			}
			tvPrivateBtn.setText(service.buttonInfo.buttonContent);
			if ("1".equals(service.buttonInfo.isDisplayHead)) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.home_page_btn_vip_arrow);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				tvPrivateBtn.setCompoundDrawables(null, null, drawable, null);
				tvPrivateBtn.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 2));
			} else {
				tvPrivateBtn.setCompoundDrawables(null, null, null, null);
			}
		}
		if (TextUtils.isEmpty(service.redPoint) || !"1".equals(service.redPoint)) {
			ivPrivatePoint.setVisibility(View.GONE);
		} else {
			ivPrivatePoint.setVisibility(View.VISIBLE);
		}
		if (service.appointContent != null && service.appointContent.size() > 0) {
			tvPrivateFlag.setVisibility(View.VISIBLE);
			tvPrivateFlag.setText(service.appointContent.get(0));
		} else {
			tvPrivateFlag.setVisibility(View.GONE);
		}
		GradientDrawable containerBg = (GradientDrawable) rlPrivateContainer.getBackground();
		try {
			containerBg.setColor(Color.parseColor(service.bgColor));
		} catch (Exception e) {
			containerBg.setColor(Color.parseColor("#e7fbfb"));
		}
		rlPrivateContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragmentV3$7", "onClick", "onClick(Landroid/view/View;)V");
				if (ClickUtils.isFastClick()) {
					return;
				}
				UmengUtil.umengClick(activity, "new_homepage", "click", service.title);
				if (service != null) {
					Router.go(activity, null, service.routeUrl, 257);
				}
			}
		});
	}

	private void setSelvotecInfo(HomePageEntityV3.SelvotecInfo selvotecInfo) {
		if (selvotecInfo != null) {
			tvSelvotecTitle.setText(selvotecInfo.title);
			// desc is rendered as HTML markup rather than plain text.
			tvSelvotecDesc.setText(Html.fromHtml(selvotecInfo.desc));
		}
	}

	private void initCaseService(ArrayList<HomePageEntityV3.CaseService> caseServices) {
		// A null or empty list keeps the adapter's previous items.
		if (caseServices != null && caseServices.size() > 0) {
			inquiryAdapter.setData(caseServices);
		}
	}

	/**
	 * A cached faculty list is shown without a request. Otherwise the request carries the faculty
	 * id and the current lbs values, and its id is kept in requestOptimizedDoctorId so that
	 * callbacks from earlier requests are ignored. For example, if tab A then tab B is clicked,
	 * A's late response fails the id check and fills neither the list nor the cache.
	 */
	private void getOptimizedDoctorRequest(final String facultyId) {
		mFacultyId = facultyId;
		if (cacheOptimizedDoctorMap.containsKey(facultyId)) {
			tvEmpty.setVisibility(View.GONE);
			rvOptimizedDoctor.setVisibility(View.VISIBLE);
			optimizedDoctorAdapter.setData(cacheOptimizedDoctorMap.get(facultyId));
		} else {
			RequestBuilder builder = new RequestBuilder();
			builder.api("internetindex_getFacultyAndGoodDoctorList");
			builder.put("facultyId", facultyId);
			builder.put("province", lbsProviceName);
			builder.put("city", lbsCityName);
			builder.put("county", lbsDistrict);
			builder.put("statCode", lbsAdCode);
			builder.put("longitude", lbsLongitude);
			builder.put("latitude", lbsLatitude);
			requestOptimizedDoctorId = builder.request(new RequestCallbackV3<OptimizedDoctorListEntity>() {
				@Override
				public void onSuccess(@NonNull APIRequest request, @NonNull OptimizedDoctorListEntity entity) {
					// The overlay is hidden for every response, including a superseded one.
					if (llOverlay != null) {
						llOverlay.setVisibility(View.GONE);
						ivLoading.setBackground(null);
					}
					if (TextUtils.equals(requestOptimizedDoctorId, request.id)) {
						if (entity != null && entity.content != null) {
							rlOptimizedDoctor.setVisibility(View.VISIBLE);
						}
						// Tabs are replaced only on the first response with faculties after
						// refreshOptimizedDoctor. Clearing the flag makes later tab responses
						// leave the tab row alone.
						if (newRequestOptimized && entity != null && entity.content != null && entity.content.facultyList != null && entity.content.facultyList.size() > 0) {
							facultyContents = entity.content.facultyList;
							optimizedDoctorTabAdapter.setData(facultyContents);
							rvOptimizedDoctorTab.setVisibility(View.VISIBLE);
							rvOptimizedDoctorTab.scrollToPosition(0);
							newRequestOptimized = false;
						}
						if (entity != null && entity.content != null && entity.content.doctorList != null && entity.content.doctorList.size() > 0) {
							tvEmpty.setVisibility(View.GONE);
							rvOptimizedDoctor.setVisibility(View.VISIBLE);
							// Only non-empty lists are cached, so an empty faculty is requested
							// again the next time it is selected.
							cacheOptimizedDoctorMap.put(facultyId, entity.content.doctorList);
							optimizedDoctorAdapter.setData(entity.content.doctorList);
						} else {
							rvOptimizedDoctor.setVisibility(View.GONE);
							tvEmpty.setVisibility(View.VISIBLE);
						}
					}
				}

				@Override
				public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
					if (llOverlay != null) {
						llOverlay.setVisibility(View.GONE);
						ivLoading.setBackground(null);
					}
					// Failures of superseded requests are silent.
					if (TextUtils.equals(requestOptimizedDoctorId, request.id)) {
						ToastUtil.longShow(message);
					}
				}

				@NonNull
				@Override
				public Class<OptimizedDoctorListEntity> getClazz() {
					return OptimizedDoctorListEntity.class;
				}
			});
		}
	}

	private void initBannerRunnable() {
		// Creates the handler that doPlayBanner and cancelPlayBanner use. Because the field is
		// static, the newest fragment's handler replaces any earlier one.
		handler = new BannerHandle(this);
		bannerRunnable = new Runnable() {
			@Override
			public void run() {
				MobileDispatcher.IxnodorThreadStart();
				// There are three cases. Running and untouched advances one page and reposts.
				// Running but touched only reposts, so the timer keeps ticking. Paused does
				// nothing, and onStart restarts it.
				if (!isPauser && notOnDown) {
					//增加自动轮播的逻辑
					if (bannerCurrentItem == Integer.MAX_VALUE) {
						// The position is reset before the increment, so it never overflows past
						// Integer.MAX_VALUE.
						bannerCurrentItem = 0;
					}
					bannerCurrentItem++;
					if (bannerPager != null)
						bannerPager.setCurrentItem(bannerCurrentItem);
					//循环向前推进，使轮播动画能做到无痕
					handler.postDelayed(bannerRunnable, INTERVAL_TIME);
				} else if (!isPauser) {
					handler.postDelayed(bannerRunnable, INTERVAL_TIME);
				}
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
		};
	}

	/**
	 * A handler bound to the fragment through BaseHandler; handleMessage receives the fragment as
	 * reference.
	 */
	public static class BannerHandle extends BaseHandler<HomePageFragmentV3> {

		public BannerHandle(HomePageFragmentV3 reference) {
			super(reference);
		}

		@Override
		protected void handleMessage(HomePageFragmentV3 reference, Message msg) {
			// On BANNER_MSG, jumps the pager to the stored position.
			if (BANNER_MSG == msg.what) {
				reference.bannerPager.setCurrentItem(reference.bannerCurrentItem);
			}
		}
	}

	private void initBannerList(ArrayList<HomePageEntityV3.BannerContent> bannerContent) {
		// With banners, the floating-grid threshold is 204 dp and the banner area is shown. With
		// none, the placeholder replaces the banner area and the threshold drops to 107 dp.
		if (bannerContent != null && bannerContent.size() > 0) {
			hideViewShowHeight = 204;
			viewNoBanner.setVisibility(View.GONE);
			rlBanner.setVisibility(View.VISIBLE);
			bannerNum = bannerContent.size();
			initBannerInfo(bannerContent);
		} else {
			hideViewShowHeight = 107;
			viewNoBanner.setVisibility(View.VISIBLE);
			rlBanner.setVisibility(View.GONE);
		}
	}

	private void initBannerInfo(ArrayList<HomePageEntityV3.BannerContent> bannerContent) {
		if (bannerContent != null) {
			showBannerDot(bannerContent.size());
		}
		sendDetailInfoListener = new BannerDetailInfoListenerV2(activity, bannerContent);
		// bannerNum is passed to the adapter along with the list.
		bannerPager.setAdapter(new BannerViewPagerAdapterV2(getContext(), bannerNum, bannerContent, sendDetailInfoListener));
		bannerPager.setOnPageChangeListener(new BannerPagerChangerListener());
		// Starting at bannerNum * 1000 lands on a position that maps to the first banner, leaving
		// room to swipe backward as well as forward. With 5 banners it is 5000, and 5000 % 5 = 0.
		bannerCurrentItem = bannerNum * 1000;
		bannerPager.setCurrentItem(bannerCurrentItem);
	}

	private void showBannerDot(int num) {
		// Rebuilds one dot per banner, with the first dot starting highlighted.
		indicatorGroup.removeAllViews();
		bannerPoints = new ImageView[num];
		for (int i = 0; i < bannerPoints.length; i++) {
			LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margins are raw pixels, 8 on each side.
			indicatorLayoutParams.setMargins(8, 0, 8, 0);
			ImageView imageView = new ImageView(getContext());
			bannerPoints[i] = imageView;
			if (i == 0) {
				bannerPoints[i]
						.setBackgroundResource(R.drawable.homepage_banner_bule);
			} else {
				bannerPoints[i]
						.setBackgroundResource(R.drawable.homepage_banner_grey);
			}
			indicatorGroup.addView(imageView, indicatorLayoutParams);
		}
		// A single banner hides the dot row.
		if (num == 1) {//当只有一张banner的时候，隐藏点点
			indicatorGroup.setVisibility(View.GONE);
		} else {
			indicatorGroup.setVisibility(View.VISIBLE);
		}
		//设置Viewpager触摸监听，触摸期间暂停自动轮播
		bannerPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/HomePageFragmentV3$10", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");

                switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						notOnDown = false;
						break;
					case MotionEvent.ACTION_UP:
						notOnDown = true;
						break;
					case MotionEvent.ACTION_MOVE:
						notOnDown = false;
						break;
				}
				// Returning false lets the ViewPager still handle the swipe. The listener only
				// records, for bannerRunnable, whether a finger is on the banner.
				return false;
			}
		});
	}

	/**
	 * 设置选中的tip的背景
	 *
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {
		// Highlights the dot at selectItems and resets the rest. bannerPoints is null until a
		// banner has been shown.
		if (bannerPoints != null) {
			for (int i = 0; i < bannerPoints.length; i++) {
				if (i == selectItems) {
					bannerPoints[i]
							.setBackgroundResource(R.drawable.ptt_banner_dian_focus);
				} else {
					bannerPoints[i]
							.setBackgroundResource(R.drawable.ptt_banner_dian_white);
				}
			}
		}
	}

	/**
	 * 轮播图片状态监听器
	 */
	private class BannerPagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Stores the selected position so that auto-play continues from where the user swiped,
		 * then maps it to a dot index. With 4 banners, position 4002 lights dot 2.
		 */
		@Override
		public void onPageSelected(int position) {
			//增加自动轮播的逻辑
			bannerCurrentItem = position;
			if (bannerCurrentItem == Integer.MAX_VALUE) {
				bannerCurrentItem = 0;
			}
			setImageBackground(position % bannerNum);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
