/*
 * Drives a two-pane picker: the expandable list on the left shows faculties and their
 * sub-faculties, and the plain list on the right shows the diseases of the chosen sub-faculty.
 * loadData records the requested first and second level and queues a request. dealData builds both
 * adapters from the returned entity, then setDiseasePosition opens and selects the matching
 * faculty. Clicks on groups and sub-faculties arrive through the ISectionSortClickListener
 * methods, which update selected flags in the shared entity and refill childListViewEntity in
 * place. Three position fields remember the current choice, and a tap on a disease reports its
 * text and id to ISelectListener.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.api.getFacultyAndDiseaseListApi;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.adapter.SectionSortAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.interfaces.ISectionSortClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 科别页左面listview第一，二级的点击请求数据放在
 */
public class SectionDiseaseSortFragment extends AbsBaseFragment implements ISectionSortClickListener
{

	@InjectView(R.id.expand_list_view)
	ExpandableListView mExpandListView;
	private SectionSortAdapter mExpandListViewAdapter;

	@InjectView(R.id.listview)
	ListView mListView;
	/**
	 * Backing list of the right-hand adapter. The adapter keeps this same reference, so the list
	 * is always cleared and refilled rather than replaced, followed by notifyDataSetChanged.
	 */
	private List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> childListViewEntity;
	private SectionSortListViewAdapter mListViewAdapter;
	private SectionSortEntity entity;

	/**
	 * Group and child index of the selected sub-faculty. The disease click handler uses them to
	 * find which DiseaseInfo list the tapped row belongs to.
	 */
	private int mClickGroupItemChildPosition;
	private int mClickGroupItemGroupPosition;
	/**
	 * Index of the last group that was clicked or expanded, used to collapse or deselect it when
	 * another group is chosen.
	 */
	private int mClickGroupPosition;

	/**
	 * Only read in init, so it has to be set before the view is created for the fragment to load
	 * on its own.
	 */
	private boolean isNeedToInitData = false;

	public void setIsNeedToInitData(boolean b)
	{
		isNeedToInitData = b;
	}

	public interface ISelectListener
	{
		/**
		 * Receives the text to show and the disease id of the tapped row.
		 */
		void onSelect(String selectedText , String diseaseId);
	}

	private ISelectListener mISelectListener;

	public void setISelectListener(ISelectListener listener)
	{
		mISelectListener = listener;
	}

	@Override
	protected void init(Bundle savedInstanceState , View contentView)
	{
		ButterKnife.inject(this , contentView);
		if (isNeedToInitData)
		{
			loadData("" , "");
		}
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		loadData("" , "");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The same page name is used in onPause, so the resume and pause reports pair up.
		UmengUtil.umengOnFragmentResume(this , "searchdiseaselistdepartmentpage");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		UmengUtil.umengOnFragmentPause(this , "searchdiseaselistdepartmentpage");
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.front_fragment_section_sort;
	}

	private String mFirstLevel = "";
	private String mSecondLevel = "";

