/*
 * Shows a header of search entry points above a pull list of recommended doctors. On init or
 * refresh, initData checks the network. If it is connected, initData resets content and sends one
 * FindDoctorListAPIRequest, and that request's onSuccess fills content and the adapter. Item
 * clicks index into content to open a doctor's home page. Header clicks open hospital, disease,
 * map, consult, booking or yizhen screens, each reported to MobileDispatcher first. Global helper
 * flags decide whether the "new" icons over booking and yizhen stay visible.
 */
package com.selvotec.android.a_patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.activity.home.finddoctor.FindDoctorEntity;
import com.selvotec.android.activity.home.finddoctor.FindDoctorListAdapterItem;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBasePullListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.yizhen.ChannelChoiceActivity;
import com.selvotec.biz.yizhen.IntroduceActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 找医生列表页
 */

public class FindDoctorListFragment extends AbsBasePullListFragment implements View.OnClickListener {


    private RelativeLayout tv_search_by_hospital;
    private RelativeLayout tv_search_by_disease;
    private RelativeLayout tv_search_by_map;
    private RelativeLayout activity_find_consult;
    private ImageView find_doctor_order_new_icon;
    private ImageView find_doctor_yizhen_new_icon;
    /**
     * Public so FindDoctorListAPIRequest can append to it. Row n of the list maps to entry n-1
     * because the header takes position 0.
     */
    public List<FindDoctorEntity.FindDoctorEntityInfo> content;
    private RelativeLayout find_doctor_order_layout;
    private RelativeLayout find_doctor_yizhen_layout;
    /**
     * Nothing in this class changes it, so every response takes the request's page-1 branch, which
     * replaces the adapter data.
     */
    private int mPageIndex = 1;

    @Override
    protected int getHeaderLayout() {
        return R.layout.a_activity_find_doctor_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new FindDoctorListAdapterItem();
    }

