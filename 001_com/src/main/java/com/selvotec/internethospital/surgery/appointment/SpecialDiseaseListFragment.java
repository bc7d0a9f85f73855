/*
 * Shows the list of diseases in pages and opens the doctor list for a tapped disease. Refresh and
 * next-page hooks set pageId and call initData, which posts a paged request with no filter. Each
 * response is mirrored into specialDiseaseList and also given to the adapter, so that the list
 * matches the rows on screen. onItemClick turns a list position into an index in that list and
 * starts SpecialDiseaseDoctorListActivity with the disease name.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.internethospital.surgery.appointment.adapter.SpecialDiseaseListAdapter;
import com.selvotec.internethospital.surgery.appointment.entity.SpecialDiseaseListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专科手术一级列表
 */

public class SpecialDiseaseListFragment extends AbsBaseDragListFragment{

    /**
     * Holds every loaded page in display order; onItemClick reads from it, and it stays null until
     * the first non-empty response.
     */
    List<SpecialDiseaseListEntity.ContentBean.SpecialDiseaseListBean>specialDiseaseList;
    /**
     * One-based page number sent as "nowPage"; it is stepped back when a later page is empty.
     */
    private int pageId = 1;
    @Override
    protected int getMode() {
        return 2;
    }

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
        TextView title = (TextView) mHeadView.findViewById(R.id.tv_titlebar);
        title.setText("专病手术直通车");
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SpecialDiseaseListAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
    }

    private void initData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("nowPage",""+pageId);
        // The page size is fixed at 20 per request.
        params.put("pageSize","20");
        OkHttpClientManager.postAsynRequest("patientoperation_getSpecialDiseaseDoctors", params, new StringCallback() {
            @Override
            public void onError(String message, int tokenId) {
                ToastUtil.longShow(message);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public void onResponse(String response) {
                SpecialDiseaseListEntity specialDiseaseListEntity = GsonUtil.fromJson(response,SpecialDiseaseListEntity.class);
                // A null parsed entity or content is shown as the error state.
                if(specialDiseaseListEntity == null || specialDiseaseListEntity.getContent() == null) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
                if(specialDiseaseListEntity.getContent().getSpecialDiseaseList()!=null&&specialDiseaseListEntity.getContent().getSpecialDiseaseList().size()>0){
                    List<SpecialDiseaseListEntity.ContentBean.SpecialDiseaseListBean> pageList = specialDiseaseListEntity.getContent().getSpecialDiseaseList();
                    // keep every loaded page so clicked positions map to the shown items
                    if(pageId==1 || specialDiseaseList == null){
                        // A fresh copy on page 1 keeps the mirror in step with setData, which
                        // shows only this page.
                        specialDiseaseList = new ArrayList<>(pageList);
                    }else {
                        specialDiseaseList.addAll(pageList);
                    }
                    if(pageId==1){
                        pullDone();
                        // The adapter gets just this page; the mirror above already holds the
                        // running total.
                        setData(pageList);
                    }else {
                        pullDone();
                        addData(pageList);
                    }

                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }else {
                    if(pageId == 1) {
                        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                    }else {
                        // Undoing the increment makes the next pull request the same page again,
                        // e.g. an empty page 4 returns pageId to 3.
                        pageId--;
                        pullDone();
                        ToastUtil.longShow("没有更多了");
                    }


                }

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted down by one: position 1 maps to index 0, and position 0 gives -1 and is ignored.
        int itemPosition = position-1;
        if(itemPosition>=0)
        SpecialDiseaseDoctorListActivity.startActivty(getActivity(),specialDiseaseList.get(itemPosition).getDiseaseName());
    }
}
