package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorForHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuahaoSectionListEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;

/**
 * 挂号首页按科室: the faculties of the chosen area, first-level faculties on the left and their
 * faculties on the right; a faculty opens the area's register doctors of that faculty
 * (DoctorForHospitalActivity.HOME_FACULTY). Nothing loads until requestData gives the area.
 */
public class DepartmentSectionForHomeFragment extends AbsChooseSortFragment {

    private String mAreaId;

    private RequestCallbackV2<GuahaoSectionListEntity> requestCallbackV2 = new RequestCallbackV2<GuahaoSectionListEntity>() {
        @Override
        public void onSuccess(long taskId, BaseRequest request, GuahaoSectionListEntity response) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (response == null || response.content == null || response.content.isEmpty()) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                ArrayList<MapListDataItem> data = new ArrayList<>();
                for (GuahaoSectionListEntity.Section section : response.content) {
                    data.add(new MapListDataItem<>(section.parentFacultyName, section.subFacultyList));
                }
                setData(data);
                initKeyAndValueView(0, 0);
            }
        }

        @Override
        public void onFailed(long taskId, BaseRequest request, GuahaoSectionListEntity response) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            defaultErrorHandle(response.errorCode, response.msg);
        }
    };

    /**
     * Loads the faculties of an area; the same area again only shows what is there.
     */
    public void requestData(String areaId) {
        if (areaId != null && areaId.equals(mAreaId)) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        mAreaId = areaId;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        loadData();
    }

    @Override
    protected void loadData() {
        if (mAreaId == null) {
            return;
        }
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.clazz(GuahaoSectionListEntity.class);
        builder.api("datastatistic_getFacultyList");
        builder.put("areaId", mAreaId);
        builder.callback(requestCallbackV2);
        builder.request();
    }

    @Override
    public View getValuesView(View convertView, Object obj) {
        View view = mInflater.inflate(R.layout.item_guahao_section_right, null);
        GuahaoSectionListEntity.SubSection subSection = (GuahaoSectionListEntity.SubSection) obj;
        ((TextView) view.findViewById(R.id.ptt_textview_section_name)).setText(subSection.name);
        view.findViewById(R.id.tvTagTop).setVisibility(subSection.isTop() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition, Object obj) {
        UmengUtil.umengClick(getActivity(), "quguahao_keshi");
        GuahaoSectionListEntity.SubSection subSection = (GuahaoSectionListEntity.SubSection) obj;
        DoctorForHospitalActivity.startActivity(getActivity(), DoctorForHospitalActivity.HOME_FACULTY, "", "",
                subSection.facultyId, "");
    }
}
