/*
 * Drives the hypertension management home page. init looks up the ad image and four menu entries,
 * registers this fragment as their click listener, and requests home info. GetHomeInfoApi sends
 * the selected patient id and passes the reply to initData. initData fills the expandable
 * introduction, loads the advert image and stores the phone link. onClick routes the diary,
 * knowledge and service entries to their screens, and opens the phone entry in a web view once a
 * link is present. Refreshing repeats the request.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.pharfactoryco.hypertension.entity.ExpandableTextView;
import com.selvotec.pharfactoryco.hypertension.entity.HomeInfo;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.senddoctormission.DoctorTasksListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ManageHypertensionFragment extends AbsPreBaseFragment
		implements View.OnClickListener
{
	private ImageView hypAds;
	private LinearLayout hypDiary;
	private LinearLayout hypKnowledge;
	private LinearLayout hypService;
	private LinearLayout hypTel;
	private ExpandableTextView tv;
	/**
	 * Stays null until the home info loads; until then a tap on the phone entry opens nothing.
	 */
	private String telephoneUrl;
	private boolean isSpread = true;

	@Override protected void init(Bundle savedInstanceState, View contentView)
	{
		hypAds = (ImageView) contentView.findViewById(R.id.hyp_ads);
		hypAds.setOnClickListener(this);
		hypDiary = (LinearLayout) contentView.findViewById(R.id.hyp_diary);
		hypDiary.setOnClickListener(this);
		hypKnowledge = (LinearLayout) contentView.findViewById(R.id.hyp_knowledge);
		hypKnowledge.setOnClickListener(this);
		hypTel = (LinearLayout) contentView.findViewById(R.id.hyp_tel);
		hypTel.setOnClickListener(this);
		hypService = (LinearLayout) contentView.findViewById(R.id.hyp_service);
		hypService.setOnClickListener(this);
		tv = (ExpandableTextView) contentView.findViewById(R.id.tv);
		// The request is sent only after every view is bound, because initData writes into tv and
		// hypAds.
		doRequest();
	}

	@Override protected int getContentLayout()
	{
		return R.layout.hyp_manage_hypertension_fragment;
	}

	@Override public void setFragmentType(int fragmentType)
	{

	}

	@Override public void onClick(View v)
	{
		List<Object> list = new ArrayList<>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/pharfactoryco/hypertension/ManageHypertensionFragment",
				"onClick", "onClick(Landroid/view/View;)V");
		switch (v.getId())
		{
			case R.id.hyp_diary:
				HyperTensionDiaryActivity.startActivity(getActivity());
				break;
			case R.id.hyp_knowledge:
				ArticleKnowledgeActivity.startActivity(getActivity());
				break;
			case R.id.hyp_service:
				DoctorTasksListActivity.startDoctorTasksActivity(getActivity(),
						true);
				break;
			case R.id.hyp_tel:
				// isNotBlank also rejects a link that is only whitespace.
				if (StringUtils.isNotBlank(telephoneUrl))
				{
					WebViewActivity.startActivity(getActivity(), "电话课堂", telephoneUrl);
				}
				break;

		}

	}

	@Override protected void onRefresh()
	{
		super.onRefresh();
		doRequest();
	}


	private static class GetHomeInfoApi extends AbsAPIRequestNew<ManageHypertensionFragment,HomeInfo>
	{
		public GetHomeInfoApi(ManageHypertensionFragment reference)
		{
			super(reference);
			// The patient id is read from the global helper when the request object is built, so
			// the reply matches the patient selected at that moment.
			putParams("patientId",
					HelperFactory.getInstance().getGlobalHelper().getHypSelectedPatientId());
		}

		@Override public Class<HomeInfo> getClazz()
		{
			return HomeInfo.class;
		}

		@Override public String getApi()
		{
			return "pharma_getBloodPressureHomeInfo";
		}

		@Override public void onSuccess(ManageHypertensionFragment target,
		                                   HomeInfo object)
		{
			target.initData(object);
		}

		@Override
		public void onError(ManageHypertensionFragment target, int errorCode,
				String errorMsg)
		{
			// Errors go only to the default handler. initData is not called, so the fragment
			// status is not set to success.
			target.defaultErrorHandle(errorCode,errorMsg);
		}
	}

	private void initData(HomeInfo homeInfo)
	{
		if(homeInfo == null || homeInfo.content == null)
		{
			return;
		}
		// A blank introduction is shown as the placeholder text instead of being left empty.
		tv.setText(StringUtils.isBlank
				          (homeInfo.content.projectIntroduction) ?
				           "无": homeInfo.content.projectIntroduction);
		// The advert is loaded only for a non-blank URL, with the local ad drawable passed as the
		// default image. Otherwise the image from the layout stays.
		if(homeInfo.content != null && StringUtils.isNotBlank(homeInfo.content.advertUrl))
		{
			HelperFactory.getInstance().getImaghelper()
					.check_load(homeInfo.content.advertUrl, hypAds,R.drawable.hyp_manage_hypertension_ads);
		}

		// Overwritten on each successful load, even with null, which disables the phone entry
		// again.
		telephoneUrl = homeInfo.content.telephoneUrl;
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	private void doRequest()
	{
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHomeInfoApi(this));
	}
}