	public void loadData(final String firstLevel , final String secondLevel)
	{
		// Without a connection nothing happens: the status, levels and positions are left as they
		// were.
		if(NetWorkUtils.isNetworkConnected()) {
			setFragmentStatus(FRAGMENT_STATUS_LOADING);

			mFirstLevel = firstLevel;
			mSecondLevel = secondLevel;

			// Positions are reset because the new entity may have a different shape;
			// setDiseasePosition sets them again if the recorded levels match.
			mClickGroupItemGroupPosition = 0;
			mClickGroupItemChildPosition = 0;
			mClickGroupPosition = 0;

			getFacultyAndDiseaseListApi api = new getFacultyAndDiseaseListApi(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	@SuppressWarnings({"unchecked", "ResourceType"}) public void dealData(SectionSortEntity callBack)
	{
		// If the host activity is gone, the response is dropped and the fragment shows its error
		// status instead of building views.
		if (getActivity() == null || getActivity().isFinishing())
		{
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		entity = callBack;
		// Assumes the content has at least one faculty whose first sub-faculty supplies the
		// diseases shown on the right before any selection.
		final SectionSortEntity.ContentBean bean = callBack.getContent().get(0);
		mExpandListView.setGroupIndicator(null);
		mExpandListViewAdapter = new SectionSortAdapter(getActivity() , entity , this);
		mExpandListView.setAdapter(mExpandListViewAdapter);

		// Returning true marks every group click as handled, so the list never expands or
		// collapses on its own; all expanding and collapsing goes through the explicit calls in
		// this class.
		mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent , View v , int groupPosition , long id)
			{
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(v);
				list.add(Integer.valueOf(groupPosition));
				list.add(Long.valueOf(id));
				// The click arguments and a descriptor of this callback are handed to
				// MobileDispatcher.monitorListener before returning.
				MobileDispatcher.monitorListener(list ,
						"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/filter/fragment/SectionDiseaseSortFragment$1" ,
						"onGroupClick" , "onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z");
				return true;
			}
		});

		childListViewEntity = new ArrayList<>();
		childListViewEntity.addAll(bean.getSecondFaculty().get(0).getDiseaseInfo());
		mListViewAdapter = new SectionSortListViewAdapter(getActivity() , childListViewEntity);
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mListView.setAdapter(mListViewAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent , View view , int position , long fid)
			{
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(fid));
				MobileDispatcher.monitorListener(list ,
						"com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/filter/fragment/SectionDiseaseSortFragment$2" ,
						"onItemClick" , "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// The tapped row is highlighted even when there is no network; only the report to
				// the listener is skipped.
				mListViewAdapter.setSelectPosition(position);
				mListViewAdapter.notifyDataSetChanged();
				if (!NetWorkUtils.isNetworkConnected())
				{
					ToastUtil.customRectangleShow(R.string.no_internet);
				}
				else if (mISelectListener != null)
				{
					// Looks the disease up through the recorded positions. For example, group 1,
					// child 0 and row 2 give content[1].secondFaculty[0].diseaseInfo[2], so those
					// fields must match what the right list shows.
					SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean diseaseInfo = SectionDiseaseSortFragment.this.entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).getDiseaseInfo().get(position);
					// An id of "-1" marks the choose-all row, whose key is reported instead of its
					// name.
					boolean isChooseAll = diseaseInfo.getDiseaseId().equals("-1");
					mISelectListener.onSelect(isChooseAll ? diseaseInfo.getDiseaseKey() : diseaseInfo.getDiseaseName() , diseaseInfo.getDiseaseId());
				}
			}
		});

		// Runs only after both adapters exist, since it expands groups and refills the right list.
		setDiseasePosition();

		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * 设置左右list的位置到指定位置
	 */
	private void setDiseasePosition()
	{
		// Nothing to position when the entity has no content.
		if(entity==null||entity.getContent()==null||entity.getContent().size()==0)return;
		List<SectionSortEntity.ContentBean> mContent = entity.getContent();
		for(int i = 0 ; i < mContent.size() ; i++)
		{
			String mParentFaculty = mContent.get(i).getParentFaculty();
			// Only the first faculty whose parentFaculty equals mFirstLevel is handled. The method
			// returns after it whether or not a sub-faculty matched, and if no faculty matches,
			// the lists stay as dealData left them.
			if(mParentFaculty.equals(mFirstLevel))
			{
				mExpandListView.expandGroup(i);
				mExpandListView.setSelection(i);
				mClickGroupPosition = i;

				List<SectionSortEntity.ContentBean.SecondFacultyBean> mSecondFaculty = mContent.get(i).getSecondFaculty();
				for(int j = 0 ; j < mSecondFaculty.size() ; j++)
				{
					SectionSortEntity.ContentBean.SecondFacultyBean mSecondFacultyBean = mSecondFaculty.get(j);
					String mSecondFacultyCategory = mSecondFacultyBean.getSecondFacultyCategory();
					if(mSecondFacultyCategory.equals(mSecondLevel))
					{
						// Marks the match so the adapter can draw it selected; the collapse and
						// expand below redraw the group.
						mSecondFacultyBean.setSelected(true);
						// 折叠后重新展开该分组以刷新显示
						mExpandListView.collapseGroup(i);
						mExpandListView.expandGroup(i);

						mClickGroupItemGroupPosition = i;
						mClickGroupItemChildPosition = j;
						mClickGroupPosition = i;

						childListViewEntity.clear();
						childListViewEntity.addAll(mSecondFacultyBean.getDiseaseInfo());
						// -1 matches no row, so no disease is highlighted after the list is
						// swapped.
						mListViewAdapter.setSelectPosition(-1);
						mListViewAdapter.notifyDataSetChanged();

						return;
					}
				}
				return;
			}
		}
	}

	/**
	 * ListView的分组item点击的回掉
	 *
	 * @param diseaseListEntity 对应的listview的数据填充源对象
	 * @param groupPosition     ListView的分组 的index
	 * @param childPostion      ListView的分组中child的index
	 */
	@Override
	public void onGroupItemClick(List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseListEntity , int groupPosition , int childPostion)
	{
		UmengUtil.umengClick(getActivity() , "searchdiseaselistdepartmentleftlistclick");
		// Clears the flag on the previously chosen sub-faculty, found through the recorded
		// positions, before setting the new one, so the old choice loses its highlight.
		entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).setSelected(false);
		entity.getContent().get(groupPosition).getSecondFaculty().get(childPostion).setSelected(true);

		// 折叠后重新展开该分组以刷新显示
		mExpandListView.collapseGroup(groupPosition);

		mExpandListView.expandGroup(groupPosition);
		//记录选择的是哪一个条目
		mClickGroupItemGroupPosition = groupPosition;
		mClickGroupItemChildPosition = childPostion;
		mClickGroupPosition = groupPosition;
		//数据的填充
		childListViewEntity.clear();
		childListViewEntity.addAll(diseaseListEntity);
		mListViewAdapter.setSelectPosition(-1);
		mListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * ExpandableListView的分组点击的回掉
	 *
	 * @param groupPosition 第几个分组
	 * @param isExpanded    该分组是否已展开
	 */
	@Override
	public void onGroupClick(int groupPosition , boolean isExpanded)
	{
		//如果是选择的是第一个条目全科  就直接折叠，然后获取自己的数据，然后让程序收缩第一分组，然后要去掉下面的选择的子条目，还要去那个选中第一全科item
		if (groupPosition == 0)
		{
			// Group 0 acts as a reset: the current group and sub-faculty are deselected, the right
			// list returns to the first sub-faculty of group 0, and all three positions go back to
			// 0.
			entity.getContent().get(mClickGroupPosition).setSelected(false);
			entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).setSelected(false);
			mExpandListView.collapseGroup(mClickGroupPosition);
			mExpandListView.setSelectedGroup(0);


			//第二级内容置为科别中的第一个的第一个子元素
			childListViewEntity.clear();
			childListViewEntity.addAll(entity.getContent().get(0).getSecondFaculty().get(0).getDiseaseInfo());
			mListViewAdapter.setSelectPosition(-1);
			mListViewAdapter.notifyDataSetChanged();
			entity.getContent().get(0).setSelected(true);
			// 这几个变量都要置为0
			mClickGroupItemGroupPosition = 0;
			mClickGroupItemChildPosition = 0;
			mClickGroupPosition = 0;
			//这个得打开后折叠才行~~~
			mExpandListView.expandGroup(0);
			mExpandListView.collapseGroup(0);
			mExpandListViewAdapter.notifyDataSetChanged();
		}
		else
		{
			//其他情况就打开，折叠操作
			//如果父item打开的话，关闭
			if (isExpanded)
			{
				// Tapping an open group only closes it, and the group stays recorded as the last
				// clicked one.
				mExpandListView.collapseGroup(groupPosition);
			}
			else
			{
				//否则打开
				mExpandListView.collapseGroup(mClickGroupPosition);
				// Only one group is open after this branch. For example, tapping group 3 while
				// group 1 is open collapses 1, expands 3 and moves the selected flag from 1 to 3.
				mExpandListView.expandGroup(groupPosition);
				//保证选择中实际上的父亲分组
				mExpandListView.setSelectedGroup(groupPosition);
				entity.getContent().get(mClickGroupPosition).setSelected(false);
			}
			// 展开时选中该分组，折叠时取消选中
			entity.getContent().get(groupPosition).setSelected(!isExpanded);
			// Recorded in both branches so the next tap knows which group to collapse or deselect.
			mClickGroupPosition = groupPosition;
			mExpandListViewAdapter.notifyDataSetChanged();
		}
	}
}
