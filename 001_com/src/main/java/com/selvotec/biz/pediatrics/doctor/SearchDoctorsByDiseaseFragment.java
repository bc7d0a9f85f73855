/*
 * Shows a two-pane list of faculties (keys) and their diseases (values) for a stored location, and
 * opens the in-hospital patients screen for a tapped disease. The location comes from onFreshData,
 * or from the "vip_bd_location" preference read in onResume and onRefresh. A
 * SearchDoctorByDiseaseApi request is queued with that location. initData then receives the
 * entity, builds one MapListDataItem per faculty and hands this fragment to the MapListView as its
 * adapter. The fragment also acts as both click listeners: getKeyView highlights the faculty whose
 * name equals onKeyPosition, onKeysClick changes that name and redraws, and onValuesClick maps the
 * clicked positions back to faculty and disease ids.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.api.SearchDoctorByDiseaseApi;
import com.selvotec.biz.pediatrics.doctor.entity.SearchDoctorByDiseaseEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorsByDiseaseFragment extends AbsBaseFragment implements OnValuesClickListener, OnKeysClickListener, MapListAdapger {
    private MapListView listView;
    /**
     * Kept so onValuesClick can read the faculty id at the same index as the matching adapter
     * entry.
     */
    private SearchDoctorByDiseaseEntity mSearchDoctorByDiseaseEntity;
    private List<MapListDataItem> adapterList;
    /**
     * Holds the selected faculty's name; getKeyView compares each key's text against it.
     */
    private String onKeyPosition;
    /**
     * Starts as an empty string so the equals calls in onResume and onRefresh work before any
     * location is set; any non-empty stored value then differs and triggers a load.
     */
    private String location = "";

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_disease_maplist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The root view of the content layout is itself the MapListView.
        listView = (MapListView) view;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    public void onFreshData(String location) {
        // Ignores calls made while detached from an activity, or with a null or empty location.
        if (getActivity() == null || TextUtils.isEmpty(location) || TextUtils.isEmpty(location)) {
            return;
        }
        this.location = location;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchDoctorByDiseaseApi(this, this.location));
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断当前位置和定位位置是否一致
        String newLocation =SharedPreferencesHelper. getInstace().getValue("vip_bd_location");
        // Requests only when the stored location is set and differs from the current one; e.g.
        // stored "B" against current "A" sets location to "B" and reloads, while stored "A" makes
        // no request.
        if (!TextUtils.isEmpty(newLocation) && !location.equals(newLocation)) {
            location = newLocation;
            //api请求更新列表
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchDoctorByDiseaseApi(this, this.location));
        }
    }

    //重写实现下拉刷新
    @Override
    protected void onRefresh() {
        super.onRefresh();
        String newLocation =SharedPreferencesHelper. getInstace().getValue("vip_bd_location");
        // A changed location reloads and returns early, so the connectivity check below is skipped
        // in that case.
        if (!TextUtils.isEmpty(newLocation) && !location.equals(newLocation)) {
            location = newLocation;
            //api请求更新列表
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchDoctorByDiseaseApi(this, this.location));
            return;
        }
        // With an unchanged location, an offline device shows the error status and no request is
        // queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SearchDoctorByDiseaseApi(this, this.location));
    }


    @Override
    public List<MapListDataItem> getMapList() {
        return this.adapterList;
    }

    public void initData(SearchDoctorByDiseaseEntity searchDoctorByDiseaseEntity) {
        // Sized to the faculty count; content and facultyList are dereferenced without checks, so
        // the entity must carry both.
        adapterList = new ArrayList<MapListDataItem>(searchDoctorByDiseaseEntity.content.facultyList.size());
        mSearchDoctorByDiseaseEntity = searchDoctorByDiseaseEntity;
        for (SearchDoctorByDiseaseEntity.ListEntity listEntity : searchDoctorByDiseaseEntity.content.facultyList) {
            MapListDataItem<String, SearchDoctorByDiseaseEntity.DiseaseList> mapListDataItem = new MapListDataItem<String, SearchDoctorByDiseaseEntity.DiseaseList>();
            mapListDataItem.t = listEntity.facultyname;
            // The faculty's disease list becomes the values under this key; getValuesView and
            // onValuesClick cast these entries back to DiseaseList.
            mapListDataItem.list = listEntity.diseaseList;
            adapterList.add(mapListDataItem);
        }
        // An empty faculty list hides the key column and shows the empty status; otherwise the
        // first faculty starts out selected.
        if (adapterList == null || adapterList.size() == 0) {
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            onKeyPosition = (String) adapterList.get(0).t;
        }
        // The adapter is set even when the list is empty, so getMapList returns the new list
        // rather than the previous one.
        listView.setAdapter(this);
        // Only a non-empty list switches to the content status, so the empty status is kept.
        if (adapterList.size() != 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    @Override
    public View getKeyView(View view, Object obj) {
        // Inflates a fresh view on every call; the passed-in view is not reused.
        View convertView = View.inflate(getContext(), R.layout.biz_vip_item_disease_key, null);
        TextView biz_vip_disease_key_text = (TextView) convertView.findViewById(R.id.biz_vip_disease_key_text);
        String keyName = obj.toString();
        // Relies on onKeyPosition having been set by initData. The selected key gets a white
        // background and title-coloured text; the others get gray with black text.
        if (onKeyPosition.equals(keyName)) {
            biz_vip_disease_key_text.setBackgroundColor(getResources().getColor(R.color.white));
            biz_vip_disease_key_text.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            biz_vip_disease_key_text.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            biz_vip_disease_key_text.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        biz_vip_disease_key_text.setText(keyName);
        return convertView;
    }

    @Override
    public View getValuesView(View view, Object obj) {
        View convertView = View.inflate(getContext(), R.layout.biz_vip_item_disease_value, null);
        TextView biz_vip_diseases_value = (TextView) convertView.findViewById(R.id.biz_vip_diseases_value);
        // Values are the DiseaseList objects that initData placed in each item's list.
        final SearchDoctorByDiseaseEntity.DiseaseList diseaseList = (SearchDoctorByDiseaseEntity.DiseaseList) obj;
        biz_vip_diseases_value.setText(diseaseList.diseasename);
        return convertView;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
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
    public void onKeysClick(int KeysPosition, Object obj) {
        // Selection is stored by name, so two faculties with the same name would both be
        // highlighted.
        onKeyPosition = (String) adapterList.get(KeysPosition).t;
        listView.notifyDataSetChanged();
    }

    @Override
    public void onValuesClick(int KeysPosition, int position, Object obj) {
        String facultyId, diseaseName, diseaseId;
        // KeysPosition indexes both facultyList and adapterList, which initData filled in the same
        // order.
        facultyId = mSearchDoctorByDiseaseEntity.content.facultyList.get(KeysPosition).facultyid;
        SearchDoctorByDiseaseEntity.DiseaseList diseaseList = (SearchDoctorByDiseaseEntity.DiseaseList) adapterList.get(KeysPosition).list.get(position);
        diseaseName = diseaseList.diseasename;
        diseaseId = diseaseList.diseaseid;
        PatientsInHospitalActivity.startPatientsInHospitalActivityByDisease(getActivity(), diseaseName, diseaseId, facultyId);
    }
}
