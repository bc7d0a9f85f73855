/*
 * Lists hospitals matching a keyword and returns the selected one to the caller of the hosting
 * activity. loadeData queues a LoadeDataRequest on the shared API helper; a successful response
 * replaces the list data, and a null content list clears it. Each row shows the hospital name plus
 * a not-open label unless hasPlussignDoctor is "1", and only such rows can be picked.
 * setClickResult writes five string extras with RESULT_OK and finishes the activity.
 * SearchHospitalActivity also calls it directly for typed names and for "不限".
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.entity.SearchHospitalEntity;

public class SearchHospitalFragment extends AbsPreBaseListFragment {
    @Override
    protected int getHeaderLayout() {

        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Assumes the fragment's view is a ListView.
        ListView listView = (ListView) view;
        listView.setOnScrollListener(new ListViewScrollListener(getActivity()));
        setListDividerHeight(0);
        view.setBackgroundResource(R.color.color_f0f0f0);
        // Marks the fragment as successful before any search has run.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onItemClick(final AdapterView<?> viewGroup, final View view, final int position, final long id) {
        SearchHospitalEntity.HospitalEntity hospitalEntity= (SearchHospitalEntity.HospitalEntity) getData().get(position);
        // A tap on a row whose hasPlussignDoctor is "0", null or anything but "1" is ignored: no
        // result is set and the screen stays open.
        if("1".equals(hospitalEntity.hasPlussignDoctor)) {
            setClickResult(hospitalEntity.hospitalId,hospitalEntity.hospitalName,
                    hospitalEntity.provinceName,hospitalEntity.areaName,hospitalEntity.hasPlussignDoctor);
            getActivity().finish();
        }
    }
    /**
     * All five values travel as string extras, and empty strings are passed where the caller has
     * no value.
     */
    public void setClickResult(String hospitalId,String hospitalName,String provinceName,
                               String areaName,String hasPlussignDoctor) {
        Intent intent = new Intent();
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("areaName", areaName);
        intent.putExtra("hasPlussignDoctor",hasPlussignDoctor);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void loadeData(String keyWord)
    {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadeDataRequest(this,keyWord));
    }

    public void clearData() {
        // Clears only when getData() returns a list; a null list is left alone.
        if(null!=getData()){
            getData().clear();
            invalidated();
        }
    }



    private static class SearchAdapterItem extends AbsAdapterItem<SearchHospitalEntity.HospitalEntity> {
        private TextView nameTextView;
        private TextView hospitalNotOpen;

        @Override
        public int getItemLayout() {
            return R.layout.item_search_hospital_layout;
        }

        @Override
        public void init(View convertView) {
            nameTextView = (TextView) convertView.findViewById(R.id.pre_search_hospital_name);
            hospitalNotOpen= (TextView) convertView.findViewById(R.id.pre_search_hosptial_not_open);
        }

        @Override
        public void bindData(SearchHospitalEntity.HospitalEntity item) {
            nameTextView.setText(item.hospitalName);
            // "1" hides the not-open label, while "0" or null shows it, matching which rows
            // onItemClick accepts.
            int visibility="1".equals(item.hasPlussignDoctor)?View.GONE:View.VISIBLE;
            hospitalNotOpen.setVisibility(visibility);
        }
    }


    /**
     * Sends keyWord as a parameter to "booking_getHospitalListBySearch" and parses the reply into
     * SearchHospitalEntity.
     */
    private static class LoadeDataRequest extends AbsAPIRequestNew<SearchHospitalFragment, SearchHospitalEntity> {
        public LoadeDataRequest(SearchHospitalFragment fragment, String keyWord) {
            super(fragment);
            putParams("keyWord", keyWord);
        }

        @Override
        public Class<SearchHospitalEntity> getClazz() {
            return SearchHospitalEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getHospitalListBySearch";
        }

        @Override
        public void onSuccess(SearchHospitalFragment searchDiseaseFragment, SearchHospitalEntity searchDiseaseEntity) {
            // Results are shown as returned, with no fixed first entry. An empty list is shown
            // empty, and a null list clears the data.
            if (null != searchDiseaseEntity.content) {
                searchDiseaseFragment.setData(searchDiseaseEntity.content);
            } else {
                searchDiseaseFragment.clearData();
            }

        }

        /**
         * An error leaves the current list unchanged.
         */
        @Override
        public void onError(SearchHospitalFragment searchHospitalFragment, int errorCode, String msg) {
        }
    }
}
