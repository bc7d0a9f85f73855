/*
 * Shows a paged list of doctors offering treatment packages, filtered by area, sort order and
 * faculty. The filter row appears twice: once inside the list header, and once as a pinned bar
 * (mFilterMenu) that onScroll shows after the header has scrolled past. Every filter change sets
 * mPagerID back to 0 and calls getListData, whose callback passes the response content to
 * dealListData to replace or append rows. loadMore asks for further pages until mPagerID reaches
 * mPagerCount. The three popup menus are built only while the network is connected, and the sort
 * menu only after getSortData returns its options; area and faculty choices come back through the
 * setArea, setFirstFaculty and setSecondFaculty callbacks.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.oralcavity.adapter.DiagnosePackageSortAdapter;
import com.selvotec.oralcavity.entity.DiagnosePackageListEntity;
import com.selvotec.biz.yizhen.bean.SortEntity;
import com.selvotec.oralcavity.item.DiagnosePackageListAdapter;
import com.selvotec.oralcavity.listener.IAreaSelectListener;
import com.selvotec.oralcavity.listener.IFacultyMenuLIstener;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TreatmentPackageListActivity extends BaseActivity implements ScrollMonitorListView.OnScrollChangedListener,
		ScrollMonitorListView.OnLoadMoreListener,
		AdapterView.OnItemClickListener,
		IAreaSelectListener,
		IFacultyMenuLIstener {

	/**
	 * FROM_ORAL hides the faculty filter in both rows and shows the header picture; FROM_TREATMENT
	 * is the default when the intent has no "from" extra.
	 */
	public static final int FROM_ORAL = 1;
	public static final int FROM_TREATMENT = 2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diagnose_package_list_layout;
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("诊疗套餐");
	}

	/**
	 * Filled by getSortData; it backs the sort menu adapter, and refresh_sort picks from it by the
	 * tapped position.
	 */
	private List<SortEntity.doctorSort> mSortData;
	/**
	 * Content of the latest successful list response, read by dealListData right after the
	 * callback stores it.
	 */
	private DiagnosePackageListEntity.ContentBean entity;
	/**
	 * Set to false when the first page holds zero or one doctor; loadMore then only ends the
	 * loading state.
	 */
	private boolean canLoadMore = true;
	// 列表
	@InjectView(R.id.listview)
	public ScrollMonitorListView mListView;
	// 过滤菜单栏
	@InjectView(R.id.ll_menu_bind_top)
	public LinearLayout mFilterMenu;
	// 当前页
	private int mPagerID;
	// 总页数
	private int mPagerCount;

	// 列表数据
	private List<DiagnosePackageListEntity.ContentBean.DoctorListBean> mList = new ArrayList<>();
	// 适配器
	private DiagnosePackageListAdapter mAdapter;

	// 全国名字
	private final static String ALL_AREA = "全国";

	// 选项 - 区域，排序，科室的下箭头
	@InjectView(R.id.iv_arrow_area)
	public ImageView mArrowArea;
	@InjectView(R.id.iv_arrow_sort)
	public ImageView mArrowSort;
	@InjectView(R.id.iv_arrow_facult)
	public ImageView mIvArrowFaculty;

	// 选项 - 排序
	@InjectView(R.id.tv_sort)
	public TextView mTvSort;
	// 选项 - 科室
	@InjectView(R.id.tv_facult)
	public TextView mTvFacult;
	// 选项 - 区域
	@InjectView(R.id.tv_area)
	public TextView mTvArea;

	// 结果筛选排序的关键字
	private String mSortID = "3";
	/**
	 * An empty string means no area filter; the labels then show ALL_AREA.
	 */
	private String mArea = "";
	public View mFooterView;
	private Dialog mDialog;
	private PopupWindow mSortMenu;
	private PopupWindow mDistrictMenu;
	private PopupWindow mDiseaseFacultyMenu;
	private String mFirstFaculty;
	/**
	 * Faculty ids default to empty strings and are sent unchanged in every list request.
	 */
	private String mFirstFacultyId = "";
	private String mSecondFaculty;
	private String mSecondFacultyId = "";
	private ListView mSortListView;
	private View mHeaderView;
	/**
	 * Scroll offset at which the header's filter row reaches the top; it stays 0 until the first
	 * scroll callback measures it.
	 */
	private int mHeaderHeight;
	public ImageView mArrowSortHeader;
	public ImageView mArrowAreaHeader;
	public TextView mTvSortHeader;
	public TextView mTvAreaHeader;
	public TextView mTvFacultHeader;
	public ImageView mArrowFacultHeader;
	/**
	 * Filter row inside the header; popups anchor to it whenever the pinned bar is not shown.
	 */
	private View mHeaderMenu;
	private int mFromPage;
	private View mEmptyView;

	@Override
	protected void onViewCreated(View view) {
		// Injection must come first, because initListView and the menu setup below use the
		// injected fields.
		ButterKnife.inject(this);
		// An extra replaces the empty default only when it is non-empty, so a missing or null id
		// stays "".
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("firstFacultyId"))) {
			mFirstFacultyId = getIntent().getStringExtra("firstFacultyId");
		}
		if (StringUtils.isNotEmpty(getIntent().getStringExtra("secondFacultyId"))) {
			mSecondFacultyId = getIntent().getStringExtra("secondFacultyId");
		}
		mFromPage = getIntent().getIntExtra("from", FROM_TREATMENT);
		if (mFromPage == FROM_ORAL) {
			findViewById(R.id.rl_select_facult).setVisibility(View.GONE);
		}
		initLoadingDialog();
		initListView();
		initAreaMenu();
		initFacultyMenu();
		// The first page is requested here only when neither faculty id was passed in; otherwise
		// this method makes no list request.
		if (StringUtils.isEmpty(mFirstFacultyId) && StringUtils.isEmpty(mSecondFacultyId)) {
			getListData();
		}
		getSortData();
	}

	/**
	 * mPagerID counts pages received and is incremented first, so a value of 1 marks a fresh load.
	 * For example, after a filter change it goes from 0 to 1 and the list is cleared; the next
	 * page takes it to 2 and appends.
	 */
	private void dealListData() {
		mPagerID++;
		if (mPagerID == 1) {
			mList.clear();
			// Zero rows turns off loading more and shows the footer and the empty view. One row
			// shows the footer with loading off. Two or more rows hide the footer and allow
			// loading more.
			if (entity.getDoctorList().size() == 0) {
				canLoadMore = false;
				showFooterView();
				showEmptyView();
			} else {
				hideEmptyView();
				if (entity.getDoctorList().size() == 1) {
					canLoadMore = false;
					showFooterView();
				} else {
					canLoadMore = true;
					hideFooterView();
				}
			}
		}
		// Total page count, parsed from the string in the response's page info; loadMore compares
		// it with mPagerID.
		mPagerCount = Integer.valueOf(entity.getPageInfo().getPages());
		mList.addAll(entity.getDoctorList());
		mAdapter.notifyDataSetChanged();
		// Ends the list's loading-more state, whether this page replaced the rows or was appended
		// to them.
		mListView.setLoadingMoreFinished();
		if (mPagerID == 1) {
			// A fresh first page scrolls back to the top, so a filter change never leaves the view
			// deep in stale rows.
			mListView.setSelection(0);
		}
	}

	private void initLoadingDialog() {
		mDialog = DialogUtils.getWaitDialog(this);
	}

	private void initListView() {
		// The header carries the picture, the empty-result view and the duplicate filter row.
		mHeaderView = View.inflate(this, R.layout.header_diagnose_package_list, null);
		mEmptyView = mHeaderView.findViewById(R.id.layout_empty_header);
		if (mFromPage == FROM_ORAL) {
			mHeaderView.findViewById(R.id.iv_header_pic).setVisibility(View.VISIBLE);
			mHeaderView.findViewById(R.id.rl_select_facult_header).setVisibility(View.GONE);
			mHeaderView.findViewById(R.id.iv_select_facult_header).setVisibility(View.GONE);
		}
		// Header row taps do the same as the pinned bar: scroll so the filter row reaches the top,
		// then toggle the menu.
		mHeaderView.findViewById(R.id.rl_select_sort_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToLisTop();
				openSortMenu();
			}
		});
		mHeaderView.findViewById(R.id.rl_select_facult_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToLisTop();
				openFacultyMenu();
			}
		});
		mHeaderView.findViewById(R.id.rl_select_area_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToLisTop();
				openAreaMenu();
			}
		});
		mHeaderMenu = mHeaderView.findViewById(R.id.ll_menu_header);
		mArrowSortHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_area_header);
		mHeaderView.getViewTreeObserver()
				.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {
						// Measured once, at the first scroll callback, when layout sizes are
						// known. Example: a 600 px header with a 100 px menu row gives 500.
						if (mHeaderHeight == 0) {
							mHeaderHeight = mHeaderView.getHeight() - mHeaderMenu.getHeight();
						}
					}

				});
		mTvSortHeader = (TextView) mHeaderView.findViewById(R.id.tv_sort_header);
		mArrowSortHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_sort_header);
		mTvAreaHeader = (TextView) mHeaderView.findViewById(R.id.tv_area_header);
		mArrowAreaHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_area_header);
		mTvFacultHeader = (TextView) mHeaderView.findViewById(R.id.tv_facult_header);
		mArrowFacultHeader = (ImageView) mHeaderView.findViewById(R.id.iv_arrow_facult_header);

		// The header takes list position 0, which onItemClick offsets by one; it is added before
		// setAdapter, as older ListView versions require.
		mListView.addHeaderView(mHeaderView);
		View fView = View.inflate(this, R.layout.layout_packagelist_footer, null);
		mFooterView = fView.findViewById(R.id.foot_view);
		mListView.addFooterView(fView);
		// The footer stays hidden until dealListData decides from the first page's size.
		mFooterView.setVisibility(View.GONE);
		mAdapter = new DiagnosePackageListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollChangedListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * Requests page mPagerID + 1 with ten rows and the current filters, showing the wait dialog
	 * meanwhile. Example: right after a reset, mPagerID is 0, so nowPage is "1".
	 */
	private void getListData() {
		mDialog.show();
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("registration_getDoctorListByScreen4RegistrPackage");
		builder.put("firstFacultyId", mFirstFacultyId)
				.put("secondFacultyId", mSecondFacultyId)
				.put("sort", mSortID)
				.put("nowPage", mPagerID + 1 + "")
				.put("area", mArea)
				.put("pageSize", "10");
		builder.clazz(DiagnosePackageListEntity.class);
		builder.callback(new RequestCallback() {

			@Override
			public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
				// The dialog closes before any checks, so it also closes on a null or failed
				// response.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				if (entity == null) {
					return;
				}
				switch (entity.errorCode) {
					case 0:
						// The response content is kept in the field that dealListData reads.
						TreatmentPackageListActivity.this.entity = ((DiagnosePackageListEntity) entity).getContent();
						if (TreatmentPackageListActivity.this.entity == null) {
							ToastUtil.longShow("解析错误");
							return;
						}
						dealListData();
						break;
					default:
						// A non-zero error code shows the server message and leaves the list as it
						// is.
						ToastUtil.longShow(entity.msg);
				}
			}
		});
		builder.request();
	}

	private void showFooterView() {
		if (mFooterView != null) {
			mFooterView.setVisibility(View.VISIBLE);
		}
	}

	private void hideFooterView() {
		if (mFooterView != null) {
			mFooterView.setVisibility(View.GONE);
		}
	}

	private void showEmptyView() {
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	private void hideEmptyView() {
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches the sort options once. initSortMenu runs only on success, so mSortMenu stays null
	 * until then.
	 */
	private void getSortData() {
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("registration_getSortListInfo4RegistrPackage");
		builder.clazz(SortEntity.class);
		builder.callback(new RequestCallback() {

			@Override
			public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
				if (entity == null) {
					ToastUtil.longShow("解析错误");
					return;
				}
				switch (entity.errorCode) {
					case 0:
						if (((SortEntity) entity).content == null) {
							ToastUtil.longShow("解析错误");
							return;
						}
						mSortData = ((SortEntity) entity).content.sortInfo;
						initSortMenu();
						break;
					default:
						ToastUtil.longShow(entity.msg);
				}
			}
		});
		builder.request();
	}

	/**
	 * Closes the sort menu, shows the chosen name, and reloads from page 1 with sort.value as the
	 * new sort key. Names longer than five characters are cut to four plus "...", so "abcdef"
	 * becomes "abcd...".
	 */
	public void refresh_sort(SortEntity.doctorSort sort) {
		mSortMenu.dismiss();
		mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
		mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
		if (!TextUtils.isEmpty(sort.showName)) {
			String sortName = sort.showName;
			if (sortName.length() > 5) {
				String shortName = sortName.substring(0, 4) + "...";
				mTvSort.setText(shortName);
				mTvSortHeader.setText(shortName);
			} else {
				mTvSort.setText(sortName);
				mTvSortHeader.setText(sortName);
			}
		}
		mSortID = sort.value;
		mPagerID = 0;
		getListData();
	}

	/**
	 * Scrolls just far enough for the header's filter row to reach the top, so the pinned bar
	 * takes over. Example: with mHeaderHeight 500 and a current scroll of 200, it scrolls by 300;
	 * at 500 or beyond it does nothing.
	 */
	private void scrollToLisTop() {
		int curScrollY = mListView.getScrollV();
		if ((mHeaderHeight - curScrollY) > 0) {
			mListView.smoothScrollBy(mHeaderHeight - curScrollY, 0);
		}
	}

	private void initAreaMenu() {
		// Without a connection no menu is built and mDistrictMenu stays null; showAreaMenu tries
		// again on the next tap.
		if (NetWorkUtils.isNetworkConnected()) {
			View menuDistrict = View.inflate(this, R.layout.biz_privatehospital_menu_area, null);
			View vAlphaArea = menuDistrict.findViewById(R.id.v_alpha_area);
			// A touch on the backdrop closes the menu; returning false leaves the event
			// unconsumed.
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
						mDistrictMenu.dismiss();
					}
					return false;
				}
			});
			mDistrictMenu = new SupportPopupWindow(menuDistrict, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Any dismissal resets both arrows and colours and rewrites both area labels from
			// mArea.
			mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_down);
					mArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
					mTvArea.setTextColor(getResources().getColor(R.color.common_g2));
					mTvAreaHeader.setTextColor(getResources().getColor(R.color.common_g2));
					// Every dismissal shows the active area, or ALL_AREA when none is chosen.
					String areaText = TextUtils.isEmpty(mArea) ? ALL_AREA : mArea;
					mTvArea.setText(areaText);
					mTvAreaHeader.setText(areaText);
				}
			});
		}
	}

	private void initFacultyMenu() {
		if (NetWorkUtils.isNetworkConnected()) {
			View menuDiseaseFaculty = View.inflate(this, R.layout.biz_privatehospital_menu_faculty, null);
			View vAlphaArea = menuDiseaseFaculty.findViewById(R.id.v_alpha_area);
			// The faculty menu content lives in a fragment declared in the menu layout just inflated.
			FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getSupportFragmentManager().findFragmentById(R.id.f_menu_faculty_department);
			// Passes the area as it is at build time; later changes to mArea are not forwarded
			// from here.
			facultyMenuFragment.setArea(mArea);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
						mDiseaseFacultyMenu.dismiss();
					}
					return false;
				}
			});
			mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					mIvArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
					mArrowFacultHeader.setBackgroundResource(R.drawable.biz_arrow_down);
					mTvFacult.setTextColor(getResources().getColor(R.color.common_g2));
					mTvFacultHeader.setTextColor(getResources().getColor(R.color.common_g2));
				}
			});
		}
	}

	/**
	 * Builds the menu lazily, then shows it 100 ms later through a new Handler. It drops down from
	 * the pinned bar when that bar is visible, otherwise from the header row, and both faculty
	 * arrows flip up.
	 */
	public void showDiseaseFacultyMenu() {
		if (mDiseaseFacultyMenu == null) {
			initFacultyMenu();
		}
		if (mDiseaseFacultyMenu != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mDiseaseFacultyMenu.setFocusable(true);
					mDiseaseFacultyMenu.setOutsideTouchable(true);
					mDiseaseFacultyMenu.showAsDropDown(mFilterMenu.isShown() ? mFilterMenu : mHeaderMenu, 0, 0);
					mArrowFacultHeader.setBackgroundResource(R.drawable.biz_arrow_up);
					mIvArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_up);
				}
			}, 100);
		}
	}

	@Override
	public String getFirstFacultyId() {
		return mFirstFacultyId;
	}

	@Override
	public String getSecondFacultyId() {
		return mSecondFacultyId;
	}

	@Override
	public void setFirstFaculty(String firstFaculty, String firstFacultId) {
		mFirstFacultyId = firstFacultId;
		mFirstFaculty = firstFaculty;
	}

	@Override
	public void setSecondFaculty(String secondFaculty, String secondFacultyId) {
		// Closes the menu, stores the second level and hands off to setFaculty, which relabels and
		// reloads.
		if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
			mDiseaseFacultyMenu.dismiss();
		}
		mArrowFacultHeader.setBackgroundResource(R.drawable.biz_arrow_down);
		mIvArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
		mSecondFaculty = secondFaculty;
		mSecondFacultyId = secondFacultyId;
		setFaculty();
	}

	/**
	 * Toggles the menu: closes it if it is showing, otherwise highlights both faculty labels and
	 * opens it.
	 */
	private void openFacultyMenu() {
		if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
			mIvArrowFaculty.setBackgroundResource(R.drawable.biz_arrow_down);
			mArrowFacultHeader.setBackgroundResource(R.drawable.biz_arrow_down);
			mDiseaseFacultyMenu.dismiss();
		} else {
			mTvFacult.setTextColor(getResources().getColor(R.color.blue_title));
			mTvFacultHeader.setTextColor(getResources().getColor(R.color.blue_title));
			showDiseaseFacultyMenu();
		}
	}

	/**
	 * Label priority is the second-level name, then the first-level name, then the text for all
	 * faculties when both ids are empty.
	 */
	private void setFaculty() {
		String faculty;

		if (TextUtils.isEmpty(mSecondFacultyId)) {
			if (TextUtils.isEmpty(mFirstFacultyId)) {
				faculty = "全部科室";
			} else {
				faculty = mFirstFaculty;
			}
		} else {
			faculty = mSecondFaculty;
		}
		// The pinned label is cut to four characters plus "...", while the header label keeps the
		// full name; the list then reloads from page 1.
		mTvFacult.setText(faculty.length() > 4 ? faculty.substring(0, 4) + "..." : faculty);
		mTvFacultHeader.setText(faculty);
		mPagerID = 0;
		getListData();
	}

	private void initSortMenu() {
		if (NetWorkUtils.isNetworkConnected()) {
			View menuSort = View.inflate(this, R.layout.biz_menu_sort, null);
			mSortListView = (ListView) menuSort.findViewById(R.id.f_menu_sort);
			// The adapter is built from mSortData, so the menu needs a successful getSortData
			// first.
			mSortListView.setAdapter(new DiagnosePackageSortAdapter(this, mSortData));
			View vAlphaArea = menuSort.findViewById(R.id.v_alpha_area_sort);
			vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mSortMenu != null && mSortMenu.isShowing()) {
						mSortMenu.dismiss();
					}
					return false;
				}
			});
			mSortMenu = new SupportPopupWindow(menuSort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
					mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
					mTvSort.setTextColor(getResources().getColor(R.color.common_g2));
					mTvSortHeader.setTextColor(getResources().getColor(R.color.common_g2));
				}
			});
			mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The sort list has no header, so the tapped position indexes mSortData
					// directly.
					refresh_sort(mSortData.get(position));
				}
			});
		}
	}

	/**
	 * Works like showDiseaseFacultyMenu and also sets a transparent background before showing the
	 * menu.
	 */
	public void showSortMenu() {
		if (mSortMenu == null) {
			initSortMenu();
		}
		if (mSortMenu != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mSortMenu.setFocusable(true);
					mSortMenu.setOutsideTouchable(true);
					mSortMenu.setBackgroundDrawable(new ColorDrawable(0));
					mSortMenu.showAsDropDown(mFilterMenu.isShown() ? mFilterMenu : mHeaderMenu, 0, 0);
					mArrowSort.setBackgroundResource(R.drawable.biz_arrow_up);
					mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_up);
				}
			}, 100);
		}
	}

	/**
	 * Toggles the area menu: closes it if it is showing, otherwise highlights both area labels and
	 * opens it.
	 */
	private void openAreaMenu() {
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_down);
			mArrowArea.setBackgroundResource(R.drawable.biz_arrow_down);
			mDistrictMenu.dismiss();
		} else {
			mTvArea.setTextColor(getResources().getColor(R.color.blue_title));
			mTvAreaHeader.setTextColor(getResources().getColor(R.color.blue_title));
			showAreaMenu();
		}
	}

	public void showAreaMenu() {
		if (mDistrictMenu == null) {
			initAreaMenu();
		}
		if (mDistrictMenu != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mDistrictMenu.setFocusable(true);
					mDistrictMenu.setOutsideTouchable(true);
					mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
					mDistrictMenu.showAsDropDown(mFilterMenu.isShown() ? mFilterMenu : mHeaderMenu, 0, 0);
					mArrowAreaHeader.setBackgroundResource(R.drawable.biz_arrow_up);
					mArrowArea.setBackgroundResource(R.drawable.biz_arrow_up);
				}
			}, 100);
		}
	}

	private void openSortMenu() {
		if (mSortMenu != null && mSortMenu.isShowing()) {
			mArrowSort.setBackgroundResource(R.drawable.biz_arrow_down);
			mArrowSortHeader.setBackgroundResource(R.drawable.biz_arrow_down);
			mSortMenu.dismiss();
		} else {
			mTvSort.setTextColor(getResources().getColor(R.color.blue_title));
			mTvSortHeader.setTextColor(getResources().getColor(R.color.blue_title));
			showSortMenu();
		}
	}

	/**
	 * Launches this screen with request code 0 and the given faculty ids and source page.
	 */
	public static void startActivityForResult(Activity activity, String firstFacultyId, String secondFacultyId, int from) {
		Intent intent = new Intent(activity, TreatmentPackageListActivity.class);
		intent.putExtra("firstFacultyId", firstFacultyId);
		intent.putExtra("secondFacultyId", secondFacultyId);
		intent.putExtra("from", from);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onScroll(int scrollY) {
		// The pinned bar appears once the scroll reaches mHeaderHeight. While mHeaderHeight is
		// still 0, any positive scroll shows it.
		if ((scrollY > 0) && (scrollY >= mHeaderHeight)) {
			mFilterMenu.setVisibility(View.VISIBLE);
		} else {
			mFilterMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles taps on the pinned bar's three rows, mirroring the header row listeners.
	 */
	@OnClick({R.id.rl_select_area, R.id.rl_select_sort, R.id.rl_select_facult})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_select_area: // 点击区域的筛选
				scrollToLisTop();
				openAreaMenu();
				break;
			case R.id.rl_select_sort: // 点击排序的筛选
				scrollToLisTop();
				openSortMenu();
				break;
			case R.id.rl_select_facult: // 点击科室的筛选
				scrollToLisTop();
				openFacultyMenu();
				break;
		}
	}

	@Override
	public void loadMore() {
		// The footer stays visible only on page 1 when dealListData showed it for an empty or
		// single-row result; otherwise it is hidden.
		if (!(mPagerID == 1 && mFooterView.getVisibility() == View.VISIBLE)) {
			mFooterView.setVisibility(View.GONE);
		}

		if (!canLoadMore) {
			mListView.setLoadingMoreFinished();
		} else {
			if (NetWorkUtils.checkNetWork()) {
				// Equal counts mean every page has arrived. For example, with three pages the
				// third load sets mPagerID to 3 and the next loadMore stops here.
				if (mPagerID == mPagerCount) {//如果请求的当前页等于总页数，提示没更多数据。
					// 这个提示有可能是第一次没数据
					ToastUtil.longShow(getString(R.string.no_more_data));
					mListView.setLoadingMoreFinished();
					hideFooterView();
				} else {
					//如果请求的当前页小于总页数，请求下一页数据
					getListData();
				}
			} else {
				mListView.setLoadingMoreFinished();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts the header row. The footer's position falls outside mList and is ignored, as
		// is the header.
		position = position - 1;
		if (position >= 0 && position < mList.size()) {
			UmengUtil.umengClick(this, "zhenliaobao_list_doctor");
			DiagnosePackageListEntity.ContentBean.DoctorListBean bean = mList.get(position);
			ServiceListActivity.startActivity(this, bean.getDoctorId(), "", "", "", "", "", "", "oral");
		}
	}

	@Override
	public void setArea(String area, boolean isRefresh) {
		// Closes the area menu and stores the area, which may be empty. Both labels then show it,
		// or ALL_AREA when it is empty, and the list reloads from page 1.
		if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
			mDistrictMenu.dismiss();
		}
		mArea = area;
		if (!TextUtils.isEmpty(area)) {
			mTvArea.setText(area);
			mTvAreaHeader.setText(area);
		} else {
			mTvArea.setText(ALL_AREA);
			mTvAreaHeader.setText(ALL_AREA);
		}
		mPagerID = 0;
		getListData();
	}
}
