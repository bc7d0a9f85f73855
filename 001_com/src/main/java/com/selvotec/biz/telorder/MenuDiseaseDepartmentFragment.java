/*
 * Shows disease faculties in a two-column menu: first-level faculties as keys and their
 * second-level faculties as values. init caches colors, the inflater and the "all" label, then
 * loadData queues GetDiseaseFacultyListApi with this fragment. Given the returned entity, initData
 * builds MapListDataItem rows through parsingData and passes them to setData. Key clicks update
 * mKeySelected, which getKeyView uses to highlight the chosen key. Value clicks pass the tapped
 * SecondLevelFaculty to the IDiseaseDepartmentCallBack the owner set.
 */
package com.selvotec.biz.telorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.telorder.api.GetDiseaseFacultyListApi;
import com.selvotec.biz.telorder.entity.DiseaseFacultyEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDiseaseDepartmentFragment extends AbsPttBaseMapListFragment implements View.OnClickListener {
    /**
     * Text of the highlighted key; it starts empty so no key matches until parsingData or a key
     * click sets it.
     */
    private String mKeySelected = "";
    private int mColorWhite;
    private int mColorKeySelected;
    private int mColorSelected;
    private LayoutInflater mInflater;
    /**
     * Set by the owner through setCallBack; value clicks are ignored while it is null.
     */
    private IDiseaseDepartmentCallBack mCallBack;
    private String mAllStr;

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        mInflater = LayoutInflater.from(getActivity());
        mColorWhite = getResources().getColor(R.color.white);
        // Keys that are not selected get this gray background; the selected key gets a white
        // background and the title color as text.
        mColorSelected = getResources().getColor(com.selvotec.android.R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(com.selvotec.android.R.color.common_title_bg);

        mAllStr = getString(com.selvotec.android.R.string.all);
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setVerticalScrollBarEnabled(true);

        // Offline, nothing is requested and no error state is set, so the menu stays empty.
        loadData();
    }

    @Override
    public View getKeyView(View convertView, Object item) {
        // A new view is inflated on every call; convertView is not reused.
        View keyView = mInflater.inflate(com.selvotec.android.R.layout.biz_menu_faculty_key, null);
        TextView tvKey = getViewById(keyView, com.selvotec.android.R.id.tv_menu_faculty_key);
        tvKey.setText(item.toString());
        // Keys are compared by their string form, the same way onKeysClick and parsingData store
        // mKeySelected.
        if (TextUtils.equals(mKeySelected, String.valueOf(item))) {
            tvKey.setTextColor(mColorKeySelected);
            tvKey.setBackgroundColor(mColorWhite);
        } else {
            tvKey.setBackgroundColor(mColorSelected);
        }
        return keyView;
    }

    @Override
    public View getValuesView(View convertView, Object item) {
        View valueView = mInflater.inflate(com.selvotec.android.R.layout.biz_menu_faculty_value, null);
        TextView tvValue = getViewById(valueView, com.selvotec.android.R.id.tv_menu_faculty_value);
        TextView tvOpenTelConsultationNumber = getViewById(valueView, com.selvotec.android.R.id.tv_open_tel_consultation_number);
        // Value items are cast to SecondLevelFaculty, which also covers the "all" entries that
        // parsingData adds.
        DiseaseFacultyEntity.SecondLevelFaculty secondLevelFaculty = (DiseaseFacultyEntity.SecondLevelFaculty) item;
        tvValue.setText(secondLevelFaculty.facultyName);
        // The count is shown through the format_bracket string resource.
        tvOpenTelConsultationNumber.setText(getString(com.selvotec.android.R.string.format_bracket, secondLevelFaculty.cnt));
        // The tag carries the faculty to onClick, which reads it back from the clicked view.
        valueView.setTag(secondLevelFaculty);
        valueView.setOnClickListener(this);
        return valueView;
    }

    @Override
    public void onKeysClick(int position, Object item) {
        mKeySelected = String.valueOf(item);
        // Set after mKeySelected so that key views built for the refresh see the new selection.
        setOnKeyClickIsRefresh(true);
    }

    public void loadData() {
        if (NetWorkUtils.isNetworkConnected()) {
            GetDiseaseFacultyListApi getDiseaseFacultyListApi = new GetDiseaseFacultyListApi(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getDiseaseFacultyListApi);
        }
    }

    public void initData(DiseaseFacultyEntity diseaseFacultyEntity) {
        // A null or empty result leaves the fragment unchanged.
        if (diseaseFacultyEntity == null || diseaseFacultyEntity.content == null || diseaseFacultyEntity.content.size() <= 0) {
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(parsingData(diseaseFacultyEntity));
        }
    }

    /**
     * Builds one row per first-level faculty, with its name as the key and its second-level list
     * as the values, then selects the first key.
     */
    private List<MapListDataItem> parsingData(DiseaseFacultyEntity diseaseFacultyEntity) {
        List<MapListDataItem> facultyList = new ArrayList<>();
        List<DiseaseFacultyEntity.FirstLevelFaculty> keyList = diseaseFacultyEntity.content;
        for (DiseaseFacultyEntity.FirstLevelFaculty item : keyList) {
            MapListDataItem mapListDataItem = new MapListDataItem();
            mapListDataItem.t = item.facultyName;
            mapListDataItem.list = item.secondLevelFacultyList;
            // Each first-level faculty gets an "all" entry at the top of its list
            DiseaseFacultyEntity.SecondLevelFaculty secondLevelFaculty = new DiseaseFacultyEntity.SecondLevelFaculty();
            secondLevelFaculty.parentFacultyName = item.facultyName;
            secondLevelFaculty.facultyName = mAllStr;
            secondLevelFaculty.facultyId = item.facultyId;
            secondLevelFaculty.cnt = item.cnt;
            // Inserted at index 0 of the entity's own list, changing it in place. The entry reuses
            // the parent's id and count; e.g. a parent with cnt 12 gets an "all" value that shows
            // 12 under the parent's id.
            mapListDataItem.list.add(0, secondLevelFaculty);
            facultyList.add(mapListDataItem);
        }

        // Only initData calls this, after checking that content is non-empty, so index 0 exists.
        mKeySelected = String.valueOf(facultyList.get(0).t);
        return facultyList;
    }

    @Override
    protected <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public interface IDiseaseDepartmentCallBack {
        void onFacultyClick(DiseaseFacultyEntity.SecondLevelFaculty mSecondLevelFaculty);
    }

    public void setCallBack(IDiseaseDepartmentCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports each click to MobileDispatcher, with the view and this method's class and
        // signature, before handling it.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/MenuDiseaseDepartmentFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            // Only the value row id is handled; the callback gets the faculty that getValuesView
            // stored as the view's tag.
            case com.selvotec.android.R.id.ll_menu_faculty_value:
                if (mCallBack != null) {
                    mCallBack.onFacultyClick((DiseaseFacultyEntity.SecondLevelFaculty) v.getTag());
                }
                break;
        }
    }
}
