/*
 * Shows a two-level faculty picker, with first-level faculty names in the key column and their
 * second-level faculties in the value column. init reads colours and the "area" intent extra, then
 * calls loadData, which queues a GetFacultyListApi for this fragment and area when the network is
 * up. Once initData is given a non-empty result, it stores the entity, converts it to
 * MapListDataItems and sets them as the list data. Key and value clicks look up the name and id in
 * that stored entity by position and hand them to the host SelectFacultyActivity. A key click also
 * records the selected key, so that getKeyView highlights it on refresh.
 */
package com.selvotec.biz.privatehospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.api.GetFacultyListApi;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室内容
 */
public class SelectFacultyFragment extends AbsPttBaseMapListFragment {

    /**
     * Text of the selected first-level name. getKeyView compares each key's string to it.
     * parsingData sets it to the first key, and onKeysClick then replaces it.
     */
    private String mKeySelected = "";
    private int mColorKeySelected;
    private int mColorSelected;
    private int mColorWhite;
    private LayoutInflater mInflater;
    private String mAllStr;
    private String area;
    private SelectFacultyActivity selectFacultyActivity;
    /**
     * Latest non-empty result kept by initData. Both click handlers index into its content, so
     * clicks assume a result has already been stored.
     */
    GetFacultyListEntity getFacultyListEntity;

    @Override
    protected void init(final Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The cast requires the host to be a SelectFacultyActivity, which receives the chosen
        // names and ids.
        selectFacultyActivity= (SelectFacultyActivity) getActivity();
        mInflater = LayoutInflater.from(getActivity());
        mColorWhite = getResources().getColor(R.color.white);
        mColorSelected = getResources().getColor(R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(R.color.common_title_bg);
        mAllStr = getString(R.string.all);
        // Area string that loadData passes to the faculty list request.
        area = getActivity().getIntent().getStringExtra("area");
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setVerticalScrollBarEnabled(true);
        loadData();
    }

    @Override
    public View getKeyView(View view, Object item) {
        // A fresh row is inflated on every call; the passed-in view is not reused.
        view = mInflater.inflate(R.layout.biz_privatehospital_faculty_key, null);
        TextView tvKey = getViewById(view, R.id.tv_faculty_key);
        tvKey.setText(item.toString());
        // Selected key gets the title colour as text on a white background. Other keys only get
        // the gray background and keep the layout's text colour.
        if (TextUtils.equals(mKeySelected, String.valueOf(item))) {
            tvKey.setTextColor(mColorKeySelected);
            tvKey.setBackgroundColor(mColorWhite);
        } else {
            tvKey.setBackgroundColor(mColorSelected);
        }
        return view;
    }

    @Override
    public View getValuesView(View view, Object item) {
        view = mInflater.inflate(R.layout.biz_privatehospital_faculty_value, null);
        TextView tvValue = getViewById(view, R.id.tv_faculty_value);
        GetFacultyListEntity.SecondLevelFaculty secondLevelFaculty= (GetFacultyListEntity.SecondLevelFaculty) item;
        tvValue.setText(secondLevelFaculty.facultyName);
        // The tag holds the SecondLevelFaculty shown in this row.
        view.setTag(item);
        return view;
    }

    public void loadData() {
        // Without a connection only a toast is shown, and the current list stays as it is.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet,0);
        } else {
           GetFacultyListApi getFacultyListApi=new GetFacultyListApi(this,area);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getFacultyListApi);

        }
    }
    public void initData(GetFacultyListEntity result) {
        // A null or empty result is ignored and the previous entity and data are kept. This also
        // keeps parsingData from calling items.get(0) on an empty list.
        if (result != null && result.content != null && result.content.size() > 0) {
            getFacultyListEntity=result;
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            List<MapListDataItem> items = parsingData(result);
            setData(items);
        }
    }

    private List<MapListDataItem> parsingData(GetFacultyListEntity result) {
        List<MapListDataItem> items = new ArrayList<>();
        List<GetFacultyListEntity.FirstLevelFaculty> keyList = result.content;
        // One item per first-level faculty, in order, so item positions match the content indices
        // used by the click handlers. For example, content [A with [a1, a2], B with []] gives two
        // keys, with A selected.
        for (GetFacultyListEntity.FirstLevelFaculty  facultyInfo: keyList) {
            MapListDataItem item = new MapListDataItem();
            item.t = facultyInfo.facultyName;
            item.list = facultyInfo.secondLevelFacultyList;
            items.add(item);
        }
        // Every new load resets the selection to the first key.
        mKeySelected = String.valueOf(items.get(0).t);
        return items;
    }
    @Override
    protected <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onKeysClick(int position, Object item) {
       // position is the key index into the stored entity's content.
       String firstFaculty= getFacultyListEntity.content.get(position).facultyName;
       String firstFacultyId=getFacultyListEntity.content.get(position).facultyId;
        selectFacultyActivity.setFirstFacultyData(firstFaculty,firstFacultyId);
        mKeySelected=item.toString();
        // Requests a refresh so getKeyView redraws the highlight for the new key.
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public void onValuesClick(int position, int position2, Object item) {
        // position selects the first-level faculty and position2 the entry within its second-level
        // list.
        String  secondFaculty=getFacultyListEntity.content.get(position).secondLevelFacultyList.get(position2).facultyName;
        String  secondFacultyId=getFacultyListEntity.content.get(position).secondLevelFacultyList.get(position2).facultyId;
        selectFacultyActivity.setSecondFacultyData(secondFaculty,secondFacultyId);
    }

}
