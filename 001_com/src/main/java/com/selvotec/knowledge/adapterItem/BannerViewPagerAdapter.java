/*
 * Supplies banner pages to a ViewPager by inflating one image page per position and loading that
 * banner's picture by URL, with a gray placeholder when the URL is empty. For any count other than
 * 1 it reports an effectively unbounded page count and maps each position back into the list by
 * modulo, so swiping wraps around the banners. Each page is added to the container in
 * instantiateItem, and that same view is the key removed again in destroyItem.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.knowledge.entity.KnowledgeDefaultyEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BannerViewPagerAdapter extends PagerAdapter{
    private Activity mContext;
    private int mResCount;
    /**
     * Overwritten on every instantiateItem call, so it only refers to the image of the most
     * recently built page.
     */
    private ImageView mIvBanner;
    private List<KnowledgeDefaultyEntity.BannerInfo> mBannerData;
    KnowledgeDefaultyEntity.BannerInfo bannerInfo;

    public BannerViewPagerAdapter(Activity context, int count, List<KnowledgeDefaultyEntity.BannerInfo> bannerMap) {
        mResCount = count;
        mBannerData = bannerMap;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Any count other than 1 reports Integer.MAX_VALUE so the pager can keep scrolling;
        // exactly 1 yields a single page.
        return mResCount != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // With no banner data or a non-positive count, no view is built and null is returned as
        // the key.
        if (mBannerData != null && mBannerData.size() > 0 && mResCount > 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_item_banner, null);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
            container.addView(view);
            // The position wraps into the list; e.g. with 3 banners, position 7 shows index 7 % 3
            // = 1. The code relies on mResCount being no larger than the list size.
            String imgUrl = mBannerData.get(position % mResCount).picUrl;// 重用
            if (StringUtils.isNotEmpty(imgUrl)) {
                HelperFactory.getInstance().getImaghelper().load(imgUrl, mIvBanner, R.drawable.shape_gray_default_icon);
            } else {
                mIvBanner.setImageResource(R.drawable.shape_gray_default_icon);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface SendDetailInfoListener{
         void SendDetailInfo(int position);

    }
}
