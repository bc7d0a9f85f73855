/*
 * Shows a department tree: an ExpandableListView of first-level departments with their
 * second-level departments as children, beside a ListView of the diseases of the selected
 * second-level department. loadData queues GetSectionSortDataAPI; dealData takes a
 * SectionSortEntity, picks the first selection, builds both adapters and wires the clicks. This
 * fragment is given to SectionSortAdapter as its ISectionSortClickListener; onGroupItemClick moves
 * the selection to a child and swaps the disease list, and onGroupClick opens or closes groups,
 * resetting everything when group 0 is clicked. The three mClick fields and the selected flags in
 * entity must stay in step, because each handler clears the old selection by those indices.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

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
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.adapter.SectionSortAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SectionSortListViewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.api.GetSectionSortDataAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.interfaces.ISectionSortClickListener;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * SectionSortFragment
 * 科室分类
 */
public class SectionSortFragment extends AbsBaseFragment implements ISectionSortClickListener {
	@InjectView(R.id.expand_list_view)
	ExpandableListView mExpandListView;

	@InjectView(R.id.listview)
	ListView mListView;

	private SectionSortListViewAdapter mListViewAdapter;
	private SectionSortAdapter mExpandListViewAdapter;

	/**
	 * Backing list of the disease adapter; it is cleared and refilled in place, so the adapter
	 * keeps the same list and notifyDataSetChanged shows the new rows.
	 */
	private List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> childListViewEntity;
	/**
	 * 记录点击值
	 */
	private int mClickGroupItemGroupPosition;
	/**
	 * With mClickGroupItemGroupPosition, indexes entity.getContent() and then getSecondFaculty()
	 * for the department whose diseases are listed; the disease click handler reads both.
	 */
	private int mClickGroupItemChildPosition;
	/**
	 * Group last opened or selected; after a plain group click it can differ from the group
	 * holding the listed department.
	 */
	private int mClickGroupPosition;
	/**
	 * Kept from dealData for every later click handler, which all assume dealData has run.
	 */
	private SectionSortEntity entity;

	/**
	 * 跳转标识  医院详情诊断
	 */
	private String mHospitalKey;

	@Override
	protected int getContentLayout() {
		return R.layout.front_fragment_section_sort;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		if (null != getActivity()) {
			// Null when the intent has no such extra, which leaves the default selection.
			mHospitalKey = getActivity().getIntent().getStringExtra("hospitalKey");
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengUtil.umengOnFragmentResume(this, "searchdiseaselistdepartmentpage");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "searchdiseaselistdepartmentpage");
	}

