/*
 * Supplies pages for an endlessly scrolling banner carousel from a flat string map whose keys are
 * "type" or "imgUrl" followed by a banner index. The pager sees Integer.MAX_VALUE pages, and each
 * position is folded onto a real banner with position % mResCount. instantiateItem inflates a
 * doctor layout or a generic layout depending on the type, adds it to the container, loads the
 * image and wires a tap that reports the folded index to SendDetailInfoListener. destroyItem
 * removes the same view object again.
 */
package com.selvotec.android.homenew;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图
 */
public class BannerViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvDoctorinfo;
    private TextView mTvSkill;
    private TextView mTvName;
    private TextView mTvHospital;
    /**
     * Number of real banners; every position wraps modulo this, so it must be non-zero whenever
     * the map has entries.
     */
    private int mResCount;
    /**
     * Holds entries "type0".."type(n-1)" and "imgUrl0".."imgUrl(n-1)" for n banners, read by the
     * folded index.
     */
    private Map<String, String> mBannerMap;
    private SendDetailInfoListener mSendDetailInfoListener;

    public BannerViewPagerAdapter(Context context, int resCount, Map<String, String> bannerMap, SendDetailInfoListener sendDetailInfoListener) {
        this.mResCount = resCount;
        this.mBannerMap = bannerMap;
        this.mContext = context;
        this.mSendDetailInfoListener = sendDetailInfoListener;
    }

    @Override
    public int getCount() {
        // Makes scrolling effectively unbounded; with mResCount 3, position 7 shows banner 7 % 3 =
        // 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A null or empty map yields a null page and nothing is added to the container.
        if (null != mBannerMap && mBannerMap.size() > 0) {

            String type = mBannerMap.get("type" + position % mResCount);
            UtilLog.i("65532", "type="+mBannerMap.get("type" + position % mResCount));
            if (type.equals("doctor")) {

                // Inflated without a parent and attached by hand on the next lines, since the
                // pager owns adding and removing pages.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_banner, null);
                mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
                container.addView(view);
                String imgUrl = mBannerMap.get("imgUrl" + position % mResCount);
                // A missing or empty URL leaves whatever image the layout itself defines.
                if (null != imgUrl && !"".equals(imgUrl)) {
                    String bannerImgUrl = mBannerMap.get("imgUrl" + position % mResCount);
                 HelperFactory.getInstance().getImaghelper().load(bannerImgUrl, mIvBanner, R.drawable.icon_banner_default);

                }


            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
                mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
                container.addView(view);
                String imgUrl = mBannerMap.get("imgUrl" + position % mResCount);

                if (null != imgUrl && !"".equals(imgUrl)) {

                    HelperFactory.getInstance().getImaghelper().load(imgUrl, mIvBanner, R.drawable.icon_banner_default);


                }

            }


            // mIvBanner is overwritten for every page, so the listener is attached to the image of
            // the page being built right now.
            mIvBanner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // Hands the tapped view, this listener's class name and its method signature
                    // to MobileDispatcher before the tap is handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/homenew/BannerViewPagerAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Reports the real banner index, e.g. position 7 with 3 banners reports 1.
                    mSendDetailInfoListener.SendDetailInfo(position % mResCount);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    public interface SendDetailInfoListener {
        public void SendDetailInfo(int position);
    }


}
