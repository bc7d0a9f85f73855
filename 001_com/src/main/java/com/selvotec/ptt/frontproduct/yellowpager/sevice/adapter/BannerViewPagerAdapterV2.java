/*
 * Shows banner entries as pages of a ViewPager and reports a tap on a banner to a caller-supplied
 * listener. The pager asks getCount for the page total, calls instantiateItem to build each page,
 * and calls destroyItem to drop it. A page position is mapped back to a banner with position %
 * mResCount. When there is more than one banner, the count is reported as Integer.MAX_VALUE, so
 * the pages repeat in a cycle. The pages are the inflated views themselves, which is what
 * isViewFromObject compares against.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntityV3;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BannerViewPagerAdapterV2 extends PagerAdapter {
    private Context mContext;

    /**
     * The number of distinct banners, used as the modulus for every position lookup. It must not
     * exceed the list size, or the lookup goes out of range.
     */
    private int mResCount;
    private List<HomePageEntityV3.BannerContent> bannerContentList;

    /**
     * Holds the image view of the page most recently built; each page's click listener is attached
     * within the same instantiateItem call, so it binds to that page's own view.
     */
    private ImageView mIvBanner;

    private SendDetailInfoListener mSendDetailInfoListener;

    public BannerViewPagerAdapterV2(Context context, int resCount,
                                    ArrayList<HomePageEntityV3.BannerContent> bannerList,
                                    SendDetailInfoListener sendDetailInfoListener) {
        this.mResCount = resCount;
        this.bannerContentList = bannerList;
        this.mContext = context;
        this.mSendDetailInfoListener = sendDetailInfoListener;
    }

    @Override
    public int getCount() {
        // Example: resCount 1 gives a single fixed page, while resCount 3 reports
        // Integer.MAX_VALUE so the pager can keep scrolling through banners 0, 1, 2, 0, 1 and so
        // on.
        if (mResCount == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rootView = null;
        // With a null or empty list, or a non-positive count, nothing is added to the container
        // and null is returned as the page key.
        if (bannerContentList != null && bannerContentList.size() > 0 && mResCount > 0) {
            // Example: with mResCount 3, position 7 reads banner entry 1.
            final String itemType = bannerContentList.get(position % mResCount).type;
            // Inflated without a parent; the view is attached by the explicit addView calls in
            // each branch.
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
            // "doctor" entries and all other types both load the item's image URL into the banner
            // view with icon_banner_default as placeholder; a null or empty URL leaves the
            // layout's own image.
            if (itemType != null && itemType.equals("doctor")) {
                mIvBanner = (ImageView) rootView.findViewById(R.id.iv_banner_bg);
                container.addView(rootView);
                String bannerUrl = bannerContentList.get(position % mResCount).imgUrl;
                if (null != bannerUrl && !"".equals(bannerUrl)) {
                    HelperFactory.getInstance().getImaghelper().load(bannerContentList.get(position % mResCount).imgUrl, mIvBanner, R.drawable.icon_banner_default);
                }
            } else {
                mIvBanner = (ImageView) rootView.findViewById(R.id.iv_banner_bg);
                container.addView(rootView);
                String bannerUrl = bannerContentList.get(position % mResCount).imgUrl;
                if (!StringUtils.isEmpty(bannerUrl)) {
                    HelperFactory.getInstance().getImaghelper().load(bannerUrl, mIvBanner, R.drawable.icon_banner_default);
                }
            }

            // On tap, the click is reported to MobileDispatcher with the listener's class, method
            // name and signature, an Umeng "servicebannerclick" event is logged, and the banner
            // index is passed on.
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击监测
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/ptt/frontproduct/yellowpager/sevice/adapter/BannerViewPagerAdapterV2$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(mContext, "servicebannerclick");
                    UtilLog.d("onclick: Umeng banner");
                    // The index is reduced modulo mResCount, so the listener gets an index into
                    // the banner list rather than the virtual page position; the listener must be
                    // non-null.
                    mSendDetailInfoListener.SendDetailInfo(position % mResCount);
                }
            });
        }
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    /**
     * Callback that receives the list index of the tapped banner.
     */
    public interface SendDetailInfoListener {
        public void SendDetailInfo(int bannerPostion);
    }
}
