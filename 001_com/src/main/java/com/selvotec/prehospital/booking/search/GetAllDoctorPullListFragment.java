/*
 * Loads and pages the doctor list for the hosting GetAllDoctorActivity, whose intent decides the
 * request: a keyword search, a faculty list, or a disease list filtered by area. doRequest
 * remembers the area, builds a GetDoctorRequestAPI through initRequestAPI and queues it on the
 * shared API helper. pageInfo from the last response drives the next page, and clearing it
 * restarts at page 1. onSuccess appends or replaces rows, updates the activity's title and city
 * label, and decides whether more pages exist. When a disease list comes back empty, a hot-city
 * page is shown whose buttons reload the list for that city.
 */
package com.selvotec.prehospital.booking.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.prehospital.base.activity.AbsPreBasePullListFragment;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAllDoctorPullListFragment extends
		AbsPreBasePullListFragment implements View.OnClickListener
{
	private final String API_GET_BOOKING_DOCTOR_LIST_DISEASE = "booking_getBookingDoctorListByDisease";
	private final String API_GET_BOOKING_DOCTOR_LIST_FACULTY = "booking_getDoctorListByFaculty";

	/** true为搜索医生，false为科室filter进入列表 */
	boolean isSearch;
	/**
	 * Paging from the last non-empty response; null means the next request asks for page 1 with
	 * the default size.
	 */
	DoctorInfo.PageInfo pageInfo;
	/**
	 * Holds the search keyword in search mode and the faculty id otherwise.
	 */
	String facultyIdOrKeyWord = "";
	/**
	 * Cleared when a page has fewer than 20 doctors or comes back empty; getMode reads it.
	 */
	boolean haveMoreData = true;
	private String areaName = "";
	private String areaType;
	/**
	 * Set before loading a newly chosen area; the next non-empty response saves that area as a
	 * recent city and clears the flag.
	 */
	public Boolean areaShouldBeRecord = false;
	private String titleName, request_api;


	/** 没有数据时的主页面 */
	public View emptyView;
	private TextView pre_hosptital_empty_msg_tv;
	private GetAllDoctorActivity activity;


	@Override
	protected int getEmptyLayout()
	{
		// The hot-city empty page is used only for a disease list outside search mode.
		if (!isSearch)
		{
			String sourcePager = getActivity().getIntent().getStringExtra("sourcePager");
			if (sourcePager != null
					&& GetAllDoctorActivity.DISEASE_ACTIVITY.equals(
							sourcePager))
			{
				return R.layout.pre_booking_searchhospital_emptypage;
			}
		}
		return super.getEmptyLayout();
	}

	@Override
	protected void onEmptyLayoutInit(View view)
	{
		// activity is assigned here as well as in onContentLayoutInit, because setEmptyMsg and
		// onMajorCityClick use it.
		activity = (GetAllDoctorActivity) getActivity();
		if (!isSearch)
		{
			emptyView = view;
			String sourcePager = activity.getIntent().getStringExtra(
					"sourcePager");

			if (sourcePager != null
					&& GetAllDoctorActivity.DISEASE_ACTIVITY.equals(
							sourcePager))
			{
				// The text of each hot-city button is used as the area name in onMajorCityClick.
				view.findViewById(R.id.pre_hot_city_beijing)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_shanghai)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_guangzhou)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_shenzhen)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_nanjing)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_wuhan)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_chengdu)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_hot_city_xian)
						.setOnClickListener(this);
				view.findViewById(R.id.pre_goto_more_cities)
						.setOnClickListener(this);

				// Looked up only for the disease list, which is also the only case where
				// setEmptyMsg writes to it.
				pre_hosptital_empty_msg_tv = (TextView) view
						.findViewById(R.id.pre_hosptital_empty_msg_tv);
			}
		}
	}

	public void setEmptyViewGone(boolean isGone)
	{
		if (emptyView != null)
		{
			if (isGone)
				emptyView.setVisibility(View.GONE);
			else
				emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void setEmptyMsg(String aName)
	{
		if (!isSearch)
		{
			String sourcePager = activity.getIntent().getStringExtra(
					"sourcePager");

			if (sourcePager != null
					&& GetAllDoctorActivity.DISEASE_ACTIVITY.equals(
							sourcePager))
			{
				// "此疾病在" is four characters, so highlighting from 4 to length+4 covers exactly the
				// area name; for example, "北京" colours characters 4 to 6.
				pre_hosptital_empty_msg_tv.setText("此疾病在"
						+ aName + "暂无医生开通加号服务");
				int arNameLeng = aName.length();
				TextUtil.setHeighLightTextView(pre_hosptital_empty_msg_tv,
						4, arNameLeng + 4, Color.BLACK);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		List<Object> params = new ArrayList<Object>();
		params.add(v);
		MobileDispatcher.monitorListener(params, 
				"com/selvotec/prehospital/booking/search/GetAllDoctorPullListFragment",
				"onClick", "onClick(Landroid/view/View;)V");
		// Every other click registered here comes from a hot-city button.
		if (v.getId() == R.id.pre_goto_more_cities)
		{
			UmengUtil.umengClick(getActivity(),
					"plusDoctorListPage_disease_blank_switchCity");
			SelectAreaActivity.startActivity(getActivity());
		} else
		{
			onMajorCityClick(v);
		}
	}

	/**
	 * 医生列表为空时热门城市点击
	 */
	public void onMajorCityClick(View v)
	{
		// The tapped view must be a TextView, because its text is taken as the city name.
		String majorCity = ((TextView) v).getText().toString();
		activity.setSearchView(false);
		haveMoreData = true;
		clearData();
		// Every hot city is passed with area type "1"; resultInit then resets paging and reloads.
		activity.resultInit(majorCity, "1");
	}

	@Override
	protected void onNextPage()
	{
		// pageInfo must already hold paging from a response; nowpage is a string, so "2" becomes
		// "3" before the stored area is requested again.
		String newPage = Integer.toString(Integer
				.valueOf(pageInfo.nowpage) + 1);
		pageInfo.nowpage = newPage;
		doRequest(areaName, areaType);
	}

	@Override
	public void setFragmentType(int fragmentType)
	{

	}

	@Override
	protected void onRefresh()
	{
		// FRAGMENT_STATUS_LOADING is the same status used when a new area is requested; the list is reloaded from
		// the first page.
		pageInfo = null;
		clearData();
		this.setFragmentStatus(FRAGMENT_STATUS_LOADING);
		haveMoreData = true;
		// refreshMode runs after haveMoreData is reset so the list allows paging again.
		refreshMode();
		doRequest(areaName, areaType);
	}

	public void doRequest(String aName, String aType)
	{
		// The area is stored so onNextPage and onRefresh can repeat it.
		this.areaName = aName;
		this.areaType = aType;
		GetDoctorRequestAPI request_doctorList = initRequestAPI(areaName, areaType);
		if (request_doctorList != null)
		{
			// The request is queued on the shared helper; its result arrives in
			// GetDoctorRequestAPI.onSuccess or onError.
			HelperFactory.getInstance()
					.getAPIHelper()
					.putNewAPI(request_doctorList);
		}
	}

	@Override
	protected void onFresh()
	{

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

	@Override
	public void onResume()
	{
		super.onResume();
		String sourcePager = getActivity().getIntent().getStringExtra(
				"sourcePager");

		if (GetAllDoctorActivity.DISEASE_ACTIVITY.equals(sourcePager))
		{
			UmengUtil.umengOnFragmentResume(this,
					"plusDoctorListPage_disease");
		} else
		{
			UmengUtil.umengOnFragmentResume(this,
					"plusDoctorListPage");
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		String sourcePager = getActivity().getIntent().getStringExtra(
				"sourcePager");

		if (GetAllDoctorActivity.DISEASE_ACTIVITY.equals(sourcePager))
		{
			UmengUtil.umengOnFragmentResume(this,
					"plusDoctorListPage_disease");
		} else
		{
			UmengUtil.umengOnFragmentResume(this,
					"plusDoctorListPage");
		}
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new DoctorItem(activity);
	}

	@Override
	protected void onContentLayoutInit(View content_view)
	{
		// Area and disease name come from the launch intent and stay null when the launcher did
		// not pass them.
		activity = (GetAllDoctorActivity) getActivity();
		Intent intent = activity.getIntent();
		areaName = intent.getStringExtra("areaName");
		areaType = intent.getStringExtra("areaType");
		titleName = intent.getStringExtra("titleName");
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// 通过传过来的参数设置是否为搜索的。
		isSearch = activity.isSearch;

		if (isSearch)
		{
			facultyIdOrKeyWord = getActivity().getIntent().getExtras().getString(
					"keyWord");
			// A blank keyword ends loading as a success, with no request and no rows.
			if (facultyIdOrKeyWord.trim().length() == 0)
			{
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				return;
			}
		} else
		{
			facultyIdOrKeyWord = activity.getIntent().getExtras().getString(
					"facultyId");
		}
		setListDividerHeight(0);

		doRequest(areaName, areaType);
	}

	/**
	 * 初始化请求接口
	 * 
	 * @return
	 */
	private GetDoctorRequestAPI initRequestAPI(String aName, String aType)
	{
		GetDoctorRequestAPI api = null;

		// Search uses the search endpoint with the keyword, a disease source uses the disease
		// request with area and disease name, and any other or missing source uses the faculty
		// endpoint.
		if (isSearch)
		{
			request_api = "booking_getDoctorListBySearch";
			api = initFacultyRequest();
		} else
		{
			String sourcePager = activity.getIntent().getStringExtra(
					"sourcePager");

			if (sourcePager == null)
			{
				// 默认为请求科室的接口,,如果需要显示是疾病，必须手动传相应的intent进来
				request_api = API_GET_BOOKING_DOCTOR_LIST_FACULTY;
				api = initFacultyRequest();
			} else
			{
				if (sourcePager.equals(GetAllDoctorActivity.DISEASE_ACTIVITY))
				{
					request_api = API_GET_BOOKING_DOCTOR_LIST_DISEASE;
					api = initDiseaseRequest(request_api, aName, aType);
				} else
				{
					request_api = API_GET_BOOKING_DOCTOR_LIST_FACULTY;
					api = initFacultyRequest();
				}
			}
		}
		return api;
	}

	private GetDoctorRequestAPI initDiseaseRequest(String api, String aName,
			String aType)
	{
		// Built with the two-argument constructor, so no keyword or faculty parameter is added;
		// all parameters go through setParams.
		GetDoctorRequestAPI request = new GetDoctorRequestAPI(this, api);
		Map<String, String> params = new HashMap<String, String>();
		params.put("areaName", aName);
		params.put("areaType", aType);

		if (pageInfo != null)
		{
			// After a response the stored paging is reused, including a page number that
			// onNextPage has already raised.
			params.put("pageSize", pageInfo.pagesize);
			params.put("nowPage", pageInfo.nowpage);
		} else
		{
			params.put("pageSize", "20");
			params.put("nowPage", "1");
		}

		// The disease name is the "titleName" from the launch intent.
		params.put("diseaseName", titleName);
		request.setParams(params);
		return request;
	}

	public void clearData()
	{
		// Does nothing when there is no data list.
		if (getData() != null)
		{
			getData().clear();
		}
	}

	private GetDoctorRequestAPI initFacultyRequest()
	{
		GetDoctorRequestAPI api;
		// 如果是重新拉取数据了，那么传过来的参数应当根据上次的pageinfo的信息来设置这次的参数。
		if (pageInfo != null)
		{
			api = new GetDoctorRequestAPI(this, facultyIdOrKeyWord,
					pageInfo.pagesize, pageInfo.nowpage, request_api);
		} else// next page的参数是在上次请求的基础上 +1。
		{
			// 判断是搜索的话， 返回的数据有所不同，一页显示数量也有所不同， 搜索的话显示要的时候最大，一次性显示30条。
			// 如果为搜索， 一页显时30个， 否则显示20个。
			if (isSearch)
			{
				api = new GetDoctorRequestAPI(this, facultyIdOrKeyWord,
						"30", "1", request_api);
			} else
			{
				api = new GetDoctorRequestAPI(this, facultyIdOrKeyWord,
						"20", "1", request_api);
			}
		}
		return api;
	}

	@Override
	protected int getMode()
	{
		// Search uses the same mode as a list with no further pages (4); paging lists use 2 while
		// haveMoreData holds.
		return (isSearch || !haveMoreData) ? 4 : 2;
	}

	public void refreshData(String keyWord)
	{
		// Old rows are cleared before the keyword changes; onRefresh then resets paging and
		// requests page 1.
		getData().clear();
		facultyIdOrKeyWord = keyWord;
		onRefresh();
	}

	/**
	 * 
	 * 医生列表接口
	 * 
	 */
	public class GetDoctorRequestAPI extends
			AbsAPIRequestNew<GetAllDoctorPullListFragment, DoctorInfo>
	{
		/**
		 * Endpoint name given at construction; getApi ignores it in search mode.
		 */
		private String api;
		GetAllDoctorPullListFragment reference;

		public GetDoctorRequestAPI(GetAllDoctorPullListFragment reference,
				String api)
		{
			super(reference);
			this.reference = reference;
			this.api = api;
		}

		public void setParams(Map<String, String> params)
		{
			putParams(params);
		}

		public GetDoctorRequestAPI(GetAllDoctorPullListFragment reference,
				String facultyIdOrKeyWord, String pageSize, String nowPage,
				String api)
		{
			super(reference);
			this.api = api;
			this.reference = reference;
			// The key depends on the fragment's mode when the request is built: "keyWord" for
			// search, "hospitalFacultyId" otherwise.
			if (reference.isSearch)
			{
				putParams("keyWord", facultyIdOrKeyWord);
				putParams("pageSize", pageSize);
				putParams("nowPage", nowPage);
			} else
			{
				putParams("hospitalFacultyId", facultyIdOrKeyWord);
				putParams("pageSize", pageSize);
				putParams("nowPage", nowPage);
			}
		}

		@Override
		public Class<DoctorInfo> getClazz()
		{
			return DoctorInfo.class;
		}

		@Override
		public String getApi()
		{
			// Read when the request is sent, so the search endpoint is used whenever the fragment
			// is in search mode.
			return reference.isSearch ? "booking_getDoctorListBySearch" : api;
		}

		@Override
		public void onSuccess(GetAllDoctorPullListFragment reference,
				DoctorInfo result)
		{
			// A response that arrives after the fragment has left its activity is dropped.
			if (!reference.isAdded())
			{
				return;
			}
			if (result != null && result.content != null
					&& result.content.doctorList != null
					&& result.content.doctorList.size() != 0)
			{
				// Only a non-empty response replaces pageInfo, so an empty page keeps the previous
				// paging.
				reference.pageInfo = result.content.pageInfo;

				if (reference.isSearch)
				{
					reference.activity.setContentStr("搜索");
					// Search replaces the rows and sets the title to "搜索", while list mode appends
					// each page and shows the total in the title.
					reference.setData(result.content.doctorList);
				} else
				{
					// Unqualified activity, areaName, isSearch and areaShouldBeRecord here refer
					// to the enclosing fragment's fields.
					activity.initRightLayout(reference.areaName);
					activity.initSearchConstans(false);
					reference.addData(result.content.doctorList);
					reference.activity.refreshTitle(result.content.pageInfo.total);
					// A full page of 20 means another may follow; for example, 20 rows keep paging
					// on, while 13 turn it off.
					reference.haveMoreData = result.content.doctorList.size() >= 20;
					reference.refreshMode();
				}
				reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				// The recent city is saved only after data for it has actually arrived.
				if (areaShouldBeRecord)
				{
					SharePreUtil.setRecentlyCity(this.reference.getActivity(),
							areaName, "RECENTLY_CITY_FILE");
					areaShouldBeRecord = false;
				}
			} else
			{
				List doctorList = reference.getData();
				// An empty first load shows the empty state, while an empty later page only stops
				// paging.
				if (doctorList == null || doctorList.size() == 0)
				{
					CustomToast.getDialog(getActivity())
							.showAlertMessage("没有医生信息");
					reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
					initFragmentStust(reference);
				} else
				{
					reference.haveMoreData = false;
					reference.refreshMode();
					CustomToast.getDialog(getActivity())
							.showAlertMessage("没有更多医生信息");
				}
			}
			reference.pullDone();
		}

		private void initFragmentStust(GetAllDoctorPullListFragment reference)
		{
			// In search mode the empty view is hidden; otherwise it is shown with a blank search
			// bar, the area message and no city switch.
			reference.setEmptyViewGone(isSearch);
			reference.activity.setSearchView(true);
			reference.activity.searchBoard.setVisibility(View.GONE);
			reference.activity.initSearchView("");
			reference.setEmptyMsg(reference.areaName);
			reference.activity.title_right_image.setVisibility(View.GONE);
		}

		@Override
		public void onError(GetAllDoctorPullListFragment reference,
				int errorCode, String errorMessage)
		{
			reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			reference.defaultErrorHandle(errorCode, errorMessage);
		}
	}
}
