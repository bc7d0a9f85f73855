/*
 * Feeds a ViewPager with banner pages built from a list of banner entries: each page is inflated
 * from item_banner, its image is loaded from the entry's URL, and a tap reports the entry's index
 * to the listener given at construction. With more than one entry the page count is multiplied by
 * 1000 and every position is folded back onto the list with a modulo, so the pager can be swiped a
 * long way while cycling through the same entries.
 */
package com.selvotec.ptt.section;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoEntity;

public class SectionBannerAdapter extends PagerAdapter {
    /**
     * Entry count taken once in the constructor; both getCount and the modulo in instantiateItem
     * use this value rather than the list's current size.
     */
    private int mResCount;
    private Context mContext;
    private ImageView mIvBanner;
    private IClickImageViewListener mSendDetailInfoListener;
    private List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> bannerList;

    public SectionBannerAdapter(Context context, List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> bannerInfoList, IClickImageViewListener sendDetailInfoListener) {
        mContext = context;
        mResCount = bannerInfoList.size();
        bannerList = bannerInfoList;
        mSendDetailInfoListener = sendDetailInfoListener;
    }

    @Override
    public int getCount() {
        // One entry gives a single page that cannot be swiped; zero entries gives 0 pages; 3
        // entries give 3000 virtual pages, where page 2999 shows entry 2999 % 3 = 2.
        if (mResCount == 1) {
            return mResCount;
        } else {
            return mResCount * 1000;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so comparing by identity
        // is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // With an empty list no page is built and null is returned.
        if (bannerList.size() > 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
            container.addView(view);
            String imgUrl = bannerList.get(position % mResCount).getImgUrl();
            HelperFactory.getInstance().getImaghelper().load(imgUrl, mIvBanner, R.drawable.icon_banner_default);
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Folds the virtual position back to a real index, e.g. position 1001 with 4
                    // entries reports index 1.
                    mSendDetailInfoListener.SendDetailInfo(position % mResCount);
                }
            });
        }
        return view;
    }

    /**
     * 接口数据回调
     */
    public interface IClickImageViewListener {
        /**
         * Receives the real entry index, in the range 0 to the entry count minus 1.
         */
        public void SendDetailInfo(int index);
    }

}
