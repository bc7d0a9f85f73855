/*
 * Drives a two-column area picker: the left column lists provinces and a "重点地区" group, and the
 * right column lists the areas under the chosen key. loadData builds the items from a province
 * string-array resource and sorts them using the incoming HospitalLocation. It then selects a
 * starting key and value and switches the fragment to success. Row views are highlighted by
 * comparing them with two shared fields, the chosen key and the chosen key-plus-value id. A value
 * click turns the current pair into a new HospitalLocation, which postEvent sends on the default
 * EventBus and to an optional listener.
 */
package com.selvotec.internethospital.surgery.appointment;

import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorDistrictionFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.HospitalLocationHelper;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event.FacultyDoctorLocationEvent;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListSameWidthFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

// 按地区选择医院
public class FacultySelectDistrictionFragment extends AbsPttBaseMapListSameWidthFragment {
    /**
     * Assigned in init and used by both row builders, so init must run before any row is inflated.
     */
    private LayoutInflater mInflater;
    /**
     * Opaque ARGB colours: white marks the chosen key row and light grey marks every other key
     * row.
     */
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_GREY = 0xfff0f0f0;

    /**
     * Text of the chosen left-hand key; getKeyView compares it with each key, and it prefixes
     * every value id.
     */
    private String selectedKeyOpstion = "";
    /**
     * Holds key text plus value text, e.g. key "A" and value "B" give "AB", so a value with the
     * same name under another key is not highlighted.
     */
    private String selecteValueId = "";

    /**
     * Marks a province as chosen before the list is shown, e.g. from a launch filter.
     */
    public void setSelectedProvince(String province) {
        selectedKeyOpstion = province;
    }

    /**
     * Marks a city of the chosen province ("全部" for the whole province).
     */
    public void setSelectedCity(String city) {
        // Prefixes the key stored at call time, so setSelectedProvince must be called first;
        // loadData and clicks later replace both fields.
        selecteValueId = selectedKeyOpstion + city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading state stays until loadData finishes and sets success.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
    }

    /**
     * Branches on the filter: each branch sorts the items, then selects a key index and a value
     * index (0 or 1) through initMapViewLoc.
     */
    public void loadData(HospitalLocation seletLoction) {
        HospitalLocationHelper.filterLoction(seletLoction);
        String[] citys = HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.ptt_patient_province);
        ArrayList<String> dataProvince = new ArrayList<>(Arrays.asList(citys));
        List<MapListDataItem> mapItemData = HospitalLocationHelper.parsingDataOnSicknessPage(dataProvince);
        // Order matters: a key-area selection wins over any province or city values it carries.
        if (isKeyAreaSelect(seletLoction)) {
            String city = seletLoction.getCity();
            // "全国" keeps the first key and first value; any other key-area city is sorted under
            // "重点地区" and the second value is selected.
            if (city.equals("全国")) {
                initMapViewLoc(mapItemData, 0, 0);
            } else {
                HospitalLocationHelper.valueSort(mapItemData, "重点地区", city, 1);
                initMapViewLoc(mapItemData, 0, 1);
            }
        } else if (isProvinceAndAllSelect(seletLoction)) {
            String province = seletLoction.getProvince();
            HospitalLocationHelper.keySort(mapItemData, province, 1);
            initMapViewLoc(mapItemData, 1, 0);
        } else if (isCityAndAllSelected(seletLoction)) {
            String city = seletLoction.getCity();
            HospitalLocationHelper.keySort(mapItemData, city, 1);
            initMapViewLoc(mapItemData, 1, 0);
        } else if (isOnlyCitySelect(seletLoction)) {
            String city = seletLoction.getCity();
            String district = seletLoction.getDistrict();
            HospitalLocationHelper.keySort(mapItemData, city, 1);
            HospitalLocationHelper.valueSort(mapItemData, city, district, 1);
            initMapViewLoc(mapItemData, 1, 1);
        } else {
            String province = seletLoction.getProvince();
            String city = seletLoction.getCity();
            HospitalLocationHelper.keySort(mapItemData, province, 1);
            HospitalLocationHelper.valueSort(mapItemData, province, city, 1);
            initMapViewLoc(mapItemData, 1, 1);
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private boolean isCityAndAllSelected(HospitalLocation filterHospitalLocation) {
        return StringUtils.isBlank(filterHospitalLocation.getProvince()) && StringUtils.isNotBlank(filterHospitalLocation.getCity()) && StringUtils.isBlank(filterHospitalLocation.getDistrict());
    }

    private boolean isOnlyCitySelect(HospitalLocation filterHospitalLocation) {
        return StringUtils.isBlank(filterHospitalLocation.getProvince()) && !StringUtils.isBlank(filterHospitalLocation.getCity());
    }

    private boolean isProvinceAndAllSelect(HospitalLocation filterHospitalLocation) {
        return !StringUtils.isBlank(filterHospitalLocation.getProvince()) && StringUtils.isBlank(filterHospitalLocation.getCity()) && StringUtils.isBlank(filterHospitalLocation.getDistrict());
    }

    private boolean isKeyAreaSelect(HospitalLocation filterHospitalLocation) {
        return filterHospitalLocation.isKeyArea();
    }

    /**
     * Key must be set before value: initValueLoc builds selecteValueId from the selectedKeyOpstion
     * that initKeyLoc has just stored.
     */
    private void initMapViewLoc(List<MapListDataItem> mapItemData, int keyLoction, int valueLoction) {
        setData(mapItemData);
        initKeyLoc(mapItemData, keyLoction);
        initValueLoc(mapItemData, keyLoction, valueLoction);
    }

    private void initValueLoc(List<MapListDataItem> mapItemData, int keyLoction, int valueLoction) {
        // Throws if either index is beyond the sorted lists, e.g. a key with a single value and
        // valueLoction 1.
        String selectValue = mapItemData.get(keyLoction).list.get(valueLoction).toString();
        selecteValueId = selectedKeyOpstion + selectValue;
        setOnValueClickIsRefresh(true);
    }

    private void initKeyLoc(List<MapListDataItem> mapItemData, int keyLoction) {
        selectedKeyOpstion = mapItemData.get(keyLoction).t.toString();
        initFirstValueView(keyLoction);
        setOnKeyClickIsRefresh(true);
    }


    @Override
    public View getKeyView(View view, Object object) {
        View contentView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_left, null);
        TextView keyItem = (TextView) contentView.findViewById(R.id.ptt_item_keyname_tv);
        keyItem.setText(object.toString());
        if (selectedKeyOpstion.equals(object)) {
            keyItem.setBackgroundColor(COLOR_WHITE);
            keyItem.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            keyItem.setBackgroundColor(COLOR_GREY);
        }
        return contentView;
    }

