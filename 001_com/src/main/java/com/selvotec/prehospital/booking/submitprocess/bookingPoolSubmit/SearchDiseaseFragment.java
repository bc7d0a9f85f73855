/*
 * Shows disease search results in a list and hands the chosen name back to the caller of the
 * hosting activity. loadeData queues a LoadeDataRequest with the keyword on the shared API helper.
 * On success, the response list replaces the list data; it gets a fixed first entry whenever it is
 * non-empty, and a null list clears the data instead. setClickResult serves both list taps and
 * SearchDiseaseActivity's confirm button: it puts the name under "diseaseName" with RESULT_OK,
 * hides the keyboard and finishes the activity.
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
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.entity.SearchDiseaseEntity;

public class SearchDiseaseFragment extends AbsPreBaseListFragment {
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
        // Marks the fragment as successful before any search has been run.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onItemClick(final AdapterView<?> viewGroup, final View view, final int position, final long id) {
        // The position is used directly as the index into getData().
        SearchDiseaseEntity.DiseaseListEntity diseaseListEntity = (SearchDiseaseEntity.DiseaseListEntity) getData().get(position);
        String disease = diseaseListEntity.name;
        setClickResult(disease);
        getActivity().finish();
    }

    public void setClickResult(String disease) {
        Intent intent = new Intent();
        intent.putExtra("diseaseName", disease);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Hides the keyboard before the activity is finished, so it does not stay up over the
        // previous screen.
        KeyboardUtils.hideSoftInput(getActivity());
        getActivity().finish();
    }

    public void clearData() {
        getData().clear();
        invalidated();
    }

    public void loadeData(String keyWord)
    {
        // Each call queues a new request. SearchDiseaseActivity cancels the earlier one before
        // calling.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new LoadeDataRequest(this,keyWord));
    }

    private static class SearchAdapterItem extends AbsAdapterItem<SearchDiseaseEntity.DiseaseListEntity> {
        private TextView nameTextView;

        @Override
        public int getItemLayout() {
            return R.layout.item_search_string_layout;
        }

        @Override
        public void init(View convertView) {
            nameTextView = (TextView) convertView.findViewById(R.id.pre_search_name);
        }

        @Override
        public void bindData(SearchDiseaseEntity.DiseaseListEntity item) {
            nameTextView.setText(item.name);
        }
    }
    /**
     * Sends keyWord as a parameter to "booking_getDiseaseListBySearch" and parses the reply into
     * SearchDiseaseEntity.
     */
    private static class LoadeDataRequest extends AbsAPIRequestNew<SearchDiseaseFragment, SearchDiseaseEntity> {
        public LoadeDataRequest(SearchDiseaseFragment fragment, String keyWord) {
            super(fragment);
            putParams("keyWord",keyWord);
        }
        @Override
        public Class< SearchDiseaseEntity > getClazz() {
            return SearchDiseaseEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getDiseaseListBySearch";
        }
        @Override
        public void onSuccess(SearchDiseaseFragment searchDiseaseFragment, SearchDiseaseEntity searchDiseaseEntity) {
            // A response with 3 diseases becomes 4 rows, the first being the fixed 尚未明确 entry. An
            // empty list is shown as is, with no fixed entry, and a null list clears the data.
            if(null!=searchDiseaseEntity.content){
                    if(searchDiseaseEntity.content.size()>0){
                        SearchDiseaseEntity.DiseaseListEntity dEntity=new SearchDiseaseEntity.DiseaseListEntity();
                        dEntity.name="尚未明确";
                        searchDiseaseEntity.content.add(0,dEntity);
                    }
                searchDiseaseFragment.setData(searchDiseaseEntity.content);
            }else {
                searchDiseaseFragment.clearData();
            }

        }
        /**
         * An error leaves the current list unchanged.
         */
        @Override
        public void onError(SearchDiseaseFragment searchDiseaseFragment, int errorCode, String msg) {
        }
    }
}
