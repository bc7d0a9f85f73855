/*
 * Shows a two-column menu on top of the map-list base fragment. The keys are faculty categories
 * and the values are the diseases listed under each faculty. setDataList stores the faculty list
 * and turns each faculty into a MapListDataItem whose children are its diseaseInfo. Key and value
 * clicks record the selection in mKeySelected or selectedDiseaseId, set the base's refresh flag,
 * and forward the entities to the registered OnItemClickListener. getKeyView and getValuesView
 * read those same fields to highlight the selection.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.ptt.knowledge.entity.ViewInterviewDiseaseEntity;
import com.selvotec.ptt.knowledge.entity.ViewInterviewFacultyEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class DiseaseMenuFragment extends AbsPttBaseMapListSameWidthFragment {
    private LayoutInflater mInflater;
    //颜色
    private int mColorKeySelected;
    /**
     * Unselected keys use mColorSelected as their background. The selected key gets mColorWhite as
     * background and mColorKeySelected as text color, and that text color also marks the selected
     * disease.
     */
    private int mColorWhite;
    private int mColorSelected;
    /**
     * 保存选中的key
     */
    private String mKeySelected;

    /**
     * Faculties in display order. onValuesClick indexes this list by groupPosition, which lines up
     * because parsingData keeps the same order.
     */
    ArrayList<ViewInterviewFacultyEntity> dataList;
    private OnItemClickListener onItemClickListener;

    BaseActivity activity;

    @Override
    protected void init(Bundle savedInstanceState) {
        // FRAGMENT_STATUS_SUCCESS is passed to setFragmentStatus unchanged.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());
        mColorWhite = getResources().getColor(R.color.white);
        mColorSelected = getResources().getColor(R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(R.color.common_title_bg);
        activity = (BaseActivity) getActivity();
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public View getKeyView(View view, Object entry) {
        // A fresh view is inflated on every call and the passed view is ignored, so colors set for
        // one key never carry over to another.
        View convertView = mInflater.inflate(R.layout.biz_knowledge_faculty_key, null);
        TextView textView = getViewById(convertView, R.id.tv_faculty_key);
        ViewInterviewFacultyEntity entry1 = (ViewInterviewFacultyEntity) entry;
        textView.setText(entry1.facultyCategory);
        if (TextUtils.equals(mKeySelected, entry1.facultyCategory)) {
            textView.setTextColor(mColorKeySelected);
            textView.setBackgroundColor(mColorWhite);
        } else {
            textView.setBackgroundColor(mColorSelected);
        }
        return convertView;
    }

    /**
     * Needs at least one faculty, because parsingData reads the first item to preset the selected
     * key; list.get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public void setDataList(ArrayList<ViewInterviewFacultyEntity> dataList) {
        this.dataList = dataList;
        setData(parsingData(dataList));
    }

    private String selectedDiseaseId;

    @Override
    public View getValuesView(View view, Object entry) {
        View convertView = mInflater.inflate(R.layout.biz_knowledge_faculty_value, null);
        TextView textView = getViewById(convertView, R.id.tv_faculty_value);
        ViewInterviewDiseaseEntity value = (ViewInterviewDiseaseEntity) entry;
        textView.setText(value.diseaseName);
        // Only the disease whose id matches the last clicked one is recolored. Before any click
        // selectedDiseaseId is null, so only an entry with a null id would match.
        if (TextUtils.equals(selectedDiseaseId, value.diseaseId)) {
            textView.setTextColor(mColorKeySelected);
        }
        return convertView;
    }

    /**
     * Wraps each faculty as a MapListDataItem, with the faculty as the key and its diseaseInfo
     * list as the values, keeping the input order.
     */
    private List<MapListDataItem> parsingData(ArrayList<ViewInterviewFacultyEntity> all) {
        List<MapListDataItem> list = new ArrayList<MapListDataItem>();
        for (ViewInterviewFacultyEntity bean : all) {
            MapListDataItem item = new MapListDataItem();
            item.t = bean;
            item.list = bean.diseaseInfo;
            list.add(item);
        }
        //默认key选中第一个
        mKeySelected = String.valueOf(list.get(0).t);
        return list;
    }

    @Override
    protected <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onKeysClick(int groupPosition, Object data) {
        ViewInterviewFacultyEntity key = (ViewInterviewFacultyEntity) data;
        mKeySelected = key.facultyCategory;
        setOnKeyClickIsRefresh(true);
        if (onItemClickListener != null) {
            onItemClickListener.onKeyClick(key);
        }
    }

    @Override
    public void onValuesClick(int groupPosition, int childPosition, Object data) {
        ViewInterviewDiseaseEntity diseaseEntity = (ViewInterviewDiseaseEntity) data;
        selectedDiseaseId = diseaseEntity.diseaseId;
        setOnValueClickIsRefresh(true);
        if (onItemClickListener != null) {
            ViewInterviewFacultyEntity facultyEntity = dataList.get(groupPosition);
            onItemClickListener.onValueClick(facultyEntity, diseaseEntity);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives menu selections; a value click also delivers the faculty the disease belongs to.
     */
    public static interface OnItemClickListener {
        public void onKeyClick(ViewInterviewFacultyEntity facultyEntity);

        public void onValueClick(ViewInterviewFacultyEntity facultyEntity, ViewInterviewDiseaseEntity diseaseEntity);
    }
}