    /**
     * Only the key changes; selecteValueId keeps the old prefix, so no value shows as chosen under
     * the new key until one is clicked.
     */
    public void onKeysClick(int firstPos, Object object) {
        selectedKeyOpstion = object.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View view, Object object) {
        View contentView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_right, null);
        TextView valueName = (TextView) contentView.findViewById(R.id.ptt_item_valuename_tv);
        String thisText = object.toString();
        valueName.setText(thisText);
        // A value is blue only when the stored id equals the current key plus this value's text.
        if (selecteValueId.equals(selectedKeyOpstion + object.toString())) {
            valueName.setTextColor(getResources().getColor(R.color.blue_title));
        }
        return contentView;
    }

    /**
     * "全部" leaves the lower level unset: a province key with "全部" sends only the province, and a
     * direct-city key with "全部" sends only the city.
     */
    public void onValuesClick(int keypos, int valuePos, Object object) {
        String selecteValue = object.toString();
        selecteValueId = selectedKeyOpstion + selecteValue;
        setOnValueClickIsRefresh(true);
        HospitalLocation hospitalLocation = new HospitalLocation();
        hospitalLocation.setMsg("post传参");
        // Key-area values are sent as a city flagged as key area, with no province.
        if (selectedKeyOpstion.equals("重点地区")) {
            hospitalLocation.setIsKeyArea(true);
            hospitalLocation.setCity(selecteValue);
            postEvent(hospitalLocation);
        } else if (BdLocationHelpter.isDirectCity(selectedKeyOpstion)) {
            hospitalLocation.setCity(selectedKeyOpstion);
            if (!selecteValue.equals("全部"))
                hospitalLocation.setDistrict(selecteValue);
            postEvent(hospitalLocation);
        } else {
            hospitalLocation.setProvince(selectedKeyOpstion);
            if (!selecteValue.equals("全部"))
                hospitalLocation.setCity(selecteValue);
            postEvent(hospitalLocation);
        }
    }

    private SeeDoctorDistrictionFragment.ISelectListener mISelectListener;

    public void setISelectListener(SeeDoctorDistrictionFragment.ISelectListener listener) {
        mISelectListener = listener;
    }

    /**
     * The event goes to every EventBus subscriber, and then to the listener if one has been set.
     */
    private void postEvent(HospitalLocation hospitalLocation) {
        EventBus.getDefault().post(new FacultyDoctorLocationEvent(hospitalLocation));
        if (mISelectListener != null) {
            mISelectListener.onSelect(hospitalLocation);
        }
    }
}
