package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import android.app.Activity;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerAdapterV2;

import java.util.List;

/**
 * Opens the route of the tapped home banner.
 */
public class BannerDetailInfoListenerV2 implements BannerViewPagerAdapterV2.SendDetailInfoListener {
    private Activity activity;
    private List<HomePageEntityV3.BannerContent> bannerContentList;

    public BannerDetailInfoListenerV2(Activity activity, List<HomePageEntityV3.BannerContent> bannerContentList) {
        this.activity = activity;
        this.bannerContentList = bannerContentList;
    }

    @Override
    public void SendDetailInfo(int position) {
        if (bannerContentList == null || position >= bannerContentList.size()) {
            return;
        }
        UmengUtil.umengClick(activity, "app_newbanner");
        Router.go(activity, null, bannerContentList.get(position).routeUrl, 257);
    }
}
