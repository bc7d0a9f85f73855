/*
 * Shows the doctors of one hospital faculty as a paged list and lets the user narrow it with a
 * service-type popup and an advanced-filter popup. init reads the faculty id from the activity's
 * intent and requests page 1. GetDoctorListAPI builds each request from the shared params map and
 * currentPagerId, and its callbacks install the adapter, append later pages or show an empty list.
 * Picking a filter runs refreshByFilter, which rebuilds params, resets the page counter and
 * requests page 1 again with isSelectFresh set. The fragment casts its activity to
 * SectionDetailActivity for the shadow, the wait dialog and data-status notifications.
 */
package com.selvotec.ptt.section;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.consulting.hospitalmessage.DieaseEmptyAdapter;
import com.selvotec.ptt.consulting.hospitalmessage.component.FilterView;
import com.selvotec.ptt.consulting.hospitalmessage.component.PopupWindowManager;
import com.selvotec.ptt.consulting.hospitalmessage.component.ServiceTypeView;
import com.selvotec.ptt.consulting.hospitalmessage.util.FilterUtil;
import com.selvotec.ptt.search.adapter.ItemDoctorLayoutAdapter;
import com.selvotec.ptt.section.SectionDoctorListEntity.SectionDoctorInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;

public class SectionDoctorListFragment extends AbsBaseFragment implements
		AbsListView.OnScrollListener, RefreshListView.OnRefreshListener,View.OnTouchListener {

	/**
	 * Means no service type has been picked yet; changeFilterUI compares currentServiceTypeId
	 * against this value and against radio-button ids.
	 */
	private static final int DEFAULT_SERVICE_TYPE = 0;

	@InjectView(R.id.mylistview)
	public RefreshListView listView;// 科室医生ListView

	/** 筛选区域 */
	@InjectView(R.id.rl_bottom)
	RelativeLayout filterLayout;
	@InjectView(R.id.rl_service_type)
	RelativeLayout rlServiceType;
	@InjectView(R.id.tv_service_type)
	TextView tvServiceType;
	@InjectView(R.id.iv_service_type)
	ImageView ivServiceType;
	@InjectView(R.id.rl_filter)
	RelativeLayout rlFilter;
	@InjectView(R.id.tv_filter)
	TextView tvFilter;
	@InjectView(R.id.iv_filter)
	ImageView ivFilter;

	/**
	 * Filter conditions read by GetDoctorListAPI's constructor; the keys doctor_time, doctor_grade
	 * and service_type map to request fields, and a missing key sends an empty string.
	 */
	private Map<String,String> params;
	private SectionDoctorListEntity mEntity;
	private DoctorListAdapter adapter;
	private String hospitalFacultyId;
	/**
	 * Number of pages loaded so far; the next request asks for currentPagerId + 1, onSuccess
	 * increments it, and refreshByCondition resets it to 0.
	 */
	private int currentPagerId;
	/**
	 * True while a filter-driven reload of page 1 is in flight; onSuccess and onError use it to
	 * replace the list rather than build it for the first time, and then clear it.
	 */
	private boolean isSelectFresh = false;
	private View mHeader;// 大的header;
	/**
	 * List state checked by item clicks and scroll forwarding; it is set by the request callbacks,
	 * separately from setFragmentStatus.
	 */
	private int currentFragmentStatus;
	/**
	 * Set by onTouch from the latest move relative to mDownY and consumed by onScrollStateChanged.
	 */
	private boolean isMoveUp = false;
	private float mDownY;
	private OnListViewScrollListener listener;
	private PopupWindowManager mPopupWindowManager;
	/** 是否由用户操作（点击等）导致popupWindow的dismiss，或者rollback(不可选后) */
	private boolean isFromUser;
	/** 记录这次选择的servicetype（在布局中选） */
	private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;

	/**
	 * Runs on every popup dismissal. The two listeners below set isFromUser before they dismiss,
	 * so here the flag is only consumed; any other dismissal, such as a tap outside, rolls the
	 * popup's selection back.
	 */
	private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			setShadow(false);
			if (isFromUser) {
				isFromUser = false;
			} else {
				mPopupWindowManager.rollBack();
			}

		}
	};

	private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {

		@Override
		public void onUmengClick() {
		}

		@Override
		public void onServiceTypeClick(int checkedId) {
			// Set before dismiss so that onDismissListener does not roll back; without a network
			// the selection is rolled back explicitly instead.
			isFromUser = true;
			mPopupWindowManager.dismiss();
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
				mPopupWindowManager.rollBack();
				return;
			}

			currentServiceTypeId = checkedId;
			// 提示选择类型
			FilterUtil.changeServiceTypeText(tvServiceType, checkedId);
			// 设置控件为高亮
			FilterUtil.setWidgetToHighLight(getActivity(), tvServiceType,
					ivServiceType);
			// 设置高级筛选非高亮
			FilterUtil.setWidgetToDefault(getActivity(), tvFilter, ivFilter);
			// Resets the advanced filter view to its defaults before params are rebuilt from it.
			mPopupWindowManager.changeFilterViewToDefault();
			// 根据筛选条件，重新刷新列表
			refreshByFilter();
		}
	};

	private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {

		@Override
		public void dealUmengClick() {
			UmengUtil.umengClick(getActivity(),"hospital_departmentpage_dorctorlistscreenareaclick");
		}

		@Override
		public void dealCompleteClick(Map<String, String> params) {
			// Same order as in onServiceTypeClick: mark the dismissal as user-driven, dismiss,
			// then check the network.
			isFromUser = true;
			mPopupWindowManager.dismiss();
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
				mPopupWindowManager.rollBack();
				return;
			}
			// 设置控件为高亮
			FilterUtil.setWidgetToHighLight(getActivity(), tvFilter, ivFilter);
			// 根据筛选条件，重新刷新列表
			refreshByFilter();
		}
	};

	/**
	 * Each container creates the popup manager on first use, shows its popup anchored to
	 * filterLayout and greys the activity. The filter branch also adapts the filter popup to the
	 * current service type.
	 */
	@OnClick({ R.id.rl_service_type, R.id.rl_filter })
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.rl_service_type:
			generatePopupWindowManager();
			mPopupWindowManager.showServiceTypeView(serviceTypeListener,
					filterLayout);
			setShadow(true);
			break;
		case R.id.rl_filter:
			UmengUtil.umengClick(getActivity(),"hospital_departmentpage_dorctorlistscreenbuttonclick");
			generatePopupWindowManager();
			mPopupWindowManager.showFilterView(onWidgetClickListener,
					filterLayout);
			changeFilterUI();
			setShadow(true);
			break;
		}
	}

	/**
	 * Creates the manager once and registers onDismissListener on it; later calls reuse it, so
	 * popup state persists between openings.
	 */
	private void generatePopupWindowManager() {
		if (mPopupWindowManager == null) {
			mPopupWindowManager = new PopupWindowManager(getActivity());
			mPopupWindowManager.initPopupWindow(onDismissListener);
		}
	}

	/**
	 * Params must be rebuilt before the request is made, since GetDoctorListAPI's constructor
	 * reads them.
	 */
	private void refreshByFilter() {
		// 获取条件
		generateParams();
		// 刷新列表
		refreshByCondition();
	}

	/** 获取筛选条件 */
	private void generateParams() {
		// 高级筛选的参数
		params = mPopupWindowManager.getFilterViewParams();
		// A null filter result becomes an empty map, so the service type can still be added and
		// the request builder can call containsKey on it.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// 检查分诊选择类型，若有添加参数
		String serviceType = mPopupWindowManager.getServiceTypeParams();
		if (serviceType != null) {
			params.put("service_type", serviceType);
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View content) {
		// Injection comes first because the later steps and the request callbacks use the bound
		// views.
		ButterKnife.inject(this, content);
		// FRAGMENT_STATUS_SUCCESS is the same status the list gets after a non-empty load, and FRAGMENT_STATUS_ERROR is set when
		// there is no network.
		this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// The faculty id from the hosting activity's intent is sent with every page request.
		hospitalFacultyId = getActivity().getIntent().getStringExtra(
				"hospitalFacultyId");
		// Starts with no conditions, so the first request sends empty filter fields.
		params=new HashMap<String, String>();
		
		getDoctorListData();
	}
	

	/**
	 * Without a network this only shows a toast and sets the error status; otherwise it queues a
	 * request for page currentPagerId + 1, whose callbacks update the list.
	 */
	public void getDoctorListData() {
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorListAPI(SectionDoctorListFragment.this, hospitalFacultyId));
		}
	}
	/**
	 * Called once the first non-empty page is stored in mEntity. It wires this fragment as the
	 * refresh, scroll and touch listener and builds the adapter over mEntity's content list, so
	 * pages appended to that list later appear after notifyDataSetChanged.
	 */
	public void initListView() {
		listView.setOnRefreshListener(SectionDoctorListFragment.this);
		listView.setOnScrollListener(SectionDoctorListFragment.this);
		listView.setOnTouchListener(SectionDoctorListFragment.this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// FRAGMENT_STATUS_EMPTY is set when the list shows the empty adapter, whose rows are not doctors.
				if(currentFragmentStatus==FRAGMENT_STATUS_EMPTY){
					return;
				}
				// Row positions count the header as 0, so doctor i sits at position i + 1; for
				// example, position 1 opens content.get(0).
				if(mEntity==null||mEntity.getContent()==null||position>mEntity.getContent().size()){
					return;
				}
				if(position<=0){
					return;
				}
				UmengUtil.umengClick(getActivity(),"departmentpage_doctorlistareaclick");
				DoctorHomeActivity.startActivity(getActivity(),mEntity.getContent().get(position-1).getDoctorId(),
						mEntity.getContent().get(position-1).getName());
			}
		});
		// The header must be added before setAdapter for it to appear in the list; an empty first
		// page has already added it.
		if (mHeader != null && listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(mHeader);
		}
		adapter = new DoctorListAdapter(mEntity.getContent());
		listView.setAdapter(adapter);
	}

	/**
	 * Wraps the list it is given rather than a copy, and binds each row through a new
	 * SectionDoctorListItem.
	 */
	class DoctorListAdapter extends BaseAdapter {
		private List<SectionDoctorInfo> list;

		public DoctorListAdapter(List<SectionDoctorInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public AbsAdapterItem getAbsAdapterItem(int position) {
			return new SectionDoctorListItem();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AbsAdapterItem item = getAbsAdapterItem(position);
			// A recycled row is reused only if it carries the tag set below; any other view is
			// replaced by a fresh inflation.
			if (convertView == null
					|| !"SectionDoctorListItem".equals(convertView.getTag())) {
				convertView = LayoutInflater.from(getContext()).inflate(
						item.getItemLayout(), null, false);
				convertView.setTag("SectionDoctorListItem");
			}
			// init runs on every call, so each bind wraps the row in a new
			// ItemDoctorLayoutAdapter.
			item.init(convertView);
			item.bindData(list.get(position));
			return convertView;
		}
	}

	class SectionDoctorListItem extends
			AbsAdapterItem<SectionDoctorInfo> {
		private String RANK_TYPE_DOCTOR = "0";
		ItemDoctorLayoutAdapter mItemDoctorLayoutAdapter;

		@Override
		public int getItemLayout() {
			return R.layout.ptt_item_doctor_list;
		}

		@Override
		public void init(View view) {
			mItemDoctorLayoutAdapter = new ItemDoctorLayoutAdapter(view,
					"UmengeventTelonDepart","综合");
		}

		@Override
		public void bindData(SectionDoctorInfo sectionDoctorInfo) {
			// A null entry shows a toast and leaves the row showing whatever it showed before.
			if (sectionDoctorInfo == null) {
				ToastUtil.shortShow("数据有误");
				return;
			}
			setDoctorLayout(sectionDoctorInfo);
		}

		private void setDoctorLayout(SectionDoctorInfo sectionDoctorInfo) {
			mItemDoctorLayoutAdapter.setServiceStarShow(sectionDoctorInfo.isServiceStar);
			mItemDoctorLayoutAdapter.setDoctorLogo(sectionDoctorInfo
					.getLogoUrl());
			mItemDoctorLayoutAdapter
					.setDoctorName(sectionDoctorInfo.getName());
			mItemDoctorLayoutAdapter.setDoctorGrade(sectionDoctorInfo
					.getFullGrade());
			mItemDoctorLayoutAdapter
					.setDoctorHospital(sectionDoctorInfo
							.getHospitalFacultyFullName());
			mItemDoctorLayoutAdapter.setDoctorSpecialize(sectionDoctorInfo
					.getSpecialize());
			mItemDoctorLayoutAdapter
					.setDoctorResentReplay(sectionDoctorInfo
							.getCasePostCount2Week());
			mItemDoctorLayoutAdapter.hasBookingVisible(sectionDoctorInfo
					.getIsBookingOpened(), sectionDoctorInfo
					.getIsOpenConsultation());
			mItemDoctorLayoutAdapter.hasCaseVisible(
					sectionDoctorInfo.getIsCaseOpened(),
					sectionDoctorInfo.getIsPhoneOpened());
			mItemDoctorLayoutAdapter
					.setRating(sectionDoctorInfo.getRecommendStatus(),
							sectionDoctorInfo.getRecommendIndex());
			mItemDoctorLayoutAdapter.setRankShow(Integer
					.valueOf(sectionDoctorInfo.getStatus4RankShow()));
			mItemDoctorLayoutAdapter.setAttitude(sectionDoctorInfo
					.getAttitude());
			mItemDoctorLayoutAdapter.setEffect(sectionDoctorInfo
					.getEffect());
			mItemDoctorLayoutAdapter.setVoteCount(
					sectionDoctorInfo.getVoteCnt(),
					sectionDoctorInfo.getVoteCntIn2Years(),
					sectionDoctorInfo.getRankType());
			mItemDoctorLayoutAdapter.setOnlinePhoneClick(sectionDoctorInfo
					.isPhoneOnline(), sectionDoctorInfo.getSpaceId());
		}
	}

	/**
	 * Reads the fragment's params and page counter when it is constructed, then reports back
	 * through onSuccess or onError.
	 */
	class GetDoctorListAPI extends
			AbsAPIRequestNew<SectionDoctorListFragment, SectionDoctorListEntity> {
		private int pageId = 0;

		public GetDoctorListAPI(
				SectionDoctorListFragment reference, String hospitalFacultyId) {
			super(reference);
			// Example: after two loaded pages currentPagerId is 2, so this request asks for page
			// 3.
			pageId = currentPagerId + 1;
			putParams("doctorScheduleArr", params.containsKey("doctor_time")?params.get("doctor_time"):"");
			putParams("doctorGrade", params.containsKey("doctor_grade")?params.get("doctor_grade"):"");
			putParams("serviceArr", params.containsKey("service_type")?params.get("service_type"):"");
			putParams("hospitalFacultyId", hospitalFacultyId);
			putParams("pageId", "" + pageId);
			putParams("pageSize", "10");
			// The user id is sent only when it is positive; otherwise an empty string is sent.
			putParams("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "");
		}

		@Override
		public Class<SectionDoctorListEntity> getClazz() {
			return SectionDoctorListEntity.class;
		}

		@Override
		public String getApi() {
			return "hospital_getDoctorListByHospitalFacultyV2";
		}

		@Override
		public void onSuccess(SectionDoctorListFragment reference,
				SectionDoctorListEntity response) {
			// Incremented before the checks, so a first-page result is recognised by
			// currentPagerId == 1, and a later page with no content still advances the counter.
			currentPagerId++;
			// Empty first page: show the empty adapter. The header is added only on the initial
			// load, because a filter reload follows an earlier load that already added it.
			if (currentPagerId == 1
					&& (response == null || response.getContent() == null)) {
				reference.currentFragmentStatus = FRAGMENT_STATUS_EMPTY;
				listView.setOnScrollListener(reference);
				if (!isSelectFresh) {
					listView.addHeaderView(mHeader);
				}
				DieaseEmptyAdapter emptyAdapter = new DieaseEmptyAdapter(
						HelperFactory.getInstance().getContext());
				listView.setAdapter(emptyAdapter);
				reference.notifyActivityGetDataStatus();
			} else {
				reference.currentFragmentStatus = FRAGMENT_STATUS_SUCCESS;
				if (currentPagerId == 1 && !isSelectFresh) {
					reference.mEntity = response;
					reference.initListView();
				} else if (currentPagerId == 1 && isSelectFresh) {
					isSelectFresh = false;
					reference.mEntity = response;
					if (reference.adapter == null) {
						reference.initListView();
					} else {
						reference.adapter = new DoctorListAdapter(
								reference.mEntity.getContent());
						reference.listView.setAdapter(reference.adapter);
					}
				} else {
					// A later page with no content means there is nothing more to load, so the
					// list's loading state is finished and nothing is appended.
					if (response.getContent() == null) {
						ToastUtil.shortShow(R.string.no_more_data);
						reference.listView.onfinish();
						return;
					}
					// Appends to the same list the adapter wraps, which the notifyDataSetChanged
					// below then shows.
					reference.mEntity.getContent().addAll(
							response.getContent());
					reference.listView.onfinish();
				}
				reference.adapter.notifyDataSetChanged();
				reference.notifyActivityGetDataStatus();
			}
		}

		@Override
		public void onError(SectionDoctorListFragment reference, int errorCode,
				String errorMessage) {
			ToastUtil.shortShow(errorMessage);
			reference.notifyActivityGetDataStatus();
			// A counter above 0 means at least one page had already loaded, so this failure was a
			// load-more and the list's loading state is finished.
			if (currentPagerId > 0) {
				reference.listView.onfinish();
			}
			// A failed filter reload (counter reset to 0) empties the shown list instead of
			// keeping the old results.
			if (currentPagerId == 0 && isSelectFresh) {
				reference.currentFragmentStatus = FRAGMENT_STATUS_EMPTY;// 筛选条件后，如果没数据请不到时，显示空界面
				isSelectFresh = false;
				// 列表未加载过数据时，空界面已在显示
				if (reference.mEntity != null && reference.mEntity.getContent() != null) {
					reference.mEntity.getContent().clear();
					reference.adapter = new DoctorListAdapter(
							reference.mEntity.getContent());
					reference.listView.setAdapter(reference.adapter);
				}
			}
		}
	}

	/**
	 * 调用这个方法来刷新列表
	 */
	public void refreshByCondition() {
		// Resetting the counter to 0 makes the next request ask for page 1, and isSelectFresh
		// makes onSuccess treat the result as a replacement.
		isSelectFresh = true;
		currentPagerId = 0;
		((SectionDetailActivity) getActivity()).showWaitDialog();
		getDoctorListData();
	}

	/**
	 * 切换掉界面
	 */
	public void notifyActivityGetDataStatus() {
		// Skips the notification once the fragment is detached and getActivity returns null.
		if (getActivity() != null) {
			((SectionDetailActivity) getActivity()).notifyActivityGetDataStatus();
		}
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	@Override
	protected int getContentLayout() {
		return R.layout.layout_listview_temp;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Forwards the scroll state to the list itself only right after an upward drag and only
		// while doctors are shown; clearing isMoveUp limits this to one forward per drag.
		if (isMoveUp && currentFragmentStatus != FRAGMENT_STATUS_EMPTY) {
			isMoveUp = false;
			((RefreshListView) view).onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a press at y=500 followed by a move to y=420 gives 80 > 0, so it counts as
			// an upward drag.
			isMoveUp = mDownY - event.getY() > 0;
			break;
		}
		// Returns false so the list still handles the touch itself.
		return false;
	}

	@TargetApi(21)
	public void scrollTo(int value) {
		// Position 1 is the first doctor row below the header. A zero offset is applied only while
		// the header is still in view; a non-zero offset is always applied.
		if (value != 0 || listView.getFirstVisiblePosition() < 1) { 
			listView.setSelectionFromTop(1, value);// 设置listView，指定某个item显示在指定距离的位置
		}
	}

	public void setListViewOnScrollListener(OnListViewScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * Chooses one of four header layouts from the two flags. It must run before the first page
	 * arrives, since both onSuccess paths add mHeader to the list.
	 */
	public void setHeader(boolean isEmpty, boolean isServiceStar) {// listView的headerView
		if (isServiceStar) {
			if (isEmpty) {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.ptt_layout_header_short, null);
			} else {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.layout_header_section, null);
			}
		} else {
			if (isEmpty) {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.ptt_layout_header_short_servicestar_section,
						null);
			} else {
				mHeader = View.inflate(HelperFactory.getInstance().getContext(),
						R.layout.layout_header_section_servicestar_section,
						null);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards to the registered listener with an extra final argument of 0.
		if (listener != null) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, 0);
		}
	}

	@Override
	public void pullRefresh() {

	}

	/** 加载更多 */
	@Override
	public void loadMore() {
		// Example: with a pageCount of 3, after three loaded pages currentPagerId is 3 and no
		// request is made. Each branch that makes no request finishes the list's loading state.
		if (currentPagerId == mEntity.getPageCount()) {
			ToastUtil.shortShow(R.string.no_more_data);
			listView.onfinish();
		} else if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			listView.onfinish();
		} else {
			getDoctorListData();
		}
	}

	/** 显示为灰色 */
	private void setShadow(boolean flag) {
		SectionDetailActivity activity = (SectionDetailActivity) getActivity();
		activity.setShadow(flag);
	}

	/** 判断服务类型，修改高级筛选UI */
	private void changeFilterUI() {
		// The case labels are radio-button ids stored by onServiceTypeClick; DEFAULT_SERVICE_TYPE
		// covers the state before any pick, and any other id leaves the filter popup unchanged.
		switch (currentServiceTypeId) {
		case DEFAULT_SERVICE_TYPE:
			mPopupWindowManager.changeFilterDefaultWithoutHospital();
			break;
		case R.id.rb_all_service:
			mPopupWindowManager.changeFilterByAllSrviceWithoutHospital();
			break;
		case R.id.rb_service_online:
			mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
			break;
		case R.id.rb_service_pre_order:
			mPopupWindowManager.changeFilterByServicePreWithoutHospital();
			break;
		case R.id.rb_service_phone:
			mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The manager exists only if a popup was opened at some point.
		if (mPopupWindowManager != null) {
			mPopupWindowManager.recycle();
		}
		super.onDestroy();
	}
}
