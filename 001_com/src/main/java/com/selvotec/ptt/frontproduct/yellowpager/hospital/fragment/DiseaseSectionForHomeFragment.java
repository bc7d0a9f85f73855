/*
 * Shows diseases grouped by department for a chosen area. loadData requests the list for an area
 * id, and dealData stores the response in entity, marks a starting group and sub-department
 * selected, and fills the expandable department list and the flat disease list. Later taps arrive
 * through the ISectionSortClickListener callbacks onGroupClick and onGroupItemClick. The
 * DiseaseSortAdapter is constructed with this fragment as that listener, and both callbacks update
 * the selection flags on entity, the three position fields and childListViewEntity in place. A
 * loadData call must have succeeded before either callback runs, because they read entity and the
 * adapters that dealData creates.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorForHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DiseaseListViewAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DiseaseSortAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.ISectionSortClickListener;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DiseaseSortEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 按科室查疾病列表fragment
 */
public class DiseaseSectionForHomeFragment extends AbsBaseFragment implements ISectionSortClickListener {
    /**
     * Filled by ButterKnife.inject in init through the view injector; package-private so that
     * injector can assign them.
     */
    @InjectView(R.id.expand_list_view)
    ExpandableListView mExpandListView;
    @InjectView(R.id.listview)
    ListView mListView;
    @InjectView(R.id.ll_empty)
    View ll_empty;

