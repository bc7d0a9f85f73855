/*
 * Lists the doctors under one hospital's second-level faculty for registration, loaded page by
 * page from the doctor_getAllDoctorsForGuahao API into mDataList, which the base list activity
 * renders with GuahaoDoctorItem rows. pageId is the shared cursor: pull-down and reload reset it
 * to 1 and request again, pull-up requests the current page, and a non-empty response advances it.
 * Responses are matched against getDataRequestId so that only the list request updates the data.
 * Tapping a row opens doctor details; the search bar opens doctor search.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuahaoDoctorListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.item.GuahaoDoctorItem;

import java.util.ArrayList;
import java.util.List;

public class GuahaoDoctorListActivity extends BaseListActivity implements ListViewLayout.PullDownListener, ListViewLayout.PullUpListener, View.OnClickListener {
    /**
     * 医院id
     */
    private static final String KEY_HOSPITAL_ID = "KEY_HOSPITAL_ID";
    /**
     * 二级科室编号
     */
    private static final String KEY_FACULTY_ID = "KEY_FACULTY_ID";
    /**
     * Final so that getData always returns the same instance; the list is cleared and refilled in
     * place rather than replaced.
     */
    private final ArrayList<GuahaoDoctorListEntity.DoctorEntity> mDataList = new ArrayList<>();
    /**
     * Id of the latest list request, compared in the success and failure callbacks to tell it
     * apart from other requests.
     */
    private long getDataRequestId;
    private String hospitalId;
    private String secondFacultyId;
    /**
     * Next page to request, 1-based; it advances only after a page comes back non-empty.
     */
    private int pageId = 1;
    private static final String PAGE_SIZE = "10";

    public static void startAcivity(Context context, String hospitalId, String secondFacultyId) {
        Intent intent = new Intent(context, GuahaoDoctorListActivity.class);
        intent.putExtra(KEY_HOSPITAL_ID, hospitalId);
        intent.putExtra(KEY_FACULTY_ID, secondFacultyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guahao_doctor;
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // Extras and viewEmpty must be set before getDataRequest, since the request sends
        // hospitalId and secondFacultyId and the callbacks toggle viewEmpty.
        getExtras();
        setCanPullDown(this);
        setCanPullUp(this);
        View layoutSearch = findViewById(R.id.layoutSearch);
        layoutSearch.setOnClickListener(this);
        viewEmpty = findViewById(R.id.viewEmpty);
        getDataRequest();
    }

    private void getExtras() {
        Intent intent = getIntent();
        hospitalId = intent.getStringExtra(KEY_HOSPITAL_ID);
        secondFacultyId = intent.getStringExtra(KEY_FACULTY_ID);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("挂号医生列表");
    }


    @Override
    public void addHeaderView(View view) {
        super.addHeaderView(view);
    }

    @Override
    public List getData() {
        return mDataList;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        return new GuahaoDoctorItem(this);
    }

    @Override
    public void onItemClickListener(int position, Object data) {
        UmengUtil.umengClick(this,"quguahao_doctor");
        GuahaoDoctorListEntity.DoctorEntity doctor = (GuahaoDoctorListEntity.DoctorEntity) data;
        DoctorPersonalDetailsActivity.startActivity(this, doctor.doctorId, doctor.spaceId, "guahao");
    }

    /**
     * 获取科室下属所有医生
     */
    private void getDataRequest() {
        BaseRequest.Builder builder = newRequestBuilder();
        builder.clazz(GuahaoDoctorListEntity.class);
        builder.api("doctor_getAllDoctorsForGuahao");
        builder.put("hospitalId", hospitalId);
        builder.put("secondFacultyId", secondFacultyId);
        // The page number is sent as a string; e.g. after pages 1 and 2 have loaded, pageId is 3,
        // so a pull-up asks for page 3 with size 10.
        builder.put("pageId", Str.toString(pageId));
        builder.put("pageSize", PAGE_SIZE);
        getDataRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity result) {
        // These steps run for any successful request, before the id check, so loading and pull
        // refresh end and the empty view hides even when the data then turns out empty.
        setStatus(3);
        refreshComplete();
        hideEmptyView();
        if (getDataRequestId == id) {
            onGetDataSuccess((GuahaoDoctorListEntity) result);
        }
    }

    private void onGetDataSuccess(GuahaoDoctorListEntity entity) {
        // An empty page means "no results" on a first load or reload and "no more data" when items
        // are already listed.
        if (entity == null || entity.content == null || entity.content.isEmpty()) {
            // Clearing stale rows first on page 1 makes an empty reload show the empty view
            // instead of old data.
            if (pageId == 1) {
                mDataList.clear();
                notifyDataSetChanged();
            }
            if (mDataList.isEmpty()) {
                showEmptyView();
            } else {
                ToastUtil.shortShow(R.string.no_more_data);
            }
            return;
        }
        // A non-empty first page replaces the list and later pages append to it; e.g. a pull-down
        // that returns 10 doctors leaves 10 rows and pageId at 2.
        if (pageId == 1) {
            mDataList.clear();
        }
        mDataList.addAll(entity.content);
        notifyDataSetChanged();
        pageId++;
    }

    private void hideEmptyView() {
        viewEmpty.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    private View viewEmpty;

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity result) {
        boolean b = true;
        // If a failed list request leaves nothing on screen, the status is set and the failure is
        // reported as handled; when rows exist, or for other requests, the base class decides.
        if (getDataRequestId == id) {
            if (mDataList.isEmpty()) {
                setStatus(4);
                b = true;
            } else {
                b = super.onRequestFailed(id, request, result);
            }
        } else {
            b = super.onRequestFailed(id, request, result);
        }
        return b;
    }

    @Override
    public void onReload() {
        refreshData();
    }

    /**
     * 重新刷新数据
     */
    private void refreshData() {
        resetPageInfo();
        getDataRequest();
    }

    private void resetPageInfo() {
        pageId = 1;
    }

    @Override
    public void onPullDown() {
        refreshData();
    }

    @Override
    public void onPullUp() {
        // pageId is not reset here, so this fetches the next page; if that page is empty, the
        // toast appears and pageId stays put for a later retry.
        getDataRequest();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the click and its view to MobileDispatcher's monitor before the normal handling.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoDoctorListActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            // 查询
            case R.id.layoutSearch:
                SearchDoctorForRegisterActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

}