	//<editor-fold desc="加载数据">
	public void loadData() {
		// Offline, no request is queued and the status stays as set in init.
		if (NetWorkUtils.isNetworkConnected()) {
			HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetSectionSortDataAPI(this));
		}
	}

	public void dealData(SectionSortEntity callBack) {
		// Stops when the fragment is detached or the activity is finishing, because the code below
		// uses the activity as context and casts it.
		if (null == getActivity() || getActivity().isFinishing()) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}

		entity = callBack;
		SectionSortEntity.ContentBean contentEntity = null;

		//从医院详情跳转的话，需要根据医院科室默认进来
		if (StringUtils.isNotEmpty(mHospitalKey)) {
			for (int i = 0; i < entity.getContent().size(); i++) {
				SectionSortEntity.ContentBean contentBean = entity.getContent().get(i);
				String parentFaculty = contentBean.getParentFaculty();
				if (parentFaculty.contains(mHospitalKey)) {
					mClickGroupItemGroupPosition = i;
					mClickGroupPosition = i;
					contentEntity = entity.getContent().get(i);
					contentEntity.getSecondFaculty().get(0).setSelected(true);
					contentEntity.setSelected(true);
					break;
				}
			}
		}
		// With no key or no match, group 0 and its first child are selected; the index fields are
		// left as they are, 0 on first load.
		if (null == contentEntity) {
			contentEntity = entity.getContent().get(0);
			contentEntity.getSecondFaculty().get(0).setSelected(true);
			contentEntity.setSelected(true);
		}

		((SearchByDiseaseSortActivity) getActivity()).notifyStatus();

		mExpandListView.setGroupIndicator(null);

		mExpandListViewAdapter = new SectionSortAdapter(getActivity(), entity, SectionSortFragment.this);
		mExpandListView.setAdapter(mExpandListViewAdapter);
		mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(v);
				list.add(Integer.valueOf(groupPosition));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/SectionSortFragment$1",
						"onGroupClick", "onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z");
				// Returning true consumes the click, so the list never opens or closes groups by
				// itself; only the explicit expandGroup and collapseGroup calls in this class do.
				return true; // 防止默认展开多项
			}
		});

		childListViewEntity = new ArrayList<>();
		// The right list starts with the diseases of the first second-level department of the
		// chosen group.
		childListViewEntity.addAll(contentEntity.getSecondFaculty().get(0).getDiseaseInfo());

		mListViewAdapter = new SectionSortListViewAdapter(getActivity(), childListViewEntity);
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		mListView.setAdapter(mListViewAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/SectionSortFragment$2",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// Offline taps show a toast and open nothing.
				if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.customRectangleShow(R.string.no_internet);
                    return;
                }


				//统计
				UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "searchdiseaselistdepartmentrightlistclick");

				// The disease is found through the stored indices, not the adapter, so they must
				// match what childListViewEntity holds; for group 2, child 1, position 3 this
				// reads content[2].secondFaculty[1].diseaseInfo[3].
				SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean infoEntity = entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).getDiseaseInfo().get(position);
				DiseaseMessageInfoActivity.startActivity(getActivity(), infoEntity.getDiseaseId(), infoEntity.getDiseaseKey(), infoEntity.getDiseaseName());
			}
		});

		//如果有跳转，展开选中项
		if (mClickGroupItemGroupPosition > 0) {
			mExpandListView.setSelectedChild(mClickGroupItemGroupPosition, 0, true);
			mExpandListView.expandGroup(mClickGroupItemGroupPosition);
		}
	}

	//</editor-fold>

	@Override
	public void onGroupItemClick(List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseListEntity, int groupPosition, int childPostion) {
		//统计
		UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentleftlistclick");

		// The old child is cleared before the new one is set, so tapping the selected child again
		// leaves it selected.
		entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).setSelected(false);
		entity.getContent().get(groupPosition).getSecondFaculty().get(childPostion).setSelected(true);

        // Collapsing and reopening the same group makes the list rebuild its child rows with the
        // new selected flags.
        mExpandListView.collapseGroup(groupPosition);
        mExpandListView.expandGroup(groupPosition);

		mClickGroupItemGroupPosition = groupPosition;
		mClickGroupItemChildPosition = childPostion;
		// Also moved, so the next group click collapses this group.
		mClickGroupPosition = groupPosition;

		childListViewEntity.clear();
		childListViewEntity.addAll(diseaseListEntity);
		mListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Group 0 resets all state to its first child and ends collapsed but selected. Any other group
	 * toggles: an open group closes, or else the last one closes and this one opens, so this path
	 * keeps at most one open. Its selected flag follows the new expanded state. For example,
	 * tapping closed group 4 while group 2 is open closes and deselects 2, opens and selects 4,
	 * and sets mClickGroupPosition to 4; the child indices do not change, so the disease list
	 * still shows the old department.
	 */
	@Override
	public void onGroupClick(int groupPosition, boolean isExpanded) {

		if (groupPosition == 0) {
			//点击一级，折叠二级 以其选定的为准
			entity.getContent().get(mClickGroupPosition).setSelected(false);
			entity.getContent().get(mClickGroupItemGroupPosition).getSecondFaculty().get(mClickGroupItemChildPosition).setSelected(false);

			mExpandListView.collapseGroup(mClickGroupPosition);
			mExpandListView.setSelectedGroup(0);

			childListViewEntity.clear();
			childListViewEntity.addAll(entity.getContent().get(0).getSecondFaculty().get(0).getDiseaseInfo());
			mListViewAdapter.notifyDataSetChanged();

			entity.getContent().get(0).setSelected(true);

			mClickGroupItemGroupPosition = 0;
			mClickGroupItemChildPosition = 0;
			mClickGroupPosition = 0;

			// Opening then collapsing leaves group 0 collapsed whatever its earlier state.
			mExpandListView.expandGroup(0);
			mExpandListView.collapseGroup(0);

			mExpandListViewAdapter.notifyDataSetChanged();
			return;
		}

		if (isExpanded) {
			//折叠
			mExpandListView.collapseGroup(groupPosition);
		} else {
			mExpandListView.collapseGroup(mClickGroupPosition);
			mExpandListView.expandGroup(groupPosition);
			mExpandListView.setSelectedGroup(groupPosition);
			entity.getContent().get(mClickGroupPosition).setSelected(false);
		}

		entity.getContent().get(groupPosition).setSelected(!isExpanded);
		mClickGroupPosition = groupPosition;
		mExpandListViewAdapter.notifyDataSetChanged();
	}
}
