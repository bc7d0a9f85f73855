/*
 * Supplies a ViewPager with banner pages that loop through a list of banner entries. getCount
 * reports a very large page count, and instantiateItem folds each page position back onto the list
 * with a modulo. Each page is one inflated image view that loads its banner URL. A tap reports the
 * click to the monitoring dispatcher and then passes the folded index to the listener given at
 * construction.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.yizhen.bean.BannerEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {


    private Context mContext;
    private List<BannerEntity.BannerEntityInfo> mLists;
    /**
     * This is the divisor that maps a page position to a list index, so it must be nonzero and no
     * larger than the list size.
     */
    private int mResCount;
    private ImageView mIvBanner;
    private SendDetailInfoListener mSendDetailInfoListener;

    public BannerViewPagerAdapter(Context context, int resCount,
                                  List<BannerEntity.BannerEntityInfo> lists, SendDetailInfoListener sendDetailInfoListener) {
        this.mResCount = resCount;
        this.mLists = lists;
        this.mContext = context;
        this.mSendDetailInfoListener = sendDetailInfoListener;
    }

    @Override
    public int getCount() {
        // A single banner gets exactly one page, so it cannot be swiped; otherwise
        // Integer.MAX_VALUE pages give a practically endless loop.
        if (mLists.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view == o;
    }

    public interface SendDetailInfoListener {
        void SendDetailInfo(int position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        if (mLists != null && mLists.size() > 0) {
            // With three banners, page 7 maps to entry 7 % 3 = 1, and the click handler below
            // reports that same index.
            final BannerEntity.BannerEntityInfo bean = mLists.get(position % mResCount);
            view = LayoutInflater.from(mContext).inflate(R.layout.bas_item_yizhen_banner, null);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
            container.addView(view);

            String imgUrl = bean.andBannerUrl;
            // Blank or whitespace-only URLs skip loading; otherwise the default banner drawable is
            // passed to the loader along with the URL.
            if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(imgUrl.trim())) {

            } else {
                HelperFactory.getInstance().getImaghelper().load(imgUrl, mIvBanner, R.drawable.icon_banner_default);
            }
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // report the click to the monitoring agent
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The strings identify this anonymous listener class and its onClick method,
                    // the last in JVM descriptor form (takes a View, returns void).
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/adapter/BannerViewPagerAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // 点击跳转到详情页
                    mSendDetailInfoListener.SendDetailInfo(position%mResCount);
                }
            });

        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
