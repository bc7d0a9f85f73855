/*
 * Loads doctors page by page from GetDoctorListApi using the area, first-level faculty,
 * second-level faculty and sort filters, and shows them in a drag-to-refresh list. initData,
 * getSearchData and onFresh reset mCurrentPage to the first page, while onNextPage advances it;
 * getSearchList then queues the request. initView takes a page result and either replaces or
 * appends list data depending on mCurrentPage. When a request cannot be sent or a later page comes
 * back empty, the page counter is stepped back so the next scroll asks for that page again.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.DoctorListAdapterItem;
import com.selvotec.biz.familydoctor.api.GetDoctorListApi;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;
import com.selvotec.libs.router.Router;

/**
 * 私人医生服务
 */
public class DoctorListFragment extends AbsBaseDragListFragment
{
	/**
	 * Page size sent with every request.
	 */
	private final int PAGE_SIZE = 10;
	public static final String SORT_ID = "1";
	private final int FIRST_PAGE = 1;

	private String mArea = "";
	private String mFirstFacultyId = "";
	private String mSecondFacultyId = "";
	/**
	 * Sort starts as SORT_ID until getSearchData supplies another value.
	 */
	private String mSort = SORT_ID;
	/**
	 * One-based number of the page last requested; initView reads it to decide between replacing
	 * and appending.
	 */
	private int mCurrentPage;

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new DoctorListAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setDivider(null);
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.biz_fragment_doc_list_empty_new;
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
		isCreaded = true;
		super.onFragmentResume();
	}

	/**
	 * Offline, this shows a toast and the error status; otherwise it shows the loading status and
	 * restarts from page 1.
	 */
	private void initData()
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			mCurrentPage = FIRST_PAGE;
			getSearchList();
		}
	}
	/**
	 * The filters are stored before the network check, so even when offline the next refresh or
	 * page request uses the new filters.
	 */
	public void getSearchData(String area, String firstFacultyId, String secondFacultyId, String sort)
	{
		mArea = area;
		mFirstFacultyId = firstFacultyId;
		mSecondFacultyId = secondFacultyId;
		mSort = sort;
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.customRectangleShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			mCurrentPage = FIRST_PAGE;
			getSearchList();
		}
	}

	public void initView(DoctorListEntity doctors)
	{
		// The pull indicator is stopped first so it ends whatever the outcome.
		pullDone();
		if (doctors == null || doctors.content==null || doctors.content.getDoctorList().size() == 0)
		{
			// An empty first page shows the empty layout. An empty later page steps the counter
			// back: for example, page 3 empty leaves mCurrentPage at 2, so the next onNextPage
			// asks for 3 again.
			if (mCurrentPage == FIRST_PAGE)
			{
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			} else
			{
				mCurrentPage--;
				ToastUtil.customRectangleShow("没有更多数据了");
			}
		}
		else {
			// Every doctor is tagged with the response's cell type before the items reach the
			// adapter.
			dealCellType(doctors);
			if (mCurrentPage == FIRST_PAGE)
			{
				// The first page replaces the list and scrolls to the top; later pages append
				// without scrolling.
				setData(doctors.content.getDoctorList());
				updata();
				toTop();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}
			else
			{
				addData(doctors.content.getDoctorList());
				updata();
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}
		}
	}

	private void dealCellType(DoctorListEntity doctorListEntity) {
		for(int i = 0;i<doctorListEntity.content.getDoctorList().size();i++){
			doctorListEntity.content.getDoctorList().get(i).setProductCellType(doctorListEntity.content.getProductCellType());
		}
	}

	/**
	 * When offline, a page advanced by onNextPage is rolled back here and the pull indicator is
	 * cleared.
	 */
	private void getSearchList()
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			// Page 1 is never decremented, so the counter stays at FIRST_PAGE or above.
			if (mCurrentPage > FIRST_PAGE)
			{
				mCurrentPage--;
			}
			pullDone();
			ToastUtil.customRectangleShow(R.string.no_internet);
		}
		else
		{
			final GetDoctorListApi api = new GetDoctorListApi(this, mArea,
					mFirstFacultyId, mSecondFacultyId, mSort, mCurrentPage, PAGE_SIZE);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	@Override
	protected void onFresh()
	{
		// Unlike initData, this does not set the loading status; offline it only shows a toast.
		mCurrentPage = FIRST_PAGE;
		getSearchList();
	}

	@Override
	protected void onNextPage()
	{
		// The page is advanced before the request; getSearchList or initView roll it back on
		// failure or empty data.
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
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id)
	{
		super.onItemClick(parent, view, position, id);
		// The row position indexes getData() directly; rows whose memberClubUrl is empty do
		// nothing on click.
		DoctorListEntity.Content.DoctorListBean doctorBean = (DoctorListEntity.Content.DoctorListBean) getData().get(position);
		if(doctorBean != null && !TextUtils.isEmpty(doctorBean.memberClubUrl)) {
			Router.go(this.getActivity(), null, doctorBean.memberClubUrl, -1);
		}
	}

}
