/*
 * Builds a two-column department menu in which the keys on the left are first-level faculties and
 * the values on the right are their second-level faculties, each with a count. init reads colors
 * and the "all" label, then loadData queues GetDiseaseFacultyListApi with this fragment; initData
 * takes the resulting entity, parsingData turns it into MapListDataItem rows with an extra "all"
 * entry in front of each child list, and setData hands them to the base list. mKeySelected links
 * key clicks to key rendering, and tapping a value passes its SecondLevelFaculty to the callback
 * set through setCallBack.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.api.GetDiseaseFacultyListApi;
import com.selvotec.onlineprescribe.entity.DiseaseFacultyEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class MenuDiseaseDepartmentFragment extends AbsPttBaseMapListFragment implements View.OnClickListener {
    /**
     * Created in init; both view builders use it, so they need init to have run.
     */
    private LayoutInflater mInflater;
    // 按照疾病筛选的响应回调接口
    private IDiseaseDepartmentCallBack mCallBack;
    private String mAllStr;
    /**
     * String form of the highlighted key; empty until parsingData selects the first key, and
     * replaced by onKeysClick.
     */
    private String mKeySelected = "";
    private int mColorKeySelected;
    private int mColorWhite;
    /**
     * mColorSelected is the gray background of keys that are not selected, while the selected key
     * gets mColorKeySelected text on mColorWhite.
     */
    private int mColorSelected;

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());

        mColorWhite = getResources().getColor(R.color.white);
        mColorSelected = getResources().getColor(R.color.common_bg_gray);
        mColorKeySelected = getResources().getColor(R.color.common_title_bg);
        mAllStr = getString(R.string.all);

        setKeyListSpacing(0);
        setValueListSpacing(0);

        setVerticalScrollBarEnabled(true);
        // loadData
        loadData();
    }

    /**
     * 左边key view
     *
     * @param convertView
     * @param key
     * @return
     */
    @Override
    public View getKeyView(View convertView, Object key) {
        // A new row is inflated on each call and convertView is not reused; since unselected keys
        // only get a background, a reused row could keep the selected text color.
        convertView = mInflater.inflate(R.layout.onlineprescribe_menu_faculty_key, null);
        TextView viewKey = getViewById(convertView, R.id.tv_menu_faculty_key);

        // 一级科室名称
        viewKey.setText(key.toString());

        // Compares string forms, matching how mKeySelected is stored; TextUtils.equals also
        // accepts null.
        if (TextUtils.equals(mKeySelected, String.valueOf(key))) {
            viewKey.setTextColor(mColorKeySelected);
            viewKey.setBackgroundColor(mColorWhite);
        } else {
            viewKey.setBackgroundColor(mColorSelected);
        }
        return convertView;
    }

    /**
     * 右边 value view
     *
     * @param convertView
     * @param values
     * @return
     */
    @Override
    public View getValuesView(View convertView, Object values) {
        convertView = mInflater.inflate(R.layout.onlineprescribe_menu_faculty_value, null);
        TextView tvValue = getViewById(convertView, R.id.tv_menu_faculty_value);
        TextView tvOpenTelConsultationNumber = getViewById(convertView, R.id.tv_open_tel_consultation_number);

        // Each value is a SecondLevelFaculty, both for the entity's own children and for the "all"
        // entry parsingData adds.
        DiseaseFacultyEntity.SecondLevelFaculty secondLevelFaculty = (DiseaseFacultyEntity.SecondLevelFaculty) values;
        // 二级科室名称
        tvValue.setText(secondLevelFaculty.facultyName);

        // 开通能开电话派的各二级科室电话派的数目
        tvOpenTelConsultationNumber.setText(getString(R.string.format_bracket, secondLevelFaculty.cnt));

        // 点击事件
        convertView.setTag(secondLevelFaculty);
        // The tag lets onClick recover the faculty, and the fragment itself handles the tap.
        convertView.setOnClickListener(this);
        return convertView;
    }

    /**
     * 左边key点击事件
     *
     * @param parentPosition   当前点击位置
     * @param data             数据
     */
    @Override
    public void onKeysClick(int parentPosition, Object data) {
        // Stored before the refresh flag is set so the redraw highlights the new key.
        mKeySelected = String.valueOf(data);
        // 刷新value数据
        setOnKeyClickIsRefresh(true);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // When offline there is only a toast; the status and any data already shown stay as they
        // were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // 获得二级科室及各科室最新开通的电话派的数目列表
            GetDiseaseFacultyListApi diseaseFacultyApi = new GetDiseaseFacultyListApi(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(diseaseFacultyApi);
        }
    }

    public void initData(DiseaseFacultyEntity info) {
        // Null or empty content is ignored, which also keeps parsingData from reading the first
        // item of an empty list.
        if (info != null && info.content != null && info.content.size() > 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(parsingData(info));
        }
    }

    private List<MapListDataItem> parsingData(DiseaseFacultyEntity entity) {
        List<MapListDataItem> dataList = new ArrayList<MapListDataItem>();
        // 一级科室
        List<DiseaseFacultyEntity.FirstLevelFaculty> keyList = entity.content;
        // The child list is the entity's own list, not a copy, so the "all" entry is inserted into
        // the entity; e.g. children [A, B] become [all, A, B], and parsing the same entity twice
        // would add a second entry. The "all" entry carries the parent's name, id and count.
        for (DiseaseFacultyEntity.FirstLevelFaculty firstLevelFaculty : keyList) {
            // 相关位置赋值
            MapListDataItem mapListDataItem = new MapListDataItem();
            // 一级科室名称
            mapListDataItem.t = firstLevelFaculty.facultyName;
            // 二级科室信息
            mapListDataItem.list = firstLevelFaculty.secondLevelFacultyList;

            // 二级科室"全部"项
            DiseaseFacultyEntity.SecondLevelFaculty secondLevelAllFaculty = new DiseaseFacultyEntity.SecondLevelFaculty();
            // 对应一级科室数据
            secondLevelAllFaculty.parentFacultyName = firstLevelFaculty.facultyName;
            // "全部"对应文字[不能用"全部",作为二级科室中的一个科室来使用]
            secondLevelAllFaculty.facultyName = mAllStr;
            // 对应一级科室数据
            secondLevelAllFaculty.facultyId = firstLevelFaculty.facultyId;
            // 对应一级科室数据
            secondLevelAllFaculty.cnt = firstLevelFaculty.cnt;
            // 在二级科室列表中加入"全部"项(均以0为索引添加)
            mapListDataItem.list.add(0, secondLevelAllFaculty);
            // add data
            dataList.add(mapListDataItem);
        }
        // 初始刷新默认第一个
        mKeySelected = String.valueOf(dataList.get(0).t);
        // By now the first key is selected, so the first render highlights it.
        return dataList;
    }

    /**
     * @param parentView 拿去父布局View
     * @param id         布局id
     * @param <T>        子View
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <T extends View> T getViewById(View parentView, int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) parentView.findViewById(id);
    }

    /**
     * 按照疾病点击事件回调
     *
     * @param callBack
     */
    public void setCallBack(IDiseaseDepartmentCallBack callBack) {
        // Only one callback is kept, and a later call replaces the earlier one.
        mCallBack = callBack;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/MenuDiseaseDepartmentFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        // Only views whose id is ll_menu_faculty_value reach the callback, so the root of the
        // value layout must carry that id.
        switch (view.getId()) {
            // 点击二级科室value事件
            case R.id.ll_menu_faculty_value:
                if (mCallBack != null) {
                    // The tag was set in getValuesView.
                    mCallBack.refresh((DiseaseFacultyEntity.SecondLevelFaculty) view.getTag());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 按照疾病点击事件回调
     *
     */
    public interface IDiseaseDepartmentCallBack {

        /**
         * 点击二级科室
         *
         * @param secondLevelFaculty
         */
        public void refresh(DiseaseFacultyEntity.SecondLevelFaculty secondLevelFaculty);
    }

}
