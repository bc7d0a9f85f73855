/*
 * Shows a paged list of doctors filtered by first and second faculty id, area and sort id, under a
 * header with frequent-faculty shortcuts and three drop-down menus. init binds views, builds the
 * header, list and popups, starts a location lookup and fetches the sort options; the location
 * result sets the area and may trigger the first load. Every filter change goes through
 * refreshData into getSearchData, and loadMore requests the next page. Scroll callbacks compare
 * the list offset with header positions measured after layout to fade the title, reveal a pinned
 * search bar and pin a copy of the menu row.
 */
package com.selvotec.biz.privatehospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.privatehospital.adapter.PtrDoctorListAdapter;
import com.selvotec.biz.privatehospital.adapter.SortListAdapter;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;
import com.selvotec.biz.privatehospital.search.PrivateHospitalSearchActivity;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.doctor.api.GetLocationInfoApi;
import com.selvotec.biz.vip.doctor.entity.GetLocationInfoEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.oralcavity.listener.IAreaSelectListener;
import com.selvotec.oralcavity.listener.IFacultyMenuLIstener;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PriHospitalHomeActivity extends AbsBaseActivity implements View.OnClickListener,
		ScrollMonitorListView.OnScrollChangedListener,
		ScrollMonitorListView.OnLoadMoreListener, AdapterView.OnItemClickListener,
		IErrorPage, IAreaSelectListener, IFacultyMenuLIstener
{

	/**
	 * Fields from here to layoutError are filled by ButterKnife.inject in init; the BindTop views
	 * form a pinned copy of the header's menu row, and every label or arrow change is applied to
	 * both copies.
	 */
	@InjectView(R.id.ll_title)
	public View llTitle;
	@InjectView(R.id.title_bg)
	public View titleBackground;
	@InjectView(R.id.tv_title)
	public View tvTitle;
	@InjectView(R.id.btn_title_left)
	public View btnTitleLeft;
	@InjectView(R.id.rl_select_faculty_bind_top)
	public View rlSelectFacultyBindTop;
	@InjectView(R.id.tv_faculty)
	public TextView tvFacultyBindTop;
	@InjectView(R.id.iv_arrow_faculty)
	public ImageView ivArrowFacultyBindTop;
	@InjectView(R.id.rl_select_area_bind_top)
	public View rlSelectAreaBindTop;
	@InjectView(R.id.tv_area)
	public TextView tvAreaBindTop;
	@InjectView(R.id.iv_arrow_area)
	public ImageView ivArrowAreaBindTop;
	@InjectView(R.id.rl_select_sort_bind_top)
	public View rlSelectSortBindTop;
	@InjectView(R.id.tv_sort)
	public TextView tvSortBindTop;
	@InjectView(R.id.iv_arrow_sort)
	public ImageView ivArrowSortBindTop;
	@InjectView(R.id.ll_menu_bind_top)
	public View llMenuBindTop;
	@InjectView(R.id.search_layout)
	public View mSearchLayout;
	@InjectView(R.id.rl_search)
	public View mRlSearch;
	@InjectView(R.id.lv_doctor)
	public ScrollMonitorListView lvDoctor;
	@InjectView(R.id.layout_error)
	public View layoutError;

	private Dialog loadingDialog;
	private View headerView;
	private View footerView;
	private SortListAdapter sortadapter;
	private PopupWindow mSortMenu;
	private PopupWindow mDistrictMenu;
	private PopupWindow mDiseaseFacultyMenu;
	private View layoutFrequentFaculty;
	private ImageView ivArrowSort;
	private ImageView ivArrowArea;
	private ImageView ivArrowFaculty;
	private TextView tvSort;
	private TextView tvArea;
	private TextView tvFaculty;
	private View mHeaderSearchView;
	private View llMenuInHeader;
	private View layoutEmpty;
	/**
	 * Distance from the title bar to the frequent-faculty block; onScroll uses it as the threshold
	 * for the pinned search bar and setTitleAlpha divides by it.
	 */
	private int imgViewHeight;
	/**
	 * Offset at which the header menu row reaches the title bar; past it the pinned menu row is
	 * shown and scrollToLisTop scrolls to it.
	 */
	private int menuViewPosition;
	private int menuViewHeight;
	private int titleViewHeight;
	/**
	 * Set when any of the three menus is shown and cleared by each menu's dismiss listener; while
	 * true, onScroll keeps the pinned menu row visible.
	 */
	private boolean isMenuOpen = false;
	private String faculty = "";
	private String firstFaculty = "";
	private String secondFaculty = "";
	private String firstFacultyId = "";
	private String secondFacultyId = "";
	private PtrDoctorListAdapter doctorAdaptor;
	private GetSortListEntity sortdata;
	private ListView lv_sort;
	/**
	 * Default sort value sent to the server until the user picks an entry from the sort menu.
	 */
	private String sortId = "3";
	private String area = "";
	private List<DoctorListEntity.Content.FamousFacultyBean> famousFacultyBeanList = new ArrayList<>();
	private List<LinearLayout> llayoutFacultyList = new ArrayList<>();
	private List<ImageView> ivFacultyList = new ArrayList<>();
	private List<TextView> tvFacultyList = new ArrayList<>();
	private static final String SORT_ID = "3";
	private static final String ALL_AREA = "全国";
	private static final int PAGE_SIZE = 10;
	/**
	 * Index of the last loaded page: -1 before the first successful load, 0 after refreshData
	 * resets it, and incremented after each non-empty response.
	 */
	private int curPageIndex = -1;
	private boolean isNoMoreData = false;
	/**
	 * Marks that the next first-page load comes from the location result, so getSearchData skips
	 * its scroll-to-list step once and then clears the flag.
	 */
	private boolean isBDLocation = false;

	@Override
	protected int getLayoutID() {
		return R.layout.biz_pri_hospital_home;
	}

	@Override
	public int getStatusBarTintResource() {
		return R.color.color_0D70C7;
	}

	@Override
	protected void init() {
		getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
		ButterKnife.inject(this);
		// Faculty ids from startActivity are taken only when non-empty, so the fields keep their
		// empty-string defaults when the extra is missing.
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("firstFacultyId"))) {
			firstFacultyId = getIntent().getStringExtra("firstFacultyId");
		}
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("secondFacultyId"))) {
			secondFacultyId = getIntent().getStringExtra("secondFacultyId");
		}
		initLoadingDialog();
		initTitleBar();
		showRefreshView();
		initTopView();
		initHeaderView();
		initListView();
		initBDLocationArgs();
		initFacultyMenu();
		initAreaMenu();
		initSortMenu();
		// The doctor list itself is not requested here; it is loaded once the location lookup
		// resolves the area or falls back to the all-area label.
		getSortData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Used after an error page: resetting curPageIndex to -1 makes the next response count as a
	 * fresh first load, so the list is replaced and not scrolled.
	 */
	private void initData() {
		curPageIndex = -1;
		showRefreshView();
		getSortData();
		getSearchData();
	}

	private void initTitleBar() {
		setTitleAlpha(0);
		btnTitleLeft.setOnClickListener(this);
	}

	/**
	 * Fades the title background and text with scroll distance. With imgViewHeight 300, scrollY
	 * 150 gives alpha 0.5 and scrollY 600 gives 2, clamped to 1. If the ratio comes out negative,
	 * menuViewPosition is used as divisor instead, e.g. imgViewHeight -20 and scrollY 100 give -5,
	 * then 100 / 400 = 0.25. Nothing changes until titleViewHeight has been measured.
	 */
	private void setTitleAlpha(int scrollY) {
		if (titleViewHeight != 0) {
			float alphaPercent = (float) scrollY / imgViewHeight;
			if (alphaPercent < 0) {
				alphaPercent = (float) scrollY / menuViewPosition;
			}
			if (alphaPercent > 1) {
				alphaPercent = 1;
			}
			ViewHelper.setAlpha(titleBackground, alphaPercent);
			ViewHelper.setAlpha(tvTitle, alphaPercent);
		}
	}

	private void initTopView() {
		rlSelectFacultyBindTop.setOnClickListener(this);
		rlSelectAreaBindTop.setOnClickListener(this);
		rlSelectSortBindTop.setOnClickListener(this);
		mSearchLayout.setOnClickListener(this);
	}

	private void initLoadingDialog() {
		loadingDialog = DialogUtils.getWaitDialog(this);
	}

	/**
	 * Registers this activity for scroll offsets, load-more requests and item clicks, which drive
	 * onScroll, loadMore and onItemClick.
	 */
	private void initListView() {
		doctorAdaptor = new PtrDoctorListAdapter(this);
		lvDoctor.setAdapter(doctorAdaptor);
		lvDoctor.setOnScrollChangedListener(this);
		lvDoctor.setOnLoadMoreListener(this);
		lvDoctor.setOnItemClickListener(this);
	}

	/**
	 * Builds the list header holding eight faculty shortcuts, the in-list menu row, the search
	 * entry and the empty-state view, plus a footer that starts hidden. The three faculty lists
	 * are filled in the same order, so index i in each refers to the same shortcut slot. The
	 * header must be added to lvDoctor before initListView sets the adapter.
	 */
	private void initHeaderView() {
		headerView = View.inflate(this, R.layout.biz_pri_hospital_home_header, null);
		layoutFrequentFaculty = headerView.findViewById(R.id.layout_frequent_faculty);
		llMenuInHeader = headerView.findViewById(R.id.ll_menu);
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_1));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_2));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_3));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_4));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_5));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_6));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_7));
		llayoutFacultyList.add((LinearLayout) headerView.findViewById(R.id.llayout_faculty_8));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_1));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_2));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_3));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_4));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_5));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_6));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_7));
		ivFacultyList.add((ImageView) headerView.findViewById(R.id.iv_faculty_8));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_1));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_2));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_3));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_4));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_5));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_6));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_7));
		tvFacultyList.add((TextView) headerView.findViewById(R.id.tv_faculty_8));
		headerView.findViewById(R.id.rl_select_faculty).setOnClickListener(this);
		headerView.findViewById(R.id.rl_select_area).setOnClickListener(this);
		headerView.findViewById(R.id.rl_select_sort).setOnClickListener(this);
		mHeaderSearchView = headerView.findViewById(R.id.rl_search);
		mHeaderSearchView.setOnClickListener(this);
		tvFaculty = (TextView) headerView.findViewById(R.id.tv_faculty);
		ivArrowFaculty = (ImageView) headerView.findViewById(R.id.iv_arrow_faculty);
		tvArea = (TextView) headerView.findViewById(R.id.tv_area);
		ivArrowArea = (ImageView) headerView.findViewById(R.id.iv_arrow_area);
		tvSort = (TextView) headerView.findViewById(R.id.tv_sort);
		ivArrowSort = (ImageView) headerView.findViewById(R.id.iv_arrow_sort);
		layoutEmpty = headerView.findViewById(R.id.layout_empty);
		lvDoctor.addHeaderView(headerView);
		View fView = View.inflate(this, R.layout.biz_pri_hospital_home_footer, null);
		footerView = fView.findViewById(R.id.foot_view);
		lvDoctor.addFooterView(fView);
		// The footer is shown only when a first page returns exactly one doctor; loadMore hides it
		// again.
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Runs its body only on the first non-empty faculty list, because it makes
	 * layoutFrequentFaculty visible and later calls find it already visible. At most as many
	 * entries as there are slots are shown, so with ten faculties only the first eight appear.
	 */
	private void initFacultyList() {
		if (famousFacultyBeanList.size() > 0 && layoutFrequentFaculty.getVisibility() != View.VISIBLE) {
			layoutFrequentFaculty.setVisibility(View.VISIBLE);
			for (int i = 0; i < famousFacultyBeanList.size() && i < llayoutFacultyList.size(); i++) {
				final String fFacultyId = famousFacultyBeanList.get(i).getFirstFacultyId();
				final String sFacultyId = famousFacultyBeanList.get(i).getSecondFacultyId();
				final String facultyName = famousFacultyBeanList.get(i).getFacultyName();
				// One-based slot number appended to the analytics event name, so the first slot
				// reports suffix 1.
				final String position = String.valueOf(i + 1);
				HelperFactory.getInstance().getImaghelper().load(famousFacultyBeanList.get(i).getFacultyIcon(), ivFacultyList.get(i), R.drawable.biz_ico_faculty_default);
				tvFacultyList.get(i).setText(facultyName);
				llayoutFacultyList.get(i).setVisibility(View.VISIBLE);
				llayoutFacultyList.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						List<Object> list = new ArrayList<>();
						list.add(view);
						MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity$1", "onClick", "onClick(Landroid/view/View;)V");
						UmengUtil.umengClick(PriHospitalHomeActivity.this, "UMengEventPrivateHospitalHomeFaculty" + position);
						// Setting the first faculty only stores it; setSecondFaculty then updates
						// the label and reloads the list.
						setFirstFaculty(facultyName, fFacultyId);
						setSecondFaculty(facultyName, sFacultyId);
					}
				});
			}

			// 监视菜单的位置变化
			llMenuInHeader.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					// Header views move as the list scrolls, so their offsets are re-read on each
					// scroll change to keep onScroll's thresholds current.
					PriHospitalHomeActivity.this.menuViewHeight = llMenuInHeader.getHeight();
					PriHospitalHomeActivity.this.menuViewPosition = llMenuInHeader.getTop() - titleViewHeight;
				}
			});
			// 监视滑动变化
			layoutFrequentFaculty.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					// Keeps the search-bar threshold in step with the frequent-faculty block,
					// whose position depends on whether that block is visible.
					PriHospitalHomeActivity.this.imgViewHeight = layoutFrequentFaculty.getTop() - titleViewHeight;
				}
			});
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			titleViewHeight = llTitle.getHeight();
			imgViewHeight = layoutFrequentFaculty.getTop() - titleViewHeight;
			menuViewPosition = llMenuInHeader.getTop() - titleViewHeight;
			menuViewHeight = llMenuInHeader.getHeight();
			initEmptyLayoutHeight();
			UtilLog.e("ScrollMonitorListView", " imgViewHeight = " + imgViewHeight + " menuViewPosition = " + menuViewPosition);
		}
	}

	/**
	 * Sizes the empty-state view to fill the screen below the title and menu row. For example a
	 * 1920 px screen with a 150 px title and 120 px menu gives 1650 px.
	 */
	private void initEmptyLayoutHeight() {
		if (layoutEmpty != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutEmpty.getLayoutParams();
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			params.height = screenHeight - titleViewHeight - menuViewHeight;
			layoutEmpty.setLayoutParams(params);
		}
	}

	/**
	 * Built only while the network is connected; showDiseaseFacultyMenu retries when the popup is
	 * still null. The faculty fragment receives the current area when the menu is built.
	 */
	private void initFacultyMenu() {
		if (NetWorkUtils.isNetworkConnected()) {
			final View menuDiseaseFaculty = View.inflate(this, R.layout.biz_privatehospital_menu_faculty, null);
			// 点击外部碎片消失
			View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
			// The fragment is fetched by id from the activity, not from the inflated menu view,
			// and receives the area known at this moment.
			FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
			facultyMenuFragment.setArea(area);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					list.add(motionEvent);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity$4", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
					// 设置popupwindow消失
					if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
						// Returning false after dismissing lets the touch continue to other
						// handlers.
						mDiseaseFacultyMenu.dismiss();
					}
					return false;
				}
			});

			mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			//点击空白处弹窗消失
			mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Runs on every dismissal, whether by outside touch, selection or a second
					// tap, so arrows and label colours are reset in one place for both menu
					// copies.
					isMenuOpen = false;
					ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
					ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
					tvFaculty.setTextColor(getResources().getColor(R.color.common_g2));
					tvFacultyBindTop.setTextColor(getResources().getColor(R.color.common_g2));
				}
			});
		}
	}

	/**
	 * Called from init and again when sort data arrives; each call builds a new popup and replaces
	 * lv_sort, and initView then attaches the adapter to that latest list.
	 */
	private void initSortMenu() {
		if (NetWorkUtils.isNetworkConnected()) {
			// 添加筛选菜单项，并初始化内容
			final View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
			lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
			// 点击外部碎片消失
			View vAlphaArea = getViewById(menuSort, R.id.v_alpha_area_sort);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					list.add(motionEvent);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity$6", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
					// 设置popupwindow消失
					if (mSortMenu != null && mSortMenu.isShowing()) {
						mSortMenu.dismiss();
					}
					return false;
				}
			});

			mSortMenu = new SupportPopupWindow(menuSort, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			//点击空白处弹窗消失
			mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isMenuOpen = false;
					ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
					ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
					tvSort.setTextColor(getResources().getColor(R.color.common_g2));
					tvSortBindTop.setTextColor(getResources().getColor(R.color.common_g2));
				}
			});

			lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<Object> list = new ArrayList<>();
					list.add(parent);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity$8", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					// The tapped position indexes sortdata's sortInfo, the same list given to the
					// sort adapter, so row and entry match.
					refresh_sort(sortdata.content.sortInfo.get(position));
				}

			});
		}
	}

	/**
	 * Same pattern as the faculty menu: built only when online, touching the dimmed area dismisses
	 * it, and dismissal restores the arrows and colours of both area labels.
	 */
	private void initAreaMenu() {
		if (NetWorkUtils.isNetworkConnected()) {
			View menuDistrict = View.inflate(this, R.layout.biz_privatehospital_menu_area, null);
			//点击外部碎片消失
			View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					List<Object> list = new ArrayList<>();
					list.add(view);
					list.add(motionEvent);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity$9", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
					// 设置popupwindow消失
					if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
						mDistrictMenu.dismiss();
					}
					return false;
				}
			});

			mDistrictMenu = new SupportPopupWindow(menuDistrict, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
			//点击空白处弹窗消失
			mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isMenuOpen = false;
					ivArrowAreaBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
					ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
					tvArea.setTextColor(getResources().getColor(R.color.common_g2));
					tvAreaBindTop.setTextColor(getResources().getColor(R.color.common_g2));
				}
			});
		}
	}

	/**
	 * The popup is shown 100 ms later on a Handler, anchored below the pinned menu row; isMenuOpen
	 * is set first so onScroll keeps that anchor visible.
	 */
	public void showDiseaseFacultyMenu() {
		if (mDiseaseFacultyMenu == null) {
			initFacultyMenu();
		}
		if (mDiseaseFacultyMenu != null) {
			isMenuOpen = true;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					mDiseaseFacultyMenu.setFocusable(true);
					mDiseaseFacultyMenu.setOutsideTouchable(true);
					mDiseaseFacultyMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_up);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	/**
	 * Works like showDiseaseFacultyMenu but for the area popup.
	 */
	public void showAreaMenu() {
		if (mDistrictMenu == null) {
			initAreaMenu();
		}
		if (mDistrictMenu != null) {
			isMenuOpen = true;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					mDistrictMenu.setFocusable(true);
					mDistrictMenu.setOutsideTouchable(true);
					mDistrictMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowAreaBindTop.setBackgroundResource(R.drawable.biz_arrow_up);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	/**
	 * Works like showDiseaseFacultyMenu but for the sort popup.
	 */
	public void showSortMenu() {
		if (mSortMenu == null) {
			initSortMenu();
		}
		if (mSortMenu != null) {
			isMenuOpen = true;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					mSortMenu.setFocusable(true);
					mSortMenu.setOutsideTouchable(true);
					mSortMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_up);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	@Override
	public void setArea(String area, boolean isRefresh) {
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			mDistrictMenu.dismiss();
		}
		if (TextUtils.isEmpty(this.area) && !isRefresh) {
			tvAreaBindTop.setText(ALL_AREA);
			tvArea.setText(ALL_AREA);
		} else {
			this.area = area;
			if (TextUtils.isEmpty(area)) {
				tvAreaBindTop.setText(ALL_AREA);
				tvArea.setText(ALL_AREA);
			} else {
				tvAreaBindTop.setText(area);
				tvArea.setText(area);
			}
			if(isRefresh) {
				refreshData();
			}
		}
	}

	@Override
	public String getSecondFacultyId() {
		return "";
	}

	@Override
	public void setFirstFaculty(String firstFaculty, String firstFacultyId) {
		this.firstFaculty = firstFaculty;
		this.firstFacultyId = firstFacultyId;
	}

	@Override
	public String getFirstFacultyId() {
		return firstFacultyId;
	}

	/**
	 * Closes the faculty menu and resets its arrows, then setFaculty picks the label and reloads
	 * the list, so each faculty choice ends in refreshData.
	 */
	@Override
	public void setSecondFaculty(String secondFaculty, String secondFacultyId) {
		if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
			mDiseaseFacultyMenu.dismiss();
		}
		ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
		ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
		this.secondFaculty = secondFaculty;
		this.secondFacultyId = secondFacultyId;
		setFaculty();
	}

	/**
	 * The label prefers the second faculty, then the first, then a fixed all-faculties text. Names
	 * longer than four characters are cut, e.g. a six-character name shows its first four
	 * characters plus "...".
	 */
	private void setFaculty() {
		if (TextUtils.isEmpty(secondFacultyId)) {
			if (TextUtils.isEmpty(firstFacultyId)) {
				faculty = "全部科室";
			} else {
				faculty = firstFaculty;
			}
		} else {
			faculty = secondFaculty;
		}
		tvFaculty.setText(faculty.length() > 4 ? faculty.substring(0, 4) + "..." : faculty);
		tvFacultyBindTop.setText(faculty.length() > 4 ? faculty.substring(0, 4) + "..." : faculty);
		refreshData();
	}

	/**
	 * Names longer than five characters are cut to four plus "...", so a five-character name shows
	 * whole and a six-character one shows four characters; the new sort value is stored before
	 * refreshData so the request uses it.
	 */
	public void refresh_sort(GetSortListEntity.doctorSort doctorSort) {
		mSortMenu.dismiss();
		ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
		ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
		if (!TextUtils.isEmpty(doctorSort.showName)) {
			String showName = doctorSort.showName;
			if (showName.length() > 5) {
				String name = showName.substring(0, 4) + "...";
				tvSort.setText(name);
				tvSortBindTop.setText(name);
			} else {
				tvSort.setText(showName);
				tvSortBindTop.setText(showName);
			}
		}
		sortId = doctorSort.value;

		refreshData();
		// The analytics event depends on the sort value; values other than 1, 2 and 3 send none.
		if ("3".equals(sortId)) {
			UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortAuto");

		} else if ("1".equals(sortId)) {
			UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortHighest");

		} else if ("2".equals(sortId)) {
			UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortLowest");

		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the title fade for the current scroll offset when the screen returns.
		setTitleAlpha(lvDoctor.getScrollV());
	}

	@Override
	public void onClick(View view) {
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity", "onClick", "onClick(Landroid/view/View;)V");
		// The header-row buttons have no break: they first scroll the list so the menu row is
		// pinned, then fall through into the matching pinned-row case to log and toggle the menu.
		switch (view.getId()) {
			case R.id.rl_select_faculty:
				scrollToLisTop();
			case R.id.rl_select_faculty_bind_top:
				UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListFaculty");
				openFacultyMenu();
				break;
			case R.id.rl_select_area:
				scrollToLisTop();
			case R.id.rl_select_area_bind_top:
				UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListArea");
				openAreaMenu();
				break;
			case R.id.rl_select_sort:
				scrollToLisTop();
			case R.id.rl_select_sort_bind_top:
				UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListSortAuto");
				openSortMenu();
				break;
			case R.id.btn_title_left:
				finish();
				break;
			case R.id.search_layout:
			// Both search entries, the pinned bar and the header one, open the same search screen
			// with a fade transition.
			case R.id.rl_search:
				PrivateHospitalSearchActivity.startActivity(this);
				overridePendingTransition(com.example.payui.R.anim.abc_fade_in, com.example.payui.R.anim.abc_fade_out);
				break;
		}
	}

	/**
	 * Toggles the faculty menu: a showing menu is dismissed, otherwise both labels turn blue and
	 * the menu is shown.
	 */
	private void openFacultyMenu() {
		if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {

			ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mDiseaseFacultyMenu.dismiss();
		} else {
			tvFaculty.setTextColor(getResources().getColor(R.color.blue_title));
			tvFacultyBindTop.setTextColor(getResources().getColor(R.color.blue_title));
			showDiseaseFacultyMenu();
		}
	}

	/**
	 * Same toggle as openFacultyMenu for the area menu.
	 */
	private void openAreaMenu() {
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowAreaBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mDistrictMenu.dismiss();
		} else {
			tvArea.setTextColor(getResources().getColor(R.color.blue_title));
			tvAreaBindTop.setTextColor(getResources().getColor(R.color.blue_title));
			showAreaMenu();
		}
	}

	/**
	 * Same toggle as openFacultyMenu for the sort menu.
	 */
	private void openSortMenu() {
		if (mSortMenu != null && mSortMenu.isShowing()) {
			ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mSortMenu.dismiss();
		} else {
			tvSort.setTextColor(getResources().getColor(R.color.blue_title));
			tvSortBindTop.setTextColor(getResources().getColor(R.color.blue_title));
			showSortMenu();
		}
	}

	@Override
	public void onScroll(int scrollY) {

		if (imgViewHeight > 0 && scrollY >= imgViewHeight) {
			mSearchLayout.setVisibility(View.VISIBLE);
		} else if (imgViewHeight > 0 && scrollY < imgViewHeight) {
			mSearchLayout.setVisibility(View.GONE);
		}

		// The pinned menu row appears once the header menu row would slide under the title.
		if ((menuViewPosition > 0) && scrollY >= menuViewPosition) {
			menuViewBindTop();
		} else if (menuViewPosition > 0 && scrollY < menuViewPosition) {
			menuViewDebindTop();
		}
		// While a popup is open it stays anchored to the pinned row, so that row is shown even if
		// the offset is below the threshold.
		if (isMenuOpen) {
			menuViewBindTop();
		}
		setTitleAlpha(scrollY);
	}

	@Override
	public void loadMore() {

		if (!(curPageIndex == 1) || !(footerView.getVisibility() == View.VISIBLE)) {
			footerView.setVisibility(View.GONE);
		}
		if (curPageIndex > 0 && isNoMoreData) {
			lvDoctor.setLoadingMoreFinished();
		} else if (layoutEmpty.getVisibility() == View.VISIBLE) {
			lvDoctor.setLoadingMoreFinished();
		} else {
			getSearchData();
			UtilLog.e("LoadMore", "pageId=" + (curPageIndex + 1));
		}
	}

	/**
	 * Offline, the error view replaces the list. With no city or province the area is cleared and
	 * the list reloads only when no first faculty id was given. Otherwise the server maps city and
	 * province to an area, and an error there falls back to the all-area label with an immediate
	 * load.
	 */
	private void getLocationInfo(final String city, final String province) {
		if (!NetWorkUtils.isNetworkConnected()) {
			showErrorView();
			hiddenRefreshView();
		} else if (TextUtils.isEmpty(city) || TextUtils.isEmpty(province)) {
			isBDLocation = true;
			// isBDLocation is set first so the load this may start does not scroll the list.
			setArea("", StringUtils.isEmpty(firstFacultyId) ? true : false);
		} else {
			HelperFactory.getInstance().getAPIHelper().putAPI(
					new GetLocationInfoApi(new GetLocationInfoApi.GetLocationInfoApiRequest() {
						@Override
						public Map<String, String> getParams() {
							Map<String, String> map = new HashMap<>();
							map.put("locationCity", city);
							map.put("locationProvince", province);
							return map;
						}

					}, new GetLocationInfoApi.GetLocationInfoApiResponse() {
						@Override
						public void onSuccess(GetLocationInfoEntity entity) {
							isBDLocation = true;
							setArea(entity.content.area,StringUtils.isEmpty(PriHospitalHomeActivity.this.firstFacultyId));
						}

						@Override
						public void onError(int errorCode, String msg) {
							super.onError(errorCode, msg);
							initFailBDLocationArgs();
						}
					}));
		}
	}

	/**
	 * Page number is curPageIndex + 1, but never below 1: -1 and 0 both request page 1, and 1
	 * requests page 2. Responses are ignored once the activity is finishing.
	 */
	public void getSearchData() {
		hiddenEmptyView();
		int pageId = curPageIndex + 1;
		if (pageId <= 0) {
			pageId = 1;
		}
		final int finalPageId = pageId;
		RequestBuilder builder = new RequestBuilder();
		builder.api("registration_getDoctorListByScreen");
		builder.put("firstFacultyId", firstFacultyId);
		builder.put("secondFacultyId", secondFacultyId);
		builder.put("nowPage", String.valueOf(finalPageId));
		builder.put("pageSize", String.valueOf(PAGE_SIZE));
		builder.put("sort", sortId);
		builder.put("area", area);
		builder.request(new RequestCallbackV3<DoctorListEntity>() {
			@Override
			public void onSuccess(APIRequest request, DoctorListEntity entity) {
				if (PriHospitalHomeActivity.this == null || PriHospitalHomeActivity.this.isFinishing()) {
					return;
				}
				hiddenRefreshView();
				// filterDoctorList returns null for a missing or empty list, so both cases take
				// the empty branches below.
				ArrayList<DoctorListEntity.Content.DoctorListBean> doctorList = filterDoctorList(entity);
				if(entity.content.getFamousFacultys() != null){
					famousFacultyBeanList = entity.content.getFamousFacultys();
					initFacultyList();
				}
				footerView.setVisibility(View.GONE);
				// First page: an empty result clears the list and shows the empty view and returns
				// before curPageIndex is incremented; a non-empty result replaces the adapter
				// data.
				if (curPageIndex <= 0) {
					if (doctorList == null || doctorList.isEmpty()) {
						isNoMoreData = true;
						doctorAdaptor.clearData();
						showEmptyView();
						lvDoctor.setLoadingMoreFinished();
						return;
					} else {
						isNoMoreData = false;
						llMenuInHeader.setVisibility(View.VISIBLE);
						doctorAdaptor.setData(doctorList);
						if (doctorList.size() == 1) {
							footerView.setVisibility(View.VISIBLE);
						}
						// On the very first load (-1) the list is not scrolled; after a filter
						// change (0) it scrolls so the results sit below the pinned title and
						// menu, unless the load came from the location result.
						if (curPageIndex == -1) {
							curPageIndex = 0;
						}else {
							// 由百度定位第一次请求数据不滚动到lv的headview
							if (!isBDLocation) {
								if (Build.VERSION.SDK_INT >= 11) {
									lvDoctor.smoothScrollToPositionFromTop(1, titleViewHeight + menuViewHeight);
								} else {
									scrollToLisTop();
								}
							} else  {
								isBDLocation = false;
							}
						}
					}
				} else {
					// Later pages: an empty result marks isNoMoreData so loadMore stops, and
					// returns without incrementing curPageIndex.
					lvDoctor.setLoadingMoreFinished();
					if (doctorList == null || doctorList.isEmpty()) {
						ToastUtil.longShow("没有更多数据了");
						isNoMoreData = true;
						return;
					} else {
						doctorAdaptor.addData(doctorList);
					}
				}
				// When the screen was opened with a first faculty id, the first page is followed
				// 500 ms later by a scroll to the menu row.
				if (StringUtils.isNotEmpty(firstFacultyId) && curPageIndex == 0) {
					lvDoctor.postDelayed(new Runnable() {
						@Override
						public void run() {
							MobileDispatcher.IxnodorThreadStart();
							scrollToLisTop();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					},500);
				}
				// Advances only after a non-empty page, e.g. from 0 to 1 after a refresh, so the
				// next loadMore asks for page 2.
				curPageIndex++;
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				if (PriHospitalHomeActivity.this == null || PriHospitalHomeActivity.this.isFinishing()) {
					return;
				}
				hiddenRefreshView();
				lvDoctor.setLoadingMoreFinished();
				// A first-page failure shows the error page and clears the list; a later-page
				// failure only shows the message and keeps what is loaded.
				if (curPageIndex <= 0) {
					ErrorPageHelper.displayErrorPage(PriHospitalHomeActivity.this, errorCode, message, null);
					showErrorView();
				} else {
					ToastUtil.longShow(message);
				}
			}

			@Override
			public Class<DoctorListEntity> getClazz() {
				return DoctorListEntity.class;
			}
		});
	}

	/**
	 * 百度定位程序添加
	 */
	public void initBDLocationArgs() {
		// The result arrives asynchronously through onLocation, which resolves the area and starts
		// the first list load.
		LocationHelper.getInstance().requestLocation(this, new LocationListener() {
			@Override
			public void onReceiveLocation(HospitalLocation result) {
				PriHospitalHomeActivity.this.onLocation(result);
			}
		});
	}

	/**
	 * Used when location or its area lookup fails: shows the all-area label without storing an
	 * area and requests the list directly.
	 */
	private void initFailBDLocationArgs() {
		tvArea.setText(ALL_AREA);
		tvAreaBindTop.setText(ALL_AREA);
		getSearchData();
	}

	@Override
	public void onErrorRefresh() {
		hiddenErrorView();
		initData();
	}

	@Override
	public View getErrorViewLayout() {
		return layoutError;
	}

	/**
	 * 添加页面来源
	 */
	@Override
	public String getPageSource() {
		return "名医挂号--首页点击名医挂号";
	}

	private void onLocation(HospitalLocation location) {
		// When the province is empty the city is used for both values.
		if (location.isFail()) {
			ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
			initFailBDLocationArgs();
		} else {
			String province = location.getProvince();
			String city = location.getCity();
			if (TextUtils.isEmpty(province)) {
				province = city;
			}
			final String lbsProvince = province;
			final String lbsCity = city;
			getLocationInfo(lbsCity, lbsProvince);
		}
	}

	/**
	 * Copies the entity's doctor list into a new ArrayList; any null along the way or an empty
	 * list yields null.
	 */
	private ArrayList<DoctorListEntity.Content.DoctorListBean> filterDoctorList(DoctorListEntity entity) {
		ArrayList<DoctorListEntity.Content.DoctorListBean> doctorList = null;
		if (null != entity && null != entity.content && null != entity.content.getDoctorList() && entity.content.getDoctorList().size() >= 1) {
			doctorList = new ArrayList<>();
			for (DoctorListEntity.Content.DoctorListBean doctor : entity.content.getDoctorList()) {
				doctorList.add(doctor);
			}
		}
		return doctorList;
	}

	/**
	 * 滑动listView使其顶部到置顶菜单栏处
	 */
	private void scrollToLisTop() {
		// Scrolls by the distance from the current offset to the menu row, e.g. menuViewPosition
		// 400 and offset 100 scroll 300 px.
		int curScrollY = lvDoctor.getScrollV();
		int scrollBy = menuViewPosition - curScrollY;
		lvDoctor.smoothScrollBy(scrollBy, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		List<Object> list = new ArrayList<>();
		list.add(adapterView);
		list.add(view);
		list.add(Integer.valueOf(i));
		list.add(Long.valueOf(l));
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PriHospitalHomeActivity", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Position 0 is the header view, so list position i maps to adapter item i - 1; header and
		// footer taps fall outside the range and are ignored.
		int position = i - 1;
		if(position >= 0 && position < doctorAdaptor.getCount()) {
			MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorListItemClick");
			UmengUtil.umengClick(this, "UMengPrivateHospitalDoctorListItemClick");
			final DoctorListEntity.Content.DoctorListBean doctorInfo = doctorAdaptor.getItem(position);
			PteDoctorAppointActivity.startActivityWithDocId(this, doctorInfo.getDoctorId(), doctorInfo.getSpaceId());
		}
	}

	private void getSortData() {
		RequestBuilder builder = new RequestBuilder();
		builder.api("registration_getSortListInfo");
		builder.request(new RequestCallbackV3<GetSortListEntity>() {
			@Override
			public void onSuccess(APIRequest request, GetSortListEntity entity) {
				PriHospitalHomeActivity.this.sortdata = entity;
				initSortMenu();
				initView(entity);
			}

			@Override
			public void onFailed(APIRequest request, int errorCode, String message) {
				if (PriHospitalHomeActivity.this == null || PriHospitalHomeActivity.this.isFinishing()) {
					return;
				}
				hiddenRefreshView();
				ErrorPageHelper.displayErrorPage(PriHospitalHomeActivity.this, errorCode, message, null);
			}

			@Override
			public Class<GetSortListEntity> getClazz() {
				return GetSortListEntity.class;
			}
		});
	}

	/**
	 * An empty or missing sort list shows a no-data message and leaves the sort menu without an
	 * adapter.
	 */
	private void initView(GetSortListEntity data) {
		if (data != null && data.content != null && data.content.sortInfo.size() != 0) {
			sortadapter = new SortListAdapter(this, data.content.sortInfo);
			lv_sort.setAdapter(sortadapter);
		} else {
			ToastUtil.longShow(R.string.no_data);
		}

	}

	/**
	 * Every filter change ends here: curPageIndex 0 makes getSearchData request page 1 and treat
	 * the response as a fresh first page.
	 */
	private void refreshData() {
		curPageIndex = 0;
		showRefreshView();
		getSearchData();
	}

	private void showRefreshView() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hiddenRefreshView() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Shows the pinned copy of the menu row over the list.
	 */
	private void menuViewBindTop() {
		llMenuBindTop.setVisibility(View.VISIBLE);
	}

	private void menuViewDebindTop() {
		llMenuBindTop.setVisibility(View.GONE);
	}

	/**
	 * Clears the adapter as well, so the error view is not shown over stale doctors.
	 */
	private void showErrorView() {
		doctorAdaptor.clearData();
		layoutError.setVisibility(View.VISIBLE);
	}

	private void hiddenErrorView() {
		layoutError.setVisibility(View.GONE);
	}

	private void showEmptyView() {
		layoutEmpty.setVisibility(View.VISIBLE);
	}

	private void hiddenEmptyView() {
		layoutEmpty.setVisibility(View.GONE);
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, PriHospitalHomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The faculty ids are read in init and preselect the list filter; empty values are ignored
	 * there.
	 */
	public static void startActivity(Context context, String firstFacultyId, String secondFacultyId) {
		Intent intent = new Intent(context, PriHospitalHomeActivity.class);
		intent.putExtra("firstFacultyId", firstFacultyId);
		intent.putExtra("secondFacultyId", secondFacultyId);
		context.startActivity(intent);
	}
}
