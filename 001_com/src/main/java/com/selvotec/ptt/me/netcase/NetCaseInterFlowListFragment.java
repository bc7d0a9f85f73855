/*
 * Shows the current user's paged list of doctor–patient communication threads for online cases,
 * loaded ten rows at a time from the server. A full load first requests the empty-state prompt
 * with GetNetCaseInterFlowNullDataAPI. When that succeeds, the prompt fills the empty view and
 * page one is requested with GetFlowListAPI. Pull-to-refresh and next-page skip the prompt and
 * request the list directly. Both request classes call back into the fragment; dealSuccess then
 * appends rows to allData, advances currentPageId and publishes the promotion banner state over
 * EventBus. currentPageId, mTelOrderData and allData are the shared paging state, and resetParams
 * clears them before each full reload.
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
 * 网络办案的医患沟通的列表
 */
public class NetCaseInterFlowListFragment extends AbsBaseDragListFragment {
    /**
     * Last successful list response, which hasMoreData reads for its pageInfo; it is null until a
     * page with rows arrives and after each reset.
     */
    private NetCaseInterFlowData mTelOrderData;
    /**
     * Number of pages loaded so far; each request asks for currentPageId + 1 and dealSuccess
     * increments it, so 0 means nothing is loaded yet.
     */
    private int currentPageId;
    /**
     * Rows of every loaded page in display order; onItemClick indexes it by list position.
     */
    private List<NetCaseInterFlowData.IntentionEntity> allData;
    private int mShowCount = 0;
    /**
     * True between a pull-to-refresh request and its response, and makes the promotion event post
     * one second later through mHandler instead of at once.
     */
    private boolean isRefreshing;
    /**
     * Empty-view text views captured by the first onEmptyLayoutInit; initEmptyData writes into
     * them, and later empty views copy from them.
     */
    private TextView tv_center, tv_description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in the loading state; the request itself starts only when the fragment becomes
        // visible to the user.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mLastFragmentStatus = FRAGMENT_STATUS_LOADING;
        allData = new ArrayList<>();
        resetParams();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new NetCaseInterFlowListItem();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, paging state is cleared and the whole chain
        // restarts: the empty-state prompt first, then page one.
        if (isVisibleToUser) {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mLastFragmentStatus = FRAGMENT_STATUS_LOADING;
            resetParams();
            getNullData();

        }
    }

    @Override
    protected void onRefresh() {
        // Without network only a toast is shown and the current list stays as it is.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mLastFragmentStatus = FRAGMENT_STATUS_LOADING;
            resetParams();
            getNullData();
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Returns paging to before the first page, so the next request asks for page 1 and the row
     * list starts empty.
     */
    private void resetParams() {
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null)
            allData = new ArrayList<>();
        allData.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // Ignores clicks when there are no rows or the position lies past the last row, so the
        // allData.get calls below stay in range.
        if (null == allData || allData.size() == 0
                || allData.size() < position) {
            return;
        }
        if (allData == null || position > allData.size() - 1)
            return;
        UmengUtil.umengClick(getActivity(),"Alternatingcurrentpage");
        // Hides the unread dot on the clicked row at once and marks the entity read (1), so a
        // later rebind of this row also shows it without the dot.
        view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
        allData.get(position).setReadType(1);
        Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
        intent.putExtra("doctorId", allData.get(position).getDoctorId());
        //添加patientId
        intent.putExtra("patientId", allData.get(position).getPatientId());
        intent.putExtra("caseId", allData.get(position).getFlowId());
        intent.putExtra("caseType", "flow");
        getActivity().startActivity(intent);
    }


    /**
     * 获取空数据提示内容
     */
    private void getNullData() {
        // Without network the page goes to the error state; with network the prompt request is
        // queued, and its success callback continues to getOrderList.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            mLastFragmentStatus = FRAGMENT_STATUS_ERROR;
        } else {
            GetNetCaseInterFlowNullDataAPI getTelNullDataAPI = new GetNetCaseInterFlowNullDataAPI(
                    this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
        }
    }
    //获取沟通列表数据
    private void getOrderList() {
        // Being offline here shows the empty state rather than the error state.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            mLastFragmentStatus = FRAGMENT_STATUS_EMPTY;
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetFlowListAPI getTelOrderAPI = new GetFlowListAPI(this, currentPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderAPI);
        }

    }



    /**
     * Requests one page of communication threads for the current user, ten rows per page. Server
     * page ids start at 1, so currentPageId 0 sends pageId 1 and currentPageId 2 sends pageId 3.
     */
    public static class GetFlowListAPI extends AbsAPIRequestNew<NetCaseInterFlowListFragment, NetCaseInterFlowData> {
        public GetFlowListAPI(NetCaseInterFlowListFragment reference, int currentPageId) {
            super(reference);
            int pageId = currentPageId + 1;
            putParams("userId", "" + User.newInstance().getUserId());
            putParams("pageId", "" + pageId);
            putParams("pageSize", "10");
        }

        @Override
        public Class<NetCaseInterFlowData> getClazz() {
            return NetCaseInterFlowData.class;
        }

        @Override
        public String getApi() {
            return "flow_showFlowCommunicationList";
        }

        @Override
        public void onSuccess(NetCaseInterFlowListFragment fragment, NetCaseInterFlowData data) {
            fragment.dealSuccess(data);
        }

        @Override
        public void onError(NetCaseInterFlowListFragment fragment, int error_code, String error_msg) {
            fragment.dealError(error_code, error_msg);
        }
    }

    /**
     * Requests the texts for the empty-list state; only a non-null response moves on to the list
     * request.
     */
    public static class GetNetCaseInterFlowNullDataAPI extends AbsAPIRequestNew<NetCaseInterFlowListFragment, TelNullData> {
        public GetNetCaseInterFlowNullDataAPI(NetCaseInterFlowListFragment reference) {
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
        public void onSuccess(NetCaseInterFlowListFragment fragment, TelNullData data) {
            if (data != null) {
                // The prompt is applied before the list is requested, because a list with no rows
                // shows the empty view that these texts fill.
                fragment.initEmptyData(data);
                fragment.getOrderList();
            }
        }

        @Override
        public void onError(NetCaseInterFlowListFragment fragment, int error_code, String error_msg) {
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            fragment.mLastFragmentStatus = FRAGMENT_STATUS_ERROR;
            ToastUtil.longShow(error_msg);
        }
    }

    private void dealSuccess(NetCaseInterFlowData data) {
        // pullDone ends any pull indicator. The promotion event is built before isRefreshing is
        // cleared, so the response to a pull-to-refresh still posts it delayed.
        pullDone();
        // 请求到网络数据
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        //显示通电活动宣传
        if (data.content != null) {
            processTelConsultationActivity(data.content.telPromotionSwitch, data.content.promotionInfo);
        }
        isRefreshing = false;
        // A response with no rows shows the empty state and leaves allData, mTelOrderData and
        // currentPageId untouched.
        if (data.content == null
                || data.content.flowList == null
                || data.content.flowList.size() == 0) {
            // 没有列表数据
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            mLastFragmentStatus = FRAGMENT_STATUS_EMPTY;

        } else {
            // A page-1 response drops the previous rows first, since onFresh leaves allData
            // filled.
            if (currentPageId == 0) {
                // 第一页先清空旧数据
                if (allData == null)
                    allData = new ArrayList<>();
                allData.clear();
            }

            allData.addAll(data.content.flowList);
            mTelOrderData = data;
            // This is incremented before showData, which depends on the new value. Example: a
            // first load goes from 0 to 1, so isFirstPage is true; the next page goes to 2 and
            // only calls updata.
            currentPageId++;
            showData(allData);

        }
    }

    private void dealError(int error_code, String error_msg) {
        // Shows the error state and passes the code and message to the base class's default error
        // handling.
        pullDone();
        isRefreshing = false;
        // 发生错误的处理
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        mLastFragmentStatus = FRAGMENT_STATUS_ERROR;
        defaultErrorHandle(error_code, error_msg);

    }

    private void showData(List<NetCaseInterFlowData.IntentionEntity> orderLists) {
        // Page one hands the whole list to setData; later pages, already appended to allData, call
        // updata.
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            updata();
        }
    }

    // 通电活动相关代码
    private void processTelConsultationActivity(String telPromotionSwitch, NetCaseInterFlowData.PromotionInfo promotionInfo) {
        // Builds the promotion event for the online consultation list. A switch value of "1" turns
        // the banner on, with its title and a subsidy-rule dialog; any other value, null included,
        // turns it off. Each description list is joined with CR LF between items, so ["A","B","C"]
        // becomes "A\r\nB\r\nC" and an empty list gives "".
        TelConsultationActivityEvent event = new TelConsultationActivityEvent();
        event.isMyNetConsultation = true;
        if (TextUtils.equals("1", telPromotionSwitch)) {
            event.isShowBanner = true;
            event.bannerContent = promotionInfo.titleDesc;
            SubsidyRule subsidyRule = new SubsidyRule();
            subsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;
            StringBuffer promotionDesc = new StringBuffer();
            int size = promotionInfo.dialogDesc.promotionDesc.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    promotionDesc.append("\r\n");
                }
                promotionDesc.append(promotionInfo.dialogDesc.promotionDesc.get(i));
            }
            subsidyRule.promotionDesc = promotionDesc.toString();
            subsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;

            StringBuffer promotionRuleDesc = new StringBuffer();
            int tempSize = promotionInfo.dialogDesc.promotionRuleDesc.size();
            for (int i = 0; i < tempSize; i++) {
                if (i > 0) {
                    promotionRuleDesc.append("\r\n");
                }
                promotionRuleDesc.append(promotionInfo.dialogDesc.promotionRuleDesc.get(i));
            }
            subsidyRule.promotionRuleDesc = promotionRuleDesc.toString();
            event.subsidyRule = subsidyRule;
        } else {
            event.isShowBanner = false;
        }
        if (isRefreshing) { //下拉刷新时延迟一秒再发布事件
            // The event rides in msg.obj; mHandler's handleMessage takes it out after 1000 ms and
            // posts it to EventBus.
            Message msg = new Message();
            msg.obj = event;
            mHandler.sendMessageDelayed(msg, 1 * 1000);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    private boolean isFirstPage() {
        // True only right after the first page has been stored, because dealSuccess increments
        // currentPageId before calling showData.
        return currentPageId == 1;
    }

    /**
     * 下拉刷新，重新获取第一页
     */
    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Resets paging but not allData, so the old rows stay visible until the page-1
            // response replaces them. A BannerEvent with isClickClose false is posted before the
            // request is sent.
            currentPageId = 0;
            mTelOrderData = null;
            isRefreshing = true;
            BannerEvent telConsultationActivityEvent = new BannerEvent();
            telConsultationActivityEvent.isMyNetConsultation = true;
            telConsultationActivityEvent.isClickClose = false;
            EventBus.getDefault().post(telConsultationActivityEvent);
            getOrderList();
        }

    }

    @Override
    protected void onNextPage() {
        // 加载后面的数据
        if (!hasMoreData()) {
            // Each branch that sends no request calls pullDone, so the pull-up indicator does not
            // keep spinning.
            ToastUtil.longShow(R.string.no_more_data);
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            getOrderList();
        }
    }

    private boolean hasMoreData() {

        // More pages exist while the last response's pageId is not equal to its pageCount; for
        // example, pageId 3 with pageCount 3 stops paging.
        return !mTelOrderData.pageInfo.pageId.equals(mTelOrderData.pageInfo.pageCount);
    }


    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        // The saved views hold the texts that initEmptyData set, so a newly inflated empty view
        // shows the same prompt.
        if((tv_center == null)&&(tv_description == null)){//首次初始化时保存控件，之后用保存的内容恢复
            tv_description = (TextView) emptyView.findViewById(R.id.tv_description);
            tv_center = (TextView)  emptyView.findViewById(R.id.tv_center);
        }else{
            ((TextView) emptyView.findViewById(R.id.tv_description)).setText(tv_description.getText().toString());
            ((TextView) emptyView.findViewById(R.id.tv_center)).setText(tv_center.getText().toString());
            // Only the description's visibility is copied; the center text keeps the visibility
            // its layout gives it.
            emptyView.findViewById(R.id.tv_description).setVisibility(tv_description.getVisibility());

        }
    }

    private void initEmptyData(TelNullData telNullData) {

        // Relies on onEmptyLayoutInit having run, because it writes into the stored text views.
        // isNull "0" shows a plain no-data line and hides the description. Any other value, null
        // included, shows the prompt and the doctor count; for example, 25 gives "25名医生提供网络咨询服务".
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
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }


    /**
     * Receives the delayed promotion events from processTelConsultationActivity and posts them to
     * EventBus; a message with no event object is dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TelConsultationActivityEvent activityEvent = (TelConsultationActivityEvent) msg.obj;
            if (activityEvent != null) {
                EventBus.getDefault().post(activityEvent);
            }
        }
    };
    private int mLastFragmentStatus;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume to report this page's visible period to Umeng under one page name.
        UmengUtil.umengOnFragmentPause(this,"Exchangelistpage");
    }
    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this,"Exchangelistpage");
    }

}
