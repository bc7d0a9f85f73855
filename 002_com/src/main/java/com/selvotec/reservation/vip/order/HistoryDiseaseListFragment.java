/*
 * Shows a paged, pull-to-refresh list of a patient's past disease records, and keeps the names of
 * the rows the user has ticked in mDiseaseNameList. init reads the patientId intent extra and
 * requests page 1, onRefresh and onFresh go back to page 1, and onNextPage asks for the next page.
 * Every request goes through requestData to GetHistoryDiseaseInfoApi, whose success callback
 * passes the entity to initView. initView replaces the rows for page 1 and appends them for later
 * pages. mPageId is the shared page cursor: it moves forward before a request and steps back when
 * a later page fails or comes back empty.
 */
package com.selvotec.reservation.vip.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.adapter.HistoryDiseaseAdapterItem;
import com.selvotec.reservation.vip.order.api.GetHistoryDiseaseInfoApi;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.ArrayList;

public class HistoryDiseaseListFragment extends AbsBaseDragListFragment {
    /**
     * Read from the hosting activity's intent in init; when it is null or empty, init shows the
     * empty state and makes no request.
     */
    private String patientId;
    /**
     * Names of the checked rows, in click order; onItemClick adds a name on check and removes one
     * equal name on uncheck.
     */
    public ArrayList<String> mDiseaseNameList=new ArrayList<String>();
    /**
     * Starts at PAGEID (1); onError and initView only decrement it when it is above PAGEID.
     */
    public int mPageId;//页码
    private static final int PAGEID = 1;
    private static final int PAGESIZE = 10;
    /**
     * Last non-empty response; onNextPage compares its pageInfo.pageCount with mPageId to detect
     * the final page.
     */
    private HistoryDiseaseEntity mHistoryDiseaseEntity;
    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void onRefresh() {
        onFresh();
    }

    @Override
    protected void onFresh() {
        mPageId = PAGEID;
        requestData(patientId,mPageId, PAGESIZE);
    }

    @Override
    protected void onNextPage() {
        // pageCount is a string, so it is matched against mPageId's text: pageCount "3" with
        // mPageId 3 means the last page is already shown. A null entity, meaning nothing has
        // loaded yet, skips this check.
        if (mHistoryDiseaseEntity!=null&&mHistoryDiseaseEntity.pageInfo.pageCount.equals(""+mPageId)) {
            ToastUtil.shortShow("没有更多数据了");
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        } else if (!isNetConnectTip()) {
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }else{
            // Pre-incrementing makes initView see a page above PAGEID, so it appends instead of
            // replacing.
            requestData(patientId, ++mPageId, PAGESIZE);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }
    @Override
    protected void onInitHeader(View headerView){
        super.onInitHeader(headerView);
        ButterKnife.inject(this, headerView);
    }

    protected int getFooterLayout(){
        return 0;
    };

    protected AbsAdapterItem getAbsAdapterItem(){
       return new HistoryDiseaseAdapterItem(getActivity());
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment may be detached, and the intent below needs the activity.
        if (getActivity() == null) {
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        setDivider(null);
        mPageId = PAGEID;
        patientId = getActivity().getIntent().getStringExtra("patientId");
        if(patientId!=null && !patientId.equals("")){
            requestData(patientId , mPageId, PAGESIZE);
        }else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }

    }

    public void requestData(String patientId ,int pageindex, int pagesize){
        // An offline request never reaches the API; the toast, error state and pullDone end the
        // pull here.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet, 0);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            pullDone();
            return;
        }else{
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetHistoryDiseaseInfoApi(new GetHistoryDiseaseInfoApi.GetHistoryDiseaseInfoAPIRequest(patientId, pageindex,pagesize) {

            }, new GetHistoryDiseaseInfoApi.GetHistoryDiseaseInfoAPIRespone() {
                @Override
                public void onSuccess(HistoryDiseaseEntity historyDiseaseEntity) {
                    // The response can arrive after the fragment has been detached, so the result
                    // is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    initView(historyDiseaseEntity);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // Undoes onNextPage's increment, so a retry asks for the same page; page 1
                    // stays at 1.
                    if (mPageId > PAGEID) {
                        mPageId--;
                    }
                    pullDone();
                    dealError(errorCode, msg);
                }
            }));
        }
    }

    public void initView(HistoryDiseaseEntity historyDiseaseEntity){
        if(historyDiseaseEntity == null || historyDiseaseEntity.content == null || historyDiseaseEntity.content.size() == 0){
            // An empty first page shows the empty state. An empty later page steps the cursor back
            // and shows a no-more-data toast.
            if (mPageId == PAGEID) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mPageId--;
                ToastUtil.customRectangleShow("没有更多数据了", 0);
            }
            pullDone();
            return;
        }else{
            // Only non-empty responses are stored, so the page-count check uses the last page that
            // had rows.
            mHistoryDiseaseEntity=historyDiseaseEntity;
            if (mPageId == PAGEID) {
                // On a first-page load, the selected names are cleared together with the rows that
                // setData replaces.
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
        // Base error handling runs first, then the error state is shown.
        defaultErrorHandle(errorCode, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    public Boolean isNetConnectTip(){
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos= position;
        // The click position is used directly as an index into getData(), and the item is cast to
        // DiseaseInfo.
        HistoryDiseaseEntity.DiseaseInfo item=(HistoryDiseaseEntity.DiseaseInfo)getData().get(pos);
        item.isChecked=!item.isChecked;//每次点击改变选中的状态
        updata();
        if(item.isChecked){//如果处于选中则加进去
            mDiseaseNameList.add(item.diseaseConditionName);
        }else {//否则如果以前存在集合中就移除
            // remove(Object) drops only the first equal name.
            if(mDiseaseNameList.contains(item.diseaseConditionName)){
                mDiseaseNameList.remove(item.diseaseConditionName);
            }
        }
    }

}
