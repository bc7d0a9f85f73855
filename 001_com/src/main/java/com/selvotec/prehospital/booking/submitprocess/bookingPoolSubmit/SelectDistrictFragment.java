/*
 * Two-column picker of province then city, filled from the booking_getAreaInfosForBookingPool API.
 * init queues a LoadDateRequest. Its success handler turns each area into a MapListDataItem, with
 * the province as key and the city list as values, and hands them to updateUI; an error hands over
 * an empty list so the empty state shows. updateUI then preselects the province and city from the
 * host activity's intent extras and refreshes. Clicking a key highlights that province; clicking a
 * value returns the province and city as RESULT_OK extras and finishes the activity.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.booking.entity.BookingAreaEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区
 */
public class SelectDistrictFragment extends AbsPttBaseMapListFragment {


    private LayoutInflater mInflater;
    /**
     * ARGB colours with full alpha: grey for unselected province rows and white for the selected
     * one.
     */
    private final int COLOR_GREY = 0xfff0f0f0;
    private final int COLOR_WHITE = 0xffffffff;

    /**
     * Both start as empty strings so the row comparisons below work before any selection exists.
     */
    private String selectedKeyOpstion = "";
    private String selecteValueId = "";// 当前点击的值，为province+city

    @Override
    protected void init(Bundle arguments) {
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
        // Results arrive through LoadDateRequest's onSuccess or onError, and both end in updateUI.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadDateRequest(this));
    }

    private void initDefultKeyAndValue() {
        Intent intent = getActivity().getIntent();
        selectedKeyOpstion = intent.getStringExtra("province");
        String city = intent.getStringExtra("city");
        // With extras province "A" and city "B", the preselected value id becomes "AB", the same
        // province+city form that getValuesView compares against; without a province it is just
        // the city.
        if (selectedKeyOpstion != null)
            city = selectedKeyOpstion + city;
        selecteValueId = city;
        List<MapListDataItem> dList = getMapList();
        for (int i = 0; i < dList.size(); i++) {
            // Each group whose key equals the preselected province is opened, with no break after
            // a match; a null province matches none.
            if (dList.get(i).t.equals(selectedKeyOpstion)) {
                initFirstValueView(i);
            }
        }
    }

    @Override
    public View getKeyView(View paramView, Object paramT) {
        View localView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_left, null);
        TextView firstName = (TextView) localView.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(paramT.toString());
        if (paramT.equals(selectedKeyOpstion)) {
            firstName.setBackgroundColor(COLOR_WHITE);
            firstName.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            firstName.setBackgroundColor(COLOR_GREY);
        }
        return localView;
    }

    @Override
    public View getValuesView(View paramView, Object paramT) {
        View localView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_right, null);
        TextView valueName = (TextView) localView.findViewById(R.id.ptt_item_valuename_tv);
        String value = paramT.toString();
        valueName.setText(value);
        // Rows are matched on province+city, e.g. key "X" and city "Y" give "XY", so a city is
        // only highlighted under the province it was chosen in.
        String values = selectedKeyOpstion + paramT.toString();
        if (values.equals(selecteValueId)) {
            valueName.setTextColor(getResources().getColor(R.color.blue_title));
        }
        return localView;
    }

    /**
     * 选择省份
     */
    @Override
    public void onKeysClick(int firstIndex, Object t) {
        selectedKeyOpstion = t.toString();
        // Only records the key and asks the list to refresh; no result is returned until a value
        // is clicked.
        setOnKeyClickIsRefresh(true);

    }

    @Override
    public void onValuesClick(int firstIndex, int lastIndex, Object t) {
        String city = t.toString();
        selecteValueId = selectedKeyOpstion + city;
        setOnValueClickIsRefresh(true);
        Intent intent = new Intent();
        String province = selectedKeyOpstion;
        List<MapListDataItem> dList = getMapList();

        // 第一组不是真实省份，需按城市反查所属省份
        if (dList.get(0).t.equals(selectedKeyOpstion)) {
            province = getProvince(city);
        }
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Scans the groups after the first, in order, and returns the key of the first one whose city
     * list contains the city, so a city listed under two provinces resolves to the earlier one.
     */
    private String getProvince(String city) {
        String province = "";
        List<MapListDataItem> dList = getMapList();
        for (int i = 0; i < dList.size(); i++) {
            MapListDataItem item = dList.get(i);
            if (i != 0 && item.list.contains(city)) {
                province = item.t.toString();
                break;
            }
        }
        return province;

    }

    @SuppressWarnings("unchecked")
    public void updateUI(List<MapListDataItem> itemList) {
        // The request may complete after the fragment is detached, in which case nothing is
        // updated.
        if (getActivity() == null)
            return;
        if (itemList.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setData((List) itemList);
        }
        // Must follow setData, so that the getMapList searched for the preselected province holds
        // the new groups.
        initDefultKeyAndValue();
        notifyDataSetChanged();
    }

    private static class LoadDateRequest extends AbsAPIRequestNew<SelectDistrictFragment, BookingAreaEntity> {

        public LoadDateRequest(SelectDistrictFragment reference) {
            super(reference);
        }

        @Override
        public Class<BookingAreaEntity> getClazz() {
            return BookingAreaEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getAreaInfosForBookingPool";
        }


        @Override
        public void onSuccess(SelectDistrictFragment reference, BookingAreaEntity data) {
            // Success is marked before parsing; an empty area list still ends in the empty status
            // through updateUI.
            reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            List<MapListDataItem> dateList = parsingData(data);
            reference.updateUI(dateList);
        }

        @Override
        public void onError(SelectDistrictFragment responseData, int what, String errorMsg) {
            responseData.updateUI(new ArrayList<MapListDataItem>());
        }

        private List<MapListDataItem> parsingData(BookingAreaEntity data) {
            List<MapListDataItem> dList = new ArrayList<>();
            // Each area becomes one group, in server order, and the same cityList object becomes
            // that group's values.
            List<BookingAreaEntity.Area> areaList = data.content.areaList;
            for (BookingAreaEntity.Area area : areaList){
                MapListDataItem item = new MapListDataItem<>();
                item.t = area.provinceName;
                item.list = area.cityList;
                dList.add(item);
            }
            return dList;
        }
    }
}
