/*
 * Builds a four-tab pager of telephone-order lists and keeps red dots on the last three tabs in
 * step with the server. getFragments creates one TelOrderListFragment per tab, gives each a back
 * reference to this pager and a type equal to its tab index, and keeps them in fields that the
 * getters expose. Each onResume, and each fresh load or pull-to-refresh in a child list, sends
 * TelRedPointAPI through the shared API helper. Its success callback hands the content to
 * dealSuccess, which shows or hides each dot. initData attaches a page-change listener for click
 * tracking, then selects the starting tab named by the host activity.
 */
package com.selvotec.ptt.me.telcase;

import android.content.Intent;
import android.view.View;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.me.telcase.entity.AllPartialRedPointEntity;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public class TelCaseViewPagerFragment extends RedPointViewPagerFragment {

    /**
     * Tab positions serve both as indices into mArrayTabs and as red-point slots on tabs, so
     * getFragments and dealSuccess depend on them agreeing; position 0 has no constant and falls
     * to the default branch.
     */
    private static final int POSITION_UNPAID_TAB = 1;
    private static final int POSITION_WAIT_CALL_TAB = 2;
    private static final int POSITION_UNCOMMENT_TAB = 3;

    /**
     * These four fields are filled only by getFragments and stay null until it has run.
     */
    private TelOrderListFragment telOrderListFragment;
    private TelOrderListFragment telOrderUnpayListFragment;
    private TelOrderListFragment telOrderWaitListFragment;
    private TelOrderListFragment telOrderUncommentListFragment;

    //全部、待付款、等待通话、待评价
    private String[] mArrayTabs = {"全部", "待付款", "等待通话", "待评价"};
    /**
     * Rebuilt from scratch on every getFragments call, so the previous list and its fragments are
     * replaced rather than reused.
     */
    private ArrayList<ViewPagerData> mList;

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        mList = new ArrayList<>();
        int len = mArrayTabs.length;
        // Each index i yields a fragment with type i; for example i = 2 matches
        // POSITION_WAIT_CALL_TAB and gets setType(2), while i = 0 matches no case and gets type 0
        // through default.
        for (int i = 0; i < len; i++) {
            ViewPagerData item = new ViewPagerData();
            switch (i) {
                // 待付款
                case POSITION_UNPAID_TAB:
                    telOrderUnpayListFragment = new TelOrderListFragment();
                    telOrderUnpayListFragment.setTelCaseViewPagerFragment(this);
                    telOrderUnpayListFragment.setType(1);
                    item.fragment = telOrderUnpayListFragment;
                    break;
                // 等待通话
                case POSITION_WAIT_CALL_TAB:
                    telOrderWaitListFragment = new TelOrderListFragment();
                    telOrderWaitListFragment.setTelCaseViewPagerFragment(this);
                    telOrderWaitListFragment.setType(2);
                    item.fragment = telOrderWaitListFragment;
                    break;
                // 待评价
                case POSITION_UNCOMMENT_TAB:
                    telOrderUncommentListFragment = new TelOrderListFragment();
                    telOrderUncommentListFragment.setTelCaseViewPagerFragment(this);
                    telOrderUncommentListFragment.setType(3);
                    item.fragment = telOrderUncommentListFragment;
                    break;
                default:
                    telOrderListFragment = new TelOrderListFragment();
                    telOrderListFragment.setTelCaseViewPagerFragment(this);
                    telOrderListFragment.setType(0);
                    item.fragment = telOrderListFragment;
                    break;
            }
            // The tab title is taken by the same index, so the order of mArrayTabs must match the
            // position constants.
            item.tab = mArrayTabs[i];
            mList.add(item);
        }
        return mList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Red points are re-read from the server every time this pager resumes, not only on first
        // display.
        refreshRedPoint();
    }

    public void refreshRedPoint() {
        // The request runs through the shared helper; the result arrives later in
        // TelRedPointAPI.onSuccess, which calls dealSuccess.
        TelRedPointAPI api = new TelRedPointAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }


    @Override
    protected void initData() {
        initTabStrip();
        initTabIndex();
    }


    /**
     * Casts the host to TelCaseActivity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    public void initTabIndex() {
        int index = ((TelCaseActivity) getActivity()).getInitTabIndex();
        setIndex(index);
    }

    /**
     * Only onPageSelected does work: position 0 logs one tracking event and every other position
     * logs a second, shared event.
     */
    private void initTabStrip() {
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //提交申请
                    UmengUtil.umengClick(getActivity(), "Submitapplicationtab");
                } else {
                    //电话咨询订单
                    UmengUtil.umengClick(getActivity(), "Telephoneconsultationordertab");
                }
            }
        });
    }

    /**
     * Null content leaves every dot unchanged; otherwise each of the three flags is applied on its
     * own, VISIBLE when true and GONE when false, and tab 0 is never touched.
     */
    private void dealSuccess(AllPartialRedPointEntity.Content content) {
        if (null != content) {
            if (content.isHasUnpaidOrderIn3days()) {
                tabs.setRedPointVisibility(POSITION_UNPAID_TAB, View.VISIBLE);
            } else {
                tabs.setRedPointVisibility(POSITION_UNPAID_TAB, View.GONE);
            }
            if (content.isHasWaitCallOrder()) {
                tabs.setRedPointVisibility(POSITION_WAIT_CALL_TAB, View.VISIBLE);
            } else {
                tabs.setRedPointVisibility(POSITION_WAIT_CALL_TAB, View.GONE);
            }
            if (content.isHasWaitCommentOrder()) {
                tabs.setRedPointVisibility(POSITION_UNCOMMENT_TAB, View.VISIBLE);
            } else {
                tabs.setRedPointVisibility(POSITION_UNCOMMENT_TAB, View.GONE);
            }
        }
    }

    /**
     * Request whose handler is the pager; the callbacks receive that pager instance as their first
     * argument.
     */
    public static class TelRedPointAPI extends AbsAPIRequestNew<TelCaseViewPagerFragment, AllPartialRedPointEntity> {

        public TelRedPointAPI(TelCaseViewPagerFragment handler) {
            super(handler);
            // The user id is read once, when the request is built.
            putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<AllPartialRedPointEntity> getClazz() {
            return AllPartialRedPointEntity.class;
        }

        @Override
        public String getApi() {
            return "freediagnosis_getAllPartialRedPoint";
        }

        @Override
        public void onSuccess(TelCaseViewPagerFragment telCaseFragment, AllPartialRedPointEntity telRedPointEntity) {
            // dealSuccess copes with a null content field, but the entity itself is dereferenced
            // here.
            telCaseFragment.dealSuccess(telRedPointEntity.content);
        }

        @Override
        public void onError(TelCaseViewPagerFragment telCaseFragment, int errorCode, String errorDesp) {
            // Failures are only logged, so the dots keep whatever state they last had.
            UtilLog.e("TelRedPointAPI:onError---------------------------->" + errorDesp);
        }
    }

    /**
     * Each getter returns null until getFragments has created the tab fragments.
     */
    public TelOrderListFragment getTelOrderListFragment() {
        return telOrderListFragment;
    }

    public TelOrderListFragment getTelOrderUnpayListFragment() {
        return telOrderUnpayListFragment;
    }

    public TelOrderListFragment getTelOrderWaitListFragment() {
        return telOrderWaitListFragment;
    }

    public TelOrderListFragment getTelOrderUncommentListFragment() {
        return telOrderUncommentListFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
