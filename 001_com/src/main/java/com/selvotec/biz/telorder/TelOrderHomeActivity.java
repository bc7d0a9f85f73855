/*
 * Shows a paged list of doctors with phone consultation open, filtered by faculty, area and sort
 * order. The header scrolls with the list, and pinned copies of its search and filter bars appear
 * once onScroll passes positions measured in onWindowFocusChanged. initData starts the sort,
 * banner and first-page requests. getSearchList pages through results with curPageIndex, and
 * refreshData restarts at page one after any filter change. The three filter popups share the
 * anchor llMenuBindTop and the isMenuOpen flag, which the show methods set and the dismiss
 * listeners clear.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.telorder.MenuDiseaseDepartmentFragment.IDiseaseDepartmentCallBack;
import com.selvotec.biz.telorder.adapter.SortAdapter;
import com.selvotec.biz.telorder.adapter.TelOrderHomeDoctorAdapter;
import com.selvotec.biz.telorder.api.BusinessAndRedPointsApi;
import com.selvotec.biz.telorder.api.GetCouponApi;
import com.selvotec.biz.telorder.entity.DiseaseFacultyEntity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView.OnLoadMoreListener;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView.OnScrollChangedListener;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.EvaluateOrderWhiteActivity;
import com.selvotec.biz.yizhen.SearchHistoryActivity;
import com.selvotec.biz.yizhen.bean.BannerEntity;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;
import com.selvotec.biz.yizhen.bean.SerachResultEntity.DoctorContent;
import com.selvotec.biz.yizhen.bean.SortEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.base.nineoldandroids.view.ViewHelper;
import com.selvotec.ptt.finddoctor.CityInfoCallBack;
import com.selvotec.ptt.finddoctor.SelectDistrictFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.ForMePointEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class TelOrderHomeActivity extends AbsBaseActivity implements
		OnScrollChangedListener, OnLoadMoreListener, OnClickListener,
		IDiseaseDepartmentCallBack, OnItemClickListener, IErrorPage {
	/**
	 * Sent as pageSize with every doctor search request.
	 */
	private static final int PAGE_SIZE = 10;

	/*
	 * facultyId
	 */
	public static final long FACULTY_ID_SKIN = 3340603610L; // 皮肤科
	public static final long FACULTY_ID_PREGNANT = 3340603412L;// 妇产科
	public static final long FACULTY_ID_CHILD = 3340603434L;// 儿科
	public static final long FACULTY_ID_GENITALS = 3340603415L;// 生殖中心
	public static final long FACULTY_ID_EAR = 3340603575L;// 耳鼻喉
	public static final long FACULTY_ID_MENTAL = 3340603566L;// 精神科
	public static final long FACULTY_ID_URINARY = 3340603369L;// 泌尿科
	public static final long FACULTY_ID_FACELIFT = 3340603376L;// 整形科

	/*
	 * 更多科室
	 */
	public static final int FACULTY_ID_MORE = 0;//更多科室

	/**
	 * onFacultyClick compares the chosen second-level name with this; on a match the button shows
	 * the parent faculty's name instead.
	 */
	public static final String FACULTY_NAME_ALL = "全部";

	/**
	 * Holds the last sort options from getSortData. The sort list's item click indexes
	 * content.sortInfo by position, which matches the SortAdapter built from that same list.
	 */
	private SortEntity sortdata;
	private SortAdapter sortadapter;
	/**
	 * Created inside initSortMenu; it stays null if no network was available when that ran.
	 */
	private ListView lv_sort;
	/**
	 * Faded in by setTitleAlpha as the list scrolls.
	 */
	@InjectView(R.id.title_bg)
	public View titleBackground;

	@InjectView(R.id.btn_title_left)
	public View btnTitleLeft;

	@InjectView(R.id.btn_title_right)
	public View btnTitleRight;
	@InjectView(R.id.iv_order_point)
	public View ivOrderPoint;

	@InjectView(R.id.rl_search_bind_top) // 搜索（代替状态1）
	public View rlSearchBindTop;

	@InjectView(R.id.ll_menu_bind_top) // 科室-区域-排序菜单（代替状态2）
	public View llMenuBindTop;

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

	@InjectView(R.id.lv_doctor)
	public ScrollMonitorListView lvDoctor;

	@InjectView(R.id.layout_error)
	public View layoutError;
	@InjectView(R.id.ll_title)
	public View llTitle;

	/**
	 * Added to lvDoctor as a header, so list position 0 is this view and doctor rows start at
	 * position 1.
	 */
	private View headerView;
	private View layoutFrequentFaculty;
	private View rlSearchInHeader; // 搜索（状态1）
	private View llMenuInHeader; // 科室-区域-排序菜单（状态2）
	/**
	 * Placeholder inside the header, shown when the first page has no doctors.
	 * initEmptyLayoutHeight sizes it to fill the space below the pinned bars.
	 */
	private View layoutEmpty;

	/**
	 * Header copies of the filter labels and arrows. Each change to one of them is also applied to
	 * the matching pinned BindTop view, so both bars read the same.
	 */
	private TextView tvFaculty;
	private ImageView ivArrowFaculty;
	private TextView tvArea;
	private ImageView ivArrowArea;
	private TextView tvSort;
	private ImageView ivArrowSort;
	private TelOrderHomeDoctorAdapter doctorAdaptor;

	private Dialog loadingDialog;
	private Dialog commentDialog;
	private Dialog needHelpDialog;
	/**
	 * Built lazily, and left null when no network was available at build time; the show methods
	 * retry the build.
	 */
	private PopupWindow mDiseaseFacultyMenu;
	private PopupWindow mDistrictMenu;
	private PopupWindow mSortMenu;


	/**
	 * Current filters sent with each search. An empty facultyId or areaId leaves that parameter
	 * out of the request, and sortId starts at "1".
	 */
	private String facultyId = "";
	private String sortId = "1";
	private String areaId = "";

	/**
	 * Layout measurements taken in onWindowFocusChanged. They are all 0 until then, which turns
	 * off pinning in onScroll and the fade in setTitleAlpha.
	 */
	private int searchViewHeight;
	private int searchViewPosition;
	private int menuViewPosition;
	private int menuViewHeight;
	private int titleViewHeight;
	/**
	 * Index of the last page loaded: -1 before the initial load, 0 after a filter reset.
	 * getSearchList requests curPageIndex + 1, and each non-empty success increments it.
	 */
	private int curPageIndex = -1;
	/**
	 * Set when a later page comes back empty. loadMore then stops requesting until a non-empty
	 * first page clears it.
	 */
	private boolean isNoMoreData = false;
	/**
	 * True while a filter popup is showing; onScroll keeps both pinned bars visible while it is
	 * set.
	 */
	private boolean isMenuOpen = false;

	public static final String FROM = "from";
	public static final String FROM_HOME = "home";

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance in the task and closes the activities
	 * above it, instead of stacking a second list.
	 */
	public static void startActivity(Context context) {
        Intent i = new Intent(context, TelOrderHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * initCouponDialog reads the from extra; only FROM_HOME triggers the coupon request.
	 */
	public static void startActivity(Context context, String from) {
        Intent i = new Intent(context, TelOrderHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra(FROM, from);
		context.startActivity(i);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_tel_order_home;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Data loading and the coupon request are skipped when the base activity has set
		// mIsFinishing.
		if (!mIsFinishing) {
			initData();
			initCouponDialog();
		}
	}

	private void initData() {
		// Resetting to -1 marks the next search as the initial load, which on success fills the
		// list without scrolling it.
		curPageIndex = -1;
		showRefreshView();

		// 排序接口
		getSortData();
		// The three requests run independently. Any failure shows the error layout, and the sort
		// and banner successes hide it only while the header menu is visible.
		initBannerData();
		getSearchList();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the order badge each time the screen returns, and restores the title fade for
		// the current scroll offset.
		getRedPointInfo();
		setTitleAlpha(lvDoctor.getScrollV());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views report real sizes only once the window has focus, so positions are measured here
		// rather than in init. Example: a title of 120 px and a search bar with top 400 and height
		// 100 give searchViewPosition 280. A menu top of 500 gives menuViewPosition 500 - 100 -
		// 120 = 280.
		if (hasFocus) {
			titleViewHeight = llTitle.getHeight();
			searchViewHeight = rlSearchInHeader.getHeight();
			searchViewPosition = rlSearchInHeader.getTop() - titleViewHeight;
			menuViewPosition = llMenuInHeader.getTop() - searchViewHeight - titleViewHeight;
			menuViewHeight = llMenuInHeader.getHeight();
			// Recomputes the placeholder height now that the three bar heights are known.
			initEmptyLayoutHeight();
			UtilLog.e("ScrollMonitorListView",
					"searchViewHeight = " + searchViewHeight
							+ "; searchViewPosition = " + searchViewPosition
							+ "; menuViewPosition = " + menuViewPosition);
		}
	}

	@Override
	public int getStatusBarTintResource() {
		return R.color.color_0D70C7;
	}

	@Override
	protected void init() {
		// Injection must come first because every later step uses the injected views.
		// initHeaderView adds the header before initListView sets the adapter, an order that older
		// ListView versions require.
		ButterKnife.inject(this);
		// Registering lets onEvent receive the area choice; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		initLoadingDialog();
		initTitleBar();
		initTopView();
		initHeaderView();
		initListView();
		initFacultyMenu();
		initAreaMenu();
		initSortMenu();
	}

	private void initTitleBar() {
		// Has no effect at this point, because titleViewHeight is still 0.
		setTitleAlpha(0);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setOnClickListener(this);
	}

	private void initListView() {
		doctorAdaptor = new TelOrderHomeDoctorAdapter(this);
		// Scroll changes, load-more triggers and row clicks all come back to this activity.
		lvDoctor.setAdapter(doctorAdaptor);
		lvDoctor.setOnScrollChangedListener(this);
		lvDoctor.setOnLoadMoreListener(this);
		lvDoctor.setOnItemClickListener(this);
	}

	private void initTopView() {
		// The pinned bars route through onClick to the same actions as their header copies, but
		// without the initial scroll.
		rlSearchBindTop.setOnClickListener(this);
		rlSelectFacultyBindTop.setOnClickListener(this);
		rlSelectAreaBindTop.setOnClickListener(this);
		rlSelectSortBindTop.setOnClickListener(this);
	}

	private void initHeaderView() {
		// The header holds the search bar, the frequent faculty shortcuts, the filter bar and the
		// empty placeholder, all of which scroll with the list.
		headerView = View.inflate(this, R.layout.biz_telorder_home_header, null);
		layoutFrequentFaculty = headerView
				.findViewById(R.id.layout_frequent_faculty);
		rlSearchInHeader = headerView.findViewById(R.id.rl_search);
		rlSearchInHeader.setOnClickListener(this);
		llMenuInHeader = headerView.findViewById(R.id.ll_menu);

		headerView.findViewById(R.id.llayout_faculty_skin)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_pregnant)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_child)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_genitals)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_ear)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_mental)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_urinary)
				.setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_facelift)
				.setOnClickListener(this);
		headerView.findViewById(R.id.tv_more_faculty)
				.setOnClickListener(this);

		headerView.findViewById(R.id.rl_select_faculty)
				.setOnClickListener(this);
		headerView.findViewById(R.id.rl_select_area)
				.setOnClickListener(this);
		headerView.findViewById(R.id.rl_select_sort)
				.setOnClickListener(this);

		tvFaculty = (TextView) headerView.findViewById(R.id.tv_faculty);
		ivArrowFaculty = (ImageView) headerView.findViewById(R.id.iv_arrow_faculty);
		tvArea = (TextView) headerView.findViewById(R.id.tv_area);
		ivArrowArea = (ImageView) headerView.findViewById(R.id.iv_arrow_area);
		tvSort = (TextView) headerView.findViewById(R.id.tv_sort);
		ivArrowSort = (ImageView) headerView.findViewById(R.id.iv_arrow_sort);
		layoutEmpty = headerView.findViewById(R.id.layout_empty);
		// This first call runs before any measurement, so the placeholder starts at the full
		// screen height.
		initEmptyLayoutHeight();
		lvDoctor.addHeaderView(headerView);
	}

	/**
	 * Height is the screen height minus the title, search and menu bar heights. For example, 1920
	 * - 120 - 100 - 90 = 1610 px, which fills the space under the pinned bars.
	 */
	private void initEmptyLayoutHeight() {
		if (layoutEmpty != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutEmpty.getLayoutParams();
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			params.height = screenHeight - titleViewHeight - searchViewHeight - menuViewHeight;
			layoutEmpty.setLayoutParams(params);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MobileDispatcher.monitorListener(Arrays.<Object>asList(adapterView, view, i, l),"com/selvotec/biz/telorder/TelOrderHomeActivity","onItemClick","onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Subtracts the header row. The range check then drops clicks on the header and on any row
		// past the adapter's data.
		i = i - 1;
		if (i >= 0 && i < doctorAdaptor.getCount()) {
			UmengUtil.umengClick(this, "TelHome", "click", "listitem");
			SerachResultEntity.DoctorContent doctor = doctorAdaptor.getItem(i);
			TelOrderBookActivity.startActivity(this, doctor.spaceId, null,
					"TelHome");
		}
	}

	//Click
	@Override
	public void onClick(View v) {
        MobileDispatcher.monitorListener(Arrays.<Object>asList(v),"com/selvotec/biz/telorder/TelOrderHomeActivity","onClick","onClick(Landroid/view/View;)V");
		// Header controls and their pinned copies share cases. The header filter cases fall
		// through after scrolling, so they end in the same menu action as the pinned copies.
		int id = v.getId();
		switch (id) {
			case R.id.btn_title_left:
				finish();
				break;

			case R.id.btn_title_right:
				gotoMyOrders();
				break;

			case R.id.rl_search:
			case R.id.rl_search_bind_top:
				gotoSearch();
				break;

			case R.id.llayout_faculty_skin:
				UmengUtil.umengClick(this, "TelHome", "cate", "pifu");
				onFrequentFacultyClick(FACULTY_ID_SKIN, "皮肤科");
				break;

			case R.id.llayout_faculty_pregnant:
				UmengUtil.umengClick(this, "TelHome", "cate", "fuchan");
				onFrequentFacultyClick(FACULTY_ID_PREGNANT, "妇产科");
				break;

			case R.id.llayout_faculty_child:
				UmengUtil.umengClick(this, "TelHome", "cate", "erke");
				onFrequentFacultyClick(FACULTY_ID_CHILD, "儿科");
				break;

			case R.id.llayout_faculty_genitals:
				UmengUtil.umengClick(this, "TelHome", "cate", "shengzhi");
				onFrequentFacultyClick(FACULTY_ID_GENITALS, "生殖中心");
				break;

			case R.id.llayout_faculty_ear:
				UmengUtil.umengClick(this, "TelHome", "cate", "erbihou");
				onFrequentFacultyClick(FACULTY_ID_EAR, "耳鼻喉");
				break;

			case R.id.llayout_faculty_mental:
				UmengUtil.umengClick(this, "TelHome", "cate", "jingshen");
				onFrequentFacultyClick(FACULTY_ID_MENTAL, "精神科");
				break;

			case R.id.llayout_faculty_urinary:
				UmengUtil.umengClick(this, "TelHome", "cate", "miniao");
				onFrequentFacultyClick(FACULTY_ID_URINARY, "泌尿科");
				break;

			case R.id.llayout_faculty_facelift:
				UmengUtil.umengClick(this, "TelHome", "cate", "zhengxing");
				onFrequentFacultyClick(FACULTY_ID_FACELIFT, "整形科");
				break;

			case R.id.tv_more_faculty:
				UmengUtil.umengClick(this, "TelHome", "cate", "more");
				onFrequentFacultyClick(FACULTY_ID_MORE, null);
				break;

			case R.id.rl_select_faculty: // 先滚动列表，使菜单栏贴顶
				scrollToLisTop();
			case R.id.rl_select_faculty_bind_top:
				UmengUtil.umengClick(this, "TelHome", "choice", "keshi");
				openFacultyMenu();
				break;

			case R.id.rl_select_area: // 先滚动列表，使菜单栏贴顶
				scrollToLisTop();
			case R.id.rl_select_area_bind_top:
				UmengUtil.umengClick(this, "TelHome", "choice", "diqu");
				openAreaMenu();
				break;

			case R.id.rl_select_sort: // 先滚动列表，使菜单栏贴顶
				scrollToLisTop();
			case R.id.rl_select_sort_bind_top:
				UmengUtil.umengClick(this, "TelHome", "choice", "paixu");
				openSortMenu();
				break;

		}
	}

	private void initLoadingDialog() {
		loadingDialog = DialogUtils.getWaitDialog(this);
	}

	private void showRedPoint() {
		ivOrderPoint.setVisibility(View.VISIBLE);
	}

	private void hiddenRedPoint() {
		ivOrderPoint.setVisibility(View.GONE);
	}

	/**
	 * Works as a toggle: a second tap on the same filter closes its popup, and the dismiss
	 * listener then unpins the bars.
	 */
	private void openFacultyMenu() {
		if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
			ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mDiseaseFacultyMenu.dismiss();
		} else {
			showFacultyMenu();
		}
	}

	private void openAreaMenu() {
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowAreaBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mDistrictMenu.dismiss();
		} else {
			showAreaMenu();
		}
	}

	private void openSortMenu() {
		if (mSortMenu != null && mSortMenu.isShowing()) {
			ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
			ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_down);
			mSortMenu.dismiss();
		} else {
			showSortMenu();
		}
	}

	/**
	 * 初始化科室列表
	 */
	private void initFacultyMenu() {
		// Without a network the popup is not built and mDiseaseFacultyMenu stays null, so
		// showFacultyMenu tries again on the next tap.
		if (!NetWorkUtils.isNetworkConnected()) {
			return;
		}

		View menuDiseaseFaculty = View.inflate(TelOrderHomeActivity.this,
				R.layout.biz_menu_disease_faculty, null);
		MenuDiseaseDepartmentFragment fMenuDiseaseDepartment = (MenuDiseaseDepartmentFragment) getFragmentById(R.id.f_menu_disease_department);

		View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
		// Touches on the dimmed area around the menu content close the popup. Returning false lets
		// the touch continue to other handlers.
		vAlphaArea.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
                MobileDispatcher.monitorListener(Arrays.<Object>asList(view, motionEvent),"com/selvotec/biz/telorder/TelOrderHomeActivity$1","onTouch","onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// 点击半透明区域,关闭菜单
				if (mDiseaseFacultyMenu != null
						&& mDiseaseFacultyMenu.isShowing()) {
					mDiseaseFacultyMenu.dismiss();
				}
				return false;
			}
		});

		// Faculty picks made in the fragment arrive in onFacultyClick.
		fMenuDiseaseDepartment.setCallBack(this);
		mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Resets both arrows and unpins both bars whatever the scroll offset. The next onScroll
		// pins them again if the list is past their positions.
		mDiseaseFacultyMenu.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				ivArrowFaculty
						.setBackgroundResource(R.drawable.biz_arrow_down);
				ivArrowFacultyBindTop
						.setBackgroundResource(R.drawable.biz_arrow_down);

				isMenuOpen = false;
				searchViewDebindTop();
				menuViewDebindTop();
			}
		});
	}

	/**
	 * 初始化地区列表
	 */
	private void initAreaMenu() {
		if (!NetWorkUtils.isNetworkConnected()) {
			return;
		}

		View menuDistrict = View.inflate(this, R.layout.biz_menu_district, null);
		final SelectDistrictFragment districtFragment = (SelectDistrictFragment) getFragmentById(R.id.f_menu_district);
		// onEvent ignores any CityInfoCallBack whose isTelConsultation is false.
		districtFragment.setTelConsultation(true);

		View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
		vAlphaArea.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
                MobileDispatcher.monitorListener(Arrays.<Object>asList(view, motionEvent),"com/selvotec/biz/telorder/TelOrderHomeActivity$3","onTouch","onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// 点击半透明区域,关闭菜单
				if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
					mDistrictMenu.dismiss();
				}
				return false;
			}
		});

		mDistrictMenu = new SupportPopupWindow(menuDistrict,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mDistrictMenu.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
				ivArrowAreaBindTop
						.setBackgroundResource(R.drawable.biz_arrow_down);

				isMenuOpen = false;
				searchViewDebindTop();
				menuViewDebindTop();
			}
		});
	}

	/**
	 * 初始化排序菜单
	 */
	private void initSortMenu() {
		if (!NetWorkUtils.isNetworkConnected()) {
			return;
		}
		View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
		lv_sort = (ListView) menuSort.findViewById(R.id.f_menu_sort);
		View vAlphaArea = getViewById(menuSort, R.id.v_alpha_area_sort);
		vAlphaArea.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
                MobileDispatcher.monitorListener(Arrays.<Object>asList(view, motionEvent),"com/selvotec/biz/telorder/TelOrderHomeActivity$5","onTouch","onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// 点击半透明区域,关闭菜单
				if (mSortMenu != null && mSortMenu.isShowing()) {
					mSortMenu.dismiss();
				}
				return false;
			}
		});

		mSortMenu = new SupportPopupWindow(menuSort,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mSortMenu.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
				ivArrowSortBindTop
						.setBackgroundResource(R.drawable.biz_arrow_down);

				isMenuOpen = false;
				searchViewDebindTop();
				menuViewDebindTop();
			}
		});
		// position indexes sortdata.content.sortInfo, the same list that SortAdapter was built
		// from in initSortList.
		lv_sort.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                MobileDispatcher.monitorListener(Arrays.<Object>asList(adapterView, view, position, id),"com/selvotec/biz/telorder/TelOrderHomeActivity$7","onItemClick","onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				SortEntity.doctorSort selectedSort = sortdata.content.sortInfo
						.get(position);
				onSortClick(selectedSort);
				umengStatistic(selectedSort.showName);
			}
		});
	}

	/**
	 * 科室筛选器
	 */
	public void showFacultyMenu() {
		// Builds the popup if an earlier attempt had no network. If it is still null, nothing is
		// shown and isMenuOpen stays false.
		if (mDiseaseFacultyMenu == null) {
			initFacultyMenu();
		}
		if (mDiseaseFacultyMenu != null) {
			// Pins both bars before showing, because llMenuBindTop is the popup's anchor and must
			// be visible; isMenuOpen stops onScroll from hiding them.
			isMenuOpen = true;
			searchViewBindTop();
			menuViewBindTop();
			// The popup is shown 100 ms later through a Handler on the calling thread. Focus,
			// outside touch and the transparent ColorDrawable background together let a tap
			// outside or Back dismiss it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
                    MobileDispatcher.IxnodorThreadStart();
					mDiseaseFacultyMenu.setFocusable(true);
					mDiseaseFacultyMenu.setOutsideTouchable(true);
					mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
					mDiseaseFacultyMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowFaculty
							.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowFacultyBindTop
							.setBackgroundResource(R.drawable.biz_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	/**
	 * 地区筛选器
	 */
	public void showAreaMenu() {
		// Same flow as showFacultyMenu, for the district popup.
		if (mDistrictMenu == null) {
			initAreaMenu();
		}
		if (mDistrictMenu != null) {
			isMenuOpen = true;
			searchViewBindTop();
			menuViewBindTop();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
                    MobileDispatcher.IxnodorThreadStart();
					mDistrictMenu.setFocusable(true);
					mDistrictMenu.setOutsideTouchable(true);
					mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
					mDistrictMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowArea.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowAreaBindTop
							.setBackgroundResource(R.drawable.biz_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	/**
	 * 排序筛选器
	 */
	public void showSortMenu() {
		// Same flow as showFacultyMenu, for the sort popup.
		if (mSortMenu == null) {
			initSortMenu();
		}
		if (mSortMenu != null) {
			isMenuOpen = true;
			searchViewBindTop();
			menuViewBindTop();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
                    MobileDispatcher.IxnodorThreadStart();
					mSortMenu.setFocusable(true);
					mSortMenu.setOutsideTouchable(true);
					mSortMenu.setBackgroundDrawable(new ColorDrawable(0));
					mSortMenu.showAsDropDown(llMenuBindTop, 0, 0);
					ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_up);
					ivArrowSortBindTop
							.setBackgroundResource(R.drawable.biz_arrow_up);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
				}
			}, 100);
		}
	}

	@Override
	public void onFacultyClick(
			DiseaseFacultyEntity.SecondLevelFaculty secondLevelFaculty) {
		// Dismissing first fires the dismiss listener, which unpins the bars before the list
		// reloads.
		mDiseaseFacultyMenu.dismiss();
		ivArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
		ivArrowFacultyBindTop.setBackgroundResource(R.drawable.biz_arrow_down);

		// Analytics use the parent faculty name, which umengStatistic matches against string
		// resources.
		umengStatistic(secondLevelFaculty.parentFacultyName);

		if (TextUtils.equals(secondLevelFaculty.facultyName, FACULTY_NAME_ALL)) { // 点击“全部”
			setFacultyButtonText(secondLevelFaculty.parentFacultyName);
		} else {
			// 设置按钮显示为二级科室的科室名称
			setFacultyButtonText(secondLevelFaculty.facultyName);
		}

		// 将选择的科室id设置为二级科室id
		if (!TextUtils.isEmpty(secondLevelFaculty.facultyId)) {
			// An empty id keeps the previous filter even though the button text has already
			// changed.
			facultyId = secondLevelFaculty.facultyId;
		}

		// 刷新数据
		refreshData();
	}

	/**
	 * Sets the header and pinned labels together and turns them blue to mark an active filter.
	 */
	private void setFacultyButtonText(String text) {
		tvFaculty.setText(text);
		tvFaculty.setTextColor(getResources().getColor(R.color.blue_title));
		tvFacultyBindTop.setText(text);
		tvFacultyBindTop.setTextColor(getResources().getColor(
				R.color.blue_title));
	}

	/**
	 * Called from the sort list click. The label changes only when showName is non-empty, but
	 * sortId is replaced and the list reloaded in every case.
	 */
	public void onSortClick(SortEntity.doctorSort entry) {
		mSortMenu.dismiss();
		ivArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
		ivArrowSortBindTop.setBackgroundResource(R.drawable.biz_arrow_down);

		if (!TextUtils.isEmpty(entry.showName)) {
			String rankBtnText = entry.showName;
			tvSort.setText(rankBtnText);
			tvSortBindTop.setText(rankBtnText);

			String originText = getString(R.string.tv_sort);
			if (TextUtils.equals(originText, rankBtnText)) { // 恢复初始显示文案，字体颜色恢复灰色
				int textGrayColor = getResources().getColor(R.color.common_g2);

				tvSort.setTextColor(textGrayColor);
				tvSortBindTop.setTextColor(textGrayColor);
			} else {
				int textBlueColor = getResources().getColor(
						R.color.blue_title);

				tvSort.setTextColor(textBlueColor);
				tvSortBindTop.setTextColor(textBlueColor);
			}
		}

		// 保存选择的排序id
		sortId = entry.value;


		// 刷新数据
		refreshData();
	}

	/**
	 * 获取排序数据
	 */
	private void getSortData() {
		// Fetches the sort options; a success fills the sort popup's list through initSortList.
		RequestBuilder builder = new RequestBuilder();
		builder.api("freediagnosis_getSortMenuInfo");
		builder.request(new RequestCallbackV3<SortEntity>() {
			@Override
			public void onSuccess(APIRequest request, SortEntity sortdata) {
				TelOrderHomeActivity.this.sortdata = sortdata;
				initSortList(sortdata);
				// showErrorView makes llMenuInHeader INVISIBLE, and a first-page search success
				// makes it VISIBLE. This check therefore leaves the error layout up while the
				// header is hidden.
				if (llMenuInHeader.getVisibility() == View.VISIBLE) {
					hiddenErrorView();
				}
			}

			@Override
			public void onFailed(APIRequest request, int status,
                                 String desc) {
				// Any of the three initial requests failing replaces the list with the error
				// layout; onErrorRefresh reruns all three.
				hiddenRefreshView();
				ErrorPageHelper.displayErrorPage(TelOrderHomeActivity.this,
						status, desc, null);
				showErrorView();
			}

			@Override
			public Class<SortEntity> getClazz() {
				return SortEntity.class;
			}
		});
	}

	/**
	 * Banner数据
	 */
	private void initBannerData() {
		RequestBuilder builder = new RequestBuilder();
		builder.api("freediagnosis_getBannerAndFacultyList");
		builder.put("hideFaculty", "1");//隐藏Banner下方的科室区域

		builder.request(new RequestCallbackV3<BannerEntity>() {
			@Override
			public void onSuccess(APIRequest request, final BannerEntity bannerEntity) {
				// Only the pending-evaluation part of the response is used here.
				if (bannerEntity.hasNeedEvaluateOrder()) { //需要评价的电话订单
					showEvaluateDialog(bannerEntity);
				}
				if (llMenuInHeader.getVisibility() == View.VISIBLE) {
					hiddenErrorView();
				}
			}

			@Override
			public void onFailed(APIRequest request, int status,
                                 String desc) {
				hiddenRefreshView();
				ErrorPageHelper.displayErrorPage(TelOrderHomeActivity.this,
						status, desc, null);
				showErrorView();
			}

			@Override
			public Class<BannerEntity> getClazz() {
				return BannerEntity.class;
			}
		});
	}

	/**
	 * Scrolls by the gap between the current offset and menuViewPosition, so the header filter bar
	 * reaches the pinned spot. For example, at offset 100 with menuViewPosition 280 it moves down
	 * 180 px; past 280 the gap is negative and the list scrolls back. The second argument is the
	 * duration, here 0.
	 */
	private void scrollToLisTop() {
		int curScrollY = lvDoctor.getScrollV();
		int scrollX = menuViewPosition - curScrollY;
		lvDoctor.smoothScrollBy(scrollX, 0);
	}

	/**
	 * The dialog is built once, from the first BannerEntity passed in; later calls reuse its
	 * message and order id.
	 */
	private void showEvaluateDialog(final BannerEntity bannerEntity) {
		if (commentDialog == null) {
			initCommentDialog(bannerEntity);
		}
		if (!commentDialog.isShowing()) {
			commentDialog.show();
		}
	}

	private void initCommentDialog(final BannerEntity bannerEntity) {
		commentDialog = DialogUtils.get2BtnDialog(this,
				bannerEntity.content.evaluateDialogMessage,
				getString(R.string.biz_refuse_evaluate),
				getString(R.string.biz_evaluate_now),
				new DialogUtils.OnBtnClickListener() {
					@Override
					public void onRightClick() {
						// The right button opens the evaluation page for the pending order; both
						// buttons cancel the dialog.
						EvaluateOrderWhiteActivity.startActivity(
								TelOrderHomeActivity.this,
								bannerEntity.content.needEvaluateOrderId);
						commentDialog.cancel();
					}

					@Override
					public void onLeftClick() {
						commentDialog.cancel();
					}
				});
	}

	private void gotoMyOrders() {
		UmengUtil.umengClick(this, "TelHome", "click", "myorder");

		// Logged-out users are sent to login instead of the order list.
		if (User.newInstance().isLogined()) {
			MyOrderIntegrateV2Activity.startActivity(this, "");
		} else {
			LoginActivity.start(this, -1, null, null);
		}
	}

	private void gotoSearch() {
		UmengUtil.umengClick(this, "TelHome", "click", "search");

		SearchHistoryActivity.startActivty(this);
	}

	/**
	 * Scrolls the filter bar into place first. A real id then replaces the faculty filter, stored
	 * as its decimal string, and reloads from page one.
	 */
	private void onFrequentFacultyClick(long targetFacultyId, String facultyShowName) {
		scrollToLisTop();
		if (targetFacultyId == 0) {
			openFacultyMenu();
		} else {
			setFacultyButtonText(facultyShowName);
			facultyId = String.valueOf(targetFacultyId);
			refreshData();
		}
	}

	/**
	 * 获取红点信息
	 */
	private void getRedPointInfo() {
		// Finds the entry tagged tel_consult and shows or hides the badge. If no entry matches or
		// the call fails, the badge keeps its current state.
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putAPI(
						new BusinessAndRedPointsApi(
								new BusinessAndRedPointsApi.GetSearchListAPIRespone() {
									@Override
									public void onSuccess(
											ForMePointEntity entity) {
										for (ForMePointEntity.PointInfo pointInfo : entity.content.pointInfoList) {
											if (TextUtils.equals(
													"tel_consult",
													pointInfo.getPointTag())) { // 电话咨询
												if (pointInfo.isHasRedPoint()) {
													showRedPoint();
												} else {
													hiddenRedPoint();
												}
												return;
											}
										}
									}

									@Override
									public void onError(int errorCode,
														String msg) {
									}
								}));
	}

	/**
	 * Setting 0 makes the next search request page 1 and, on success, scroll the first doctor row
	 * under the pinned bars.
	 */
	private void refreshData() {
		curPageIndex = 0;
		showRefreshView();
		getSearchList();
	}

	/**
	 * 确认检索条件之后，发起搜索请求
	 */
	private void getSearchList() {
		hiddenEmptyView();

		// pageId is curPageIndex + 1, raised to 1 when that is 0 or less. So -1 and 0 both give
		// page 1, and 1 after the first page gives page 2.
		int pageId = curPageIndex + 1;
		if (pageId <= 0) {
			pageId = 1;
		}

		final int finalPageId = pageId;

		RequestBuilder builder = new RequestBuilder();
		builder.api("freediagnosis_getDoctorListBySearch");

		if (!TextUtils.isEmpty(String.valueOf(finalPageId))) {
			builder.put("pageId", String.valueOf(finalPageId));
		}

		if (!TextUtils.isEmpty(facultyId)) {
			builder.put("facultyId", facultyId);
		}

		// docTag is always ALL; the optional filters are added only when they are set.
		builder.put("docTag", "ALL");

		if (!TextUtils.isEmpty(String.valueOf(PAGE_SIZE))) {
			builder.put("pageSize", String.valueOf(PAGE_SIZE));
		}

		if (!TextUtils.isEmpty(sortId)) {
			builder.put("sort", sortId);
		}
		if (!TextUtils.isEmpty(areaId)) {
			builder.put("area", areaId);
		}

		builder.request(new RequestCallbackV3<SerachResultEntity>() {
			@Override
			public void onSuccess(APIRequest request,
                                  SerachResultEntity searchResult) {
				hiddenRefreshView();

				// Only doctors with phone service open count here, so a page whose doctors are all
				// filtered out is handled like an empty page.
				ArrayList<DoctorContent> doctorList = filterDoctorList(searchResult);
				// A curPageIndex of -1 or 0 means this was a first-page request, so the list is
				// replaced rather than extended.
				if (curPageIndex <= 0) {
					llMenuInHeader.setVisibility(View.VISIBLE);

					layoutFrequentFaculty.setVisibility(View.VISIBLE);

					if (doctorList == null || doctorList.isEmpty()) {
						doctorAdaptor.clearData();

						showEmptyView();

						lvDoctor.smoothScrollBy(1000, 100);  // 缓慢滚动到无医生的界面
						return;
					} else {
						// The initial load from initData leaves the list where it is. A filter
						// refresh (0) scrolls the first doctor row to sit below the title, search
						// and menu bars.
						if (curPageIndex == -1) {
							curPageIndex = 0; // 无数据的界面显示之后，再次请求数据时，curPageIndex需要初始化为0
						} else {
							if (Build.VERSION.SDK_INT >= 11) {  // api 2.3不支持
								lvDoctor.smoothScrollToPositionFromTop(1, titleViewHeight + searchViewHeight + menuViewHeight);
							} else {
								scrollToLisTop();
							}
						}

						// After this, the increment below leaves curPageIndex at 1; on the initial
						// load it goes -1 to 0 to 1.
						doctorAdaptor.setData(doctorList);
						isNoMoreData = false;
					}
				} else {
					// Stops the list's load-more indicator. An empty later page sets isNoMoreData
					// and returns without advancing curPageIndex.
					lvDoctor.setLoadingMoreFinished();

					if (doctorList == null || doctorList.isEmpty()) {
						ToastUtil.longShow("没有更多数据了");
						isNoMoreData = true;
						return;
					} else {
						doctorAdaptor.addData(doctorList);
					}
				}

				// Advances only after a non-empty page, so the next loadMore asks for the
				// following page.
				curPageIndex++;
			}

			@Override
			public void onFailed(APIRequest request, int status,
                                 String desc) {
				hiddenRefreshView();

				lvDoctor.setLoadingMoreFinished();

				// A failed first page shows the full error layout. A failed later page only shows
				// a toast and keeps the loaded rows, and curPageIndex is unchanged, so a retry
				// asks for the same page.
				if (curPageIndex <= 0) {
					ErrorPageHelper.displayErrorPage(TelOrderHomeActivity.this,
							status, desc, null);
					showErrorView();
				} else {
					ToastUtil.longShow(desc);
				}
			}

			@Override
			public Class<SerachResultEntity> getClazz() {
				return SerachResultEntity.class;
			}
		});
	}

	private void showEmptyView() {
		layoutEmpty.setVisibility(View.VISIBLE);
	}

	private void hiddenEmptyView() {
		layoutEmpty.setVisibility(View.GONE);
	}

	// 初始化优惠券弹窗
	private void initCouponDialog() {
		// 登录状态下，且从首页进入时，才进行优惠券的自动获取
		if (User.newInstance().isLogined()
				&& FROM_HOME.equals(getIntent().getStringExtra(FROM))) {
			HelperFactory
					.getInstance()
					.getAPIHelper()
					.putNewAPI(new GetCouponApi(null, GetCouponApi.FROM_TELORDERHOME, this));
		}
	}

	/**
	 * 过滤出可预约的医生
	 */
	private ArrayList<DoctorContent> filterDoctorList(
			SerachResultEntity searchResult) {
		// Returns null when the response has no doctors, and an empty list when none has phone
		// service open; callers treat both as empty.
		ArrayList<DoctorContent> availableDocList = null;
		if (searchResult != null && searchResult.content != null
				&& searchResult.content.doctorContent != null
				&& !searchResult.content.doctorContent.isEmpty()) {

			availableDocList = new ArrayList<>();
			for (DoctorContent doctor : searchResult.content.doctorContent) {
				if (doctor.isPhoneOpenedForFront()) {
					availableDocList.add(doctor);
				}
			}
		}

		return availableDocList;
	}

	@Override
	public void loadMore() {
		// Once a later page has come back empty, further load-more triggers only reset the
		// indicator. A non-empty first page after a refresh clears isNoMoreData.
		if (curPageIndex > 0 && isNoMoreData) {
			lvDoctor.setLoadingMoreFinished();
		} else {
			getSearchList();
			UtilLog.e("LoadMore", "pageId=" + (curPageIndex + 1));
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// 搜索区域与顶区域重合，筛选区域紧贴搜索区域
		if (searchViewPosition > 0 && scrollY >= searchViewPosition) {
			searchViewBindTop();
		} else if (searchViewPosition > 0 && scrollY < searchViewPosition) {
			searchViewDebindTop();
		}

		if (menuViewPosition > 0 && scrollY >= menuViewPosition) {
			menuViewBindTop();
		} else if (menuViewPosition > 0 && scrollY < menuViewPosition) {
			menuViewDebindTop();
		}

		// 进入筛选交互时，永久显示搜索区域和筛选区域
		if (isMenuOpen) {
			// Runs after the position checks, so an open popup's anchor stays visible even when
			// the list is above the pin points.
			searchViewBindTop();
			menuViewBindTop();
		}

		setTitleAlpha(scrollY);
	}

	/**
	 * 根据滚动距离设置顶部
	 */
	private void setTitleAlpha(int scrollY) {
		// Alpha is scrollY / searchViewPosition, capped at 1. For example, scrollY 140 with
		// position 280 gives 0.5, and anything past 280 gives full opacity. It is skipped until
		// the measurements exist.
		if (titleViewHeight != 0) {
			float transparent = (float) scrollY / searchViewPosition;
			if (transparent > 1) {
				transparent = 1.0f;
			}
			ViewHelper.setAlpha(titleBackground, transparent);
			titleBackground.setVisibility(View.VISIBLE);
		}
	}

	private void searchViewBindTop() {
		rlSearchBindTop.setVisibility(View.VISIBLE);
	}

	private void searchViewDebindTop() {
		rlSearchBindTop.setVisibility(View.GONE);
	}

	private void menuViewBindTop() {
		llMenuBindTop.setVisibility(View.VISIBLE);
	}

	private void menuViewDebindTop() {
		llMenuBindTop.setVisibility(View.GONE);
	}

	public void showErrorView() {
		// Clears the rows and hides the header's faculty shortcuts and filter bar; a later
		// first-page success makes them visible again.
		doctorAdaptor.clearData();

		llMenuInHeader.setVisibility(View.INVISIBLE);

		layoutFrequentFaculty.setVisibility(View.INVISIBLE);

		layoutError.setVisibility(View.VISIBLE);
	}

	public void hiddenErrorView() {
		layoutError.setVisibility(View.GONE);
	}

	private void showRefreshView() {
		// Needs the loadingDialog created by initLoadingDialog.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hiddenRefreshView() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from EventBus to match init, and dismisses the loading dialog so it is not
		// left attached to the finished activity.
		EventBus.getDefault().unregister(this);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 初始化排序列表
	 */
	private void initSortList(SortEntity sortdata) {
		// A missing or empty option list leaves the sort popup without an adapter and shows a
		// toast instead.
		if (sortdata == null || sortdata.content == null || sortdata.content.sortInfo.size() == 0) {
			ToastUtil.longShow(R.string.no_data);
			return;
		}
		// Builds the sort popup here if init ran without a network.
		if (lv_sort == null) {
			initSortMenu();
		}
		sortadapter = new SortAdapter(this, sortdata.content.sortInfo);
		lv_sort.setAdapter(sortadapter);
	}

	/**
	 * 选择地区接口数据通过EvenBus回调onEvent
	 */
	public void onEvent(CityInfoCallBack switchCity) {
		// 监听地区数据
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			// The district popup closes for any event. Only events with a non-empty name and
			// isTelConsultation set change the filter.
			mDistrictMenu.dismiss();
		}
		if (switchCity == null || TextUtils.isEmpty(switchCity.getName()) || !switchCity.isTelConsultation) {
			return;
		}
		// Without a network the choice is dropped and the area filter stays unchanged.
		if (NetWorkUtils.isNetworkConnected()) {
			// The city name itself serves as the label and as the area value sent with the search.
			areaId = switchCity.getName();
			tvArea.setText(areaId);
			tvAreaBindTop.setText(areaId);

			tvArea.setTextColor(getResources().getColor(R.color.blue_title));
			tvAreaBindTop
					.setTextColor(getResources().getColor(R.color.blue_title));

			refreshData();
		}
	}
	
	/**
	 * Maps a shown faculty or sort name to its analytics event by comparing it with string
	 * resources. Names with no match send nothing.
	 */
	private void umengStatistic(String firstLevelFaculty) {
		if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_waike))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListWaike");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_neike))) { 
			UmengUtil.umengClick(this, "UMengEventTelDocListNeike");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_fuchanke))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListFuchanke");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_erke))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListErke");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_guke))) { 
			UmengUtil.umengClick(this, "UMengEventTelDocListGuke");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_xiaohua))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListXiaohua");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_huxi))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListHuxi");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_miniao))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListMiniao");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_shengzhi))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListShengzhi");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_neifenmi))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListNeifenmi");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_fengshimianyi))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListFengshimianyi");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_shenjing))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListShenjing");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_xinxueguan))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListXinxueguan");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_jingshenxinli))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListJingshenxinli");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_wuguan))) { 
			UmengUtil.umengClick(this, "UMengEventTelDocListWuguan");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_kouqiang))) { 
			UmengUtil.umengClick(this, "UMengEventTelDocListKouqiang");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_pifuxingbing))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListPifuxingbing");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_zhongliu))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListZhongliu");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_zhongyi))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListZhongyi");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_zhengxing))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListZhengxing");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_chuanranbing))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListChuanranbing");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.faculty_qita))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListQita");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.sort_three))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListRankingSanjia");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.sort_low_to_high))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListRankingPriceLtoH");
		} else if (TextUtils.equals(firstLevelFaculty, getString(R.string.sort_high_to_low))) {
			UmengUtil.umengClick(this, "UMengEventTelDocListRankingPriceHtoL");
		}
	}

	@Override
	public void onErrorRefresh() {
		// A retry from the error layout restarts from the initial state, reloading the sort
		// options, the banner and the first page.
		hiddenErrorView();
		initData();
	}

	@Override
	public View getErrorViewLayout() {
		return layoutError;
	}

	@Override
	public String getPageSource() {
		return "电话咨询--首页点击名医电话";
	}
}
