/*
 * Paged, pull-to-refresh list of hospitals for one area and type. init reads the area and type
 * from the host activity's intent and requests page 1. onFresh resets to page 1 and onNextPage
 * advances; both build a SelectHospitalRequestAPI with the page number and a size of 20.
 * callbackBindData takes a VipHospitalInfo, replaces the rows on page 1 or appends them on later
 * pages, and sets the host SelectHospitalActivity's banner, so the fragment must be hosted by that
 * activity.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.api.HospitalApi;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalListFragment extends AbsBaseDragListFragment {
	/**
	 * Page last requested. It is rolled back when a later page comes back empty, so the next pull
	 * retries that same page.
	 */
	private int mCurrentPage = 1;
	private final int FIRST_PAGE = 1;
	private final int DEFAULT_PAGE_SIZE = 20;
	String areaName;
	String type;
	/**
	 * Copy of the rows shown so far: cleared and refilled on page 1, extended on later pages.
	 */
	private List<VipHospitalInfo.Hospital> hosInfo;


	@Override
	protected void onFresh() {
		mCurrentPage = FIRST_PAGE;
		getHospital(mCurrentPage);
	}

	@Override
	protected void onNextPage() {
		mCurrentPage++;
		getHospital(mCurrentPage);
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected int getEmptyLayout() {
		return super.getEmptyLayout();
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new VipSelectHospitalItem(getActivity());
	}

	private void getHospital(int pageId) {
		// Page number and size are sent as strings, for example "3" and "20".
		HospitalApi.SelectHospitalRequestAPI hospitalApi = new HospitalApi.SelectHospitalRequestAPI(this,areaName,type,String.valueOf(pageId),String.valueOf(DEFAULT_PAGE_SIZE));
		HelperFactory.getInstance().getAPIHelper().putNewAPI(hospitalApi);
	}


	@Override
	protected void init(Bundle savedInstanceState) {
		hosInfo = new ArrayList<>();

		// Requires the host intent to carry extras; SelectHospitalActivity.startActivity puts both
		// "areaName" and "type".
		areaName =  getActivity().getIntent().getExtras().getString("areaName");
		type = getActivity().getIntent().getExtras().getString("type");
		boolean is = TextUtils.isEmpty(areaName);
		// With no area given, a fixed default area and type "2" are used.
		if (is){
			areaName = "北京";
			type="2";
		}
		// Requests page 1 directly without touching mCurrentPage, which starts at 1.
		HospitalApi.SelectHospitalRequestAPI hospitalApi = new HospitalApi.SelectHospitalRequestAPI(this,areaName,type,"1",String.valueOf(DEFAULT_PAGE_SIZE));
		HelperFactory.getInstance().getAPIHelper().putNewAPI(hospitalApi);
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	public void callbackBindData(VipHospitalInfo vipHospitalInfo){
		// A response arriving after the fragment has detached is dropped.
		if (getActivity() == null){
			return;
		}
		SelectHospitalActivity selectHospitalActivity = (SelectHospitalActivity)getActivity();
		// Only a non-empty list counts as data. A null response, content or list, or an empty
		// list, falls to the else branch.
		if (vipHospitalInfo!=null&&vipHospitalInfo.content!=null&&vipHospitalInfo.content.hosList!=null&&vipHospitalInfo.content.hosList.size()!=0){
			// Page 1 replaces the rows, for example after a refresh; any later page appends to
			// them.
			if (mCurrentPage==1){
				hosInfo.clear();
				hosInfo.addAll(vipHospitalInfo.content.hosList);
				setData(vipHospitalInfo.content.hosList);
			}else {
				hosInfo.addAll(vipHospitalInfo.content.hosList);
				addData(vipHospitalInfo.content.hosList);
			}
			updata();
			if (!TextUtils.isEmpty(vipHospitalInfo.content.imgUrl)){
				selectHospitalActivity.setIvAdImage(vipHospitalInfo.content.imgUrl);
			}else {
				selectHospitalActivity.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
			}
			// FRAGMENT_STATUS_SUCCESS appears to be the content-shown status, FRAGMENT_STATUS_EMPTY the empty status for page 1, and
			// FRAGMENT_STATUS_LOADING the loading status.
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}else{
			// An empty page 1 shows the empty state but still updates the banner when an image URL
			// came back. An empty later page means the end was reached: page 4 empty sets
			// mCurrentPage back to 3 and shows a toast.
			if (mCurrentPage==1){
				if (vipHospitalInfo!=null&&vipHospitalInfo.content!=null&&!TextUtils.isEmpty(vipHospitalInfo.content.imgUrl)){
					selectHospitalActivity.setIvAdImage(vipHospitalInfo.content.imgUrl);
				}else {
					selectHospitalActivity.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
				}
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}else{
				mCurrentPage--;
				ToastUtil.shortShow("没有更多数据了");
			}
		}
		// Ends the pull gesture on every path, whether data came back or not.
		pullDone();
	}

	/**
	 * Stores the new area and type before reloading, so the request built by onFresh uses them.
	 */
	public void refreshData(Bundle bundle) {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		areaName = bundle.getString("areaName");
		type = bundle.getString("type");
		onRefresh();
	}

	@Override
	protected void onRefresh() {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		onFresh();
	}

}
