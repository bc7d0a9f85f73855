/*
 * Shows the user's paid network consultation applications as a paged pull-to-refresh list, loading
 * ten entries per request. A resume or refresh first clears the paging state, then asks the server
 * for empty-state data, and only when that succeeds requests the first list page; later pages come
 * from the load-more callback. Replies reach dealSuccess or dealError through the two nested
 * request classes, and dealSuccess appends each page to allData, advances currentPageId and
 * publishes a promotion banner event on the default EventBus. A pull-down posts a banner reset
 * event first, and the banner event from its reply is delayed by one second through mHandler.
 */
package com.selvotec.biz.netconsult;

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

/**
 * 申请单列表
 */

public class PayOrderListFragment extends AbsBaseDragListFragment {
    /**
     * Counts pages loaded since the last reset: 0 before any reply, 1 after the first page. The
     * next request asks for this value plus one.
     */
    private int currentPageId; // 当前页码
    /**
     * Last non-empty reply, read by hasMoreData; it is null after a reset until a page with
     * entries arrives.
     */
    private PayOrderData mTelOrderData; // 当前页面的数据
    /**
     * Every entry loaded so far in display order; onItemClick indexes it directly with the clicked
     * row position.
     */
    private List<PayOrderData.IntentionEntity> allData;
    /**
     * Mirrors each status this class sets.
     */
    private int lastFragmentStatus;
    private int showCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in the loading state with paging cleared; the first request is made when onResume
        // calls onRefresh.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        lastFragmentStatus = FRAGMENT_STATUS_LOADING;
        resetParams();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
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
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Opens the refund detail screen only for entries whose statusDef is "2" and whose refund
        // detail flag is "1"; other clicks do nothing here.
        if (allData != null && allData.get(position) != null) {
            if ("2".equals(allData.get(position).getStatusDef())
                    && "1".equals(allData.get(position).getIsCanShowRefundDetail())) {
                RefundNetConsultOrderDetailActivity.startActivity(getActivity(), allData.get(position).orderId);
            }
        }

    }

    @Override
    protected void onRefresh() {
        // Offline, only a toast is shown and the current list and status are kept.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            lastFragmentStatus = FRAGMENT_STATUS_LOADING;
            // Clears paging before the request chain starts, so the first reply is treated as page
            // one.
            resetParams();
            getNullData();
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new PayOrderListItem(this);
    }

    /**
     * 重置当前页码，并清除当前页面的所有数据
     */
    private void resetParams() {
        // Keeps the same list instance and empties it rather than replacing it.
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null) {
            allData = new ArrayList<PayOrderData.IntentionEntity>();
        }
        allData.clear();
    }

    /**
     * 获得网络电话空值数据
     */
    private void getNullData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            lastFragmentStatus = FRAGMENT_STATUS_ERROR;
        } else {
            // The empty-state request comes first; its success handler calls getOrderList, so the
            // list is only requested after that reply.
            GetNetCaseIntentionNullDataAPI getTelNullDataAPI = new GetNetCaseIntentionNullDataAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
        }
    }


    /**
     * 获得网络电话订单列表
     */
    private void getOrderList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            lastFragmentStatus = FRAGMENT_STATUS_ERROR;
        } else {
            // The request receives currentPageId and turns it into the next page number.
            GetLineIntentionListAPI getTelOrderAPI = new GetLineIntentionListAPI(this, currentPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderAPI);
        }
    }

    /**
     * 服务器返回数据成功时的处理
     *
     * @param data 成功返回获得的json对象对应的类
     */
    private void dealSuccess(PayOrderData data) {
        pullDone();
        // Success is set first and replaced by the empty status when the reply has no entries,
        // including a later page that comes back empty.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The banner event is built before isRefreshing is cleared, so the reply to a pull-down
        // still takes the delayed path.
        if (data.content != null) {

            // 显示banner
            processTelConsultationActivity(data.content.telPromotionSwitch, data.content.promotionInfo);
        }
        isRefreshing = false;

        if (data.content == null || data.content.intentionList == null || data.content.intentionList.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            lastFragmentStatus = FRAGMENT_STATUS_EMPTY;
        } else {
            // A page-one reply, such as one after a pull-down that only reset currentPageId, drops
            // the entries already held before appending.
            if (currentPageId == 0) {
                if (allData == null) {
                    allData = new ArrayList<PayOrderData.IntentionEntity>();
                }
                allData.clear();
            }
            allData.addAll(data.content.intentionList);
            // Trace: after a reset currentPageId goes from 0 to 1 here, so isFirstPage is true and
            // showData replaces the adapter data; the next reply moves it to 2 and showData
            // appends.
            currentPageId++;
            mTelOrderData = data;
            showData(data.content.intentionList);
        }

    }

    /**
     * 服务器返回数据失败时的处理
     *
     * @param errorCode 自定义错误码
     * @param msg       失败信息
     */
    private void dealError(int errorCode, String msg) {
        pullDone();
        isRefreshing = false;
        // Any failure shows the empty layout and leaves allData and currentPageId unchanged, so
        // the same page is requested again next time.
        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        lastFragmentStatus = FRAGMENT_STATUS_EMPTY;
        defaultErrorHandle(errorCode, msg);
    }

    private void showData(List<PayOrderData.IntentionEntity> orderLists) {
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            addData(orderLists);
        }
    }

    private void processTelConsultationActivity(String telPromotionSwitch, PayOrderData.PromotionInfo promotionInfo) {
        TelConsultationActivityEvent mEvent = new TelConsultationActivityEvent();
        // 网络咨询标记
        mEvent.isMyNetConsultation = true;
        // Any value other than "1" only sends a hide-banner event.
        if (TextUtils.equals("1", telPromotionSwitch)) {
            // 显示
            mEvent.isShowBanner = true;
            mEvent.bannerContent = promotionInfo.titleDesc;
            SubsidyRule mSubsidyRule = new SubsidyRule();
            mSubsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;
            StringBuffer promotionDesc = new StringBuffer();
            // Joins the description lines with CRLF; for three lines the loop appends two
            // separators, and an empty list yields an empty string. The rule lines below are
            // joined the same way.
            int size = promotionInfo.dialogDesc.promotionDesc.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    promotionDesc.append("\r\n");
                }
                promotionDesc.append(promotionInfo.dialogDesc.promotionDesc.get(i));
            }
            mSubsidyRule.promotionDesc = promotionDesc.toString();
            mSubsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;
            StringBuffer promotionRuleDesc = new StringBuffer();
            int ruleSize = promotionInfo.dialogDesc.promotionRuleDesc.size();
            for (int i = 0; i < ruleSize; i++) {
                if (i > 0) {
                    promotionRuleDesc.append("\r\n");
                }
                promotionRuleDesc.append(promotionInfo.dialogDesc.promotionRuleDesc.get(i));
            }
            mSubsidyRule.promotionRuleDesc = promotionRuleDesc.toString();
            mEvent.subsidyRule = mSubsidyRule;

        } else {
            // 不显示
            mEvent.isShowBanner = false;
        }
        // During a pull-down the event is posted one second later through mHandler; otherwise it
        // is posted at once.
        if (isRefreshing) {
            Message msg = new Message();
            msg.obj = mEvent;
            mHandler.sendMessageDelayed(msg, 1000);

        } else {
            EventBus.getDefault().post(mEvent);
        }
    }

    private boolean isFirstPage() {
        // True only right after the first page has been counted in dealSuccess, which is when
        // showData must replace rather than append.
        return currentPageId == 1;
    }

    /**
     * Set by onFresh and cleared when the order list request returns, so only the banner event
     * of a pull-down is delayed.
     */
    private boolean isRefreshing;
    /**
     * Posts a delayed banner event on the looper of the thread that created the fragment;
     * onDestroy removes pending messages so none is posted afterwards.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object object = msg.obj;
            TelConsultationActivityEvent mEvent = (TelConsultationActivityEvent) object;
            if (mEvent != null) {
                EventBus.getDefault().post(mEvent);
            }

        }
    };

    /**
     * 下拉刷新回调
     */
    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Only the page counter is reset; allData is cleared when page one returns in
            // dealSuccess, and the empty-state request is skipped.
            currentPageId = 0;
            isRefreshing = true;
            BannerEvent mBannerEvent = new BannerEvent();
            mBannerEvent.isMyNetConsultation = true;
            mBannerEvent.isClickClose = false;
            // Announces that the banner was not closed by the user, before the new list is
            // requested.
            EventBus.getDefault().post(mBannerEvent);
            getOrderList();
        }
    }

    /**
     * 上拉加载回调
     */
    @Override
    protected void onNextPage() {
        // The no-more check runs before the network check and needs a previous page with entries,
        // since it reads mTelOrderData.
        if (!hasMoreData()) {
            ToastUtil.longShow(R.string.no_more_data);
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            getOrderList();
        }
    }

    /**
     * 是否还有更多数据
     */
    private boolean hasMoreData() {
        // Compares the counters as strings, so pageId "2" with pageCount "5" means more pages and
        // equal text means none.
        if (!mTelOrderData.pageInfo.pageId.equals(mTelOrderData.pageInfo.pageCount)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    private TextView tv_description;
    private TextView tv_center;

    @Override
    protected void onEmptyLayoutInit(View view) {
        // The first call caches the two views; any later call copies the cached text and
        // description visibility into the views of the newly supplied layout, so it shows the same
        // state.
        if (tv_center == null && tv_description == null) {
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_center = (TextView) view.findViewById(R.id.tv_center);
        } else {
            // 数据初始化
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_description.setText(this.tv_description.getText().toString());
            TextView tv_center = (TextView) view.findViewById(R.id.tv_center);
            tv_center.setText(this.tv_center.getText().toString());
            view.findViewById(R.id.tv_description).setVisibility(this.tv_description.getVisibility());

        }


    }

    private void initEmptyData(TelNullData telNullData) {
        // A flag of "0" shows a fixed no-data text and hides the description; any other value,
        // null included, shows the default text and a count line, for example 12 giving
        // "12名医生提供网络咨询服务". The cached views must already exist from onEmptyLayoutInit.
        if (telNullData.getIsNull() != null && telNullData.getIsNull().equals("0")) {
            // 显示空值数据
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        } else {
            // 显示默认数据
            tv_center.setText(getText(R.string.ptt_tel_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(telNullData.getDoctorNumber() + "名医生提供网络咨询服务");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "NetSubmitapplicationlist");
        // Reloads from page one on every resume, dropping entries loaded by earlier scrolling.
        onRefresh();

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "NetSubmitapplicationlist");
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed banner event before the fragment is torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static class GetLineIntentionListAPI extends AbsAPIRequestNew<PayOrderListFragment, PayOrderData> {
        public GetLineIntentionListAPI(PayOrderListFragment reference, int currentPageId) {
            super(reference);
            // Example: currentPageId 0 sends pageId "1", and after two loaded pages it sends "3".
            int nextPageId = currentPageId + 1;
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("pageId", nextPageId + "");
            putParams("pageSize", "10");
        }

        @Override
        public Class<PayOrderData> getClazz() {
            return PayOrderData.class;
        }

        @Override
        public String getApi() {
            return "intention_payOrderList";
        }

        @Override
        public void onSuccess(PayOrderListFragment fragment, PayOrderData data) {
            fragment.dealSuccess(data);
        }

        @Override
        public void onError(PayOrderListFragment fragment, int errorCode, String msg) {
            fragment.dealError(errorCode, msg);
        }
    }

    public static class GetNetCaseIntentionNullDataAPI extends AbsAPIRequestNew<PayOrderListFragment, TelNullData> {
        public GetNetCaseIntentionNullDataAPI(PayOrderListFragment reference) {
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
        public void onSuccess(PayOrderListFragment fragment, TelNullData data) {
            // A null reply leaves the fragment in its loading status and requests no list.
            if (data != null) {
                fragment.initEmptyData(data);
                // 进行数据初始化
                fragment.getOrderList();
            }
        }

        @Override
        public void onError(PayOrderListFragment fragment, int errorCode, String msg) {
            // On failure the list is not requested; the error status and the server message are
            // shown instead.
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            fragment.lastFragmentStatus = FRAGMENT_STATUS_ERROR;
            ToastUtil.longShow(msg);
        }
    }
}
