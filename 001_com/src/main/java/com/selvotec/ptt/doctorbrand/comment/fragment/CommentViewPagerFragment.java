/*
 * Builds a doctor's comment tabs and a drop-down popup for picking one. dealTags must run first:
 * it stores the tab entity, then either shows the empty layout or hands over to initPageData.
 * getFragments creates one CommentListFragment per tab, in this order: an optional
 * within-two-years tab, one tab per disease, and the history tab last. setCountList fills
 * mCountList in the same order. The popup built in initData lists every tab but the last as
 * checkboxes, and a separate history text in it selects the last tab.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentTabsEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentTabsEntity.ContentEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentTabsEntity.ContentEntity.DiseaseListEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 详情页评论顶部Tab的ViewPagerFragment
 */
public class CommentViewPagerFragment extends TextViewPagerFragment {

	@InjectView(R.id.ll_down_arrow)
	LinearLayout				mLlDownArrow;
	@InjectView(R.id.ll_title)
	LinearLayout				mLlTitle;
	@InjectView(R.id.ll_empty)
	LinearLayout				mLlEmpty;
	@InjectView(R.id.ll_divide)
	LinearLayout				mLlDivide;

	private ImageView 			mIvDownArrow;
	/**
	 * Disease entries in tab order; setCountList relies on this list and mViewPagerDatas to place
	 * each count.
	 */
	private ArrayList<ContentEntity.DiseaseListEntity>			mScreenDiseaseList = new ArrayList<>();
	private CommentTabsEntity.ContentEntity    	mContentEntity;
	private ArrayList<ViewPagerData> mViewPagerDatas;
	private CommentActivity mActivity;
	/**
	 * Holds only the last list fragment built; each add method overwrites it and mBundle.
	 */
	private CommentListFragment mFragment;
	private Bundle mBundle;

	private final String EMPTY = "0";

	/**
	 * 解析传入的数据建立fragment
	 */
	@Override protected ArrayList<ViewPagerData> getFragments() {
		mLlEmpty.setVisibility(View.GONE);
		mViewPagerDatas = new ArrayList<>();
		// mContentEntity must already be set by dealTags.
		mScreenDiseaseList = (ArrayList<DiseaseListEntity>) mContentEntity.getDiseaseList();

		//两年内评论数为空或0时不添加综合
		if(StringUtils.isNotBlank(mContentEntity.getVoteCntIn2Years())&&!EMPTY.equals(mContentEntity.getVoteCntIn2Years()))addComplexFragment();
		for (ContentEntity.DiseaseListEntity diseaseEntity : mScreenDiseaseList) {
			addDiseaseFragment(diseaseEntity);
		}
		// The history tab is added in every case, so the last index is always history.
		addHistoryFragment();
		setCountList();
		//只有一项的话没有下拉框
		if(mViewPagerDatas.size()==1){
			mLlDownArrow.setVisibility(View.GONE);
		}
		return mViewPagerDatas;
	}

	/**
	 * 拼接countList
	 */
	private void setCountList() {
		mCountList = new String[mViewPagerDatas.size()];
		// Index 0 gets the in-two-years count only when the complex tab was added.
		// Disease counts start right after it, and the history count is last.
		int offset = mViewPagerDatas.size() - mScreenDiseaseList.size() - 1;
		// Example: combined tab, three diseases and history give 5 tabs and offset 5-3-1 = 1, so
		// the counts are [in-two-years, d0, d1, d2, history]; without the combined tab the offset
		// is 0.
		if (offset == 1) mCountList[0] = formatCount(mContentEntity.getVoteCntIn2Years());
		mCountList[mCountList.length-1] = formatCount(mContentEntity.getVoteCnt2YearsAgo());
		for (int i = 0; i < mScreenDiseaseList.size(); i++) {
			mCountList[i+offset] = formatCount(mScreenDiseaseList.get(i).getVoteCnt());
		}
		setTexts(mCountList);
	}

