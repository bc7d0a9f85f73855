/*
 * Shows diseases grouped by typical crowd in a key/value list from
 * AbsPttBaseMapListSameWidthFragment: keys are crowd names, values are disease entries. loadData
 * sends LoadDataRequest with the current user id; its onSuccess sets the success status and calls
 * updateUI, which turns the response into MapListDataItem rows with parsingData and passes them to
 * setData. selectedKeyOpstion holds the highlighted key: parsingData sets it to the first crowd,
 * onKeysClick replaces it, and getKeyView compares against it. Tapping a value row opens the
 * disease detail page.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.TypicalCrowdEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListSameWidthFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * TypicalCrowdFragment
 * <p/>
 * 典型人群
 */
public class TypicalCrowdFragment extends AbsPttBaseMapListSameWidthFragment {

    /**
     * Empty until data is parsed, so no key is highlighted before then.
     */
    private String selectedKeyOpstion = "";
    private LayoutInflater mInflater;

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "searchdiseaselistcrowdpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "searchdiseaselistcrowdpage");
    }

    @Override
    public View getKeyView(View convertView, Object key) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused.
        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(key.toString());

        // String.equals is true only when key is a String with the same text, so a key of any
        // other type is never highlighted.
        if (selectedKeyOpstion.equals(key)) {
            firstName.setBackgroundColor(Color.WHITE);
        } else {
            firstName.setBackgroundColor(0xFFF0F0F0);
        }
        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        //统计
        UmengUtil.umengClick(getActivity(), "searchdiseaselistcrowdleftlistclick");
        // Stored before setOnKeyClickIsRefresh(true), so any redraw from here compares against the
        // new key.
        selectedKeyOpstion = obj.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View convertView, Object value) {

        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_value, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        // Values must be DiseaseInfo objects, which is what parsingData puts into each row's list.
        TypicalCrowdEntity.TypicalCrowdItem.DiseaseInfo infoEntity = (TypicalCrowdEntity.TypicalCrowdItem.DiseaseInfo) value;
        valueName.setText(infoEntity.getDiseaseName());
        // Each row gets its own listener holding this fragment and its entry.
        view.setOnClickListener(new OnValuesClickListenter(this,infoEntity));

        return view;
    }

    //<editor-fold desc="加载数据">

    public void loadData() {
        if (NetWorkUtils.isNetworkConnected()) {
            // The user id is turned into a string and sent as the userId parameter.
            LoadDataRequest request = new LoadDataRequest(this, User.newInstance().getUserId() + "");
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void updateUI(TypicalCrowdEntity entity) {
        // A response that arrives after the fragment is detached is dropped.
        if (null == getActivity()) {
            return;
        }

        List<MapListDataItem> dataList = parsingData(entity);
        setData(dataList);
        ((SearchByDiseaseSortActivity) getActivity()).notifyStatus();
    }

    private List<MapListDataItem> parsingData(TypicalCrowdEntity entity) {
        List<MapListDataItem> dList = new ArrayList<>();
        List<TypicalCrowdEntity.TypicalCrowdItem> kList = entity.getContent();
        // One row per crowd, with t as its name and list as its diseases; for example, two crowds
        // with 3 and 5 diseases give 2 rows, and the first crowd is highlighted.
        for (TypicalCrowdEntity.TypicalCrowdItem kw : kList) {
            MapListDataItem vItem = new MapListDataItem<>();
            vItem.t = kw.getHumanGroup();
            vItem.list = kw.getDiseaseInfo();
            dList.add(vItem);
        }
        // Content must hold at least one crowd here, because the first one becomes the highlighted
        // key.
        selectedKeyOpstion = dList.get(0).t.toString();
        return dList;
    }

    //</editor-fold>


    //<editor-fold desc="内部类">

    private static class LoadDataRequest extends AbsAPIRequestNew<TypicalCrowdFragment, TypicalCrowdEntity> {

        /**
         * Static, so it holds no hidden reference to the outer fragment; the fragment goes to
         * super and comes back as the first argument of onSuccess and onError.
         */
        public LoadDataRequest(TypicalCrowdFragment knowlegeAddKeywordFragment, String userId) {
            super(knowlegeAddKeywordFragment);
            putParams("userId", userId);
        }

        @Override
        public Class<TypicalCrowdEntity> getClazz() {
            return TypicalCrowdEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getHumanGroupCategoryDiseaseList";
        }

        @Override
        public void onSuccess(TypicalCrowdFragment knowlegeAddKeywordFragment, TypicalCrowdEntity typicalCrowdEntity) {
            knowlegeAddKeywordFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            knowlegeAddKeywordFragment.updateUI(typicalCrowdEntity);
        }

        @Override
        public void onError(TypicalCrowdFragment knowlegeAddKeywordFragment, int errorCode, String msg) {
            // Errors go to the base class's defaultErrorHandle, and no data is set.
            knowlegeAddKeywordFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    /**
     * Static, so each listener holds only the fragment and disease entry passed to it.
     */
    private static class OnValuesClickListenter implements View.OnClickListener {
        TypicalCrowdEntity.TypicalCrowdItem.DiseaseInfo info;
        TypicalCrowdFragment fragment;

        OnValuesClickListenter(TypicalCrowdFragment fragment,TypicalCrowdEntity.TypicalCrowdItem.DiseaseInfo info) {
            this.info = info;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/TypicalCrowdFragment$OnValuesClickListenter",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Offline taps show a toast and open no page.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.customRectangleShow(R.string.no_internet);
                return;
            }

            //统计
            UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "searchdiseaselistcrowdrightlistclick");

            DiseaseMessageInfoActivity.startActivity(fragment.getActivity(), info.getDiseaseId(), info.getDiseaseKey(), info.getDiseaseName());
        }
    }

    //</editor-fold>
}
