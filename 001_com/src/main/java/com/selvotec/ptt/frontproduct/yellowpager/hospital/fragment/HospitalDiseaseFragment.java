/*
 * Shows a hospital's diseases in two panes: an expandable list of first-level sections whose
 * children are second-level groups, and a flat list of the diseases in the selected group.
 * loadData queues an API request for the hospitalId held in the host activity's intent. dealData
 * receives the parsed entity, selects the first section and its first group, and wires both views.
 * The adapter's callbacks, onGroupClick and onGroupItemClick, move the selection flags inside the
 * shared entity, update three stored positions and refill childListViewEntity. Tapping a disease
 * opens its doctor list.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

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
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DiseaseSortListViewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.HospitalSortAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.HospitalFacultyDiseaseApi;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalFacultyDiseaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalDiseaseFragment extends AbsBaseFragment implements
        HospitalSortAdapter.ISectionSortClickListener {
    @InjectView(R.id.expand_list_view)
    ExpandableListView mExpandListView;
    @InjectView(R.id.listview)
    ListView mListView;
    private HospitalSortAdapter mExpandListViewAdapter;
    private DiseaseSortListViewAdapter mListViewAdapter;
    /**
     * Holds the last response passed to dealData. The adapter and the click listeners are only
     * created in dealData, so every handler that indexes into this field runs after it is set.
     */
    private HospitalFacultyDiseaseEntity entity;
    /**
     * 记录点击group条目的一级位置
     */
    private int mClickGroupItemGroupPosition;
    /**
     * 记录点击group条目的二级位置
     */
    private int mClickGroupItemChildPosition;
    /**
     * 二级列表的条目
     */
    private List<HospitalFacultyDiseaseEntity.Disease> childListViewEntity;
    /**
     * 单纯记录点击大id
     **/
    private int mClickGroupPosition;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding has to come first because dealData writes to both views.
        ButterKnife.inject(this, contentView);
        loadData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.front_fragment_section_sort;
    }

    public void loadData() {
        // When offline, no request is queued and the fragment status is left unchanged.
        if (NetWorkUtils.isNetworkConnected()) {
            HelperFactory
                    .getInstance()
                    .getAPIHelper()
                    .putNewAPI(
                            new HospitalFacultyDiseaseApi(
                                    this,
                                    getActivity().getIntent().getStringExtra(
                                            "hospitalId")));
        }
    }

    /**
     * Reads index 0 of the content and of its first child without checks, so it needs at least one
     * section holding at least one group.
     */
    public void dealData(HospitalFacultyDiseaseEntity callBack) {
        // The response can arrive after the host activity is gone; status FRAGMENT_STATUS_ERROR is set and nothing
        // is touched, since the views may no longer be usable.
        if (getActivity() == null || getActivity().isFinishing()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        entity = callBack;
        // Reset to 0 to match the first section and first group, which are marked selected just
        // below.
        mClickGroupItemGroupPosition = 0;
        mClickGroupItemChildPosition = 0;
        mClickGroupPosition = 0;
        // 默认选中第一个一级
        HospitalFacultyDiseaseEntity.FirstSection section = entity.getContent().get(0);
        // 默认选中第一个二级
        section.getChild().get(0).setIsSelected(true);
        section.setIsSelected(true);
        // 设置二级part，
        mExpandListView.setGroupIndicator(null);
        mExpandListViewAdapter = new HospitalSortAdapter(getActivity(),
                entity, this);
        mExpandListView.setAdapter(mExpandListViewAdapter);
        mExpandListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View view, int groupPosition, long id) {
                        // The click arguments are boxed into a list and passed to
                        // MobileDispatcher.monitorListener, together with the listener's class
                        // path and method descriptor.
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(groupPosition));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalDiseaseFragment$1",
                                "onGroupClick", "onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z");
                        // 一，点击的是分组条目，二，屏蔽点击组事件，这样就不会触发展开事件
                        return true;
                    }
                });

        // 设置listview
        childListViewEntity = new ArrayList<HospitalFacultyDiseaseEntity.Disease>();
        // This one list object is kept for the life of the data. The click callbacks clear and
        // refill it and then call notifyDataSetChanged, so no new adapter is built.
        childListViewEntity.addAll(section.getChild().get(0).getDiseases());
        mListViewAdapter = new DiseaseSortListViewAdapter(getActivity(),
                childListViewEntity);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(pos));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/HospitalDiseaseFragment$2",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Offline, only a toast is shown and nothing opens.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.customRectangleShow(R.string.no_internet);
                } else {
                    // The row is found through the stored group and child positions, not through
                    // childListViewEntity. Both point at the same group. For example, after
                    // choosing child 1 of section 2, a tap on row 3 reads
                    // content[2].child[1].diseases[3].
                    HospitalFacultyDiseaseEntity.Disease diseaseListEntity = entity
                            .getContent().get(mClickGroupItemGroupPosition)
                            .getChild().get(mClickGroupItemChildPosition)
                            .getDiseases().get(pos);
                    UmengUtil.umengClick(
                            getActivity(),
                            "UMengEventHospitalYellowPage_diseaselistGotoDiseaseDocList");
                    // Passes the disease name, the hospitalName extra, the disease key, the
                    // hospitalId extra and the disease id.
                    HospitalDiseaseDoctorListActivity
                            .startHospitalDiseaseDoctorListActivity(
                                    getActivity(),
                                    diseaseListEntity.getDiseasename(),
                                    getActivity().getIntent().getStringExtra(
                                            "hospitalName"),
                                    diseaseListEntity.getDiseasekey(),
                                    getActivity().getIntent().getStringExtra(
                                            "hospitalId"),
                                    diseaseListEntity.getDiseaseid());
                }
            }
        });
        // Success is reported only after both views are wired.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * The old child's flag is cleared before the new one is set. Tapping the child that is already
     * selected therefore leaves it selected.
     */
    @Override
    public void onGroupItemClick(List<HospitalFacultyDiseaseEntity.Disease> diseaseListEntity,
                                 int groupPosition, int childPostion) {
        // 重置之前点击位置
        entity.getContent().get(mClickGroupItemGroupPosition).getChild()
                .get(mClickGroupItemChildPosition).setIsSelected(false);
        entity.getContent().get(groupPosition).getChild().get(childPostion)
                .setIsSelected(true);
        // Collapsing and then expanding leaves the tapped group open.
        mExpandListView.collapseGroup(groupPosition);
        mExpandListView.expandGroup(groupPosition);
        mClickGroupItemGroupPosition = groupPosition;
        mClickGroupItemChildPosition = childPostion;
        // Also updated here, so a later section toggle knows which section is open.
        mClickGroupPosition = groupPosition;
        childListViewEntity.clear();
        childListViewEntity.addAll(diseaseListEntity);
        mListViewAdapter.notifyDataSetChanged();
        setListViewToTop();
    }

    @Override
    public void onGroupClick(int groupPostion, boolean isSelected) {
        // Section 0 restores the defaults. The disease list shows the first group of section 0,
        // and all three positions return to 0.
        if (groupPostion == 0) {
            // 将全部科室 的第一个子条目加入到子列表
            entity.getContent().get(mClickGroupPosition).setIsSelected(false);
            // 重置之前点击位置
            entity.getContent().get(mClickGroupItemGroupPosition).getChild()
                    .get(mClickGroupItemChildPosition).setIsSelected(false);
            // Closes whichever section was open before.
            mExpandListView.collapseGroup(mClickGroupPosition);
            mExpandListView.setSelectedGroup(0);
            // 设置listView
            childListViewEntity.clear();
            childListViewEntity.addAll(entity.getContent().get(0).getChild()
                    .get(0).getDiseases());
            mListViewAdapter.notifyDataSetChanged();
            setListViewToTop();
            // 最后重置点击条目位置
            entity.getContent().get(0).setIsSelected(true);
            mClickGroupItemGroupPosition = 0;
            mClickGroupItemChildPosition = 0;
            mClickGroupPosition = 0;
            // Expanding and then collapsing leaves section 0 closed but marked selected.
            mExpandListView.expandGroup(0);
            mExpandListView.collapseGroup(0);
            mExpandListViewAdapter.notifyDataSetChanged();
        } else {
            // If the section was already selected, it only collapses.
            if (isSelected) {
                mExpandListView.collapseGroup(groupPostion);
            } else {
                // Otherwise the open section closes and this one opens. Example: section 2 is open
                // and section 3 is tapped, so 2 collapses, 3 expands, and 2's flag is cleared.
                mExpandListView.collapseGroup(mClickGroupPosition);
                mExpandListView.expandGroup(groupPostion);
                mExpandListView.setSelectedGroup(groupPostion);
                entity.getContent().get(mClickGroupPosition)
                        .setIsSelected(false);
            }
            // Only mClickGroupPosition moves here. The child positions and the disease list keep
            // showing the last chosen group.
            entity.getContent().get(groupPostion).setIsSelected(!isSelected);
            mClickGroupPosition = groupPostion;
            mExpandListViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull to refresh repeats the request. dealData then resets the selection to the first
        // group.
        loadData();
    }

    public void setListViewToTop() {
        mListView.setSelection(0);// 滑到顶部
    }
}
