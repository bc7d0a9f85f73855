/*
 * Shows a paged, pull-to-refresh list of the current user's network consultation cases waiting for
 * a reply, and opens a case's detail screen when a row is tapped. A full load, on becoming visible
 * or through onRefresh, first requests empty-state data; if that succeeds with data, it fills the
 * empty layout and then requests page 1. Pull refresh and next-page go straight to the list
 * request. Both requests are nested API classes handed to the API helper, and their callbacks lead
 * back into dealSuccess, dealError, initEmptyData and getOrderList. currentPageId, allData and
 * mTelOrderData hold the paging state, and every list response also yields a promotion event
 * posted on EventBus.
 */
package com.selvotec.ptt.me.netcase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.selvotec.biz.telorder.entity.BannerEvent;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.entity.TelConsultationActivityEvent;
import com.selvotec.ptt.me.telcase.TelNullData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NetCaseWaitReplyListFragment extends AbsBaseDragListFragment {

    /**
     * Count of pages loaded so far. The list request asks for page currentPageId + 1, and 0 makes
     * the next successful response replace the rows rather than append to them.
     */
    private int currentPageId;
    private TextView tv_description;
    private TextView tv_center;
    /**
     * Last response that carried a non-empty proposal list; hasMoreData reads its page info, so
     * loading a next page depends on one such page having arrived.
     */
    private NetCaseWaitReplyData mTelOrderData;
    /**
     * Set only by onFresh and cleared by every list response, success or error; it decides whether
     * the promotion event is delayed.
     */
    private boolean isRefreshing;
    /**
     * Mirror of the rows shown in the list, kept so onItemClick can map a tapped position to its
     * entity.
     */
    private List<NetCaseWaitReplyData.WaitReplyEntity> allData;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new NetCaseWaitReplyListItem(getActivity());
    }

    /**
     * Puts paging back to its start. allData is created here when missing, so it is not null after
     * this runs.
     */
    private void resetParams() {
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null) {
            allData = new ArrayList<>();
        }
        allData.clear();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    /**
     * 获取通讯列表数据
     */
    private void getOrderList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            // FRAGMENT_STATUS_ERROR is the status this class sets on every network or request failure.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // The request keeps a reference to this fragment and calls dealSuccess or dealError on it
        // when the response arrives.
        GetWaitReplyListAPI getTelOrderAPI = new GetWaitReplyListAPI(this, currentPageId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderAPI);
    }

    /**
     * 获取通讯列表的总数据，用来判断是否有数据
     */
    private void getNullData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // If this request succeeds with data, it fills the empty view and then starts the list
        // request, so a full load is two requests in sequence.
        GetNetCaseWaitReplyNullDataAPI getTelNullDataAPI = new GetNetCaseWaitReplyNullDataAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The outer test still admits position == size; the inner test is the one that bounds
        // position to the last index before get is called.
        if (allData != null && allData.size() != 0 && allData.size() >= position) {
            if (allData != null && position <= allData.size() - 1) {
                UmengUtil.umengClick(getActivity(), "Waitingforreply-waitingforthereply.");
                NetCaseWaitReplyData.WaitReplyEntity waitReplyEntity = allData.get(position);
                String isShowPromotionIcon = waitReplyEntity.isShowPromotionIcon;
                String spaceId = waitReplyEntity.spaceId;

                NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(),
                        242,
                        waitReplyEntity.getProposalId(),
                        0, waitReplyEntity.getCaseId(),
                        waitReplyEntity.getDoctorId(),
                        waitReplyEntity.getPatientId(),
                        waitReplyEntity.getIsShowCommunication(),
                        waitReplyEntity.getIsShowAppend(),
                        isShowPromotionIcon,
                        spaceId,
                        waitReplyEntity.getStatus());
            }
        }
    }

    /**
     * 网络请求成功结果
     */
    private void dealSuccess(NetCaseWaitReplyData data) {
        // Ends the pull animation and marks success first, so an empty result further down can
        // replace that status with the empty layout.
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        //网络咨询指定活动运营
        if (data.content != null) {
            // Runs before isRefreshing is cleared, so the promotion event of a pull refresh still
            // takes the delayed path.
            processTelConsultationActivity(data.content.telPromotionSwitch, data.content.promotionInfo);
        }
        isRefreshing = false;

        // With no content or no proposals, only the empty layout is shown; currentPageId, allData
        // and mTelOrderData keep their values.
        if (data.content == null || data.content.proposalList == null || data.content.proposalList.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            // Page 0 means a fresh load (first visibility, onRefresh or onFresh), so the old rows
            // are dropped before the new page is added.
            if (currentPageId == 0) {
                if (allData == null) {
                    allData = new ArrayList<>();
                }
                allData.clear();

            }
            allData.addAll(data.content.proposalList);
            this.mTelOrderData = data;

            // Incremented before showData so that isFirstPage sees the new value: the first page
            // turns 0 into 1 and is set, the second turns 1 into 2 and is appended.
            currentPageId = currentPageId + 1;
            showData(this.mTelOrderData.content.proposalList);
        }
    }

    /**
     * 网络请求失败结果
     */
    private void dealError(int errorCode, String msg) {
        // Paging state is left untouched, so the next onNextPage asks for the same page again.
        pullDone();
        isRefreshing = false;
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }

    /**
     * 根据orderLists将列表显示出来
     */
    private void showData(List<NetCaseWaitReplyData.WaitReplyEntity> orderLists) {
        // setData replaces the adapter rows and addData appends to them, matching how allData was
        // cleared or extended in dealSuccess.
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            addData(orderLists);
        }
    }

    /**
     * Posts a delayed promotion event on the looper of the thread that created the fragment; a
     * message whose obj is null is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TelConsultationActivityEvent event = (TelConsultationActivityEvent) msg.obj;
            if (event != null) EventBus.getDefault().post(event);
        }
    };

    private int mShowCount = 0;
    /**
     * Turns the response's promotion switch into a TelConsultationActivityEvent for EventBus
     * subscribers. With switch "1", promotionInfo and its dialogDesc lists are read without null
     * checks, so the response has to contain them.
     */
    private void processTelConsultationActivity(String telPromotionSwitch, NetCaseWaitReplyData.PromotionInfo promotionInfo) {
        TelConsultationActivityEvent event = new TelConsultationActivityEvent();
        event.isMyNetConsultation = true;
        if (TextUtils.equals("1", telPromotionSwitch)) {
            event.isShowBanner = true;
            event.bannerContent = promotionInfo.titleDesc;

            SubsidyRule subsidyRule = new SubsidyRule();
            subsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;

            StringBuffer promotionDesc = new StringBuffer();
            // Items are joined with "\r\n" only between them; for example ["a", "b"] becomes
            // "a\r\nb" and an empty list gives "".
            for (int i = 0, size = promotionInfo.dialogDesc.promotionDesc.size(); i < size; i++) {
                if (i > 0) {
                    promotionDesc.append("\r\n");
                }
                promotionDesc.append(promotionInfo.dialogDesc.promotionDesc.get(i));
            }
            subsidyRule.promotionDesc = promotionDesc.toString();
            subsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;

            StringBuffer promotionRuleDesc = new StringBuffer();
            for (int i = 0, size = promotionInfo.dialogDesc.promotionRuleDesc.size(); i < size; i++) {
                if (i > 0) {
                    promotionRuleDesc.append("\r\n");
                }
                promotionRuleDesc.append(promotionInfo.dialogDesc.promotionRuleDesc.get(i));
            }
            subsidyRule.promotionRuleDesc = promotionRuleDesc.toString();

            event.subsidyRule = subsidyRule;
        } else {
            // Any other switch value, null included, tells subscribers to hide the banner.
            event.isShowBanner = false;
        }

        // During a pull refresh the event is posted 1000 ms later, after the BannerEvent that
        // onFresh posts to collapse the banner. isRefreshing is cleared when the list request
        // returns, so only the event of a pull refresh is delayed.
        if (isRefreshing) {
            Message msg = new Message();
            msg.obj = event;
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 判断是不是第一页
     */
    private boolean isFirstPage() {
        // currentPageId has already been incremented when this runs, so 1 means the page just
        // received is the first one.
        if (currentPageId == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * 网络检测没有网络的时候不显示去刷新（手动刷新）和显示无网络
     */
    @Override
    protected void onRefresh() {
        // Without a network only the toast is shown, and the list and status stay as they were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            // Full reload: show loading (FRAGMENT_STATUS_LOADING), clear the state, then fetch the empty-state data.
            // A successful response from that request goes on to load page 1.
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getNullData();
        }
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            // Only the page counter is reset. The shown rows and allData remain until the response
            // arrives, and dealSuccess clears them then because the page is 0.
            currentPageId = 0;
            isRefreshing = true;
            //收起网咨Banner
            BannerEvent event = new BannerEvent();
            event.isMyNetConsultation = true;
            event.isClickClose = false;
            // Posted before the request so the banner collapses first; the new promotion event
            // follows 1000 ms after the response.
            EventBus.getDefault().post(event);
            //获取数据
            getOrderList();
        }
    }

    @Override
    protected void onNextPage() {
        if (!hasMoreData()) {
            ToastUtil.longShow(R.string.no_more_data);
            // pullDone ends the load-more animation on both early exits, since no response will
            // arrive to do it.
            pullDone();
            return;
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        } else {
            getOrderList();
        }
    }

    private boolean hasMoreData() {
        // Compares the last page's pageId with pageCount using equals; for example pageId 3 with
        // pageCount 3 means there are no more pages.
        return !(mTelOrderData.pageInfo.pageId.equals(mTelOrderData.pageInfo.pageCount));
    }

    @Override
    protected int getHeaderLayout() {
        return 0; // 0 for no header
    }

    @Override
    protected int getFooterLayout() {
        return 0; // 0 for no footer
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        // These views exist only once the empty layout has been inflated, and initEmptyData writes
        // to them.
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
    }

    private void initEmptyData(TelNullData telNullData) {
        // isNull "0" shows a plain no-data text. Any other value, null included, shows the service
        // text with the doctor count, so a count of 12 gives "12名医生提供网络咨询服务".
        if (telNullData.getIsNull() != null && telNullData.getIsNull().equals("0")) {
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        } else {
            tv_center.setText(getText(R.string.ptt_tel_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(telNullData.getDoctorNumber() + "名医生提供网络咨询服务");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the page becomes visible it reloads fully. The empty-data request sends no
            // paging state, so calling resetParams after it does not change that request.
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            getNullData();
            resetParams();
        }
    }

    public static class GetWaitReplyListAPI extends AbsAPIRequestNew<NetCaseWaitReplyListFragment, NetCaseWaitReplyData> {

        public GetWaitReplyListAPI(NetCaseWaitReplyListFragment reference, int currentPageId) {
            super(reference);
            // Converts the count of loaded pages into the one-based page to fetch, so 0 pages
            // loaded asks for page 1; each page requests 10 entries.
            int nextPageId = currentPageId + 1;
            putParams("userId", "" + User.newInstance().getUserId());
            putParams("pageId", "" + nextPageId);
            putParams("pageSize", "10");
        }

        @Override
        public Class<NetCaseWaitReplyData> getClazz() {
            return NetCaseWaitReplyData.class;
        }

        @Override
        public String getApi() {
            return "proposal_showFlowProposalList";
        }

        @Override
        public void onSuccess(NetCaseWaitReplyListFragment fragment, NetCaseWaitReplyData data) {
            fragment.dealSuccess(data);
        }

        @Override
        public void onError(NetCaseWaitReplyListFragment fragment, int errorCode, String msg) {
            fragment.dealError(errorCode, msg);
        }
    }

    public static class GetNetCaseWaitReplyNullDataAPI extends AbsAPIRequestNew<NetCaseWaitReplyListFragment, TelNullData> {

        public GetNetCaseWaitReplyNullDataAPI(NetCaseWaitReplyListFragment reference) {
            super(reference);
        }

        @Override
        public Class<TelNullData> getClazz() {
            return TelNullData.class;
        }

        @Override
        public String getApi() {
            return "intention_getLineIntentionNullData";
        }

        @Override
        public void onSuccess(NetCaseWaitReplyListFragment fragment, TelNullData data) {
            // With null data nothing happens: the empty view keeps its text and the list is not
            // requested.
            if (data != null) {
                fragment.initEmptyData(data);
                fragment.getOrderList();
            }
        }

        @Override
        public void onError(NetCaseWaitReplyListFragment fragment, int errorCode, String msg) {
            // Unlike dealError, this toasts the server message directly instead of going through
            // defaultErrorHandle.
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

    /**
     * 网络咨询统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // onResume and onPause report the same page name to analytics, bracketing the time the
        // page is shown.
        UmengUtil.umengOnFragmentPause(this, "Waitinglistpage");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "Waitinglistpage");
    }
}