	private String[] mCountList;

	/**
	 * 用全角括号包裹评论数
	 */
	private String formatCount(String count) {
		// A char plus a String concatenates, so "12" comes back wrapped in full-width parentheses.
		return '\uff08'+count+'\uff09';
	}

	/**
	 * 添加综合评论fragment
	 */
	private void addComplexFragment() {
		ViewPagerData viewPagerData = new ViewPagerData();
		mFragment = new CommentListFragment();
		mBundle = new Bundle();
		// NORMAL with no disease id, so the list fragment reads a null disease id and asks for all
		// comments within two years.
		mBundle.putString(CommentListFragment.TYPE,CommentListFragment.NORMAL);
		mFragment.setArguments(mBundle);
		viewPagerData.fragment = mFragment;
		viewPagerData.tab = getString(R.string.two_years_in);
		mViewPagerDatas.add(viewPagerData);
	}

	/**
	 * 添加病种评论fragment
	 */
	private void addDiseaseFragment(ContentEntity.DiseaseListEntity diseaseEntity) {
		ViewPagerData tempViewPagerData = new ViewPagerData();
		mFragment = new CommentListFragment();
		mBundle = new Bundle();
		mBundle.putString(CommentListFragment.TYPE, CommentListFragment.NORMAL);
		// Same NORMAL type as the combined tab; the disease id is the only difference.
		mBundle.putString(CommentListFragment.DISEASE_ID, diseaseEntity.getDiseaseId());
		mFragment.setArguments(mBundle);
		tempViewPagerData.tab = diseaseEntity.getName();
		tempViewPagerData.fragment = mFragment;
		mViewPagerDatas.add(tempViewPagerData);
	}

	/**
	 * 添加二年前病种评论fragment
	 */
	private void addHistoryFragment() {
		ViewPagerData viewPagerData = new ViewPagerData();
		mFragment = new CommentListFragment();
		mBundle = new Bundle();
		mBundle.putString(CommentListFragment.TYPE,CommentListFragment.HISTORY);
		// The count lets the history list show its empty hint when it is "0".
		mBundle.putString(CommentListFragment.COUNT, mContentEntity.getVoteCnt2YearsAgo());
		mFragment.setArguments(mBundle);
		viewPagerData.fragment = mFragment;
		viewPagerData.tab = getString(R.string.two_years_before);
		mViewPagerDatas.add(viewPagerData);
	}

	/**
	 * 设置选中的tab并初始化弹出框
	 */
	@Override protected void initData() {
		mActivity = (CommentActivity) getActivity();
		int indexTab = mActivity.getIndexTab();
		// Selects the tab index the activity asked for.
		setIndex(indexTab);
		if (mActivity != null) {
			// Building the popup reads mContentEntity, so dealTags must have stored it before this
			// runs.
			initPopup();
		}
	}


	@Override protected int getContentLayout() {
		return R.layout.brand_fragment_comment_view_pager;
	}

	@Override protected void onContentLayoutInit(View view) {
		// Fills the four @InjectView fields from the content layout.
		ButterKnife.inject(this, view);
	}

	@Override protected void resetPageLimit() {
		pager.setOffscreenPageLimit(0);
	}

	/**
	 * 保存病种信息，没有评论时显示空布局并隐藏箭头，否则初始化页面
	 */
	public void dealTags(CommentTabsEntity.ContentEntity content) {
		mContentEntity = content;
		//如果整个fragment没有内容
		if (isEmpty()) {
			mLlEmpty.setVisibility(View.VISIBLE);
			mLlDownArrow.setVisibility(View.GONE);
			return;
		}
		initPageData();
	}

	private boolean isEmpty() {
		// True only when both counts are "0" or have no text; one non-zero count keeps the tabs.
		return (EMPTY.equals(mContentEntity.getVoteCntIn2Years()) || StringUtils.isBlank(mContentEntity.getVoteCntIn2Years()))
				&&(EMPTY.equals(mContentEntity.getVoteCnt2YearsAgo()) || StringUtils.isEmpty(mContentEntity.getVoteCnt2YearsAgo()));
	}

