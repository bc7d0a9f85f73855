/*
 * Two-column menu with faculty categories as keys and each faculty's diseases as values, built on
 * a map-list base fragment. setDataList turns the faculty list into MapListDataItem rows and
 * selects the first faculty by default. Key and value clicks record the selection by faculty
 * category or disease id and pass the chosen entities to an optional OnItemClickListener.
 * getKeyView and getValuesView recolor items by comparing them with the recorded selection.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.ptt.knowledge.entity.ViewInterviewDiseaseEntity;
import com.selvotec.knowledge.entity.ViewInterviewFacultyEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListSameWidthFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseMenuFragment extends AbsPttBaseMapListSameWidthFragment {

    private LayoutInflater mInflater;
    /**
     * The three colors are read once in init. getKeyView and getValuesView use them and must not
     * run before init.
     */
    private int mColorWhite;
    private int mColorSelected;
    private int mColorKeySelected;

    /**
     * The selected faculty is matched by facultyCategory text, so two faculties with the same
     * category text would both show as selected.
     */
    private String mKeySelected;
    /**
     * Null until a value is clicked, so no disease shows as selected before then.
     */
    private String selectedDiseaseId;
    private OnItemClickListener onItemClickListener;
    BaseActivity activity;
    /**
     * The same list given to setDataList. onValuesClick indexes it by keyPosition, so it must stay
     * in the order the rows were built in.
     */
    ArrayList<ViewInterviewFacultyEntity> dataList;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status is set to success at once because the data arrives later through setDataList,
        // not through a request made here.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());
        mColorWhite = getResources().getColor(R.color.white);
        mColorSelected = getResources().getColor(com.selvotec.android.R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(com.selvotec.android.R.color.common_title_bg);
        activity = (BaseActivity) getActivity();
        setKeyListSpacing(0);
        setValueListSpacing(0);
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public View getKeyView(View convertView, Object item) {
        // A fresh view is inflated on every call and convertView is not used, so each view starts
        // from the layout defaults.
        View view = mInflater.inflate(com.selvotec.android.R.layout.biz_knowledge_faculty_key, null);
        TextView tv_key = getViewById(view, com.selvotec.android.R.id.tv_faculty_key);
        ViewInterviewFacultyEntity entity = (ViewInterviewFacultyEntity) item;
        tv_key.setText(entity.facultyCategory);
        // TextUtils.equals treats two nulls as equal, so a null category counts as selected while
        // mKeySelected is still null.
        if (TextUtils.equals(mKeySelected, entity.facultyCategory)) {
            tv_key.setTextColor(mColorKeySelected);
            tv_key.setBackgroundColor(mColorWhite);
        } else {
            // Unselected keys keep the layout's text color and get the gray background. The
            // selected key gets the title color on white.
            tv_key.setBackgroundColor(mColorSelected);
        }
        return view;
    }

    public void setDataList(ArrayList<ViewInterviewFacultyEntity> mDataList) {
        // dataList is stored before parsing, so onValuesClick can map a key position back to its
        // faculty entity.
        dataList = mDataList;
        List<MapListDataItem> dataListShow = parsingData(mDataList);
        setData(dataListShow);
    }

    @Override
    public View getValuesView(View convertView, Object item) {
        View view = mInflater.inflate(com.selvotec.android.R.layout.biz_knowledge_faculty_value, null);
        TextView tv_value = getViewById(view, com.selvotec.android.R.id.tv_faculty_value);
        ViewInterviewDiseaseEntity entity = (ViewInterviewDiseaseEntity) item;
        tv_value.setText(entity.diseaseName);
        // Only the matching disease is recolored. Because every view is freshly inflated, the
        // others need no reset.
        if (TextUtils.equals(selectedDiseaseId, entity.diseaseId)) {
            tv_value.setTextColor(mColorKeySelected);
        }
        return view;
    }

    private List<MapListDataItem> parsingData(
            ArrayList<ViewInterviewFacultyEntity> dataList) {
        List<MapListDataItem> list = new ArrayList<MapListDataItem>();
        // dataList must be non-null. An empty list gives no rows and leaves mKeySelected as it
        // was.
        for (ViewInterviewFacultyEntity entity : dataList) {
            MapListDataItem mapListDataItem = new MapListDataItem();
            mapListDataItem.t = entity;
            mapListDataItem.list = entity.diseaseInfo;
            list.add(mapListDataItem);
        }
        // 默认选中第一个科室
        if (!list.isEmpty()) {
            // For example, with faculties A and B, A becomes the selected key until the user taps
            // another key.
            mKeySelected = ((ViewInterviewFacultyEntity) list.get(0).t).facultyCategory;
        }
        return list;
    }

    @Override
    protected <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onKeysClick(int position, Object item) {
        ViewInterviewFacultyEntity entity = (ViewInterviewFacultyEntity) item;
        // The selection is recorded before the base-class refresh flag is set and before the
        // listener runs, so a redraw and the listener both see the new key.
        mKeySelected = entity.facultyCategory;
        setOnKeyClickIsRefresh(true);
        if (null != onItemClickListener) {
            onItemClickListener.onKeyClick(entity);
        }
    }

    @Override
    public void onValuesClick(int keyPosition, int valuesPosition, Object item) {
        ViewInterviewDiseaseEntity entity = (ViewInterviewDiseaseEntity) item;
        // Only the disease id is kept, not the faculty, so selecting the same disease id under
        // another faculty also highlights it there.
        selectedDiseaseId = entity.diseaseId;
        setOnValueClickIsRefresh(true);
        if (null != onItemClickListener) {
            // keyPosition is assumed to index dataList. This holds only while dataList and the
            // rows passed to setData come from the same setDataList call.
            ViewInterviewFacultyEntity keyItem = dataList.get(keyPosition);
            onItemClickListener.onValueClick(keyItem, entity);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Callbacks for the host. onKeyClick gets the tapped faculty, and onValueClick gets the tapped
     * disease together with the faculty it sits under.
     */
    public interface OnItemClickListener {
        public void onKeyClick(ViewInterviewFacultyEntity entity);

        public void onValueClick(ViewInterviewFacultyEntity faClass, ViewInterviewDiseaseEntity entity);
    }
}
