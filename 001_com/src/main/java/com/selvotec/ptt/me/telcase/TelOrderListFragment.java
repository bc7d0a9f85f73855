/*
 * Shows one tab's paged list of telephone orders, filtered by mType. init enters the loading state
 * and first requests TelNullData; only when that succeeds does it fill the empty-page texts, reset
 * paging and request page one, so a failure there leaves the list unrequested. Pages of 10 are
 * requested with pageId = currentPageId + 1, and dealSuccess either replaces or appends rows and
 * advances currentPageId. A fresh load, a pull-to-refresh and a RESULT_OK for request 101 restart
 * from page one and also ask the owning pager to reload its red dots.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.me.telcase.adapter.TelIntentionAdapterItem;
import com.selvotec.ptt.me.telcase.entity.TelIntentionData;

import java.util.List;

public class TelOrderListFragment extends AbsBaseDragListFragment {

    /**
     * Sent as the "type" parameter; the pager assigns these values in the same order as its tab
     * positions.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_UNPAY = 1;
    public static final int TYPE_WAIT = 2;
    public static final int TYPE_UNCOMMENT = 3;

    public static final int YUYUE_AGAIN = 8;

    private Dialog loadingDialog;

    /**
     * 网络请求相关属性
     */
    private int currentPageId = 0;
    /**
     * Gates onNextPage; set false once a later page comes back empty and set true again when a
     * page has rows. currentPageId above counts pages already loaded, with 0 meaning none.
     */
    private boolean isHaveMoreData = true;
    private TelIntentionData mTelIntentionData;//电话分诊列表
    /**
     * Stays TYPE_ALL unless setType is called before the first request.
     */
    private int mType = TYPE_ALL;

    private TextView tv_description;
    private TextView tv_center;

    /**
     * Set by the pager at creation; when null, onFresh and onRefresh try to fetch it from a
     * TelCaseActivity host.
     */
    private TelCaseViewPagerFragment viewPagerFragment;

    public void setType(int type) {
        this.mType = type;
    }

    public void setTelCaseViewPagerFragment(TelCaseViewPagerFragment viewPagerFragment) {
        this.viewPagerFragment = viewPagerFragment;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TelIntentionAdapterItem(this);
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
    protected void init(Bundle saveState) {
        // The list request is chained behind the null-data request rather than sent here.
        loadingDialog = DialogUtils.getWaitDialog(getActivity(), null);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getNullData();
    }

    /**
     * Creates the dialog if it is missing and shows it only when it is not already showing, so
     * repeated calls are harmless.
     */
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = DialogUtils.getWaitDialog(getActivity(), null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden.
     */
    public void hideLoading() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    private void getNullData() {
        GetTelNullDataAPI api = new GetTelNullDataAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public static class GetTelNullDataAPI extends AbsAPIRequestNew<TelOrderListFragment, TelNullData> {

        public GetTelNullDataAPI(TelOrderListFragment basePage) {
            super(basePage);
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
        public void onSuccess(TelOrderListFragment telOrderFragment, TelNullData telNullData) {
            // initEmptyData writes into views found in onEmptyLayoutInit, so that callback must
            // have run by the time this response arrives.
            telOrderFragment.initEmptyData(telNullData);

            // Paging is reset before the first list request so that page 1 is asked for and its
            // rows replace the list.
            telOrderFragment.resetParams();
            telOrderFragment.getIntentionList();
        }

        @Override
        public void onError(TelOrderListFragment telOrderFragment, int errCode, String errDesp) {
            // On failure the order list is never requested and the fragment switches to its error
            // state.
            telOrderFragment.dealError(errCode, errDesp);
        }
    }

    private void resetParams() {
        currentPageId = 0;
        mTelIntentionData = null;
    }

    private void getIntentionList() {
        GetTelIntentionAPI api = new GetTelIntentionAPI(this, currentPageId, mType);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public static class GetTelIntentionAPI extends AbsAPIRequestNew<TelOrderListFragment, TelIntentionData> {

        public GetTelIntentionAPI(TelOrderListFragment basePage, int currentPageId, int type) {
            super(basePage);
            // pageId is one-based: with currentPageId 0 the request asks for page 1, and after two
            // non-empty pages it asks for page 3.
            int targetPageId = currentPageId + 1;

            putParams("userId", User.newInstance().getUserId() + "");
            putParams("pageId", "" + targetPageId);
            putParams("pageSize", "10");
            putParams("type", String.valueOf(type));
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
        public void onSuccess(TelOrderListFragment basePage, TelIntentionData telDistrOrderData) {
            basePage.dealSuccess(telDistrOrderData);
        }

        @Override
        public void onError(TelOrderListFragment basePage, int errCode, String errDesp) {
            basePage.dealError(errCode, errDesp);
        }
    }

    private void dealSuccess(TelIntentionData telIntentionData) {
        // pullDone runs first so the pull indicator stops whatever the outcome.
        pullDone();

        // An empty result on the first page shows the empty layout and logs a tracking event; an
        // empty result on a later page only marks that no more data exists and leaves the shown
        // rows in place.
        if (isNULL(telIntentionData) && isFirstLoad()) {
            UmengUtil.umengClick(getActivity(), "Emptypage");
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else if (isNULL(telIntentionData)) {
            isHaveMoreData = false;
        } else {
            this.mTelIntentionData = telIntentionData;
            showData(mTelIntentionData.content.purchaseOrderList);
            // currentPageId grows only after rows have been shown, so the next onNextPage asks for
            // the following page.
            int contentSize = telIntentionData.content.purchaseOrderList.size();
            if (contentSize > 0) {
                isHaveMoreData = true;
                currentPageId++;// 成功获取数据后,再去增加页码
            } else {
                isHaveMoreData = false;
            }
        }
    }

    /**
     * Treats a null response, null content, null list or zero-size list alike as empty.
     */
    public boolean isNULL(TelIntentionData telIntentionData) {
        return telIntentionData == null || telIntentionData.content == null || telIntentionData.content.purchaseOrderList == null || telIntentionData.content.purchaseOrderList.size() == 0;
    }

    /**
     * currentPageId is left unchanged, so a later onNextPage asks for the same page again.
     */
    private void dealError(int errCode, String errDesp) {
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errCode, errDesp);
    }


    private void showData(List<TelIntentionData.Intention> intentionDatas) {
        // Each row receives the current activity before it reaches the adapter.
        for (TelIntentionData.Intention intentionData : intentionDatas) {
            intentionData.activity = getActivity();
        }
        // Decided by currentPageId still being 0: the first page replaces the adapter data and
        // later pages append to it.
        if (isFirstLoad()) {
            setData(intentionDatas);
        } else {
            addData(intentionDatas);
        }
    }

    private boolean isFirstLoad() {
        return currentPageId == 0;
    }

    @Override
    protected void onFresh() {// 初始化界面时调用
        // When offline, only a toast is shown; paging and the current rows stay as they were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            resetParams();
            getIntentionList();
            // The pager reference is looked up lazily and cached, so later refreshes skip this
            // lookup.
            if (null == viewPagerFragment && getActivity() instanceof TelCaseActivity) {
                viewPagerFragment = ((TelCaseActivity) getActivity()).getContentFragment();
            }
            if (null != viewPagerFragment) {
                viewPagerFragment.refreshRedPoint();
            }
        }
    }

    @Override
    protected void onNextPage() {// 请求更多时调用
        // The no-more-data check comes before the network check, so an exhausted list never hits
        // the network.
        if (!isHaveMoreData) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getIntentionList();
        }
    }

    @Override
    protected void onRefresh() {// 下拉刷新时调用
        // Unlike onFresh, this path has no network check and always re-enters the loading state
        // before requesting page one.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getIntentionList();
        if (null == viewPagerFragment && getActivity() instanceof TelCaseActivity) {
            viewPagerFragment = ((TelCaseActivity) getActivity()).getContentFragment();
        }
        if (null != viewPagerFragment) {
            viewPagerFragment.refreshRedPoint();
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        tv_description = (TextView) emptyLayout.findViewById(R.id.tv_description);
        tv_center = (TextView) emptyLayout.findViewById(R.id.tv_center);
    }

    private void initEmptyData(TelNullData mData) {
        // Only a non-null isNull other than "0" shows the doctor text; for example isNull "1" with
        // doctorNumber "12" yields "12名医生提供电话咨询服务", while null or "0" shows "暂无数据" and hides the
        // description.
        if (mData.getIsNull() != null && !mData.getIsNull().equals("0")) {
            tv_center.setText(getText(R.string.ptt_tel_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(mData.getDoctorNumber() + "名医生提供电话咨询服务");
        } else {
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
     * Only resultCode RESULT_OK together with requestCode 101 reloads the list from page one;
     * every other combination is ignored after super runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        onRefresh();
                        break;
                }
                break;
            default:
                break;
        }
    }
}
