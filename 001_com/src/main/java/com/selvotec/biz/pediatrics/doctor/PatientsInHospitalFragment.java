/*
 * Shows a paged, pull-up-to-load list of doctors filtered by hospital, faculty, disease and time,
 * and hands filter popup data to the hosting PatientsInHospitalActivity. init reads the intent
 * extras, and a missing or blank hospitalId switches the screen to faculty search, which loads a
 * hospital popup instead of a faculty popup. Each filter change resets the page to 1. Faculty and
 * hospital changes request times first, while a time change fetches doctors directly. initData
 * replaces or appends rows depending on nowpage, and on the last page it switches the list mode so
 * that paging stops.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.pediatrics.doctor.adapter.DoctorAdapterItem;
import com.selvotec.biz.pediatrics.doctor.api.GetDcotorApi;
import com.selvotec.biz.pediatrics.doctor.api.GetFacultyApi;
import com.selvotec.biz.pediatrics.doctor.api.GetHospitalApi;
import com.selvotec.biz.pediatrics.doctor.api.GetTimeApi;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;
import com.selvotec.biz.pediatrics.doctor.entity.GetFacultyEntity;
import com.selvotec.biz.pediatrics.doctor.entity.GetTimeEntity;
import com.selvotec.biz.pediatrics.doctor.entity.HospitalEntity;

import java.util.List;

public class PatientsInHospitalFragment extends AbsBaseDragListFragment {
    private TextView bottomText;
    /**
     * Page to request, starting at 1. Filter changes and onRefresh reset it to 1, onNextPage
     * increments it, and initData treats 1 as "replace" rather than "append".
     */
    private int nowpage=1;
    /**
     * Snapshot of the adapter data taken after each initData, used by onItemClick to map a row
     * position to a doctor.
     */
    private List<DoctorEntity.Doctor> doctors;
    String hospitalId;
    String facultyId;
    String diseaseId;
    String time;
    private PatientsInHospitalActivity activity;
    /**
     * True when the intent carries no usable hospitalId. It selects the hospital popup and the
     * GetTimeApi variant that includes diseaseId.
     */
    private boolean isSearchByFaculty;

    /**
     * Set by both doctor request methods; nothing in this class clears it except
     * setIsDoingRequest.
     */
    private boolean isDoingRequest;

    /**
     * Value handed to the base list through getMode; initData sets MODE_NONE on the last page and
     * MODE_PULL_UP_TO_REFRESH while more pages remain.
     */
    private int mode=MODE_PULL_UP_TO_REFRESH;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.biz_vip_doctorlist_footer;
    }

    @Override
    protected void onInitFooter(View footer) {
        bottomText=(TextView)footer.findViewById(R.id.tv_more_or_nomore);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DoctorAdapterItem();
    }

    @Override
    protected void init(Bundle bundle) {
        // The cast requires the host to be a PatientsInHospitalActivity; any other host throws
        // ClassCastException.
        activity=(PatientsInHospitalActivity) getActivity();
        hospitalId=getActivity().getIntent().getStringExtra("hospitalId");
        // A whitespace-only id counts as missing, so "  " also selects faculty search.
        if(hospitalId == null || hospitalId.trim().length() == 0){
            isSearchByFaculty=true;
        }
        setDividerHeight(0);
        facultyId=getActivity().getIntent().getStringExtra("facultyId");
        diseaseId=getActivity().getIntent().getStringExtra("diseaseId");
        time="";
        doGetPopDataRequest();
        // 获取Doctor列表的数据
        doRequest();
    }

    private void doGetPopDataRequest(){
        if (isSearchByFaculty) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalApi(this, facultyId, diseaseId));
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetFacultyApi(this, hospitalId));
        }
    }

    /**
     * The page is reset before the time request, and doGetTimeRequest clears time, so the old time
     * filter is dropped.
     */
    public void doRequestByUpFaculty(String facultyId){
        nowpage=1;
        this.facultyId=facultyId;
        doGetTimeRequest(true);
    }

    /**
     * A time change skips the time request and fetches page 1 of doctors right away.
     */
    public void doRequestByUpTime(String time){
        nowpage=1;
        this.time=time;
        doRequest();
    }

    public void doRequestByHospital(String hospitalId){
        nowpage=1;
        this.hospitalId=hospitalId;
        doGetTimeRequest(true);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    /**
     * The request flag is passed to GetTimeApi unchanged. Both branches show the loading state and
     * clear time first.
     */
    public void doGetTimeRequest(boolean request){
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        time="";
        if(isSearchByFaculty) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTimeApi(this, hospitalId, facultyId, diseaseId, request, true));
        }else{
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTimeApi(this, hospitalId, facultyId,request));
        }
    }
    public void doRequest(){
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        isDoingRequest=true;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDcotorApi(this, hospitalId, facultyId, time,diseaseId,nowpage));
    }


    /**
     * Same request as doRequest but without the loading status, so the current rows stay visible
     * while the next page loads.
     */
    public void doRequestWithoutLoadingPage(){
        isDoingRequest=true;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDcotorApi(this, hospitalId, facultyId, time,diseaseId,nowpage));
    }

    public boolean getIsDoingRequest(){
        return isDoingRequest;
    }

    public void setIsDoingRequest(boolean is){
        isDoingRequest=is;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
        // With no header, position doctors.size() is the footer row just below the last doctor, so
        // tapping it opens nothing.
        if(doctors!=null && i!=doctors.size()){
            AppointDoctorActivity.startActivity(getActivity(),doctors.get(i).spaceId,"");
        }
    }

    @Override
    protected void onRefresh() {
        // A pull refresh reloads the popup data as well as page 1 of doctors.
        super.onRefresh();
        nowpage=1;
        doGetPopDataRequest();
        doRequest();
    }

    public void initTimeData(GetTimeEntity entity){
        // The check skips popup setup when the response arrives after the activity has gone or is
        // finishing.
        if(activity!=null&&!activity.isFinishing()){
            activity.initTimePop(entity);
        }
    }


    public void initFacultyData(GetFacultyEntity entity){
        if(activity!=null&&!activity.isFinishing())
            activity.initFacultyPop(entity);
    }

    public void initHospitalData(HospitalEntity entity){
        if(activity!=null&&!activity.isFinishing())
            activity.initHospitalPop(entity);
    }


    public void initData(DoctorEntity doctorEntity){
        // Page 1 replaces the rows and later pages append, so nowpage must already match the page
        // this response belongs to.
        if(1==nowpage){
            setData(doctorEntity.content.doctors);
        }else{
            addData(doctorEntity.content.doctors);
        }
        doctors=getData();
        // Compares the server's current page with its page count. For example, page 3 of 3 sets
        // MODE_NONE with the "no more" text, while page 2 of 3 keeps pull-up enabled.
        if(doctorEntity.content.pages.nowpage==doctorEntity.content.pages.pages){
            mode= MODE_NONE;
            setBottomText(false);

            refreshMode();
        }else{
            mode= MODE_PULL_UP_TO_REFRESH;
            setBottomText(true);
            refreshMode();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        pullDone();
    }


    /**
     * bottomText is assigned in onInitFooter, so this relies on the footer having been built.
     */
    public void setBottomText(boolean hasNextPage){
        if(hasNextPage)
            bottomText.setText(R.string.vip_pull_to_refrash_more_doctor);
        else
            bottomText.setText(R.string.vip_no_more_doctors);
    }

    @Override
    protected int getMode() {
        return mode;
    }

    @Override
    protected void onFresh() {
        doRequest();
    }

    @Override
    protected void onNextPage() {
        nowpage++;
        doRequestWithoutLoadingPage();
    }
}
