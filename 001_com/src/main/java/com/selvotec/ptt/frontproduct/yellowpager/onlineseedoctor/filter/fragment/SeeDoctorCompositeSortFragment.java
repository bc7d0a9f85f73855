/*
 * Shows four radio buttons for sorting doctors and turns each click into a sort code for the
 * registered ISelectListener. init binds the buttons and registers the fragment as their click
 * listener, and onDestroyView unbinds them, so calls on the buttons only work between the two.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorCompositeSortFragment extends AbsBaseFragment implements View.OnClickListener
{
	@InjectView(R.id.rb_sort_online)
	RadioButton			mRbSortOnline;
	@InjectView(R.id.rb_sort_mouth)
	RadioButton			mRbSortMouth;
	@InjectView(R.id.rb_sort_price_high)
	RadioButton			mRbSortPriceHigh;
	@InjectView(R.id.rb_sort_low)
	RadioButton			mRbSortLow;
	
	/**
	 * Optional; with no listener set, clicks are still passed to MobileDispatcher but produce no
	 * sort result.
	 */
	private ISelectListener		mISelectListener;
	
	public interface ISelectListener
	{
		void onSelect(String sortType);
	}
	
	@Override
	protected void init(Bundle savedInstanceState , View contentView)
	{
		ButterKnife.inject(this , contentView);
		// The options are fixed in the layout, so the fragment goes straight to its success status
		// without loading anything.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		mRbSortLow.setOnClickListener(this);
		mRbSortMouth.setOnClickListener(this);
		mRbSortOnline.setOnClickListener(this);
		mRbSortPriceHigh.setOnClickListener(this);
	}
	
	@Override
	protected int getContentLayout()
	{
		return R.layout.fragment_see_doctor_compositesort;
	}
	
	public void setISelectListener(ISelectListener listener)
	{
		mISelectListener = listener;
	}
	
	/**
	 * setChecked does not fire OnClickListener, so moving the selection back to the mouth option
	 * does not notify the listener. The null check covers calls made after onDestroyView.
	 */
	public void resetViews()
	{
		if (mRbSortMouth!=null)
		{
			mRbSortMouth.setChecked(true);
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Nulls the bound buttons once the view is destroyed.
		ButterKnife.reset(this);
	}
	
	@Override
	public void onClick(View v)
	{
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list ,
				"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/filter/fragment/SeeDoctorCompositeSortFragment" ,
				"onClick" , "onClick(Landroid/view/View;)V");
		// Codes per button: online 1, mouth 2, price high 3, low 4. Any other id falls through to
		// default and is ignored.
		switch (v.getId())
		{
			case R.id.rb_sort_online:
				if (mISelectListener != null)
				{
					mISelectListener.onSelect("1");
				}
				break;
			case R.id.rb_sort_mouth:
				if (mISelectListener != null)
				{
					mISelectListener.onSelect("2");
				}
				break;
			case R.id.rb_sort_price_high:
				if (mISelectListener != null)
				{
					mISelectListener.onSelect("3");
				}
				break;
			case R.id.rb_sort_low:
				if (mISelectListener != null)
				{
					mISelectListener.onSelect("4");
				}
				break;
			default:
				break;
		}
	}
}
