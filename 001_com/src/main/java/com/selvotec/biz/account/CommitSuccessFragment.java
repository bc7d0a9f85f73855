/*
 * Shows the commit-success layout and sets the success fragment status as soon as it initialises,
 * with no other logic.
 */
package com.selvotec.biz.account;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class CommitSuccessFragment extends AbsBaseFragment
{
	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.biz_account_fragment_commit_success;
	}
}
