/*
 * Shows a paged, pull-to-refresh list of doctors the logged-in user has interacted with, and
 * forwards the promotion data that comes with each response to other screens as EventBus events.
 * Each load builds a GetInteractionDoctorListAPI from currentPageId and queues it with the API
 * helper. Its onSuccess or onError callback then updates this fragment's paging fields, list data
 * and status. The whole list is reloaded on resume when logged in, on login, on an
 * InteractionDoctorRefreshEvent, and on retry. The paging fields are shared by the refresh,
 * next-page and response paths, so each path must reset or advance them in step.
 */
package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.telorder.entity.BannerEvent;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.entity.TelConsultationActivityEvent;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.mydotor.entity.InteractionDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.InteractionDoctorRefreshEvent;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.MyDoctorRedPointEvent;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.item.InteractionDoctorAdapterItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InteractionDoctorListFragment extends AbsBaseDragListFragment {

    /**
     * Backing list handed to the adapter through setData; it is replaced by a new list whenever
     * page 1 arrives and appended to for later pages.
     */
    private List<InteractionDoctorEntity.InteractionDoctor> interactionDoctorList;
    /**
     * Paging info from the most recent non-empty response; noData compares its pageId against its
     * pageCount.
     */
    private InteractionDoctorEntity.PageInfo mPageInfo;
    /**
     * Number of pages loaded so far; 0 means nothing loaded, and each request asks for
     * currentPageId + 1.
     */
    private int currentPageId;
    /**
     * True from a pull-to-refresh until its response or error arrives; while set, the promotion
     * event is posted with a delay.
     */
    private boolean isRefreshing;
    /**
     * Posts the TelConsultationActivityEvent carried in msg.obj once the delayed message arrives,
     * skipping a null payload.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            TelConsultationActivityEvent event = (TelConsultationActivityEvent) msg.obj;
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }
    };
    /**
     * Whether the last response had no doctors; onResume reads it to choose which analytics page
     * names to report.
     */
    private boolean isEmpty;
    /**
     * Value of isEmpty recorded in onResume, so onPause closes exactly the analytics pages that
     * were opened even if isEmpty changed meanwhile.
     */
    private boolean isEmptyPageResumed;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new InteractionDoctorAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering with the event bus lets the onEvent handlers below receive LoginEvent and
        // InteractionDoctorRefreshEvent.
        openEventBus();
    }

    public void onEvent(LoginEvent loginEvent) {
        refreshView();
    }

    public void onEvent(InteractionDoctorRefreshEvent refreshEvent) {
        refreshView();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Reloading only for a logged-in user keeps the request from being sent without a login.
        if (User.newInstance().isLogined()) {
            refreshView();
        }
    }

    /**
     * Full reload: shows the loading state, forgets all paging state, and then requests page 1.
     */
    protected void refreshView() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getInteractionDoctorList();
    }

    private void resetParams() {
        currentPageId = 0;
        mPageInfo = null;
        interactionDoctorList = null;
    }

    private void getInteractionDoctorList() {
        GetInteractionDoctorListAPI interactionDoctorListAPI = new GetInteractionDoctorListAPI(this, currentPageId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(interactionDoctorListAPI);
    }

    /**
     * Turns the response's promotion switch into one TelConsultationActivityEvent. A switch of "1"
     * fills in the banner text and a SubsidyRule; any other value hides the banner.
     */
    private void processTelConsultationActivity(String telPromotionSwitch, InteractionDoctorEntity.PromotionInfo promotionInfo) {
        TelConsultationActivityEvent event = new TelConsultationActivityEvent();
        event.isMyDoctorPage = true;
        if (TextUtils.equals("1", telPromotionSwitch)) {
            event.isShowBanner = true;
            event.bannerContent = promotionInfo.titleDesc;
            SubsidyRule subsidyRule = new SubsidyRule();
            subsidyRule.promotionName = promotionInfo.dialogDesc.promotionName;
            StringBuffer promotionDesc = new StringBuffer();
            // Joins the description lines with CRLF and adds no separator before the first line,
            // so ["a","b"] becomes "a\r\nb".
            int size = promotionInfo.dialogDesc.promotionDesc.size();
            for (int i = 0; i < size; i++) {
                if (i > 0)
                    promotionDesc.append("\r\n");
                promotionDesc.append(promotionInfo.dialogDesc.promotionDesc.get(i));
            }
            subsidyRule.promotionDesc = promotionDesc.toString();
            subsidyRule.promotionRuleName = promotionInfo.dialogDesc.promotionRuleName;
            StringBuffer promotionRuleDesc = new StringBuffer();
            int tempSize = promotionInfo.dialogDesc.promotionRuleDesc.size();
            for (int i = 0; i < tempSize; i++) {
                if (i > 0)
                    promotionRuleDesc.append("\r\n");
                promotionRuleDesc.append(promotionInfo.dialogDesc.promotionRuleDesc.get(i));
            }
            subsidyRule.promotionRuleDesc = promotionRuleDesc.toString();
            event.subsidyRule = subsidyRule;
        } else {
            event.isShowBanner = false;
        }
        // isRefreshing is still set here because onSuccess clears it only after this call; after a
        // pull-to-refresh, the event is therefore sent through mHandler one second later instead
        // of at once.
        if (isRefreshing) {
            Message msg = new Message();
            msg.obj = event;
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    private void showData(List<InteractionDoctorEntity.InteractionDoctor> interactionDoctors) {
        // After page 1 is counted, currentPageId is 1, so a new list replaces the old one; later
        // pages are appended to the existing list.
        if (isFirstPage()) {
            interactionDoctorList = new ArrayList<>();
            setData(interactionDoctorList);
        }
        interactionDoctorList.addAll(interactionDoctors);
        // Tells the base fragment that the list contents changed.
        updata();
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }


    @Override
    protected void onFresh() {
        // Without a network, the pull gesture is ended at once, and the paging state and shown
        // list stay as they were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            // Only the paging state is reset here, not the list, so the old rows stay visible
            // until the new page 1 replaces them in showData.
            currentPageId = 0;
            mPageInfo = null;
            isRefreshing = true;
            // Tells listeners that the banner was not closed by the user, before the new promotion
            // data is requested.
            BannerEvent event = new BannerEvent();
            event.isMyDoctorPage = true;
            event.isClickClose = false;
            EventBus.getDefault().post(event);
            getInteractionDoctorList();
        }
    }

    @Override
    protected void onNextPage() {
        // Stops at the last page reported by the server, and checks this before connectivity.
        if (noData()) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getInteractionDoctorList();
        }
    }

    private boolean noData() {
        // Compares with equals, so the pageId and pageCount values must match exactly to count as
        // the end of the list.
        return mPageInfo.pageId.equals(mPageInfo.pageCount);
    }

    /**
     * Same full reload as refreshView, triggered by the base fragment.
     */
    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getInteractionDoctorList();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        ImageView iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        TextView tv_center = (TextView) view.findViewById(R.id.tv_center);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        Button btn_top = (Button) view.findViewById(R.id.btn_top);

        iv_empty.setBackgroundResource(R.drawable.ptt_empty_interaction);
        tv_center.setText("您暂无互动过的医生");
        tv_description.setText("适合您的大牛医生等待您的咨询...");
        btn_top.setVisibility(View.VISIBLE);
        btn_top.setText("立即咨询");
        // Wraps the clicked view in a list and hands it to MobileDispatcher, records an Umeng
        // click, then opens the consultation submit screen.
        btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/mydoctor/fragment/InteractionDoctorListFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getActivity(),"MydoctorCommunicationpageConsult");
                NewNetConsultSubmitActivity.start(getActivity());
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into interactionDoctorList.
        FlowDetailActivity.startActivity(getActivity(), interactionDoctorList.get(position).flowId, "flow");
        // A readType of "0" marks an unread item. The red-point event is posted, its dot is hidden
        // and the item is set to "1", so it is handled only once.
        if (interactionDoctorList.get(position).readType.equals("0")) {
            EventBus.getDefault().post(new MyDoctorRedPointEvent());
            view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
            interactionDoctorList.get(position).readType = "1";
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
     * A static nested class that gets the fragment passed to each callback by super, rather than
     * holding an implicit outer reference.
     */
    public static class GetInteractionDoctorListAPI extends AbsAPIRequestNew<InteractionDoctorListFragment, InteractionDoctorEntity> {
        public GetInteractionDoctorListAPI(InteractionDoctorListFragment reference, int currentPageId) {
            super(reference);
            // The server's page numbers start at 1, so with currentPageId 0 this sends pageId "1",
            // and with 1 it sends "2".
            int nextPageId = currentPageId + 1;
            putParams("userId", "" + User.newInstance().getUserId());
            putParams("pageId", "" + nextPageId);
        }

        @Override
        public Class<InteractionDoctorEntity> getClazz() {
            return InteractionDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "flow_showFlowListExtend";
        }

        @Override
        public void onSuccess(InteractionDoctorListFragment interactionDoctorListFragment, InteractionDoctorEntity interactionDoctorEntity) {
            // The pull gesture is ended before any other state changes, so the spinner stops on
            // both branches.
            interactionDoctorListFragment.pullDone();
            if (interactionDoctorEntity.content!=null) {
                interactionDoctorListFragment.processTelConsultationActivity(interactionDoctorEntity.content.telPromotionSwitch, interactionDoctorEntity.content.promotionInfo);
            }
            interactionDoctorListFragment.isRefreshing = false;

            // Only a non-empty flowList advances paging. The count is incremented before showData,
            // which is why isFirstPage sees 1 for the first page.
            if (interactionDoctorEntity != null && interactionDoctorEntity.content != null && (interactionDoctorEntity.content.flowList != null && interactionDoctorEntity.content.flowList.size() != 0)) {
                interactionDoctorListFragment.setIsEmpty(false);
                interactionDoctorListFragment.mPageInfo = interactionDoctorEntity.pageInfo;
                interactionDoctorListFragment.currentPageId++;
                interactionDoctorListFragment.showData(interactionDoctorEntity.content.flowList);

            } else {
                // An empty or missing list switches to the empty layout, and paging state is left
                // unchanged.
                interactionDoctorListFragment.setIsEmpty(true);
                interactionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }

        }

        @Override
        public void onError(InteractionDoctorListFragment interactionDoctorListFragment, int errorCode, String msg) {
            // Errors also end the pull and clear isRefreshing, so a later promotion event is not
            // delayed. The base class then shows its default error handling.
            interactionDoctorListFragment.pullDone();
            interactionDoctorListFragment.isRefreshing = false;
            interactionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            interactionDoctorListFragment.defaultErrorHandle(errorCode, msg);

        }
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty-page name is reported together with the regular page name. It depends on
        // isEmpty from the last response; onPause checks the value recorded here.
        isEmptyPageResumed = isEmpty();
        if(isEmptyPageResumed){
            UmengUtil.umengOnFragmentResume(this,"MydoctorCommunicationpageNull");
        }
        UmengUtil.umengOnFragmentResume(this,"mydoctorcommunicationpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isEmptyPageResumed){
            UmengUtil.umengOnFragmentPause(this,"MydoctorCommunicationpageNull");
        }
        // The regular page name is always closed, matching onResume, which always opens it.
        UmengUtil.umengOnFragmentPause(this,"mydoctorcommunicationpage");
    }
}
