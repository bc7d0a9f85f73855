/*
 * Two-column region picker: keys on the left, values under the selected key on the right, for
 * choosing a hospital location. The host calls loadData with the current HospitalLocation. It
 * builds the items from the province string-array resource through HospitalLocationHelper, then
 * preselects a key and value index depending on which location fields are set. The selection is
 * held as the key label in selectedKeyOpstion and as key label plus value label in selecteValueId,
 * and the item views read both to highlight rows. Clicking a value builds a new HospitalLocation,
 * posts it in a SicknessPageHospitalLocationEvent and finishes the activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.HospitalLocationHelper;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictionFragment extends AbsPttBaseMapListFragment {


    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white.
     */
    public static final int COLOR_WHITE = -1; // 被选中背景颜色
    public static final int COLOR_GREY = 0xfff0f0f0; // 灰色背景颜色
    private LayoutInflater mInflater;
    private String selectedKeyOpstion = "";
    /**
     * Key label concatenated with value label, so a value name repeated under several keys is
     * highlighted only under the selected key; for example, key "A" with value "B" gives "AB".
     */
    private String selecteValueId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
    }

    /**
     * The checks run in a fixed order. isOnlyCitySelect also matches a city with a blank district,
     * but isCityAndAllSelected is tested first, so only a city with a district reaches that
     * branch.
     */
    public void loadData(HospitalLocation hospitalLocation) {
        HospitalLocationHelper.filterLoction(hospitalLocation);
        ArrayList<String> provinceList = new ArrayList<String>(Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.ptt_patient_province)));
        List<MapListDataItem> dataList = HospitalLocationHelper.parsingDataOnSicknessPage(provinceList);
        // Key-area locations select key 0. City "全国" selects value 0; any other city is passed to
        // valueSort and value 1 is selected.
        if (isKeyAreaSelect(hospitalLocation)) { //“重点地区”
            String city = hospitalLocation.getCity();
            if (city.equals("全国")) {//默认选中“全国”
                initMapViewLoc(dataList, 0, 0);

            } else {//默认选中：“重点地区”下的重地地区
                HospitalLocationHelper.valueSort(dataList, "重点地区", city, 1);
                initMapViewLoc(dataList, 0, 1);

            }
        } else if (isProvinceAndAllSelect(hospitalLocation)) { //“province:xx + city:平台对外的区域选择+默认全部选中”
            String province = hospitalLocation.getProvince();
            HospitalLocationHelper.keySort(dataList, province, 1);
            initMapViewLoc(dataList, 1, 0);
        } else if (isCityAndAllSelected(hospitalLocation)) //“city:xx + 全部”
        {
            String city = hospitalLocation.getCity();
            HospitalLocationHelper.keySort(dataList, city, 1);
            initMapViewLoc(dataList, 1, 0);
        } else if (isOnlyCitySelect(hospitalLocation))//“city:xx”<===>“province:null + city:xx + 平台对外的区域”
        {
            String city = hospitalLocation.getCity();
            String district = hospitalLocation.getDistrict();
            HospitalLocationHelper.keySort(dataList, city, 1);
            // City with a district: both sorts run and key 1, value 1 is selected.
            HospitalLocationHelper.valueSort(dataList, city, district, 1);
            initMapViewLoc(dataList, 1, 1);
        } else//其他地区
        {
            // All remaining combinations, such as province and city both set, use the province as
            // key and the city as value.
            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            HospitalLocationHelper.keySort(dataList, province, 1);
            HospitalLocationHelper.valueSort(dataList, province, city, 1);
            initMapViewLoc(dataList, 1, 1);
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private boolean isCityAndAllSelected(HospitalLocation filterHospitalLocation) {
        return StringUtils.isBlank(filterHospitalLocation.getProvince())
                && StringUtils.isNotBlank(filterHospitalLocation.getCity())
                && StringUtils.isBlank(filterHospitalLocation.getDistrict());
    }

    private boolean isOnlyCitySelect(HospitalLocation filterHospitalLocation) {
        return StringUtils.isBlank(filterHospitalLocation.getProvince())
                && !StringUtils.isBlank(filterHospitalLocation.getCity())
                ;
    }

    private boolean isProvinceAndAllSelect(HospitalLocation filterHospitalLocation) {
        return !StringUtils.isBlank(filterHospitalLocation.getProvince())
                && StringUtils.isBlank(filterHospitalLocation.getCity())
                && StringUtils.isBlank(filterHospitalLocation.getDistrict());
    }

    private boolean isKeyAreaSelect(HospitalLocation filterHospitalLocation) {
        return filterHospitalLocation.isKeyArea();
    }

    /**
     * Order matters: initValueLoc builds selecteValueId from the selectedKeyOpstion that
     * initKeyLoc has just set.
     */
    private void initMapViewLoc(List<MapListDataItem> dataList, int keyLoction, int valueLoction) {
        setData(dataList);
        initKeyLoc(dataList, keyLoction);
        initValueLoc(dataList, keyLoction, valueLoction);
    }

    private void initValueLoc(List<MapListDataItem> dataList, int keyLoction, int valueLoction) {
        // Requires the chosen key to hold at least valueLoction + 1 values; a shorter list throws
        // IndexOutOfBoundsException.
        String selectValue = dataList.get(keyLoction).list.get(valueLoction).toString();
        selecteValueId = selectedKeyOpstion + selectValue;
        setOnValueClickIsRefresh(true);
    }

    private void initKeyLoc(List<MapListDataItem> dataList, int keyLoction) {
        selectedKeyOpstion = dataList.get(keyLoction).t.toString();
        initFirstValueView(keyLoction);
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getKeyView(View convertView, Object itemKey) {
        View view = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_left, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(itemKey.toString());
        // Compares a String with the item Object, so only a String item with the same text is
        // highlighted: white background and blue text, with grey for all others.
        if (selectedKeyOpstion.equals(itemKey)) {
            firstName.setBackgroundColor(COLOR_WHITE);
            firstName.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            firstName.setBackgroundColor(COLOR_GREY);
        }
        return view;
    }

    @Override
    public void onKeysClick(int position, Object obj) {
        // Only the key changes here. selecteValueId keeps the old key's prefix, so no value under
        // the new key is highlighted until one is clicked.
        selectedKeyOpstion = obj.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View convertView, Object itemChild) {
        View view = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_right, null);
        TextView childName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        String value = itemChild.toString();
        childName.setText(value);
        // Highlights the value only when key plus value matches the stored selection id.
        if (selecteValueId.equals(selectedKeyOpstion + itemChild.toString())) {
            childName.setTextColor(getResources().getColor(R.color.blue_title));
        }
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition, Object obj) {
        String selecteValue = obj.toString();
        selecteValueId = selectedKeyOpstion + selecteValue;
        setOnValueClickIsRefresh(true);
        HospitalLocation location = new HospitalLocation();
        location.setMsg("post传参");

        if (selectedKeyOpstion.equals("重点地区")) {
            location.setIsKeyArea(true);
            location.setCity(selecteValue);
            postEvent(location);
        } else if (BdLocationHelpter.isDirectCity(selectedKeyOpstion)) {
            location.setCity(selectedKeyOpstion);
            if (selecteValue.equals("全部")) {
                //city赋值之后（即上面语句）district默认是“全部”
            } else {
                location.setDistrict(selecteValue);
            }
            postEvent(location);
        } else {
            location.setProvince(selectedKeyOpstion);
            if (selecteValue.equals("全部")) {
                //上面代码完成province赋值，下面补充city
            } else {
                location.setCity(selecteValue);
            }
            postEvent(location);
        }
    }

    /**
     * Each value click posts once and then closes the hosting activity.
     */
    private void postEvent(HospitalLocation location) {
        EventBus.getDefault().post(new SicknessPageHospitalLocationEvent(location));
        getActivity().finish();
    }


}