    /**
     * Area that was last requested. It is set before the request so that a repeat call with the
     * same id is skipped, and cleared on failure so that the next call retries.
     */
    private String mAreaId;
    /**
     * When non-empty, dealData starts on the first group whose firstFacultyName contains this text
     * instead of on group 0.
     */
    private String mHospitalKey;
    /**
     * Together with the next field, this locates in entity the sub-department whose diseases
     * childListViewEntity holds; the disease click handler indexes entity with both, so they must
     * change whenever that list is refilled.
     */
    private int mClickGroupItemChildPosition;//当前展开的groupitem里面child的序号
    private int mClickGroupItemGroupPosition;//当前展开的group的序号
    /**
     * After a plain tap on a group other than group 0, only this field moves, so it can differ
     * from the group of the selected child.
     */
    private int mClickGroupPosition;//最后一次点击的group
    /**
     * Last response. The expandable adapter is built on this same object, so selection flags set
     * on its beans are visible to it.
     */
    private DiseaseSortEntity entity;
    /**
     * Backing list of mListViewAdapter. It is cleared and refilled in place, then
     * notifyDataSetChanged is called on the adapter constructed with it.
     */
    private List<DiseaseSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> childListViewEntity;
    private DiseaseListViewAdapter mListViewAdapter;
    private DiseaseSortAdapter mExpandListViewAdapter;

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Binds the views only; nothing is requested here, so a caller must call loadData with an
        // area id.
        ButterKnife.inject(this, view);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hospital_disease;
    }


    /**
     * areId must be non-null, because equals is called on it. With no network, the status becomes
     * error and no request is sent.
     */
    public void loadData(String areId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            //区域未变化时不重复请求
            if (areId.equals(mAreaId)) {
                // Same area as the last request, so no new request is sent and only the status is
                // set to success.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                // Recorded before the response arrives, so a second call for this area while
                // loading does not send a duplicate request.
                mAreaId = areId;
                setFragmentStatus(FRAGMENT_STATUS_LOADING);
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.api("datastatistic_getDiseaseList");
                requestBuilder.put("areaId", areId);
                requestBuilder.request(new RequestCallbackV3<DiseaseSortEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull DiseaseSortEntity callBack) {
                        // Drops the response if the fragment is no longer attached to an activity.
                        if (getActivity() != null) {
                            dealData(callBack);
                        }
                    }

                    @NonNull
                    @Override
                    public Class<DiseaseSortEntity> getClazz() {
                        return DiseaseSortEntity.class;
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int rCode, @Nullable String rDescription) {
                        // Forgetting the area lets the next loadData for it send the request
                        // again.
                        mAreaId = null;
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        ToastUtil.longShow(rDescription);
                    }
                });
            }
        }
    }

    /**
     * Precondition: callBack.content is non-empty and the chosen group has at least one
     * sub-department, because index 0 is read without a size check.
     */
    public void dealData(DiseaseSortEntity callBack) {
        if (getActivity() == null || getActivity().isFinishing()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        entity = callBack;
        // Each load starts with the first sub-department of the chosen group, so positions left
        // over from the previous area are reset.
        mClickGroupItemGroupPosition = 0;
        mClickGroupItemChildPosition = 0;
        mClickGroupPosition = 0;
        DiseaseSortEntity.ContentBean contentBeanParent = null;
        if (StringUtils.isNotEmpty(mHospitalKey)) {
            // Example: with groups A, B and C and a key contained only in C's name, the loop stops
            // at i = 2, so group 2 and its first sub-department are marked and their diseases are
            // listed.
            for (int i = 0; i < entity.content.size(); i++) {
                if (entity.content.get(i).firstFacultyName.contains(mHospitalKey)) {
                    mClickGroupItemGroupPosition = i;
                    contentBeanParent = entity.content.get(i);
                    contentBeanParent.secondFacultyInfo.get(0).setSelected(true);
                    contentBeanParent.setSelected(true);
                    break;
                }
            }
        } else {
            contentBeanParent = entity.content.get(0);
            contentBeanParent.secondFacultyInfo.get(0).setSelected(true);
            contentBeanParent.setSelected(true);
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Hides the default expand arrow.
        mExpandListView.setGroupIndicator(null);
        mExpandListViewAdapter = new DiseaseSortAdapter(getActivity(), entity, this);
        mExpandListView.setAdapter(mExpandListViewAdapter);
        // Returning true consumes the tap, so the ExpandableListView does not expand or collapse
        // the group by itself. The click arguments are handed to MobileDispatcher.monitorListener
        // with this listener's identifying strings.
        mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(v);
                list.add(Integer.valueOf(groupPosition));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DiseaseSectionForHomeFragment$2",
                        "onGroupClick", "onGroupClick(Landroid/widget/ExpandableListView;Landroid/view/View;IJ)Z");
                return true;
            }
        });
        // A fresh copy of the starting sub-department's diseases; later selections refill this
        // same list.
        childListViewEntity = new ArrayList<>();
        childListViewEntity.addAll(contentBeanParent.secondFacultyInfo.get(0).diseaseList);
        // An empty sub-department shows ll_empty in place of the list.
        if (childListViewEntity.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

        mListViewAdapter = new DiseaseListViewAdapter(getActivity(), childListViewEntity);
        // Removes the dividers between disease rows.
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
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/DiseaseSectionForHomeFragment$3",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The position is checked against the disease list of the sub-department at
                // mClickGroupItemGroupPosition and mClickGroupItemChildPosition, which holds the
                // same items as childListViewEntity. If the position is out of range, or the
                // device is offline, the no-internet toast is shown instead.
                if (NetWorkUtils.isNetworkConnected() && position < entity.content.get(mClickGroupItemGroupPosition).secondFacultyInfo.get(mClickGroupItemChildPosition).diseaseList.size()) {
                    DiseaseSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean diseaseInfoBean = entity.content.get(mClickGroupItemGroupPosition).secondFacultyInfo.get(mClickGroupItemChildPosition).diseaseList.get(position);
                    // A missing count or the string "0" means no doctors are open for booking, so
                    // a toast says so instead of opening the doctor screen.
                    if (TextUtils.isEmpty(diseaseInfoBean.registerDoctorCount) || "0".equals(diseaseInfoBean.registerDoctorCount)) {
                        ToastUtil.longShow("对不起，该疾病暂无开通挂号的医生");
                    } else {
                        DoctorForHospitalActivity.startActivity(getActivity(), "4",
                                "", "", "", diseaseInfoBean.diseaseId);
                    }
                } else {
                    ToastUtil.customRectangleShow(R.string.no_internet);
                }
            }
        });
        // Group 0 is left collapsed. A matched group further down is expanded and its first child
        // selected, so the chosen sub-department is visible.
        if (mClickGroupItemGroupPosition > 0) {
            mExpandListView.setSelectedChild(mClickGroupItemGroupPosition, 0, true);
            mExpandListView.expandGroup(mClickGroupItemGroupPosition);
        }
    }

    /**
     * Receives the diseases of the tapped sub-department at groupPosition and childPostion. The
     * old child's flag is cleared before the new one is set, so only one sub-department stays
     * selected.
     */
    @Override
    public void onGroupItemClick(List<DiseaseSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseListEntity, int groupPosition, int childPostion) {
        entity.content.get(mClickGroupItemGroupPosition).secondFacultyInfo.get(mClickGroupItemChildPosition).setSelected(false);
        entity.content.get(groupPosition).secondFacultyInfo.get(childPostion).setSelected(true);
        // Collapsing and then expanding the same group leaves it expanded after the flag change.
        mExpandListView.collapseGroup(groupPosition);
        mExpandListView.expandGroup(groupPosition);
        // All three positions move to the tapped group, which keeps the disease click lookup in
        // step with childListViewEntity.
        mClickGroupItemGroupPosition = groupPosition;
        mClickGroupItemChildPosition = childPostion;
        mClickGroupPosition = groupPosition;
        childListViewEntity.clear();
        childListViewEntity.addAll(diseaseListEntity);
        mListViewAdapter.notifyDataSetChanged();
        if (childListViewEntity.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            // Scrolls back to the first disease of the new list.
            mListView.setSelection(0);
            ll_empty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Group 0 acts as a plain entry: tapping it always shows its first sub-department's diseases
     * and resets all positions to 0. Any other group toggles open or closed and moves only
     * mClickGroupPosition, so the disease list keeps the last chosen sub-department until a child
     * is tapped.
     */
    @Override
    public void onGroupClick(int groupPosition, boolean isExpanded) {
        //第一组：清除其他选中状态，显示第一组第一项的疾病
        if (groupPosition == 0) {
            // Clears the flags of the last tapped group and of the selected child before group 0
            // is marked.
            entity.content.get(mClickGroupPosition).setSelected(false);
            entity.content.get(mClickGroupItemGroupPosition).secondFacultyInfo.get(mClickGroupItemChildPosition).setSelected(false);
            mExpandListView.collapseGroup(mClickGroupPosition);
            mExpandListView.setSelectedGroup(0);
            childListViewEntity.clear();
            childListViewEntity.addAll(entity.content.get(0).secondFacultyInfo.get(0).diseaseList);
            mListViewAdapter.notifyDataSetChanged();
            // Example: if group 0's first sub-department has no diseases, ll_empty becomes visible
            // and the list is hidden.
            ll_empty.setVisibility(childListViewEntity.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setVisibility(childListViewEntity.isEmpty() ? View.GONE : View.VISIBLE);
            entity.content.get(0).setSelected(true);
            mClickGroupItemGroupPosition = 0;
            mClickGroupItemChildPosition = 0;
            mClickGroupPosition = 0;
            // Expanding and then collapsing group 0 leaves it closed.
            mExpandListView.expandGroup(0);
            mExpandListView.collapseGroup(0);
            mExpandListViewAdapter.notifyDataSetChanged();

        } else {
            // Tapping an open group closes it, and setSelected(!isExpanded) below then clears its
            // flag.
            if (isExpanded) {
                mExpandListView.collapseGroup(groupPosition);
            } else {
                // Example: group 1 was tapped last and is open, and closed group 3 is tapped.
                // Group 1 closes and is unmarked, group 3 opens, scrolls into view and is marked,
                // and mClickGroupPosition becomes 3.
                mExpandListView.collapseGroup(mClickGroupPosition);
                mExpandListView.expandGroup(groupPosition);
                mExpandListView.setSelectedGroup(groupPosition);
                entity.content.get(mClickGroupPosition).setSelected(false);
            }
            entity.content.get(groupPosition).setSelected(!isExpanded);
            mClickGroupPosition = groupPosition;
            mExpandListViewAdapter.notifyDataSetChanged();
        }
    }

}
