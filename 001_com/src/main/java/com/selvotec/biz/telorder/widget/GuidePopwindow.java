/*
 * Shows a sequence of caller-supplied guide pages in a ViewPager inside a centered PopupWindow,
 * with a row of dot indicators and previous, next, close and complete controls. The constructor
 * inflates the layout and wires the buttons, then setAdapter builds one dot per page. Page changes
 * go through MyPagerChangeListener, which writes the static position, toggles previous and next
 * through the UpdateButton methods this class implements, shows complete only on the last page and
 * moves the focused dot. show dims the activity window behind the popup, and the dismiss listener
 * restores it, so every way of closing undoes the dim.
 */
package com.selvotec.biz.telorder.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.telorder.UpdateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导图的弹出窗
 */
public class GuidePopwindow implements View.OnClickListener, UpdateButton {

	private PopupWindow mPopupWindow;
	/**
	 * Pages in order; the adapter's page count, the number of dots and the last-page check all
	 * come from this list's size.
	 */
	private ArrayList<View> mViews;// 放需要显示的View的东西
	/**
	 * One dot per page, at the same index as its page in mViews; onPageSelected indexes it by page
	 * number.
	 */
	private ArrayList<ImageView> mIndicatorList;// 装底部索引的ImageViewList

	private Activity mContext;

	LayoutInflater mInflater;
	public View mPopupView;
	private ViewPager mViewPager;
	private LinearLayout mIndicatorLayout;// 装ImageView的LinearLayout
	/**
	 * Static, so every instance shares it; it is written only when a page is selected and is never
	 * reset to 0 when a new popup is created.
	 */
	public static int position=0;

	private Button up;
	private Button next;
	private Button close;
	private TextView complete;

	/**
	 * Receives the popup as an UpdateButton so button visibility changes go through showUp and
	 * showNext.
	 */
	private class MyPagerChangeListener implements ViewPager.OnPageChangeListener{

		UpdateButton updateButton;

		MyPagerChangeListener(UpdateButton updateButton){
			this.updateButton = updateButton;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			Log.i("zj", "onPagerChange position="+arg0);
			position = arg0;
			// With three pages, page 0 hides previous and shows next, page 1 shows both, and page
			// 2 shows previous, hides next and shows complete.
			if(arg0 == 0){
				// 隐藏上一步
				updateButton.showUp(false);
			}else{
				updateButton.showUp(true);
			}
			// 如果是最后一页界面
			if (arg0 == mViews.size()-1) {
				// 显示完成按钮
				complete.setVisibility(View.VISIBLE);
				// 隐藏下一步按钮
				updateButton.showNext(false);
			} else {
				complete.setVisibility(View.GONE);
				// 显示下一步按钮
				updateButton.showNext(true);
			}
			// Every dot is first reset to the unfocused image, then only the dot at the selected
			// index gets the focused one.
			for (int i = 0; i < mViews.size(); i++) {
				mIndicatorList.get(i).setImageResource(R.drawable.pre_order_time_axis_end);
			}
			mIndicatorList.get(arg0).setImageResource(R.drawable.yizhen_banner_dian_focus);
		}
	}


	/**
	 * The given View objects themselves are added to and removed from the pager.
	 */
	public GuidePopwindow(Activity context, ArrayList<View> views) {
		this.mContext = context;
		this.mViews = views;
		initView();

		setAdapter();
	}

	/**
	 * 初始化引导图的View视图
	 */
	private void initView() {
		mInflater = LayoutInflater.from(mContext);
		mPopupView = mInflater.inflate(R.layout.popupwindow, null);
		mViewPager = (ViewPager) mPopupView.findViewById(R.id.pager);
		up = (Button) mPopupView.findViewById(com.example.payui.R.id.up);
		next = (Button) mPopupView.findViewById(R.id.next);
		close = (Button) mPopupView.findViewById(R.id.close);
		complete = (TextView) mPopupView.findViewById(R.id.complete);
		mIndicatorLayout = (LinearLayout) mPopupView.findViewById(R.id.indicatorLayout);

		// Full width and a fixed height of 800 pixels; the popup takes focus so it receives key
		// and touch input.
		mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, 800, true);
		// A background drawable is set together with outside touchable, so a touch outside the
		// popup dismisses it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		// popWindow消失监听方法
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Brings the activity window back to full opacity and clears the dim flag that
				// setTransparency added.
				WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
				lp.alpha = 1f;
				mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				mContext.getWindow().setAttributes(lp);
			}
		});
		up.setOnClickListener(this);
		next.setOnClickListener(this);
		close.setOnClickListener(this);
		complete.setOnClickListener(this);
	}

	/**
	 * 在指定View上居中显示
	 * 
	 * @param view
	 */
	public void show(View view) {
		// The host window is dimmed first, then the popup is shown centered with zero offsets in
		// the window that holds view.
		setTransparency();
		mPopupWindow.update();
		mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	public void close(){
		//关闭并消除焦点
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
	/**
	 * 设置背景阴影
	 */
	private void setTransparency() {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		// Alpha 0.4 together with FLAG_DIM_BEHIND darkens the activity content while the popup is
		// up.
		lp.alpha = 0.4f;
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mContext.getWindow().setAttributes(lp);
	}

	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		mIndicatorList = new ArrayList<ImageView>();
		mViewPager.setAdapter(new MyPagerAdapter());
		mViewPager.setOnPageChangeListener(new MyPagerChangeListener(this));

		for (int i = 0; i < mViews.size(); i++) {
			// Dots are 12 by 12 pixels with 20 pixel side margins, so the gap between neighbouring
			// dots is 40 pixels.
			LinearLayout.LayoutParams pramas = new LinearLayout.LayoutParams(12, 12);
			pramas.setMargins(20, 0, 20, 0);
			// 新建一个imageView 根据循环,退入数据
			ImageView indicator = new ImageView(mContext);
			// The first dot starts focused to match the pager's first page.
			if (i == 0) {// 设置开始点，选不选中
				indicator.setImageResource(R.drawable.yizhen_banner_dian_focus);
			} else {
				indicator.setImageResource(R.drawable.pre_order_time_axis_end);
			}
			mIndicatorLayout.addView(indicator, pramas);
			mIndicatorList.add(indicator);
		}

	}

	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/GuidePopwindow", "onClick",
				"onClick(Landroid/view/View;)V");
		if(v.getId() == com.example.payui.R.id.up){
			// Moves relative to the pager's current item; onPageSelected updates position.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		}
		// Next moves one page ahead of the pager's current item; it is invisible on the last page.
		if(v.getId()== R.id.next){
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
		}
		// Close and complete both just dismiss the popup, and the dismiss listener then undoes the
		// dim.
		if(v.getId() == R.id.close){
			close();
		}
		if(v.getId() == R.id.complete){
			close();
		}
	}
	@Override
	public void showUp(boolean isShow) {
		// INVISIBLE rather than GONE keeps the button's space, so the other controls do not shift.
		if(isShow)
			up.setVisibility(View.VISIBLE);
		else
			up.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showNext(boolean isShow) {
		if(isShow)
			next.setVisibility(View.VISIBLE);
		else
			next.setVisibility(View.INVISIBLE);
	}


	/**
	 * 适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key is its own View, so a page matches its key by reference.
			return arg0 == arg1;
		}

		/**
		 * Adds the page view to the pager and returns that same view as its key.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		/**
		 * Removes the view from the pager only; it stays in mViews and is added again when the
		 * page comes back into range.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			for (int i = 0; i < mViews.size(); i++) {
			}
		}
	}
}
