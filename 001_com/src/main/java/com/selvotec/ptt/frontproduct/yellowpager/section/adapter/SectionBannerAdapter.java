/*
 * Pages banner images in a ViewPager and makes them loop by reporting many more pages than there
 * are images. getCount returns the image count times 1000, except that one image gives a single
 * page; instantiateItem maps any page position back to an image with position % count, inflates
 * item_banner, loads that image's URL with a default drawable and adds the view to the container.
 * A tap reports the same image index to the IClickImageViewListener given at construction, and
 * destroyItem removes the view that instantiateItem returned as the page key.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：Banner 适配器
 */
public class SectionBannerAdapter extends PagerAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 图片控件
     */
    private ImageView mIvBanner;
    /**
     * 图片数据
     */
    private List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> bannerList;

    /**
     * Banner图片的数量
     */
    private int mResCount;
    /**
     * 实现图片点击事件的接口
     */
    private IClickImageViewListener mSendDetailInfoListener;


    /**
     * @param context         上下文
     * @param imgUrls         图片地址集合
     * @param imgageClickable 实现图片点击事件的接口
     */
    public SectionBannerAdapter(Context context, List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> imgUrls, IClickImageViewListener imgageClickable) {
        mContext = context;
        // Taken once here; later changes to the list's size do not change the page count or the
        // modulo used in instantiateItem.
        mResCount = imgUrls.size(); // 图片的数量
        bannerList = imgUrls; // 图片数据集合
        mSendDetailInfoListener = imgageClickable;
    }

    /**
     * 获取适配器里Item的数量
     *
     * @return Item的数量
     */
    @Override
    public int getCount() {
        // Example: 3 images give 3000 pages, 1 image gives 1 page and an empty list gives 0 pages.
        return mResCount != 1 ? mResCount * 1000 : 1;    // 当只有一张图的时候，不再重复轮播
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // With an empty list nothing is inflated or added and null is returned.
        if (bannerList.size() > 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
            container.addView(view);

            // Example with 3 images: page 2501 shows image 2501 % 3 = 2.
            String url = bannerList.get(position % mResCount).getImgUrl();
            HelperFactory.getInstance().getImaghelper().load(url, mIvBanner, R.drawable.icon_banner_default);

            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/section/adapter/SectionBannerAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The listener gets the image index, not the page position, so page 2501 with
                    // 3 images reports 2; a null listener would throw here.
                    mSendDetailInfoListener.SendDetailInfo(position % mResCount);
                }
            });
        }

        return view;
    }


    public interface IClickImageViewListener {
        /**
         * Banner点击返回方法
         * @param position 位置
         */
        void SendDetailInfo(int position);
    }
}
