/*
 * Loads a user's coupons and lays them out as tabs. CouponActivity calls getData with a title that
 * picks the request: 优惠券 queues MyCouponListApi, and 选择优惠券 queues PayCouponListApi with the order
 * details. callbackBindData takes the response, builds one CouponListFragment per tab, feeds them
 * to CouponViewPagerAdapter and attaches the tab strip. init must have run first, because binding
 * uses the injected views.
 */
package com.selvotec.biz.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.adapter.CouponViewPagerAdapter;
import com.selvotec.biz.coupon.api.MyCouponListApi;
import com.selvotec.biz.coupon.api.PayCouponListApi;
import com.selvotec.biz.coupon.entity.MyCouponListMainResponseEntity;

import java.util.ArrayList;

public class MyCouponListFragment extends AbsBaseFragment {
    @InjectView(R.id.tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.viewpager_sickness_detail)
    public ViewPager viewPager;

    private CouponViewPagerAdapter viewPagerAdapter;

    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static String COUPON_TYPE = "type";
    public static final int TYPE_ENABLE = 1;
    public static final int TYPE_UNENABLE = 2;
    public static final int TYPE_UNUSED = 3;//未使用
    public static final int TYPE_USED = 4;//已使用
    public static final int TYPE_OUT_DATE = 5;//已过期

    private String title;
    private String mOrderId;
    private String orderType;
    private String className;
    private CouponActivity couponActivity;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The cast assumes the host is CouponActivity; any other host throws ClassCastException
        // here.
        couponActivity = (CouponActivity) getActivity();
    }

    /**
     * Stores the request inputs so that onRefresh can repeat the same request.
     */
    public void getData(String title, String orderId, String orderType, String className) {
        this.title = title;
        this.mOrderId = orderId;
        this.orderType = orderType;
        this.className = className;
        // When offline, the fragment goes to error status instead of queueing a request, and
        // onRefresh later reissues it with the stored inputs.
        if (!NetWorkUtils.isNetworkConnected())//无网络,点击刷新
        {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // Any other title queues nothing and leaves the fragment status unchanged.
            if ("优惠券".equalsIgnoreCase(title)) {
                MyCouponListApi.MyCouponLiseRequestAPI requestAPI = new MyCouponListApi.MyCouponLiseRequestAPI(this);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(requestAPI);
            } else if ("选择优惠券".equalsIgnoreCase(title)) {
                PayCouponListApi.PayCouponLiseRequestAPI requestAPI = new PayCouponListApi.PayCouponLiseRequestAPI(this, orderId, orderType, className);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(requestAPI);
            }
        }
    }

    /**
     * Entry point for the loaded response. It expects content to hold the counts and the lists.
     */
    public void callbackBindData(MyCouponListMainResponseEntity mianResponse) {
        initFragmentData(mianResponse);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh before getData has run has no stored title and does nothing.
        if (!TextUtils.isEmpty(title))
            getData(title, mOrderId, orderType, className);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_coupon_fragment_mycouponlist;
    }

    /**
     * Sizes are converted from dp or sp to pixels with the display metrics, and the int cast
     * truncates. For example, a 0.5 dp underline is 1 px at density 2.0 but 0 px at density 1.0.
     */
    private void setTabsValue() {
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕的
        mTabStrip.setShouldExpand(true);
        // 设置Tab的分割线的高度
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab底部线的高度
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, dm));
        // 设置Tab Title文字大小
        mTabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f, dm));
        // The indicator and the selected text share one colour, and the tab background is given as
        // resource 0.
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        mTabStrip.setTabBackground(0);
    }

    private void initFragmentData(MyCouponListMainResponseEntity mianResponse) {
        // Coupon mode shows three tabs in the order unused, expired, used. Selection mode shows
        // two tabs, usable and unusable, reusing the unUse and expire counts and lists, and only
        // in that mode can coupons be picked.
        boolean isCouponCanSelect = false;
        if ("优惠券".equalsIgnoreCase(title)) {

            mTitles.add("未使用(" + mianResponse.content.unUseCnt + ")");
            mTitles.add("已过期(" + mianResponse.content.expireCnt + ")");
            mTitles.add("已使用(" + mianResponse.content.usedCnt + ")");
            isCouponCanSelect = false;
        } else if ("选择优惠券".equalsIgnoreCase(title)) {
            mTitles.add("可使用(" + mianResponse.content.unUseCnt + ")");
            mTitles.add("不可使用(" + mianResponse.content.expireCnt + ")");
            isCouponCanSelect = true;
        }
        // The first two tab fragments are built in both modes, and their order must match the
        // titles added above.
        CouponListFragment couponListFragment1 = new CouponListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("data", mianResponse.content.unUseList);//未使用
        bundle1.putBoolean("isCouponCanSelect", isCouponCanSelect);
        couponListFragment1.setArguments(bundle1);
        mFragments.add(couponListFragment1);

        CouponListFragment couponListFragment2 = new CouponListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("data", mianResponse.content.expireList);//已过期
        bundle2.putBoolean("isCouponCanSelect", isCouponCanSelect);
        couponListFragment2.setArguments(bundle2);
        mFragments.add(couponListFragment2);

        // The used list gets a third tab only in coupon mode, where three titles were added.
        if (mTitles.size() == 3) {
            CouponListFragment couponListFragment3 = new CouponListFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putParcelableArrayList("data", mianResponse.content.usedList);//已使用
            bundle3.putBoolean("isCouponCanSelect", isCouponCanSelect);
            couponListFragment3.setArguments(bundle3);
            mFragments.add(couponListFragment3);
        }
        viewPagerAdapter = new CouponViewPagerAdapter(
                getFragmentManager(), mFragments, mTitles);
        // The offscreen limit equals the tab count, so no tab fragment is torn down while swiping
        // between tabs.
        viewPager.setOffscreenPageLimit(mTitles.size());
        viewPager.setAdapter(viewPagerAdapter);
        // The adapter is set on the pager before the strip is attached to it.
        mTabStrip.setViewPager(viewPager);
        setTabsValue();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views after the view is destroyed.
        ButterKnife.reset(this);
    }


}
