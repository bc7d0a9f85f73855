/*
 * Lists diseases grouped by faculty for the current area in a MapListView, with this fragment
 * acting as the view's adapter and click listener. onResume compares the stored location
 * preference with the last area used and queues a FindDoctorByDiseaseApi request only when it
 * differs. refreshData takes an area from the host activity instead and requests through
 * onRefresh. initData turns a response into one MapListDataItem per faculty, selects the first
 * faculty's name and attaches the adapter. Clicking a key moves the highlight; clicking a disease
 * opens DoctorListActivity for it.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.selvotec.reservation.vip.doctor.api.FindDoctorByDiseaseApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByDiseaseEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

// 找医生列表（按疾病）
public class FindDoctorByDiseaseFragment extends AbsBaseFragment implements OnValuesClickListener,
        OnKeysClickListener,
        MapListAdapger {
    /**
     * The fragment's content view itself, cast in init, so the layout root must be a MapListView.
     */
    private MapListView listView;
    /**
     * Null until the first initData; getMapList returns it as is.
     */
    private List<MapListDataItem> adapterList;
    //当前key的位置
    private String onKeyPosition;
    /**
     * Area used for the last request; onResume and refreshData replace it, and onValuesClick
     * forwards it to DoctorListActivity.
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
        // The root of the content layout is the MapListView.
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    @Override
    public List<MapListDataItem> getMapList() {
        return adapterList;
    }

    /**
     * 重新设置数据。
     *
     * @param findDoctorByDiseaseEntity
     */
    public void initData(FindDoctorByDiseaseEntity findDoctorByDiseaseEntity) {
        // Rebuilt on each call and sized to the faculty count; the entity's content must not be
        // null.
        adapterList = new ArrayList<>(findDoctorByDiseaseEntity.content.size());
        // For example, content holding faculty A with two diseases and faculty B with three yields
        // two items: key "A" with two values, and key "B" with three.
        for (FindDoctorByDiseaseEntity.ListEntity listEntity : findDoctorByDiseaseEntity.content) {
            MapListDataItem<String, FindDoctorByDiseaseEntity.DiseaseList> t = new MapListDataItem<>();
            t.t = listEntity.facultyName;
            t.list = listEntity.diseaseList;
            adapterList.add(t);
        }
        // adapterList was just created and is never null at this point, so only its size decides
        // the branch. Selecting the first key gives getKeyView a non-null name to compare.
        if (adapterList != null && adapterList.size() != 0) {
            onKeyPosition = (String) adapterList.get(0).t;
        } else {
            // On an empty response onKeyPosition keeps whatever name an earlier load set.
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
        // adapterList must be assigned before this call, since getMapList returns it to the view.
        listView.setAdapter(this);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    /**
     * 点击左侧的类别的view
     */
    @Override
    public View getKeyView(View convertView, Object o) {
        // convertView is ignored and a new row is inflated on each call, so rows are never reused.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_key, null);
        TextView diseaseKey = (TextView) convertView
                .findViewById(R.id.biz_vip_find_doctor_key_text);
        String key = o.toString();
        // The comparison is by faculty name, so every key with the same name as the selected one
        // is highlighted; onKeyPosition must already be set by initData or onKeysClick.
        if (onKeyPosition.equals(key)) {
            diseaseKey.setBackgroundColor(getResources().getColor(R.color.white));
            diseaseKey.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            diseaseKey.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            diseaseKey.setTextColor(getResources().getColor(R.color.black));
        }
        diseaseKey.setText(key);
        return convertView;
    }

    /**
     * 点击主目录的的view
     */
    @Override
    public View getValuesView(View convertView, Object o) {
        // As with keys, each value row is freshly inflated.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_value, null);
        TextView biz_vip_find_doctor_search_value =
                (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value);
        TextView biz_vip_find_doctor_search_value_loc =
                (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value_loc);
        // The object must be a DiseaseList, which holds for items taken from
        // listEntity.diseaseList.
        FindDoctorByDiseaseEntity.DiseaseList value = (FindDoctorByDiseaseEntity.DiseaseList) o;
        biz_vip_find_doctor_search_value.setText(value.diseaseName);

        // The second line stays hidden for diseases; the faculty list uses it for a doctor count.
        biz_vip_find_doctor_search_value_loc.setVisibility(View.GONE);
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
        // Re-read on every resume, so an area saved while another screen was in front is noticed
        // here.
        String area = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        // TextUtils.equals accepts null on either side. A change from area "A" to "B" queues one
        // request, and resuming again with "B" queues none.
        if (!TextUtils.equals(location, area)) {
            location = area;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByDiseaseApi(this, location));
        }
    }

    /**
     * Called by the host activity after a new area is chosen; the loading status is shown before
     * the request is queued.
     */
    public void refreshData(Bundle bundle) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // onActivityResult runs before onResume, so after this assignment onResume skips a second
        // request when the stored preference already holds the same area.
        location = bundle.getString("areaName");
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // The base refresh runs first, then a request is queued for the current location.
        super.onRefresh();
        FindDoctorByDiseaseApi findDoctorByDiseaseApi = new FindDoctorByDiseaseApi(this, location);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(findDoctorByDiseaseApi);
    }


    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int KeysPosition, int position, Object obj) {
        return 0;
    }

    /**
     * 点左侧的类别  即改变主目录
     */
    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        // The clicked faculty's name is stored rather than its index; notifyDataSetChanged redraws
        // the keys so getKeyView moves the highlight.
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        listView.notifyDataSetChanged();
    }

    /**
     * 点主目录跳转的按钮
     */
    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        // keyPosition selects the faculty and position selects the disease within its list. For
        // example, keyPosition 1 with position 0 is the first disease of the second faculty.
        FindDoctorByDiseaseEntity.DiseaseList diseaseList = (FindDoctorByDiseaseEntity.DiseaseList) adapterList.get(keyPosition).list.get(position);
        // Passes 3 where the faculty list passes 2, together with the area used for the last
        // request.
        DoctorListActivity.startActivity(getActivity(), diseaseList.diseaseId, diseaseList.diseaseName, 3, location);
    }

}
