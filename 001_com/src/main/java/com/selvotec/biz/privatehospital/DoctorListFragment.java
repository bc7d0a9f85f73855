/*
 * Shows a paged list of doctors filtered by area, first faculty, second faculty and sort order,
 * requested through GetDoctorListApi in pages of PAGE_SIZE. getSearchData, onRefresh and onFresh
 * all reset to page 1 before requesting, while onNextPage advances the page first. initView takes
 * a result entity, replaces the list on page 1 and appends on later pages. mCurrentPage is the
 * shared state: it must be set before getSearchList reads it, and initView compares it with
 * FIRST_PAGE to choose between replacing and appending. Tapping a row opens the appointment screen
 * for that doctor's id.
 */
package com.selvotec.biz.privatehospital;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.DoctorListAdapterItem;
import com.selvotec.biz.privatehospital.api.GetDoctorListApi;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;

public class DoctorListFragment extends AbsBaseDragListFragment
{
	/**
	 * Default sort value, sent until getSearchData supplies another one.
	 */
	private static final String SORT_ID = "3";

	private final int PAGE_SIZE = 10;

	/**
	 * 1-based index of the page most recently requested.
	 */
	private int mCurrentPage;

	private final int FIRST_PAGE = 1;

	/**
	 * The filters are kept between calls, so onNextPage and onFresh repeat the last search.
	 */
	private String mArea = "";

	private String mFirstFacultyId = "";

	private String mSecondFacultyId = "";

	private String mSort = SORT_ID;

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new DoctorListAdapterItem();
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setDivider(null);
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.biz_fragment_doc_list_empty;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onFragmentResume()
	{
		// Sets the base-class flag isCreaded before the base resume logic runs.
		isCreaded = true;
		super.onFragmentResume();
	}

	private void initData()
	{
		// When offline, the whole fragment switches to its error layout, unlike the offline path
		// in getSearchList.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		mCurrentPage = FIRST_PAGE;

		getSearchList();

	}

	public void getSearchData(String area, String firstFacultyId, String secondFacultyId, String sort)
	{
		// The filters are stored before the network check, so they still apply to a later refresh
		// even if this call fails offline.
		mFirstFacultyId = firstFacultyId;
		mSecondFacultyId = secondFacultyId;
		mSort = sort;
		mArea = area;
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.customRectangleShow(R.string.no_internet, 0);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		mCurrentPage = FIRST_PAGE;
		getSearchList();
	}

	public void initView(DoctorListEntity doctorListEntity)
	{
		// Stops the pull indicator first, so it ends on every outcome below.
		pullDone();
		// A null entity, null content or an empty doctor list all count as no data. For example,
		// if page 3 comes back empty, mCurrentPage drops back to 2 and the list stays as it is, so
		// the next onNextPage asks for page 3 again.
		if (doctorListEntity == null || doctorListEntity.content == null || doctorListEntity.content.getDoctorList().size() == 0)
		{
			if (mCurrentPage == FIRST_PAGE)
			{
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
			else
			{
				mCurrentPage--;
				ToastUtil.customRectangleShow("没有更多数据了", 0);
			}
			return;
		}

		if (mCurrentPage == FIRST_PAGE)
		{
			setData(doctorListEntity.content.getDoctorList());
			updata();
			// Only a first page scrolls to the top, so a new search starts at the top while
			// appended pages keep the scroll position.
			toTop();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
		else
		{
			addData(doctorListEntity.content.getDoctorList());
			updata();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}

	}

	private void getSearchList()
	{
		// Offline here rolls back a page advanced by onNextPage, ends the pull indicator and leaves
		// the current list and status as they are.
		if (!NetWorkUtils.isNetworkConnected())
		{
			if (mCurrentPage > FIRST_PAGE)
			{
				mCurrentPage--;
			}
			pullDone();
			ToastUtil.customRectangleShow(R.string.no_internet, 0);
			return;
		}

		// Sends the current filters together with the page index and PAGE_SIZE, for example page 2
		// with size 10.
		GetDoctorListApi getDoctorListApi = new GetDoctorListApi(this, mArea, mFirstFacultyId, mSecondFacultyId, mSort,
				mCurrentPage, PAGE_SIZE);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getDoctorListApi);

	}

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	public void setFragmentType(int fragmentType)
	{
	}

	@Override
	protected void onFresh()
	{
		// Unlike initData, this does not set the loading status, so the current list stays visible
		// during the reload.
		mCurrentPage = FIRST_PAGE;
		getSearchList();
	}

	@Override
	protected void onNextPage()
	{
		// The page is advanced before the request; getSearchList and initView step it back when
		// offline or when the page is empty.
		mCurrentPage++;
		getSearchList();
	}

	@Override
	protected void onRefresh()
	{
		initData();
	}

	@Override
	protected int getErrorLayout()
	{
		return R.layout.a_fragment_error;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		super.onItemClick(parent, view, position, id);
		// The position indexes straight into getData(), and the cast expects every item to be a
		// DoctorListBean.
		DoctorListEntity.Content.DoctorListBean doctorInfo = (DoctorListEntity.Content.DoctorListBean) getData().get(position);
		PteDoctorAppointActivity.startActivityWithDocId(getActivity(), doctorInfo.getDoctorId());
	}
}
