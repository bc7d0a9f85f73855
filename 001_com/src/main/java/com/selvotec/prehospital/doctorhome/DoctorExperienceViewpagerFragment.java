/*
 * Shows a doctor's experience as a tabbed pager with one DoctorExperienceListFragment per disease,
 * plus a popup grid for picking a disease. setTabEntity stores the disease list and calls
 * initPageData; getFragments builds each page's fragment and arguments from the hosting
 * DoctorExperienceActivity's doctor id, and getTabView labels each tab. initData selects the
 * activity's starting tab and builds the popup. The down arrow opens the popup, a checkbox
 * switches tab, and the shadow or the arrow closes it. mDiseaseEntities and mViewPagerDatas are
 * kept in the same order, so one index names the same disease in tabs, pages and popup.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DoctorExperienceViewpagerFragment extends PttAbsViewPagerFragment
{
	@InjectView(R.id.ll_down_arrow)
	LinearLayout mLlDownArrow;
	@InjectView(R.id.ll_divide)
	LinearLayout mLlDivide;

	private List<ExperienceEntity.DiseaseEntity> mDiseaseEntities;
	private PopupWindow mPopupWindow;
	private ImageView   mIvUpArrow;
	private View        mPopup;
	private TextView    mTvShadow;
	private FlowLayout  mFlow;
	private String doctorId;
	private DoctorExperienceActivity mActivity;
	/**
	 * mFragment and mBundle hold only the page most recently built by addDiseaseFragment; each
	 * call overwrites them.
	 */
	private DoctorExperienceListFragment mFragment;
	private ArrayList<ViewPagerData>     mViewPagerDatas;
	private Bundle                       mBundle;



	@Override
	protected ArrayList<ViewPagerData> getFragments() {
		// Returns null without a host activity. Otherwise mDiseaseEntities must already be set
		// through setTabEntity, because the loop reads it.
		mActivity = (DoctorExperienceActivity) getActivity();
		if(mActivity==null){
			return null;
		}
		doctorId = mActivity.getDoctorId();
		mViewPagerDatas = new ArrayList<>();
		for(ExperienceEntity.DiseaseEntity entity : mDiseaseEntities){
			addDiseaseFragment(entity);
		}
		return mViewPagerDatas;
	}

	@Override
	protected void initData() {
		mActivity = (DoctorExperienceActivity) getActivity();
		if(mActivity==null){
			return;
		}
		int indexTab = mActivity.getIndexTab();
		setIndex(indexTab);
		initPopup();
		// mLlDownArrow stays null until onContentLayoutInit has injected the views.
		mLlDownArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showChoosePopup();
			}
		});
	}

	@Override
	protected void resetPageLimit()
	{
		pager.setOffscreenPageLimit(0);
	}

	@Override
	protected void onContentLayoutInit(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	@Override
	protected View getTabView(int position, int selectedPosition) {
		View view = View.inflate(HelperFactory.getInstance().getContext(),R.layout.ptt_view_experience_tab,null);
		TextView tab = (TextView) view.findViewById(R.id.tv_title);
		TextView num = (TextView) view.findViewById(R.id.tv_text);
		tab.setText(mDiseaseEntities.get(position).getDiseaseName());
		// e.g. a disease with count 12 shows its name with "(12)" beside it. position indexes
		// mDiseaseEntities, which follows the page order.
		num.setText("(" + (mDiseaseEntities.get(position).getDiseaseNum()) + ")");
		return view;
	}

	@Override
	protected boolean isAutoLoad() {
		return false;
	}

	public void setTabEntity(List<ExperienceEntity.DiseaseEntity> entities){
		mDiseaseEntities = entities;
		initPageData();
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_doctor_experience_viewpager;
	}

	private void initPopup()
	{
		mPopup = View.inflate(getActivity(), R.layout.ptt_popup_choose_doctorexperience, null);
		mFlow = (FlowLayout) mPopup.findViewById(R.id.flow_layout);
		mIvUpArrow = (ImageView) mPopup.findViewById(R.id.iv_down_arrow);
		mTvShadow = (TextView) mPopup.findViewById(R.id.tv_shadow);
		// The popup is full-size in both directions; tapping tv_shadow or the arrow inside it
		// dismisses it, as set in setListeners.
		mPopupWindow = new PopupWindow(mPopup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		setListeners();
	}

	private void setListeners()
	{
		mTvShadow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NBSEventTrace.onClickEvent(v);
				mPopupWindow.dismiss();
			}
		});

		mIvUpArrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NBSEventTrace.onClickEvent(v);
				mPopupWindow.dismiss();
			}
		});

	}

	public void showChoosePopup()
	{
		// The grid is rebuilt on every opening, so the checked box follows the current tab; the
		// popup is shown below mLlDivide.
		initChooseDiseaseList();
		mPopupWindow.showAsDropDown(mLlDivide);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
	}

	@Override
	protected void setTabsValue()
	{
		super.setTabsValue();
		tabs.setDividerColor(Color.TRANSPARENT);       //隐藏分隔线
	}

	private void initChooseDiseaseList()
	{
		// Old checkboxes are removed first, so repeated openings do not add a second set.
		mFlow.removeAllViews();
		mFlow.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter()
		{
			@Override
			public int getItemLayout()
			{
				return R.layout.ptt_checkbox_choose_disease;
			}

			@Override
			public int getCount()
			{
				// The count comes from mViewPagerDatas while each item reads mDiseaseEntities;
				// both hold one entry per disease in the same order.
				return mViewPagerDatas.size();
			}

			@Override
			public void doItemAdapter(View itemView, final int i)
			{
				ExperienceEntity.DiseaseEntity entity = mDiseaseEntities.get(i);
				String diseaseInfo = entity.getDiseaseName() + "(" + entity.getDiseaseNum() + ")";
				CheckBox checkBox = (CheckBox) itemView;
				checkBox.setText(diseaseInfo);
				// i indexes disease and page alike; e.g. tapping box 2 calls setIndex(2) and
				// closes the popup.
				if (i == getCurrentTab())
				{
					checkBox.setChecked(true);
				}
				checkBox.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						NBSEventTrace.onClickEvent(v);
						setIndex(i);
						mPopupWindow.dismiss();
					}
				});
			}
		});
	}

	private void addDiseaseFragment(ExperienceEntity.DiseaseEntity entity){
		ViewPagerData tempViewPagerData;
		tempViewPagerData = new ViewPagerData();
		mFragment = new DoctorExperienceListFragment();
		mBundle = new Bundle();
		// "doctorId" and "dieaseId" are the keys that DoctorExperienceListFragment.init reads
		// back.
		mBundle.putString("doctorId", doctorId);
		mBundle.putString("dieaseId", entity.getDiseaseId());
		mFragment.setArguments(mBundle);
		// Tab text, page fragment and count all come from the same disease entity.
		tempViewPagerData.tab = entity.getDiseaseName();
		tempViewPagerData.fragment = mFragment;
		tempViewPagerData.count = entity.getDiseaseNum();
		mViewPagerDatas.add(tempViewPagerData);
	}
}
