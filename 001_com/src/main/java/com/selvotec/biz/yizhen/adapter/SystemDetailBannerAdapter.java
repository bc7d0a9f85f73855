/*
 * Feeds banner pages to a ViewPager and makes them scroll without end by reporting a huge page
 * count. Each page index is mapped back to a list entry with position % mResCount. Every page
 * inflates its own view and loads the banner image into it. A click reports the wrapped index to
 * the SendDetailInfoListener given at construction.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SystemDetailBannerAdapter extends PagerAdapter {

	/**
	 * Modulus for mapping pages to entries. It must be above zero and no larger than the list
	 * size, or instantiateItem fails.
	 */
	private int mResCount = 0;
	private Context mContext;
	/**
	 * Overwritten by every instantiateItem call; the click listener uses the captured position,
	 * not this field.
	 */
	private ImageView mIvBanner;
	private SendDetailInfoListener mSendDetailInfoListener;
	private List<SerachResultEntity.bannerContent> mLists;

	public SystemDetailBannerAdapter(Context context, int resCount, List<SerachResultEntity.bannerContent>lists, SendDetailInfoListener sendDetailInfoListener){
		this.mResCount = resCount;
		this.mLists = lists;
		this.mContext = context;
		this.mSendDetailInfoListener = sendDetailInfoListener;
	}

	//实现循环的方法
	@Override
	public int getCount() {
		// Any size other than one gives Integer.MAX_VALUE pages. With 3 banners, page 7 shows
		// entry 7 % 3 = 1, so swiping loops through them.
		if(mLists.size()!=1){
			return Integer.MAX_VALUE;
		}else{
			return 1;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = null;
		// For a null or empty list no view is added and null is returned.
		if(mLists!=null&&mLists.size()>0){
			SerachResultEntity.bannerContent bean = mLists.get(position % mResCount);
			view = LayoutInflater.from(mContext).inflate(R.layout.bas_item_yizhen_banner, null);
			mIvBanner = (ImageView) view.findViewById(R.id.iv_banner_bg);
			container.addView(view);
			String imageUrl = bean.andBannerUrl;
			// With a null or empty URL no load is started, so the view keeps its layout's own
			// image.
			if(imageUrl != null && !"".equals(imageUrl)){
				HelperFactory.getInstance().getImaghelper().load(imageUrl, mIvBanner, R.drawable.icon_banner_default);
			}
			mIvBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/adapter/SystemDetailBannerAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					// Reports the wrapped index, so page 7 with 3 banners reports 1.
					mSendDetailInfoListener.SendDetailInfo(position%mResCount);
				}
			});

		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem returned, which isViewFromObject matches by
		// identity.
		container.removeView((View) object);
	}
    /**
     * 用于发送详细信息的回调
     * */
    public interface SendDetailInfoListener{
        public void SendDetailInfo(int position);
    }
}
