/*
 * Paged, pull-to-refresh list of a patient's past disease conditions, with rows that can be
 * checked on and off. init reads the patient id from the host activity's intent and requests page
 * 1. Refresh restarts at page 1, onNextPage asks for the following page, and every response lands
 * in initView, which replaces or appends rows. mPageId tracks the last page asked for and is
 * rolled back when that page fails or comes back empty. mDiseaseNameList mirrors the checked rows
 * and is read by the host activity on confirm.
 */
package com.selvotec.biz.vip.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.adapter.HistoryDiseaseAdapterItem;
import com.selvotec.biz.vip.order.api.GetHistoryDiseaseInfoApi;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.ArrayList;

public class HistoryDiseaseListFragment extends AbsBaseDragListFragment{

	public int mPageId;
	private static final int PAGEID = 1;
	private static final int PAGESIZE = 10;
	private HistoryDiseaseEntity mHistoryDiseaseEntity;
	private String patientId;
    public ArrayList<String> mDiseaseNameList = new ArrayList<String>();


	@Override
	protected void onRefresh() {
		onFresh();
	}

	@Override
	protected void onFresh() {
		mPageId = PAGEID;
		requestData(patientId, mPageId, PAGESIZE);
	}

	@Override protected void onNextPage() {

		// pageCount is a String compared to the page number as text. For example, pageCount "3"
		// with mPageId 3 means the last page is loaded, so no request is sent.
		if(mHistoryDiseaseEntity!=null && (mHistoryDiseaseEntity.pageInfo.pageCount).equals(""+mPageId)){
			ToastUtil.longShow("没有更多数据了");
			pullDone();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}else if(!isNetConnectTip()){
			pullDone();
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}else{
			// Incremented before the request so that onError and initView see the new page; both
			// undo the step if the page fails or is empty.
			++mPageId;
			requestData(patientId, mPageId, PAGESIZE);
		}

	}

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected void onInitHeader(View headerView)
	{
		super.onInitHeader(headerView);
		ButterKnife.inject(this,headerView);
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new HistoryDiseaseAdapterItem(getActivity());
	}

	@Override
	protected void init(Bundle b) {
		if (getActivity() != null) {

            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            setDivider(null);
			mPageId = PAGEID;
            patientId = getActivity().getIntent().getStringExtra("patientId");
			// With no patient id nothing is requested, and the empty state shows at once.
			if(patientId==null || patientId.equals("")){
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}else{
				requestData(patientId, mPageId, PAGESIZE);
			}
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		HistoryDiseaseEntity.DiseaseInfo diseaseInfo = (HistoryDiseaseEntity.DiseaseInfo)(getData().get(position));
		diseaseInfo.isChecked = !diseaseInfo.isChecked;

        updata();
        if(diseaseInfo.isChecked) {
            mDiseaseNameList.add(diseaseInfo.diseaseConditionName);
        }else{
            if (mDiseaseNameList.contains(diseaseInfo.diseaseConditionName)) {
                // remove drops one matching entry. If two checked rows share a name and one is
                // unchecked, one copy stays in the list.
                mDiseaseNameList.remove(diseaseInfo.diseaseConditionName);
            }
        }
	}

	public void requestData(String patientId, final int pageId, int pageSize){
		if(!NetWorkUtils.isNetworkConnected()){
			ToastUtil.customRectangleShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			pullDone();
		}else{
			HelperFactory.getInstance().getAPIHelper().putAPI(new GetHistoryDiseaseInfoApi(new GetHistoryDiseaseInfoApi.GetHistoryDiseaseInfoAPIRequest(patientId, pageId, pageSize) {}, new GetHistoryDiseaseInfoApi.GetHistoryDiseaseInfoAPIRespone() {
				@Override
				public void onSuccess(HistoryDiseaseEntity historyDiseaseEntity) {
					if(getActivity()!=null){
						setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
						initView(historyDiseaseEntity);
					}
				}

				@Override
				public void onError(int errorCode, String msg) {
					// Rolls back only for a later page, and only if no newer request has moved
					// mPageId. For example, page 3 failing while mPageId is 3 sets it back to 2.
					if(pageId>PAGEID && mPageId==pageId){
						--mPageId;
					}
					pullDone();
					dealError(errorCode, msg);
				}
			}));
		}

	}
	public void initView(HistoryDiseaseEntity historyDiseaseEntity){
		if(historyDiseaseEntity==null || historyDiseaseEntity.content==null || historyDiseaseEntity.content.size()==0){
			// An empty first page shows the empty state. An empty later page undoes the increment,
			// so the next pull asks for the same page number again.
			if(mPageId==PAGEID){
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}else{
				--mPageId;
				ToastUtil.customRectangleShow("没有更多数据了");
			}
			pullDone();
		}else{
			mHistoryDiseaseEntity = historyDiseaseEntity;
			if (mPageId == PAGEID) {
				// Page 1 replaces all rows, so the names checked on the old rows are dropped to
				// match.
				mDiseaseNameList.clear();
				setData(historyDiseaseEntity.content);
				updata();
				pullDone();
			} else {
				addData(historyDiseaseEntity.content);
				updata();
				pullDone();
			}
		}
	}

	public void dealError(int errorCode, String msg){
		defaultErrorHandle(errorCode, msg);
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	public Boolean isNetConnectTip(){
		Boolean isConnect = true;
		if(!NetWorkUtils.isNetworkConnected()){
			ToastUtil.longShow(R.string.no_internet);
			isConnect = false;
		}
		return isConnect;
	}

}
