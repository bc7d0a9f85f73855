/*
 * Shows the signed-in user's network consultation cases as a paged pull-to-refresh list, opening a
 * detail screen for a tapped row. A full reload happens on first visibility or refresh: counters
 * are reset, an "empty data" request fills the empty view, and only on its success is page one
 * requested. Each list response can carry a promotion switch that is turned into a banner event on
 * the EventBus. After that, rows are appended to allData and currentPageId is advanced. Pull-down
 * refresh only resets the page counter, and scrolling down requests the next page while the stored
 * page info says more exist.
 */
package com.selvotec.ptt.me.netcase;

import android.content.Intent;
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
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.telcase.TelNullData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the base drag-list screen to two request classes whose callbacks run dealSuccess,
 * dealError, initEmptyData and getOrderList on this fragment.
 */
public class NetCaseIntentionListFragment extends AbsBaseDragListFragment {
    /**
     * Number of pages loaded so far; zero means the next response replaces allData instead of
     * appending to it.
     */
    private int currentPageId;
    /**
     * Last non-empty list response, kept for its page info in hasMoreData.
     */
    private NetCaseIntentionData mTelOrderData;
    /**
     * Every row loaded since the last reset, indexed by list position in onItemClick.
     */
    private List<NetCaseIntentionData.IntentionEntity> allData;
    /**
     * Cached from the first empty view so later empty views can copy its text and visibility.
     */
    private TextView tv_description;
    private TextView tv_center;
    /**
     * Mirrors each status this class sets on the loading, error and empty paths.
     */
    private int lastFragmentStatus;
    /**
     * True from a pull-down refresh until its response arrives, so the banner event is posted with
     * a delay.
     */
    private boolean isRefreshing;
    NetCaseIntentionListItem mNetCaseIntentionListItem;
    private int showCount = 0;

