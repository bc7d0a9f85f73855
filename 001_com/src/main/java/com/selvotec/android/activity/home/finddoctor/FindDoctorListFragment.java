/*
 * List fragment for finding a doctor: a header with three entries (hospital, disease and map
 * search) sits above recommended doctors drawn by FindDoctorListAdapterItem. init and onRefresh
 * both call initData. When the network is up, it makes a new content list and calls getDoctorList;
 * FindDoctorListAPIRequest.onSuccess then fills content and the adapter data. getDoctorList always
 * asks for page "1" of size "16", passing the last doctor id stored by an earlier first-page
 * response. A row click opens that doctor's home page, and a header click opens the matching
 * search screen.
 */
package com.selvotec.android.activity.home.finddoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 找大夫的首页
 */
public class FindDoctorListFragment extends AbsBaseListFragment implements View.OnClickListener {
    /**
     * It is public so FindDoctorListAPIRequest can append to it; index i holds the doctor shown at
     * list position i + 1, because the header takes position 0.
     */
    public List<FindDoctorEntity.FindDoctorEntityInfo> content;
    /**
     * Starts at 1; FindDoctorListAPIRequest reads it through getPageIndex to choose between
     * replacing and adding data.
     */
    private int mPageIndex = 1;
    //要使用headerview上面的控件，需要在头布局中用变量把控件拿过来
    private RelativeLayout tv_search_by_hospital, tv_search_by_disease, tv_search_by_map;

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
        //3个入口搜索医院，疾病，医院地图
        tv_search_by_hospital = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_hospital);
        tv_search_by_disease = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_disease);
        tv_search_by_map = (RelativeLayout) headerView.findViewById(R.id.tv_search_by_map);
        //设置点击事件
        tv_search_by_hospital.setOnClickListener(this);
        tv_search_by_disease.setOnClickListener(this);
        tv_search_by_map.setOnClickListener(this);
    }

    @Override
    protected void init(Bundle bundle) {
        initData();
    }



    private void initData() {
        // When offline, the fragment shows a toast and the error layout and leaves content
        // unchanged, so content is still null if no earlier load ran.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // FRAGMENT_STATUS_ERROR is the status set when there is no network.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // A new list is made before each request, so after a refresh content holds only what
            // arrives from then on.
            content = new ArrayList<>();
            getDoctorList();
        }
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_error;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }


    //点击获取单个的doctorId传给下一个页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        // The click arguments go to the monitoring dispatcher before the click itself is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/home/finddoctor/FindDoctorListFragment",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is the header, so position p maps to content[p - 1]; for example, position 3
        // opens the third doctor, index 2. The check skips the header and any position past the
        // end of content.
        if (position > 0 && position - 1 < content.size()) {
            String doctorId = content.get(position - 1).doctorId;
            String doctorName = content.get(position - 1).doctorName;
            Intent intent = new Intent(getActivity(), DoctorHomeActivity.class);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            startActivity(intent);
        }
    }

    /**
     * 首页获取医生列表
     */
    public void getDoctorList() {

      // This is the id that an earlier first-page response stored through the global helper.
      String lastDoctorId= HelperFactory.getInstance().getGlobalHelper().getLastDoctorId();
        // The page id and page size are sent as the strings "1" and "16".
        FindDoctorListAPIRequest request = new FindDoctorListAPIRequest(FindDoctorListFragment.this,  "1", "16",lastDoctorId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/home/finddoctor/FindDoctorListFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        // Each entry logs the click, records an analytics event under its own name and opens its
        // screen; any other id does nothing.
        switch (v.getId()) {
            //通过医院搜索
            case R.id.tv_search_by_hospital:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_HOSPITAL");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByHospital");
                Intent intent = new Intent(getActivity(), SearchByHospitalActivity.class);
                startActivity(intent);
                break;
            //通过疾病搜索
            case R.id.tv_search_by_disease:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_DISEASE");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByDisease");
                Intent intent_sick = new Intent(getActivity(), SearchByDiseaseSortActivity.class);
                startActivity(intent_sick);
                break;
            //通过位置搜索
            case R.id.tv_search_by_map:
                UtilLog.d("onClick: FIND_DOCTER_SEARCH_BY_LOCATION");
                MobclickAgent.onEvent(getActivity(), "FinddocterSearchByLocation");
                Intent intent_map = new Intent(getActivity(), HospitalMapActivity.class);
                startActivity(intent_map);
                break;

        }
    }
}
