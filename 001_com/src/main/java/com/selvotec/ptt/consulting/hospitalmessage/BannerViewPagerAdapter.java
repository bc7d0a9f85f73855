/*
 * Supplies banner pages to a ViewPager from a list of banner entries. Each page's image is loaded
 * through the shared image helper, and taps are reported to a SendDetailInfoListener. With more
 * than one banner the page count is multiplied so paging appears endless, and each pager position
 * is folded back to a banner index with a modulo.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.consulting.entity.HospitalMeassageEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	private int mResCount;
	private ImageView mIvBanner;
	private List<HospitalMeassageEntity.BannerEntity> bannerList;
	private SendDetailInfoListener mSendDetailInfoListener;

	public BannerViewPagerAdapter(Context context, int resCount,
			List<HospitalMeassageEntity.BannerEntity> bannerList,
			final SendDetailInfoListener mSendDetailInfoListener) {
		this.mContext = context;
		this.mResCount = resCount;
		this.bannerList = bannerList;
		this.mSendDetailInfoListener = mSendDetailInfoListener;
	}

	@Override
	public int getCount() {
		// Any count other than one is multiplied by a thousand so the pager can keep swiping:
		// three banners report 3000 pages. A single banner stays at one page, so it does not
		// scroll.
		if (mResCount != 1)
			return mResCount * 1000;
		else
			return mResCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = null;
		// An empty bannerList inflates nothing, and the method returns a null view.
		if (bannerList.size() > 0) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_banner,
					null);
			mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
			container.addView(view);
			// The position modulo mResCount picks the banner, so with three banners position 2004
			// maps to index 0. mResCount must not exceed the list size.
			String imgUrl = bannerList.get(position % mResCount).getImgUrl();
			HelperFactory.getInstance()
					.getImaghelper()
					.load(imgUrl, mIvBanner, R.drawable.icon_banner_default);
			mIvBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					mSendDetailInfoListener.SendDetailInfo(position
							% mResCount);
				}
			});
		}
		return view;
	}

	public interface SendDetailInfoListener {
		public void SendDetailInfo(int which);
	}
}
