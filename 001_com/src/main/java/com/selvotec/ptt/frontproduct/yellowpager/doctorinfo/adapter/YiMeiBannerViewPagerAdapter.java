/*
 * Pages through product banner cards in a ViewPager and makes the banner loop when there is more
 * than one card. Each page position is folded onto a real banner with position % mResCount.
 * instantiateItem inflates the card, fills in its name, price and image, and adds it to the
 * container. A tap on a card reports the click to MobileDispatcher and then routes to the product
 * URL. destroyItem removes the page view again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorSecondaryInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class YiMeiBannerViewPagerAdapter extends PagerAdapter {
    /**
     * The number of real banners, used as the modulus. It is passed separately from the list, so
     * it must not exceed the list's size. For example, with 3 banners, page 7 shows banner 7 % 3 =
     * 1.
     */
    private int mResCount;
    private List<DoctorSecondaryInfoEntity.YiMeiBanner> bannerContentList;
    private Activity mContext;

    public YiMeiBannerViewPagerAdapter(Activity context, int resCount, ArrayList<DoctorSecondaryInfoEntity.YiMeiBanner> bannerContentList) {
        mResCount = resCount;
        this.bannerContentList = bannerContentList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A single banner gives one fixed page. Any other count reports Integer.MAX_VALUE pages,
        // so swiping appears endless.
        if (mResCount == 1)
            return 1;
        else
            return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // A null or empty list, or a count of 0, returns null and adds nothing. The count check
        // also keeps the modulus below away from division by zero.
        if (bannerContentList != null && bannerContentList.size() > 0 && mResCount > 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_yimei_banner, null);
            RoundImageView iv_icon = (RoundImageView) view.findViewById(R.id.iv_icon);
            iv_icon.setRectAdius(6.0F);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_money_one = (TextView) view.findViewById(R.id.tv_money_one);
            tv_title.setText(bannerContentList.get(position % mResCount).productName);
            tv_money_one.setText(bannerContentList.get(position % mResCount).salePrice);
            HelperFactory.getInstance().getImaghelper().load(bannerContentList.get(position % mResCount).productImage, iv_icon);
            // The listener captures the final page position and folds it onto a banner only when
            // the card is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Passes the clicked view and fixed class and method descriptors to
                    // MobileDispatcher before navigating.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/YiMeiBannerViewPagerAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    RouterFilter filter = new RouterFilter();
                    // Routes to the banner's productUrl with a default RouterFilter.
                    Router.go(mContext, filter, bannerContentList.get(position % mResCount).productUrl, -1);
                }
            });
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, which is also the key object returned by instantiateItem.
        container.removeView((View) object);
    }
}
