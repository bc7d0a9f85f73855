/*
 * Builds a four-tab pager over network-consultation lists and keeps a red-point marker on the
 * third tab in step with the server. getFragments calls init, which creates one list fragment per
 * tab title and keeps references to them for later refreshes; initData then installs a page
 * listener and opens the first tab. Every resume and every page change sends a red-point request,
 * and its success callback shows or hides the marker. A promotion banner is driven by two onEvent
 * handlers and by clicks, and isClickClose keeps the banner hidden once the user has closed it.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Dialog;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.PayOrderListFragment;
import com.selvotec.biz.telorder.entity.BannerEvent;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.entity.TelConsultationActivityEvent;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.me.telcase.entity.TelRedPointEntity;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class NetCaseViewPagerFragment extends RedPointViewPagerFragment implements View.OnClickListener {
    private ArrayList<ViewPagerData> mList;
    /**
     * The titles read All, Waiting for reply, Communicated and Paid orders; their order must match
     * the index branches in init.
     */
    private String[] mArrayTabs = new String[]{"全部",
            "等待回复",
            "已交流",
            "付费订单"};

    private NetCaseIntentionListFragment fragmentIntention;
    private NetCaseWaitReplyListFragment fragmentWaitReply;
    private NetCaseInterFlowListFragment fragmentInterFlow;
    private PayOrderListFragment fragmentPayOrder;

    private Dialog mDialog;

    private boolean isClickClose;
    private SubsidyRule mSubsidyRule;

    /**
     * Rebuilds the list and every fragment field on each call, so fragment references taken
     * earlier no longer match the ones in the pager.
     */
    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        init();
        return mList;
    }

    /**
     * Indexes 0 to 2 map to the intention, wait-reply and interflow lists; every other index, here
     * only 3, gets a PayOrderListFragment.
     */
    private void init() {
        mList = new ArrayList<ViewPagerData>();
        int length = mArrayTabs.length;
        for (int i = 0; i < length; i++) {
            ViewPagerData data = new ViewPagerData();
            if (i == 0) {
                fragmentIntention = new NetCaseIntentionListFragment();
                data.fragment = fragmentIntention;
            } else if (i == 1) {
                fragmentWaitReply = new NetCaseWaitReplyListFragment();
                data.fragment = fragmentWaitReply;
            } else if (i == 2) {
                fragmentInterFlow = new NetCaseInterFlowListFragment();
                data.fragment = fragmentInterFlow;
            } else {
                fragmentPayOrder = new PayOrderListFragment();
                data.fragment = fragmentPayOrder;
            }

            data.tab = mArrayTabs[i];
            mList.add(data);
        }
    }


    private void initTabStrip() {
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getRedPointInfo();
                if (position == 0) {
                    UmengUtil.umengClick(getActivity(), "Submitapplicationlist");
                }
                if (position == 1) {
                    UmengUtil.umengClick(getActivity(), "Waitinglistpage");
                }
                if (position == 2) {
                    UmengUtil.umengClick(getActivity(), "Exchangelistpage");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilLog.i("------------------> NetCaseViewPager on Resume");
        getRedPointInfo();
    }

    @Override
    protected void initData() {
        initTabStrip();
        setIndex(0);
    }

    /**
     * Queues the request on the shared API helper; the request holds this fragment as its
     * reference and receives it back in its callbacks.
     */
    public void getRedPointInfo() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetBookOrderRedPointAPI(this));
    }

    public class GetBookOrderRedPointAPI extends AbsAPIRequestNew<NetCaseViewPagerFragment, TelRedPointEntity> {

        public GetBookOrderRedPointAPI(NetCaseViewPagerFragment reference) {
            super(reference);
        }

        @Override
        public Class<TelRedPointEntity> getClazz() {
            return TelRedPointEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getFlowRedPoint";
        }

        @Override
        public void onSuccess(NetCaseViewPagerFragment fragment, TelRedPointEntity data) {
            // A flow value of 1 shows the dot on the tab at index 2, the third tab; 0 or any other
            // value hides it.
            if (data.getFlow() == 1) {
                fragment.tabs.setRedPointVisibility(2, View.VISIBLE);
            } else {
                fragment.tabs.setRedPointVisibility(2, View.GONE);
            }
        }

        /**
         * Errors are ignored, so the dot keeps whatever state it had before.
         */
        @Override
        public void onError(NetCaseViewPagerFragment fragment, int errorCode, String errorMessage) {

        }
    }

    /**
     * Requires getFragments to have run first, because fragmentIntention is assigned only in init.
     */
    public void reloadFirstList() {
        setIndex(0);
        fragmentIntention.onFresh();
    }

    /**
     * Ignores null events and events not flagged for this screen. The banner shows only while
     * isClickClose is false, and the event's subsidy rule is kept for the dialog opened by a
     * banner click.
     */
    public void onEvent(TelConsultationActivityEvent telConsultationActivityEvent) {
        if (telConsultationActivityEvent != null && telConsultationActivityEvent.isMyNetConsultation) {
            if (telConsultationActivityEvent.isShowBanner && !isClickClose) {
                tvTip.setText(telConsultationActivityEvent.bannerContent);
                rlTopBanner.setVisibility(View.VISIBLE);
                rlTopBanner.setOnClickListener(this);
                ivClose.setOnClickListener(this);
                mSubsidyRule = telConsultationActivityEvent.subsidyRule;
            } else {
                rlTopBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the close state from a matching banner event, so a close made elsewhere also keeps
     * this banner hidden on the next activity event.
     */
    public void onEvent(BannerEvent bannerEvent){
        if (bannerEvent.isMyNetConsultation){
            isClickClose = bannerEvent.isClickClose;
        }
    }

    @Override
    public void onClick(View v) {

        // Passes the clicked view and this method's descriptor to the dispatcher before the click
        // is handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetCaseViewPagerFragment", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.rl_top_banner:
                // Any dialog still showing is dismissed before a new one replaces mDialog, so two
                // dialogs never stack.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = DialogUtils.getTelConsultationSubsidyRulesDialog(getActivity(), mSubsidyRule, this);
                mDialog.show();
                break;
            // Only dismisses the current dialog and leaves the banner as it is.
            case R.id.iv_close_dialog:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            // Setting isClickClose makes later activity events keep the banner hidden.
            case R.id.iv_close:
                isClickClose = true;
                rlTopBanner.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
