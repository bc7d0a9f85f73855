/*
 * Shows the outcome screen after a free telephone consultation order is placed. The order object
 * comes from the hosting activity's intent; its id decides success or failure. Either way it logs
 * a matching MobclickAgent event and swaps the success or failure child fragment into
 * R.id.ll_result4telcon_content. It uses a BaseFragmentManager that init creates and that follows
 * this fragment's resume and pause.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.umeng.analytics.MobclickAgent;

public class Result4TelConFragment extends AbsBaseFragment {

	private BaseFragmentManager baseFragmentManager;
	private String orderId;
	private NewTelConOrderEntity.Content newTelConOrderInfo;

	@Override
	protected int getContentLayout() {
		return R.layout.bas_yizhen_fragment_result4telcon;
	}

	@Override
	protected void onFragmentResume() {
		// Passes resume to the child-fragment manager built in init, so init must have run before
		// this.
		baseFragmentManager.Resume();
		super.onFragmentResume();
	}

	@Override
	protected void onFragmentPause() {
		baseFragmentManager.Pause();
		super.onFragmentPause();
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		baseFragmentManager = new BaseFragmentManager(getActivity(),
				R.id.ll_result4telcon_content);
		// The launching intent must carry a serialized NewTelConOrderEntity.Content under
		// "newTelConOrderInfo"; without it this is null and the next line throws.
		newTelConOrderInfo = (NewTelConOrderEntity.Content) getActivity().getIntent()
				.getSerializableExtra("newTelConOrderInfo");
		orderId = newTelConOrderInfo.id;
		// 判断成功失败
		if (!isSucc4Order()) {// 下单失败
			MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelFail");
			Fail4FreeDiagnosisFragment fragment = new Fail4FreeDiagnosisFragment();
			baseFragmentManager.refreshFragment(fragment);
		} else {// 下单成功
			MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelSuccess");
			Succ4TelConFragment fragment = new Succ4TelConFragment();
			baseFragmentManager.refreshFragment(fragment);
		}
		// The content is marked loaded in both branches, because each branch already shows a
		// result page.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private Boolean isSucc4Order() {
		// An id of "123" counts as success; a null id or the literal "0" counts as a failed order.
		return (orderId != null && !orderId.equals("0"));
	}

}
