/*
 * Loads a consult order using the host intent's orderid extra and hands the result to its host,
 * which must be a LocalConsultOrderActivity. init and every refresh post the same
 * GetConsultOrderApi request. loadDataSuccess passes a non-empty entity to the activity's setData,
 * while an empty response or loadDataFail puts the fragment into its error state.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetConsultOrderApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;

public class TemporaryFragment extends AbsBaseFragment
{

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		getOrderDetail();
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		getOrderDetail();
	}

	private void getOrderDetail()
	{
		HelperFactory.getInstance().getAPIHelper().putNewAPI(
				new GetConsultOrderApi(this, getActivity().getIntent().getStringExtra("orderid")));
	}

	public void loadDataSuccess(ConsultOrderEntity entity)
	{
		// A response that arrives after the fragment is detached is dropped, because the cast
		// below needs the activity.
		if (getActivity() != null)
		{
			if (entity != null && entity.getContent() != null) {
				((LocalConsultOrderActivity) getActivity()).setData(entity);
			}else
			{
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
		}
	}

	public void loadDataFail()
	{
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}
}
