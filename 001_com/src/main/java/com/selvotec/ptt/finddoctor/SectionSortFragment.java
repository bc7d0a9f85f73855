/*
 * Shows diseases grouped by faculty category in a two-column key/value list from
 * AbsPttBaseMapListFragment. init sets the success status, zero spacing and the inflater, then
 * sends LoadDataRequest when the network is up. The request's onSuccess passes non-empty replies
 * to updateUI. updateUI turns each category into a MapListDataItem, selects the first one and
 * tells the host SearchByDiseaseSortActivity. Key rows paint the selected category white. Value
 * rows open the disease detail screen when tapped, but only while online. Resume, pause and clicks
 * are reported to Umeng under fixed page and event names.
 */
package com.selvotec.ptt.finddoctor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SectionSortFragment extends AbsPttBaseMapListFragment {
    private LayoutInflater mInflater;
    /**
     * Text of the selected key. It starts empty, so no key row matches until parsingData selects
     * the first category or a key is clicked.
     */
    private String selectedKeyOpstion = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        // The view starts in status FRAGMENT_STATUS_SUCCESS, so it is not blocked while data loads.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The inflater must be set here, before loadData, because getKeyView and getValuesView use
        // it to build every row.
        this.mInflater = LayoutInflater.from(getActivity());

        setKeyListSpacing(0);
        setValueListSpacing(0);

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "searchdiseaselistdepartmentpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "searchdiseaselistdepartmentpage");
    }

    @Override
    public View getKeyView(View cView, Object o) {
        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(o.toString());

        // The key is compared with equals against the row object. The selected row is white and
        // the others are opaque light grey (ARGB 0xfff0f0f0).
        if (selectedKeyOpstion.equals(o)) {
            firstName.setBackgroundColor(Color.WHITE);
        } else {
            firstName.setBackgroundColor(0xfff0f0f0);
        }
        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentleftlistclick");
        // Stores the clicked key's text so that getKeyView paints that row white when key rows are
        // next drawn.
        selectedKeyOpstion = obj.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View cView, Object o) {
        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_value, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        // The cast holds because parsingData fills each item.list with the category's DiseaseInfo
        // entries.
        SectionSortEntity.SectionSortItem.DiseaseInfo keyword = (SectionSortEntity.SectionSortItem.DiseaseInfo) o;
        valueName.setText(keyword.getDiseaseName());
        view.setOnClickListener(new OnValuesClickListenter(this, keyword));
        return view;
    }

    /**
     * Static nested listener holding its own fragment and disease references. A tap first checks
     * the network and shows the no_internet toast without navigating when offline. Otherwise it
     * logs the click and opens the detail screen for the fragment's activity.
     */
    private static class OnValuesClickListenter implements View.OnClickListener {
        private SectionSortEntity.SectionSortItem.DiseaseInfo info;
        private SectionSortFragment fragment;

        OnValuesClickListenter(SectionSortFragment fragment, SectionSortEntity.SectionSortItem.DiseaseInfo info) {
            this.info = info;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.customRectangleShow(R.string.no_internet, Toast.LENGTH_SHORT);
                return;
            }
            UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "searchdiseaselistdepartmentrightlistclick");
            DiseaseMessageInfoActivity.startActivity(fragment.getActivity(), info.getDiseaseId(), info.getDiseaseKey(), info.getDiseaseName());
        }
    }

    public void loadData() {
        if (NetWorkUtils.isNetworkConnected()) {
            // Appending "" turns whatever getUserId returns into the String parameter, so a user
            // id of 42 is sent as "42". When offline, no request is queued.
            LoadDataRequest request = new LoadDataRequest(this, User.newInstance().getUserId() + "");
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    /**
     * The host activity must be a SearchByDiseaseSortActivity, since notifyStatus is called on it
     * after the new data is set.
     */
    public void updateUI(SectionSortEntity data) {
        List<MapListDataItem> dataList = parsingData(data);
        setData(dataList);
        ( (SearchByDiseaseSortActivity) getActivity()).notifyStatus();
    }

    /**
     * Builds one MapListDataItem per SectionSortItem in reply order and marks the first category
     * as selected. Content must be non-null and non-empty, which onSuccess checks. For example,
     * categories "内科" with [a, b] and "外科" with [c] give two items, and the selection becomes
     * "内科".
     */
    private List<MapListDataItem> parsingData(SectionSortEntity data) {
        List<MapListDataItem> dList = new ArrayList<>();
        MapListDataItem item;

        List<SectionSortEntity.SectionSortItem> kList = data.getContent();
        for (SectionSortEntity.SectionSortItem kw : kList) {
            item = new MapListDataItem();
            item.t = kw.getFacultyCategory();
            item.list = kw.getDiseaseInfo();
            dList.add(item);
        }
        selectedKeyOpstion = dList.get(0).t.toString();
        return dList;
    }

    /**
     * Requests disease_getFacultyCategoryDiseaseList with the userId parameter and parses the
     * reply as SectionSortEntity. The fragment given to super is handed back as reference in
     * onSuccess and onError.
     */
    private static class LoadDataRequest extends AbsAPIRequestNew<SectionSortFragment, SectionSortEntity> {

        public LoadDataRequest(SectionSortFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<SectionSortEntity> getClazz() {
            return SectionSortEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getFacultyCategoryDiseaseList";
        }

        @Override
        public void onSuccess(SectionSortFragment reference, SectionSortEntity data) {
            // A null or empty reply returns without any change, so the view keeps the status set
            // in init and parsingData's get(0) is never reached.
            if (null == data || data.getContent() == null || data.getContent().size() <= 0) {
                return;
            }
            SectionSortFragment fragment = reference;
            fragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            fragment.updateUI(data);
        }

        @Override
        public void onError(SectionSortFragment reference, int errorCode, String errorMessage) {
            SectionSortFragment fragment = reference;
            // Errors go to the base class's defaultErrorHandle with the server's code and message.
            fragment.defaultErrorHandle(errorCode, errorMessage);
        }
    }


}
