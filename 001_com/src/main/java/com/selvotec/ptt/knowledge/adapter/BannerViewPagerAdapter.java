/*
 * Serves banner pages to a ViewPager, loading each page's picture from a list of banner entries.
 * With more than one banner the pager gets a near-endless page count and folds each position onto
 * the list by modulo, so swiping never reaches an end. With exactly one banner only one page
 * exists.
 */
package com.selvotec.ptt.knowledge.adapter;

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

public class BannerViewPagerAdapter extends PagerAdapter {
    KnowledgeDefaultyEntity.BannerInfo bannerInfo;
    private Activity mContext;
    private ImageView mIvBanner;
    private List<KnowledgeDefaultyEntity.BannerInfo> mBannerData;
    private int mResCount;

    public BannerViewPagerAdapter(Activity context, int resCount, List<KnowledgeDefaultyEntity.BannerInfo> bannerMap) {
        this.mResCount = resCount;
        this.mBannerData = bannerMap;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Any count other than 1, including 0, reports Integer.MAX_VALUE pages.
        if (mResCount == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = null;
        // With no data or a zero count, nothing is inflated or added and null is returned as the
        // page key. The index uses mResCount, so the list must hold at least that many entries;
        // for example, with three banners, position 7 gives 7 % 3 = 1, the second banner.
        if (null != mBannerData && mBannerData.size() > 0 && mResCount > 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_item_banner, null);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
            container.addView(view);

            String url = mBannerData.get(position % mResCount).picUrl;
            if (StringUtils.isNotEmpty(url)) {
                HelperFactory.getInstance().getImaghelper().load(url, mIvBanner, R.drawable.shape_gray_default_icon);
            } else {
                mIvBanner.setImageResource(R.drawable.shape_gray_default_icon);
            }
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
        void SendDetailInfo(int position);
    }
}
