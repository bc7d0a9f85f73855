/*
 * Shows a paged list of doctors for a chosen hospital, faculty and location inside
 * OnlineRegisterActivity, with a filter header and a stretchable footer. getData, onRefresh and
 * onFresh reset paging and queue a GetHospitalFacultyDiseaseDoctorListAPI request, whose onSuccess
 * writes page state back into the fragment and calls showData. onNextPage asks for the following
 * page until the page info says the last page was reached. Scrolling and header clicks drive the
 * activity's floating filter menu, which the fragment reads through getMenu and getLine, so the
 * host must be an OnlineRegisterActivity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.OnlineRegisterActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorForRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorForRegisterEmptyAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state lives in currentPageId and mPageInfo; the nested request reads currentPageId when
 * built and updates both fields when a response arrives.
 */
public class DoctorForRegisterFragment extends AbsBaseDragListFragment implements View.OnClickListener
{

	/**
	 * Number of pages loaded so far: 0 after a reset and 1 once the first page has arrived.
	 * Requests always ask for currentPageId + 1.
	 */
	private int currentPageId;
	/**
	 * Backing list handed to setData; it is replaced on the first page and appended to on later
	 * pages, and onItemClick indexes it with position - 1.
	 */
	private List<DoctorForRegisterContentEntity.DoctorForRegisterEntity> hospitalFacultyDiseaseDoctorInfoList;
	public TextView mTvLocation;
	public TextView mTvHospCategory;
	public TextView tv_department;
	PullToRefreshListView listView;
	/**
	 * True after a first request returned nothing; it makes onNextPage do nothing so the
	 * placeholder row is never followed by more pages.
	 */
	private boolean isEmpty;
	/**
	 * Page info from the last non-empty response, used by noData to detect the final page; null
	 * means no page has loaded yet.
	 */
	private DoctorForRegisterContentEntity.PageInfo mPageInfo;
	/**
	 * When true, the first page scrolls to row 1 with a 44dp offset instead of jumping back to the
	 * top.
	 */
	private boolean isNeedScroll;
	HospitalLocation location;
	String hospitalId;
	String secondFacultyId;

