/*
 * Feeds a ViewPager with banner pages built from a flat string map. The map's keys are a field
 * name plus an index, such as "type0" and "imgUrl0". Each page inflates one of two layouts, chosen
 * by its type, and loads its image with a placeholder. A tap on a page reaches the listener as the
 * real banner index. With more than one banner the page count is Integer.MAX_VALUE, so swiping
 * seems endless, and each virtual position wraps back onto the banners by modulo.
 */
package com.selvotec.ptt.servicehome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BannerViewPagerNewAdapter extends PagerAdapter {

    /**
     * Banner data keyed by field name plus real index; only instantiateItem reads it.
     */
    private Map<String, String> mBannerMap;
    private Context mContext;
    /**
     * Number of real banners and the divisor for wrapping positions; instantiateItem builds a page
     * only when it is above zero.
     */
    private int mResCount;
    /**
     * Holds the image of the most recently instantiated page; the click listener is attached to it
     * right after it is assigned.
     */
    private ImageView mIvBanner;
    private SendDetailInfoListener mSendDetailInfoListener;

    public BannerViewPagerNewAdapter(Context context, int resCount, Map<String, String> bannerMap, SendDetailInfoListener sendDetailInfoListener) {
        mResCount = resCount;
        mBannerMap = bannerMap;
        mContext = context;
        mSendDetailInfoListener = sendDetailInfoListener;
    }

    @Override
    public int getCount() {
        // A single banner gives one fixed page; any other count gives Integer.MAX_VALUE virtual
        // pages for looping.
        return mResCount == 1 ? 1 : Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object key) {
        // instantiateItem returns the page view itself as the key, so an identity comparison pairs
        // a page with its key.
        return view == key;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        if (mBannerMap != null && mBannerMap.size() > 0 && mResCount > 0) {
            // Wraps the virtual position onto a real index: with resCount 3, position 7 reads
            // "type1" and later "imgUrl1". A null type, or any value but "doctor", falls to the
            // generic layout.
            final String type = mBannerMap.get("type" + position % mResCount);
            UtilLog.i("65532", "type=" + mBannerMap.get("type" + position % mResCount));
            if (type != null && type.equals("doctor")) {
                // Inflated without a parent and then added to the container by hand; this same
                // view is returned as the page's key.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_banner, null);
                mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
                container.addView(view);
                String imgUrl = mBannerMap.get("imgUrl" + position % mResCount);
                if (imgUrl != null && !"".equals(imgUrl)) {
                    String url = mBannerMap.get("imgUrl" + position % mResCount);
                    HelperFactory.getInstance().getImaghelper().load(url, mIvBanner, R.drawable.icon_banner_default);
                }
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
                mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
                container.addView(view);
                String imgUrl = mBannerMap.get("imgUrl" + position % mResCount);

                if (StringUtils.isNotEmpty(imgUrl)) {
                    HelperFactory.getInstance().getImaghelper().load(imgUrl, mIvBanner, R.drawable.icon_banner_default);
                }
            }
            mIvBanner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    UmengUtil.umengClick(mContext, "servicebannerclick");
                    UtilLog.d("onclick: Umeng banner");
                    // Passes the wrapped real index, not the virtual pager position, so the
                    // listener can find the banner data by index.
                    mSendDetailInfoListener.SendDetailInfo(position % mResCount);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object key) {
        // The key is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) key);
    }

    /**
     * Callback that receives the real banner index when a banner image is tapped.
     */
    public interface SendDetailInfoListener {
        void SendDetailInfo(int position);
    }

}
