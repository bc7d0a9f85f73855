/*
 * Shows the user's located province and city in a header label and feeds a nationwide default
 * location to a child district-picker fragment. init binds the label, disables it, finds the child
 * FacultySelectDistrictionFragment, hands it the current select listener and starts a location
 * request. The location callback builds the default from the result's message, writes the label
 * through updateTvCurrentLoc and loads the child with that default. setISelectListener must be
 * called before init, because init copies the listener into the child only once.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.internethospital.surgery.appointment.FacultySelectDistrictionFragment;

public class SeeDoctorDistrictionFragment extends AbsBaseFragment {

	@InjectView(R.id.tv_current_loc)
	TextView mTvCurrentLoc;

	private FragmentActivity mActivity;

	private ISelectListener mISelectListener;

	/**
	 * Last location shown in the label; on the failure message it is replaced by defaultLocation.
	 */
	private HospitalLocation mCurrentBaiduLocation;

	/**
	 * Null until the first location callback, so loadData does nothing before then.
	 */
	public HospitalLocation defaultLocation;

	private FacultySelectDistrictionFragment mSelectDistrictFragment;

	public interface ISelectListener
	{
		public void onSelect(HospitalLocation location);
	}

	public void setISelectListener(ISelectListener listener)
	{
		this.mISelectListener = listener;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		ButterKnife.inject(this, contentView);

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		mTvCurrentLoc.setEnabled(false);

		mActivity = getActivity();

		mSelectDistrictFragment = (FacultySelectDistrictionFragment) getChildFragmentManager().findFragmentById(
				R.id.fragment_faculty_distriction
		);
		mSelectDistrictFragment.setISelectListener(mISelectListener);
		initBDLocation();
	}

	private void initBDLocation()
	{
		LocationHelper.getInstance().requestLocation(mActivity, new LocationListener()
		{

			@Override
			public void onReceiveLocation(HospitalLocation result)
			{
				onLocation(result);
			}
		});
	}

	/**
	 * Reloads the child with the same default; a no-op before the first location arrives or when
	 * the child fragment was not found.
	 */
	public void loadData()
	{
		if (mSelectDistrictFragment != null && defaultLocation != null)
		{
			mSelectDistrictFragment.loadData(defaultLocation);
		}
	}

	private void onLocation(HospitalLocation location)
	{
		// The default copies the result's message, so a failure message survives the swap below
		// and updateTvCurrentLoc still takes its failure branch.
		defaultLocation = getDefaultLocation(location.getMsg());
		mCurrentBaiduLocation = location;
		if (mCurrentBaiduLocation.getMsg().equals("定位失败"))
		{
			mCurrentBaiduLocation = defaultLocation;
		}
		updateTvCurrentLoc(mCurrentBaiduLocation);
		// The child always receives the nationwide default, never the located province or city.
		mSelectDistrictFragment.loadData(defaultLocation);
	}

	/**
	 * 表单顶部提示信息
	 *
	 * @param hospitalLocation
	 */
	private void updateTvCurrentLoc(HospitalLocation hospitalLocation)
	{
		// Stays empty when the fragment is detached, since getString needs an attached activity.
		String txt = "";
		if (hospitalLocation.getMsg().equals("定位失败"))
		{
			if (getActivity() != null)
			{
				txt = getString(R.string.location_failed);
			}
			if (mTvCurrentLoc != null)
			{
				// On failure the label is enabled so this retry listener can fire.
				mTvCurrentLoc.setEnabled(true);
				mTvCurrentLoc.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/filter/fragment/SeeDoctorDistrictionFragment$2",
								"onClick", "onClick(Landroid/view/View;)V");
						// Retrying restarts the location request; the toast is shown at once,
						// before any new result comes back.
						initBDLocation();
						ToastUtil.longShow(R.string.tmp_cannot_get_your_address);
					}
				});
			}
		}
		else if (hospitalLocation.getMsg().equals("定位到港澳台或国外"))
		{
			if (getActivity() != null)
			{
				txt = getString(R.string.special_area_no_service);
			}
		}
		else
		{
			// Province and city are joined with no separator: province "A" and city "B" give "AB",
			// a blank province gives "B", both blank leave the label empty.
			String province = hospitalLocation.getProvince();
			String city = hospitalLocation.getCity();
			if (!StringUtils.isBlank(province))
			{
				txt = province;
			}
			if (!StringUtils.isBlank(city))
			{
				txt += city;
			}
			setTvCurrentLocClick(hospitalLocation);
		}

		// Null-checked because ButterKnife.reset clears this field in onDestroyView.
		if (mTvCurrentLoc != null)
		{
			mTvCurrentLoc.setText(txt);
		}
	}

	/**
	 * Turns the label into a shortcut that passes the located position straight to the select
	 * listener instead of going through the child picker.
	 */
	private void setTvCurrentLocClick(final HospitalLocation hospitalLocation)
	{
		if (mTvCurrentLoc != null)
		{
			mTvCurrentLoc.setEnabled(true);
			mTvCurrentLoc.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/filter/fragment/SeeDoctorDistrictionFragment$3",
							"onClick", "onClick(Landroid/view/View;)V");
					// The listener is read at click time, so one set after this method ran is
					// still used.
					if (mISelectListener != null)
					{
						mISelectListener.onSelect(hospitalLocation);
					}
				}
			});
		}
	}

	/**
	 * Sets the key-area flag and the fixed nationwide city; no province is set here.
	 */
	private HospitalLocation getDefaultLocation(String msg)
	{
		HospitalLocation location = new HospitalLocation();
		location.setIsKeyArea(true);
		location.setCity("全国");
		location.setMsg(msg);
		return location;
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.fragment_see_doctor_distriction;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
