/*
 * Title-bar screen over the simpleclinic_activity_select_department layout; init binds the title
 * views through ButterKnife, and tapping the left title button closes the activity.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class SelectDepartmentActivity extends AbsBaseActivity
{
	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;

	@Override
	protected int getLayoutID()
	{
		return R.layout.simpleclinic_activity_select_department;
	}

	@Override
	protected void init()
	{
		// Binding sets btnTitleLeft, tvTitle and btnTitleRight and routes the left button's clicks
		// to onClick.
		ButterKnife.inject(this);
	}

	@OnClick({R.id.btn_title_left})
	public void onClick(View v)
	{
		// Only the left title button is handled; any other id does nothing.
		switch (v.getId())
		{
			case R.id.btn_title_left:
				finish();
				break;
		}
	}
}
