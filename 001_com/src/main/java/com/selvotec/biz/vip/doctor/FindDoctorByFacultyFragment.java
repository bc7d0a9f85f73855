/*
 * Shows faculties grouped under their parent faculty in a key/value MapListView, with group names
 * as keys and faculties as values. initData turns a FindDoctorByFacultyEntity into one
 * MapListDataItem per group and makes this fragment the adapter. As adapter, it draws the keys and
 * values and highlights the selected group. FindDoctorByFacultyApi requests for the current
 * location are queued on resume when the stored location has changed, and on refreshData or
 * onRefresh. Tapping a faculty opens DoctorListActivity for it.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.api.FindDoctorByFacultyApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByFacultyEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorByFacultyFragment extends AbsBaseFragment implements OnValuesClickListener, OnKeysClickListener, MapListAdapger {
    
    /**
     * Groups in the entity's content order. It is null until initData runs, and getMapList hands
     * it to the list unchanged.
     */
    private List<MapListDataItem> adapterList;
    /**
     * Holds the selected group's key text, not an index; getKeyView highlights every key equal to
     * it.
     */
    private String onKeyPosition;
    private MapListView listView;
    /**
     * Area sent with every request. Because it starts empty, the first onResume that reads a
     * different stored value triggers a load.
     */
    private String location = "";

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_find_doctor_list_maplist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    @Override
    public List<MapListDataItem> getMapList() {
        return adapterList;
    }

    public void initData(FindDoctorByFacultyEntity findDoctorByFacultyEntity) {
        // Example: content [Internal with 3 faculties, Surgery with 2] gives two items, keyed
        // "Internal" and "Surgery", each holding its faculty list.
        adapterList = new ArrayList<>(findDoctorByFacultyEntity.content.size());
        for (FindDoctorByFacultyEntity.ListEntity listEntity : findDoctorByFacultyEntity.content) {
            MapListDataItem<String, FindDoctorByFacultyEntity.FacultyList> item = new MapListDataItem<>();
            item.t = listEntity.facultyParentName;
            item.list = listEntity.facultyList;
            adapterList.add(item);
        }
        // With no groups, the keys are hidden and the empty layout is shown; otherwise the first
        // group starts out selected.
        if (adapterList == null || adapterList.size() == 0) {
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            onKeyPosition = (String) adapterList.get(0).t;
        }

        listView.setAdapter(this);
        if (adapterList.size() > 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int KeysPosition, int position, Object obj) {
        return 0;
    }

    @Override
    public View getKeyView(View convertView, Object o) {
        // Inflates a fresh row on each call. The selected key gets a white background and
        // title-colored text, and the others get gray with black text, so groups that share a name
        // are highlighted together.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_key, null);
        TextView diseaseKey = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_key_text);
        String key = o.toString();
        if (onKeyPosition.equals(key)) {
            diseaseKey.setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            diseaseKey.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            diseaseKey.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            diseaseKey.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        diseaseKey.setText(key);
        return convertView;
    }

    @Override
    public View getValuesView(View convertView, Object o) {
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_value, null);
        TextView biz_vip_find_doctor_value = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value);
        TextView biz_vip_find_doctor_value_loc = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value_loc);
        FindDoctorByFacultyEntity.FacultyList entity = (FindDoctorByFacultyEntity.FacultyList) o;
        biz_vip_find_doctor_value.setText(entity.facultyName);
        biz_vip_find_doctor_value_loc.setText(entity.doctorCnt + "位医生可约");
        return convertView;
    }

    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        // Stores the tapped key and redraws to move the highlight; for example, tapping position 1
        // of [A, B] selects "B".
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        listView.notifyDataSetChanged();
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        // Looks the faculty up by both positions and opens its doctors with type value 2 (the
        // hospital list passes 1) and the current location.
        FindDoctorByFacultyEntity.FacultyList facultyList = (FindDoctorByFacultyEntity.FacultyList) adapterList.get(keyPosition).list.get(position);
        DoctorListActivity.startActivity(getActivity(), facultyList.facultyId, facultyList.facultyName, 2,location);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on a change. With location "" and stored "X", a request for "X" is queued,
        // and resuming again with "X" does nothing.
        String area = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        if (!location.equals(area)) {
            location = area;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByFacultyApi(this, location));
        }


    }

    public void refreshData(Bundle bundle) {
        // Shows the loading state, adopts the area chosen in the activity as location, then
        // requests again through onRefresh.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        location = bundle.getString("areaName");
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByFacultyApi(this, location));
    }
}
