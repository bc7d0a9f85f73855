/*
 * Lists a hospital's registration departments in the two-level choose-sort list, with parent
 * faculty names as keys and their sub-faculties as values. loadData builds a BaseRequest for the
 * hospital id held by the hosting GuahaoSectionActivity, and requestCallbackV2 routes the parsed
 * GuahaoSectionListEntity to getDataSuccess or getDataFail. On success the sections become
 * MapListDataItems for setData, and the views are initialised at key 0 and value 0. Tapping a
 * value logs a Umeng click and opens the doctor list for that sub-faculty, and onRefresh reruns
 * the whole load.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuahaoSectionListEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;

/**
 * @类描述: 挂号科室 Fragment
 */
public class GuahaoSectionFragment extends AbsChooseSortFragment {

    /**
     * Compared with each sub-section name in getValuesView to choose blue or black text. It starts
     * empty.
     */
    private String selectedValue = "";
    /**
     * Hosting activity, cast in onCreate. loadData, the success callback and onValuesClick read
     * it, so it must be set before they run. The host must be a GuahaoSectionActivity, or the cast
     * throws ClassCastException.
     */
    private GuahaoSectionActivity activity;

    private RequestCallbackV2<GuahaoSectionListEntity> requestCallbackV2 = new RequestCallbackV2<GuahaoSectionListEntity>()
    {

        @Override
        public void onSuccess(long taskId, BaseRequest request, GuahaoSectionListEntity response)
        {
            // Status FRAGMENT_STATUS_SUCCESS is set before the finishing check, then getDataSuccess may replace it
            // with FRAGMENT_STATUS_EMPTY for an empty list.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Response handling is skipped while the host is finishing, which leaves the status
            // that was just set.
            if(!activity.isFinishing())
            {
                getDataSuccess(response);
            }
        }

        @Override
        public void onFailed(long taskId, BaseRequest request, GuahaoSectionListEntity response)
        {
            // On failure the status is set to FRAGMENT_STATUS_ERROR before the default error handling runs with
            // the response's code and message.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            getDataFail(response.errorCode,response.msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (GuahaoSectionActivity) getActivity();
    }

    @Override
    protected void loadData() {
        if(!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            String hospitalId = activity.getHospitalId();
            // The builder names the class to parse the response into, the API name, the hospitalId
            // parameter and the callback, and request() sends it.
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.clazz(GuahaoSectionListEntity.class);
            builder.api("hospital_getHospitalFacultyListByHospitalId4Guahao");
            builder.put("hospitalId", hospitalId);
            builder.callback(requestCallbackV2);
            builder.request();
        }
    }

    public void getDataSuccess(GuahaoSectionListEntity entity){

        if(null == getActivity() || getActivity().isFinishing()){
            return;
        }
        // Null entity, null content and empty content all show status FRAGMENT_STATUS_EMPTY.
        if(null == entity || entity.content == null || entity.content.isEmpty()){
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }else{
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            updateUI(entity);
        }
    }

    private void updateUI(GuahaoSectionListEntity entity){
        ArrayList<MapListDataItem> mDatas = parseData(entity.content);
        setData(mDatas);
        // initKeyAndValueView gets position 0 for both key and value, after setData has supplied
        // the items.
        int keyPosition = 0;
        int valuePosition = 0;
        initKeyAndValueView(keyPosition, valuePosition);
    }

    /**
     * Section order is kept. Each MapListDataItem holds parentFacultyName as its key and
     * subFacultyList as its values.
     */
    private ArrayList<MapListDataItem> parseData(ArrayList<GuahaoSectionListEntity.Section> source){

        ArrayList<MapListDataItem> result = new ArrayList<>();
        for(GuahaoSectionListEntity.Section contentEntity : source){
            MapListDataItem item = new MapListDataItem<>(contentEntity.parentFacultyName, contentEntity.subFacultyList);
            result.add(item);
        }
        return result;
    }

    public void getDataFail(int errorCode, String msg){
        defaultErrorHandle(errorCode, msg);
    }


    @Override
    public View getKeyView(View convertView, Object obj) {

        View view = mInflater.inflate(R.layout.ptt_hospital_home_search_by_section_key , null);
        TextView key = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        key.setText(obj.toString());

        // selectedKey comes from the base class. The selected key gets a white background and
        // blue_title text, and the others get a 0xfff0f0f0 background and black text.
        if(selectedKey.equals(obj)){
            key.setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            key.setTextColor(getResources().getColor(R.color.blue_title));
        }else{
            key.setBackgroundColor(0xfff0f0f0);
            key.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }

        // Every key except the literal 其他科室 gets the star drawable, bounded to its minimum size
        // and padded by base_dimen_8. setBounds is needed because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws with bounds that are already set.
        if(!obj.equals("其他科室")){
            Drawable drawable= getActivity().getResources().getDrawable(R.drawable.hospital_home_star);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            key.setCompoundDrawables(drawable, null, null, null);
            key.setCompoundDrawablePadding(getActivity().getResources().getDimensionPixelSize(R.dimen.base_dimen_8));
        }else{
            key.setCompoundDrawables(null, null, null, null);
        }

        return view;
    }

    @Override
    public View getValuesView(View convertView, Object obj) {

        View view = mInflater.inflate(R.layout.item_guahao_section_right , null);

        TextView sectionName = (TextView) view.findViewById(R.id.ptt_textview_section_name);

        GuahaoSectionListEntity.SubSection subSection = (GuahaoSectionListEntity.SubSection)obj;
        sectionName.setText(subSection.name);

        View tvTagTop = view.findViewById(R.id.tvTagTop);
        // isTop decides whether the tvTagTop marker is VISIBLE or GONE, and GONE also frees its
        // space.
        if(subSection.isTop()) {
            tvTagTop.setVisibility(View.VISIBLE);
        } else {
            tvTagTop.setVisibility(View.GONE);
        }

        // Only the name text is coloured: blue_title when it matches selectedValue, black
        // otherwise.
        if(selectedValue.equals(subSection.name)){
            sectionName.setTextColor(getResources().getColor(R.color.blue_title));
        }else{
            sectionName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition, Object obj) {
        // The click is logged under quguahao_keshi before the doctor list opens for the host's
        // hospital id and the tapped sub-faculty's facultyId.
        UmengUtil.umengClick(activity,"quguahao_keshi");

        GuahaoSectionListEntity.SubSection subSection = (GuahaoSectionListEntity.SubSection) obj;
        GuahaoDoctorListActivity.startAcivity(activity, activity.getHospitalId(), subSection.facultyId);
    }

    @Override
    protected void onRefresh() {
        // The base refresh runs first, then loadData sends a new request through the same
        // callback.
        super.onRefresh();
        loadData();
    }
}
