/*
 * Pages through a patient's disease history and lets the user check entries, collecting the
 * checked names in mDiseaseNameList for the host activity. init reads the patient id from the host
 * Intent and requests page one. Refresh resets to page one; next-page asks for the following page
 * unless the last response marks it as the final one. Responses go through requestData into
 * initView, which replaces the list on page one and appends otherwise, while errors roll the page
 * counter back. mPageId is shared by all these paths and must match the page being shown.
 */
package com.selvotec.biz.telorder;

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
import com.selvotec.biz.telorder.adapter.HistoryDiseaseAdapterItem;
import com.selvotec.biz.telorder.api.GetHistoryDiseaseInfoApi;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

import java.util.ArrayList;

public class HistoryDiseaseListFragment extends AbsBaseDragListFragment {
    /**
     * HistoryDiseaseActivity reads this directly on confirm; item clicks add and remove names, and
     * a non-empty page-one response clears it.
     */
    public ArrayList<String> mDiseaseNameList = new ArrayList<>();
    private HistoryDiseaseEntity mHistoryDiseaseEntity;
    private static final int PAGESIZE = 10;
    private static final int PAGEID = 1;
    /**
     * Page of the latest request, starting at PAGEID; it is raised before a next-page request and
     * stepped back when that request fails or returns nothing.
     */
    public int mPageId;
    private String patientId;

    @Override
    protected void onRefresh() {
        onFresh();
    }

    @Override
    protected void onFresh() {
        mPageId = PAGEID;
        requestData(patientId, mPageId, PAGESIZE);
    }

    @Override
    protected void onNextPage() {
        // pageCount is a string, so the page number is turned into a string to compare; e.g.
        // pageCount "3" with mPageId 3 means page three was the last, and no request is made.
        // Before any successful response this check is skipped.
        if (mHistoryDiseaseEntity != null && mHistoryDiseaseEntity.pageInfo.pageCount.equals("" + mPageId)) {
            ToastUtil.longShow("没有更多数据了");
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }

        // Offline, the pull indicator stops and mPageId stays unchanged.
        if (!isNetConnectTip()) {
            pullDone();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        // Pre-increment sends the new page number, e.g. 1 becomes 2; onError or an empty initView
        // steps it back.
        requestData(patientId, ++mPageId, PAGESIZE);
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected void onInitHeader(View header) {
        super.onInitHeader(header);
        ButterKnife.inject(this, header);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new HistoryDiseaseAdapterItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without an activity there is no Intent to read, so init returns before setting any
        // status.
        if (getActivity() == null) {
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        setDivider(null);
        mPageId = PAGEID;
        patientId = getActivity().getIntent().getStringExtra("patientId");
        // A null or empty id shows the empty state and sends no request.
        if (patientId == null || patientId.equals("")) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        requestData(patientId, mPageId, PAGESIZE);
    }

    /**
     * Offline, this returns at once with the error state. Otherwise it queues the API call, whose
     * callbacks come later and report through initView or dealError.
     */
    public void requestData(String patientId, int pageId, int pageSize) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetHistoryDiseaseInfoApi(new GetHistoryDiseaseInfoApi
                .GetHistoryDiseaseInfoAPIRequest(patientId, pageId, pageSize) {
        }, new GetHistoryDiseaseInfoApi.GetHistoryDiseaseInfoAPIRespone() {
            @Override
            public void onSuccess(HistoryDiseaseEntity historyDiseaseEntity) {
                // Results that arrive after the fragment has left its activity are dropped.
                if (getActivity() != null) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    initView(historyDiseaseEntity);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Undoes the increment from onNextPage so the next attempt asks for the same page;
                // the counter never drops below PAGEID here.
                if (mPageId > PAGEID) {
                    mPageId--;
                }
                pullDone();
                dealError(errorCode, msg);
            }
        }));
    }

    public void initView(HistoryDiseaseEntity historyDiseaseEntity) {
        if (historyDiseaseEntity == null || historyDiseaseEntity.content == null || historyDiseaseEntity.content.size() == 0) {
            // An empty first page means the patient has no history. An empty later page means the
            // previous page was the last, so the counter steps back, e.g. from 4 to 3.
            if (mPageId == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mPageId--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
            pullDone();
            return;
        }
        mHistoryDiseaseEntity = historyDiseaseEntity;
        // Page one replaces the adapter data and clears the checked names that belonged to the old
        // items; later pages are appended.
        if (mPageId == 1) {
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

    /**
     * Runs the base class handler and then sets the error state, also when only a next page
     * failed.
     */
    public void dealError(int errorCode, String msg) {
        defaultErrorHandle(errorCode, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);

    }

    /**
     * Unlike requestData, this only shows a toast and returns the result, leaving the fragment
     * status to the caller.
     */
    public Boolean isNetConnectTip() {
        boolean isConnected = true;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            isConnected = false;
        }
        return isConnected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HistoryDiseaseEntity.DiseaseInfo info = (HistoryDiseaseEntity.DiseaseInfo) getData().get(position);
        // Flips the item's check flag, redraws, then mirrors the flag in mDiseaseNameList. Names
        // are matched by value, so removal drops only the first equal name.
        info.isChecked = !info.isChecked;
        updata();
        if (info.isChecked) {
            mDiseaseNameList.add(info.diseaseConditionName);
        } else if (mDiseaseNameList.contains(info.diseaseConditionName)) {
            mDiseaseNameList.remove(info.diseaseConditionName);
        }
    }
}
