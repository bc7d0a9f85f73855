/*
 * Pages through a list of photos passed in the launching intent, with a "current/total" title. The
 * start methods pack the list, the start index and optional flags into the extras. init reads
 * them, checks the list, sets the title and installs a ViewPager with ImagesAdapter, and a page
 * listener then keeps pagerIndex and the title in step. A long press on the title, or a stored
 * global flag, reveals a bottom bar that reopens the same photos in BrowsePicturesActivity at the
 * current page.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.example.payui.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowBrowsePictureActivity extends AbsBaseActivity {
	
	/**
	 * Extra keys shared by the start methods and init.
	 */
	public static final String        BUNDLE_PAGERDATA                   	= "pagerData";
	public static final String        BUNDLE_PAGERINDEX                  	= "pagerIndex";

	/**
	 * Zero-based index of the shown page. It is set from the extras, then by onPageSelected, and
	 * read by the title and by the old-viewer button.
	 */
	private int pagerIndex;

	/**
	 * Non-null and non-empty once init passes its check; setActionbarTitle reads its size.
	 */
	ArrayList<PhotoEntity> photoEntities;
	@InjectView(com.selvotec.android.R.id.vp_lookohoto)
	ViewPager mViewpager;
	@InjectView(R.id.action_bar_title)
	TextView mTitle_tv;
	@InjectView(com.selvotec.android.R.id.action_bar_right)
	TextView mActionBarRight;
	@InjectView(R.id.action_bar)
	RelativeLayout mActionBar;
	@InjectView(com.selvotec.android.R.id.browsepictures_rl_bottom)
	RelativeLayout mBottom;
	@InjectView(com.selvotec.android.R.id.browsepictures_tv_delete)
	TextView mTvDelete;


	ViewPager.OnPageChangeListener onPageViewChangeListener  		= new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i2) {
		}

		@Override
		public void onPageSelected(int i) {
			// The index is updated before the title is rebuilt, so the title shows the new page.
			pagerIndex = i;
			setActionbarTitle();
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	};

	@Override
	protected int getLayoutID() {
		return com.selvotec.android.R.layout.activity_flow_browse_picture;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		Bundle bundle = getIntent().getExtras();
		pagerIndex = bundle.getInt(BUNDLE_PAGERINDEX);
		photoEntities = (ArrayList<PhotoEntity>) bundle.getSerializable(BUNDLE_PAGERDATA);
		// On a missing or empty list, init shows a toast and returns, so the pager gets no adapter
		// and the title is not set.
		if (photoEntities == null || photoEntities.size() < 1) {
			ToastUtil.longShow("数据传递有误！");
			return;
		}
		// Defaults to true, so the action bar stays visible when the two-argument starter launched
		// this activity.
		boolean openActionBar = bundle.getBoolean("isOpenActionBar",true);
		if (!openActionBar) {
			mActionBar.setVisibility(View.GONE);
		}

		// The page listener is attached only after setCurrentItem, so the first page is never
		// reported to it; the title is set here instead.
		setActionbarTitle();
		//老版本查看大图入口
		SetOldVersionSeePicEntrance();

		final ImagesAdapter imagesAdapter 							= new ImagesAdapter(getSupportFragmentManager(), photoEntities, bundle.getBoolean("isClickFinish",false));
		mViewpager.setAdapter(imagesAdapter);
		// ViewPager clamps the item to the adapter's range, so an out-of-range index shows the
		// nearest page, while pagerIndex and the title keep the unclamped value.
		mViewpager.setCurrentItem(pagerIndex);
		mViewpager.setOnPageChangeListener(onPageViewChangeListener);

	}

	/**
	 * If the global flag is already set, the entrance shows at once. Otherwise a long press on the
	 * title stores the flag and shows it.
	 */
	private void SetOldVersionSeePicEntrance() {
		//如果日常调试代码中，长按标题栏显示了入口或者包含老版本查看大图入口，则无需在添加长按监听
		if (HelperFactory.getInstance().getGlobalHelper().isShowOldSeePic()) {
			showOldVersionSeePicEntranceView();
		} else {
			//长按标题栏显示底下的老版本打开大图入口，
			mTitle_tv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					List<Object> param = new ArrayList<>();
					param.add(v);
					MobileDispatcher.monitorListener(param,"com/selvotec/ptt/flow/browsepicture/FlowBrowsePictureActivity$1", "onLongClick", "onLongClick(Landroid/view/View;)Z");
					//并且存在下次启动应用显示改入口的标志位中，下次启动则不必长按也显示入口
					HelperFactory.getInstance().getGlobalHelper().putIsShowOldSeePic(true);
					showOldVersionSeePicEntranceView();
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
	}

	/**
	 * The delete text view is reused as the entrance button, and each call replaces its click
	 * listener. The click reads pagerIndex at that moment, so the old viewer opens on the page
	 * currently shown.
	 */
	private void showOldVersionSeePicEntranceView() {
		mBottom.setVisibility(View.VISIBLE);
		mTvDelete.setText("进入旧版看图");
		mTvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> param = new ArrayList<>();
				param.add(v);
				MobileDispatcher.monitorListener(param,"com/selvotec/ptt/flow/browsepicture/FlowBrowsePictureActivity$2", "onClick", "onClick(Landroid/view/View;)V");
				BrowsePicturesActivity.startBrowsePicturesActivity(FlowBrowsePictureActivity.this, pagerIndex,photoEntities , "0");
			}
		});
	}

	/**
	 * The right action-bar item is hidden every time. Both branches append pagerIndex + 1; for
	 * example, index 2 of 5 photos gives "3/5", and index 0 gives "1/5".
	 */
	private void setActionbarTitle() {
		mActionBarRight.setVisibility(View.INVISIBLE);
		StringBuilder sb = new StringBuilder();
		if(pagerIndex == 0){
			sb.append(1);
		}else {
			sb.append(pagerIndex + 1);
		}
		sb.append("/");
		sb.append(photoEntities.size());
		setMyActionbarTitle(sb.toString());
	}


	/***
	 * 设置中央View
	 *
	 * @param titleText
	 */
	private void setMyActionbarTitle(String titleText) {
		mTitle_tv.setText(titleText);
	}

	/**
	 * The injector binds only action_bar_left to this method, and that view closes the activity.
	 */
	@OnClick({com.selvotec.android.R.id.action_bar_left})
	public void onClick(View v) {
		switch (v.getId()) {
			case com.selvotec.android.R.id.action_bar_left:
				finish();
				break;
		}
	}

	/**
	 * Stores both flags, which init reads to hide the action bar and passes to ImagesAdapter.
	 */
	public static void startBrowsePicturesActivity(Activity ctx, int curPosition, ArrayList<PhotoEntity> photoes, boolean isOpenActionBar, boolean isClickFinish) {
		Intent intent = new Intent(ctx, FlowBrowsePictureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_PAGERDATA, photoes);
		bundle.putInt(BUNDLE_PAGERINDEX, curPosition);
		bundle.putBoolean("isOpenActionBar",isOpenActionBar);
		bundle.putBoolean("isClickFinish",isClickFinish);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	/**
	 * Stores no flags, so init falls back to its defaults: the action bar is shown and
	 * isClickFinish is false.
	 */
	public static void startBrowsePicturesActivity(Activity ctx, int curPosition, ArrayList<PhotoEntity> photoes) {
		Intent intent = new Intent(ctx, FlowBrowsePictureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_PAGERDATA, photoes);
		bundle.putInt(BUNDLE_PAGERINDEX, curPosition);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}
}
