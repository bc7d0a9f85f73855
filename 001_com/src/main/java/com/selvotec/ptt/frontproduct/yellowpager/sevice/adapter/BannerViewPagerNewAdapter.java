/*
 * Supplies banner pages to a ViewPager from the bannerContent list of a HomePageEntity, repeating
 * them without end by mapping each pager position onto the list with position modulo mResCount.
 * Each page inflates the banner layout, adds it to the container, loads the entry's imgUrl with a
 * default placeholder, and gets a click handler that logs the click and passes the list index to
 * the SendDetailInfoListener given at construction. destroyItem removes the page view the pager
 * hands back.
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
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BannerViewPagerNewAdapter extends PagerAdapter {

	private List<HomePageEntity.Content.BannerContent> bannerContentList;
	private int mResCount;
	private Map<String, String> mBannerMap;
	private SendDetailInfoListener mSendDetailInfoListener;
	private HomePageEntity mHomepageEntity;
	private Context mContext;
	/**
	 * Overwritten on each instantiateItem call; the click listener is set in that same call, so it
	 * lands on the page just inflated.
	 */
	private ImageView mIvBanner;


	public BannerViewPagerNewAdapter(Context context, int resCount,
									 HomePageEntity homepageEntity, SendDetailInfoListener sendDetailInfoListener ) {
		this.mResCount = resCount;
		this.mHomepageEntity = homepageEntity;
		this.bannerContentList = mHomepageEntity.content.bannerContent;

		this.mContext = context;
		this.mSendDetailInfoListener = sendDetailInfoListener;

	}

	@Override
	public int getCount() {
		// Exactly one banner gives one page; any other count, including 0, gives Integer.MAX_VALUE
		// so the pager can keep scrolling.
		return (mResCount == 1) ? 1 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}



	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		String bannerType = null;
		View view = null;

		if (bannerContentList != null && bannerContentList.size() > 0) {
			if (mResCount > 0) {
				// Maps the pager position to a list index; with 3 banners, position 7 gives 7 % 3
				// = 1. mResCount must not exceed the list size, or get throws for the higher
				// indexes.
				bannerType = bannerContentList.get(position % mResCount).type;
				UtilLog.i("BannerViewPagerNewAdapter", "instantiateItem type="+bannerType);

				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_banner, null);


				if (null != bannerType && bannerType.equals("doctor")) {
					mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
					container.addView(view);

					String doctorId = bannerContentList.get(position
							% mResCount).imgUrl;
					// Only a non-null, non-empty URL is passed to the loader.
					if (null != doctorId && !"".equals(doctorId)) {
						String doctorUrl = bannerContentList.get(position
								% mResCount).imgUrl;

						HelperFactory.getInstance().getImaghelper()
								.load(doctorUrl, mIvBanner, R.drawable.icon_banner_default);
					}
				}else {
					mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);

					container.addView(view);

					//设置图片的url
					final String imageUrl = bannerContentList.get(position
							% mResCount).imgUrl;
					if (StringUtils.isNotEmpty(imageUrl)) {
						HelperFactory.getInstance().getImaghelper()
								.load(imageUrl, mIvBanner, R.drawable.icon_banner_default);
					}
				}

				//给广告条设置onclick方法
				mIvBanner.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View clickedView) {
						List<Object> list = new ArrayList<>();
						list.add(clickedView);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/frontproduct/yellowpager/sevice/adapter/BannerViewPagerNewAdapter$1",
								"onClick", "onClick(Landroid/view/View;)V");
						UmengUtil.umengClick(mContext, "servicebannerclick");
						UtilLog.d("onclick: Umeng banner");
						// Passes the reduced list index rather than the raw pager position, so the
						// listener can index bannerContent directly.
						mSendDetailInfoListener.SendDetailInfo(position
								% mResCount);
					}
				});
			}
		}
		// Stays null when the list is empty or mResCount is not positive, and then nothing is
		// added to the container.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	// 发送广告条详情页面需要的信息
	public interface SendDetailInfoListener {
		void SendDetailInfo(int position);
	}
}
