/*
 * Lists faculties grouped under parent faculties for the current area in a MapListView, with this
 * fragment acting as the view's adapter and click listener. onResume queues a
 * FindDoctorByFacultyApi request when the stored location preference differs from the last area
 * used. refreshData requests for an area given by the host activity. initData builds one
 * MapListDataItem per parent faculty, selects the first one's name and attaches the adapter. Value
 * rows show the faculty name with its doctor count; clicking a row opens DoctorListActivity for
 * that faculty.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.R;
import com.selvotec.reservation.view.maplistview.MapListAdapger;
import com.selvotec.reservation.view.maplistview.MapListDataItem;
import com.selvotec.reservation.view.maplistview.MapListView;
import com.selvotec.reservation.view.maplistview.OnKeysClickListener;
import com.selvotec.reservation.view.maplistview.OnValuesClickListener;
import com.selvotec.reservation.vip.doctor.api.FindDoctorByFacultyApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByFacultyEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

//找医生列表（预约门诊）按科室
public class FindDoctorByFacultyFragment extends AbsBaseFragment implements OnValuesClickListener,
        OnKeysClickListener,
        MapListAdapger {
    /**
     * Cast from the content view in init, so the layout root must be a MapListView.
     */
    private MapListView listView;
    /**
     * Null until initData first runs; getMapList returns it unchanged.
     */
    private List<MapListDataItem> adapterList;
    //当前key的位置
    private String onKeyPosition;
    /**
     * Area of the last request; replaced by onResume and refreshData, and passed on by
     * onValuesClick.
     */
    private String location = "";

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.reservation_vip_find_doctor_list_maplist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The content layout's root is the MapListView itself.
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    @Override
    public List<MapListDataItem> getMapList() {
        return adapterList;//主要是listView.setAdapter()的时候使用
    }

    /**
     * 重新设置数据。
     *
     * @param findDoctorByFacultyEntity
     */
    public void initData(FindDoctorByFacultyEntity findDoctorByFacultyEntity) {
        // Replaced on every call and sized to the parent-faculty count; content must be non-null.
        adapterList =
                new ArrayList<MapListDataItem>(findDoctorByFacultyEntity.content.size());
        MapListDataItem<String, FindDoctorByFacultyEntity.FacultyList> t = null;
        // One item per parent faculty: the key t is facultyParentName and the values are its
        // facultyList.
        for (FindDoctorByFacultyEntity.ListEntity listEntity : findDoctorByFacultyEntity.content) {
            t = new MapListDataItem<String, FindDoctorByFacultyEntity.FacultyList>();
            t.t = listEntity.facultyParentName;
            t.list = listEntity.facultyList;
            adapterList.add(t);
        }
        // The list was just created, so only emptiness matters; the first parent's name becomes
        // the selected key.
        if (adapterList != null && adapterList.size() != 0) {
            onKeyPosition = (String) adapterList.get(0).t;
        } else {
            //没有分类列表，不再显示
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
        // getMapList returns adapterList, so it must be assigned before this call.
        listView.setAdapter(this);
        // Unlike the empty branch above, the success status is set only when at least one parent
        // faculty exists.
        if (adapterList.size() != 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * 点击左侧的类别的view
     */
    @Override
    public View getKeyView(View convertView, Object o) {
        // convertView is discarded and a new row is inflated on every call.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_key, null);
        TextView parentFaculty = (TextView) convertView
                .findViewById(R.id.biz_vip_find_doctor_key_text);
        String key = o.toString();
        //如果是当前选项，显示白色，否则显示灰色
        if (onKeyPosition.equals(key)) {
            parentFaculty.setBackgroundColor(getResources().getColor(R.color.white));
            parentFaculty.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            parentFaculty.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            parentFaculty.setTextColor(getResources().getColor(R.color.black));
        }

        parentFaculty.setText(key);
        return convertView;
    }

    /**
     * 点击主目录查看的view
     */
    @Override
    public View getValuesView(View convertView, Object o) {
        // Value rows are also inflated anew on each call.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_value, null);
        TextView biz_vip_find_doctor_search_value =
                (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value);
        TextView biz_vip_find_doctor_search_value_loc =
                (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value_loc);
        // Values are FacultyList items taken from listEntity.facultyList.
        FindDoctorByFacultyEntity.FacultyList value = (FindDoctorByFacultyEntity.FacultyList) o;
        biz_vip_find_doctor_search_value.setText(value.facultyName);
        //医生人数
        biz_vip_find_doctor_search_value_loc.setText(value.doctorCnt + "位医生可约");
        return convertView;
    }


    /**
     * 获取空布局
     */
    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so an area stored while another screen was in front is picked up
        // here.
        String area = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        // Uses String.equals on location, so location must not be null here. A stored area
        // differing from the last one queues a single request.
        if (!location.equals(area)) {
            location = area;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByFacultyApi(this, location));
        }
    }

    /**
     * Shows the loading status, adopts the host's chosen area, then requests it.
     */
    public void refreshData(Bundle bundle) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Since onActivityResult precedes onResume, setting location here keeps onResume from
        // repeating the request when the stored preference matches this area.
        location = bundle.getString("areaName");
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // The base refresh runs before the new request is queued.
        super.onRefresh();
        FindDoctorByFacultyApi findDoctorByFacultyApi = new FindDoctorByFacultyApi(this, location);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(findDoctorByFacultyApi);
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
    public void onKeysClick(int keyPosition, Object obj) {
        // Stores the clicked parent's name; the redraw lets getKeyView move the highlight.
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        listView.notifyDataSetChanged();
    }

    /**
     * 点主目录跳转
     */
    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        // keyPosition picks the parent faculty and position picks the faculty in its list;
        // keyPosition 0 with position 2 is the third faculty under the first parent.
        FindDoctorByFacultyEntity.FacultyList facultyList = (FindDoctorByFacultyEntity.FacultyList) adapterList.get(keyPosition).list.get(position);
        // Passes 2 where the disease list passes 3, along with the current location.
        DoctorListActivity.startActivity(getActivity(), facultyList.facultyId, facultyList.facultyName, 2, location);
    }


}