	/**
	 * These values double as the isEmpty flag on entities: the placeholder row stores TYPE_EMPTY
	 * (1) and real doctor rows keep 0.
	 */
	private static final int TYPE_DATA = 0;
	private static final int TYPE_EMPTY = 1;
	private View foot_view;
	private View ll_filters_layout;
	/**
	 * Reused buffers for getLocationOnScreen in the scroll listener, so each scroll event does not
	 * allocate new arrays.
	 */
	int[] lineLocation;
	int[] menuLocation;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_drag_listview;
	}

	@Override
	protected int getAbsItemViewType(int position)
	{
		// Rows whose isEmpty flag is 1 use the placeholder item; any other value is treated as a
		// doctor row.
		DoctorForRegisterContentEntity.DoctorForRegisterEntity bean = (DoctorForRegisterContentEntity.DoctorForRegisterEntity) getData().get(position);
		return bean.isEmpty != 1 ? TYPE_DATA : TYPE_EMPTY;
	}

	@Override
	protected int getAbsViewTypeCount()
	{
		// Must match the two view types returned above, TYPE_DATA and TYPE_EMPTY.
		return 2;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem(int type)
	{
		return type == TYPE_EMPTY ? new DoctorForRegisterEmptyAdapterItem(getActivity()) : new DoctorForRegisterAdapterItem(getActivity());
	}

	/**
	 * Not used; items are created by getAbsAdapterItem(int).
	 */
	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return null;
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		super.init(savedInstanceState, contentView);
		lineLocation = new int[2];
		menuLocation = new int[2];
		// The content view is expected to be a PullToRefreshListView; it is kept for the
		// programmatic scrolls in showData, onSuccess and onClick.
		listView = (PullToRefreshListView) contentView;
		((PullToRefreshListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Show the activity's floating menu once the header filters scroll past its line
				ll_filters_layout.getLocationOnScreen(menuLocation);
				((OnlineRegisterActivity) getActivity()).getLine().getLocationOnScreen(lineLocation);
				// Index 1 is the on-screen y coordinate, so the menu is hidden while the activity
				// line sits above the header filters.
				if (lineLocation[1] < menuLocation[1])
				{
					((OnlineRegisterActivity) getActivity()).getMenu().setVisibility(View.INVISIBLE);
				}
				else
				{
					((OnlineRegisterActivity) getActivity()).getMenu().setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
	}

	/**
	 * Entry point for a new filter: stores the criteria so later refreshes and next-page loads
	 * reuse them, shows the loading state and fetches page 1.
	 */
	public void getData(HospitalLocation location, String hospitalId, String secondFacultyId, boolean isNeedScroll)
	{
		this.isNeedScroll = isNeedScroll;
		this.location = location;
		this.hospitalId = hospitalId;
		this.secondFacultyId = secondFacultyId;
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId);
	}

	private void resetParams()
	{
		// With currentPageId at 0 the next request asks for pageId 1, and clearing mPageInfo makes
		// noData report no more pages until a response arrives.
		currentPageId = 0;
		mPageInfo = null;
	}

	private void getHospitalFacultyDiseaseDoctorList(HospitalLocation location, String hospitalId, String secondFacultyId)
	{
		// The request holds this fragment as its reference and takes the current page number when
		// it is created, so currentPageId must be set before this call.
		GetHospitalFacultyDiseaseDoctorListAPI hospitalFacultyDiseaseDoctorListAPI = new GetHospitalFacultyDiseaseDoctorListAPI(this,
				currentPageId, location, hospitalId, secondFacultyId);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(hospitalFacultyDiseaseDoctorListAPI);
	}

	private void showData(List<DoctorForRegisterContentEntity.DoctorForRegisterEntity> doctorForRegisterEntityList)
	{
		// onSuccess increments currentPageId before calling here, so the first response arrives
		// with currentPageId 1 and replaces the whole list.
		if (isFirstPage())
		{
			hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
			setData(hospitalFacultyDiseaseDoctorInfoList);
			if (isNeedScroll)
			{
				listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(44));
			}
			else
			{
				toTopRequetFocus();
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
		// On later pages the same list instance is appended to, so the adapter keeps the rows it
		// already shows.
		hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
		updata();

		// Stretch the footer so a short first page still fills the screen
		if (isFirstPage()
				&& DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(136) - Eutils.getStatusBarHeight(getActivity()) > getTotalHeightofListView(getmPullListView().getRefreshableView()))
		{
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) foot_view.getLayoutParams();
			// Example: if the screen height is 1920, Eutils.dip2px(136) gives 408 and the status
			// bar is 72, the space is 1440; with rows measuring 1000 in total the footer gets 440
			// pixels.
			layoutParams.height = DensityUtils.getScreenHeight(getActivity()) - Eutils.dip2px(136) - Eutils.getStatusBarHeight(getActivity()) - getTotalHeightofListView(getmPullListView().getRefreshableView());
			foot_view.setLayoutParams(layoutParams);
			foot_view.setVisibility(View.VISIBLE);
		}else{
			// Hidden on every later page, and on a first page that already fills the space.
			foot_view.setVisibility(View.GONE);
		}
	}

	private boolean isFirstPage()
	{
		// True only for the page just received, because onSuccess counts up before showData runs.
		return currentPageId == 1;
	}

	@Override
	protected void onFresh()
	{
		// Without a network the pull is closed at once and no request is queued.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(getString(R.string.no_internet));
			pullDone();
		}
		else
		{
			// Unlike onRefresh, this reload leaves the fragment status unchanged, so the current
			// rows stay visible until the response arrives.
			isNeedScroll = false;
			resetParams();
			getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId);
		}
	}

	@Override
	protected void onNextPage()
	{
		if (!isEmpty)
		{
			// Checked before the network so a finished list shows the no-more-data toast even when
			// offline.
			if (noData())
			{
				ToastUtil.longShow(getString(R.string.ptt_no_more_data));
				pullDone();
			}
			else if (!NetWorkUtils.isNetworkConnected())
			{
				ToastUtil.longShow(getString(R.string.no_internet));
				pullDone();
			}
			else
			{
				getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId);
			}
		}
	}

	private boolean noData()
	{
		// Example: with pageCount 3, after the third page mPageInfo.pageId equals pageCount and no
		// further request is made.
		return mPageInfo == null || mPageInfo.pageId.equals(mPageInfo.pageCount);
	}

	/**
	 * 第一次加载和刷新时候调用
	 */
	@Override
	protected void onRefresh()
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(getString(R.string.no_internet));
			pullDone();
		}
		else
		{
			isNeedScroll = false;
			// This path shows the loading state before reloading from page 1.
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			resetParams();
			getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The click arguments are collected and passed to MobileDispatcher.monitorListener before
		// the click is handled.
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list,
				"com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorForRegisterFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Position 0 is the list header
		if (position > 0 && position <= hospitalFacultyDiseaseDoctorInfoList.size()
				&& hospitalFacultyDiseaseDoctorInfoList.get(position - 1).isEmpty == 0)
		{
			// Only real doctor rows (isEmpty 0) open the detail screen; the doctor and space ids
			// come from the clicked entity.
			DoctorPersonalDetailsActivity.startActivity(getActivity(),
					hospitalFacultyDiseaseDoctorInfoList.get(position - 1).getDoctorId(),
					hospitalFacultyDiseaseDoctorInfoList.get(position - 1).getSpaceId(), "guahao");
		}
	}

	public static class GetHospitalFacultyDiseaseDoctorListAPI extends AbsAPIRequestNew<DoctorForRegisterFragment, DoctorForRegisterContentEntity>
	{

		public GetHospitalFacultyDiseaseDoctorListAPI(DoctorForRegisterFragment reference, int currentPageId, HospitalLocation location, String hospitalId, String secondFacultyId)
		{
			super(reference);
			// The server is asked for the page after the one already loaded, 10 rows at a time.
			int nextPageId = currentPageId + 1;
			// With a null location the province, city and district parameters are left out; empty
			// fields are sent as empty strings.
			if (location != null)
			{
				putParams("province", TextUtils.isEmpty(location.getProvince()) ? "" : location.getProvince());
				putParams("city", TextUtils.isEmpty(location.getCity()) ? "" : location.getCity());
				putParams("district", TextUtils.isEmpty(location.getDistrict()) ? "" : location.getDistrict());
			}
			putParams("hospitalId", "" + hospitalId);
			putParams("secondFacultyId", "" + secondFacultyId);
			putParams("pageId", "" + nextPageId);
			putParams("pageSize", "10");
		}

		@Override
		public Class<DoctorForRegisterContentEntity> getClazz()
		{
			return DoctorForRegisterContentEntity.class;
		}

		@Override
		public String getApi()
		{
			return "doctor_getAllDoctorsForGuahao";
		}

		@Override
		public void onSuccess(DoctorForRegisterFragment doctorForRegisterFragment, DoctorForRegisterContentEntity doctorForRegisterContentEntity)
		{
			// If the activity is finishing the response is dropped, and the pull is not closed
			// either.
			if (!doctorForRegisterFragment.getActivity().isFinishing())
			{
				doctorForRegisterFragment.pullDone();
				// A non-empty response updates the page info and page count before showData, which
				// depends on the new currentPageId.
				if (doctorForRegisterContentEntity != null && !doctorForRegisterContentEntity.isEmpty())
				{
					doctorForRegisterFragment.isEmpty = false;
					doctorForRegisterFragment.mPageInfo = doctorForRegisterContentEntity.pageInfo;
					doctorForRegisterFragment.currentPageId++;
					doctorForRegisterFragment.showData(doctorForRegisterContentEntity.content);
				}
				else
				{
					// An empty response on a later page changes nothing beyond closing the pull;
					// only an empty first request shows the placeholder row.
					if (doctorForRegisterFragment.currentPageId == 0)
					{
						// Show a single placeholder row for an empty result
						doctorForRegisterFragment.hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
						DoctorForRegisterContentEntity.DoctorForRegisterEntity bean = new DoctorForRegisterContentEntity.DoctorForRegisterEntity();
						bean.isEmpty = TYPE_EMPTY;
						doctorForRegisterFragment.hospitalFacultyDiseaseDoctorInfoList.add(bean);
						doctorForRegisterFragment.setData(doctorForRegisterFragment.hospitalFacultyDiseaseDoctorInfoList);
						if (doctorForRegisterFragment.isNeedScroll)
						{
							doctorForRegisterFragment.listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(44));
						}
						else
						{
							doctorForRegisterFragment.toTopRequetFocus();
						}
						doctorForRegisterFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						// Set last so that onNextPage ignores further pulls while the placeholder
						// row is shown.
						doctorForRegisterFragment.isEmpty = true;
					}
				}
			}
		}

		@Override
		public void onError(DoctorForRegisterFragment doctorForRegisterFragment, int errorCode, String msg)
		{
			// Any failure closes the pull, switches to the error state and hands the code and
			// message to the shared error handling.
			doctorForRegisterFragment.pullDone();
			doctorForRegisterFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			doctorForRegisterFragment.defaultErrorHandle(errorCode, msg);
		}
	}

	@Override
	protected int getHeaderLayout()
	{
		return R.layout.ptt_header_online_registration_list;
	}

	@Override
	protected void onInitHeader(View headerView)
	{
		// The filter bar is kept for the scroll listener, which compares its screen position with
		// the activity line.
		ll_filters_layout = headerView.findViewById(R.id.ll_filters_layout);
		mTvLocation = (TextView) headerView.findViewById(R.id.tv_location_one);
		mTvHospCategory = (TextView) headerView.findViewById(R.id.tv_hosptype);
		tv_department = (TextView) headerView.findViewById(R.id.tv_department);
		headerView.findViewById(R.id.rl_location).setOnClickListener(this);
		headerView.findViewById(R.id.rl_hospital_types).setOnClickListener(this);
		headerView.findViewById(R.id.rl_department).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_1).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_2).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_3).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_4).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_5).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_6).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_7).setOnClickListener(this);
		headerView.findViewById(R.id.llayout_faculty_8).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list,
				"com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DoctorForRegisterFragment", "onClick",
				"onClick(Landroid/view/View;)V");
		// Every header click first scrolls so the filter bar reaches the top, which lets the
		// floating menu become visible.
		listView.smoothScrollToPosition(1);
		listView.smoothScrollToPositionFromTop(1, Eutils.dip2px(44));
		switch (view.getId())
		{
			case R.id.rl_location:
				// If the floating menu is already visible the selection opens at once; otherwise
				// it waits 150 ms.
				if (((OnlineRegisterActivity) getActivity()).getMenu().getVisibility() == View.VISIBLE)
				{
					((OnlineRegisterActivity) getActivity()).selectedLocation();
				}
				else
				{
					// Wait for the scroll so the floating menu is shown first
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							MobileDispatcher.IxnodorThreadStart();
							((OnlineRegisterActivity) getActivity()).selectedLocation();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}, 150);
				}
				break;
			case R.id.rl_hospital_types:
				if (((OnlineRegisterActivity) getActivity()).getMenu().getVisibility() == View.VISIBLE)
				{
					((OnlineRegisterActivity) getActivity()).selectedHos();
				}
				else
				{
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							MobileDispatcher.IxnodorThreadStart();
							((OnlineRegisterActivity) getActivity()).selectedHos();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}, 150);
				}
				break;
			case R.id.rl_department:
				if (((OnlineRegisterActivity) getActivity()).getMenu().getVisibility() == View.VISIBLE)
				{
					((OnlineRegisterActivity) getActivity()).selectedDepart();
				}
				else
				{
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							MobileDispatcher.IxnodorThreadStart();
							((OnlineRegisterActivity) getActivity()).selectedDepart();
							MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
						}
					}, 150);
				}
				break;
			// Each shortcut passes a fixed pair of names and a code straight to the activity's
			// onClickDepart.
			case R.id.llayout_faculty_1:
				((OnlineRegisterActivity) getActivity()).onClickDepart("皮肤性病科", "皮肤科", "12001000");
				break;
			case R.id.llayout_faculty_2:
				((OnlineRegisterActivity) getActivity()).onClickDepart("儿科学", "儿科", "3030000");
				break;
			case R.id.llayout_faculty_3:
				((OnlineRegisterActivity) getActivity()).onClickDepart("妇产科学", "妇产科", "6008000");
				break;
			case R.id.llayout_faculty_4:
				((OnlineRegisterActivity) getActivity()).onClickDepart("眼科学", "眼科", "33001000");
				break;
			case R.id.llayout_faculty_5:
				((OnlineRegisterActivity) getActivity()).onClickDepart("精神心理科", "精神科", "9001000");
				break;
			case R.id.llayout_faculty_6:
				((OnlineRegisterActivity) getActivity()).onClickDepart("内科", "神经内科", "1007000");
				break;
			case R.id.llayout_faculty_7:
				((OnlineRegisterActivity) getActivity()).onClickDepart("耳鼻咽喉头颈科", "耳鼻喉", "5001000");
				break;
			case R.id.llayout_faculty_8:
				((OnlineRegisterActivity) getActivity()).onClickDepart("肿瘤科", "肿瘤综合科", "27002000");
				break;
			default:
				break;
		}
	}

	@Override
	protected int getFooterLayout()
	{
		return R.layout.ptt_doctor_list_guahao_footer;
	}

	@Override
	protected void onInitFooter(View view)
	{
		// Footer view whose height showData stretches when the first page is short.
		foot_view = view.findViewById(R.id.foot_view);
	}

	/**
	 * Sums the measured heights of the list rows, leaving out the first and last adapter positions.
	 */
	public static int getTotalHeightofListView(ListView listView)
	{
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null)
		{
			return 0;
		}
		int totalHeight = 0;
		// Starts at 1 and stops before count - 1, so with fewer than three adapter positions the
		// total is 0.
		for (int i = 1, len = mAdapter.getCount()-1; i < len; i++)
		{
			// Each row is built anew with no recycled view and measured with no size limit, giving
			// its natural height.
			View mView = mAdapter.getView(i, null, listView);

			mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			totalHeight += mView.getMeasuredHeight();
		}
		return totalHeight;
	}
}