    /**
     * Starts in the loading state with an empty row list; the requests are sent later, when the
     * page becomes visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        lastFragmentStatus = FRAGMENT_STATUS_LOADING;
        resetParams();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each time the page becomes visible it reloads from scratch, starting with the empty-data
     * request, so switching back to this tab always refetches page one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            lastFragmentStatus = FRAGMENT_STATUS_LOADING;
            resetParams();
            getNullData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (allData != null && position <= allData.size() - 1) {
            if (allData != null && allData.size() != 0 && allData.size() >= position) {
                if (mNetCaseIntentionListItem.type[0].equalsIgnoreCase(allData.get(position).getType())) {
                    UmengUtil.umengClick(getActivity(), "Alternatingcurrentpage");
                    Intent intent2 = new Intent(getActivity(), FlowDetailActivity.class);
                    intent2.putExtra("doctorId", allData.get(position).getDoctorId());
                    intent2.putExtra("patientId", allData.get(position).getPatientId());
                    intent2.putExtra("caseId", allData.get(position).getFlowId());
                    intent2.putExtra("caseType", "flow");
                    getActivity().startActivity(intent2);
                } else if (mNetCaseIntentionListItem.type[1].equalsIgnoreCase(allData.get(position).getType())) {
                    UmengUtil.umengClick(getActivity(), "Submissionofapplicationfordetailsofapplication");
                    String showPromotion = allData.get(position).isShowPromotionIcon;
                    String spaceId = allData.get(position).spaceId;
                    NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241,
                            allData.get(position).getIntentionId(), 0, allData.get(position).getCaseId(), allData.get(position).getDoctorId(),
                            allData.get(position).getPatientId(), allData.get(position).getIsShowCommunication(), allData.get(position).getIsShowAppend(),
                            showPromotion, spaceId,allData.get(position).getStatus());
                } else if (mNetCaseIntentionListItem.type[2].equalsIgnoreCase(allData.get(position).getType())) {
                    UmengUtil.umengClick(getActivity(), "Waitingforreply-waitingforthereply.");
                    String showPromotion = allData.get(position).isShowPromotionIcon;
                    String spaceId = allData.get(position).spaceId;
                    NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 242,
                            allData.get(position).getProposalId(), 0, allData.get(position).getCaseId(), allData.get(position).getDoctorId(),
                            allData.get(position).getPatientId(), allData.get(position).getIsShowCommunication(), allData.get(position).getIsShowAppend(),
                            showPromotion, spaceId ,allData.get(position).getStatus());
                }
            }
        }
    }


    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            lastFragmentStatus = FRAGMENT_STATUS_LOADING;
            resetParams();
            getNullData();
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        mNetCaseIntentionListItem = new NetCaseIntentionListItem(getActivity());
        return mNetCaseIntentionListItem;
    }

    /**
     * Creates the list on first use and empties it, and drops the stored response, so the next
     * request asks for page one.
     */
    private void resetParams() {
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null) {
            allData = new ArrayList<>();
        }
        allData.clear();
    }

    /**
     * Without a network the page shows status FRAGMENT_STATUS_ERROR instead of sending the request.
     */
    private void getNullData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            lastFragmentStatus = FRAGMENT_STATUS_ERROR;
        } else {
            GetNetCaseIntentionNullDataAPI mTelNullDataAPI = new GetNetCaseIntentionNullDataAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mTelNullDataAPI);
        }
    }

    /**
     * Sends the request for the page after currentPageId; the request class turns the zero-based
     * count into a one-based pageId.
     */
    private void getOrderList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            lastFragmentStatus = FRAGMENT_STATUS_ERROR;
        } else {
            GetLineIntentionListAPI mTelOrderAPI = new GetLineIntentionListAPI(this, currentPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mTelOrderAPI);
        }
    }

    /**
     * The banner is handled before isRefreshing is cleared, so a response to a pull-down refresh
     * still takes the delayed path in processTelConsultationActivity.
     */
    private void dealSuccess(NetCaseIntentionData response) {
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        //处理Banner
        if (response.content != null) {
            processTelConsultationActivity(response.content.telPromotionSwitch, response.content.promotionInfo);
        }
        isRefreshing = false;
        // An empty list, a missing list or missing content all switch to status FRAGMENT_STATUS_EMPTY and stop
        // before touching allData, so rows loaded earlier are kept in the list.
        if (response.content == null || response.content.list == null || response.content.list.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            lastFragmentStatus = FRAGMENT_STATUS_EMPTY;
            return;
        }
        // A zero count means a reset or pull-down refresh, so old rows are dropped before the new
        // page is added.
        if (currentPageId == 0) {
            if (allData == null) {
                allData = new ArrayList<>();
            }
            allData.clear();
        }
        allData.addAll(response.content.list);
        mTelOrderData = response;
        // After the increment the count equals the one-based number of the page just received,
        // which showData uses to choose between replace and append.
        currentPageId++;
        showData(mTelOrderData.content.list);
    }

    /**
     * Any list error moves to status FRAGMENT_STATUS_EMPTY before the shared error handling runs.
     */
    private void dealError(int errorCode, String msg) {
        pullDone();
        isRefreshing = false;
        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        lastFragmentStatus = FRAGMENT_STATUS_EMPTY;
        defaultErrorHandle(errorCode, msg);
    }

    /**
     * Example: after a reset the request asks for page 1 and currentPageId becomes 1, so the
     * adapter is replaced. The next request asks for page 2 and the count becomes 2, so rows are
     * appended.
     */
    private void showData(List<NetCaseIntentionData.IntentionEntity> orderLists) {
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            addData(orderLists);
        }
    }

    /**
     * 处理promotionSwitch，封装Banner事件
     *
     * @param telPromotionSwitch 是否显示Banner
     * @param promotionInfo      参数详情
     */
    private void processTelConsultationActivity(String telPromotionSwitch, NetCaseIntentionData.PromotionInfo promotionInfo) {
        // The event is always marked as coming from this personal consultation list, whether or
        // not the banner is shown.
        TelConsultationActivityEvent event = new TelConsultationActivityEvent();
        event.isMyNetConsultation = true;
        // Only the exact string "1" shows the banner; null or any other value hides it.
        if (TextUtils.equals("1", telPromotionSwitch)) {
            event.isShowBanner = true;
            event.bannerContent = promotionInfo.titleDesc;
            SubsidyRule subsidyRule = new SubsidyRule();
            subsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;

            StringBuffer descBuffer = new StringBuffer();
            // Joins the description lines with CRLF, so ["a", "b"] becomes "a\r\nb"; an empty list
            // gives an empty string.
            for (int i = 0, count = promotionInfo.dialogDesc.promotionDesc.size(); i < count; i++) {
                if (i > 0) {
                    descBuffer.append("\r\n");
                }
                descBuffer.append(promotionInfo.dialogDesc.promotionDesc.get(i));
            }
            subsidyRule.promotionDesc = descBuffer.toString();

            subsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;

            StringBuffer descBufferRule = new StringBuffer();
            for (int i = 0, count = promotionInfo.dialogDesc.promotionRuleDesc.size(); i < count; i++) {
                if (i > 0) {
                    descBufferRule.append("\r\n");
                }
                descBufferRule.append(promotionInfo.dialogDesc.promotionRuleDesc.get(i));
            }
            subsidyRule.promotionRuleDesc = descBufferRule.toString();
            event.subsidyRule = subsidyRule;

        } else {
            event.isShowBanner = false;
        }

        // During a pull-down refresh the event goes out a second later through mHandler. It
        // therefore reaches subscribers at least a second after the BannerEvent that onFresh
        // posted first.
        if (isRefreshing) {
            Message message = new Message();
            message.obj = event;
            mHandler.sendMessageDelayed(message, 1000);

        } else {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Created without a looper argument, so it delivers on the thread that built the fragment, and
     * reposts the banner event held in msg.obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TelConsultationActivityEvent event = (TelConsultationActivityEvent) msg.obj;
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }
    };

    /**
     * True when exactly one page has been loaded since the counter was reset.
     */
    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            currentPageId = 0;
            isRefreshing = true;
            // Announces the refresh to banner subscribers before the list request goes out.
            BannerEvent event = new BannerEvent();
            //个人页面判断
            event.isMyNetConsultation = true;
            event.isClickClose = false;
            EventBus.getDefault().post(event);
            getOrderList();
        }
    }

    @Override
    protected void onNextPage() {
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
     * Compares the page number and page count from the last successful response, using equals; for
     * example pageId "3" with pageCount "3" means the last page was loaded.
     */
    private boolean hasMoreData() {
        return !mTelOrderData.pageInfo.pageId.equals(mTelOrderData.pageInfo.pageCount);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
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
    protected void onEmptyLayoutInit(View emptyView) {
        if (tv_center == null && tv_description == null) {
            tv_description = (TextView) emptyView.findViewById(R.id.tv_description);
            tv_center = (TextView) emptyView.findViewById(R.id.tv_center);
        } else {
            ((TextView) emptyView.findViewById(R.id.tv_description)).setText(tv_description.getText().toString());
            ((TextView) emptyView.findViewById(R.id.tv_center)).setText(tv_center.getText().toString());
            emptyView.findViewById(R.id.tv_description).setVisibility(tv_description.getVisibility());
        }

    }

    /**
     * Writes into the cached views, so it needs onEmptyLayoutInit to have run. An isNull of "0"
     * gives a short no-data message without description; anything else, including null, shows the
     * resource text and the doctor count.
     */
    private void initEmptyData(TelNullData response) {
        if (response.getIsNull() != null && response.getIsNull().equals("0")) {
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        } else {
            tv_center.setText(getText(R.string.ptt_tel_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(response.getDoctorNumber() + "名医生提供网络咨询服务");
        }
    }


    /**
     * Requests one page of ten cases for the current user and returns the parsed response to
     * dealSuccess or dealError on the fragment.
     */
    public static class GetLineIntentionListAPI extends AbsAPIRequestNew<NetCaseIntentionListFragment, NetCaseIntentionData> {

        public GetLineIntentionListAPI(NetCaseIntentionListFragment reference, int pageId) {
            super(reference);
            // The server counts pages from 1, so a currentPageId of 0 is sent as pageId "1".
            int currentPage = pageId + 1;
            putParams("userId",
                    "" + User.newInstance().getUserId());
            putParams("pageId", "" + currentPage);
            putParams("pageSize", "10");
        }

        @Override
        public Class<NetCaseIntentionData> getClazz() {
            return NetCaseIntentionData.class;
        }

        @Override
        public String getApi() {
            return "intention_allNetConsultCaseList";
        }

        @Override
        public void onSuccess(NetCaseIntentionListFragment ref, NetCaseIntentionData response) {
            ref.dealSuccess(response);
        }

        @Override
        public void onError(NetCaseIntentionListFragment ref, int errorCode, String errorMsg) {
            ref.dealError(errorCode, errorMsg);
        }
    }

    /**
     * First step of a full reload; it fills the empty view before any list request is made.
     */
    public static class GetNetCaseIntentionNullDataAPI extends AbsAPIRequestNew<NetCaseIntentionListFragment, TelNullData> {

        public GetNetCaseIntentionNullDataAPI(NetCaseIntentionListFragment reference) {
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
        public void onSuccess(NetCaseIntentionListFragment ref, TelNullData response) {
            if (response != null) {
                ref.initEmptyData(response);
                ref.getOrderList();
            }
        }

        @Override
        public void onError(NetCaseIntentionListFragment ref, int errorCode, String errorMsg) {
            ref.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ref.lastFragmentStatus = FRAGMENT_STATUS_ERROR;
            ToastUtil.longShow(errorMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "NetSubmitapplicationlist");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "NetSubmitapplicationlist");
    }
}
