/*
 * Shows a paged list of telephone purchase orders requested with type "3", built on the base
 * drag-list fragment's pull-to-refresh and load-more. Startup first sends GetTelNullDataAPI. Its
 * success fills the empty-state texts and only then loads list page 1; its failure shows the error
 * state and no list is fetched. currentPageId counts the pages already shown, and
 * GetTelIntentionAPI turns it into a one-based pageId. dealSuccess advances the counter and
 * chooses between replacing, appending and the empty state.
 */
package com.selvotec.ptt.me.telcase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.me.telcase.adapter.TelIntentionAdapterItem;
import com.selvotec.ptt.me.telcase.api.RemoveTelRedPointAPI;
import com.selvotec.ptt.me.telcase.entity.TelIntentionData;

import java.util.List;

public class TelOrderUncommentListFragment extends AbsBaseDragListFragment {


    private TextView tv_description;
    private TextView tv_center;
    /**
     * Pages shown since the last reset; 0 means the next response is treated as the first page.
     */
    private int currentPageId;
    /**
     * Starts true and changes only in dealSuccess; onNextPage reads it, and resetParams leaves it
     * alone.
     */
    private boolean isHaveMoreData = true;
    private TelIntentionData mTelIntentionData;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TelIntentionAdapterItem(this);
    }


    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        // initEmptyData writes into these empty-layout views, so they must be found before the
        // null-data response arrives.
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // No list request here: it waits for GetTelNullDataAPI to succeed, so the empty-state text
        // is set before the list can come back empty.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getNullData();
    }
    private void getNullData() {
        GetTelNullDataAPI getTelNullDataAPI = new GetTelNullDataAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
    }

    /**
     * Sends the next response down the replace path instead of the append path.
     */
    private void resetParams() {
        currentPageId = 0;
        mTelIntentionData = null;
    }

    private void getIntentionList() {
        // Passes the zero-based counter; the request adds one, so currentPageId 2 asks for pageId
        // 3.
        GetTelIntentionAPI getTelIntentionAPI = new GetTelIntentionAPI(this
                , currentPageId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelIntentionAPI);
    }

    private void dealSuccess(TelIntentionData telIntentionData) {
        pullDone();
        // An empty first page means the whole list is empty: log an "Emptypage" click and show the
        // empty layout that initEmptyData prepared.
        if (isNULL(telIntentionData) && isFirstLoad()) {
            UmengUtil.umengClick(getActivity(), "Emptypage");
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else if (isNULL(telIntentionData)) {
            isHaveMoreData = false;
        } else {
            mTelIntentionData = telIntentionData;
            // showData runs before the counter moves because it uses isFirstLoad to pick setData
            // or addData. Example: after a reset, page 1 arrives with currentPageId 0 and replaces
            // the list; the counter becomes 1, so page 2 appends.
            showData(mTelIntentionData.content.purchaseOrderList);
            int dataSize = telIntentionData.content.purchaseOrderList.size();
            if (dataSize > 0) {
                isHaveMoreData = true;
                currentPageId += 1;
            } else {
                isHaveMoreData = false;
            }
        }
    }

    /**
     * A null response, null content, null list and an empty list all count as no data.
     */
    public boolean isNULL(TelIntentionData telIntentionData) {
        return telIntentionData == null || telIntentionData.content == null
                || telIntentionData.content.purchaseOrderList == null
                || telIntentionData.content.purchaseOrderList.size() == 0;
    }

    private void dealError(int errorCode, String msg) {
        pullDone();
        // Any failed request, including the null-data lookup, ends in the error state.
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }

    private void showData(List<TelIntentionData.Intention> intentionLists) {
        for (TelIntentionData.Intention intension : intentionLists) {
            intension.activity = getActivity();
        }

        if (isFirstLoad()) {
            setData(intentionLists);
        } else {
            addData(intentionLists);
        }
    }

    private boolean isFirstLoad() {
        return currentPageId == 0;
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(getString(R.string.no_internet));
            pullDone();
        } else {
            resetParams();
            getIntentionList();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new RemoveTelRedPointAPI(TelOrderUncommentListFragment.this, "TEL_INTENTION"));
        }
    }

    @Override
    protected void onNextPage() {
        // After an empty page no request is sent, and the toast says there is no more data.
        if (!isHaveMoreData) {
            ToastUtil.shortShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(getString(R.string.no_internet));
                pullDone();
            } else {
                getIntentionList();
            }
        }
    }

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getIntentionList();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new RemoveTelRedPointAPI(TelOrderUncommentListFragment.this, "TEL_INTENTION"));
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
    public void setFragmentType(int fragmentStatus) {


    }

    private void initEmptyData(TelNullData telNullData) {
        // An isNull value that is non-null and not "0" shows the resource text plus the doctor
        // count; null or "0" shows the fallback text and hides the description.
        if (telNullData.getIsNull() != null&&!telNullData.getIsNull().equals("0")) {  // 不为null
            tv_center.setText(getText(R.string.ptt_tel_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(telNullData.getDoctorNumber() + "名医生提供电话咨询服务");
        }else{
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "Submitapplicationlist");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "Submitapplicationlist");
    }



    /**
     * A static nested class holds no implicit outer reference; each callback receives the fragment
     * instead.
     */
    public static class GetTelNullDataAPI extends AbsAPIRequestNew<TelOrderUncommentListFragment, TelNullData> {

        public GetTelNullDataAPI(TelOrderUncommentListFragment reference) {
            super(reference);
            putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<TelNullData> getClazz() {
            return TelNullData.class;
        }

        @Override
        public String getApi() {
            return "telorder_getTelNullData";
        }

        @Override
        public void onSuccess(TelOrderUncommentListFragment telOrderAllListFragment, TelNullData telNullData) {
            // Empty-state texts are set first, then paging is reset and page 1 is requested.
            telOrderAllListFragment.initEmptyData(telNullData);
            telOrderAllListFragment.resetParams();
            telOrderAllListFragment.getIntentionList();
        }

        @Override
        public void onError(TelOrderUncommentListFragment telOrderAllListFragment, int errorCode, String msg) {
            telOrderAllListFragment.dealError(errorCode, msg);
        }
    }

    public static class GetTelIntentionAPI extends AbsAPIRequestNew<TelOrderUncommentListFragment, TelIntentionData> {

        public GetTelIntentionAPI(TelOrderUncommentListFragment reference, int currentPageId) {
            super(reference);
            // Changes only the local parameter, giving a one-based pageId; the fragment's field is
            // unchanged.
            currentPageId += 1;
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("pageId",currentPageId+"");
            // Pages hold 10 items; the sibling fragments call the same API with other type values.
            putParams("pageSize","10");
            putParams("type", "3");
        }

        @Override
        public Class<TelIntentionData> getClazz() {
            return TelIntentionData.class;
        }

        @Override
        public String getApi() {
            return "telorder_getTelPurchaseOrderList";
        }

        @Override
        public void onSuccess(TelOrderUncommentListFragment telOrderAllListFragment, TelIntentionData telIntentionData) {
            telOrderAllListFragment.dealSuccess(telIntentionData);
        }

        @Override
        public void onError(TelOrderUncommentListFragment telOrderAllListFragment, int errorCode, String msg) {
            telOrderAllListFragment.dealError(errorCode, msg);
        }
    }
}
