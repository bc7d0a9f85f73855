/*
 * List fragment that asks the server for the doctors of a province and shows each one with
 * ConsultationDoctorListAdapterItem. init reads the province from the host activity's intent under
 * the same "province" key that ConsultationDoctorListActivity.startActivity sets, then queues
 * GetBusinessDetailDoctorListApi with it. onSuccess stores the returned list and hands it to the
 * adapter, and tapping a row opens the detail screen for that doctor.
 */
package com.selvotec.ptt.finddoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDoctorListFragment extends AbsBaseListFragment {

    /**
     * Set to an empty list in init and replaced by the server list in onSuccess, so item positions
     * index into the same list the adapter shows.
     */
    private List<ConsultationDoctorListEntity.DoctorInfo> doctorInfo;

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
        return new ConsultationDoctorListAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String province = getActivity().getIntent().getStringExtra("province");
        doctorInfo = new ArrayList<>();
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetBusinessDetailDoctorListApi(this, province));
        setBackgroundResource(R.color.common_bg_gray);
        setDivider(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        DoctorListEntity.DoctorInfo doctorListInfo = new DoctorListEntity.DoctorInfo();
        doctorListInfo.name = doctorInfo.get(position).name;
        doctorListInfo.doctorId = doctorInfo.get(position).doctorId;
        doctorListInfo.spaceId = doctorInfo.get(position).spaceId;
        String locationId = "";
        if (!(doctorInfo.get(position).businessInfo == null || doctorInfo.get(position).businessInfo.isEmpty() || TextUtils.isEmpty(doctorInfo.get(position).businessInfo.get(0).locationId))){
            locationId = doctorInfo.get(position).businessInfo.get(0).locationId;
        }
        // The detail screen is opened with the tapped doctor's spaceId.
        DoctorDetailActivity.startActivity(getActivity(), doctorInfo.get(position).spaceId);
    }

    /**
     * Request tied to the fragment: the province is sent as the "area" parameter, the reply is
     * parsed into ConsultationDoctorListEntity, and each callback gets the fragment as its first
     * argument.
     */
    class GetBusinessDetailDoctorListApi extends AbsAPIRequestNew<ConsultationDoctorListFragment, ConsultationDoctorListEntity> {

        public GetBusinessDetailDoctorListApi(ConsultationDoctorListFragment reference, String area) {
            super(reference);
            putParams("area", area);
        }

        @Override
        public Class<ConsultationDoctorListEntity> getClazz() {
            return ConsultationDoctorListEntity.class;
        }

        @Override
        public String getApi() {
            return "consultationext_getBusinessDetailDoctorListByArea";
        }

        @Override
        public void onSuccess(ConsultationDoctorListFragment consultationDoctorListFragment, ConsultationDoctorListEntity entity) {
            // entity.content becomes both the list used for click lookups and the adapter data,
            // which keeps the two in step.
            consultationDoctorListFragment.doctorInfo = entity.content;
            consultationDoctorListFragment.setData(entity.content);
        }

        @Override
        public void onError(ConsultationDoctorListFragment consultationDoctorListFragment, int errorCode, String msg) {

        }
    }
}
