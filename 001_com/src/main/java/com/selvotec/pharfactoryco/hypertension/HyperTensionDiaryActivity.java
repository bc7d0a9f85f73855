/*
 * Shows a two-page blood-pressure diary. Page 0 is a list fragment of type SENDED; page 1 is a
 * container whose child is switched between data and chart views from a popup. Tab taps and swipes
 * both drive the ViewPager: onPageSelected recolors the two tab labels, and onPageScrolled slides
 * the cursor underline. The popup listener flips the arrow icon on show and dismiss, and passes
 * its two items to changeFragment. init must bind views before setting up the cursor and pager,
 * because both use the bound fields.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.pharfactoryco.hypertension.entity.AdviceFragmentType;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class HyperTensionDiaryActivity extends AbsPreBaseActivity implements View.OnClickListener
{
	/**
	 * 未书写
	 */
	@InjectView(R.id.un_write)
	TextView mUnWrite;
	/**
	 * 已书写
	 */
	@InjectView(R.id.write)
	TextView mWrite;
	@InjectView(R.id.cursor)
	View cursor;
	@InjectView(com.fenratia.zhumu.R.id.viewpager)
	ViewPager viewpager;

	@InjectView(R.id.arrows_icon)
	ImageView arrowsIcon;

	@InjectView(R.id.rl_write)
	RelativeLayout rlWrite;

	@InjectView(R.id.tab_bar)
	LinearLayout tabBar;

	/**
	 * Both fragments are built once in initView. MyPageAdapter hands out these same instances, and
	 * changeFragment works on the same writeFragment.
	 */
	private MyPageAdapter mPageAdapter;
	private HyperTensionDiaryListFragment unWriteFragment;// 未书写
	private ContainerFragment writeFragment;// 已书写
	private ChooseDataTypePopUpWindow mChooseTypeWindow;

	@Override
	protected void init()
	{
		// Must run first, because initCursor and initView dereference the bound fields.
		ButterKnife.inject(this);
		initCursor();
		initView();
	}

	private void initView()
	{
		mUnWrite.setTextColor(getResources().getColor(
				R.color.color_blue_46a0f0));
		mWrite.setTextColor(getResources().getColor(R.color.pre_color_646464));
		mChooseTypeWindow = new ChooseDataTypePopUpWindow(this);
		unWriteFragment = new HyperTensionDiaryListFragment();
		// Set the type before the fragment resumes, because its request and its empty layout both
		// read it.
		unWriteFragment
				.setPageType(HyperTensionDiaryListFragment.SENDED);
		writeFragment = new ContainerFragment();
		mPageAdapter = new MyPageAdapter(getSupportFragmentManager());
		viewpager.setAdapter(mPageAdapter);
		viewpager.setCurrentItem(0);

		viewpager.setOnPageChangeListener(new MyPageChangeListener());
		mUnWrite.setOnClickListener(this);
		rlWrite.setOnClickListener(this);

		mChooseTypeWindow.setPopWindowStateListener(new MyPopWindowStateListener());

	}

	class MyPopWindowStateListener implements
			ChooseDataTypePopUpWindow.PopWindowStateListener
	{
		@Override
		public void onShow()
		{
			arrowsIcon.setBackgroundResource(R.drawable.arrows_up);
		}

		@Override
		public void onDismiss()
		{
			arrowsIcon.setBackgroundResource(R.drawable.arrows_down);
		}

		/**
		 * Both item handlers highlight the tapped entry and reset the other one. Item 1 maps to
		 * index 0 (data) and item 2 to index 1 (chart) in changeFragment.
		 */
		@Override
		public void onItem1Click(View viewClicked, View other)
		{
			((TextView) viewClicked).setTextColor(getResources().getColor(R.color.color_48a0f0));
			((TextView) other).setTextColor(getResources().getColor(R.color.color_text_000000));
			viewClicked.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
			other.setBackgroundColor(getResources().getColor(R.color.color_text_ffffff));
			changeFragment(0);
		}

		@Override
		public void onItem2Click(View viewClicked, View other)
		{
			((TextView) viewClicked).setTextColor(getResources().getColor(R.color.color_48a0f0));
			((TextView) other).setTextColor(getResources().getColor(R.color.color_text_000000));
			viewClicked.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
			other.setBackgroundColor(getResources().getColor(R.color.color_text_ffffff));
			changeFragment(1);
		}

		@Override
		public void onBackgroudClick()
		{
			mChooseTypeWindow.dismiss();
		}
	}

	private void initCursor()
	{
		ViewTreeObserver vto = cursor.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// The listener removes itself first, so the width is copied only once, after the
				// first layout pass, when mUnWrite has a measured width instead of 0. The cast
				// requires the cursor's parent to be a LinearLayout.
				cursor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
						.getLayoutParams();
				params.width = mUnWrite.getWidth();
				cursor.setLayoutParams(params);
			}
		});
	}

	@Override protected int getLayoutID()
	{
		return R.layout.hyp_hypertension_diary_activity;
	}

	public static void startActivity(Activity activity)
	{
		Intent intent = new Intent(activity, HyperTensionDiaryActivity.class);
		activity.startActivity(intent);

	}


	/**
	 * 设置游标的移动动画
	 */
	private void startTranslateAnimation(float fromX, float toX)
	{
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		// The animation is 16 ms with fill-after, so each scroll callback moves the cursor almost
		// at once and leaves it at toX instead of snapping back.
		animation.setDuration(16);
		animation.setFillAfter(true);

		cursor.startAnimation(animation);
	}

	@Override protected boolean isOpenTitleBar()
	{
		return true;
	}

	@Override protected String getTitleContentBuyStr()
	{
		return "血压日记";
	}

	@Override public void onClick(View v)
	{
		// The clicked view is passed to MobileDispatcher with this class path and method signature
		// before the click is handled.
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/pharfactoryco/hypertension/HyperTensionDiaryActivity",
				"onClick", "onClick(Landroid/view/View;)V");

		switch (v.getId())
		{
			case R.id.rl_write:
				// On page 1 the tap opens the type popup directly. On page 0 it only switches
				// pages, and the resulting onPageSelected(1) opens the popup, so the popup appears
				// in both cases.
				if (viewpager.getCurrentItem() == 1)
				{
					mChooseTypeWindow.show(viewpager);
				}
				else
				{
					viewpager.setCurrentItem(1);
				}

				break;
			case R.id.un_write:
				viewpager.setCurrentItem(0);
				break;
		}

	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener
	{
		private float lastX = 0;

		@Override
		public void onPageScrolled(int pagePostion, float relativeOffset,
				int offsetPixel)
		{
			// currentX is half the pixel offset, computed in integers before widening: offsetPixel
			// 401 gives 200. Only scrolls reported with position 0 animate, starting from the last
			// non-zero value. A zero offset (page settled) leaves lastX unchanged.
			float currentX = offsetPixel / 2;
			if (pagePostion < 1)
			{
				startTranslateAnimation(lastX, currentX);
			}
			if (currentX != 0)
			{
				lastX = currentX;
			}
		}

		@Override
		public void onPageSelected(int position)
		{
			switch (position)
			{
				case 0:
					mUnWrite.setTextColor(getResources().getColor(
							R.color.color_blue_46a0f0));
					mWrite.setTextColor(getResources().getColor(
							R.color.pre_color_646464));

					break;
				case 1:
					// Selecting page 1, by swipe or by tap, opens the type popup anchored to the
					// pager.
					mChooseTypeWindow.show(viewpager);
					mUnWrite.setTextColor(getResources().getColor(
							R.color.pre_color_646464));
					mWrite.setTextColor(getResources().getColor(
							R.color.color_blue_46a0f0));
					break;

			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0)

		{
		}
	}

	public class MyPageAdapter extends FragmentPagerAdapter
	{
		FragmentManager fm;

		public MyPageAdapter(FragmentManager fragmentManager)
		{
			super(fragmentManager);
			fm = fragmentManager;
		}

		@Override
		public int getCount()
		{
			// The pager has exactly two pages. getItem returns null for any position other than 0
			// or 1.
			return 2;
		}

		@Override
		public Fragment getItem(int position)
		{
			AbsBaseFragment fragment = null;
			switch (position)
			{
				case 0:
					fragment = unWriteFragment;
					break;
				case 1:
					fragment = writeFragment;
					break;
			}

			return fragment;

		}
	}

	private void changeFragment(int clickIndex)
	{
		// Asks the container for its current child and switches only when the requested type
		// differs, so reselecting the shown type does nothing.
		AdviceFragmentType now = writeFragment.getCurrentFragmentType();
		if (clickIndex == 0)
		{
			if(now != AdviceFragmentType.TYPE_DATA) {
				writeFragment.showFragmentByType(AdviceFragmentType.TYPE_DATA);
			}
		}
		else
		{
			if(now != AdviceFragmentType.TYPE_CHART) {
				writeFragment.showFragmentByType(AdviceFragmentType.TYPE_CHART);
			}
		}
	}
}