	private PopupWindow mPopupWindow;
	private View mPopup;
	private FlowLayout mFlow;
	private TextView mScanHistory;
	private TextView mTvShadow;
	/**
	 * 处理选择疾病的弹出框
	 */
	private void initChooseDiseaseList() {
		// The history count goes on the popup's own history entry, not on a checkbox.
		mScanHistory.setText(mActivity.getString(R.string.look_two_years_before)+"  "+mContentEntity.getVoteCnt2YearsAgo());
		// Clears the checkboxes from any earlier call before the adapter is set again.
		mFlow.removeAllViews();
		mFlow.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
			@Override public int getItemLayout() {
				return R.layout.brand_common_viewpager_popup_item;
			}

			@Override public int getCount() {
				// Leaves out the last tab, history, which the scan-history text selects instead.
				return mViewPagerDatas.size()-1;
			}

			@Override public void doItemAdapter(View itemView, final int position) {
				// Pairs the tab name with the count at the same index, so both lists must stay in
				// tab order.
				String diseaseInfo = mViewPagerDatas.get(position).tab+mCountList[position];
				CheckBox checkBox = (CheckBox) itemView;
				checkBox.setText(diseaseInfo);
				// Only the tab now shown starts checked.
				if(position==getTabPosition()){
					checkBox.setChecked(true);
				}
				checkBox.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						// Reports the click to MobileDispatcher before switching tabs.
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/doctorbrand/comment/fragment/CommentViewPagerFragment$1$1", "onClick",
								"onClick(Landroid/view/View;)V");
						// position is final, so the listener switches to the tab this box was
						// built for.
						setIndex(position);
						mPopupWindow.dismiss();
					}
				});
			}

		});

	}

	/**
	 * 初始化弹出框
	 */
	private void initPopup() {
		//加载布局
		mPopup = View.inflate(getActivity(), R.layout.brand_fragment_comment_view_pager_popup, null);
		mFlow = (FlowLayout) mPopup.findViewById(R.id.flow_layout);
		mScanHistory = (TextView) mPopup.findViewById(R.id.tv_scan_history_experience);
		mTvShadow = (TextView) mPopup.findViewById(R.id.tv_shadow);
		mIvDownArrow = (ImageView) mPopup.findViewById(R.id.iv_down_arrow);
		initChooseDiseaseList();

		//创建弹出框并设置监听事件
		mPopupWindow = new SupportPopupWindow(mPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setListeners();
	}

	/**
	 * 添加监听，点击后关闭popup
	 */
	private void setListeners() {


		mScanHistory.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/doctorbrand/comment/fragment/CommentViewPagerFragment$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// The last tab is always history, so this jumps to it.
				setIndex(mViewPagerDatas.size()-1);
				mPopupWindow.dismiss();
			}
		});
		// Shadow and arrow taps only close the popup, leaving the tab unchanged.
		mTvShadow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/doctorbrand/comment/fragment/CommentViewPagerFragment$3", "onClick",
						"onClick(Landroid/view/View;)V");
				mPopupWindow.dismiss();
			}
		});
		mIvDownArrow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/doctorbrand/comment/fragment/CommentViewPagerFragment$4", "onClick",
						"onClick(Landroid/view/View;)V");
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * 点击下拉箭头时显示弹出框
	 */
	@OnClick(R.id.ll_down_arrow)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_down_arrow:
				showChoosePopup();
				break;
		}
	}

	public void showChoosePopup() {
		// Rebuilds the checkboxes each time so the checked one matches the current tab.
		initChooseDiseaseList();
		mPopupWindow.setFocusable(true);
		// A transparent background with outside touch on lets taps outside the popup close it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setOutsideTouchable(true);
		// Opens below the divider layout.
		mPopupWindow.showAsDropDown(mLlDivide);
	}
}