    @Override
    protected void onInitHeader(View headerView) {
        tv_search_by_hospital = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_hospital);
        tv_search_by_disease = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_disease);
        tv_search_by_map = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_map);
        activity_find_consult = (RelativeLayout) headerView.findViewById(R.id.activity_find_consult);
        find_doctor_order_layout = (RelativeLayout) headerView.findViewById(R.id.find_doctor_layout_order);
        find_doctor_order_new_icon = (ImageView) headerView.findViewById(R.id.find_doctor_order_new);
        find_doctor_yizhen_new_icon = (ImageView) headerView.findViewById(R.id.find_doctor_yizhe_new);
        find_doctor_yizhen_layout = (RelativeLayout) headerView.findViewById(R.id.find_doctor_yizhen_layout);
        // The flag is set when the booking entry is clicked, so once the user has visited booking,
        // the badge stays hidden whenever the header is built again.
        if (HelperFactory.getInstance().getGlobalHelper().getFindDoctorOrder()) {
            find_doctor_order_new_icon.setVisibility(View.GONE);
        }
        find_doctor_order_layout.setOnClickListener(this);
        tv_search_by_hospital.setOnClickListener(this);
        tv_search_by_disease.setOnClickListener(this);
        tv_search_by_map.setOnClickListener(this);
        activity_find_consult.setOnClickListener(this);
        find_doctor_yizhen_layout.setOnClickListener(this);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        // This re-checks the flag on each resume, so the badge disappears once goToYiZhen has set
        // it, even if another screen showed the intro.
        if (HelperFactory.getInstance().getGlobalHelper().getYiZhen())
            find_doctor_yizhen_new_icon.setVisibility(View.GONE);
    }

    /**
     * Pull-to-refresh and next-page gestures load nothing here. Reloading goes through onRefresh,
     * which calls initData.
     */
    @Override
    protected void onFresh() {

    }

    @Override
    protected void onNextPage() {

    }

    @Override
    protected int getMode() {
        return 4;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // When offline, only a toast and the error status appear. content keeps its old rows and
        // no request is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // content is emptied before the request, so the response's addAll starts from an empty
            // list and old rows do not duplicate.
            content = new ArrayList<>();
            getDoctorList();
        }
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void getDoctorList() {
        // This is the id saved by the previous page-1 response. Before any response has been
        // saved, whatever the global helper holds is sent.
        String lastDoctorCount = HelperFactory.getInstance().getGlobalHelper().getLastDoctorId();
        // Always asks for page "1" with 16 rows. Only the stored last doctor id changes between
        // calls.
        FindDoctorListAPIRequest findDoctorListAPIRequest = new FindDoctorListAPIRequest(this, "1", "16", lastDoctorCount);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(findDoctorListAPIRequest);
    }


    @Override
    protected int getErrorLayout() {
        return R.layout.a_error;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh goes back through initData, so it is subject to the same network check and
        // content reset as the first load.
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // report the click to the monitoring agent
        List<Object> args = new ArrayList<>();
        args.add(parent);
        args.add(view);
        args.add(Integer.valueOf(position));
        args.add(Long.valueOf(id));
        // The click is reported before it is handled, so header taps and out-of-range taps are
        // reported too.
        MobileDispatcher.monitorListener(args, "com/selvotec/android/a_patient/home/FindDoctorListFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is the header, so position 3 opens content.get(2). The check skips the header
        // and any position past the loaded rows.
        if (position > 0 && position - 1 < content.size()) {
            String doctorId = content.get(position - 1).doctorId;
            String doctorName = content.get(position - 1).doctorName;
            Intent intent = new Intent(getActivity(), DoctorHomeActivity.class);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            startActivity(intent);
        }

    }


    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/selvotec/android/a_patient/home/FindDoctorListFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_search_by_hospital:

                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_HOSPITAL");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByHospital");
                Intent intentHospital = new Intent(getActivity(), SearchByHospitalActivity.class);
                startActivity(intentHospital);
                break;

            case R.id.tv_search_by_disease:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_DISEASE");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByDisease");
                Intent intentDisease = new Intent(getActivity(), SearchByDiseaseSortActivity.class);
                startActivity(intentDisease);
                break;

            case R.id.tv_search_by_map:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_LOCATION");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByLocation");
                Intent intentMap = new Intent(getActivity(), HospitalMapActivity.class);
                startActivity(intentMap);
                break;
            case R.id.activity_find_consult:
                UtilLog.d("onClick: activity_find_consult");
                // Signed-out users are sent to mobile login instead of the consult flow.
                if (User.newInstance().isLogined()) {
                    MobclickAgent.onEvent(getContext(), "FindDoctorFreeResult");
                    // A global flag chooses between the newer consult submit screen and the older
                    // PatientActivity entry.
                    if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                        NewNetConsultSubmitActivity.start(getActivity());
                    } else {
                        PatientActivity.startActivity(getActivity(), "", "");
                    }
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivity(getActivity());
                }

                break;
            case R.id.find_doctor_layout_order:
                MobclickAgent.onEvent(getActivity(), "ServiceToBooking");
                BookingHomeActivity.startActivity(getActivity());
                // The flag is saved before the badge is hidden, so onInitHeader keeps the badge
                // hidden on later visits.
                HelperFactory.getInstance().getGlobalHelper().setFindDoctorOrder(true);
                find_doctor_order_new_icon.setVisibility(View.GONE);
                break;
            case R.id.find_doctor_yizhen_layout:
                goToYiZhen();
                break;
            default:
        }
    }

    private void goToYiZhen() {
        UtilLog.i("goToYiZhen==goToYiZhen==");
        MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelSearchEntrance");
        // On the first tap, the flag is set, the badge is hidden and the intro screen opens. Every
        // later tap goes straight to channel choice.
        if (!HelperFactory.getInstance().getGlobalHelper().getYiZhen()) {
            HelperFactory.getInstance().getGlobalHelper().setYiZhen(true);
            find_doctor_yizhen_new_icon.setVisibility(View.GONE);
            IntroduceActivity.startActivity(getActivity());
        } else {
            ChannelChoiceActivity.startActivity(getActivity());
        }
    }
}
