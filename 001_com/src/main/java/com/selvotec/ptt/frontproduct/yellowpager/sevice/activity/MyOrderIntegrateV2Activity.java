/*
 * Shows a user's orders as five pages in a LazyViewPager, one fragment per order status, with a
 * row of five tabs above the pages. A status string (unpaid, ongoing, completed, canceled or all)
 * is the shared state: it arrives in the launch intent, changes on tab taps and page swipes, and
 * is mapped both to a page index and to a highlighted tab. Tapping the tab of the page already
 * shown refreshes that page's fragment instead of switching pages. Payment results come back
 * through onActivityResult, and setTabTitles replaces the tab labels with text from order list
 * data.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.adapter.OrderViewPagerAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.entity.OrderListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.BaseOrderFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderAllFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderCancelFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderDoingFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderFinishFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderUnPayFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderIntegrateV2Activity extends BaseActivity {

    /**
     * Set at the end of onViewCreated so that the first onResume after setup does not refresh the
     * page that was just created. onResume clears it there.
     */
    private boolean firstIn;
    /**
     * Request code for the payment screen; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CODE_PAY = 123;

    /**
     * These five values are the statuses that switchIndex, switchTabStyle and setTabTitles
     * understand. Any other value matches none of their cases.
     */
    public static final String STATUS_ALL = "all";
    public static final String STATUS_UNPAY = "unpaid";
    public static final String STATUS_GOING = "ongoing";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_CANCEL = "canceled";

    @InjectView(R.id.tv_unpay)
    TextView tvUnPay;

    @InjectView(R.id.tv_going)
    TextView tvGoing;

    @InjectView(R.id.tv_finish)
    TextView tvFinish;

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    @InjectView(R.id.tv_all)
    TextView tvAll;

    @InjectView(R.id.viewpager_order)
    LazyViewPager viewPagerOrder;


    /**
     * Fragments are held in the fixed order unpaid, ongoing, completed, canceled, all. This order
     * must match tabList, the index checks in onOrderListIndexClick, and both status-to-index
     * switches.
     */
    private List<BaseOrderFragment> fragments;
    /**
     * Not null after onViewCreated, because an empty or missing extra falls back to all. This
     * matters because a switch on a null String throws.
     */
    private String status;

    /**
     * Example: a tap on tv_finish while page 2 is showing refreshes fragment 2 and returns. The
     * same tap from page 4 sets status to completed, and switchIndex then moves the pager to page
     * 2.
     */
    @OnClick({R.id.tv_unpay, R.id.tv_going, R.id.tv_finish, R.id.tv_cancel, R.id.tv_all})
    void onOrderListIndexClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unpay:
                if (viewPagerOrder.getCurrentItem() == 0) {
                    fragments.get(0).refreshWithDealOrder();
                    return;
                }
                status = STATUS_UNPAY;
                break;
            case R.id.tv_going:
                if (viewPagerOrder.getCurrentItem() == 1) {
                    fragments.get(1).refreshWithDealOrder();
                    return;
                }
                status = STATUS_GOING;
                break;
            case R.id.tv_finish:
                if (viewPagerOrder.getCurrentItem() == 2) {
                    fragments.get(2).refreshWithDealOrder();
                    return;
                }
                status = STATUS_COMPLETED;
                break;
            case R.id.tv_cancel:
                if (viewPagerOrder.getCurrentItem() == 3) {
                    fragments.get(3).refreshWithDealOrder();
                    return;
                }
                status = STATUS_CANCEL;
                break;
            case R.id.tv_all:
                if (viewPagerOrder.getCurrentItem() == 4) {
                    fragments.get(4).refreshWithDealOrder();
                    return;
                }
                status = STATUS_ALL;
                break;
            default:
                break;
        }
        // Status set above is turned into a page index here. The tab highlight is also applied
        // by this call.
        switchIndex();
    }
    /**
     * Tabs are kept in the same order as fragments, so tab i is highlighted together with page i.
     */
    List<TextView> tabList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_integrate_v2;
    }

    @Override
    protected void onViewCreated(View view) {
        // Binding comes first because the lines below read the injected TextViews.
        ButterKnife.inject(this);


        // A missing or empty "status" extra falls back to all, which is page 4.
        status = getIntent().getStringExtra("status");
        if (TextUtils.isEmpty(status)) {
            status = "all";
        }

        tabList.add(tvUnPay);
        tabList.add(tvGoing);
        tabList.add(tvFinish);
        tabList.add(tvCancel);
        tabList.add(tvAll);

        // initViewPager runs before switchIndex so that setCurrentItem selects a page of the new
        // adapter.
        initViewPager();
        switchIndex();
        firstIn = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
        } else {
            // Only the page currently shown is refreshed; the pager's current index is used
            // directly as the index into fragments.
            if (fragments != null)
                fragments.get(viewPagerOrder.getCurrentItem()).refreshWithDealOrder();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单列表");
    }


    private void initViewPager() {
        // Each fragment is given this activity before the adapter is built from the list.
        fragments = new ArrayList<>();
        fragments.add(new OrderUnPayFragment());
        fragments.add(new OrderDoingFragment());
        fragments.add(new OrderFinishFragment());
        fragments.add(new OrderCancelFragment());
        fragments.add(new OrderAllFragment());

        for (BaseOrderFragment fragment :
                fragments) {
            fragment.setActivity(this);
        }

        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPagerOrder.setAdapter(adapter);
        // A swipe sets status from the new position and recolors the tabs. This keeps status in
        // step with the page without calling switchIndex, which would set the page again.
        viewPagerOrder.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        status = "unpaid";
                        break;
                    case 1:
                        status = "ongoing";
                        break;
                    case 2:
                        status = "completed";
                        break;
                    case 3:
                        status = "canceled";
                        break;
                    case 4:
                        status = "all";
                        break;
                }
                switchTabStyle();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Maps status to a page index and then recolors the tabs. An unknown status leaves the current
     * page unchanged, and the tab styling also matches nothing.
     */
    private void switchIndex() {
        switch (status) {
            case STATUS_UNPAY:
                viewPagerOrder.setCurrentItem(0);
                break;
            case STATUS_GOING:
                viewPagerOrder.setCurrentItem(1);
                break;
            case STATUS_COMPLETED:
                viewPagerOrder.setCurrentItem(2);
                break;
            case STATUS_CANCEL:
                viewPagerOrder.setCurrentItem(3);
                break;
            case STATUS_ALL:
                viewPagerOrder.setCurrentItem(4);
                break;
        }
        switchTabStyle();
    }

    /**
     * Uses the same status-to-index mapping as switchIndex but only restyles the tabs, so the page
     * listener can call it without moving the pager.
     */
    private void switchTabStyle() {
        switch (status) {
            case STATUS_UNPAY:
                setTabSelected(0);
                break;
            case STATUS_GOING:
                setTabSelected(1);
                break;
            case STATUS_COMPLETED:
                setTabSelected(2);
                break;
            case STATUS_CANCEL:
                setTabSelected(3);
                break;
            case STATUS_ALL:
                setTabSelected(4);
                break;
        }

    }

    /**
     * For a target from 0 to 4, exactly one tab gets the selected style; any other target leaves
     * all five unselected.
     */
    private void setTabSelected(int target) {
        for (int i = 0; i < tabList.size(); i++) {
            if (target == i) {
                showSelected(tabList.get(i));
            } else {
                showUnSelected(tabList.get(i));
            }
        }
    }

    /**
     * The selected and unselected styles swap the same two colors between background and text.
     */
    private void showSelected(TextView tv) {
        tv.setBackgroundColor(Color.parseColor("#46a0f0"));
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    private void showUnSelected(TextView tv) {
        tv.setBackgroundColor(Color.parseColor("#ffffff"));
        tv.setTextColor(Color.parseColor("#46a0f0"));
    }


    /**
     * status should be one of the STATUS_ constants. Any other non-empty value reaches switchIndex
     * unmatched, so no page is chosen and no tab is highlighted.
     */
    public static void startActivity(Context context, String status) {
        Intent intent = new Intent(context, MyOrderIntegrateV2Activity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }


    /**
     * Each entry's status decides which tab receives its descp text, and entries with other
     * statuses are skipped. If two entries share a status, the later entry's text stays.
     */
    public void setTabTitles(List<OrderListEntity.TopTab> topTabList) {
        for (OrderListEntity.TopTab tab : topTabList) {
            switch (tab.status) {
                case STATUS_UNPAY:
                    tvUnPay.setText(tab.descp);
                    break;
                case STATUS_COMPLETED:
                    tvFinish.setText(tab.descp);
                    break;
                case STATUS_CANCEL:
                    tvCancel.setText(tab.descp);
                    break;
                case STATUS_GOING:
                    tvGoing.setText(tab.descp);
                    break;
                case STATUS_ALL:
                    tvAll.setText(tab.descp);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 counts as paid: the success screen opens when data is present, and the
        // pager moves to page 4 (all orders) in either case. Result code -1 shows nothing, and any
        // other code, including 0, shows the failure toast.
        if (REQUEST_CODE_PAY == requestCode) {
            // 支付成功，跳转统一支付成功页面
            if (1 == resultCode) {

                if (data != null) {
                    String currentPayOrderId = data.getStringExtra("STRING_RESULT");
                    UnifiedPaySuccessActivity.startActivity(this, 0, "orderlist", currentPayOrderId);
                }
                viewPagerOrder.setCurrentItem(4); //跳到所有订单界面

            } else if (-1 != resultCode) {
                ToastUtil.longShow("支付失败");
            }
        }
    }

}
