/*
 * Loads the doctors for one disease, page by page, into a pull-to-refresh list. init reads the
 * disease name from the host activity's intent and sets the header title. Refresh and next-page
 * hooks adjust pageId and call initData, which posts a paged request. The callback replaces the
 * list on page 1, appends on later pages, and steps pageId back when a later page comes back
 * empty.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.internethospital.surgery.appointment.adapter.SpecialDiseaseDoctorListAdapter;
import com.selvotec.internethospital.surgery.appointment.entity.DoctorInfoListBean;
import com.selvotec.internethospital.surgery.appointment.entity.SpecialDiseaseDoctorListEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 某一疾病的医生列表
 */

public class SpecialDiseaseDoctorListFragment extends AbsBaseDragListFragment {

    /**
     * Assigned in onInitHeader and written in init, so the header must be set up before init runs.
     */
    private TextView tvTitle;
    private String diseaseName;
    /**
     * One-based page sent as "nowPage"; it only advances after a non-empty response is kept.
     */
    private int pageId = 1;
    @Override
    protected void onFresh() {
        pageId = 1;
        initData();
    }

    @Override
    protected void onNextPage() {
        pageId ++;
        initData();
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.surgery_header_titlebar;
    }

    @Override
    protected void onInitHeader(View mHeadView) {
        tvTitle =(TextView) mHeadView.findViewById(R.id.tv_titlebar);
        mHeadView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SpecialDiseaseDoctorListAdapter(getActivity());
    }

    /**
     * diseaseName is null if the intent lacks the extra, and the title then begins with "null".
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        diseaseName = getActivity().getIntent().getStringExtra("diseaseName");
        tvTitle.setText(diseaseName+"手术专家");
        setDividerHeight(0);
        initData();

    }

    /**
     * Each call sends the current pageId with a fixed page size of 20 and the disease name.
     */
    private void initData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("nowPage",""+pageId);
        params.put("pageSize","20");
        params.put("diseaseName",diseaseName);
        OkHttpClientManager.postAsynRequest("patientoperation_Getspecialdiseasedoclist", params, new StringCallback() {
            @Override
            public void onError(String message, int tokenId) {
                ToastUtil.longShow(message);
                // A failed request shows the error state, whatever page was asked for.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public void onResponse(String response) {
                SpecialDiseaseDoctorListEntity specialDiseaseDoctorListEntity = GsonUtil.fromJson(response,SpecialDiseaseDoctorListEntity.class);
                if(specialDiseaseDoctorListEntity == null || specialDiseaseDoctorListEntity.getContent() == null){
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }else {
                    List<DoctorInfoListBean> doctorInfoList = specialDiseaseDoctorListEntity.getContent().getDoctorInfoList();
                    if(doctorInfoList!=null&&doctorInfoList.size()>0){
                        // Page 1 replaces the shown rows, so a refresh drops earlier pages; later
                        // pages are appended.
                        if(pageId==1){
                            pullDone();
                            setData(doctorInfoList);
                        }else {
                            pullDone();
                            addData(doctorInfoList);
                        }
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    }else {
                        // An empty first page shows the empty state. An empty later page undoes
                        // the increment, e.g. page 3 empty sets pageId back to 2, so the next pull
                        // asks for page 3 again.
                        if(pageId == 1){
                            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                        }else {
                            pageId--;
                            pullDone();
                            ToastUtil.longShow("没有更多了");
                        }

                    }



                }
            }
        });
    }


}
