/*
 * Two-column region picker: the left list holds keys, among them 重点地区, and the right list holds
 * each key's values, built by HospitalLocationHelper from the ptt_patient_province string array.
 * loadData looks at which fields of a HospitalLocation are filled and decides which key and value
 * start selected. initMapViewLoc sets the data and records that selection in selectedKeyOpstion
 * and selecteValueId. getKeyView and getValuesView colour each row by comparing it with those two
 * fields. The click callbacks update the fields, and a value click turns the choice back into a
 * HospitalLocation that is posted on EventBus before the host activity finishes.
 */
package com.selvotec.ptt.sickness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.finddoctor.HospitalLocationHelper;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictionFragment extends AbsPttBaseMapListFragment {
    /**
     * Text of the selected key; getKeyView compares keys against it, and it also forms the prefix
     * of selecteValueId.
     */
    private String selectedKeyOpstion = "";
    /**
     * The selected key's text joined with the selected value's text, for example 广东 plus 深圳 gives
     * 广东深圳, so a value is highlighted only under the key it was chosen in.
     */
    private String selecteValueId = "";
    private LayoutInflater mInflater;
    /**
     * Opaque ARGB colours: white marks the selected key row and light grey marks the others.
     */
    public static final int COLOR_WHITE = 0xffffffff;
    public static final int COLOR_GREY = 0xfff0f0f0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // FRAGMENT_STATUS_LOADING and FRAGMENT_STATUS_SUCCESS are status codes passed to the base fragment; FRAGMENT_STATUS_SUCCESS is set only after
        // the data has been loaded.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
    }


    public void loadData(HospitalLocation hospitalLocation) {
        // Runs before the branch tests, which read the filtered fields.
        HospitalLocationHelper.filterLoction(hospitalLocation);
        ArrayList<String> province = new ArrayList<String>(Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.ptt_patient_province)));
        List<MapListDataItem> dataItems = HospitalLocationHelper.parsingDataOnSicknessPage(province);
        // Branch order matters. Key areas are tested first, and isCityAndAllSelected runs before
        // isOnlyCitySelect, so the latter only sees a blank province with both city and district
        // filled.
        if (isKeyAreaSelect(hospitalLocation)) {
            String city = hospitalLocation.getCity();
            // 全国 needs no sorting and selects the first key and its first value.
            if (city.equals("全国")) {
                initMapViewLoc(dataItems, 0, 0);

            } else {
                // The final 1 passed to each sort call matches the index then given to
                // initMapViewLoc, so the sorted entry is the one that ends up selected.
                HospitalLocationHelper.valueSort(dataItems, "重点地区", city, 1);
                initMapViewLoc(dataItems, 0, 1);
            }
        } else if (isProvinceAndAllSelect(hospitalLocation)) {
            String province1 = hospitalLocation.getProvince();
            // Province only: key index 1 is selected with value 0. For example, province 广东
            // selects key 1 and its first value.
            HospitalLocationHelper.keySort(dataItems, province1, 1);
            initMapViewLoc(dataItems, 1, 0);

        } else if (isCityAndAllSelected(hospitalLocation)) {
            String city = hospitalLocation.getCity();
            HospitalLocationHelper.keySort(dataItems, city, 1);
            initMapViewLoc(dataItems, 1, 0);

        } else if (isOnlyCitySelect(hospitalLocation)) {
            String city = hospitalLocation.getCity();
            String district = hospitalLocation.getDistrict();
            HospitalLocationHelper.keySort(dataItems, city, 1);
            HospitalLocationHelper.valueSort(dataItems, city, district, 1);
            initMapViewLoc(dataItems, 1, 1);
        } else {
            String province1 = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            HospitalLocationHelper.keySort(dataItems, province1, 1);
            HospitalLocationHelper.valueSort(dataItems, province1, city, 1);
            initMapViewLoc(dataItems, 1, 1);
        }

        // Set only after the selection has been recorded, replacing the loading status set in
        // init.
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
     * setData must come before the two init calls, and initKeyLoc must come before initValueLoc
     * because selecteValueId is built from selectedKeyOpstion. Both indexes must exist in
     * dataItems, or get throws IndexOutOfBoundsException.
     */
    private void initMapViewLoc(final List<MapListDataItem> dataItems, int keyLoction, int valueLoction) {
        setData(dataItems);
        initKeyLoc(dataItems, keyLoction);
        initValueLoc(dataItems, keyLoction, valueLoction);
    }

    private void initValueLoc(List<MapListDataItem> dataItems, int keyLoction, int valueLoction) {
        String selectValue = dataItems.get(keyLoction).list.get(valueLoction).toString();
        selecteValueId = selectedKeyOpstion + selectValue;
        setOnValueClickIsRefresh(true);
    }

    private void initKeyLoc(List<MapListDataItem> dataItems, int keyLoction) {
        selectedKeyOpstion = dataItems.get(keyLoction).t.toString();
        initFirstValueView(keyLoction);
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getKeyView(View convertView, Object key) {
        View view = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_left, null);
        TextView keyName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        keyName.setText(key.toString());
        // Each row's view is inflated fresh, so unselected rows keep the layout's default text
        // colour and need only the grey background.
        if (selectedKeyOpstion.equals(key)) {
            keyName.setBackgroundColor(COLOR_WHITE);
            keyName.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            keyName.setBackgroundColor(COLOR_GREY);
        }

        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object key) {
        selectedKeyOpstion = key.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View convertView, Object value) {
        View view = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_right, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        String valueStr = value.toString();
        valueName.setText(valueStr);
        // Highlighting needs both the key and the value to match, because selecteValueId was built
        // from the two together.
        if (selecteValueId.equals(selectedKeyOpstion + value.toString())) {
            valueName.setTextColor(getResources().getColor(R.color.blue_title));
        }
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition, Object value) {
        String selecteValue = value.toString();
        selecteValueId = selectedKeyOpstion + selecteValue;
        setOnValueClickIsRefresh(true);
        final HospitalLocation location = new HospitalLocation();
        // The same marker message the activity sets on a located position before posting it.
        location.setMsg("post传参");
        if (selectedKeyOpstion.equals("重点地区")) {
            location.setIsKeyArea(true);
            location.setCity(selecteValue);
            postEvent(location);
        } else if (BdLocationHelpter.isDirectCity(selectedKeyOpstion)) {
            location.setCity(selectedKeyOpstion);
            if (!selecteValue.equals("全部")) {
                location.setDistrict(selecteValue);
            }
            postEvent(location);
        } else {
            location.setProvince(selectedKeyOpstion);
            if (!selecteValue.equals("全部")) {
                location.setCity(selecteValue);
            }
            postEvent(location);
        }
    }

    /**
     * Every value click ends the screen: the event carries the choice to subscribers, and then the
     * host activity finishes.
     */
    private void postEvent(HospitalLocation location) {
            EventBus.getDefault().post(new SicknessPageHospitalLocationEvent(location));
            getActivity().finish();
    }


}
