/*
 * Shows a pull-to-refresh, paged list of doctors for one hospital and disease, under a header with
 * a disease description link and an optional horizontal row of expert teams. Each load builds a
 * GetHospitalDiseaseDoctorListAPI from the fragment's ids, page counter and filter map, and queues
 * it on the shared API helper. The request's onSuccess or onError then writes back into the
 * fragment's page state and views. A HospitalDiseaseDoctorFilterEvent, a pull refresh or onRefresh
 * resets the counter and filters and reloads from page one, while onNextPage asks for the
 * following page. The hosting activity must be a HospitalDiseaseDoctorListActivity, because
 * getActivity() is cast to that type for ids, filters and filter clickability.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.adapter.GalleryAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.HospitalDiseaseDoctorListEntity;
import com.selvotec.ptt.consulting.entity.HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo;
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorFilterEvent;
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.DoctorTeamEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.SpaceItemDecoration;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalDiseaseDoctorListFragment extends AbsBaseDragListFragment
{
	private static final String TAG = "HospitalDiseaseDoctorListFragment";

	/**
	 * Filter selections sent with each request. The map stays empty until resetParams replaces it
	 * with the activity's generated map, so the first load goes out with no filters.
	 */
	private Map<String, String> params;

	private String hospitalId;
	private String diseaseKey;
	private String pageSize = "10";
	private String diseaseId;

	/**
	 * Count of pages received since the last reset. It is 0 before any data, so the request asks
	 * for currentPageId + 1, and onSuccess increments it only when a non-empty list arrives.
	 */
	private int currentPageId;
	/**
	 * Paging info from the latest non-empty response; resetParams clears it.
	 */
	private HospitalDiseaseDoctorListEntity.PageInfo mPageInfo;
	private List<HospitalDiseaseDoctorInfo> hospitalDiseaseDoctorList;

	/**
	 * Set true when a response has no doctors and false when it has some. It is read only through
	 * isEmpty().
	 */
	private boolean isEmpty;
	private TextView diseaseDesc;
	private LinearLayout exportTeamLayout;

	public TextView tvMoreServiceTeam,tvTeamServiceTitle;
	public RecyclerView mRecyclerView;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_drag_listview;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new HospitalDiseaseDoctorAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// Registration lets onEvent receive filter events; onDestroy undoes it.
		EventBus.getDefault().register(this);
		params = new HashMap<String, String>();
		// These ids are copied once here and reused for every request, including refreshes, while
		// params is regenerated on each reset.
		hospitalId = ((HospitalDiseaseDoctorListActivity) getActivity()).getHospitalId();
		diseaseKey = ((HospitalDiseaseDoctorListActivity) getActivity()).getDiseaseKey();
		diseaseId = ((HospitalDiseaseDoctorListActivity) getActivity()).getDiseaseId();

		// The filter stays unclickable until the first request ends, when onSuccess or onError
		// enables it again.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		setFilterEnabled(false);
		getHospitalDiseaseDoctorList();
		// diseaseDesc is assigned in the header's init, so the header must be set up before this
		// runs or this line throws NullPointerException.
		diseaseDesc.setText(getActivity().getIntent().getStringExtra("diseaseName") + "简介");

	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
	}

	public void onEvent(HospitalDiseaseDoctorFilterEvent event)
	{
		// Any filter change discards the loaded pages and reloads from page one with the new
		// filter map.
		refreshView();
	}

	protected void refreshView()
	{
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getHospitalDiseaseDoctorList();
	}

	private void resetParams()
	{
		currentPageId = 0;
		mPageInfo = null;
		// Filters are re-read from the activity only here, so a filter change takes effect only
		// through a reset.
		params = ((HospitalDiseaseDoctorListActivity) getActivity()).generateParams();
	}

	private void getHospitalDiseaseDoctorList()
	{
		// The request captures currentPageId now and asks for the next page. The counter itself
		// moves only when the response succeeds.
		GetHospitalDiseaseDoctorListAPI hospitalDiseaseDoctorListAPI = new GetHospitalDiseaseDoctorListAPI(this, currentPageId, hospitalId, diseaseKey, pageSize, params);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(hospitalDiseaseDoctorListAPI);
	}

	private void showData(List<HospitalDiseaseDoctorInfo> hospitalDiseaseDoctors)
	{

		// Checked after onSuccess has incremented the counter, so 1 means the response was for
		// page one. For example, after a reset the counter goes from 0 to 1 and the old list is
		// replaced by a new empty one bound to the adapter. Later pages, with the counter at 2, 3
		// and so on, are appended to it.
		if (isFirstPage())
		{
			hospitalDiseaseDoctorList = new ArrayList<HospitalDiseaseDoctorInfo>();
			setData(hospitalDiseaseDoctorList);
			toTopRequetFocus();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
		hospitalDiseaseDoctorList.addAll(hospitalDiseaseDoctors);
		UtilLog.i(TAG, "==========================SHOWDATA:" + hospitalDiseaseDoctorList.size());
		for (int i = 0; i < hospitalDiseaseDoctorList.size(); i++)
		{
			UtilLog.i(TAG, "==============================" + i + ":" + hospitalDiseaseDoctorList.get(i).name.toString());
		}

		updata();
	}

	private boolean isFirstPage()
	{
		return currentPageId == 1;
	}

	@Override
	protected void onFresh()
	{
		// Without a connection the pull indicator is closed and the current data and paging state
		// are kept.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(getString(R.string.no_internet));
			pullDone();
			return;
		}

		// Unlike refreshView, a pull refresh does not set the loading status, so the existing list
		// stays visible until the response replaces it.
		resetParams();
		getHospitalDiseaseDoctorList();
	}

	@Override
	protected void onNextPage()
	{
		// Reaching the last page stops paging with a toast, before the network check runs.
		if (noData())
		{
			ToastUtil.longShow(getString(R.string.ptt_no_more_data));
			pullDone();
			return;
		}

		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(getString(R.string.no_internet));
			pullDone();
			return;
		}

		getHospitalDiseaseDoctorList();
	}

	/*
	 * 判断页面数是否已达到服务器上的最大页面数(mPageInfo.pageId.equals(mPageInfo.pageCount))
	 */
	private boolean noData()
	{
		// Depends on mPageInfo from the latest non-empty response. For example, a pageId of 3 with
		// a pageCount of 3 means there are no more pages.
		return mPageInfo.pageId.equals(mPageInfo.pageCount);
	}

	@Override
	protected void onRefresh()
	{
		refreshView();
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.ptt_layout_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View view)
	{
		((TextView) view.findViewById(R.id.tv_empty_content)).setText("暂无医生");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is the list header, so rows are shifted by one. For example, position 3 opens
		// hospitalDiseaseDoctorList entry 2.
		if (position == 0)
			return;

		// Service-star doctors log an extra analytics event before the general list click event.
		if (hospitalDiseaseDoctorList.get(position - 1).isServiceStar ==1){
			UmengUtil.umengClick(getActivity(), "doctor_servicestar_listclick");
		}

		UmengUtil.umengClick(getActivity(), "hospital_diseasepage_dorctorlistareaclice");
		DoctorHomeActivity.startActivity(getActivity(), hospitalDiseaseDoctorList.get(position - 1).doctorId, hospitalDiseaseDoctorList.get(position - 1).name);
	}

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	public boolean isEmpty()
	{
		return isEmpty;
	}

	public void setIsEmpty(boolean isEmpty)
	{
		this.isEmpty = isEmpty;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The registration check means onDestroy does not try to unregister an instance that is
		// not registered.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
	}

	public void setFilterEnabled(boolean flag)
	{
		((HospitalDiseaseDoctorListActivity) getActivity()).setFilterClickable(flag);
	}

	/**
	 * Request for one page of doctors. Results reach onSuccess or onError together with the
	 * fragment, and both check that fragment for null.
	 */
	public static class GetHospitalDiseaseDoctorListAPI extends AbsAPIRequestNew<HospitalDiseaseDoctorListFragment, HospitalDiseaseDoctorListEntity>
	{
		public GetHospitalDiseaseDoctorListAPI(HospitalDiseaseDoctorListFragment reference, int currentPageId, String hospitalId, String diseaseKey, String PageSize, Map<String, String> params)
		{
			super(reference);

			// Requested pages start at 1, so a counter of 0 requests page 1 and a counter of 2
			// requests page 3.
			int nextPageId = currentPageId + 1;
			putParams("hospitalId", hospitalId);
			putParams("diseaseKey", diseaseKey);
			putParams("pageId", "" + nextPageId);
			putParams("pageSize", PageSize);
			// An empty userId is sent when the user id is not positive.
			putParams("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "");

			// Filter keys from the activity's map are renamed for the API, and a missing filter is
			// sent as an empty string rather than left out.
			putParams("serviceArr", params.containsKey("service_type") ? params.get("service_type") : "");
			putParams("doctorGrade", params.containsKey("doctor_grade") ? params.get("doctor_grade") : "");
			putParams("doctorScheduleArr", params.containsKey("doctor_time") ? params.get("doctor_time") : "");
		}

		@Override
		public Class<HospitalDiseaseDoctorListEntity> getClazz()
		{
			return HospitalDiseaseDoctorListEntity.class;
		}

		@Override
		public String getApi()
		{
			return "hospital_getDoctorListByHospitalDiseaseV3";
		}

		@Override
		public void onSuccess(HospitalDiseaseDoctorListFragment fragment, HospitalDiseaseDoctorListEntity hospitalDiseaseDoctorEntity)
		{

			// Responses that arrive after the fragment is hidden are dropped without touching its
			// state.
			if (fragment == null || !fragment.isVisible()) return;

			HospitalDiseaseDoctorListActivity activity = (HospitalDiseaseDoctorListActivity) fragment.getActivity();

			if (activity.isFinishing()) return;

			// The pull indicator ends and filtering is re-enabled whether or not any doctors came
			// back.
			fragment.pullDone();
			fragment.setFilterEnabled(true);
			((HospitalDiseaseDoctorListActivity) fragment.getActivity()).setFilterClickable(true);


			// A missing level or an empty doctor list shows the empty layout and leaves
			// currentPageId and mPageInfo unchanged, so the next request asks for the same page
			// again.
			if (hospitalDiseaseDoctorEntity == null || hospitalDiseaseDoctorEntity.content == null || hospitalDiseaseDoctorEntity.content.doctorList == null || hospitalDiseaseDoctorEntity.content.doctorList.size() == 0)
			{
				fragment.setIsEmpty(true);
				fragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
			else
			{
				activity.setShareInfo(hospitalDiseaseDoctorEntity.content.shareInfo);
				// A counter still at 0 means this is the first page after a reset, so the
				// expert-team row is rebuilt only then.
				if(fragment.currentPageId==0){
					fragment.initExpertTeamView(hospitalDiseaseDoctorEntity.content.doctorTeamList);
				}
				fragment.setIsEmpty(false);
				fragment.mPageInfo = hospitalDiseaseDoctorEntity.pageInfo;
				// Incrementing before showData is what makes isFirstPage true for page one.
				fragment.currentPageId++;
				fragment.showData(hospitalDiseaseDoctorEntity.content.doctorList);
			}
		}

		@Override
		public void onError(HospitalDiseaseDoctorListFragment fragment, int errorCode, String msg)
		{
			if (fragment == null || !fragment.isVisible()) return;

			fragment.pullDone();
			fragment.setFilterEnabled(true);
			((HospitalDiseaseDoctorListActivity) fragment.getActivity()).setFilterClickable(true);
			// Any failed page shows the error layout, and the code and message are then passed to
			// the default handling.
			fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			fragment.defaultErrorHandle(errorCode, msg);
		}
	}

	@Override
	protected AbsListHeader getHeader()
	{
		return new AbsListHeader()
		{
			@Override
			public int getHeaderLayout()
			{
				return R.layout.ptt_hospital_disease_desc_top;
			}

			@Override
			public void init(View contentView)
			{
				// Header views are kept in fields because init and initExpertTeamView fill them in
				// later.
				diseaseDesc = (TextView) contentView.findViewById(R.id.tv_diease_detail);
				exportTeamLayout = (LinearLayout)contentView.findViewById(R.id.expert_team_layout);
				contentView.findViewById(R.id.rl_diease_detail).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						MobileDispatcher.monitorListener(Arrays.<Object>asList(v), "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/HospitalDiseaseDoctorListFragment$1$1", "onClick", "onClick(Landroid/view/View;)V");
						// The description page gets diseaseId from the activity intent, not from
						// the diseaseId field copied in init.
						DiseaseIntroductionActivity.startAcivityForResult(HospitalDiseaseDoctorListFragment.this.getActivity(), 0, HospitalDiseaseDoctorListFragment.this.getActivity().getIntent().getStringExtra("diseaseId"));
					}
				});
				mRecyclerView = (RecyclerView) contentView.findViewById(R.id.id_recyclerview_horizontal);
				tvMoreServiceTeam = (TextView)contentView.findViewById(R.id.tv_more_service_team);
				tvTeamServiceTitle = (TextView)contentView.findViewById(R.id.tv_team_service_title);
			}
		};
	}


	private void initExpertTeamView(List<DoctorTeamEntity> doctorTeam)
	{
		// A null or empty team list hides the team layout and skips the rest of the setup.
		if(doctorTeam==null || doctorTeam.isEmpty()){
			exportTeamLayout.setVisibility(View.GONE);
			return;
		}
		exportTeamLayout.setVisibility(View.VISIBLE);

		tvMoreServiceTeam.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MobileDispatcher.monitorListener(Arrays.<Object>asList(v), "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/HospitalDiseaseDoctorListFragment$2", "onClick", "onClick(Landroid/view/View;)V");
				DoctorHomeTeamListActivity.startTeamListActivity(getActivity(), "",getActivity().getIntent().getStringExtra("diseaseName"), "", "", diseaseId, "", hospitalId, "3");
			}
		});

		tvTeamServiceTitle.setText(getActivity().getIntent().getStringExtra("diseaseName")+"专家团队");

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// The decoration is created once and removed before it is added, so rebuilding the row on
		// each first-page load does not stack the 20-unit spacing.
		if(spaceItemDecoration==null){
			spaceItemDecoration = new SpaceItemDecoration(20);
		}
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.removeItemDecoration(spaceItemDecoration);
		mRecyclerView.addItemDecoration(spaceItemDecoration);
		GalleryAdapter adapter = new GalleryAdapter(getActivity(), doctorTeam);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Kept across calls to initExpertTeamView so the same instance can be removed and added again.
	 */
	SpaceItemDecoration spaceItemDecoration;
}
